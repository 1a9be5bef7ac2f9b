/*
 * Runs the advanced real-name verification screen, where the user enters a real name and a
 * document number, picks a card type and, for some types, a country. onInitData builds a
 * CardCountryPresenter and asks it for card types, whose callbacks refill cardTypes, countries and
 * their spinners. selectedCardType drives the hints, the input filter and the validator used on
 * confirm. Confirm validates locally, then sends the number through the IdCardPresenter, after a
 * ban-sell agreement dialog if needed. refresh() locks or unlocks the fields from App.userInfo and
 * runs whenever a USER_UPDATE_OK event arrives.
 */
package com.zx.core.code.v2.activity

import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import app.base.net.NetworkApi
import app.net.core.HexUtil
import app.net.core.applyForegroundColorToKeywords
import app.net.core.setDebouncedClick
import app.net.core.showDarkToastBottom
import app.widget.dialog.LoadingDialog
import app.image.RealNameAuthManager
import app.image.normalizeName
import app.dialog.ProhibitAccountDialog
import app.logout.CardTypeSelectListener
import app.logout.RealNameResultHandler
import app.feedback.presenter.CardCountryPresenter
import app.feedback.presenter.IdCardPresenter
import app.main.view.TaskPageView
import app.helper.AppHelper
import app.helper.IdNumberValidator
import app.helper.KeyValue
import app.helper.PrefUtils
import app.text.SimpleTextWatcher
import app.resource.ids.ViewIds
import com.alibaba.fastjson.JSONObject
import com.yjhb.android.feibang.App
import com.yjhb.android.feibang.R
import com.zx.core.code.activity.BaseActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.idcard.IdCardChecker as IdCardRules

/**
 * 高级实名认证
 */
class V2SeniorRealNameActivity : BaseActivity<NetworkApi<*, *>>() {

    /**
     * Card types in spinner order, so a spinner position indexes this list. Seeded by init with
     * the default entry and replaced by showMoreList when the server list arrives.
     */
    val cardTypes = ArrayList<JSONObject>()

    /**
     * Countries in the same order as the country spinner, filled by showList; an empty list makes
     * updateIdHints request it again.
     */
    private val countries = ArrayList<JSONObject>()

    /**
     * Default type: a null "code" marks the mainland ID card (18-digit hint, digit/x filter,
     * ID-card validators), and a non-null "countryCode" keeps the country row hidden.
     */
    var selectedCardType: JSONObject = JSONObject().apply {
        put("name", "身份证")
        put("code", null)
        put("countryCode", "CHN")
    }

    /**
     * Set from countries[pos] by the country spinner listener; stays null until that listener
     * fires.
     */
    var selectedCountry: JSONObject? = null

    var realName: String? = null

    /**
     * Assigned in the confirm handler after validation passes and before verifyIdCard reads it, so
     * it is never read uninitialised there.
     */
    lateinit var idCardNumber: String

    var cachedValue: String? = null

    private lateinit var cardMapPresenter: CardCountryPresenter

    private lateinit var cardTypeAdapter: ArrayAdapter<String>

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Gives the spinner one item (the default ID card) before any server list arrives.
     */
    init {
        cardTypes.add(selectedCardType)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.v2_activity_senior_realname_rebuild
    }

    override fun createPresenter(): NetworkApi<*, *>? {
        return IdCardPresenter(RealNameResultHandler(this))
    }

    override fun onInitUI() {
        loadingDialog = LoadingDialog(this)
        RealNameAuthManager.instance.initSdk(application)

        val spinner = findViewById<AppCompatSpinner>(ViewIds.card_type_spinner)
        spinner?.let {
            // Built from a mapped copy of the names, so later clear()/addAll() on the adapter
            // never touch cardTypes. Skipped entirely if the layout has no spinner, leaving the
            // lateinit adapter unset.
            cardTypeAdapter = ArrayAdapter(this, R.layout.v2_spinner_item, cardTypes.map { type -> type.getString("name") })
            spinner.adapter = cardTypeAdapter
            spinner.onItemSelectedListener = CardTypeSelectListener(this)
        }


        // The default type has countryCode "CHN", so this first call hides the country row and
        // does not reach cardMapPresenter.
        updateIdHints()
    }

    /**
     * 根据类型更新编辑框要求
     */
    fun updateIdHints() {
        // A null countryCode means the type needs an explicit country, so the country row is
        // shown.
        val type = selectedCardType.getString("countryCode")
        if (type == null) {
            findViewById<LinearLayout>(ViewIds.country_layout)?.visibility = View.VISIBLE
            findViewById<View>(ViewIds.country_line)?.visibility = View.VISIBLE
            // Countries are fetched at most until a list arrives; the loading dialog is cancelled
            // in showList or onFailure.
            if (countries.isEmpty()) {
                loadingDialog.show()
                cardMapPresenter.loadCountries()
            }
        } else {
            findViewById<LinearLayout>(ViewIds.country_layout)?.visibility = View.GONE
            findViewById<View>(ViewIds.country_line)?.visibility = View.GONE
        }
        // Null or empty code gets the 18-digit ID hint; any other code gets the generic hint.
        if (selectedCardType.getString("code").isNullOrEmpty()) {
            findViewById<EditText>(ViewIds.et_idCard)?.hint = "请输入本人18位身份证号"
        } else {
            findViewById<EditText>(ViewIds.et_idCard)?.hint = "请输入本人证件号码"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the auth manager's state that was set up by initSdk in onInitUI.
        RealNameAuthManager.instance.resetState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMsg(kv: KeyValue?) {
        // Null events and keys other than USER_UPDATE_OK are ignored.
        val k = kv?.key
        if (k != null) {
            when (k) {
                "USER_UPDATE_OK" -> refresh()
            }
        }
    }

    override fun onRegEvent() {

        // 提示
        findViewById<TextView>(ViewIds.tips_tv)?.text = applyForegroundColorToKeywords(
            "每人最多有3次认证机会\n" +
                    "完成悬赏主实名能获得什么？\n" +
                    "1、增加店铺发布的任务权重值，获得更高的曝光度\n" +
                    "2、增加店铺信誉度，获得店铺悬赏主实名标识",
            Color.parseColor("#F44956"),
            "更高的曝光度",
            "3次",
            "悬赏主实名标识"
        )

        findViewById<FrameLayout>(ViewIds.back)?.setDebouncedClick {
            finish()
        }

        val nameEt = findViewById<EditText>(ViewIds.et_name)
        nameEt?.addTextChangedListener(object: SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only invalid text is rewritten. The watcher detaches around setText because
                // setText fires onTextChanged again and would recurse. The cursor then moves to
                // the end.
                if (!HexUtil.isValidName(s.toString())) {
                    // 自动修复非法字符
                    val watcher = this
                    findViewById<EditText>(ViewIds.et_name)?.apply {
                        removeTextChangedListener(watcher)
                        setText(normalizeName(s.toString()))
                        setSelection(text.length)
                        addTextChangedListener(watcher)
                    }
                }
            }
        })
        val idEt = findViewById<EditText>(ViewIds.et_idCard)
        idEt?.addTextChangedListener(object: SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // For the ID card the class keeps digits, x, X and *; for other types it keeps
                // ASCII letters and digits. For example, "1101 05-x" becomes "110105x".
                val regex = if (selectedCardType.getString("code") == null) Regex("[^[0123456789xX*]]") else Regex("[^a-zA-Z0-9]")
                val watcher = this
                // Rewrites on every change, even when nothing is removed, which always leaves the
                // cursor at the end of the text.
                findViewById<EditText>(ViewIds.et_idCard)?.apply {
                    removeTextChangedListener(watcher)
                    setText(s.toString().replace(regex, ""))
                    setSelection(text.length)
                    addTextChangedListener(watcher)
                }
            }
        })

        // Order matters: empty checks, then type-specific validation, then saving the fields, then
        // either the agreement dialog or direct verification.
        findViewById<Button>(ViewIds.confirm_btn)?.setDebouncedClick {
            if (AppHelper.isEditTextEmpty(findViewById<EditText>(ViewIds.et_name))) {
                showDarkToastBottom("请输入真实姓名！")
                return@setDebouncedClick
            }
            if (AppHelper.isEditTextEmpty(findViewById<EditText>(ViewIds.et_idCard))) {
                showDarkToastBottom("请输入证件号码！")
                return@setDebouncedClick
            }
            var valid = false
            val idStr = AppHelper.getEditTextValue(findViewById<EditText>(ViewIds.et_idCard))
            val code = selectedCardType.getString("code")
            when(code) {
                // Below Android N (API 24) the HexUtil check is used; from N on, IdCardRules
                // decides.
                null -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    if (HexUtil.isValidIdCard(idStr)) {
                        valid = true
                    } else {
                        valid = false
                        showDarkToastBottom("身份证号有误，请查正后再输入！")
                    }
                } else {
                    if (IdCardRules.isValid(idStr)) {
                        valid = true
                    } else {
                        valid = false
                        showDarkToastBottom("身份证号有误，请查正后再输入！")
                    }
                }
                else -> {
                    // Non-ID types are checked against their own code. For example, a passport
                    // code passes that code with the number.
                    if (IdNumberValidator.validate(idStr, code)) {
                        valid = true
                    } else {
                        valid = false
                        showDarkToastBottom("证件号码有误，请查正后再输入！")
                    }
                }
            }
            if (!valid) return@setDebouncedClick

            // Stored from the raw field text; idCardNumber is what verifyIdCard receives in both
            // branches below.
            realName = findViewById<EditText>(ViewIds.et_name)!!.text.toString()
            idCardNumber = findViewById<EditText>(ViewIds.et_idCard)!!.text.toString()
            // Until the agreement is recorded, verification is sent only from onAgree. The return
            // prevents a second, immediate request.
            if (!PrefUtils.isBanSellAccountAgreed()) {
                val dialog = ProhibitAccountDialog(this)
                dialog.apply {
                    agreeListener = object : ProhibitAccountDialog.AgreeListener {
                        override fun onAgree() {
                            (presenter as IdCardPresenter?)?.verifyIdCard(idCardNumber)
                            loadingDialog?.show()
                        }
                    }
                    loadProhibitRule()
                }
                return@setDebouncedClick
            }
            (presenter as IdCardPresenter?)?.verifyIdCard(idCardNumber)
            loadingDialog?.show()
        }
    }

    /**
     * Does nothing when App.userInfo is null. An advanced-verified user gets a disabled "已认证"
     * button.
     */
    override fun refresh() {
        App.userInfo?.let { userInfo ->
            findViewById<Button>(ViewIds.confirm_btn)?.isEnabled = !userInfo.isAdvancedAuthRealName()
            findViewById<Button>(ViewIds.confirm_btn)?.text = if (userInfo.isAdvancedAuthRealName()) "已认证" else "下一步"
            // A known real name is shown and locked; otherwise the name field is editable.
            if (!TextUtils.isEmpty(userInfo.getRealName())) {
                findViewById<EditText>(ViewIds.et_name)?.setText(userInfo.getRealName())
                findViewById<EditText>(ViewIds.et_name)?.isEnabled = false
            } else {
                findViewById<EditText>(ViewIds.et_name)?.isEnabled = true
            }
            if (!TextUtils.isEmpty(userInfo.getIdentityNum())) {
                // Verified users see their number locked and the card-type row hidden. Unverified
                // users with a stored number get an empty, editable field.
                if (userInfo.isAdvancedAuthRealName()) {
                    findViewById<EditText>(ViewIds.et_idCard)?.isEnabled = false
                    findViewById<EditText>(ViewIds.et_idCard)?.setText(userInfo.getIdentityNum())
                    findViewById<LinearLayout>(ViewIds.card_type_layout)?.visibility = View.GONE
                    findViewById<View>(ViewIds.card_type_line)?.visibility = View.GONE
                } else {
                    findViewById<EditText>(ViewIds.et_idCard)?.setText("")
                    findViewById<EditText>(ViewIds.et_idCard)?.isEnabled = true
                }
            } else {
                findViewById<EditText>(ViewIds.et_idCard)?.isEnabled = true
            }
        }
    }

    override fun onInitData() {
        cardMapPresenter = CardCountryPresenter(object : TaskPageView {
            // A null list keeps the current card types, but the adapter is still rebuilt from
            // them. This callback does not cancel the loading dialog.
            override fun showMoreList(list: List<JSONObject>?) {
                list?.let {
                    cardTypes.clear()
                    cardTypes.addAll(list)
                }
                val cardTypeNames = cardTypes.map { it.getString("name") }
                cardTypeAdapter.clear()
                cardTypeAdapter.addAll(cardTypeNames)
                cardTypeAdapter.notifyDataSetChanged()
            }

            // Used by both the card-type and country requests. It closes the dialog and shows the
            // server message when one is present.
            override fun onFailure(code: Int, message: String?) {
                loadingDialog.cancel()
                message?.let { showDarkToastBottom(it) }
            }

            override fun showList(list: List<JSONObject>?) {
                list?.let {
                    countries.clear()
                    countries.addAll(list)
                }
                val countryNames = countries.map { it.getString("countryName") }

                // A fresh adapter is installed each time, built from countryName values in list
                // order.
                findViewById<AppCompatSpinner>(ViewIds.country_spinner)?.adapter =
                    ArrayAdapter(activity, R.layout.v2_spinner_item, countryNames)
                findViewById<AppCompatSpinner>(ViewIds.country_spinner)?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        pos: Int,
                        id: Long
                    ) {
                        // pos indexes countries directly because the adapter names were mapped
                        // from it in the same order.
                        selectedCountry = countries[pos]
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }
                // Closes the dialog opened by updateIdHints when it requested countries.
                loadingDialog.cancel()
            }
        })
        // Starts the card-type request whose result arrives in showMoreList or onFailure.
        cardMapPresenter.loadCardTypes()
    }

}

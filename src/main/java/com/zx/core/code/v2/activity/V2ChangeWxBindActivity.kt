/*
 * Runs a screen where the user pays, then passes a face-based real-name check to rebind their
 * WeChat account. It shows rebinding rules fetched as system config, lets the user pick a
 * certificate type (and, for some types, a country), and filters the name and certificate-number
 * fields as they are typed. Card types and countries arrive through CardCountryPresenter callbacks
 * that rebuild the two spinners, while selectedCardType decides which country row, hint and input
 * filter apply. A check result in showObject3 starts RealNameAuthManager directly, first asks for
 * confirmation, or shows a refusal.
 */
package com.zx.core.code.v2.activity

import android.app.Dialog
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.yjhb.android.feibang.App
import com.yjhb.android.feibang.R
import com.zx.core.code.activity.BaseActivity

import app.base.BaseDialog
import app.base.net.NetworkApi
import app.feedback.presenter.CardCountryPresenter
import app.feedback.presenter.DetailPresenter
import app.feedback.presenter.SystemConfigPresenter2
import app.image.NameFormatter
import app.image.RealNameAuthManager
import app.logout.WxBindCardTypeListener
import app.main.view.JsonArrayView
import app.main.view.JsonSingleView
import app.main.view.TaskPageView
import app.model.enums.BindMode
import app.net.core.AppUtils
import app.net.core.HexUtil
import app.resource.ids.ViewIds
import app.text.SimpleTextWatcher
import app.helper.KeyValue
import org.greenrobot.eventbus.EventBus

class V2ChangeWxBindActivity : BaseActivity<NetworkApi<*, *>>(), JsonSingleView, JsonArrayView {
    /**
     * Read from the launching intent and used only in the confirm button label; onInitUI turns
     * null or empty into "".
     */
    private var payMoney: String? = null
    private val wxPresenter = SystemConfigPresenter2(this)
    /**
     * Sent as realName by startRebind; it must be assigned before that call, or the lateinit read
     * throws.
     */
    lateinit var name: String

    lateinit var idcard: String

    /**
     * Index 0 is the placeholder after init and after every non-null showMoreList, so spinner
     * positions line up with this list.
     */
    val cardTypes: ArrayList<JSONObject> = ArrayList()

    var selectedCountry: JSONObject? = null
    /**
     * A missing "countryCode" makes refreshInputHints show the country picker, and a null "code"
     * selects the 18-digit identity-card hint and filter.
     */
    var selectedCardType: JSONObject
    private lateinit var cardMapPresenter: CardCountryPresenter
    private val countries: MutableList<JSONObject> = ArrayList()
    private lateinit var cardTypeAdapter: ArrayAdapter<String>
    var pendingValue: String? = null

    companion object {
        const val defaultCode = 0
    }

    init {
        // Placeholder entry shown until a card type is chosen
        selectedCardType =
            JSONObject().apply {
                put("name", "请选择证件类型")
                put("code", "-1")
                put("countryCode", "UNKNOWN")
            }
        cardTypes.add(selectedCardType)
        val map = JSONObject()
        map.put("name", "身份证")
        // This null code is what refreshInputHints and the ID watcher treat as the identity card.
        map.put("code", null as String?)
        map["countryCode"] = "CHN"
        cardTypes.add(map)
    }

    override fun createPresenter(): NetworkApi<*, *> {
        return DetailPresenter(this)
    }

    /** The WeChat binding changed: have the user's profile reloaded. */
    fun onBindSucceeded() {
        EventBus.getDefault().post(KeyValue("REQUEST_USER_UPDATE", null))
    }

    /**
     * Shows the shared loading dialog, then starts the verification flow in old-WeChat rebinding
     * mode with the entered name; the outcome goes to ResultHandler.
     */
    fun startRebind() {
        loadingDialog?.show()

        RealNameAuthManager.start(
            this,
            BindMode.OLD_WE_CHAT_REBINDING.name,
            true,
            JSONObject().apply { put("realName", name) },
            ResultHandler(this)
        )
    }

    /**
     * For example, the placeholder ("UNKNOWN", "-1") hides the country row and gets the generic
     * hint, while the init identity-card entry ("CHN", null code) hides it and asks for 18 digits.
     */
    fun refreshInputHints() {
        if (selectedCardType.getString("countryCode") == null) {
            findViewById<LinearLayout?>(ViewIds.country_layout)?.visibility = View.VISIBLE
            findViewById<View?>(ViewIds.country_line)?.visibility = View.VISIBLE
            // Countries are fetched only while the list is empty; showList cancels the dialog
            // shown here.
            if (countries.isEmpty()) {
                loadingDialog.show()
                cardMapPresenter.loadCountries()
            }
        } else {
            findViewById<LinearLayout?>(ViewIds.country_layout)?.visibility = View.GONE
            findViewById<View?>(ViewIds.country_line)?.visibility = View.GONE
        }
        if (selectedCardType.getString("code") == null) {
            findViewById<EditText?>(ViewIds.et_idCard)?.hint = "请输入本人18位身份证号"
        } else {
            findViewById<EditText?>(ViewIds.et_idCard)?.hint = "请输入本人证件号码"
        }
    }

    /**
     * Shared failure path, also used by the card presenter, so any request's loading dialog is
     * closed.
     */
    override fun onFailure(code: Int, msg: String?) {
        AppUtils.showLightLongToastBottom(msg)
        loadingDialog?.cancel()
    }

    override fun onInitData() {
        cardMapPresenter = CardCountryPresenter(object : TaskPageView {
            override fun showList(datas: List<JSONObject>?) {
                // A null list keeps the earlier countries, but the spinner is still rebuilt from
                // them.
                datas?.let {
                    countries.clear()
                    countries.addAll(it)
                }
                val spinnerItems = countries.map { it.getString("countryName") }
                findViewById<AppCompatSpinner?>(ViewIds.country_spinner)?.let {
                    it.adapter = ArrayAdapter<String?>(activity, R.layout.spinner_itemt, spinnerItems)
                    it.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            // The position indexes straight into countries because the adapter was
                            // built from that list in the same order.
                            selectedCountry = countries[position]
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {
                        }
                    }
                }
                loadingDialog.cancel()
            }

            override fun showMoreList(datas: List<JSONObject>?) {
                datas?.let {
                    // A new list also resets the selection to a fresh placeholder, and the
                    // built-in identity-card entry is dropped unless the server sends one.
                    cardTypes.clear()
                    selectedCardType = JSONObject().apply {
                        put("name", "请选择证件类型")
                        put("code", "-1")
                        put("countryCode", "UNKNOWN")
                    }
                    cardTypes.add(selectedCardType)
                    cardTypes.addAll(it)
                }
                // cardTypeAdapter is assigned in onInitUI only when the spinner view exists;
                // otherwise this lateinit read throws.
                cardTypeAdapter.clear()
                cardTypeAdapter.addAll(cardTypes.map { it.getString("name") })
                cardTypeAdapter.notifyDataSetChanged()
            }

            override fun onFailure(code: Int, msg: String?) {
                this@V2ChangeWxBindActivity.onFailure(code, msg)
            }
        })
        cardMapPresenter.loadCardTypes()
    }

    override fun onInitUI() {
        setStatusBarLightMode(true)
        loadingDialog.show()
        // With payMoney "6" the button reads "支付6元，去人脸认证"; with no extra it reads "支付元，去人脸认证".
        this.payMoney = this.getIntent().getStringExtra("payMoney")
        // The result goes to showObject, which cancels the loading dialog shown above.
        this.wxPresenter.loadSystemConfig("RebindingWeChatConfig")
        if (TextUtils.isEmpty(payMoney)) {
            payMoney = ""
        }
        findViewById<TextView?>(ViewIds.confirm_tv)?.text =
            StringBuilder("支付").append(payMoney).append("元，去人脸认证").toString()
        RealNameAuthManager.initSdk(getApplication())
        val names = cardTypes.map { it.getString("name") }
        val spinnner = findViewById<AppCompatSpinner?>(ViewIds.card_type_spinner)
        spinnner?.let {
            cardTypeAdapter = ArrayAdapter<String>(this, R.layout.spinner_itemt, names)
            it.adapter = cardTypeAdapter
        }
        spinnner?.onItemSelectedListener = WxBindCardTypeListener(this)
        // Applies the hints for the initial placeholder selection.
        refreshInputHints()
    }

    override fun onRegEvent() {
        findViewById<FrameLayout?>(ViewIds.back)?.setOnClickListener(ButtonClickListener(0, this))
        findViewById<TextView?>(ViewIds.confirm_tv)?.setOnClickListener(ButtonClickListener(1, this))
        findViewById<EditText?>(ViewIds.et_name)?.let {
            it.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val valid = HexUtil.isValidName(s.toString())
                    if (!valid) {
                        it.let {
                            // The watcher is detached around setText so the rewrite does not call
                            // it again, and the cursor is then moved to the end.
                            it.removeTextChangedListener(this)
                            it.setText(NameFormatter.normalizeName(s.toString()))
                            it.setSelection(it.text.length)
                            it.addTextChangedListener(this)
                        }
                    }
                }
            })
        }
        findViewById<EditText?>(ViewIds.et_idCard)?.let {
            it.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // refresh disables the field before writing the stored number, so this early
                    // return leaves that number unfiltered.
                    if (findViewById<EditText?>(ViewIds.et_idCard)?.isEnabled == false) {
                        return
                    }
                    findViewById<EditText?>(ViewIds.et_idCard)?.let {
                        it.removeTextChangedListener(this)
                        // Characters allowed depend on the selected card type
                        val reg = when (selectedCardType.getString("code")) {
                            null -> "[^[0123456789xX*]]"
                            "511", "516" -> "[^a-zA-Z0-9]"
                            else -> ""
                        }
                        it.setText(s.toString().replace(reg.toRegex(), ""))
                        // Rewriting the text moves the cursor, so it is put back at the end.
                        it.setSelection(findViewById<EditText?>(ViewIds.et_idCard)!!.text.length)
                        it.addTextChangedListener(this)
                    }
                }
            })
        }
    }

    override fun refresh() {
        super.refresh()
        // Stored profile values fill the fields and lock them; with no user the fields stay as
        // they are.
        App.user?.let { user ->
            if (!TextUtils.isEmpty(user.realName)) {
                // The name is set while the field is still enabled, so the name watcher may
                // normalize it.
                findViewById<EditText?>(ViewIds.et_name)?.let { it.setText(user.realName) }
                findViewById<EditText?>(ViewIds.et_name)?.isEnabled = false
            } else {
                findViewById<EditText?>(ViewIds.et_name)?.isEnabled = true
            }
            if (!TextUtils.isEmpty(user.identityNum)) {
                // Disabling comes first so the ID watcher's early return skips the stored number.
                findViewById<EditText?>(ViewIds.et_idCard)?.isEnabled = false
                findViewById<EditText?>(ViewIds.et_idCard)?.setText(user.identityNum)
            } else {
                findViewById<EditText?>(ViewIds.et_idCard)?.isEnabled = true
            }
        }
    }

    override fun showObject(jsonObject: JSONObject?) {
        loadingDialog.cancel()
        // The config's "rule" field is shown as HTML in the tips view.
        findViewById<TextView?>(ViewIds.tips_tv)?.text =
            Html.fromHtml(jsonObject?.getString("rule"))
    }

    /**
     * Needs "permitUse" true to go on: with "exist" false rebinding starts at once, with "exist"
     * true the user must confirm taking over an identity bound elsewhere; a null model does
     * nothing.
     */
    override fun showObject3(model: JSONObject?) {
        if (model == null) {
            return
        }
        if (model.getBooleanValue("permitUse")) {
            if (!model.getBooleanValue("exist")) {
                startRebind()
            } else {
                loadingDialog?.cancel()
                commonDialog.message =
                    "该身份信息已被其他账号绑定，若您确认继续绑定此身份信息，之前的账号将自动解绑，是否继续绑定？"
                commonDialog.buildMessageView()
                commonDialog.setSubmitText("确认绑定")
                commonDialog.setCancelText("取消")
                commonDialog.setOnClickListener(object : BaseDialog.DialogClickListener {
                    override fun onClick(dialog: Dialog?, which: Int) {
                        // Only which 2 starts rebinding; the dialog is dismissed for any button.
                        if (which == 2) {
                            startRebind()
                        }
                        dialog!!.dismiss()
                    }
                })
                commonDialog.show()
            }
        } else {
            loadingDialog?.cancel()
            // Button texts are cleared before the refusal message is built, so the user can only
            // read it.
            commonDialog.setCancelText("")
            commonDialog.setSubmitText("")
            commonDialog.message =
                "身份信息已被其他账号绑定（该账号存在违规操作，已被封禁），请绑定其他实名信息，禁止再出现违规操作，否则将封号处理，感谢您的配合。"
            commonDialog.buildMessageView()
            commonDialog.show()
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.v2_activity_change_wx_bind
    }

    override fun showArray(model: JSONArray?) {
    }
}

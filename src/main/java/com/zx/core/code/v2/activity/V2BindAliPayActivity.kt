/*
 * Collects a payee name, an ID number and an Alipay account, and submits them through
 * IdentityPresenter to bind the account. The card-type spinner starts with one built-in type, and
 * its list is then replaced by what CardCountryPresenter returns. The country list is fetched only
 * when the selected type has no countryCode. Text watchers rewrite each field as it is typed. The
 * submit result reaches showStatus, which either submits directly or first asks the user to accept
 * a fee. showCode then closes the screen. All view lookups go through findViewCached.
 */
package com.zx.core.code.v2.activity

import android.app.Dialog
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner

import com.alibaba.fastjson.JSONObject
import com.yjhb.android.feibang.App
import com.yjhb.android.feibang.R
import com.zx.core.code.activity.BaseActivity
import com.zx.core.code.dialog.InfoDialog

import app.base.BaseDialog.DialogClickListener
import app.base.net.NetworkApi
import app.net.core.applyForegroundColorToKeywords
import app.net.core.HexUtil.isValidName
import app.net.core.setThrottledClick
import app.net.core.showDarkToastBottom
import app.helper.KeyValue
import app.text.SimpleTextWatcher
import app.logout.AliPayCardTypeListener
import app.feedback.presenter.CardCountryPresenter
import app.feedback.presenter.IdentityPresenter
import app.main.view.StatusView
import app.main.view.TaskPageView
import app.image.NameFormatter as NameUtils
import app.resource.ids.ViewIds

import org.greenrobot.eventbus.EventBus

class V2BindAliPayActivity : BaseActivity<NetworkApi<*, *>>(), StatusView {

    /**
     * These three values are passed to updateZfbAccount from both branches of showStatus.
     */
    var receiverName = ""
    var idCardNumber = ""
    var alipayAccount = ""
    val cardTypes = ArrayList<JSONObject>()
    val countries = ArrayList<JSONObject>()
    /**
     * Never null; its "code" decides the ID hint and the ID-field filter, and a null "countryCode"
     * means a country must be chosen from the country spinner.
     */
    var selectedCardType: JSONObject
    var selectedCountry: JSONObject? = null
    private lateinit var cardTypeAdapter: ArrayAdapter<String>
    var extraText: String? = null

    /**
     * Seeds the list with one default type (code null, countryCode "CHN") so the card spinner has
     * an entry before any server list arrives.
     */
    init {
        selectedCardType = JSONObject().apply {
            put("name", "身份证")
            put("code", null)
            put("countryCode", "CHN")
        }
        cardTypes.add(selectedCardType)
    }
    /**
     * Failure callback for IdentityPresenter: shows the message and closes the loading dialog.
     */
    override fun onFailure(code: Int, msg: String?) {
        showDarkToastBottom(msg)
        loadingDialog?.cancel()
    }

    /**
     * CardCountryPresenter reports card types through showMoreList and countries through showList;
     * only card types are requested here, and countries are requested later by
     * updateFieldVisibility.
     */
    override fun onInitData() {
        cardMapPresenter = CardCountryPresenter(object : TaskPageView {
            override fun showMoreList(result: List<JSONObject>?) {
                // A null result keeps the previous list, and the spinner names are rebuilt from
                // whatever cardTypes now holds. cardTypeAdapter is lateinit and is assigned in
                // onInitUI, so this callback throws if it arrives before onInitUI has run.
                result?.let {
                    cardTypes.clear()
                    cardTypes.addAll(it)
                }

                val names = ArrayList<String>()
                for (type in cardTypes) {
                    names.add(type.getString("name"))
                }

                cardTypeAdapter.clear()
                cardTypeAdapter.addAll(names)
                cardTypeAdapter.notifyDataSetChanged()

            }

            override fun showList(result: List<JSONObject>?) {
                result?.let {
                    countries.clear()
                    countries.addAll(it)
                }

                val countryNames = ArrayList<String>()
                for (country in countries) {
                    countryNames.add(country.getString("countryName"))
                }

                // A fresh adapter is built on each call; names are added in the same order as
                // countries, so a spinner position indexes the matching JSONObject directly.
                findViewCached<AppCompatSpinner>(ViewIds.country_spinner)?.adapter =
                    // 2131493485: spinner item layout
                    ArrayAdapter(getActivity(), R.layout.item_spinner_v2_bind_ali_pay_activity, countryNames)
                findViewCached<AppCompatSpinner>(ViewIds.country_spinner)?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        selectedCountry = countries[position]
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }

                }
                // Closes the loading dialog opened by updateFieldVisibility when it requested
                // countries.
                loadingDialog.cancel()
            }

            override fun onFailure(code: Int, msg: String?) {
                showDarkToastBottom(msg)
                loadingDialog?.cancel()
            }

        })
        cardMapPresenter.loadCardTypes()
    }

    /**
     * Re-evaluates the form for selectedCardType. With the default type, countryCode is "CHN", so
     * the country row is hidden, and code is null, so the 18-digit ID hint is shown. Countries are
     * fetched only once, while the list is empty.
     */
    fun updateFieldVisibility() {
        val countryCode = selectedCardType.getString("countryCode")
        if (countryCode == null) {
            findViewCached<LinearLayout>(ViewIds.country_layout)?.visibility = View.VISIBLE
            findViewCached<View>(ViewIds.country_line)?.visibility = View.VISIBLE
            if (countries.isEmpty()) {
                loadingDialog.show()
                cardMapPresenter.loadCountries()
            }
        } else {
            findViewCached<LinearLayout>(ViewIds.country_layout)?.visibility = View.GONE
            findViewCached<View>(ViewIds.country_line)?.visibility = View.GONE

        }
        if (selectedCardType.getString("code").isNullOrEmpty()) {
            findViewCached<EditText>(ViewIds.et_idCard)?.hint = "请输入收款人18位身份证号"
        } else {
            findViewCached<EditText>(ViewIds.et_idCard)?.hint = "请输入收款人证件号码"
        }

    }

    lateinit var cardMapPresenter: CardCountryPresenter

    override fun onInitUI() {
        // The trailing string arguments name the phrases to highlight in the given color.
        findViewCached<TextView>(ViewIds.tips_tv)?.text = applyForegroundColorToKeywords(
            "根据《网络安全法》相关规定，涉及到资金提供的相关操作，必须要求用户进行实名认证，仅需认证一次。",
            Color.parseColor("#FF584B"),
            "《网络安全法》", "必须要求用户进行实名认证，仅需认证一次。"
        )
        findViewCached<TextView>(ViewIds.bottom_tips_tv)?.text = applyForegroundColorToKeywords(
            "收款人姓名、支付宝账号、身份证号，必须是同一人，否则无法提现到账。",
            Color.parseColor("#F44552"),
            "收款人姓名、支付宝账号、身份证号，必须是同一人"
        )

        // At this point cardTypes holds only the default type from init, so the spinner starts
        // with that single entry.
        val cardTypeNames = ArrayList<String>()
        for (type in cardTypes) {
            cardTypeNames.add(type.getString("name"))
        }


        findViewCached<AppCompatSpinner>(ViewIds.card_type_spinner)?.apply {
            // 2131493485: spinner item layout
            cardTypeAdapter = ArrayAdapter(this@V2BindAliPayActivity, R.layout.item_spinner_v2_bind_ali_pay_activity, cardTypeNames)
            adapter = cardTypeAdapter
        }
        findViewCached<AppCompatSpinner>(ViewIds.card_type_spinner)?.onItemSelectedListener = AliPayCardTypeListener(this)


        // Applies the field rules for the default type before any selection is made.
        updateFieldVisibility()
    }

    override fun onRegEvent() {
        findViewCached<FrameLayout>(ViewIds.back)?.setOnClickListener {
            finish()
        }

        findViewCached<TextView>(ViewIds.confirm_tv)?.setOnClickListener(BindClickListener(this))
        // Removing the watcher before setText is required because setText fires onTextChanged
        // again and would recurse. The cursor is then moved to the end of the normalized name.
        findViewCached<EditText>(ViewIds.et_name)?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!isValidName(s.toString())) {
                    val watcher = this
                    findViewCached<EditText>(ViewIds.et_name)?.apply {
                        removeTextChangedListener(watcher)
                        setText(NameUtils.normalizeName(s.toString()))
                        setSelection(text.length)
                        addTextChangedListener(watcher)
                    }
                }
            }

        })
        // Runs on every change and rewrites the text unconditionally. The pattern is chosen from
        // the selected type's code, and it checks for null only, so an empty code takes the
        // letters-and-digits branch even though the hint treats it as an ID card. With a non-null
        // code, "AB-12 3" becomes "AB123".
        findViewCached<EditText>(ViewIds.et_idCard)?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val watcher = this
                findViewCached<EditText>(ViewIds.et_idCard)?.apply {
                    removeTextChangedListener(watcher)
                    val regex = if (selectedCardType.getString("code") == null) {
                        "[^[0123456789xX*]]".toRegex()
                    } else {
                        "[^a-zA-Z0-9]".toRegex()
                    }
                    val value = s.toString().replace(regex, "")
                    setText(value)
                    setSelection(findViewCached<EditText>(ViewIds.et_idCard)?.text?.length ?: 0)
                    addTextChangedListener(watcher)
                }
            }

        })

        findViewCached<EditText>(ViewIds.et_zfb)?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val watcher = this
                findViewCached<EditText>(ViewIds.et_zfb)?.apply {
                    removeTextChangedListener(watcher)
                    setText(s.toString().replace("\\s".toRegex(), ""))
                    setSelection(findViewCached<EditText>(ViewIds.et_zfb)?.text?.length ?: 0)
                    addTextChangedListener(watcher)
                }
            }

        })


        // Throttled so that repeated taps do not stack several explanation dialogs.
        findViewCached<TextView>(ViewIds.dialog_tv)?.setThrottledClick {
            InfoDialog(this).apply {
                title_tv?.text = "为什么需要实名认证？"
                setContentGravity(android.view.Gravity.START)
                content_tv?.text =
                    "1.根据《网络安全法》相关规定，涉及到资金提供的相关操作，必须要求用户进行实名认证，仅需认证一次；\n\n" +
                            "2.为避免提现失败，请提交正确的支付宝实名认证姓名及身份证号码，以便通过验证；\n\n" +
                            "3.我们承诺：该信息只用作提现时认证使用，并保证不会泄露您的个人信息。"
            }.show()
        }
    }

    override fun isBlackBar(): Boolean {
        return true
    }

    override fun isSteep(): Boolean {
        return true
    }

    /**
     * showStatus and showCode cast presenter back to IdentityPresenter, so it must stay that type.
     */
    override fun createPresenter(): NetworkApi<*, *> {
        return IdentityPresenter(this)
    }


    /**
     * If the user already has a real name, it is filled in and locked. An existing identity number
     * is filled in and locked too, and the card-type row is hidden so the type cannot change. That
     * setText still passes through the ID watcher and its filter.
     */
    override fun refresh() {
        super.refresh()
        App.userInfo?.apply {
            if (!TextUtils.isEmpty(realName)) {
                findViewCached<EditText>(ViewIds.et_name)?.setText(realName)
                findViewCached<EditText>(ViewIds.et_name)?.isEnabled = false
            } else {
                findViewCached<EditText>(ViewIds.et_name)?.isEnabled = true
            }
            if (!TextUtils.isEmpty(identityNum)) {
                findViewCached<EditText>(ViewIds.et_idCard)?.isEnabled = false
                findViewCached<EditText>(ViewIds.et_idCard)?.setText(identityNum)

                findViewCached<LinearLayout>(ViewIds.card_type_layout)?.visibility = View.GONE
                findViewCached<View>(ViewIds.card_type_line)?.visibility = View.GONE
            } else {
                findViewCached<EditText>(ViewIds.et_idCard)?.isEnabled = true
            }
        }

    }


    /**
     * A null from findViewById is stored too, but a stored null reads as a miss, so that id is
     * looked up again on the next call.
     */
    val viewCache = HashMap<Int, View?>()
    /**
     * The cast is unchecked: asking for the wrong T does not fail here but at the caller's first
     * use of the result.
     */
    open fun<T> findViewCached(id:Int):T?{
        var view = viewCache[id]
            if (null == view) {
                view = findViewById<View>(id)
                viewCache[id] = view
            }
        @Suppress("UNCHECKED_CAST")
        return view as T?
    }

    /**
     * Reuses the loading dialog as a progress message for presenter work.
     */
    override fun showMessage(msg: String?) {
        loadingDialog?.setMessage(msg)
        loadingDialog?.show()
    }

    /**
     * The code value is ignored; any call counts as success. It posts REQUEST_USER_UPDATE so
     * listeners can reload the user, then closes the screen.
     */
    override fun showCode(code: Int) {
        loadingDialog?.cancel()
        showDarkToastBottom("支付宝账号绑定成功")
        EventBus.getDefault().post(KeyValue("REQUEST_USER_UPDATE", null))
        finish()
    }

    /**
     * code below 1 means the free attempts are used up, and key is the number of failed attempts.
     * For example, key 3 and money "2" produce a notice that attempts from the 4th on cost 2 per
     * try. In both branches, the country code is the card type's own, else the one from the
     * selected country.
     */
    override fun showStatus(key: Int, code: Int, money: String?) {
                if (code < 1) {
                    commonDialog.apply {
                        setSubmitText("确定")
                        setCancelText("取消")
                        findViewById<TextView>(ViewIds.title_tv)?.text = "提示"
                        setMaxHeightDp(100)
                        message = "您验证错误次数已大于等于${key}次，验证第${key + 1}次起需收费${money}元/次，请保证账号的任务金额充足，正确填写相关信息后再进行验证。"
                        buildMessageView()
                        setOnClickListener(object : DialogClickListener{
                            override fun onClick(
                                dialog: Dialog,
                                action: Int
                            ) {
                                // Only action 2 resubmits, with the flag set to true; every action
                                // dismisses the dialog.
                                if (action == 2) {
                                    loadingDialog.show()
                                    (presenter as IdentityPresenter?)?.updateZfbAccount(receiverName, alipayAccount, idCardNumber, true, selectedCardType.getString("code"), selectedCardType.getString("countryCode") ?: selectedCountry?.getString("countryCode"))
                                }
                                dialog.dismiss()
                            }

                        })
                    }.show()

                    // The loading dialog is closed while the fee notice is up and reopened only if
                    // the user confirms.
                    loadingDialog.cancel()
                } else {
                    (presenter as IdentityPresenter?)?.updateZfbAccount(receiverName, alipayAccount, idCardNumber, false, selectedCardType.getString("code"), selectedCardType.getString("countryCode") ?: selectedCountry?.getString("countryCode"))
                }

    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_bind_alipay
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

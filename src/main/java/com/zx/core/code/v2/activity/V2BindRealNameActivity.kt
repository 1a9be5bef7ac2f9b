/*
 * Lets the user bind a real name and an identity document number, submits them through
 * IdentityPresenter, and closes on success. A second presenter, CardCountryPresenter, loads
 * document types into the card type spinner. When the chosen type has no countryCode, it also
 * loads a country list into the country spinner, and the chosen type and country decide which
 * country code is sent. The StatusView callbacks share one loading dialog; on success they post a
 * REQUEST_USER_UPDATE event, and a later USER_UPDATE_OK event runs refresh, which fills and locks
 * fields from App.userInfo. Every step reaches its views through findCachedView.
 */
package com.zx.core.code.v2.activity

import android.app.Dialog
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.sysaro.android.zxlib.view.CircleImageView
import com.yjhb.android.feibang.App
import com.zx.core.code.activity.BaseActivity
import com.zx.core.code.dialog.InfoDialog

import app.logout.RealNameCardTypeListener
import app.feedback.presenter.CardCountryPresenter
import app.feedback.presenter.IdentityPresenter
import app.main.view.StatusView
import app.main.view.TaskPageView
import app.image.NameFormatter
import app.helper.KeyValue
import app.text.SimpleTextWatcher
import app.base.BaseDialog.DialogClickListener
import app.base.net.NetworkApi
import app.net.core.HexUtil
import app.net.core.applyForegroundColorToKeywords
import app.net.core.launchActivity
import app.net.core.onSingleClick
import app.net.core.showToast
import com.yjhb.android.feibang.R

import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.EventBus

class V2BindRealNameActivity : BaseActivity<NetworkApi<*, *>>(), StatusView {

    /**
     * Maps each view id to the view found for it, so each id costs one findViewById while this
     * content layout stays in place.
     */
    private val viewCache = HashMap<Int, View>()

    /**
     * Callers cast the result with as? and act only when the view has the expected type, so a
     * wrong type silently skips the step.
     */
    fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) { findViewById(id) }
    }

    /**
     * Starts with a single built-in 身份证 entry whose code is null and whose countryCode is CHN, so
     * the spinner and selectedCardType have a value before the server list arrives; showMoreList
     * replaces these contents with the loaded types.
     */
    val cardTypes = ArrayList<JSONObject>().apply {
        add(JSONObject().apply {
            put("name", "身份证")
            put("code", null)
            put("countryCode", "CHN")
        })
    }

    /**
     * Defaults to the built-in entry. Its code picks the id field's hint and input filter. Its
     * countryCode decides whether the country rows show and which code is submitted; a null
     * countryCode falls back to selectedCountry.
     */
    var selectedCardType: JSONObject = cardTypes[0]


    /**
     * Filled by showList in the same order as the country spinner's names, so a spinner position
     * indexes this list directly.
     */
    private val countries = ArrayList<JSONObject>()

    /**
     * Created in onInitData; updateFormFields calls loadCountries on it, so it must exist before a
     * card type without countryCode is applied.
     */
    private lateinit var cardMapPresenter: CardCountryPresenter

    /**
     * Set only by the country spinner's listener and stays null until a country is selected, so
     * the submitted country code can be null.
     */
    private var selectedCountry: JSONObject? = null

    var lastInput: String? = null

    /**
     * Assigned in onInitUI; showMoreList clears and refills it, so the card type result must not
     * arrive before onInitUI has run.
     */
    private lateinit var cardTypeAdapter: ArrayAdapter<String>

    override fun getContentLayoutId(): Int {
        return R.layout.activity_v2_bind_real_name
    }

    override fun createPresenter(): NetworkApi<*, *> {
        return IdentityPresenter(this)
    }

    override fun isBlackBar(): Boolean {
        return true
    }

    override fun isSteep(): Boolean {
        return true
    }

    /**
     * Reuses the loading dialog to show progress text from the presenter.
     */
    override fun showMessage(message: String?) {
        loadingDialog?.setMessage(message)
        loadingDialog?.show()
    }

    /**
     * Success path: the REQUEST_USER_UPDATE event asks for fresh user data, then the activity
     * finishes; the code value itself is not read.
     */
    override fun showCode(code: Int) {
        loadingDialog?.cancel()
        showToast("实名信息绑定成功")
        EventBus.getDefault().post(KeyValue("REQUEST_USER_UPDATE", null))
        finish()
    }

    /**
     * Shows the server message and closes any open loading dialog.
     */
    override fun onFailure(code: Int, msg: String?) {
        showToast(msg)
        loadingDialog?.cancel()
    }

    /**
     * Receives status, failCount and deductMoney from the presenter. When failCount is below 1,
     * the user must confirm a fee notice before submitting; otherwise the details are sent at once
     * with false as the third argument. Example: status 3 and deductMoney "2" make the notice say
     * errors have reached 3, and that each check from the 4th costs 2元.
     */
    override fun showStatus(status: Int, failCount: Int, deductMoney: String?) {
        loadingDialog.cancel()

        if (failCount < 1) {  // 显示普通提示框
            commonDialog.apply {
                setSubmitText("确定")
                setCancelText("取消")
                findViewById<TextView>(R.id.title_tv)?.text = "提示"
                setMaxHeightDp(100)
                message =
                    "您验证错误次数已大于等于${status}次，验证第${status + 1}次起需收费${deductMoney}元/次，请保证账号的任务金额充足，正确填写相关信息后再进行验证。"
                buildMessageView()

                // Only who == 2 submits, passing true as the third argument; every button,
                // including that one, then dismisses the dialog.
                setOnClickListener(object : DialogClickListener {
                    override fun onClick(baseDialog: Dialog, who: Int) {
                        when (who) {
                            2 -> {
                                (presenter as? IdentityPresenter)?.run {
                                    // Name and number are read straight from the fields. The
                                    // country code is the card type's own countryCode, or the
                                    // picked country's when the type has none.
                                    updateIdentityInfo(
                                        (findCachedView(R.id.et_name) as EditText).text.toString(),
                                        (findCachedView(R.id.et_idCard) as EditText).text.toString(),
                                        true,
                                        selectedCardType.getString("code"),
                                        selectedCardType.getString("countryCode")
                                            ?: selectedCountry?.getString("countryCode")
                                    )
                                }
                            }
                        }
                        baseDialog.dismiss()
                    }
                })
                show()
            }
        } else {
            (presenter as? IdentityPresenter)?.run {
                // Same submission without the dialog, passing false as the third argument.
                updateIdentityInfo(
                    (findCachedView(R.id.et_name) as EditText).text.toString(),
                    (findCachedView(R.id.et_idCard) as EditText).text.toString(),
                    false,
                    selectedCardType.getString("code"),
                    selectedCardType.getString("countryCode")
                        ?: selectedCountry?.getString("countryCode")
                )
            }
        }
    }

    override fun onInitData() {
        // The anonymous TaskPageView receives both results: showMoreList gets card types and
        // showList gets countries.
        cardMapPresenter = CardCountryPresenter(object : TaskPageView {
            override fun showMoreList(fillCardTypeList: List<JSONObject>?) {
                // A null list leaves the current types, such as the built-in 身份证 entry, in place,
                // but the adapter is still refilled from them.
                fillCardTypeList?.let {
                    cardTypes.clear()
                    cardTypes.addAll(it)
                }
                val cardTypeNames = cardTypes.map { it.getString("name") }
                // Clearing and refilling keeps the spinner bound to the same adapter object that
                // onInitUI set.
                cardTypeAdapter.clear()
                cardTypeAdapter.addAll(cardTypeNames)
                cardTypeAdapter.notifyDataSetChanged()
            }
            override fun showList(countryList: List<JSONObject>?) {
                // A null list keeps the countries already held; the spinner adapter is rebuilt
                // either way.
                countryList?.let {
                    countries.clear()
                    countries.addAll(it)
                }
                val countryNames = countries.map { it.getString("countryName") }
                // A new adapter is set on each call, built from names mapped in the same order as
                // countries.
                findCachedView(R.id.country_spinner)?.run {
                    (this as? Spinner)?.adapter = ArrayAdapter(
                        activity,
                        R.layout.support_simple_spinner_dropdown_item,
                        countryNames
                    )
                }
                findCachedView(R.id.country_spinner)?.run {
                    (this as? Spinner)?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            // position comes from an adapter built from countries, so it is a
                            // valid index into the same list.
                            selectedCountry = countries[position]
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {
                        }
                    }
                }
                // Closes the loading dialog that updateFormFields opened before calling
                // loadCountries.
                loadingDialog.cancel()
            }

            // Shared failure path for both loads: it closes the loading dialog and shows the
            // message.
            override fun onFailure(code: Int, msg: String?) {
                loadingDialog?.cancel()
                showToast(msg)
            }
        })

        // Only card types load here; countries load on demand from updateFormFields.
        cardMapPresenter.loadCardTypes()
    }

    override fun onInitUI() {
        // Passes the full sentence, a red and the phrase to highlight inside it.
        findCachedView(R.id.tips_tv)?.run {
            (this as? TextView)?.run {
                text = applyForegroundColorToKeywords(
                    "根据《网络安全法》相关规定，涉及到资金提供的相关操作，必须要求用户进行实名认证，仅需认证一次。",
                    Color.parseColor("#FF584B"),
                    "必须要求用户进行实名认证，仅需认证一次。"
                )
            }

        }

        // Same highlighting for the WeChat withdrawal notice, in a second red.
        findCachedView(R.id.bottom_tips_tv)?.run {
            (this as? TextView)?.run {
                text = applyForegroundColorToKeywords(
                    "微信实名人，必须与提交的收款人实名信息一致，是同一人，才能微信提现成功，否则无法微信提现到账，请注意填写收款人信息。",
                    Color.parseColor("#F44552"),
                    "微信实名人，必须与提交的收款人实名信息一致，是同一人"
                )
            }

        }

        // Names come from cardTypes as it stands now, normally just the built-in entry;
        // showMoreList replaces them later.
        val cardTypeNames = cardTypes.map { it.getString("name") }
        findCachedView(R.id.card_type_spinner)?.run {
            (this as? Spinner)?.run {
                // ArrayAdapter keeps this list as its backing data, so the later clear and addAll
                // in showMoreList change it; map returns a mutable list, which allows that.
                cardTypeAdapter = ArrayAdapter(
                    this@V2BindRealNameActivity,
                    R.layout.support_simple_spinner_dropdown_item,
                    cardTypeNames
                )
                adapter = cardTypeAdapter
            }
        }

        findCachedView(R.id.card_type_spinner)?.run {
            (this as? Spinner)?.run {
                onItemSelectedListener = RealNameCardTypeListener(this@V2BindRealNameActivity)
            }
        }

        // Applies the default card type once at startup. Its CHN countryCode hides the country
        // rows, and its null code gives the 18-digit hint.
        updateFormFields()
    }

    /**
     * The form matches selectedCardType only as of the last call, so the method has to run again
     * whenever selectedCardType changes.
     */
    fun updateFormFields() {
        // 更新国家/地区字段显示状态
        if (selectedCardType.getString("countryCode") == null) {
            findCachedView(R.id.country_layout)?.run {
                (this as? LinearLayout)?.visibility = View.VISIBLE
            }
            findCachedView(R.id.country_line)?.visibility = View.VISIBLE

            // 如果还没有加载过国家数据，则显示加载框并加载
            if (countries.isEmpty()) {
                loadingDialog.show()
                cardMapPresenter.loadCountries()
            }
        } else {
            findCachedView(R.id.country_layout)?.run {
                (this as? LinearLayout)?.visibility = View.GONE
            }
            findCachedView(R.id.country_line)?.visibility = View.GONE
        }

        // 更新输入框hint
        if (selectedCardType.getString("code").isNullOrEmpty()) {
            findCachedView(R.id.et_idCard)?.let {
                (it as? EditText)?.run {
                    hint = "请输入收款人18位身份证号"
                }
            }
        } else {
            findCachedView(R.id.et_idCard)?.let {
                (it as? EditText)?.run {
                    hint = "请输入收款人证件号码"
                }
            }
        }
    }

    override fun onRegEvent() {
        // The listener is attached only when the view is a FrameLayout.
        findCachedView(R.id.back)?.run {
            (this as? FrameLayout)?.setOnClickListener {
                finish()
            }
        }

        findCachedView(R.id.confirm_tv)?.run {
            (this as? TextView)?.run {
                // Submission is handed to SubmitClickListener, which receives this activity.
                setOnClickListener(SubmitClickListener(this@V2BindRealNameActivity))
            }
        }

        findCachedView(R.id.et_name)?.run {
            (this as? EditText)?.run {
                // Rewrites the field only when HexUtil.isValidName rejects the text, replacing it
                // with NameFormatter.normalizeName of that text.
                addTextChangedListener(object : SimpleTextWatcher() {
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        if (!HexUtil.isValidName(s.toString())) {
                            // The watcher removes itself before setText and adds itself back
                            // afterwards, because setText would otherwise call onTextChanged again
                            // and recurse. The cursor is then moved to the end.
                            findCachedView(R.id.et_name)?.let {
                                (it as? EditText)?.removeTextChangedListener(this)
                                (it as? EditText)?.setText(NameFormatter.normalizeName(s.toString()))
                                (it as? EditText)?.setSelection((it as? EditText)?.text?.length ?: 0)
                                (it as? EditText)?.addTextChangedListener(this)
                            }
                        }
                    }
                })
            }
        }

        findCachedView(R.id.et_idCard)?.run {
            (this as? EditText)?.run {
                addTextChangedListener(object : SimpleTextWatcher() {
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        // Unlike the name watcher, this one rewrites on every change, so the
                        // cursor always jumps to the end, even after an edit in the middle. The
                        // pattern is chosen from the card type's code at the time of each
                        // keystroke.
                        findCachedView(R.id.et_idCard)?.let {
                            (it as? EditText)?.removeTextChangedListener(this)
                            // 身份证只保留数字、x/X和*，其他证件只保留字母和数字
                            (it as? EditText)?.setText(s.toString().replace(
                                if (selectedCardType.getString("code") == null) "[^[0123456789xX*]]".toRegex() else "[^a-zA-Z0-9]".toRegex(), ""))
                            (it as? EditText)?.setSelection((it as? EditText)?.text?.length ?: 0)
                            (it as? EditText)?.addTextChangedListener(this)
                        }
                    }
                })
            }
        }

        findCachedView(R.id.to_senior_tv)?.run {
            (this as? TextView)?.run {
                onSingleClick {
                    launchActivity(this@V2BindRealNameActivity, V2SeniorRealNameActivity::class.java)
                }
            }
        }

        findCachedView(R.id.dialog_tv)?.run {
            (this as? TextView)?.run {
                onSingleClick {
                    // A new InfoDialog is built on each click; its title and content views may be
                    // null, hence the safe calls.
                    val infoDialog = InfoDialog(this@V2BindRealNameActivity)
                    infoDialog.apply {
                        title_tv?.run {
                            text = "为什么需要实名认证？"
                        }
                        setContentGravity(Gravity.START)
                        content_tv?.run {
                            text = "1.根据《网络安全法》相关规定，涉及到资金提供的相关操作，必须要求用户进行实名认证，仅需认证一次；\n\n" +
                                    "2.为避免提现失败，请提交正确的支付宝实名认证姓名及身份证号码，以便通过验证；\n\n" +
                                    "3.我们承诺：该信息只用作提现时认证使用，并保证不会泄露您的个人信息。"
                        }
                        show()
                    }
                }
            }
        }
    }

    /**
     * Copies App.userInfo into the form; nothing changes when it is null.
     */
    override fun refresh() {
        super.refresh()
        val userInfo = App.userInfo
        userInfo?.run {
            // A stored real name fills and locks the name field; without one, the field stays
            // editable.
            if (!TextUtils.isEmpty(userInfo.realName)) {
                findCachedView(R.id.et_name)?.let {
                    (it as? EditText)?.run {
                        setText(userInfo.realName)
                    }
                }
                findCachedView(R.id.et_name)?.let {
                    (it as? EditText)?.run {
                        isEnabled = false
                    }
                }
            } else {
                findCachedView(R.id.et_name)?.let {
                    (it as? EditText)?.run {
                        isEnabled = true
                    }
                }
            }

            // A stored identity number shows the number, locks both the number field and the
            // confirm button, and hides the card type row. Without one, only the field and the
            // button are re-enabled.
            if (!TextUtils.isEmpty(userInfo.identityNum)) {
                findCachedView(R.id.confirm_tv)?.let {
                    (it as? TextView)?.run {
                        isEnabled = false
                    }
                }
                findCachedView(R.id.et_idCard)?.let {
                    (it as? EditText)?.run {
                        isEnabled = false
                    }
                }
                findCachedView(R.id.et_idCard)?.let {
                    (it as? EditText)?.run {
                        setText(userInfo.identityNum)
                    }
                }

                findCachedView(R.id.card_type_layout)?.let {
                    (it as? LinearLayout)?.visibility = View.GONE
                }
                findCachedView(R.id.card_type_line)?.let {
                    (it as? View)?.visibility = View.GONE
                }
            } else {
                findCachedView(R.id.et_idCard)?.let {
                    (it as? EditText)?.run {
                        isEnabled = true
                    }
                }
                findCachedView(R.id.confirm_tv)?.let {
                    (it as? TextView)?.run {
                        isEnabled = true
                    }
                }

            }

            // With no wxOpenId the WeChat row still shows, with the avatar hidden and 未绑定 as the
            // nickname.
            if (TextUtils.isEmpty(userInfo.wxOpenId)) {
                findCachedView(R.id.wechat_info_layout)?.let {
                    (it as? LinearLayout)?.run {
                        visibility = View.VISIBLE
                    }
                }
                findCachedView(R.id.wechat_avatar_iv)?.let {
                    (it as? ImageView)?.run {
                        visibility = View.GONE
                    }
                }
                findCachedView(R.id.wechat_nickname_tv)?.let {
                    (it as? TextView)?.run {
                        text = "未绑定"
                    }
                }
            } else {
                findCachedView(R.id.wechat_info_layout)?.let {
                    (it as? LinearLayout)?.run {
                        visibility = View.VISIBLE
                    }
                }
                findCachedView(R.id.wechat_avatar_iv)?.let {
                    (it as? ImageView)?.run {
                        visibility = View.VISIBLE
                    }
                }

                if (!TextUtils.isEmpty(userInfo.weChatAvatar)) {
                    // The cast is unchecked, so wechat_avatar_iv must be a CircleImageView or this
                    // line throws. The image loads only when an avatar URL is present.
                    Glide.with(this@V2BindRealNameActivity).load(userInfo.weChatAvatar).into(findCachedView(R.id.wechat_avatar_iv) as CircleImageView)
                }
                findCachedView(R.id.wechat_nickname_tv)?.let {
                    (it as? TextView)?.run {
                        // Falls back to 已绑定 when the nickname is null.
                        text = userInfo.weChatNickName ?: "已绑定"
                    }
                }
            }
        }
    }

    /**
     * Only USER_UPDATE_OK is handled here, re-reading the user data through refresh; other keys
     * reach only the base class.
     */
    override fun onMsg(msg: KeyValue?) {
        super.onMsg(msg)
        when (msg?.key) {
            "USER_UPDATE_OK" -> {
                refresh()
            }
        }
    }
}

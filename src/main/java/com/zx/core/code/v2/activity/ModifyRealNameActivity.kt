/*
 * Lets the user change their real-name identity details. On start, DiscountPresenter fetches a
 * config whose HTML tips and sufficientBalance flag fill the tips text and set the confirm
 * button's state. In parallel, CardCountryPresenter loads the card types into the type spinner.
 * When the current card type has no countryCode, a country spinner is shown and filled on demand.
 * The name and ID fields are rewritten as the user types. onInitUI creates loadingDialog and
 * cardTypeAdapter, which the presenter callbacks later use, so it must run before any result
 * arrives.
 */
package com.zx.core.code.v2.activity

import android.os.Build
import android.text.Html
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import com.alibaba.fastjson.JSONObject
import com.zx.core.code.activity.BaseActivity
import app.base.net.NetworkApi
import app.net.core.HexUtil
import app.net.core.setDebouncedClick
import app.net.core.showToast
import app.net.core.subscribeBitmapAsync
import app.widget.dialog.LoadingDialog
import app.image.NameFormatter
import app.image.RealNameAuthManager
import app.logout.ModifyRealNameItemListener
import app.main.code.base.feature.mvp.presenter.AuthConfigCallback
import app.feedback.presenter.CardCountryPresenter
import app.feedback.presenter.DiscountPresenter
import app.main.view.JsonEchoView
import app.main.view.TaskPageView
import app.helper.KeyValue
import app.text.SimpleTextWatcher
import com.yjhb.android.feibang.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ModifyRealNameActivity : BaseActivity<NetworkApi<*, *>>(), JsonEchoView {

    // 身份类型：默认是中国的身份
    var currentCardType: JSONObject = JSONObject().apply {
        put("name", "身份证")
        put("code", null)
        put("countryCode", "CHN")
    }
    /**
     * Starts with the default entry so the spinner has one item before the server list arrives;
     * showMoreList replaces it.
     */
    val cardTypes: MutableList<JSONObject> = ArrayList<JSONObject>().also { it.add(currentCardType) }

    // 面板国家枚举
    lateinit var cardMapPresenter: CardCountryPresenter
    /**
     * Filled by showList in spinner order, so a spinner position indexes straight into this list.
     */
    val countries = mutableListOf<JSONObject>()
    var selectedCountry: JSONObject? = null

    // 是否余额足够
    var sufficientBalance = true

    var extraText: String? = null

    lateinit var cardTypeAdapter: ArrayAdapter<String>
    lateinit var name: String
    lateinit var idcard: String

    override fun getContentLayoutId(): Int = R.layout.activity_modify_realname

    override fun showObject(jsonObject: JSONObject?) {
        // A null config returns early without cancelling the loading dialog.
        jsonObject ?: return
        loadingDialog.cancel()

        // The two-argument fromHtml overload exists only from API 24; older devices use the
        // one-argument form.
        val html = if (Build.VERSION.SDK_INT >= 24) {
            Html.fromHtml(jsonObject.getString("tips"), 1)
        } else {
            Html.fromHtml(jsonObject.getString("tips"))
        }
        findViewById<TextView>(R.id.tips_tv)?.setText(html)

        sufficientBalance = jsonObject.getBoolean("sufficientBalance")

        // The flag is applied and the content area revealed only after the first config arrives.
        refresh()
        findViewById<LinearLayout>(R.id.layout_content)?.setVisibility(View.VISIBLE) //显示内容区域
    }

    override fun createPresenter(): NetworkApi<*, *> = DiscountPresenter(this)

    /**
     * Re-applies the stored flag only; nothing here refetches the balance.
     */
    override fun refresh() {
        if (!sufficientBalance) { //如果余额不足
            findViewById<Button>(R.id.confirm_btn)?.setEnabled(false) // 禁用 “下一步按钮”
            findViewById<Button>(R.id.confirm_btn)?.setText("账户余额不足，无法修改") // 设置按钮文字
        } else {
            findViewById<Button>(R.id.confirm_btn)?.setEnabled(true) // 启用 “下一步按钮”
            findViewById<Button>(R.id.confirm_btn)?.setText("下一步") // 设置按钮文字
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with initSdk in onInitUI so the auth manager's state does not outlive this screen.
        RealNameAuthManager.resetState()
    }

    /**
     * Also receives the card presenter's failures, so any failed load closes the dialog. A null
     * message shows no toast.
     */
    override fun onFailure(i: Int, str: String?) {
        loadingDialog?.cancel()
        str?.let { showToast(it) }
    }

    override fun onInitData() {
        loadingDialog?.show()
        // The cast holds because createPresenter returns a DiscountPresenter.
        val discountPresenter = presenter as DiscountPresenter<*>
        // With a null service no request is made, and the dialog shown above stays open.
        discountPresenter.service?.let {
            it.getUpDateAuthConfigAndCheck().subscribeBitmapAsync(AuthConfigCallback(discountPresenter))
        }

        cardMapPresenter = CardCountryPresenter(object : TaskPageView {
            override fun showMoreList(list: List<JSONObject>?) {
                // A null list keeps the current entries but still rebuilds the adapter from them.
                list?.let {
                    cardTypes.clear()
                    cardTypes.addAll(list)
                }
                val cardTypeNames = cardTypes.map { it.getString("name") }
                cardTypeAdapter.clear()
                cardTypeAdapter.addAll(cardTypeNames)
                cardTypeAdapter.notifyDataSetChanged()
            }

            override fun showList(list: List<JSONObject>?) {
                list?.let {
                    countries.clear()
                    countries.addAll(list)
                }
                // Each country is shown by countryName, at the same index it holds in countries.
                val countryNames = countries.map { it.getString("countryName") }
                findViewById<AppCompatSpinner>(R.id.country_spinner)?.setAdapter(
                    ArrayAdapter<String>(
                        this@ModifyRealNameActivity.getActivity(),
                        R.layout.item_spinner_text, countryNames
                    )
                )

                findViewById<AppCompatSpinner>(R.id.country_spinner)?.setOnItemSelectedListener(object :
                    AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?, view: View?, position: Int, id: Long
                    ) {
                        // For example, position 2 selects countries[2]. selectedCountry stays null
                        // until the spinner reports a selection.
                        selectedCountry = countries[position]
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                })
                // Closes the dialog that setupCardFields opened before loading countries.
                loadingDialog.cancel()
            }

            override fun onFailure(code: Int, msg: String?) {
                this@ModifyRealNameActivity.onFailure(code, msg)
            }

        })
        cardMapPresenter.loadCardTypes()
    }

    override fun onInitUI() {
        loadingDialog = LoadingDialog(this)
        RealNameAuthManager.initSdk(application)

        // Only the default entry exists at this point, so the spinner starts with one item.
        val cardTypeNames = cardTypes.map { it.getString("name") }

        findViewById<AppCompatSpinner>(R.id.card_type_spinner)?.apply {
            cardTypeAdapter = ArrayAdapter<String>(
                this@ModifyRealNameActivity,
                R.layout.item_spinner_text, cardTypeNames
            )
            adapter = cardTypeAdapter
        }
        // The listener gets the activity itself; setupCardFields reads currentCardType, so it has
        // to run again whenever that field changes.
        findViewById<AppCompatSpinner>(R.id.card_type_spinner)?.onItemSelectedListener =
            ModifyRealNameItemListener(this@ModifyRealNameActivity)

        setupCardFields()
    }

    /**
     * The country branch calls cardMapPresenter, which only exists after onInitData, so that
     * branch must not run before it.
     */
    fun setupCardFields() {
        val country = currentCardType.getString("countryCode")
        if (country == null) {
            findViewById<LinearLayout>(R.id.country_layout)?.visibility =
                LinearLayout.VISIBLE // 显示国家布局
            findViewById<View>(R.id.country_line)?.visibility = View.VISIBLE // 显示下划线
            // Countries are fetched only once; later switches to a country-less type reuse the
            // loaded list.
            if (countries.isEmpty()) {
                loadingDialog.show()
                cardMapPresenter.loadCountries()
            }
        } else {
            findViewById<LinearLayout>(R.id.country_layout)?.visibility =
                LinearLayout.GONE // 隐藏国家布局
            findViewById<View>(R.id.country_line)?.visibility = View.GONE // 隐藏下划线
        }
        val cardTypeCode = currentCardType.getString("code")
        // A null or empty code means the default resident ID, so the 18-digit hint is used.
        if (cardTypeCode.isNullOrEmpty()) {
            findViewById<EditText>(R.id.et_idCard)?.hint =
                "请输入本人18位身份证号" // 设置证件号码输入框的提示文本
        } else {
            findViewById<EditText>(R.id.et_idCard)?.hint = "请输入本人证件号码"
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMsg(event: KeyValue?) {
        // Only USER_UPDATE_OK is acted on; a null event or any other key is ignored.
        when (event?.key) {
            ("USER_UPDATE_OK") -> {
                refresh()
            }
        }
    }

    override fun onRegEvent() {
        findViewById<FrameLayout>(R.id.back)?.setDebouncedClick { finish() }
        findViewById<EditText>(R.id.et_name)?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Text that passes isLegalName is left alone; anything else is replaced by its
                // normalized form.
                if (!HexUtil.isLegalName(s.toString())) {
                    findViewById<EditText>(R.id.et_name)?.let {
                        it.also { editText ->
                            editText.removeTextChangedListener(this)
                            editText.setText(NameFormatter.normalizeName(s.toString()))
                            editText.setSelection(editText.text.length)
                            editText.addTextChangedListener(this)
                        }
                    }
                }
            }
        })
        findViewById<EditText>(R.id.et_idCard)?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                findViewById<EditText>(R.id.et_idCard)?.let {
                    // The filter depends on whether the code is null, so an empty-string code
                    // falls to the alphanumeric branch even though the hint treats it as the
                    // default.
                    val filtered = if (currentCardType.getString("code") == null) {
                        s.toString().replace("[^[0123456789xX*]]".toRegex(), "")
                    } else {
                        s.toString().replace("[^a-zA-Z0-9]".toRegex(), "")
                    }
                    it.also { editText ->
                        editText.removeTextChangedListener(this)
                        // The text is rewritten on every change, even when nothing was removed, so
                        // the cursor always jumps to the end.
                        editText.setText(filtered)
                        editText.setSelection(editText.text.length)
                        editText.addTextChangedListener(this)
                    }
                }
            }
        })
        findViewById<Button>(R.id.confirm_btn)?.setDebouncedClick(action = ConfirmClickHandler(this))
    }

    companion object {
        const val DEFAULT_CODE: Int = 0
    }
}

/*
 * Shows a TaskRecordFragment and lets the user narrow it by money range. The "moneys" extra is a
 * JSON list of ranges that fills a drop-down popup. Picking an entry copies its minMoney and
 * maxMoney into the fragment, reloads the fragment, records the position and shows the entry's
 * title as the right-hand title text. When "moneys" is absent, the right title is hidden and no
 * popup is built. The "tips" extra is HTML text, shown in the shared dialog when the help icon or
 * the title is tapped.
 */
package com.zx.core.code.v2.activity

import android.text.Html
import android.text.Spanned
import android.view.View
import app.base.net.NetworkApi
import app.net.core.throttleClick
import app.ui.popup.DropDownListPopup
import app.game.ui.TaskRecordFragment
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.android.material.R
import com.zx.core.code.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_fine_task.*
import androidx.fragment.app.FragmentTransaction

/**
 * 精选悬赏
 */

class FineTaskActivity : BaseActivity<NetworkApi<*, *>>() {

    //金额范围
    private var moneyList: List<JSONObject>? = null

    //弹窗
    private var moneyPopup: DropDownListPopup? = null

    //任务列表碎片
    private val taskFragment = TaskRecordFragment()

    //选择索引
    private var selectedIndex = 0

    //说明
    private var tips: String? = null

    override fun onInitData() {

        //金额范围
        intent?.getStringExtra("moneys")?.let {

            // The string is parsed to a JSON array and then converted to a list of JSONObject;
            // each entry is read for "minMoney", "maxMoney" and "title".
            moneyList = JSON.parseArray(it).toJavaList(JSONObject::class.java)
        }

        //详细说明
        tips = intent?.getStringExtra("tips")

        // With no range list, moneyPopup stays null, so the title click below does nothing.
        if (moneyList == null) {

            title_right_tv?.visibility = View.GONE
        } else {

            //金额范围
            moneyPopup = DropDownListPopup(this, moneyList!!)
            moneyPopup?.listener = object : DropDownListPopup.OnItemClickListener {

                // For example, picking the entry at position 2 with minMoney "5" and maxMoney "20"
                // reloads tasks for 5 to 20 and sets selectedIndex to 2.
                override fun onItemSelected(data: JSONObject, position: Int) {

                    //设置金额范围
                    taskFragment.apply {

                        //最小金额
                        this.minMoney = data.getString("minMoney")

                        //最大金额
                        this.maxMoney = data.getString("maxMoney")

                        // The reload uses the fragment's own PAGE_SIZE and its current pageIndex.
                        loadData(PAGE_SIZE, pageIndex)
                    }

                    //选择索引
                    selectedIndex = position

                    //标题
                    title_right_tv?.text = data.getString("title")

                    //关闭卡片
                    moneyPopup?.dismiss()
                }
            }
        }
    }

    override fun onInitUI() {

        //展示任务碎片
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, taskFragment)
        transaction.commit()
    }

    override fun onRegEvent() {

        //返回
        back?.throttleClick { finish() }

        //弹出金额范围卡片
        title_right_tv?.throttleClick {

            moneyPopup?.apply {

                // The remembered position is copied into the popup each time before it is shown
                // below title_layout.
                selectedIndex = this@FineTaskActivity.selectedIndex
                showAsDropDown(title_layout)
            }
        }

        //显示详细说明
        what_iv?.throttleClick { showTipDialog(this) }
        // The help icon and the title open the same dialog.
        title_tv?.throttleClick { showTipDialog(this) }
    }

    override fun createPresenter(): NetworkApi<*, *>? {

        return null
    }

    override fun getContentLayoutId(): Int {

        return com.yjhb.android.feibang.R.layout.activity_fine_task
    }

    companion object {

        /**
         * 显示提示信息
         */

        fun showTipDialog(activity: FineTaskActivity) {

            // Html.fromHtml turns the tips markup into styled text, which becomes the dialog
            // message.
            val spanned: Spanned = Html.fromHtml(activity.tips)

            activity.commonDialog.apply {

                title_tv?.text = "精选悬赏"
                message = spanned
                buildMessageView()
                textSize = 13f
                buildMessageView()
                setCancelText("")
                setCancelText("")
                setMaxHeightDp(135)
                show()
            }
        }
    }
}

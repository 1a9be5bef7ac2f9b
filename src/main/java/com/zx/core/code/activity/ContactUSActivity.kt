/*
 * Lists customer service entries and routes the user to either an FAQ page or a message form. The
 * presenter loads entries into faqList, which the adapter shares, and pull-to-refresh repeats that
 * load. A "contact" tap on an entry requests its problem list through a separate lazily built list
 * presenter, passing the entry's id, type and working-hours fields to the callback. showPage then
 * opens FAQActivity when problems exist, otherwise EditMsgActivity when in working hours or when
 * out-of-hours contact is permitted, otherwise a toast.
 */
package com.zx.core.code.activity
import com.yjhb.android.feibang.R

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.SimpleRecyclerAdapter
import app.base.net.NetworkApi
import app.feedback.presenter.BaseListPresenter
import app.feedback.presenter.ReportListCallback
import app.list.ContactAdapter
import app.main.view.PagedListView
import app.mvp.service.CustomerServicePresenter
import app.mvp.service.CustomerServiceView
import app.net.core.AppUtils
import app.resource.ids.ViewIds
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zx.core.code.v2.activity.EditMsgActivity
import com.zx.core.code.v2.activity.FAQActivity

class ContactUSActivity : BaseActivity<NetworkApi<*, *>>(), CustomerServiceView, PagedListView {
    private val faqList = ArrayList<JSONObject>()
    /**
     * Assigned in onInitUI, which must run before onRegEvent sets its listener.
     */
    private lateinit var adapter: ContactAdapter

    override fun getContentLayoutId(): Int = R.layout.contact_us

    override fun createPresenter(): NetworkApi<*, *> {
        return CustomerServicePresenter(this@ContactUSActivity)
    }

    override fun showLoading() {
        loadingDialog.show()
    }

    /**
     * For example, an empty list with inWorking false and isPermitNoWork true opens
     * EditMsgActivity; the same case with isPermitNoWork false only shows the toast.
     */
    override fun showPage(id: Int, type: Int, inWorking: Boolean, isPermitNoWork: Boolean, workTime: String?, list: List<JSONObject>?) {
        loadingDialog?.cancel()
        if (list != null && list.isNotEmpty()) {
            val intent = Intent(this, FAQActivity::class.java)
            // The FAQ entries travel as one JSON string under the "FAQ" key.
            intent.putExtra("FAQ", JSON.toJSONString(list))
            intent.putExtra("id", id)
            intent.putExtra("type", type)
            intent.putExtra("inWorking", inWorking)
            intent.putExtra("workTime", workTime)
            intent.putExtra("isPermitNoWork", isPermitNoWork)
            startActivity(intent)
        } else {
            if (inWorking || isPermitNoWork) {
                val intent = Intent(this, EditMsgActivity::class.java)
                intent.putExtra("id", id)
                intent.putExtra("type", type)
                intent.putExtra("inWorking", inWorking)
                intent.putExtra("workTime", workTime)
                startActivity(intent)
            } else {
                AppUtils.showLightLongToastBottom("请在工作时间联系客服哦~")
            }
        }
    }

    override fun onFailure(code: Int, message: String) {
        loadingDialog.cancel()
        AppUtils.showLightLongToastCenter(message)
    }

    override fun onInitData() {
        (presenter as CustomerServicePresenter).loadCustomerServices()
    }

    override fun onInitUI() {
        (getViewById(ViewIds.recyclerView) as? RecyclerView)?.layoutManager = LinearLayoutManager(this@ContactUSActivity, RecyclerView.VERTICAL, false)
        (getViewById(ViewIds.recyclerView) as? RecyclerView)?.adapter = ContactAdapter(this@ContactUSActivity).also { a -> adapter = a }

        // Shares faqList with the adapter, so showServiceList can refresh it in place.
        adapter.data = faqList
    }

    override fun onRegEvent() {
        (getViewById(ViewIds.back) as FrameLayout).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

        adapter.listener = object : SimpleRecyclerAdapter.ItemActionListener<JSONObject>{
            override fun onItemClick(position: Int, data: JSONObject?) {
                val item = data as JSONObject?
            }

            override fun onItemAction(v: View?, action: String?, position: Int, data: JSONObject?) {
                val item = data as JSONObject?
                when (action) {
                    "contact" -> {
                        loadingDialog?.show()
                        if (item != null) {
                            val listPresenter = contactPresenter
                            // fastjson returns 0 or false for missing numeric or boolean keys;
                            // getString returns null.
                            val id = item.getIntValue("id")
                            val problemType = item.getIntValue("commonProblemType")
                            val inWorking = item.getBooleanValue("inWorking")
                            val isPermitNoWork = item.getBooleanValue("isPermitNoWork")
                            val workTime = item.getString("workTime")
                            val serviceApi = listPresenter.service
                            // If the list presenter has no service, no request is made.
                            if (serviceApi != null) {
                                AppUtils.subscribe(
                                        serviceApi.getProblemList(problemType),
                                        ReportListCallback(listPresenter, problemType, id, inWorking, isPermitNoWork, workTime)
                                )
                            }
                        }
                    }
                }
            }
        }
        (getViewById(ViewIds.smartRefreshLayout) as? SmartRefreshLayout)?.setOnRefreshListener { (presenter as CustomerServicePresenter).loadCustomerServices() }
    }

    override fun showServiceList(list: ArrayList<JSONObject>?) {
        loadingDialog?.cancel()
        (getViewById(ViewIds.smartRefreshLayout) as? SmartRefreshLayout)?.finishRefresh()
        // A null list ends the refresh and closes the dialog but keeps the current rows.
        if (list != null) {
            faqList.clear()
            faqList.addAll(list)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Built on the first contact tap, apart from the main CustomerServicePresenter, and used only
     * for problem-list requests.
     */
    private val contactPresenter by lazy { BaseListPresenter(this@ContactUSActivity) }

    override fun onSuccess(message: String?) {
        loadingDialog.cancel()
    }

    var mViewCache: HashMap<Int, View>? = null

    fun getViewById(resId: Int): View? {
        if (mViewCache == null)
            mViewCache = HashMap()
        var contentView = mViewCache!![resId]
        if (contentView == null) {
            contentView = findViewById(resId)
            mViewCache!![resId] = contentView
        }
        return contentView
    }
}

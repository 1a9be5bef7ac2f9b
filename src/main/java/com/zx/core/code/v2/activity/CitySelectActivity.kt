/*
 * Lets the user pick cities from an administrative-area list and returns the choice as an activity
 * result. onInitData requests the area version. showMessage compares that version with the one in
 * shared preferences: a match loads the cached list, anything else requests the list again.
 * showItems takes a list, fills the adapter and caches the list with its version. After every
 * load, codes passed in the areaCodes extra are reselected. Leaving returns 8001 with the
 * selection, or 8002 otherwise.
 */
package com.zx.core.code.v2.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.net.NetworkApi
import app.feed.adapter.CityAdapter
import app.feedback.presenter.ActionPresenter
import app.feedback.presenter.BalanceCallback
import app.feedback.presenter.StringCallback
import app.main.view.SimpleListView
import app.net.core.LogUtils
import app.net.core.getSharedPreference
import app.net.core.putSharedPreference
import app.net.core.setDebouncedClick
import app.net.core.showLightLongToastBottom
import app.net.core.subscribeBitmapAsync
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.sysaro.android.zxlib.base.BaseApplication
import com.yjhb.android.feibang.R
import com.zx.core.code.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_city_select.*

class CitySelectActivity : BaseActivity<NetworkApi<*, *>>(), SimpleListView {
    // The adapter uses this same list as its data, so refilling it and calling
    // notifyDataSetChanged redraws the rows.
    val cityList: ArrayList<JSONObject> = ArrayList()

    val adapter: CityAdapter = CityAdapter(this)

    // Set in showMessage. showItems caches only when it is non-empty, so a cached list always has
    // a version to compare.
    var areaVersion: String? = null

    // Null when no areaCodes extra was passed. Only the keys are used, and each value is true.
    var selectedAreaCodes: HashMap<String, Boolean>? = null
    @SuppressLint("NotifyDataSetChanged")
    override fun showItems(list: ArrayList<JSONObject>?) {
        list?.run {
            cityList.clear()
            cityList.addAll(list)
            if(!TextUtils.isEmpty(areaVersion)){
                putSharedPreference(BaseApplication.context,
                    "SP_AREA_DATA",
                    JSON.toJSONString(list)
                )
                putSharedPreference(BaseApplication.context,
                    "SP_AREA_VERSION",
                    areaVersion
                )
            }
        }
        adapter.notifyDataSetChanged()
        // Selection is reapplied after the rows exist, because selectCode needs the loaded data.
        adapter.let {
            selectedAreaCodes?.forEach { (t, u) ->
                it.selectCode(t)
            }
        }
        adapter.notifyDataSetChanged()
        loadingDialog?.cancel()
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun showMessage(area_version: String?) {
        //判断版本是否变化
        this.areaVersion = area_version
        // The default "" means nothing is cached yet. Example: stored "5" and incoming "5" reads
        // the cache; incoming "6" requests the list again.
        val version = getSharedPreference(
            BaseApplication.context,
            "SP_AREA_VERSION",
            ""
        ) as String?
        if (version != null && version == area_version) {
            //本地获取数据
            val data = getSharedPreference(
                BaseApplication.context,
                "SP_AREA_DATA",
                ""
            ) as String?
            if (!TextUtils.isEmpty(data)) {
                LogUtils.info("本地行政区划：", data)
                cityList.clear()
                cityList.addAll(JSON.parseArray(data, JSONObject::class.java))
                adapter.notifyDataSetChanged()
                adapter.let {
                    selectedAreaCodes?.forEach { (t, u) ->
                        it.selectCode(t)
                    }
                }
                adapter.notifyDataSetChanged()
                loadingDialog?.cancel()
                // The cache path ends here with the dialog closed. The request paths below leave
                // it showing until a later callback.
                return
            } else {
                //行政区划缓存数据丢失，重新拉取
                (presenter as ActionPresenter?)?.let { actionPresenter ->
                    actionPresenter.service?.let { api ->
                        subscribeBitmapAsync(
                            api.getAreaList(),
                            StringCallback(actionPresenter)
                        )
                    }
                }
            }
        } else {
            //重新拉取
            (presenter as ActionPresenter?)?.let { actionPresenter ->
                actionPresenter.service?.let { api ->
                    subscribeBitmapAsync(
                        api.getAreaList(),
                        StringCallback(actionPresenter)
                    )
                }
            }
        }
    }

    override fun onFailure(code: Int, msg: String?) {
        // Closes the loading dialog and shows the error message as a toast.
        loadingDialog?.cancel()
        showLightLongToastBottom(msg)
    }

    override fun createPresenter(): NetworkApi<*, *>? {
        return ActionPresenter(this)
    }

    override fun onInitData() {
        loadingDialog?.show()
        (presenter as ActionPresenter?)?.let { actionPresenter ->
            actionPresenter.service?.let { api ->
                subscribeBitmapAsync(
                    api.getAreaVersion(),
                    BalanceCallback(actionPresenter)
                )
            }
        }
    }

    fun finishWithResult(resultCode: Int, data: Intent?) {
        setResult(resultCode, data)
        // super.finish skips the overridden finish, which would replace this result with 8002.
        super.finish()
    }

    //关闭当前页面
    override fun finish() {
        // Every other close, such as the back view, reports 8002 with no data.
        setResult(8002, null)
        super.finish()
    }

    override fun onRegEvent() {
        back?.setDebouncedClick {
            finish()
        }
        all_selected_layout?.setDebouncedClick {//是否全选
            adapter.run {
                // Toggles against the adapter's current all-selected state and applies it to every
                // top-level item and its children.
                val check = !this.allSelected
                this.data?.let { items ->
                    items.forEach {
                        this.setSelectionRecursive(it, check)
                    }
                    notifyDataSetChanged()
                }
            }
        }
        adapter.listener2 = object : CityAdapter.SelectionListener {
            // Keeps the all-select icon in step with the adapter's state.
            override fun onAllSelectedChanged(isAllSelected: Boolean) {
                if (isAllSelected) {
                    all_selected_iv.setImageResource(R.drawable.check_media_select)
                } else {
                    all_selected_iv.setImageResource(R.drawable.check_media)
                }
            }
        }
        complete_tv?.setDebouncedClick {//完成
            // At least one entry must exist in selectedMap.
            if (adapter.selectedMap.size < 1)
                showLightLongToastBottom("您还未选择任何城市")
            else {
                if (adapter.allSelected) {
                    // When everything is selected, the result has no "data" extra.
                    val data = Intent()
                    finishWithResult(8001, data)
                } else {
                    //排除掉已经选中的,再把没选中的数据发回去
                    val sb = StringBuilder()
                    // Only entries whose value is false are joined. Example: {A=false, B=true,
                    // C=false} gives "A,C," in map order.
                    adapter.selectedMap.forEach {
                        if (!it.value) sb.append(
                            it.key + ","
                        )
                    }
                    // Removes the trailing comma, so "A,C," becomes "A,C".
                    sb.deleteCharAt(sb.length - 1)
                    val data = Intent()
                    data.putExtra("data", "${sb}")
                    finishWithResult(8001, data)
                }
            }
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_city_select
    }

    override fun onInitUI() {
        val selectedAreaCodeStr = intent.getStringExtra("areaCodes")
        // Example: "110000,120000" gives {110000=true, 120000=true}.
        selectedAreaCodeStr?.split(",")?.let {
            selectedAreaCodes = HashMap()
            for (str in it) {
                selectedAreaCodes!![str] = true
            }
        }

        recyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter.data = cityList
        recyclerView?.adapter = adapter
    }
}

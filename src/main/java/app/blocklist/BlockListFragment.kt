/*
 * Shows a paged, searchable list of blocked entries whose kind comes from the subclass's
 * getBanType, and lets the user lift a block after confirming in a dialog. initViews rebuilds the
 * search bar, makes its button reload from page 1, and requests the "TaskUserBanConfig" setting,
 * whose typeMaxNum showObject stores in maxAddCount and shows in the tips text. List requests go
 * through the BanPresenter made by createPresenter, and results arrive in showList.
 */
package app.blocklist
import com.yjhb.android.feibang.R

import android.graphics.Color
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import android.widget.TextView
import app.base.BaseRecyclerAdapter
import app.base.net.NetworkApi
import app.feedback.presenter.BanPresenter
import app.feedback.presenter.SystemConfigPresenter2
import app.main.view.JsonArrayView
import app.main.view.ListActionView
import app.model.enums.SearchKeyType
import app.net.core.AppUtils
import app.net.core.bindThrottledClick
import app.util.TextHelper
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.zx.core.code.fragment.BaseListFragment

abstract class BlockListFragment<AP : BaseRecyclerAdapter<*, *>?> : BaseListFragment<NetworkApi<*, *>, AP, JSONObject>(),
		ListActionView, JsonArrayView {
	private val presenter7: SystemConfigPresenter2 = SystemConfigPresenter2(this)

	/**
	 * Starts at DEFAULT_TYPE (0) and stays there until showObject receives the config, so the tips
	 * text reads 0 until then.
	 */
	private var maxAddCount = DEFAULT_TYPE

	abstract fun getHint(): String

	abstract fun getBanType(): SearchKeyType

	override fun initViews() {
		super.initViews()
		//添加搜索栏
		search_layout?.apply {
			// The bar starts hidden, and its old children and margins are removed before the
			// custom search layout is added.
			visibility = View.GONE
			removeAllViews()
			setBackgroundColor(Color.WHITE)
			val lp = layoutParams
			if (lp is LinearLayout.LayoutParams) {
				lp.rightMargin = 0
				lp.topMargin = 0
				lp.leftMargin = 0
				lp.bottomMargin = 0
			}
			//添加搜索布局
			val view = layoutInflater.inflate(R.layout.layout_edit_bar1, null, false)
			search_et = view.findViewById(R.id.search_et)
			search_et.hint = getHint()
			clean_iv = view.findViewById(R.id.clean_iv)
			// The bar is 55 dp tall, converted with the device's one-dp pixel size.
			addView(view, MATCH_PARENT, 55 * AppUtils.getDp1Px())
			val btn_search: View = view.findViewById<TextView>(R.id.search_tv)
			btn_search.bindThrottledClick {
				tipsDialog?.show()
				//刷新数据
				pageIndex = 1
				loadData(PAGE_SIZE, pageIndex)
			}

		}
		tips_tv?.apply {
			if (layoutParams is LinearLayout.LayoutParams) {
				(layoutParams as LinearLayout.LayoutParams).bottomMargin = 0
				(layoutParams as LinearLayout.LayoutParams).topMargin = 0
				(layoutParams as LinearLayout.LayoutParams).rightMargin = 0
				(layoutParams as LinearLayout.LayoutParams).leftMargin = 0
			}
			val dp_10 = 10 * AppUtils.getDp1Px()
			setPadding(dp_10, dp_10, dp_10, dp_10)
		}
		//获取屏蔽数量上限的配置信息
		presenter7.loadSystemConfig("TaskUserBanConfig")
	}

	override fun loadData(pageSize: Int, page: Int) {
		// A null presenter skips the request, and the trimmed text from search_et is sent as the
		// filter.
		val presenter2 = presenter as BanPresenter?
		presenter2?.loadTaskFilterList(getBanType(), TextHelper.getInputText(search_et),
			page, pageSize)
	}

	override fun getTipsText(): String {
		// The word 屏蔽 is stripped from the title and added back before the limit, e.g. title 任务屏蔽
		// with maxAddCount 5 gives 任务屏蔽最多加入5个.
		return "${getTitle().toString().replace("屏蔽", "")}屏蔽最多加入${maxAddCount}个"
	}

	override fun onItemClick(position: Int, item: Any?) {

	}

	override fun onItemAction(view: View?, action: String?, position: Int, item: Any?) {
		if (item is JSONObject && "remove" == action) {
			// ID and NAME entries quote taskName, and any other type quotes the owner's nickname.
			val content: String?
			if (getBanType() == SearchKeyType.ID) {
				content = StringBuilder("确认解除对悬赏任务[")
					.append(item.getString("taskName"))
					.append("]的屏蔽吗？").toString()
			} else if (getBanType() == SearchKeyType.NAME) {
				content = StringBuilder("确认解除对悬赏项目《")
					.append(item.getString("taskName"))
					.append("》的屏蔽吗？").toString()
			} else {
				content = StringBuilder("确认解除对悬赏主“")
					.append(item.getString("nickname"))
					.append("”的屏蔽吗？").toString()
			}
			loadingDialog.findViewById<TextView>(
				com.yjhb.android.feibang.R.id.title_tv
			)?.text = "提示"
			loadingDialog.message = content
			loadingDialog.buildMessageView()
			loadingDialog.setSubmitText("确认解除")
			loadingDialog.setCancelText("取消")
			loadingDialog.setOnClickListener { dialog, which ->
				//确认解除
				if (which == 2) {
					tipsDialog?.show()
					(presenter as BanPresenter).deleteTaskFilter(item.getString("id"))
				}
				dialog.dismiss()
			}
			loadingDialog.show()

		}
	}


	override fun showList(list: List<JSONObject>?, clean: Boolean) {
		tipsDialog?.cancel()
		smartRefreshLayout?.finishLoadMore()
		smartRefreshLayout?.finishRefresh()

		// A clean result replaces the list, while later pages are appended to it.
		if (clean)dataList?.clear()
		list?.let { dataList.addAll(it) }
		adapter?.notifyDataSetChanged()
	}

	override fun onSignSuccess() {
		tipsDialog?.cancel()
		pageIndex = 1
		loadData(PAGE_SIZE, pageIndex)
	}

	override fun showObject(show: JSONObject?) {
		// A null config falls back to DEFAULT_TYPE, and a missing typeMaxNum key reads as 0.
		maxAddCount = show?.getIntValue("typeMaxNum") ?: DEFAULT_TYPE

		//显示提示信息
		tips_tv?.text = getTipsText()
	}

	override fun onFailure(status: Int, msg: String?) {
		super.onFailure(status, msg)
	}


	override fun showEmpty() {

		tipsDialog?.cancel()
		//刷新数据
		pageIndex = 1
		loadData(PAGE_SIZE, pageIndex)
	}

	override fun showArray(data: JSONArray?) {
	}

	override fun createPresenter(): NetworkApi<*, *> {
		return BanPresenter(this)
	}


	companion object {
		private const val DEFAULT_TYPE = 0
	}

}

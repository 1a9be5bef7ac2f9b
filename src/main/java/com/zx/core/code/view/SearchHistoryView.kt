/*
 * Shows saved search terms as tags in a flow layout and lets the user either search with a tag or
 * delete tags. The terms live in the TagHistory singleton, which is loaded from shared preferences
 * on first access and written back on a thread pool after each deletion. refreshTags rebuilds all
 * tag views from that list and picks the click action by mode. setDeleteMode swaps the header
 * controls and calls refreshTags, and the header click handlers wired in init receive this view.
 */
package com.zx.core.code.view

import com.yjhb.android.feibang.R
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog.CommonDialog
import app.net.core.AppGlobal
import app.net.core.AppUtils
import app.net.core.LogUtils
import app.net.core.setThrottledClick
import app.preview.ClearHistoryClick
import app.preview.HistoryToggleOffClick
import app.preview.HistoryToggleOnClick
import app.resource.ids.ViewIds
import com.alibaba.fastjson.JSON
import com.sysaro.android.zxlib.view.flowlayout.FlowLayout
import com.zx.core.code.activity.SearchActivity
import java.util.HashMap

class SearchHistoryView(context: Context?, attrs: AttributeSet?) : LinearLayout(
    context, attrs, 0
) {
    var isDeleteMode: Boolean = false
    var viewCache: HashMap<Int, View?>? = null
    /**
     * Created only when the context is an Activity, so it stays null in any other host.
     */
    var popup: CommonDialog? = null
    /**
     * When set, it must be a SearchActivity.HistoryTagClickListener, because tag clicks cast it to
     * that type. While it is null, tag taps in normal mode do nothing.
     */
    var onClickTag: OnTagClickListener? = null


    init {
        LayoutInflater.from(this.context).inflate(R.layout.layout_search_history_view, this)
        // Reaching TagHistory here loads the stored history if nothing has touched it yet, so the
        // view starts already filled, in normal mode.
        refreshTags(isDeleteMode)
        if (this.context is Activity) {
            popup = CommonDialog(this.context as Activity)
        }

        (findCachedView(ViewIds.delete_iv) as ImageView?)?.setThrottledClick(onClick = HistoryToggleOnClick(this))
        (findCachedView(ViewIds.complete_tv) as TextView?)?.setThrottledClick(onClick = HistoryToggleOffClick(this))
        (findCachedView(ViewIds.delete_all_tv) as TextView?)?.setThrottledClick(onClick = ClearHistoryClick(this))
    }


    fun refreshTags(deleteMode: Boolean) {
        isDeleteMode = deleteMode
        (findCachedView(ViewIds.flowLayout) as FlowLayout?)?.let { flowLayout ->
            flowLayout.removeAllViews()
            // Iterates a reversed copy, so the last list element shows first: ["a","b","c"] gives
            // tags c, b, a.
            TagHistory.history.reversed().forEach { s ->
                val v = View.inflate(flowLayout.context, R.layout.layout_search_history_view_v, null)
                val tagTv = v.findViewById<TextView>(R.id.tag_tv)
                val deleteIv = v.findViewById<ImageView>(R.id.delete_iv)
                tagTv.text = s
                if (deleteMode) {
                    deleteIv.visibility = View.VISIBLE
                    v.setThrottledClick(onClick = {
                        if (TagHistory.history.contains(s)) {
                            // remove drops only the first equal entry. With a duplicated term, one
                            // tap leaves the other copy, which shows again after the rebuild
                            // below.
                            TagHistory.history.remove(s)
                        }
                        TagHistory.saveHistory()
                        refreshTags(true)
                    })
                } else {
                    deleteIv.visibility = View.GONE
                    v.setThrottledClick(onClick = {
                        if (onClickTag != null) {
                            with(onClickTag as SearchActivity.HistoryTagClickListener) {
                                searchActivity.loadingDialog.show()
                                searchActivity.searchEt.setText(s)
                                searchActivity.doSearch()
                            }
                        }
                    })
                }
                flowLayout.addView(v)
            }
        }
    }

    fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        val viewCache2 = viewCache!!
        var view = viewCache2[viewId]
        if (view == null) {
            view = findViewById(viewId)
            viewCache2[viewId] = view
        }
        return view
    }

    object TagHistory {
        /**
         * This in-memory list is shared by every SearchHistoryView. saveHistory persists it as a
         * JSON string array under "KEY_SEARCH_HISTORY".
         */
        val history = ArrayList<String>()

        init {
            try {
                val historyStr =
                    AppUtils.getSharedPreference(AppUtils.getAppContext(), "KEY_SEARCH_HISTORY", "") as String
                // Only a non-empty stored string is parsed. If reading or parsing throws, the
                // error is logged and the list stays empty.
                if (historyStr.isNotEmpty()) {
                    history.addAll(JSON.parseArray(historyStr, String::class.java))
                }
            } catch (e: Exception) {
                LogUtils.logThrowable(LogUtils.tag, e)
            }
        }

        fun saveHistory() {
            AppGlobal.getInstance().executors.threadPool.execute(SaveHistoryTask)
        }

        /**
         * Serializes history when the pool runs it, not when saveHistory is called, so it writes
         * whatever the list holds at that moment.
         */
        private object SaveHistoryTask : Runnable {
            override fun run() {
                try {
                    val s = JSON.toJSONString(history)
                    AppUtils.putSharedPreference(AppUtils.getAppContext(), "KEY_SEARCH_HISTORY", s)
                } catch (e: Exception) {
                    LogUtils.logThrowable(LogUtils.tag, e)
                }
            }
        }

    }

    interface OnTagClickListener

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Entering delete mode hides delete_iv and shows delete_layout, and leaving does the
         * reverse. Both then rebuild the tags with the matching click behaviour.
         */
        fun setDeleteMode(searchHistoryView: SearchHistoryView, deleteMode: Boolean) {
            if (deleteMode) {
                (searchHistoryView.findCachedView(ViewIds.delete_iv) as ImageView?)?.visibility = View.GONE
                (searchHistoryView.findCachedView(ViewIds.delete_layout) as LinearLayout?)?.visibility = View.VISIBLE
                searchHistoryView.refreshTags(true)
            } else {
                (searchHistoryView.findCachedView(ViewIds.delete_iv) as ImageView?)?.visibility = View.VISIBLE
                (searchHistoryView.findCachedView(ViewIds.delete_layout) as LinearLayout?)?.visibility = View.GONE
                searchHistoryView.refreshTags(false)
            }
        }
    }


}

/*
 * Adds a footer with a spinner and a no-more tip to a ListView and asks for the next page when
 * scrolling stops at the bottom. onScroll records how far down the visible rows reach.
 * onScrollStateChanged combines that with the hasMore and loading flags and the idle state to
 * decide whether to show the spinner and call OnLoadMoreListener. Callers report results through
 * setLoading and setHasMore, which update the footer and the flags that gate the next request.
 */
package com.sysaro.android.zxlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.resources2.Layouts;
import app.resource.ids.ViewIds;

/**
 * 带上拉加载的ListView
 *
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    // 自定义变量定义区

    /**
     * 是否还有更多下一页 默认为有更多
     */
    public boolean hasMore        = true;
    /**
     * 是否正在进行上拉加载
     */
    public boolean loading;
    /**
     * 是否可以使用上拉加载
     */
    public boolean loadMoreEnabled = true;


    /**
     * One past the adapter position of the last visible row; onScroll updates it on every scroll
     * callback.
     */
    public int lastVisibleEdge;

    // 控件变量定义区
    public View        footerView;
    public ProgressBar loadingProgress;
    public TextView    noMoreTips;


    // 自定义接口回调类型 监听器定义区
    public OnLoadMoreListener loadMoreListener;


    // 构造函数定义区
    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without a parent and added as a footer in the constructor; the spinner and tip
        // lookups rely on their ids being in that layout.
        footerView = LayoutInflater.from(getContext()).inflate(Layouts.foot_layout, null, false);
        loadingProgress = (ProgressBar) footerView.findViewById(ViewIds.loading_progress);
        noMoreTips = (TextView) footerView.findViewById(ViewIds.noMore_tips_tv);
        addFooterView(footerView);
        setOnScrollListener(this);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        lastVisibleEdge = firstVisibleItem+visibleItemCount;
    }

    /**
     * 滑动状态变化
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (!loadMoreEnabled)
            return;// 如果没有设置上拉加载功能则不处理
        // The adapter count includes the footer. With 20 rows plus the footer, the count is 21,
        // and a view showing positions 15 to 20 has edge 21, which passes 21 >= 20. An adapter
        // must be set before scrolling reaches this point.
        if (lastVisibleEdge >= getAdapter().getCount() - 1) {
            // 滑动到底部，且松开手指，且有下一页，且不是正在加载中，触发上拉加载
            if (hasMore && !loading && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                // 显示底部加载中进度条
                loadingProgress.setVisibility(View.VISIBLE);
                // Set before calling the listener so later idle events do not request the same
                // page again; it stays true until setLoading(false).
                loading = true;
                // 加载下一页数据
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore(this);
                }
            }
        }
    }

    /**
     * 设置上拉加载监听
     */
    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * 设置是否有下一页 isNoMore如果为false，显示没有更多消息的提示
     */
    public void setHasMore(boolean isNoMorePage) {
        // Passing true hides the no-more tip and allows further loads. Passing false shows the tip
        // and stops onScrollStateChanged from requesting more.
        if (noMoreTips != null) {
            if (isNoMorePage) {
                noMoreTips.setVisibility(View.GONE);
            } else {
                noMoreTips.setVisibility(View.VISIBLE);
            }
        }
        this.hasMore = isNoMorePage;
    }

    /**
     * 设置是否正在上拉加载
     * 
     * @param loadHasFinished 为true时显示加载进度
     */
    public void setLoading(boolean loadHasFinished) {
        // Passing true shows the footer spinner and blocks new requests. Pass false once a page
        // arrives to hide the spinner and allow the next request.
        if (loadingProgress != null) {
            if (loadHasFinished) {
                loadingProgress.setVisibility(View.VISIBLE);
            } else {
                loadingProgress.setVisibility(View.GONE);
            }
        }
        loading = loadHasFinished;
    }

    public ProgressBar getLoadingProgress() {
        return loadingProgress;
    }

    public TextView getNoMoreTips() {
        return noMoreTips;
    }

    public void setEnabledLoadMore(boolean enabled) {
        // When false, onScrollStateChanged returns at once, although the footer stays in the list.
        loadMoreEnabled = enabled;
    }

    /**
     * 上拉加载监听器
     */
    public interface OnLoadMoreListener {
        /**
         * 调用该方法来加载下一页数据
         */
        void onLoadMore(LoadMoreListView v);
    }

}

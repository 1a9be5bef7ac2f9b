/*
 * Extends RecyclerView with two behaviours. It shows an external empty view in its own place
 * whenever the adapter has no items. It also calls a load-more callback when scrolling stops with
 * the last item visible. The flags loading, hasMore and loadMoreEnabled control that callback.
 * After each onLoadMore the caller must call setLoading(false), or no further load is triggered.
 * setHasMore(false) blocks loads for good. Adapter changes also post a "TASK_CHECK_SELECT_UPDATE"
 * event to the default EventBus while the listener's owner is in batch mode.
 */
package com.sysaro.android.zxlib.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import g.a.a.a.h.checkreview.SelectUpdateListener;

import app.util.TextHelper;

/**
 * 带上拉加载回调和空布局状态的RecyclerView
 */
public class EmptyRecyclerView extends RecyclerView {

    public static final int NO_OFFSET = 0;

    // 自定义变量定义区
    /**
     * 是否正在进行上拉加载
     */
    public boolean loading;
    /**
     * 是否可以使用上拉加载
     */
    public boolean loadMoreEnabled = true;
    /**
     * 是否还有更多下一页
     */
    public boolean hasMore         = true;


    // 控件变量定义区
    public LinearLayoutManager layoutManager;
    public View                loadingProgress;
    public View                noMoreTips;
    public View                emptyView;

    // 自定义接口回调类型 监听器定义区
    public OnLoadMoreListener          loadMoreListener;
    public OnAdapterDataUpdateListener dataUpdateListener;


    // 构造函数定义区
    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // The constructor installs a vertical, non-reversed LinearLayoutManager through super, so
        // the layoutManager field already holds a manager before any caller sets one.
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setReverseLayout(false);
        super.setLayoutManager(layoutManager);
    }


    public LinearLayoutManager getLinearLayoutManager() {
        return layoutManager;
    }

    /**
     * Keeps the field and the RecyclerView's own manager in step, since the load-more check reads
     * the field.
     */
    public void setLayoutManager(LinearLayoutManager manager) {
        layoutManager = manager;
        super.setLayoutManager(manager);
    }

    /**
     * Ignores calls made with a general LayoutManager, which leaves the current manager in place.
     * A reference typed as LinearLayoutManager resolves to the more specific overload above.
     */
    @Override
    public void setLayoutManager(LayoutManager layout) {
        // 只通过 setLayoutManager(LinearLayoutManager) 设置
    }

    /**
     * Registered on whichever adapter is current. Changes that add or remove items refresh the
     * empty state. onItemRangeChanged skips that refresh because the item count does not change
     * there. The batch-mode check casts dataUpdateListener to SelectUpdateListener, so any other
     * implementation would throw ClassCastException.
     */
    public final RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {

        @Override
        public void onChanged() {
            updateEmptyState();
            //every update,we need to check update
            if (dataUpdateListener != null && ((SelectUpdateListener) dataUpdateListener).owner.batchMode) {
                TextHelper.postEvent("TASK_CHECK_SELECT_UPDATE",null, org.greenrobot.eventbus.EventBus.getDefault());
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (dataUpdateListener != null && ((SelectUpdateListener) dataUpdateListener).owner.batchMode) {
                TextHelper.postEvent("TASK_CHECK_SELECT_UPDATE",null, org.greenrobot.eventbus.EventBus.getDefault());
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyState();
            //every update,we need to check update
            if (dataUpdateListener != null && ((SelectUpdateListener) dataUpdateListener).owner.batchMode) {
                TextHelper.postEvent("TASK_CHECK_SELECT_UPDATE",null,org.greenrobot.eventbus.EventBus.getDefault());
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState();
            //every update,we need to check update
            if (dataUpdateListener != null && ((SelectUpdateListener) dataUpdateListener).owner.batchMode) {
                TextHelper.postEvent("TASK_CHECK_SELECT_UPDATE",null,org.greenrobot.eventbus.EventBus.getDefault());
            }
        }
    };

    @Override
    public void setAdapter(Adapter adapter) {
        // Detaches the observer from the old adapter before swapping, so the old adapter's changes
        // no longer toggle this view. The state is refreshed at the end because registering an
        // observer does not fire onChanged.
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }

        updateEmptyState();
    }

    public final void updateEmptyState() {
        if (emptyView != null && getAdapter() != null) {
            // With 0 items the empty view becomes VISIBLE and this list GONE; with 3 items it is
            // the reverse. Nothing changes until both an empty view and an adapter exist.
            final boolean emptyViewVisible = this.getAdapter().getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }

    public void setEmptyView(View view) {
        emptyView = view;
        updateEmptyState();
    }

    public void setEmptyViewById(int id) {
        // The id is resolved only when the context is an Activity; otherwise emptyView keeps its
        // previous value.
        if (getContext() instanceof Activity) {
            emptyView = ((Activity) getContext()).findViewById(id);
        }
        updateEmptyState();
    }


    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (!loadMoreEnabled || getAdapter() == null)
            return;// 如果没有设置上拉加载功能则不处理
        // With 20 items, a last visible position of 19 passes 19 >= 19. With an empty adapter,
        // NO_POSITION (-1) passes -1 >= -1, so an empty list that goes idle also qualifies.
        if (layoutManager != null && layoutManager.findLastVisibleItemPosition() >= getAdapter().getItemCount() - 1) {
            // 滑动到底部，且松开手指，且有下一页，且不是正在加载中，触发上拉加载
            if (state == RecyclerView.SCROLL_STATE_IDLE && hasMore && !loading) {
                // 显示底部加载中进度条
                if (loadingProgress != null) {
                    loadingProgress.setVisibility(View.VISIBLE);
                }
                // Set before the callback so that later idle events do not fire it again while
                // this load is running.
                loading = true;
                // 加载下一页数据
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore(this);
                }
            }
        }
    }

    /**
     * 设置监听器
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnAdapterDataUpdate(OnAdapterDataUpdateListener listener) {
        dataUpdateListener = listener;
    }

    /**
     * 设置是否有下一页 isNoMore如果为false，显示没有更多消息的提示
     */
    public void setHasMore(boolean isNoMorePage) {
        // true hides the tips and keeps load-more possible; false shows the tips and stops
        // onScrollStateChanged from triggering.
        if (noMoreTips != null) {
            if (isNoMorePage) {
                noMoreTips.setVisibility(GONE);
            } else {
                noMoreTips.setVisibility(VISIBLE);
            }
        }
        this.hasMore = isNoMorePage;
    }

    public void setNoMoreTips(View noMoreTips) {
        this.noMoreTips = noMoreTips;
    }

    /**
     * 设置是否正在加载
     */
    public void setLoading(boolean loadHasFinished) {
        // true shows the progress view and blocks new triggers; false hides it and lets the next
        // idle at the bottom trigger again.
        if (loadingProgress != null) {
            if (loadHasFinished) {
                loadingProgress.setVisibility(View.VISIBLE);
            } else {
                loadingProgress.setVisibility(View.GONE);
            }
        }
        loading = loadHasFinished;
    }

    public View getLoadingProgress() {
        return loadingProgress;
    }

    public View getNoMoreTips() {
        return noMoreTips;
    }

    public void setLoadingProgress(View loadingProgress) {
        this.loadingProgress = loadingProgress;
    }

    /**
     * 设置是否可以使用上拉加载功能
     */
    public void setEnabledLoadMore(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public View getEmptyView() {
        return emptyView;
    }

    /**
     * 上拉加载监听器
     */
    public interface OnLoadMoreListener {
        /**
         * Called on the UI scroll callback with loading already set to true.
         */
        void onLoadMore(EmptyRecyclerView v);
    }

    /**
     * Has no methods; the observer only uses it through the cast to SelectUpdateListener.
     */
    public interface OnAdapterDataUpdateListener {
    }
}

package com.zx.core.code.v2.activity

import com.sysaro.android.zxlib.view.EmptyRecyclerView

object WithdrawalEmptyLoadMore: EmptyRecyclerView.OnLoadMoreListener
{
    override fun onLoadMore(emptyRecyclerView: EmptyRecyclerView?)
    {
        // Loading more is driven by smartRefreshLayout
    }
}

/*
 * A base fragment for paged, searchable lists: it binds a refresh layout, a recycler view with an
 * empty view, a search box and a tips bar, and leaves fetching to subclasses through
 * loadData(pageSize, pageNum). initViews builds the adapter and dialogs, initListeners wires
 * refresh, load-more, search and clear actions, and initData shows the loading dialog and asks for
 * page 1. pageIndex is the shared paging state: refresh and search reset it to 1, load-more raises
 * it, and onFailure rolls back a failed load-more. EventBus registration here is paired with
 * unregistering in onDestroy.
 */
package com.zx.core.code.fragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.sysaro.android.zxlib.view.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yjhb.android.feibang.R;
import com.zx.core.code.dialog.InfoDialog;

import app.base.BaseFragment;
import app.base.BaseRecyclerAdapter;
import app.base.net.FailureCallback;
import app.base.net.NetworkApi;
import app.net.core.AppUtils;
import app.widget.dialog.LoadingDialog2;
import app.widget.dialog.LoadingDialog2;
import app.hall.ui.SearchClearListener;
import app.helper.KeyValue;
import app.text.SimpleTextWatcher;
import app.dialog.CommonDialog;
import app.resource.ids.ViewIds;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 基类 Fragment
 */
public abstract class BaseListFragment<P extends NetworkApi, RA extends BaseRecyclerAdapter, DATA>
        extends BaseFragment<P> implements com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener, BaseRecyclerAdapter.ItemEventListener
        , FailureCallback {


    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }


    @Override
    public void initListeners() {
        EventBus.getDefault().register(this);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // adapter is only assigned in initViews, so the item listener is attached only if that ran
        // first and createAdapter returned non-null.
        if (adapter != null) {
            adapter.listener = this;
        }

        search_et.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence ch, int start, int before, int count) {
                // The clear icon shows for any non-empty text; INVISIBLE keeps its layout space so
                // the search row does not shift.
                if (ch != null && ch.length() >= 1) {
                    clean_iv.setVisibility(View.VISIBLE);
                } else {
                    clean_iv.setVisibility(View.INVISIBLE);
                }
            }
        });
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action starts a new query from page 1; returning false
                // for other actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageIndex = 1;
                    loadData(PAGE_SIZE, pageIndex);
                    return true;
                }
                return false;
            }
        });

        clean_iv.setOnClickListener(new SearchClearListener(this));
    }

    @Override
    public void initData() {

        // This dialog is cancelled in onFailure, so tipsDialog must already exist from initViews.
        tipsDialog.setMessage("加载中");
        tipsDialog.show();
        //配置默认的分页
        pageIndex = 1;
        loadData(PAGE_SIZE, pageIndex);

    }

    @Override
    public void initViews() {

        // The empty view is shown by the recycler view when the adapter has no items.
        recyclerView.setEmptyView(layout_empty);
        recyclerView.setAdapter(adapter = createAdapter());
        // The adapter is given dataList, the list subclasses fill with loaded items.
        if (adapter != null)
            adapter.setData(dataList);

        FragmentActivity ctx = getActivity();

        tipsDialog = new LoadingDialog2(ctx);
        CommonDialog dialog = new CommonDialog(getActivity());
        dialog.textSize = 16;
        dialog.buildMessageView();
        dialog.setCancelText("");
        dialog.setSubmitText("");
        // The title view is looked up by id and may be absent, hence the null check.
        TextView title = dialog.findViewById(ViewIds.title_tv);
        if (title != null)
            title.setText("提示");
        loadingDialog = dialog;


        InfoDialog infoDialog = new InfoDialog(this);
        if (infoDialog.title_tv != null)
            infoDialog.title_tv.setText("");
        if (infoDialog.content_tv != null)
            infoDialog.content_tv.setText("");
        infoDialog.setContentGravity(Gravity.CENTER);
        this.infoDialog = infoDialog;

        // The tips bar is hidden when the subclass returns null or empty text.
        CharSequence tipsText = getTipsText();
        if (TextUtils.isEmpty(tipsText)) {
            tips_tv.setVisibility(View.GONE);
        } else {
            tips_tv.setVisibility(View.VISIBLE);
            tips_tv.setText(tipsText);
        }
    }
    
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onMsg(KeyValue msg) {
    }


    @Override
    public void onFailure(int errCode, String errMessage) {
        tipsDialog.cancel();
        // Roll back only a failed load-more: moving from page 2 to 3 fails, pageIndex returns to
        // 2, so the next load-more asks for page 3 again.
        if (smartRefreshLayout.isLoading() && pageIndex > 1)
            pageIndex -= 1;
        // Both are finished so whichever spinner was running stops.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        // When offline, only the network hint is shown and the server message is skipped.
        if (!AppUtils.isNetworkConnected(getContext())) {
            AppUtils.showInfoToastBottom("请检查网络哦~~");
            return;
        }
        // An errCode of -1 produces no toast.
        if (errCode != -1)
            AppUtils.showInfoToastBottom(errMessage);
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // The page is advanced before loading; onFailure undoes this if the request fails.
        pageIndex += 1;
        loadData(PAGE_SIZE, pageIndex);
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadData(PAGE_SIZE, pageIndex);
    }

    /**
     * Called once in initViews; a null result leaves the list without an adapter.
     */
    public abstract RA createAdapter();

    public abstract CharSequence getTipsText();

    /**
     * Subclasses fetch page pageNum (1-based) of size pageSize and report errors through
     * onFailure.
     */
    public abstract void loadData(int pageSize, int pageNum);

    @BindView(R.id.search_et)
    public EditText search_et;
    @BindView(R.id.search_layout)
    public LinearLayout search_layout;

    @BindView(R.id.clean_iv)
    public ImageView clean_iv;

    @BindView(R.id.recyclerView)
    public EmptyRecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    //提示Id
    @BindView(R.id.tips_tv)
    public TextView tips_tv;

    @BindView(R.id.layout_empty)
    public View layout_empty;

    public LoadingDialog2 tipsDialog;
    public CommonDialog loadingDialog;
    public InfoDialog infoDialog;


    /**
     * Every loadData call here passes this page size.
     */
    public final int PAGE_SIZE = 25;
    /**
     * 1-based page number of the last requested page.
     */
    public int pageIndex = 1;

    public RA adapter;
    public ArrayList<DATA> dataList = new ArrayList();


    @BindView(R.id.header_layout)
    public LinearLayout header_layout;

    @BindView(R.id.content_layout)
    public LinearLayout content_layout;
}

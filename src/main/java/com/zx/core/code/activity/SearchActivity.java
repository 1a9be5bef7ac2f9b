/*
 * Searches tasks by the typed text and shows the results in a paged list with pull-to-refresh and
 * load-more, while keeping a search history of up to 10 entries. doSearch sends the text, a page
 * size of 25, the current pageNumber and two stored search preferences through the task presenter.
 * Results come back through showTasks, which replaces the list, showMoreTasks, which appends to
 * it, or onFailure. pageNumber is shared state: refresh and the keyboard search action reset it to
 * 1 before searching, and load-more increments it first. A tapped result either opens task details
 * or is returned to the caller, depending on mode.
 */
package com.zx.core.code.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sysaro.android.zxlib.view.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.Task;
import com.zx.core.code.entity.TaskInfo;
import com.zx.core.code.mvp.ServiceApi;
import com.zx.core.code.view.SearchHistoryView;

import app.feedback.presenter.SystemConfigPresenter2;
import app.main.view.JsonArrayView;
import app.list.TaskInfoAdapter;
import app.task4.TaskCallback;
import app.task4.TaskPresenter;
import app.task4.TaskView;
import app.helper.AppHelper;
import app.helper.PrefUtils;
import app.text.SimpleTextWatcher;
import app.base.BaseRecyclerAdapter;
import app.base.net.NetworkApi;
import app.net.core.AppGlobal;
import app.net.core.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements TaskView {

    @BindView(R.id.search_et)
    public EditText searchEt;
    @BindView(R.id.recyclerView)
    public EmptyRecyclerView recyclerView;
    public TaskInfoAdapter searchAdapter;
    /**
     * One-based page sent with the next request; whoever calls doSearch must set it first, because
     * doSearch reads it and never changes it.
     */
    public int pageNumber = 1;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    /**
     * The adapter is given this same list in onInitUI, so it must be changed in place; assigning a
     * new list here would leave the adapter showing the old one.
     */
    public List<TaskInfo> taskList = new ArrayList<>();
    @BindView(R.id.clean_iv)
    public ImageView clean_iv;
    @BindView(R.id.tips_tv)
    public TextView tips_tv;
    @BindView(R.id.empty_tv)
    public TextView empty_tv;
    /**
     * Filled from the "TaskSearch" config; it stays null until that loads, and onFailure then
     * falls back to built-in text.
     */
    public String emptyListTips;
    @BindView(R.id.search_history_view)
    public SearchHistoryView search_history_view;
    public String tipsText;
    //0 详情模式 1 选择任务模式。
    public int mode = 0;
    /**
     * Only an object result updates the texts; array results and failures are ignored, so the tips
     * label keeps whatever it showed before.
     */
    public SystemConfigPresenter2 configLoader = new SystemConfigPresenter2(new JsonArrayView() {
        @Override
        public void showObject(final JSONObject object) {
            tipsText = object.getString("tips");
            emptyListTips = object.getString("emptyListTips");
            // A missing "tips" key clears the label rather than leaving the layout's text.
            if (tipsText != null)
                tips_tv.setText(tipsText);
            else
                tips_tv.setText("");
        }

        @Override
        public void showArray(final JSONArray array) {

        }

        @Override
        public void onFailure(final int code, final String errorMsg) {

        }
    });

    /**
     * Ends a refresh and replaces the list. Clearing focus fires the focus listener from
     * onRegEvent, which hides the history view so the results are visible.
     */
    @Override
    public void showTasks(final List<TaskInfo> tasks) {
        smartRefreshLayout.finishRefresh();
        loadingDialog.cancel();
        taskList.clear();
        taskList.addAll(tasks);
        searchAdapter.notifyDataSetChanged();
        searchEt.clearFocus();
    }

    /**
     * Appends the next page without clearing, so earlier pages stay above it.
     */
    @Override
    public void showMoreTasks(final List<TaskInfo> list) {
        smartRefreshLayout.finishLoadMore();
        loadingDialog.cancel();
        taskList.addAll(list);
        searchAdapter.notifyDataSetChanged();
    }

    public final void doSearch() {
        // An empty field becomes "", which is still sent as a search; only the history update
        // below is skipped.
        String input = AppHelper.getEditTextValueOrDefault(searchEt, "").trim();
        TaskPresenter taskPresenter = (TaskPresenter) this.presenter;
        int page = pageNumber;
        boolean searchFlag = PrefUtils.getSearchFlag();
        AppUtils.subscribe(((ServiceApi) taskPresenter.api).search(input, 25, page, searchFlag, PrefUtils.getSearchOption()),
                new TaskCallback(taskPresenter, page));
        if (!TextUtils.isEmpty(input)) {
            // move the text to the end of the history, keeping at most 10 entries
            SearchHistoryView.TagHistory store = SearchHistoryView.TagHistory.INSTANCE;
            ArrayList<String> historyList = store.getHistory();
            int index = historyList.indexOf(input);
            // A repeat moves to the end. For example, history [a, b, c] searched for "b" becomes
            // [a, c, b].
            if (index != -1) {
                historyList.remove(index);
                historyList.add(input);
                store.saveHistory();
            } else {
                // When the history is full, the oldest entry at index 0 is dropped before
                // appending, so ten entries plus a new one still gives ten.
                if (historyList.size() >= 10) {
                    historyList.remove(0);
                }
                historyList.add(input);
                store.saveHistory();
            }
            // Redraws the tags and keeps the current delete mode.
            search_history_view.refreshTags(search_history_view.isDeleteMode());
        }
    }

    @Override
    public NetworkApi createPresenter() {
        return new TaskPresenter(this);
    }

    /**
     * Both refresh and load-more are finished because a failure can come from either. Code -88
     * shows the empty-list text and no toast.
     */
    @Override
    public void onFailure(final int code, final String errorMsg) {
        loadingDialog.cancel();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        if (code == -88) {
            if (emptyListTips != null)
                empty_tv.setText(emptyListTips);
            else
                empty_tv.setText("暂时没有找到哦~");
        } else
            AppUtils.showInfoToastBottom(errorMsg);
    }

    @Override
    public void onInitData() {
        configLoader.loadSystemConfig("TaskSearch");
    }

    @Override
    public void onInitUI() {
        // Read before the adapter and listeners are set up, and kept for the whole life of the
        // screen.
        mode = getIntent().getIntExtra("mode", 0);
        setStatusBarLightMode(true);
        recyclerView.setEmptyViewById(R.id.emptyLayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        searchAdapter = new TaskInfoAdapter(this);
        //任务列表布局
        recyclerView.setAdapter(searchAdapter);
        searchAdapter.data = taskList;
        // After 1000 ms the field takes focus, which shows the history through the focus listener,
        // and then the keyboard opens.
        AppGlobal.getInstance().mainHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (null != searchEt) {
                    searchEt.setFocusable(true);
                    searchEt.requestFocus();
                }
                AppUtils.showKeyboard(searchEt, getActivity());
            }
        }, 1000L);
    }

    @Override
    public void onRegEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(final com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Incremented before the request, so after page 1 a load-more asks for page 2.
                pageNumber++;
                doSearch();
            }

            @Override
            public void onRefresh(final com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                pageNumber = 1;
                doSearch();
            }
        });
        searchEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // The clear icon stays INVISIBLE, keeping its space, whenever the field is empty.
                if (s == null || s.length() < 1) {
                    clean_iv.setVisibility(View.INVISIBLE);
                } else
                    clean_iv.setVisibility(View.VISIBLE);
            }
        });
        searchEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // History is shown only while the field has focus; showTasks clears focus to hide
                // it.
                if (hasFocus) {
                    search_history_view.setVisibility(View.VISIBLE);
                } else
                    search_history_view.setVisibility(View.GONE);
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is EditorInfo.IME_ACTION_SEARCH. Returning true consumes the action, and any
                // other action returns false so the default handling still runs.
                if (actionId == 3) {
                    loadingDialog.show();
                    pageNumber = 1;
                    doSearch();
                    return true;
                }
                return false;
            }
        });

        searchAdapter.listener = new BaseRecyclerAdapter.ItemEventListener() {
            @Override
            public void onItemClick(final int i, final Object data) {
                // The item is cast to TaskInfo and held as a Task; its id is used for details and
                // the whole object for the result.
                final Task task = (TaskInfo) data;
                if (mode == 0)
                    AppHelper.openTaskDetails(getActivity(), task.getId(), null);

                else {
                    // Returns the chosen task under the "task" key with RESULT_OK and closes the
                    // screen.
                    Intent intent = new Intent();
                    intent.putExtra("task", task);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onItemAction(final View v, final String event, final int position, final Object data) {
                final TaskInfo info = (TaskInfo) data;
            }
        };
        search_history_view.setOnClickTag(new HistoryTagClickListener(this));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_search;
    }

    /** A tapped history tag searches for that text again. */
    public static class HistoryTagClickListener implements SearchHistoryView.OnTagClickListener {
        /**
         * Keeps the activity that a tapped tag searches in.
         */
        public final SearchActivity searchActivity;

        public HistoryTagClickListener(SearchActivity searchActivity) {
            this.searchActivity = searchActivity;
        }
    }
}

/*
 * Paged list screen that shows either the users the current user subscribes to (mode 1) or the
 * user's fans (mode 2). loadData asks FollowPresenter's service for one page and hands the
 * response to a mode-specific callback, and the rows come back through showFollows. Following from
 * a row sends a follow request, and onFollowChanged reloads the current page. mode and shopTheme
 * must be assigned before createAdapter and initViews run, because both read them.
 */
package app.hall.ui;

import android.graphics.Color;
import android.view.View;

import com.yjhb.android.feibang.App;
import com.zx.core.code.adapter.FollowAdapter;
import com.zx.core.code.entity.Follow;
import com.zx.core.code.entity.ShopTheme;
import com.zx.core.code.fragment.BaseListFragment;
import com.zx.core.code.mvp.ServiceApi;

import app.base.BaseRecyclerAdapter;
import app.base.net.FailureCallback;
import app.base.net.NetworkApi;
import app.follow2.FollowActionCallback;
import app.follow2.FollowListCallback;
import app.follow2.FollowPageCallback;
import app.follow2.FollowPresenter;
import app.follow2.FollowView;
import app.helper.AppHelper;
import app.net.core.AppUtils;
import app.net.core.LogUtils;

import java.util.List;

public class FollowListFragment extends BaseListFragment implements FollowView {

    /**
     * 1 lists subscriptions and 2 lists fans; any other value makes loadData request nothing.
     */
    public int mode;
    public ShopTheme shopTheme;

    @Override
    public CharSequence getTipsText(){
        return null;
    }
    @Override
    public NetworkApi createPresenter() {
        return new FollowPresenter(this);
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new FollowAdapter(getContext(), mode);
    }

    @Override
    public void initViews() {
        super.initViews();
        applyTheme();
    }

    @Override
    public void loadData(int pageSize, int pageIndex) {
        if (mode == 1) {//订阅列表


            FollowPresenter presenter = (FollowPresenter) this.presenter;
            // Requests are sent only when checkLogin() returns false.
            if (!presenter.checkLogin()) {
                // Subscriptions go to FollowListCallback, while fans below go to
                // FollowPageCallback; both receive pageIndex so the result can be placed as first
                // or later page.
                AppUtils.subscribeBitmapAsync(((ServiceApi) presenter.service).getSubscribe(App.e.getId(), pageIndex), new FollowListCallback(presenter, pageIndex));
            }


        } else if (mode == 2) {//粉丝列表

            FollowPresenter presenter = (FollowPresenter) this.presenter;
            if (!presenter.checkLogin()) {
                AppUtils.subscribeBitmapAsync(((ServiceApi) presenter.service).getFans(App.e.getId(), pageIndex), new FollowPageCallback(presenter, pageIndex));
            }

        }
    }


    @Override
    public void showMessage(String message) {
        // The shared tips dialog also serves as the "processing" popup; showFollows and
        // onFollowChanged cancel it.
        tipsDialog.setMessage(message);
        tipsDialog.show();
    }

    /**
     * 应用主题颜色
     */
    public final void applyTheme() {
        // The adapter receives the theme each time, null included, so its rows can follow the
        // current theme.
        if (adapter != null) {
            ((FollowAdapter) adapter).shopTheme = shopTheme;
        }

        if (shopTheme != null) {
            // Color.parseColor throws on a malformed colour string; that case is logged and the
            // background is left as it was.
            try {
                if (content_layout != null) {
                    content_layout.setBackgroundColor(Color.parseColor(shopTheme.getTaskPanelBgColor()));
                }
            } catch (Exception e) {
                LogUtils.logThrowable(LogUtils.tag, e);
            }
        } else {
            // -1 is 0xFFFFFFFF, opaque white, used when no theme is set.
            content_layout.setBackgroundColor(-1);
        }
    }

    @Override
    public void onItemClick(int position, Object data) {
        Follow follow = (Follow) data;
        AppHelper.openUserInfo(getContext(), follow.getUserId());
    }

    @Override
    public void onItemAction(View view, String action, int position, Object data) {
        Follow follow = (Follow) data;
        // Only the "关注" action is handled; other actions are ignored.
        if (action.equals("关注")) {
            //关注
            FollowPresenter presenter = (FollowPresenter) this.presenter;
            String userId = follow.getUserId();
            FailureCallback attachedView = presenter.view;
            // The "processing" message appears only while the presenter has an attached view.
            if (attachedView != null) {
                ((FollowView) attachedView).showMessage("处理中...");
            }
            AppUtils.subscribeBitmapAsync(((ServiceApi) presenter.service).follow(userId, 2), new FollowActionCallback(presenter));
        }
    }

    @Override
    public void showFollows(List<Follow> follows, boolean isMore) {
        tipsDialog.cancel();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        // A first page (isMore false) replaces the list, and a load-more page is appended; a null
        // result on refresh leaves the list empty.
        if (!isMore) {
            dataList.clear();
        }
        if (follows != null) {
            dataList.addAll(follows);
        }

        ((FollowAdapter) adapter).notifyDataSetChanged();
    }

    @Override
    public void onFollowChanged() {
        tipsDialog.cancel();
        // Reloads the page at the current pageIndex with page size 25 so the changed follow state
        // appears.
        loadData(25, pageIndex);
    }
}

/*
 * Base for paged lists of promoted users at a level that each subclass supplies through getLevel,
 * backed by LevelUserPresenter. loadData passes that level, the search box text (null as the
 * default) and the paging values to the presenter. The presenter calls back showLevelUsers to
 * replace the list or appendLevelUsers to add a page. Item clicks and item actions do nothing.
 */
package g.a.a.a.h.friend;

import android.text.InputType;
import android.view.View;

import com.zx.core.code.entity.LevelUser;
import com.zx.core.code.fragment.BaseListFragment;

import app.base.BaseRecyclerAdapter;
import app.mvp.BasePresenter;
import app.frienduser.LevelUserPresenter;
import app.frienduser.LevelUserView;
import app.helper.AppHelper;

import java.util.List;

public abstract class FriendListFragment <RA extends BaseRecyclerAdapter> extends BaseListFragment implements LevelUserView {

    @Override
    public BasePresenter createPresenter() {

        return new LevelUserPresenter(this);
    }

    @Override
    public void initViews() {

        super.initViews();
        search_layout.setVisibility(View.VISIBLE);
        search_et.setHint("请输入用户ID查询");
        // The phone input type gives a numeric keypad for typing a user ID.
        search_et.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    //重写以将对应的等级用户参数传递给Presenter
    public abstract Integer getLevel();

    @Override
    public void appendLevelUsers(List<LevelUser> userList) {

        smartRefreshLayout.finishLoadMore();
        dataList.addAll(userList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLevelUsers(List<LevelUser> userList) {

        // Refresh result: it closes the progress dialog and replaces all rows.
        tipsDialog.cancel();
        smartRefreshLayout.finishRefresh();
        dataList.clear();
        dataList.addAll(userList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(int pageSize, int page) {

        ((LevelUserPresenter) presenter).loadLevelUsers(getLevel(), AppHelper.getEditTextValueOrDefault(search_et, null), pageSize, page);
    }

    @Override
    public CharSequence getTipsText() {
        // A null tip means no tip text is supplied.
        return null;
    }


    @Override
    public void onItemClick2(int position, Object data) {

    }

    @Override
    public void onItemAction(View v, String action, int position, Object data) {

    }
}

/*
 * Level-one friend list: supplies level 1 to the shared loader, along with its title and adapter,
 * and ignores the total-count callback.
 */
package g.a.a.a.h.friend;

import com.zx.core.code.adapter.AA_LevelFiendAdapter;

import app.base.BaseRecyclerAdapter;

public class LevelOneFriendFragment extends FriendListFragment {

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new AA_LevelFiendAdapter(getContext());
    }

    @Override
    public Integer getLevel() {
        return 1;
    }


    @Override
    public CharSequence getTitle() {
        return "一级推广好友";
    }

    @Override
    public void showTotalCount(int count) {
    }
}

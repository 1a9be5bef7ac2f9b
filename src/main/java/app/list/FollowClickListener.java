/*
 * Forwards a click on a follow row to the adapter's item event listener as a fixed action, with
 * the row position and Follow captured at construction.
 */
package app.list;

import android.view.View;

import app.base.BaseRecyclerAdapter;

import com.zx.core.code.adapter.FollowAdapter;
import com.zx.core.code.entity.Follow;

public class FollowClickListener implements View.OnClickListener {
    public final FollowAdapter adapter;
    public final int position;
    public final Follow follow;


    public FollowClickListener(FollowAdapter adapter, int position, Follow follow) {
        this.adapter = adapter;
        this.position = position;
        this.follow = follow;
    }

    @Override
    public void onClick(View v) {
        BaseRecyclerAdapter.ItemEventListener<Follow> stepListener = adapter.listener;
        // The adapter's listener may be unset, in which case the click is dropped.
        if (stepListener != null) {
            stepListener.onItemAction(v, "关注", position, follow);
        }
    }

}

/*
 * Finds the game fragment's views in the inflated layout and assigns them to its public fields;
 * unbind clears them again.
 */
package com.zx.core.code.fragment.reward;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysaro.android.zxlib.view.EmptyRecyclerView;
import com.yjhb.android.feibang.R;
import com.zx.core.code.view.RewardView;

public class AA_FragmentGameReward_ViewBinding implements Unbinder {

  public AA_FragmentGameReward target;

  public AA_FragmentGameReward_ViewBinding(AA_FragmentGameReward target, View source) {
    this.target = target;

    //确认布局中存在该视图
    Utils.findRequiredViewAsType(source, R.id.bottom_tv, "field 'bottomTv'", TextView.class);
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // mismatch surfaces at bind time.
    target.reward2 = Utils.findRequiredViewAsType(source, R.id.reward_2, "field 'reward2'", RewardView.class);
    target.reward3 = Utils.findRequiredViewAsType(source, R.id.reward_3, "field 'reward3'", RewardView.class);
    //确认布局中存在该视图
    Utils.findRequiredViewAsType(source, R.id.receive_tv, "field 'receiveTv'", TextView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTv'", TextView.class);
    target.emptyRecyclerView = Utils.findRequiredViewAsType(source, R.id.empty_recycler_view, "field 'emptyRecyclerView'", EmptyRecyclerView.class);
    target.activity_time_tv = Utils.findRequiredViewAsType(source, R.id.activity_time_tv, "field 'activity_time_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    AA_FragmentGameReward target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view references, so the fragment does not hold on to a
    // destroyed layout.
    target.reward2 = null;
    target.reward3 = null;
    target.emptyTv = null;
    target.emptyRecyclerView = null;
    target.activity_time_tv = null;
  }
}

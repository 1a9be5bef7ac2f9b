/*
 * Looks up the four views of a reward row holder from its item view when constructed, and nulls
 * them again in unbind, which may run only once.
 */
package com.zx.core.code.adapter.reward;
import com.yjhb.android.feibang.R;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GameRewardAdapter$Holder_ViewBinding implements Unbinder {
  public GameRewardAdapter.Holder target;

  public GameRewardAdapter$Holder_ViewBinding(GameRewardAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is missing or the view
    // has another type.
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.targetTv = Utils.findRequiredViewAsType(source, R.id.target_tv, "field 'targetTv'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.rewardTv = Utils.findRequiredViewAsType(source, R.id.reward_tv, "field 'rewardTv'", TextView.class);
  }

  @Override
  public void unbind() {
    GameRewardAdapter.Holder target = this.target;
    // A second unbind call lands here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numTv = null;
    target.targetTv = null;
    target.progressbar = null;
    target.rewardTv = null;
  }
}

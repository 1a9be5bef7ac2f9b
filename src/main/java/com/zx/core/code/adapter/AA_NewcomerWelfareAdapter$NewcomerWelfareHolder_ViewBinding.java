/*
 * Wires each view of a newcomer-welfare row into a NewcomerWelfareHolder by id, and clears those
 * fields on unbind. The constructor must run on the inflated row before binding, and unbind works
 * only once.
 */
package com.zx.core.code.adapter;

import com.yjhb.android.feibang.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AA_NewcomerWelfareAdapter$NewcomerWelfareHolder_ViewBinding implements Unbinder {
  public AA_NewcomerWelfareAdapter.NewcomerWelfareHolder target;

  /**
   * Each lookup searches source's subtree and throws, naming the field, if the id is missing or of
   * another type.
   */
  public AA_NewcomerWelfareAdapter$NewcomerWelfareHolder_ViewBinding(
      AA_NewcomerWelfareAdapter.NewcomerWelfareHolder target, View source) {
    this.target = target;

    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.getRedPack = Utils.findRequiredViewAsType(source, R.id.get_red_pack, "field 'getRedPack'", TextView.class);
    target.money_tv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'money_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    // The null check makes a second unbind throw; the local copy still lets this call clear all
    // five fields.
    AA_NewcomerWelfareAdapter.NewcomerWelfareHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numTv = null;
    target.titleTv = null;
    target.contentTv = null;
    target.getRedPack = null;
    target.money_tv = null;
  }
}

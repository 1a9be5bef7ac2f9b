/*
 * Binds the publish-step dialog's fifteen view fields from its inflated layout for
 * ButterKnife.bind, and nulls them again in unbind. Every lookup is required, so a missing id or a
 * view of the wrong type fails at bind time, with the quoted field name in the error. No click
 * listeners are attached here, because the dialog sets its own in its constructor.
 */
package com.zx.core.code.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yjhb.android.feibang.R;

public class AA_PublishStepDialog_ViewBinding implements Unbinder {
  public AA_PublishStepDialog target;

  public AA_PublishStepDialog_ViewBinding(AA_PublishStepDialog target, View source) {
    this.target = target;

    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.stepDire_et = Utils.findRequiredViewAsType(source, R.id.stepDire_et, "field 'stepDire_et'", EditText.class);
    target.stepDire_tv = Utils.findRequiredViewAsType(source, R.id.stepDire_tv, "field 'stepDire_tv'", TextView.class);
    target.text_layout = Utils.findRequiredViewAsType(source, R.id.text_layout, "field 'text_layout'", LinearLayout.class);
    target.text_tv = Utils.findRequiredViewAsType(source, R.id.text_tv, "field 'text_tv'", TextView.class);
    target.text_et = Utils.findRequiredViewAsType(source, R.id.text_et, "field 'text_et'", EditText.class);
    target.image_tv = Utils.findRequiredViewAsType(source, R.id.image_tv, "field 'image_tv'", TextView.class);
    target.image_iv = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'image_iv'", ImageView.class);
    target.image2_tv = Utils.findRequiredViewAsType(source, R.id.image2_tv, "field 'image2_tv'", TextView.class);
    target.image_layout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'image_layout'", LinearLayout.class);
    target.cancel_tv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
    target.submit_tv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submit_tv'", TextView.class);
    target.tips_tv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tips_tv'", TextView.class);
    // This view is bound as a plain View, which matches the field's declared type, so no type cast
    // is checked.
    target.qr_code_app_layout = Utils.findRequiredView(source, R.id.qr_code_app_layout, "field 'qr_code_app_layout'");
    target.qr_code_app_tv = Utils.findRequiredViewAsType(source, R.id.qr_code_app_tv, "field 'qr_code_app_tv'", TextView.class);
  }

  /**
   * Unbinding can happen only once. A second call finds target already null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    AA_PublishStepDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The link to the dialog is cleared first, so any later unbind fails fast instead of touching
    // the fields again.
    this.target = null;

    target.title_tv = null;
    target.stepDire_et = null;
    target.stepDire_tv = null;
    target.text_layout = null;
    target.text_tv = null;
    target.text_et = null;
    target.image_tv = null;
    target.image_iv = null;
    target.image2_tv = null;
    target.image_layout = null;
    target.cancel_tv = null;
    target.submit_tv = null;
    target.tips_tv = null;
    target.qr_code_app_layout = null;
    target.qr_code_app_tv = null;
  }
}

/*
 * Wires TaskCheckActivity's views and click actions from an inflated layout, and undoes that
 * wiring in unbind. The constructor looks up each required view and stores it on the activity. For
 * each clickable view it also keeps the view in a field here, so unbind can later detach its
 * listener. The pass button's action depends on the activity's current mode, the reject and report
 * buttons open dialogs whose listeners receive the activity, and the arrow buttons page the view
 * pager using the activity's position field. unbind may run only once; a second call throws.
 */
package com.zx.core.code.activity;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yjhb.android.feibang.R;
import com.zx.core.code.dialog.AA_ImageTextDialog;
import com.zx.core.code.mvp.ServiceApi;

import app.dialog2.ConfirmDialog;
import app.activity.callbacks.TaskCheckAcceptDialogListener;
import app.activity.callbacks.TaskCheckTipOffDialogListener;
import app.activity.callbacks.TaskCheckDialogListener;
import app.activity.callbacks.TaskCheckOptionCallback;
import task.submit.SubmitPresenter;
import task.submit.CountCallback;
import task.submit.SubmitView;
import app.base.net.FailureCallback;
import app.net.core.AppUtils;

public class TaskCheckActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null and checks that null to detect a repeated call.
   */
  public TaskCheckActivity target;

  /**
   * Views that carry click listeners are kept only so unbind can clear those listeners.
   */
  public View noBtnView;

  public View passBtnView;

  public View titleRightView;

  public View backView;

  public View rightView;

  public View leftView;

  public TaskCheckActivity_ViewBinding(final TaskCheckActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups fail when an id is absent from source, so the layout must contain
    // every id bound here.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.noBtn, "field 'noBtn' and method 'no_btn'");
    target.noBtn = Utils.castView(view, R.id.noBtn, "field 'noBtn'", Button.class);
    noBtnView = view;
    // The debouncing listener drops taps that arrive before the previous click has finished, so
    // rapid taps cannot open two dialogs at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AA_ImageTextDialog dialog = new AA_ImageTextDialog(target);
        dialog.titleTv.setText("不通过原因");
        // The listener is given both the activity and this particular dialog instance.
        dialog.setOnClickListener(new TaskCheckDialogListener(target, dialog));
        dialog.show();
      }
    });
    target.tipsBtn = Utils.findRequiredViewAsType(source, R.id.tipsBtn, "field 'tipsBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.passBtn, "field 'passBtn' and method 'pass_btn'");
    target.passBtn = Utils.castView(view, R.id.passBtn, "field 'passBtn'", Button.class);
    passBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A mode other than the three checked below makes the tap do nothing.
        TaskCheckActivity.Mode mode = target.mode;
        if (mode == TaskCheckActivity.Mode.NORMAL) {
          // Submit directly without a confirmation dialog
          SubmitPresenter presenter = (SubmitPresenter) target.presenter;
          // Reads the static result list at the activity's current position, so position must be a
          // valid index into checkResults when the button is tapped.
          String id = TaskCheckActivity.checkResults.get(target.position).getTaskOrder().getId();
          FailureCallback baseView = presenter.view;
          // The view and the service are checked separately: loading is shown only if a view is
          // attached, and the request is sent only if a service exists.
          if (baseView != null) {
            ((SubmitView) baseView).showLoading("请稍候..");
          }
          Object model = presenter.service;
          if (model != null) {
            // The request's result is handled by a CountCallback that holds the presenter.
            AppUtils.subscribe(((ServiceApi) model).succeedTheSameTask(id), new CountCallback(presenter));
          }
        } else if (mode == TaskCheckActivity.Mode.REVIEW) {
          ConfirmDialog dialog = new ConfirmDialog(target);
          dialog.titleTv.setText("提示");
          dialog.contentTv.setText("确认通过吗？");
          dialog.listener = new TaskCheckAcceptDialogListener(target, dialog);
          dialog.show();
        } else if (mode == TaskCheckActivity.Mode.FAIL_REVIEW) {
          ConfirmDialog dialog = new ConfirmDialog(target);
          dialog.contentTv.setText("确认重审通过吗？");
          dialog.contentTv.setGravity(Gravity.CENTER);
          dialog.titleTv.setText("提示");
          // In this mode the negative button is labelled as the confirm action and the positive
          // button as the "look again" action.
          dialog.negativeBtn.setText("确认");
          dialog.positiveBtn.setText("我再看看");
          dialog.listener = new TaskCheckOptionCallback(target, dialog);
          dialog.show();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'title_right_tv' and method 'title_right_tv'");
    target.title_right_tv = Utils.castView(view, R.id.title_right_tv, "field 'title_right_tv'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ConfirmDialog dialog = new ConfirmDialog(target);
        dialog.titleTv.setText("提示");
        // Highlights the second line of the warning in red
        SpannableStringBuilder builder = AppUtils.colorSpan("*若存在恶意举报，严重者将被封号\n确认举报？",
            17, 22, Color.RED);
        dialog.contentTv.setText(builder);
        dialog.contentTv.setGravity(Gravity.CENTER);
        dialog.negativeBtn.setText("确定");
        dialog.listener = new TaskCheckTipOffDialogListener(target, dialog);
        dialog.show();
      }
    });
    target.tips_tv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tips_tv'", TextView.class);
    // These three ids are resolved through the com.king.zxing R class, not the app's own R.
    view = Utils.findRequiredView(source, com.king.zxing.R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
    view = Utils.findRequiredView(source, com.king.zxing.R.id.right, "method 'right'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Paging forward is left entirely to the activity's right method.
        target.right();
      }
    });
    view = Utils.findRequiredView(source, com.king.zxing.R.id.left, "method 'left'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        int position = target.position;
        // At position 0 the tap is ignored. Otherwise position is decremented first (for example 3
        // becomes 2), and the pager then scrolls to it with animation, so the stored position and
        // the visible page stay in step.
        if (position > 0) {
          target.viewpager.setCurrentItem(target.position = position - 1, true);
        }
      }
    });
  }

  @Override
  public void unbind() {
    TaskCheckActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views.
    target.viewpager = null;
    target.noBtn = null;
    target.tipsBtn = null;
    target.passBtn = null;
    target.title_right_tv = null;
    target.tips_tv = null;

    // Each listener captures target, so removing it also drops the view's reference to the
    // activity.
    noBtnView.setOnClickListener(null);
    noBtnView = null;
    passBtnView.setOnClickListener(null);
    passBtnView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}

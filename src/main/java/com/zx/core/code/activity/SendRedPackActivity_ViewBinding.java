/*
 * Binds the views of a red-pack sending screen into SendRedPackActivity fields and attaches
 * debounced click handlers. These handlers validate and submit a red pack, open its details, focus
 * an input field with the keyboard shown, or close the screen. The constructor looks up each
 * required view in the source view and stores it on the target or in this binding. Handlers read
 * the target's fields only when clicked. unbind drops these references and listeners, and a second
 * call throws because the activity reference is already cleared.
 */
package com.zx.core.code.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.king.zxing.R;
import com.zx.core.code.entity.RedPackDetails;
import com.zx.core.code.mvp.ServiceApi;

import app.redpack3.RedPackCallback;
import app.redpack3.RedPackPresenter;
import app.redpack3.RedPackView;
import app.helper.AppHelper;
import app.base.net.FailureCallback;
import app.net.core.AppUtils;

import java.math.BigDecimal;

public class SendRedPackActivity_ViewBinding implements Unbinder {
   /**
    * Bound activity; it is set to null by unbind, which is how a repeated unbind is detected.
    */
   public SendRedPackActivity activity;

   /**
    * The clickable views are kept here only so unbind can detach their listeners.
    */
   public View buttonView;
   public View lookOverView;
   public View moneyLayoutView;
   public View backView;
   public View countLayoutView;

   public SendRedPackActivity_ViewBinding(final SendRedPackActivity target, View source) {
      this.activity = target;
      target.moneyEt = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.money_et, "field 'moneyEt'", EditText.class);
      target.blessingEt = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.blessing_et, "field 'blessingEt'", EditText.class);
      target.moneyTv = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.money_tv, "field 'moneyTv'", TextView.class);
      View view = Utils.findRequiredView(source, com.yjhb.android.feibang.R.id.button_tv, "field 'buttonTv' and method 'button_tv'");
      Utils.castView(view, com.yjhb.android.feibang.R.id.button_tv, "field 'buttonTv'", TextView.class);
      this.buttonView = view;
      // The handler reads target.countEt only when clicked, so countEt being bound further down in
      // this constructor is enough.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            // Empty fields fall back to defaults: an empty amount becomes 0.00 and fails the
            // minimum check, and an empty count becomes 0 and fails the count check.
            BigDecimal money = new BigDecimal(AppHelper.getEditTextValueOrDefault(target.moneyEt, "0.00"));
            int count = Integer.parseInt(AppHelper.getEditTextValueOrDefault(target.countEt, "0"));
            // BigDecimal.compareTo ignores scale, so 0.010 passes like 0.01, while 0.009 shows the
            // minimum-amount toast.
            if (money.compareTo(new BigDecimal("0.01")) < 0) {
               AppUtils.showInfoToastBottom("红包金额最低0.01元哦");
            } else if (count < 10) {
               AppUtils.showInfoToastBottom("红包个数最少10个哦");
            } else {
               RedPackPresenter presenter = (RedPackPresenter) target.presenter;
               // An empty blessing field is replaced by a default greeting before sending.
               String blessing = AppHelper.getEditTextValueOrDefault(target.blessingEt, "大吉大利，恭喜发财");
               String taskId = target.taskId;
               FailureCallback presenterView = presenter.view;
               // When a view is attached to the presenter, release() is called on it before the
               // request is subscribed.
               if (presenterView != null) {
                  ((RedPackView) presenterView).release();
               }
               // The request carries the blessing, the activity's taskId, the amount and the
               // count, and its result goes to a RedPackCallback that holds the presenter.
               AppUtils.subscribe(((ServiceApi) presenter.api).sendRedPack(blessing, taskId, money, count), new RedPackCallback(presenter));
            }
         }
      });
      target.countEt = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.count_et, "field 'countEt'", EditText.class);
      view = Utils.findRequiredView(source, com.yjhb.android.feibang.R.id.lookOver_tv, "field 'lookOver_tv' and method 'lookOver_tv'");
      target.lookOver_tv = Utils.castView(view, com.yjhb.android.feibang.R.id.lookOver_tv, "field 'lookOver_tv'", TextView.class);
      this.lookOverView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            // The activity's current redPackDetails is read at click time and passed to
            // RedPackDetailActivity as the "redPackDetails" extra.
            Context context = target.getActivity();
            RedPackDetails details = target.redPackDetails;
            Intent intent = new Intent(context, RedPackDetailActivity.class);
            intent.putExtra("redPackDetails", details);
            context.startActivity(intent);
         }
      });
      target.count_title_tv = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.count_title_tv, "field 'count_title_tv'", TextView.class);
      view = Utils.findRequiredView(source, com.yjhb.android.feibang.R.id.money_layout, "field 'money_layout' and method 'money_layout'");
      target.money_layout = view;
      this.moneyLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            EditText moneyEt = target.moneyEt;
            // The field is made focusable before requestFocus, because requestFocus has no effect
            // on a view that cannot take focus. Then the keyboard is shown for it.
            moneyEt.setFocusable(true);
            moneyEt.setFocusableInTouchMode(true);
            moneyEt.requestFocus();
            AppUtils.showKeyboard(moneyEt, target);
         }
      });
      // This id comes from the imported com.king.zxing R class, unlike the other ids, which use
      // the fully qualified R class.
      view = Utils.findRequiredView(source, R.id.back, "method 'back'");
      this.backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.finish();
         }
      });
      view = Utils.findRequiredView(source, com.yjhb.android.feibang.R.id.count_layout, "method 'count_layout'");
      this.countLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            EditText countEt = target.countEt;
            // This follows the same focus-then-keyboard sequence as the amount layout, but for the
            // count field.
            countEt.setFocusable(true);
            countEt.setFocusableInTouchMode(true);
            countEt.requestFocus();
            AppUtils.showKeyboard(countEt, target);
         }
      });
   }

   @Override
   public void unbind() {
      SendRedPackActivity target = this.activity;
      // A second call to unbind finds the activity reference null and throws
      // IllegalStateException.
      if (target != null) {
         this.activity = null;
         target.moneyEt = null;
         target.blessingEt = null;
         target.moneyTv = null;
         target.countEt = null;
         target.lookOver_tv = null;
         target.count_title_tv = null;
         target.money_layout = null;
         // Detaching listeners matters because each anonymous handler captures the target activity
         // and would otherwise keep it reachable through its view.
         this.buttonView.setOnClickListener(null);
         this.buttonView = null;
         this.lookOverView.setOnClickListener(null);
         this.lookOverView = null;
         this.moneyLayoutView.setOnClickListener(null);
         this.moneyLayoutView = null;
         this.backView.setOnClickListener(null);
         this.backView = null;
         this.countLayoutView.setOnClickListener(null);
         this.countLayoutView = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}

/*
 * A dialog where the user enters a number of pin hours and sees a live cost breakdown. Hours up to
 * the user's coupon count are covered by the package, and any extra hours are charged from the
 * reward balance at the discount's fee and rate. show() does not display the dialog at once: it
 * shows a loading dialog and asks DiscountManager to load the discount through a
 * DiscountResultHandler, and the dialog appears later through callSuperShow. Close and confirm are
 * reported to onClickListener as codes 1 and 2.
 */
package com.zx.core.code.dialog;

import com.yjhb.android.feibang.R;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yjhb.android.feibang.App;
import com.zx.core.code.v2.entity.Discount;

import app.dialog2.DiscountResultHandler;
import app.dialog2.ToppingRuleClickListener;
import app.helper.AppHelper;
import app.text.SimpleTextWatcher;
import app.oaid.DiscountManager;
import app.feedback.presenter.SystemConfigPresenter2;
import app.base.BaseDialog;
import app.net.core.AppUtils;
import app.widget.dialog.LoadingDialog2;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AA_MainPageToppingDialog extends BaseDialog {

    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.input_et)
    public EditText input_et;
    @BindView(R.id.consumeMoney_tv)
    public TextView consumeMoney_tv;
    @BindView(R.id.rule_tv)
    public HtmlTextView rule_tv;
    @BindView(R.id.time_tv)
    public TextView time_tv;
    @BindView(R.id.link_tv)
    public TextView link_tv;


    public SystemConfigPresenter2 selectedMedia;

    /**
     * Holds the fee and rate used in the text watcher. It is set from outside this class and must
     * be non-null before the user types more hours than the coupon count.
     */
    public Discount discount;

    /**
     * The loading dialog is created in the constructor so show() can display it while the discount
     * loads.
     */
    public LoadingDialog2 helper;


    public AA_MainPageToppingDialog(Activity activity) {
        super(activity);
        helper = AppUtils.createLoadingDialog(activity);
    }

    // Lets the discount callback show the dialog once the data is loaded
    public static void callSuperShow(AA_MainPageToppingDialog dialog) {
        dialog.superShow();
    }

    /**
     * Both buttons share this method and are told apart by view id. If no listener is set, the
     * clicks do nothing.
     */
    @OnClick({R.id.close_iv, R.id.confirm_tv})
    public void click(View view) {
        if (onClickListener != null) {
            if (view.getId() == R.id.close_iv) {
                onClickListener.onClick(this, 1);
            } else if (view.getId() == R.id.confirm_tv) {
                onClickListener.onClick(this, 2);
            }
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_aa__main_page_topping;
    }

    @Override
    public void init() {
        // The coupon count is read once, so the watcher compares against this value even if the
        // user info changes later.
        int couponNum = App.userInfo.getCouponNum();
        time_tv.setText(App.userInfo.getCouponNum() + "小时");
        link_tv.setPaintFlags(link_tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        link_tv.setOnClickListener(new ToppingRuleClickListener(this));
        input_et.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s == null)
                    return;
                // Changing the Editable inside afterTextChanged triggers the watcher again, so
                // each edit below runs a further pass. Five digits at most keeps parseInt within
                // int range.
                if (s.length() > 5) {
                    s.delete(5, s.length());
                }
                // Each pass removes one leading zero, so "007" becomes "07" and then "7" across
                // the re-entrant calls.
                if (s.length() >= 1 && s.subSequence(0, 1).toString().equals("0")) {
                    s.delete(0, 1);
                }
                // Only digits are parsed, so stray characters in the field do not reach parseInt.
                String numStr = s.toString().replaceAll("[^0-9]", "");
                if (TextUtils.isEmpty(numStr)) {
                    consumeMoney_tv.setVisibility(View.GONE);
                } else {
                    consumeMoney_tv.setVisibility(View.VISIBLE);
                    int num = Integer.parseInt(numStr);
                    if (num > couponNum) {
                        // Example: couponNum 10, num 15, topFees 2.0 and topDiscount 0.8 give
                        // money 2.0 × 5 = 10.0, and 10.0 × 0.8 = 8.0 is truncated to 8.00. DOWN
                        // truncates, so 7.999 becomes 7.99.
                        double money = discount.getTopFees() * (num - couponNum);
                        BigDecimal bigDecimal = BigDecimal.valueOf(discount.getTopDiscount() * money).setScale(2, RoundingMode.DOWN);
                        BigDecimal decimal = AppHelper.normalizeDecimal(bigDecimal);
                        CharSequence spanned = AppUtils.applyForegroundColorToKeywords("置顶包消耗" + couponNum
                                        + "小时+消费悬赏余额"
                                        + decimal + "元"
                                , Color.parseColor("#FF3E29")
                                , couponNum + "小时"
                                , decimal + "元");
                        consumeMoney_tv.setText(spanned);
                    } else {
                        // When the input is within the coupon count, only package hours are used
                        // and no balance charge is shown.
                        CharSequence spanned = AppUtils.applyForegroundColorToKeywords("置顶包消耗" + num + "小时", Color.parseColor("#FF3E29"), num + "小时");
                        consumeMoney_tv.setText(spanned);
                    }
                }
            }
        });
    }

    /**
     * Returns null when the field is empty or its text does not parse, for example "1a", since the
     * watcher does not strip non-digits from the field itself.
     */
    public Integer getInputNumber() {
        Integer result;
        try {
            if (AppHelper.isEditTextEmpty(input_et))
                return null;

            result = Integer.parseInt(input_et.getText().toString());
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    @Override
    public void show() {
        // The loading dialog covers the wait. The dialog itself is shown only when the handler
        // calls callSuperShow.
        helper.show();
        DiscountManager.INSTANCE.loadDiscount(new DiscountResultHandler(this));
    }

    /**
     * Kept private, so the static callSuperShow is the only way outside code can reach the real
     * show.
     */
    private void superShow() {
        super.show();
    }
}

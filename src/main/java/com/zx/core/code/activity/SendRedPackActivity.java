/*
 * Lets the user set up a red packet for a task: an amount per packet and a packet count, with the
 * total shown as amount times count rounded up to two decimals. onInitUI reads taskId from the
 * intent, and onInitData needs it to query the existing packet and, through a second presenter,
 * its history items. refresh rebuilds the form from those two results. If a packet already exists,
 * the amount is locked unless the history count equals its maximum stock. onSuccess means the
 * packet was sent, and the screen closes.
 */
package com.zx.core.code.activity;

import com.yjhb.android.feibang.R;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zx.core.code.entity.RedPackDetails;
import com.zx.core.code.entity.RedPackItem;
import com.zx.core.code.mvp.ServiceApi;

import app.redpack3.RedPackDetailsCallback;
import app.redpack3.RedPackPresenter;
import app.redpack3.RedPackView;
import app.helper.AppHelper;
import app.text.SimpleTextWatcher;
import app.base.net.FailureCallback;
import app.base.net.NetworkApi;
import app.base.net.ResultCallback;
import app.net.core.AppUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SendRedPackActivity extends BaseActivity implements RedPackView {
    @BindView(R.id.blessing_et)
    public EditText blessingEt;//红包文案输入框
    @BindView(R.id.money_et)
    public EditText moneyEt;//单个红包金额输入框
    @BindView(R.id.money_tv)
    public TextView moneyTv;//总金额
    @BindView(R.id.count_et)
    public EditText countEt;//红包个数输入框
    public String taskId;
    /**
     * Null until the query returns; a null value or a null id means no packet exists yet for the
     * task.
     */
    public RedPackDetails redPackDetails;
    @BindView(R.id.lookOver_tv)
    public TextView lookOver_tv;//已发送，查看红包
    @BindView(R.id.count_title_tv)
    public TextView count_title_tv;
    @BindView(R.id.money_layout)
    public View money_layout;
    /**
     * A different presenter class from the one createPresenter builds; it only loads history
     * items.
     */
    public app.redpack.RedPackPresenter taskLoader;
    /**
     * Compared with the packet's maximum stock in refresh.
     */
    public List<RedPackItem> redPackItems = new ArrayList<>();

    @Override
    public void showRedPackDetails(RedPackDetails details) {
        loadingDialog.cancel();
        redPackDetails = details;
        refresh();
    }

    /**
     * Empty fields count as "0". For example, an amount of "1.5" and a count of "3" gives 4.5,
     * shown as "4.50". ROUND_UP rounds away from zero.
     */
    public final void updateTotalMoney() {
        BigDecimal b1 = new BigDecimal(AppHelper.getEditTextValueOrDefault(moneyEt, "0"));
        moneyTv.setText(b1.multiply(new BigDecimal(AppHelper.getEditTextValueOrDefault(countEt, "0"))).setScale(2, BigDecimal.ROUND_UP).toString());
    }

    @Override
    public NetworkApi createPresenter() {
        return new RedPackPresenter(this);
    }

    /**
     * Called through the presenter's view before the query starts, so the loading dialog appears
     * first.
     */
    @Override
    public void release() {
        loadingDialog.show();
    }

    @Override
    public void onFailure(int code, String errorMsg) {
        loadingDialog.cancel();
        // Code -1 is not shown to the user; every failure still refreshes the form.
        if (code != -1)
            AppUtils.showInfoToastBottom(errorMsg);
        refresh();
    }

    @Override
    public void onInitData() {
        // The presenter's view is this activity, so release() shows the dialog before
        // queryRedPacket is sent.
        RedPackPresenter redPackPresenter = (RedPackPresenter) this.presenter;
        FailureCallback presenterView = redPackPresenter.view;
        if (presenterView != null) {
            ((RedPackView) presenterView).release();
        }
        AppUtils.subscribe(((ServiceApi) redPackPresenter.api).queryRedPacket(taskId), new RedPackDetailsCallback(redPackPresenter));
        taskLoader = new app.redpack.RedPackPresenter(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // Replaces the items rather than appending, then refreshes. Failures from this
                // loader are ignored.
                List<RedPackItem> list = (List<RedPackItem>) data;
                redPackItems.clear();
                redPackItems.addAll(list);
                refresh();
            }

            @Override
            public void release() {

            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
        taskLoader.loadRedPackHistory(taskId);
    }

    @Override
    public void onInitUI() {
        taskId = getIntent().getStringExtra("taskId");
        // Without an id, nothing can be queried, so the screen shows a toast and closes.
        if (null == taskId) {
            AppUtils.showInfoToastBottom("任务ID异常");
            finish();
        }
    }

    @Override
    public void onRegEvent() {
        moneyEt.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field shows "0.00" directly and skips updateTotalMoney.
                if (s == null || s.length() < 1) {
                    moneyTv.setText("0.00");
                    return;
                }
                // Editing the Editable here fires this watcher again, so each step is checked
                // again on the shortened text. A leading "." is removed, for example ".5" becomes
                // "5".
                if (s.charAt(0) == '.')
                    s.delete(0, 1);
                if (s.length() < 1) {
                    moneyTv.setText("0.00");
                    return;
                }
                // "00" becomes "0". Later, anything past four characters is cut, so "12.345"
                // becomes "12.3".
                if (s.length() > 1 && s.charAt(0) == '0' && s.charAt(1) == '0')
                    s.delete(1, 2);
                if (s.length() > 4)
                    s.delete(4, s.length());
                updateTotalMoney();
            }
        });
        countEt.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Dots are stripped so the count stays whole. setText fires this watcher again
                // with the clean text, and the cursor is moved to the end.
                if (s != null && s.toString().contains(".")) {
                    String temp = s.toString().replace(".", "");
                    countEt.setText(temp);
                    countEt.setSelection(temp.length());
                }
                updateTotalMoney();
            }
        });
    }

    @Override
    public void onSuccess(Object ckeys) {
        loadingDialog.cancel();
        AppUtils.showDoneToastBottom("红包已发出");
        finish();
    }

    /**
     * Rebuilds the form from redPackDetails and redPackItems; it is called after either result
     * arrives and after failures.
     */
    @Override
    public void refresh() {
        super.refresh();
        if (null != redPackDetails && null != redPackDetails.getId()) {
            // An existing packet fixes the amount and shows the link to view it.
            moneyEt.setText(AppHelper.normalizeDecimal(redPackDetails.getPrice()).toString());
            count_title_tv.setText("增加红包");
            money_layout.setEnabled(false);
            moneyEt.setEnabled(false);
            lookOver_tv.setVisibility(View.VISIBLE);
            // For example, if the maximum stock is 10 and 10 history items exist, the amount
            // becomes editable again and the link is hidden.
            if (redPackItems.size() == redPackDetails.getMaxStock()) {
                money_layout.setEnabled(true);
                moneyEt.setEnabled(true);
                lookOver_tv.setVisibility(View.GONE);
            }
        } else {
            lookOver_tv.setVisibility(View.GONE);
            count_title_tv.setText("红包个数");
            moneyEt.setEnabled(true);
            money_layout.setEnabled(true);
        }
        // Recomputes the total after the amount may have been replaced above.
        updateTotalMoney();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_send_red_pack;
    }

}

/*
 * Binds AA_ChatFragment's views by id and wires their clicks through debounced listeners. The
 * contact button opens ContactUSActivity, the right title text either starts a service rating
 * check or opens a user report, and the back view finishes the host activity. unbind detaches
 * every listener and clears the fragment's fields, and it may run only once.
 */
package com.zx.core.code.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yjhb.android.feibang.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.yjhb.android.feibang.App;
import com.zx.core.code.activity.ContactUSActivity;
import com.zx.core.code.v2.activity.ReportUserActivity;

import app.hall.ui.ChatInvoker;
import app.hall.ui.RatingCheckCallback;
import app.net.core.AppUtils;

public class AA_ChatFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, so a second unbind finds it null and throws.
     */
    public AA_ChatFragment target;

    /**
     * Kept so that unbind can detach the listener from each clicked view.
     */
    public View view2131296683;
    public View view2131298143;
    public View backView;

    public AA_ChatFragment_ViewBinding(final AA_ChatFragment target, View source) {
        this.target = target;

        View view;
        target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'mChatLayout'", ChatLayout.class);
        view = Utils.findRequiredView(source, R.id.customerService_tv, "field 'customerService_tv' and method 'onCustomerService'");
        target.customerService_tv = Utils.castView(view, R.id.customerService_tv, "field 'customerService_tv'", TextView.class);
        view2131296683 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                AppUtils.startActivityOfClass(target.getActivity(), ContactUSActivity.class);
            }
        });
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'title_right_tv' and method 'onRight'");
        target.title_right_tv = Utils.castView(view, R.id.title_right_tv, "field 'title_right_tv'", TextView.class);
        view2131298143 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // One view serves two roles, chosen by isCustomerService from initData: a rating
                // lookup behind a progress dialog, or a report of the peer. The rating path relies
                // on progressDialog and evaluateManager from initViews, and on App.userInfo being
                // set.
                if (target.isCustomerService) {
                    target.progressDialog.show();
                    target.evaluateManager.invokeService("getNewestEvaluate", new Class[]{String.class, String.class}, new Object[]{"CUSTOMER_SERVICE", App.userInfo.getId()}, new RatingCheckCallback(target), new ChatInvoker(target));
                } else {
                    Intent intent = new Intent(target.context, ReportUserActivity.class);
                    intent.putExtra("userId", target.chatInfo.getId());
                    target.startActivity(intent);
                }
            }
        });
        target.tips_tv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tips_tv'", TextView.class);

        // The back id comes from the com.king.zxing resources, so the layout must contain it or
        // findRequiredView throws.
        view = Utils.findRequiredView(source, com.king.zxing.R.id.back, "method 'onBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getActivity().finish();
            }
        });
    }

    @Override
    public void unbind() {
        AA_ChatFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The listeners capture target, so detaching them before nulling the fields leaves the
        // views holding no reference to the fragment.
        view2131296683.setOnClickListener(null);
        view2131296683 = null;
        view2131298143.setOnClickListener(null);
        view2131298143 = null;
        backView.setOnClickListener(null);
        backView = null;

        target.mChatLayout = null;
        target.customerService_tv = null;
        target.title_tv = null;
        target.title_right_tv = null;
        target.tips_tv = null;
    }
}

/*
 * Click action from the withdrawal screen that opens the real-name binding screen. The clicked
 * view is not read, and Unit.INSTANCE is returned as the Kotlin function result.
 */
package app.activity.callbacks;

import android.view.View;

import com.zx.core.code.activity.WithdrawalActivity;
import com.zx.core.code.v2.activity.V2BindRealNameActivity;

import app.net.core.AppUtils;

/**
 * 描述：绑定实名点击
 */
public final class WithdrawalRealNameAction implements kotlin.jvm.functions.Function1<View, kotlin.Unit> {
    public final WithdrawalActivity activity;

    public WithdrawalRealNameAction(WithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final kotlin.Unit invoke(View view) {
        AppUtils.startActivityOfClass(activity, V2BindRealNameActivity.class);
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Reads two protocol switches from a JSON result into the withdrawal activity. When either switch
 * is on, it refreshes the protocol state from the check box and requests the flexible config.
 * OrderRawCallback routes the reply to WithdrawalProtocolCallback, which shows the agreement text.
 */
package app.activity.callbacks;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.activity.WithdrawalActivity;
import com.zx.core.code.mvp.ServiceApi;

import java.util.Objects;

import app.net.core.AppUtils;
import app.order.OrderPresenter;
import app.order.OrderRawCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WithdrawalFlexibleConfigHandler implements Function1<JSONObject, Unit> {
    public final WithdrawalActivity activity;

    public WithdrawalFlexibleConfigHandler(WithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke(JSONObject result) {
        WithdrawalActivity withdrawalActivity = activity;
        Objects.requireNonNull(withdrawalActivity);
        // getBooleanValue gives false for a missing key, but a null result throws here.
        withdrawalActivity.zfbProtocolRequired = result.getBooleanValue("flexibleWorkerSwitch");
        withdrawalActivity.wxProtocolRequired = result.getBooleanValue("flexibleWorkerWechatSwitch");
        // With both switches off nothing more runs, so the protocol row keeps its earlier
        // visibility.
        if (withdrawalActivity.zfbProtocolRequired || withdrawalActivity.wxProtocolRequired) {
            // check_iv's selected state is passed so the protocol state matches the box before the
            // request is sent.
            withdrawalActivity.updateProtocolState(withdrawalActivity.check_iv.isSelected());
            OrderPresenter presenter = (OrderPresenter) withdrawalActivity.presenter;
            WithdrawalProtocolCallback callback = new WithdrawalProtocolCallback(withdrawalActivity);
            AppUtils.request(((ServiceApi) presenter.api).getFlexibleConfig(), new OrderRawCallback(presenter, callback));
        }
        return Unit.INSTANCE;
    }
}

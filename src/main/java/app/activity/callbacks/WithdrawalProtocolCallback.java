/*
 * Builds the withdrawal screen's agreement sentence from a JSON title and url. The title is
 * appended to a fixed prefix, made clickable through WithdrawalShareTextListener and colored. The
 * result is set on protocol_tv, and the protocol row is then shown.
 */
package app.activity.callbacks;

import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.activity.WithdrawalActivity;

import java.util.Objects;

import app.net.callback.ResultCallback;
import app.net.core.AppUtils;
import app.util.TextHelper;

public final class WithdrawalProtocolCallback implements ResultCallback {
    public final WithdrawalActivity activity;

    public WithdrawalProtocolCallback(WithdrawalActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onResult(Object data) {
        WithdrawalActivity withdrawalActivity = activity;
        JSONObject result = (JSONObject) data;
        Objects.requireNonNull(withdrawalActivity);
        String keyword = result.getString("title");
        String url = result.getString("url");
        // If either field is missing, nothing changes and the row keeps its earlier visibility.
        if (keyword != null && url != null) {
            // The click span is applied first and the color second, both matched on the title
            // text. A title of "协议" yields "我已详细阅读并同意协议" with "协议" clickable.
            CharSequence sequence = AppUtils.applyForegroundColorToKeywords(
                    AppUtils.applyClickToKeywords(TextHelper.builderConcat("我已详细阅读并同意", keyword).toString(),
                            new WithdrawalShareTextListener(withdrawalActivity, url, keyword), keyword),
                    Color.parseColor("#48B1F1"), keyword);
            // LinkMovementMethod lets the click spans respond to taps in the TextView.
            withdrawalActivity.protocol_tv.setMovementMethod(LinkMovementMethod.getInstance());
            withdrawalActivity.protocol_tv.setText(sequence);
            withdrawalActivity.protocol.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Drives the verification-code button of the bind-phone screen through a 60-second countdown: each
 * emitted tick rewrites the label, and completion re-enables the button with its original text.
 */
package app.activity.callbacks;

import com.zx.core.code.activity.BindPhoneActivity;

import app.util.TextHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class GetCodeCountdownObserver implements Observer {

    public final BindPhoneActivity activity;

    public GetCodeCountdownObserver(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Stored on the activity, which then holds the handle needed to dispose of the countdown.
        activity.disposable = d;
    }

    @Override
    public void onNext(Object data) {
        final Long aLong = (Long)data;
        // The label is 60 minus the tick value, so tick 0 shows "60s后重新获取" and tick 59 shows
        // "1s后重新获取"; a value that is not a Long throws ClassCastException.
        activity.getcode_tv.setText(TextHelper.stringToBuilder("").append(60L - aLong).append("s后重新获取").toString());
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {
        activity.getcode_tv.setEnabled(true);
        activity.getcode_tv.setText("获取验证码");
    }
}

/*
 * Drives the code button text of LogoutCodeActivity from a stream of Long ticks. onSubscribe
 * stores the Disposable on the activity, each tick shows the remaining seconds, and completion
 * re-enables the button with its first label.
 */
package app.logout;

import com.zx.core.code.v2.activity.LogoutCodeActivity;

import app.util.TextHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LogoutCountdownObserver implements Observer {
    public final LogoutCodeActivity activity;
    @Override
    public void onComplete() {
        activity.getcode_tv.setEnabled(true);
        activity.getcode_tv.setText("获取验证码");
    }

    @Override
    public void onNext(Object o) {
        Long t = (Long) o;
        // Remaining time is 60 minus the tick: tick 0 shows 60s, tick 59 shows 1s. A non-Long item
        // throws ClassCastException.
        activity.getcode_tv.setText(TextHelper.stringToBuilder("").append(60 - t).append("s后重新获取").toString());
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.disposable = d;
    }

    @Override
    public void onError(Throwable e) {
    }

    public LogoutCountdownObserver(LogoutCodeActivity activity) {
        this.activity = activity;
    }
}

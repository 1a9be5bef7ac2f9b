/*
 * RxJava observer that runs the countdown on the phone-login code button. It stores its
 * subscription on the activity, rewrites the button text with the seconds left on each tick, and
 * re-enables the button with its original label when the stream completes.
 */
package app.activity.callbacks;

import com.zx.core.code.activity.PhoneLoginActivity;

import app.util.TextHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PhoneCountdownObserver implements Observer<Object> {
    public final PhoneLoginActivity activity;

    public PhoneCountdownObserver(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.timerDisposable = d;
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
        activity.getcode_tv.setEnabled(true);
        activity.getcode_tv.setText("获取验证码");
    }

    @Override
    public void onNext(Object aLong) {
        // Each tick must be a Long; for example, a tick of 15 shows 60 - 15 = 45 seconds left.
        long second = ((Long) aLong).longValue();
        // 修改界面显示
        StringBuilder buffer = TextHelper.stringToBuilder("");
        buffer.append(60L - second).append("s后重新获取");
        activity.getcode_tv.setText(buffer.toString());
    }
}

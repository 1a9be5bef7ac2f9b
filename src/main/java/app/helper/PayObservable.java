/*
 * Runs an Alipay PayTask for the order payload when subscribed and emits the result map from payV2
 * as a single item.
 */
package app.helper;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Map;

public final class PayObservable implements ObservableOnSubscribe<Map<String, String>> {
    public final Activity activity;
    public final String payload;

    public PayObservable(Activity activity, String payload) {
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public void subscribe(ObservableEmitter<Map<String, String>> emitter) throws Exception {
        // payV2 blocks until payment ends, so subscribe on a background thread; true asks the SDK
        // to show its loading indicator.
        PayTask task = new PayTask(activity);
        emitter.onNext(task.payV2(payload, true));
    }

}

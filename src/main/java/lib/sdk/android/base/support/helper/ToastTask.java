package lib.sdk.android.base.support.helper;

import android.content.Context;
import android.widget.Toast;

/**
 * 在主线程弹出一条短提示
 */
public class ToastTask implements Runnable {
    public final Context context;
    public final String msg;

    public ToastTask(Context context, String msg) {
        this.context = context;
        this.msg = msg;
    }

    @Override
    public void run() {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}

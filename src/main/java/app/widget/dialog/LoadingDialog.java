package app.widget.dialog;

import android.content.Context;

/** The plain loading dialog ("加载中..."); the same dialog as {@link LoadingDialog2}. */
public class LoadingDialog extends LoadingDialog2 {
    public LoadingDialog(Context context) {
        super(context);
    }
}

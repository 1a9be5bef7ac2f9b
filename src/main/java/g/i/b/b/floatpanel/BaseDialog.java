package g.i.b.b.floatpanel;

import android.app.Activity;
import android.app.Dialog;

import sdk.tasks.helper.R;

public class BaseDialog extends Dialog {

    public Activity activity;

    public BaseDialog(Activity activity) {
        super(activity, R.style.dyDialogStyle);
        this.activity = activity;
        setCanceledOnTouchOutside(false);
    }
}

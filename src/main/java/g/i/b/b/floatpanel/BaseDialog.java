/*
 * Dialog base that uses the dyDialogStyle theme, keeps its owning activity public, and does not
 * close when the user touches outside it.
 */
package g.i.b.b.floatpanel;

import android.app.Activity;
import android.app.Dialog;

import com.yjhb.android.feibang.R;

public class BaseDialog extends Dialog {

    public Activity activity;

    public BaseDialog(Activity activity) {
        super(activity, R.style.dyDialogStyle);
        this.activity = activity;
        setCanceledOnTouchOutside(false);
    }
}

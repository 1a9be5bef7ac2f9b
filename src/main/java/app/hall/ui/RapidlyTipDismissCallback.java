/*
 * Dismisses the rapid-check tip dialog on any option and writes false under SP_RAPIDLY_CHECK_TIPS
 * in shared preferences; the fragment argument is not stored.
 */
package app.hall.ui;

import com.sysaro.android.zxlib.base.BaseApplication;
import com.zx.core.code.fragment.HomeFragment;

import app.dialog2.ConfirmDialog;
import app.net.core.AppUtils;

public class RapidlyTipDismissCallback implements ConfirmDialog.OptionSelectListener {

    public final ConfirmDialog b;//dialog对象
    public RapidlyTipDismissCallback(HomeFragment f,ConfirmDialog dialog){this.b=dialog;}

    public void onOptionSelected(int optionIndex) {
        //弹框消失
        this.b.dismiss();

        // The application context keeps this write independent of whether the fragment is still
        // attached.
        AppUtils.putSharedPreference(BaseApplication.appContext, "SP_RAPIDLY_CHECK_TIPS", Boolean.FALSE);
    }
}

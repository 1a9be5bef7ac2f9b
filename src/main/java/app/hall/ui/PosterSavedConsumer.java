/*
 * Reports the result of a poster save: a non-empty path string is passed to the media scanner with
 * the fragment's context and shown in a toast, otherwise a failure toast appears.
 */
package app.hall.ui;

import com.zx.core.code.fragment.AA_PostersFragment;

import app.helper.AppHelper;
import app.net.core.AppUtils;

import io.reactivex.functions.Consumer;

import java.io.File;

public class PosterSavedConsumer implements Consumer {
    public final AA_PostersFragment fragment;

    public PosterSavedConsumer(AA_PostersFragment aa_postersfragment) {
        super();
        this.fragment = aa_postersfragment;
    }

    @Override
    public void accept(Object path) throws Exception {
        // A non-String value makes this cast throw ClassCastException.
        String f2 = (String) path;
        AA_PostersFragment aa_postersfragment = this.fragment;
        // Null and empty strings both take the failure branch.
        if (f2 != null && !f2.isEmpty()) {
            AppHelper.scanMediaFile(aa_postersfragment.context, new File(f2));
            AppUtils.showInfoToastBottom("已保存:" + f2);
        } else {
            AppUtils.showInfoToastBottom("保存失败！");
        }
    }
}

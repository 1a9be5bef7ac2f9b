/*
 * First step of the poster chain: on true it asks ShareHelper2 for share URL type 2 and passes
 * PosterRenderCallback to receive it; on false it shows a failure toast and closes the host
 * activity.
 */
package app.hall.ui;

import com.zx.core.code.fragment.AA_PostersFragment;

import app.helper.ShareHelper2;
import app.net.callback.ResultCallback;
import app.net.core.AppUtils;

import java.util.Objects;

public final class PosterGenerateCallback implements ResultCallback {
    public final AA_PostersFragment fragment;

    public PosterGenerateCallback(AA_PostersFragment aa_fragment1) {
        super();
        this.fragment = aa_fragment1;
    }

    @Override
    public final void onResult(Object aobject) {
        final boolean booleanValue = ((Boolean) aobject).booleanValue();
        final AA_PostersFragment aa_fragment1 = this.fragment;
        Objects.requireNonNull(aa_fragment1);
        if (booleanValue) {
            ShareHelper2.getInstance().fetchShareUrl(2, new PosterRenderCallback(aa_fragment1));
        } else {
            AppUtils.showInfoToastBottom("更多海报生成失败~~");
            // getActivity returns null once the fragment is detached, so finish is only called
            // while attached.
            if (aa_fragment1.getActivity() != null) {
                aa_fragment1.getActivity().finish();
            }
        }
    }
}

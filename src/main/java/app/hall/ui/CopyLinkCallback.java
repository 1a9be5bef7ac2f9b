/*
 * Result callback that shows a bottom toast saying the link was copied; the result must cast to
 * Boolean, but its value does not change the toast.
 */
package app.hall.ui;

import com.zx.core.code.fragment.AA_InvitationFragment;

import app.net.callback.ResultCallback;
import app.net.core.AppUtils;

public class CopyLinkCallback implements ResultCallback {
    public CopyLinkCallback(AA_InvitationFragment aa_fragment) {
        super();
    }

    @Override
    public void onResult(Object obj) {
        Boolean copied = (Boolean) obj;
        AppUtils.showInfoToastBottom("链接已复制到剪切板，快去分享给小伙伴吧~~");
    }
}

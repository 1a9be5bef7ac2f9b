/*
 * Takes a number and a message: it cancels the chat fragment's progress dialog, then shows the
 * message as a bottom toast. The number is ignored and null is returned.
 */
package app.hall.ui;

import com.zx.core.code.fragment.AA_ChatFragment;

import app.net.core.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChatInvoker implements Function2<Integer, String, Unit> {
    public final AA_ChatFragment fragment;

    public ChatInvoker(AA_ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Integer num, String str) {
        String str2 = str;
        this.fragment.progressDialog.cancel();
        AppUtils.showLightToastBottom(str2);
        return null;
    }
}

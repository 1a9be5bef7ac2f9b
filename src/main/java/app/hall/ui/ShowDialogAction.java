/*
 * Callback that builds an AppealStatusDialog from the given JSON object on the chat fragment's
 * activity and shows it, then returns null.
 */
package app.hall.ui;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.fragment.AA_ChatFragment;

import java.util.Objects;

import app.dialog.AppealStatusDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShowDialogAction implements Function1<JSONObject, Unit> {
    public final AA_ChatFragment fragment;

    public ShowDialogAction(AA_ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject;
        AA_ChatFragment chatFragment = this.fragment;
        // requireNonNull throws NullPointerException at once if the fragment is null, before any
        // dialog is built.
        Objects.requireNonNull(chatFragment);
        AppealStatusDialog appealStatusDialog = new AppealStatusDialog(jSONObject2, chatFragment.getActivity());
        appealStatusDialog.show();
        return null;
    }
}

package app.helper;

import app.dialog2.ConfirmDialog;
import app.net.callback.ResultCallback;
import kotlin.jvm.functions.Function0;

/** The two buttons of a notice dialog: the second (submit) runs [onSubmit], the first [onCancel]; either closes it. */
public final class DialogChoiceCallback implements ConfirmDialog.OptionSelectListener {
    public final ResultCallback onSubmit;
    public final Function0 onCancel;
    public final ConfirmDialog dialog;

    public DialogChoiceCallback(ResultCallback onSubmit, Function0 onCancel, ConfirmDialog dialog) {
        this.onSubmit = onSubmit;
        this.onCancel = onCancel;
        this.dialog = dialog;
    }

    @Override
    public void onOptionSelected(int option) {
        if (option == 2) {
            onSubmit.onResult(null);
        } else {
            onCancel.invoke();
        }
        dialog.dismiss();
    }
}

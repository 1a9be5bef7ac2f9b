/*
 * Shows a dialog with a title, a tip, a text field, a confirm control and a close control. It
 * reports which control was pressed to the public callback, 1 for confirm and 2 for close.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yjhb.android.feibang.R;

import app.helper.AlipayAccountClickListener;

public class InputDialog extends Dialog implements View.OnClickListener {

    /**
     * The callback gets only the option number; the entered text must be read from inputEt. If no
     * callback is set, presses do nothing.
     */
    public InputDialog.InputCallback listener;

    public TextView titleTv;
    public TextView tipsTv;
    public EditText inputEt;
    public TextView okBtn;
    public View cancelBtn;

    public InputDialog(Context context) {
        super(context, R.style.mDialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_input_dialog_view, null, false);

        titleTv = (TextView) view.findViewById(R.id.title_tv);
        tipsTv = (TextView) view.findViewById(R.id.tips_tv);
        inputEt = (EditText) view.findViewById(R.id.input_et);
        okBtn = (TextView) view.findViewById(R.id.confirm_tv);
        TextView auditTv  = (TextView) view.findViewById(R.id.tips_bottom_tv);

        cancelBtn = view.findViewById(R.id.close_iv);
        cancelBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);

        this.setContentView(view);
        this.setCancelable(true);
        // The back key cancels the dialog, but a touch outside it does not.
        this.setCanceledOnTouchOutside(false);
    }


    @Override
    public void onClick(View v) {
        // Neither branch dismisses the dialog, so closing it is left to the callback.
        if (v == cancelBtn) {
            if (null != listener) {
                listener.onInputResult(2);
            }
        } else if (v == okBtn) {
            if (null != listener) {
                listener.onInputResult(1);
            }
        }
    }

    public interface InputCallback {
        void onInputResult(int option);
    }
}

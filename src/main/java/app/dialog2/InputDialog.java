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

    public InputDialog.InputCallback listener;

    public TextView titleTv;
    public TextView tipsTv;
    public EditText inputEt;
    public TextView okBtn;
    public View cancelBtn;

    public InputDialog(Context context) {
        super(context, R.style.mDialog);
        View view = LayoutInflater.from(getContext()).inflate(2131493138, null, false);

        titleTv = (TextView) view.findViewById(2131298145);
        tipsTv = (TextView) view.findViewById(R.id.tips_tv);
        inputEt = (EditText) view.findViewById(2131297124);
        okBtn = (TextView) view.findViewById(2131296616);
        TextView auditTv  = (TextView) view.findViewById(2131298128);

        cancelBtn = view.findViewById(2131296593);
        cancelBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);

        this.setContentView(view);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
    }


    @Override
    public void onClick(View v) {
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

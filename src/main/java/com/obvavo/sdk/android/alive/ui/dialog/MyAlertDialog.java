package com.obvavo.sdk.android.alive.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The liveness screen's failure prompt: the title and reason, "退出" (cancel) or "重试" (confirm). */
public class MyAlertDialog extends Dialog {
    private final String message;
    private final String result;
    private View.OnClickListener cancelClickListener;
    private View.OnClickListener confirmClickListener;

    public MyAlertDialog(Context context, String message, String result) {
        super(context);
        this.message = message;
        this.result = result;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(getContext());
        title.setText(message);
        root.addView(title);
        if (!TextUtils.isEmpty(result)) {
            TextView reason = new TextView(getContext());
            reason.setText(result);
            root.addView(reason);
        }
        LinearLayout buttons = new LinearLayout(getContext());
        Button cancel = new Button(getContext());
        cancel.setText("退出");
        cancel.setOnClickListener(v -> { if (cancelClickListener != null) cancelClickListener.onClick(v); });
        Button confirm = new Button(getContext());
        confirm.setText("重试");
        confirm.setOnClickListener(v -> { if (confirmClickListener != null) confirmClickListener.onClick(v); });
        buttons.addView(cancel);
        buttons.addView(confirm);
        root.addView(buttons);
        setContentView(root);
    }

    public void setCancelClickListener(View.OnClickListener listener) {
        cancelClickListener = listener;
    }

    public void setConfirmClickListener(View.OnClickListener listener) {
        confirmClickListener = listener;
    }
}

/*
 * Builds a modal confirmation dialog from an inflated layout with a title, HTML content, an
 * optional hint line, two buttons and a checkbox. Callers set text through setTitle, setContent
 * and setMessage, show or hide rows by a numeric type, and receive button presses through the
 * public listener as option 1 or 2.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysaro.android.zxlib.view.checkbox.SmoothCheckBox;
import com.yjhb.android.feibang.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener, SmoothCheckBox.OnCheckedChangeListener {

    /**
     * This listener is optional; when it is null, button presses do nothing and the dialog stays
     * open, because onClick never dismisses it.
     */
    public ConfirmDialog.OptionSelectListener listener;

    public LinearLayout firstRow;
    public LinearLayout typeOneRow;
    public LinearLayout typeTwoRow;
    public LinearLayout typeThreeRow;

    public TextView titleTv;
    public TextView contentTv;
    public TextView hintTv;

    public TextView negativeBtn;
    public TextView positiveBtn;

    public SmoothCheckBox checkBox;

    public ConfirmDialog(Context context) {
        super(context, R.style.mDialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_confirm_dialog_view, null, false);

        titleTv = (TextView) view.findViewById(R.id.title_tv);
        contentTv = (TextView) view.findViewById(R.id.content_tv);
        hintTv = (TextView) view.findViewById(R.id.content2_tv);

        firstRow = view.findViewById(R.id.content_layout);
        typeOneRow = view.findViewById(R.id.cancel);
        typeTwoRow = view.findViewById(R.id.submit);
        positiveBtn = view.findViewById(R.id.cancel_tv);
        negativeBtn = view.findViewById(R.id.submit_tv);
        typeThreeRow = view.findViewById(R.id.notips);
        checkBox = (com.sysaro.android.zxlib.view.checkbox.SmoothCheckBox) view.findViewById(com.king.zxing.R.id.checkbox);

        this.setContentView(view);
        this.setCancelable(true);
        // The back key cancels the dialog, but a touch outside it does not.
        this.setCanceledOnTouchOutside(false);

        positiveBtn.setOnClickListener(this);
        negativeBtn.setOnClickListener(this);
        checkBox.setOnCheckedChangeListener(this);
    }

    /**
     * Type 1, 2 or 3 picks the row to change; any other type is ignored without error.
     */
    public void setItemVisibility(int type, int visibility) {
        if (1 == type) {
            typeOneRow.setVisibility(visibility);
        }else if (2==type){
            typeTwoRow.setVisibility(visibility);
        }else if (3==type){
            typeThreeRow.setVisibility(visibility);
        }
    }

    /**
     * Null or empty text hides the hint line and any other text shows it, so the line takes space
     * only when it has content.
     */
    public void setMessage(CharSequence s) {
        if( TextUtils.isEmpty(s)) {
            hintTv.setVisibility(View.GONE);
        }else {
            hintTv.setVisibility(View.VISIBLE);
        }
        hintTv.setText(s);
    }

    /**
     * The content is parsed as HTML, so tags in the string style the shown text.
     */
    public void setContent(String content) {
        contentTv.setText(Html.fromHtml(content));
    }

    @Override
    public void onClick(View v) {
        // positiveBtn reports option 1 and negativeBtn reports option 2. Neither branch dismisses
        // the dialog, so the listener has to close it.
        if (v == positiveBtn) {
            if (null != listener) {
                listener.onOptionSelected(1);
            }
        } else if (v == negativeBtn) {
            if (null != listener) {
                listener.onOptionSelected(2);
            }
        }
    }



    @Override
    public void setTitle(CharSequence title) {
        titleTv.setText(title);
    }

    /**
     * Checkbox changes are received here but have no effect.
     */
    @Override
    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
    }


    public interface OptionSelectListener {
        void onOptionSelected(int optionIndex);
    }


}

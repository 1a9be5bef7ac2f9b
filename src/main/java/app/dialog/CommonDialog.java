package app.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.yjhb.android.feibang.R;

import app.base.BaseDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The app's common message dialog: a title, a message and a cancel and a submit button (which report
 * {@link #BUTTON_CANCEL} and {@link #BUTTON_SUBMIT} to the click listener). Set {@link #message} and the
 * text settings, then call {@link #buildMessageView()}; an empty button text hides that button.
 */
public class CommonDialog extends BaseDialog {
    public CharSequence message;
    public CharSequence content;
    public float textSize = 15f;
    public float contentTextSize;
    public int textGravity = Gravity.CENTER;
    public int messageGravity;
    public int maxHeightDp;
    public Function0<Unit> onCloseCallback;

    public TextView titleTv;
    public TextView messageTv;
    public TextView cancelTv;
    public TextView submitTv;

    public CommonDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_common;
    }

    @Override
    public void init() {
        titleTv = (TextView) findViewById(R.id.title_tv);
        messageTv = (TextView) findViewById(R.id.content_tv);
        cancelTv = (TextView) findViewById(R.id.cancel_tv);
        submitTv = (TextView) findViewById(R.id.submit_tv);
        messageTv.setMovementMethod(LinkMovementMethod.getInstance());
        cancelTv.setOnClickListener(new ButtonClick(BUTTON_CANCEL));
        submitTv.setOnClickListener(new ButtonClick(BUTTON_SUBMIT));
        findViewById(R.id.close_iv).setOnClickListener(new CloseClick());
    }

    /** Shows {@link #message} (or {@link #content}) with the current text size, gravity and height limit. */
    public void buildMessageView() {
        messageTv.setText(message != null ? message : content);
        messageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize > 0 ? contentTextSize : textSize);
        messageTv.setGravity(messageGravity != 0 ? messageGravity : textGravity);
        ScrollView scroll = (ScrollView) findViewById(R.id.scroll_view);
        ViewGroup.LayoutParams lp = scroll.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (maxHeightDp > 0) {
            int max = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, maxHeightDp, getContext().getResources().getDisplayMetrics());
            messageTv.measure(View.MeasureSpec.makeMeasureSpec(getContext().getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
            if (messageTv.getMeasuredHeight() > max) lp.height = max;
        }
        scroll.setLayoutParams(lp);
        findViewById(R.id.close_iv).setVisibility(onCloseCallback != null ? View.VISIBLE : View.GONE);
    }

    public void updateViews() {
        buildMessageView();
    }

    public void refreshView() {
        buildMessageView();
    }

    public void refreshMessage() {
        buildMessageView();
    }

    public void requestMessageView() {
        buildMessageView();
    }

    public void updateContent() {
        buildMessageView();
    }

    public void updateMessage() {
        buildMessageView();
    }

    public void setContent(CharSequence content) {
        this.message = content;
        buildMessageView();
    }

    public void setMaxHeightDp(int maxHeightDp) {
        this.maxHeightDp = maxHeightDp;
        buildMessageView();
    }

    @Override
    public void setTitle(CharSequence title) {
        titleTv.setText(title);
    }

    public CharSequence getCancelText() {
        return cancelTv.getText();
    }

    public void setCancelText(CharSequence text) {
        cancelTv.setText(text);
        cancelTv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setCloseVisible(boolean visible) {
        findViewById(R.id.close_iv).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public CharSequence getSubmitText() {
        return submitTv.getText();
    }

    public void setSubmitText(CharSequence text) {
        submitTv.setText(text);
        submitTv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setConfirmText(CharSequence text) {
        setSubmitText(text);
    }

    private final class ButtonClick implements View.OnClickListener {
        private final int which;

        ButtonClick(int which) {
            this.which = which;
        }

        @Override
        public void onClick(View v) {
            if (onClickListener != null) onClickListener.onClick(CommonDialog.this, which);
            else dismiss();
        }
    }

    private final class CloseClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            dismiss();
            if (onCloseCallback != null) onCloseCallback.invoke();
        }
    }
}

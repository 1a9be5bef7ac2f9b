// Stand-in for ReadMoreTextView (com.borjabravo:readmoretextview): a long text is trimmed with a "read more" toggle that expands and collapses it.
package com.borjabravo.readmoretextview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ReadMoreTextView extends TextView {
    private static final int TRIM_LENGTH = 240;
    private CharSequence fullText;
    private CharSequence trimCollapsedText = "Read more";
    private CharSequence trimExpandedText = "Read less";
    private boolean readMore = true;

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setTrimCollapsedText(CharSequence trimCollapsedText) {
        this.trimCollapsedText = trimCollapsedText;
        super.setText(displayed(), BufferType.SPANNABLE);
    }

    public void setTrimExpandedText(CharSequence trimExpandedText) {
        this.trimExpandedText = trimExpandedText;
        super.setText(displayed(), BufferType.SPANNABLE);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        fullText = text;
        readMore = true;
        super.setText(displayed(), BufferType.SPANNABLE);
    }

    private CharSequence displayed() {
        if (fullText == null || fullText.length() <= TRIM_LENGTH) return fullText;
        SpannableStringBuilder builder = new SpannableStringBuilder(readMore ? fullText.subSequence(0, TRIM_LENGTH) : fullText);
        builder.append(readMore ? "... " : " ");
        int start = builder.length();
        builder.append(readMore ? trimCollapsedText : trimExpandedText);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                readMore = !readMore;
                ReadMoreTextView.super.setText(displayed(), BufferType.SPANNABLE);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}

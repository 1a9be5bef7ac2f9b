/*
 * Forwards a tap on a span of text to the View.OnClickListener given at construction; with a null
 * listener the tap is ignored.
 */
package app.net.core;

import android.text.style.ClickableSpan;
import android.view.View;

public final class ClickableTextSpan extends ClickableSpan {
    public final View.OnClickListener listener;
    public ClickableTextSpan(View.OnClickListener clickListener) {
        super();
        listener = clickListener;
    }
    @Override
    public void onClick(View textView) {
        if (listener != null) {
            listener.onClick(textView);
        }
    }
}

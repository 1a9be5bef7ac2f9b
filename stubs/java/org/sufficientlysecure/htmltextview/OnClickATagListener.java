// Stand-in for HtmlTextView's OnClickATagListener (org.sufficientlysecure.htmltextview): true when the click was handled.
package org.sufficientlysecure.htmltextview;

import android.view.View;

public interface OnClickATagListener {
    boolean onClick(View widget, String spannedText, String href);
}

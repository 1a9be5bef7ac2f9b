/*
 * Turns a view click into an OnTextClickListener call that carries the fixed text and position
 * given at construction, so one callback can tell many spans apart.
 */
package app.net.core;

import android.view.View;

public final class TextClickListener implements View.OnClickListener {
    public final String text;
    public final int position;
    public final OnTextClickListener callback;
    public TextClickListener(OnTextClickListener callback, String text, int position){
        this.callback = callback;
        this.text = text;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        if(callback!=null){
            callback.onTextClick(text, position);
        }
    }
}

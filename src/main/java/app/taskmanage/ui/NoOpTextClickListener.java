/*
 * A shared single instance that accepts text taps and ignores them, for places that need a
 * listener but no action.
 */
package app.taskmanage.ui;

import app.net.core.OnTextClickListener;

public final class NoOpTextClickListener implements OnTextClickListener {

    public static final NoOpTextClickListener INSTANCE = new NoOpTextClickListener();

    @Override // app.net.core.OnTextClickListener
    public final void onTextClick(String str, int startIndex) {
    }
}

/*
 * Click handler that closes the given popup window, whichever view was clicked.
 */
package app.task.list;

import android.view.View;
import android.widget.PopupWindow;

public final class DismissPopupListener implements View.OnClickListener {
    public final PopupWindow popupWindow;

    public DismissPopupListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        popupWindow.dismiss();
    }
}

package app.hall.ui;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Click listener that dismisses the popup window it was built with, whichever view was clicked.
 */
public final class PopupDismissListener implements View.OnClickListener {
    public final PopupWindow popupWindow;

    public PopupDismissListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        this.popupWindow.dismiss();
    }
}

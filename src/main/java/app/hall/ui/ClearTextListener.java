/*
 * Click listener that empties the EditText it was built with, whichever view was clicked.
 */
package app.hall.ui;

import android.view.View;
import android.widget.EditText;

public final class ClearTextListener implements View.OnClickListener{
    public final EditText e;
    public ClearTextListener(EditText e){this.e=e;}
    public final void onClick(View it) {
        this.e.setText("");
    }
}

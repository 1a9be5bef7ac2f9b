/*
 * Click listener that dismisses the FloatPanelDialog it holds; the panel attaches it to its root
 * layout.
 */
package g.i.b.b.floatpanel;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final FloatPanelDialog panel;

    public DismissClickListener(FloatPanelDialog panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.dismiss();
    }
}

/*
 * Forwards button code 1 to the owner's listener, cast to TaskStepView.StepButtonHandler, without
 * any sign-up check; with a null listener the click does nothing.
 */
package app.preview;

import android.view.View;

import com.zx.core.code.view.TaskStepView;


public final class StepCallbackClickListener implements View.OnClickListener {
    public final StepItemView owner;

    @Override
    public final void onClick(View v) {
        if (owner.listener != null) {
            ((TaskStepView.StepButtonHandler) owner.listener).onButtonClick(1);
        }

    }

    public StepCallbackClickListener(StepItemView owner) {
        this.owner = owner;
    }
}

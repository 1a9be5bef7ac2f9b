/*
 * Forwards button code 1 to the owner's listener only once the owner is signed; unsigned clicks
 * show a toast asking to sign up first.
 */
package app.preview;

import android.view.View;

import com.zx.core.code.view.TaskStepView;

import app.net.core.AppUtils;


public final class SignUpClickListener implements View.OnClickListener {
    public final StepItemView owner;

    @Override
    public final void onClick(View v) {
        if (owner.signed) {
            // The listener must be a TaskStepView.StepButtonHandler, or the cast throws.
            if (owner.listener != null) {
                ((TaskStepView.StepButtonHandler) owner.listener).onButtonClick(1);
            }
        } else {
            AppUtils.showInfoToastBottom("请先报名哦~");
        }

    }

    public SignUpClickListener(StepItemView owner) {
        this.owner = owner;
    }
}

/*
 * Vertical list of StepItemView rows, one for each TaskStep. setTask and setCheck store state, and
 * rebuildSteps turns it into child views and an id-to-view map. Each row's button click goes
 * through a StepButtonHandler to the task details screen registered as the item listener. Other
 * methods push a flag or the enabled state to every child. The casts here assume only StepItemView
 * children, which holds while rebuildSteps is the only place adding them.
 */
package com.zx.core.code.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zx.core.code.activity.TaskDetailsActivity;
import com.zx.core.code.entity.TaskStep;

import app.activity.callbacks.TaskDetailsBooleanCallback;
import app.activity.callbacks.TaskDetailsResultCallback;
import app.helper.AppHelper;
import app.preview.StepItemView;
import app.net.core.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskStepView extends LinearLayout {

    public List<TaskStep> tasks;
    public boolean checked = false;
    public Map<String, StepItemView> stepViews;
    public OnItemButtonClickListener itemButtonClickListener;

    public TaskStepView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        setOrientation(VERTICAL);
        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);

    }

    public StepItemView findStepView(String step_id) {
        // Returns null for a null id, or before rebuildSteps has built the map.
        if (step_id == null) return null;
        if (stepViews != null) return stepViews.get(step_id);
        return null;
    }

    public void updateChildStates(boolean flag) {

        for (int i = 0; i < getChildCount(); i++) {
            StepItemView itemView = (StepItemView) getChildAt(i);
            itemView.showUploadedMark = flag;
            itemView.updateView();
        }
    }

    public void rebuildSteps() {

        // Rebuilding drops all old rows, so call setTask and setCheck first; a later setCheck does
        // not reach rows already built.
        removeAllViews();
        if (tasks != null) {
            // Steps with the same id all get rows, but the map keeps only the last one for that
            // id.
            stepViews = new HashMap<>();
            for (TaskStep s : tasks) {
                final StepItemView stepItem = new StepItemView(getContext(), s);
                stepItem.setCheck(checked);
                stepViews.put(s.getId(), stepItem);
                stepItem.setOnButtonClickListener(new StepButtonHandler(this, stepItem));
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row takes the full width
                // and its own height, with a 35dp gap below.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1,-2);
                lp.bottomMargin = AppUtils.dpToPx(35);
                addView(stepItem, lp);
            }
        }
        requestLayout();
    }

    public void setCheck(boolean check) {
        this.checked = check;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Child rows follow this view's enabled state so their buttons are switched on or off with
        // it.
        for (int i=0;i<getChildCount();i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }

    public void setOnItemButtonClickListener(OnItemButtonClickListener l) {
        this.itemButtonClickListener = l;
    }

    public void setSign(boolean flag) {
        for (int i = 0; i<getChildCount(); i++) {
            StepItemView item = (StepItemView) getChildAt(i);
            item.setSign(flag);
        }
    }

    public void setTask(List<TaskStep> l) {
        this.tasks = l;
    }

    public interface OnItemButtonClickListener {
    }

    /** A step's button handler: hands the click to the task details screen that listens on this view. */
    public static class StepButtonHandler implements StepItemView.StepButtonListener {
        public final TaskStepView owner;
        public final StepItemView stepItem;

        public StepButtonHandler(TaskStepView owner, StepItemView stepItem) {
            this.owner = owner;
            this.stepItem = stepItem;
        }

        /**
         * Returns true once the click is handled here: type 1 either opens the picture selector
         * with request code 188 or requests permission, other types outside 2 and 3 do nothing
         * more, and 2 or 3 without permission request it. Types 2 and 3 with permission, or a
         * click with no listener, return false.
         */
        public boolean onButtonClick(int buttonType) {
            OnItemButtonClickListener listener = owner.itemButtonClickListener;
            if (listener != null) {
                // The listener is the task details screen; it remembers the step, then
                // picks an image (type 1) or asks for access first.
                TaskDetailsActivity activity = (TaskDetailsActivity) listener;
                // The step is recorded before any branch, so the activity's later result or
                // permission callback knows which step the click came from.
                activity.currentStep = stepItem.getStep();
                if (buttonType == 1) {
                    if (activity.hasPermission()) {
                        AppHelper.createPictureSelector(activity, 1).forResult(188);
                        return true;
                    }
                    activity.requestPermission(new TaskDetailsBooleanCallback(activity));
                    return true;
                }
                if (buttonType != 2 && buttonType != 3) {
                    return true;
                }
                if (!activity.hasPermission()) {
                    activity.requestPermission(new TaskDetailsResultCallback(activity));
                    return true;
                }
            }
            return false;
        }
    }
}

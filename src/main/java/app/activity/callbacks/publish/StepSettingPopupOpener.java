/*
 * Opens the step-type menu of the step settings screen as a bottom popup. Each option view is
 * found by a tag string and given the activity as its click listener. In edit modes 1 and 3, the
 * collect-image option is greyed out and disabled when the activity does not permit more and the
 * list already holds as many type 6 steps as allowed. The window behind is dimmed while the popup
 * is shown.
 */
package app.activity.callbacks.publish;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.yjhb.android.feibang.R;
import com.zx.core.code.activity.publishtask.StepSettingActivity;
import com.zx.core.code.entity.TaskStep;

import app.net.core.AppUtils;

import java.util.Iterator;
import java.util.Objects;

public final class StepSettingPopupOpener implements View.OnClickListener {
    public final StepSettingActivity activity;

    @Override
    public final void onClick(final View view) {
        final StepSettingActivity activity = this.activity;
        Objects.requireNonNull(activity);
        final View inflate = LayoutInflater.from((Context)activity).inflate(R.layout.step_setting_options, (ViewGroup)null, false);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the popup spans the screen
        // width.
        activity.popupWindow = AppUtils.createSizedPopupWindow((Context)activity, inflate, -1, -2);
        // Options are matched by tag, not id, so the tags in the layout must equal these string
        // resources.
        inflate.findViewWithTag((Object)activity.getString(R.string.task_search_input)).setOnClickListener((View.OnClickListener)activity);
        inflate.findViewWithTag((Object)activity.getString(R.string.task_search_photo)).setOnClickListener((View.OnClickListener)activity);
        inflate.findViewWithTag((Object)activity.getString(R.string.task_search_insert)).setOnClickListener((View.OnClickListener)activity);
        inflate.findViewWithTag((Object)activity.getString(R.string.task_search_apk)).setOnClickListener((View.OnClickListener)activity);
        inflate.findViewWithTag((Object)activity.getString(R.string.task_search_data_transfer)).setOnClickListener((View.OnClickListener)activity);
        inflate.findViewWithTag((Object)activity.getString(R.string.task_search_wechat_screen)).setOnClickListener((View.OnClickListener)activity);
        final View viewWithTag = inflate.findViewWithTag((Object)activity.getString(R.string.task_search_collect_img));
        viewWithTag.setOnClickListener((View.OnClickListener)activity);
        // Counts the steps whose type is 6, for the limit check below.
        int n = 0;
        final Iterator<TaskStep> iterator = activity.steps.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getType() == 6) {
                ++n;
            }
        }
        // Example: edit mode 3, no permission, a limit of 2 and two type 6 steps disable the
        // option; with only one such step it stays active.
        if ((activity.editMode == 1 || activity.editMode == 3) && !activity.permitAddCollectImg && n >= activity.collectImgStepCount) {
            // Removing the listener is what blocks the option; the following lines only change how
            // it looks.
            viewWithTag.setOnClickListener((View.OnClickListener)null);
            final TextView textView = (TextView)viewWithTag.findViewById(R.id.ll56);
            final TextView textView2 = (TextView)viewWithTag.findViewById(R.id.tv58);
            viewWithTag.setBackgroundColor(Color.parseColor("#F5F5F5"));
            // 0 is View.VISIBLE, which shows the extra label.
            textView.setVisibility(0);
            textView2.setTextColor(Color.parseColor("#999999"));
            final Drawable drawable = ContextCompat.getDrawable(activity.getActivity(), R.drawable.icon_task_search_collect_img);
            if (drawable != null) {
                drawable.setColorFilter(Color.parseColor("#999999"), PorterDuff.Mode.SRC_ATOP);
                // setCompoundDrawables uses the drawable's own bounds, so they must be set first
                // or the icon has no size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            // If the drawable is null, the left icon is cleared.
            textView2.setCompoundDrawables(drawable, (Drawable)null, (Drawable)null, (Drawable)null);
        }
        final WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        // An alpha of 0.4 dims the activity window behind the popup.
        attributes.alpha = 0.4f;
        activity.getWindow().setAttributes(attributes);
        // Gravity 80 is BOTTOM, so the popup sits at the bottom of the root view.
        activity.popupWindow.showAtLocation((View)activity.rootView, 80, 0, 0);
    }
    
    public StepSettingPopupOpener(final StepSettingActivity activity) {
        this.activity = activity;
    }
}

/*
 * Popup menu adapter for the reputation screen that reuses the base adapter's rows and restyles
 * them. Each row gets a height of 30 times AppUtils.getDp1Px() and centered 12 sp label text.
 */
package app.activity.callbacks;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yjhb.android.feibang.R;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAdapter;
import com.zx.core.code.activity.ReputationActivity;

import app.net.core.AppUtils;

public class ReputationPopMenuAdapter extends PopMenuAdapter {
    /**
     * The activity argument is neither stored nor used.
     */
    public ReputationPopMenuAdapter(ReputationActivity activity) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View leaf = super.getView(position, convertView, parent);
        // The casts need the base row's root to be a RelativeLayout whose first child is a
        // LinearLayout; any other layout throws ClassCastException.
        RelativeLayout root = (RelativeLayout) leaf;
        LinearLayout linearLayout = (LinearLayout) root.getChildAt(0);
        linearLayout.getLayoutParams().height = AppUtils.getDp1Px() * 30;
        TextView textView = leaf.findViewById(R.id.pop_menu_label);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(12);
        return leaf;
    }
}

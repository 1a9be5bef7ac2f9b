/*
 * Popup menu adapter that takes the row view built by the parent adapter and restyles it: row
 * height becomes 30 times getDp1Px() and the label is centered at 13 sp.
 */
package app.helper;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.component.action.PopMenuAdapter;
import com.yjhb.android.feibang.R;

import app.net.core.AppUtils;

public final class RuleMenuAdapter extends PopMenuAdapter {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = super.getView(position, convertView, parent);
        // Assumes the parent's row is a RelativeLayout whose first child is a LinearLayout; any
        // other layout throws ClassCastException.
        RelativeLayout relativeLayout = (RelativeLayout) convertView;
        LinearLayout linearLayout = (LinearLayout) relativeLayout.getChildAt(0);
        ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
        // e.g. 90 px when getDp1Px() returns 3; the params object is changed in place.
        params.height = AppUtils.getDp1Px() * 30;
        TextView textView = convertView.findViewById(R.id.pop_menu_label);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(13);
        return convertView;
    }

}

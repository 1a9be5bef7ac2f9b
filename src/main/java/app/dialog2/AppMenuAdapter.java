/*
 * Restyles each pop-up menu row the parent adapter builds: the label is centred, bold and dark
 * grey at size 13, and it fills the row's width.
 */
package app.dialog2;

import com.yjhb.android.feibang.R;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.component.action.PopMenuAdapter;
import com.zx.core.code.dialog.AA_PublishStepDialog;

import app.net.core.AppUtils;

public class AppMenuAdapter extends PopMenuAdapter {
    public AppMenuAdapter(AA_PublishStepDialog dialog) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // These casts require the parent's row to be a RelativeLayout whose first child is a
        // LinearLayout; any other layout throws ClassCastException.
        RelativeLayout layout = (RelativeLayout) view;
        LinearLayout linearLayout = (LinearLayout) layout.getChildAt(0);
        // The height is forty times AppUtils.getDp1Px(); if that returns 3, the inner LinearLayout
        // becomes 120 px tall.
        int height = AppUtils.getDp1Px() * 40;
        linearLayout.getLayoutParams().height = height;

        TextView titleTv = view.findViewById(R.id.pop_menu_label);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setTextSize(13f);
        titleTv.setTextColor(Color.parseColor("#333333"));
        titleTv.setTypeface(Typeface.DEFAULT_BOLD);
        titleTv.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        return view;
    }
}

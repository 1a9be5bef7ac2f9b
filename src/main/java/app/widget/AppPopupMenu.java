package app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tencent.qcloud.tim.uikit.component.action.PopMenuAdapter;

import app.net.core.AppUtils;

/** A list of pop-menu actions that drops down under a view (the rules menu, the QR-code app list). */
public class AppPopupMenu {
    public final Context context;
    /** Columns of the list (both callers pass 2); kept as given. */
    public final int style;
    public final PopMenuAdapter adapter;
    public PopupWindow popup;

    public AppPopupMenu(Context context, int style, PopMenuAdapter adapter) {
        this.context = context;
        this.style = style;
        this.adapter = adapter;
    }

    /** Builds the window: [width] x at most [height] px, rows reported to [listener]. */
    public void init(int width, int height, AdapterView.OnItemClickListener listener) {
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(listener);
        list.setDivider(new ColorDrawable(0xFFEEEEEE));
        list.setDividerHeight(1);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(AppUtils.dpToPx(context, 6));
        list.setBackground(bg);
        popup = new PopupWindow(list, width, height, true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void show(View anchor) {
        popup.showAsDropDown(anchor);
    }
}

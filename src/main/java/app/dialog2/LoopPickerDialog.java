/*
 * Shows a wheel picker dialog for a list of value-and-label items, with an HTML tip that appears
 * only when the current item's value reaches a threshold. Callers set the tip and the preselected
 * value first, then call setItems, which fills the wheel, picks the starting item and shows the
 * dialog. Scrolling updates the held selection and the tip. Confirm passes the selection to the
 * listener and closes the dialog; cancel only closes it.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yjhb.android.feibang.R;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemScrollListener;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class LoopPickerDialog extends Dialog implements View.OnClickListener, OnItemScrollListener, OnItemSelectedListener {
    public OnPickerSelectListener listener;

    public LoopView loopView;
    public TextView cancelBtn;
    public TextView confirmBtn;
    public TextView titleTv;
    public HtmlTextView tipsHtmlView;

    public List<PickerItem> items;
    /**
     * This is the item currently under the wheel, read by the confirm button and by
     * updateTipsVisibility.
     */
    public PickerItem selected;

    // 阈值
    public int threshold = 48;


    @Override
    public void onClick(View v) {
        // Confirm passes on the last selection recorded by setItems or onItemSelected; if setItems
        // never received any items, selected is still null.
        if (v == confirmBtn) {
            if (null != listener) {
                listener.onPickerSelected(selected);
            }
            dismiss();
        } else if (v == cancelBtn) {
            dismiss();
        }
    }

    public LoopPickerDialog(Context context) {
        super(context, R.style.mDialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_loop_picker_dialog_view, null, false);

        loopView = (LoopView) view.findViewById(R.id.loopView);
        cancelBtn = (TextView) view.findViewById(R.id.cancel_tv);
        confirmBtn = (TextView) view.findViewById(R.id.submit_tv);
        titleTv = (TextView) view.findViewById(R.id.title_tv);
        tipsHtmlView = (HtmlTextView) view.findViewById(R.id.tips_tv);

        this.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Both the back key and outside touches are ignored, so only the two buttons close this
        // dialog.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        confirmBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        loopView.setOnItemScrollListener(this);
        loopView.setListener(this);
    }

    /**
     * A null html is shown as empty text, which keeps the tip hidden in updateTipsVisibility.
     */
    public void setTipsHtml(String html) {
        if (null != html) {
            tipsHtmlView.setHtml(html, new org.sufficientlysecure.htmltextview.HtmlHttpImageGetter(tipsHtmlView));
        } else {
            tipsHtmlView.setHtml("", new org.sufficientlysecure.htmltextview.HtmlHttpImageGetter(tipsHtmlView));
        }
    }

    /**
     * With an empty list nothing is replaced, but the dialog is still shown. Call setSelectedValue
     * and setTipsHtml before this method, because the starting position and the tip visibility are
     * decided here.
     */
    public void setItems(List<PickerItem> items) {
        if (items.size() > 0) {
            this.items = items;
            List<String> textList = new ArrayList<>();
            for (PickerItem obj : items) {
                textList.add(obj.text);
            }
            loopView.setItems(textList);
            // A missing or unmatched selectedValue makes indexOf return -1, which is clamped to 0,
            // so the first item is preselected.
            int position = Math.max(0, indexOf(selectedValue));
            loopView.setInitPosition(position);
            selected = this.items.get(position);
            updateTipsVisibility();
        }

        // Showing the dialog here means callers do not need to call show() after setItems.
        super.show();
    }

    public final void updateTipsVisibility() {
        // The value must be an Integer, since the cast unboxes it. With the threshold at 48, a
        // value of 50 shows the tip when it has text, while 47 hides it.
        if (((int) selected.value) >= threshold && !TextUtils.isEmpty(tipsHtmlView.getText())) {
            tipsHtmlView.setVisibility(View.VISIBLE);
        } else {
            tipsHtmlView.setVisibility(View.GONE);
        }
    }

    public static class PickerItem {

        public Object value;
        public String text;

        public PickerItem(Object value, String text) {
            this.value = value;
            this.text = text;
        }
    }

    public interface OnPickerSelectListener {
        void onPickerSelected(PickerItem item);
    }

    /** The value shown first when the items are set (the current choice). */
    public Object selectedValue;

    public void setSelectedValue(Object value) {
        selectedValue = value;
    }

    /**
     * Compares each item's value with equals, so every item value must be non-null; returns the
     * first match, or -1 if none matches.
     */
    public final int indexOf(Object value) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).value.equals(value)) return i;
        }
        return -1;
    }

    @Override
    public void onItemSelected(int index) {
        // The wheel holds the labels in the same order as items, so its index maps straight to the
        // matching item.
        selected = items.get(index);
        updateTipsVisibility();
    }

    @Override
    public void onItemScrolling(LoopView loopView, int currentPassItem, int scrollState, int totalScrollY) {
    }

    @Override
    public void onItemScrollStateChanged(LoopView loopView, int currentPassItem, int oldScrollState, int scrollState, int totalScrollY) {
    }

    @Override
    public void show() {
        super.show();
    }
}

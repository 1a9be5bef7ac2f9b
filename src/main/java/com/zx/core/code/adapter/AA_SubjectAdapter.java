/*
 * Lists lettered answer options, with at most one option highlighted as selected. selectedPosition
 * holds the chosen row, and the click listener created for each row receives this adapter and the
 * row's position. A selected row turns red and replays its hook animation from zero; other rows
 * turn black and hide the hook. setData clears the selection so that a new list starts with
 * nothing chosen.
 */
package com.zx.core.code.adapter;

import com.yjhb.android.feibang.R;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysaro.android.zxlib.view.DrawHookView;

import app.list.SubjectClickListener;
import app.base.BaseRecyclerAdapter;

import java.util.List;

public class AA_SubjectAdapter extends BaseRecyclerAdapter {

    /**
     * -1 means no row is selected, because no position ever equals it.
     */
    public int selectedPosition = -1;

    public AA_SubjectAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    public void setData(List data) {
        // Resetting here keeps an index chosen in the old list from highlighting the same slot in
        // the new one.
        selectedPosition = -1;
        this.data = data;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        final Holder holder = (Holder) viewHolder;
        if (position == selectedPosition) {
            holder.selectedTv.setTextColor(Color.RED);
            holder.hook.setVisibility(View.VISIBLE);
            holder.hook.setColor(Color.RED);
            // restart the hook drawing from the beginning
            DrawHookView hook = holder.hook;
            hook.animProgress = 0;
            hook.shortLegLength = 0;
            hook.shortLegOffset = 0;
            hook.longLegLength = 0;
            hook.longLegOffset = 0;
            // Invalidate makes the hook redraw with the zeroed progress and leg values.
            hook.invalidate();
        } else {
            holder.selectedTv.setTextColor(Color.BLACK);
            holder.hook.setVisibility(View.INVISIBLE);
        }
        // The letter is derived from the position: 0 gives 'A', 2 gives 'C'. Past 25 it runs into
        // non-letter characters.
        char temp = (char) (position + 'A');
        // The option text is the inherited item field cast to String, prefixed by the letter and a
        // space, for example "A " followed by the text.
        holder.selectedTv.setText(temp + " " + (String) item);

        // A fresh listener is attached on every bind, so a recycled row reports its current
        // position and not the one it had before.
        holder.itemView.setOnClickListener(new SubjectClickListener(this,position));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aa__subject;
    }

    public class Holder extends RecyclerView.ViewHolder{
        @BindView(R.id.hook) public DrawHookView hook;
        @BindView(R.id.selected_tv) public TextView selectedTv;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

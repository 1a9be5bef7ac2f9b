/*
 * Reuses the task info list adapter unchanged, except that every bound row's background is set to
 * white.
 */
package app.list;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yjhb.android.feibang.R;

public class WhiteBackgroundRecyclerAdapter extends TaskInfoAdapter{
    public WhiteBackgroundRecyclerAdapter(Context context) {
        super(context);
    }


    @Override
    public void onBindViewHolder(TaskInfoHolder viewHolder1, int position) {
        super.onBindViewHolder(viewHolder1,position);
        // This runs after the base bind, so the white background replaces any background the base
        // class set for this row.
        viewHolder1.itemView.setBackgroundResource(R.color.white);
    }
}

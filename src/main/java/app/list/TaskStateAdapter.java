/*
 * Shows task publish states as recycler rows with an icon, state text, a count and a description,
 * and gives each row a click listener holding the adapter and the row position.
 */
package app.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseRecyclerAdapter;
import app.util.TextHelper;
import com.bumptech.glide.Glide;
import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.TaskPublishState;

public class TaskStateAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, TaskPublishState> {

    /**
     * Instantiates a new task state adapter.
     *
     * @param context The context.
     */
    public TaskStateAdapter(Context context) {
        super(context);
    }

    @Override
    public StateHolder createViewHolder(View v) {
        return new StateHolder(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_task_state;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder is typed as the generic RecyclerView.ViewHolder, so it is cast back; this
        // relies on createViewHolder producing a StateHolder.
        StateHolder stateHolder = (StateHolder) holder;
        // The icon value is boxed as an Integer, which Glide treats as a drawable resource id.
        Glide.with(context).load(Integer.valueOf(data.get(position).getIcon())).into(stateHolder.icon);
        stateHolder.state.setText(data.get(position).getState());
        // Appending to an empty builder turns the count and the description into text, whatever
        // their declared type.
        stateHolder.num.setText(TextHelper.stringToBuilder("").append(data.get(position).getNum()).toString());
        stateHolder.depict.setText(TextHelper.stringToBuilder("").append(data.get(position).getDepict()).toString());
        // A new listener per bind captures the position as bound.
        stateHolder.itemView.setOnClickListener(new ManageTaskClickListener(this, position));
    }

    public class StateHolder extends RecyclerView.ViewHolder {
        /**
         * The icon.
         */
        public ImageView icon;
        /**
         * The state.
         */
        public TextView state;
        /**
         * The num.
         */
        public TextView num;
        /**
         * The depict.
         */
        public TextView depict;

        /**
         * Instantiates a new state holder.
         *
         * @param v The item view.
         */
        public StateHolder(View v) {
            // Each child view is looked up once here, so binding only sets content.
            super(v);
            this.icon = v.findViewById(R.id.iv_icon);
            this.state = v.findViewById(R.id.tv_task_state);
            this.num = v.findViewById(R.id.tv_num);
            this.depict = v.findViewById(R.id.tv_depict);
        }
    }
}

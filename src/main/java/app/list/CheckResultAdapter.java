package app.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sysaro.android.zxlib.view.checkbox.SmoothCheckBox;
import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.CheckEntity;
import com.zx.core.code.entity.CheckResult;

import java.util.Date;
import java.util.LinkedHashMap;

import app.base.BaseRecyclerAdapter;
import app.net.core.DateUtils;
import app.task.model.TaskStatus;

/**
 * 任务审核列表的适配器；批量模式下可勾选条目。
 */
public class CheckResultAdapter extends BaseRecyclerAdapter<CheckResultAdapter.CheckResultViewHolder, CheckResult> {
    /** 已选中的条目，按订单id。 */
    public final LinkedHashMap<Long, CheckResult> selectedItems = new LinkedHashMap<>();
    public boolean batchMode;

    public CheckResultAdapter(Context context) {
        super(context);
    }

    @Override
    public CheckResultViewHolder createViewHolder(View itemView) {
        return new CheckResultViewHolder(itemView);
    }

    @Override
    public long getItemId(int position) {
        try {
            return Long.parseLong(data.get(position).getTaskOrder().getId());
        } catch (NumberFormatException e) {
            return position;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CheckResultViewHolder holder, int position) {
        CheckResult checkResult = data.get(position);
        CheckEntity order = checkResult.getTaskOrder();
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(selectedItems.containsKey(getItemId(position)), false);
        holder.checkBox.setVisibility(batchMode ? View.VISIBLE : View.GONE);
        holder.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, position));

        Glide.with(context).load(checkResult.getAvatar()).into(holder.avatarImage);
        holder.nameText.setText(checkResult.getNickName());
        holder.userIdText.setText("ID:" + order.getUserId());
        holder.copyIdText.setOnClickListener(new CopyUserIdClickListener(this, checkResult));
        Date time = order.getSubmitDateTime() != null ? order.getSubmitDateTime() : order.getFetchDateTime();
        holder.timeText.setText(time == null ? "" : DateUtils.formatMillis(time.getTime(), "yyyy年MM月dd日 HH:mm"));
        TaskStatus status = TaskStatus.getStatus(order.getState());
        holder.stateText.setText(status.getStatusStr());

        // 未通过的条目可查看原因；审核后24小时内可重新审核
        boolean fail = status == TaskStatus.TASK_STATUS_FAIL;
        Date auditTime = order.getAuditDateTime();
        boolean reviewable = fail && auditTime != null && System.currentTimeMillis() - auditTime.getTime() < 1000 * 60 * 60 * 24;
        holder.failText.setVisibility(fail ? View.VISIBLE : View.GONE);
        holder.failText.setOnClickListener(new FailDetailsClickListener(this, position));
        holder.reviewText.setVisibility(reviewable && !batchMode ? View.VISIBLE : View.GONE);
        holder.reviewText.setOnClickListener(new FailReviewClickListener(this, checkResult));
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_check_result_item;
    }

    /** 批量模式下切换一条的选中状态。 */
    public void selectItem(int position) {
        long id = getItemId(position);
        if (selectedItems.remove(id) == null) {
            selectedItems.put(id, data.get(position));
        }
        notifyItemChanged(position);
    }

    /** 全选或全不选。 */
    public void selectAll(boolean checked) {
        selectedItems.clear();
        if (checked && data != null) {
            for (int i = 0; i < data.size(); i++) {
                selectedItems.put(getItemId(i), data.get(i));
            }
        }
        notifyDataSetChanged();
    }

    public static class CheckResultViewHolder extends RecyclerView.ViewHolder {
        public SmoothCheckBox checkBox;
        public ImageView avatarImage;
        public TextView nameText;
        public TextView userIdText;
        public TextView copyIdText;
        public TextView timeText;
        public TextView stateText;
        public TextView failText;
        public TextView reviewText;

        public CheckResultViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkbox);
            avatarImage = itemView.findViewById(R.id.avatar_iv);
            nameText = itemView.findViewById(R.id.name_tv);
            userIdText = itemView.findViewById(R.id.user_id_tv);
            copyIdText = itemView.findViewById(R.id.copy_id_tv);
            timeText = itemView.findViewById(R.id.time_tv);
            stateText = itemView.findViewById(R.id.state_tv);
            failText = itemView.findViewById(R.id.fail_tv);
            reviewText = itemView.findViewById(R.id.review);
        }
    }
}

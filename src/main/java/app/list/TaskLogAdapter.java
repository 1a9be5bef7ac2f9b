/*
 * Shows top-placement package log entries held as fastjson JSONObjects. Each row has a signed hour
 * change, a title and a creation time, and, when the entry names a task, a task line with the name
 * and id highlighted. Each value is read by key from the entry in the inherited item field.
 * changeType 1 is shown with a plus sign and a purchase default title; changeType 2 is shown in
 * black with a minus sign and a use default title.
 */
package app.list;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseRecyclerAdapter;
import app.net.core.AppUtils;
import app.net.core.DateUtils;
import app.util.TextHelper;

import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.R;

/**
 * 置顶包记录列表项Adapter
 */
public class TaskLogAdapter extends BaseRecyclerAdapter {
    public TaskLogAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new TaskLogAdapter.TaskLogViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TaskLogViewHolder holder2 = (TaskLogViewHolder) holder;
        String title = ((JSONObject) item).getString("title");
        // fastjson's getIntValue yields 0 for a missing key. An entry without changeType then
        // matches neither branch, and the title and change text stay as the recycled row had them.
        if(((JSONObject) item).getIntValue("changeType")==1){

            // A missing or empty title falls back to a default that depends on the change type.
            if(TextUtils.isEmpty(title)){
                title = "购买置顶包";
            }

            // For example, num 4 gives "+4小时".
            holder2.changeText.setText(TextHelper.stringToBuilder("+").append(((JSONObject) item).getIntValue("num")).append("小时").toString());

            holder2.titleText.setText(title);

            TextHelper.setTextColorFromRes(context, 2131100043, holder2.changeText);
        }else if(((JSONObject) item).getIntValue("changeType")==2){

            if(TextUtils.isEmpty(title)){
                title = "使用置顶包";
            }
            holder2.titleText.setText(title);

            holder2.changeText.setText(TextHelper.stringToBuilder("-").append(((JSONObject) item).getIntValue("num")).append("小时").toString());
            TextHelper.setTextColorFromRes(context, R.color.black, holder2.changeText);
        }

        // createTime must be present, because getTime is called on it directly. It is formatted
        // without the year as MM月dd日 HH:mm.
        holder2.timeText.setText(DateUtils.formatMillis(((JSONObject) item).getDate("createTime").getTime(), "MM月dd日 HH:mm"));

        String taskName = ((JSONObject) item).getString("taskName");
        // taskId is turned into text here so the same string can be shown and also passed as a
        // keyword to color.
        String taskId = TextHelper.stringToBuilder("").append(((JSONObject) item).getInteger("taskId")).toString();

        // Only a non-null taskName shows the task line; an empty string still shows it.
        if(taskName!=null){
            CharSequence strContent = TextHelper.concatFourStrings(
                    "任务名称:", taskName, "  任务ID:", taskId);
            // Passes the joined text, the color parsed from #ff4040, and taskName and taskId as
            // the keywords to color.
            CharSequence charSequence = AppUtils.applyForegroundColorToKeywords(strContent, Color.parseColor("#ff4040"), taskName, taskId);
            holder2.taskNameText.setText(charSequence);

            holder2.taskNameText.setVisibility(View.VISIBLE);
        }else{

            // Hidden when the entry has no taskName, so a recycled row drops its previous task
            // line.
            holder2.taskNameText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_task_log;
    }

    /**
     * 列表项单元ViewHolder
     */
    public class TaskLogViewHolder extends RecyclerView.ViewHolder {
        public TextView changeText;
        public TextView timeText;
        public TextView titleText;
        public TextView taskNameText;

        public TaskLogViewHolder(@NonNull View itemView) {
            super(itemView);
            changeText = itemView.findViewById(R.id.count_tv);
            timeText = itemView.findViewById(R.id.tv_modify_time);
            titleText = itemView.findViewById(R.id.remark_tv);
            taskNameText = itemView.findViewById(R.id.tv_task_name);
        }
    }
}

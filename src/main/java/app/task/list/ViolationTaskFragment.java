/*
 * Lists tasks in the violation state, using the violation TaskState for both the tab title and the
 * state value, with TaskFailListAdapter for the rows. Tapping a row opens ManagerCenterActivity
 * for that task. The "feedback" action opens a FeedbackDialog. The "look_feedback" action shows a
 * bottom popup with the user's complaint and the official reply, both built from the task's
 * freeze-complaint JSON.
 */
package app.task.list;
import com.yjhb.android.feibang.R;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.activity.ManagerCenterActivity;
import com.zx.core.code.entity.ManagerTask;

import app.base.BaseRecyclerAdapter;
import app.dialog.FeedbackDialog;
import app.net.core.AppUtils;
import app.task.model.TaskState;
import app.taskmanage.ui.TaskFailListAdapter;

import java.util.ArrayList;

public class ViolationTaskFragment extends ManagerTaskListFragment2<BaseRecyclerAdapter> {

    public static final int DEFAULT_POSITION = 0;

    @Override
    public void onItemClick(int position, Object item) {
        // Stores the tapped row in the inherited selectedPosition field; the task id is read from
        // dataList at the same index, so position must be inside the list.
        selectedPosition = position;
        Intent intent = new Intent(getContext(), ManagerCenterActivity.class);
        intent.putExtra("state", getTaskState());
        intent.putExtra("taskId", dataList.get(position).getTask().getId());
        startActivity(intent);
    }

    @Override
    public CharSequence getTitle() {
        return TaskState.TASK_STATE_VIOLATION.getStateStr();
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new TaskFailListAdapter(getContext());
    }

    @Override
    public Integer getTaskState() {
        return TaskState.TASK_STATE_VIOLATION.getState();
    }

    @Override
    public CharSequence getTipsText() {
        return "若项目违规下架，官方会在24小时后清算";
    }

    @Override
    public void onItemAction(View view, String action, int position, Object object) {
        // The parent handling runs first for every action; only the two strings below add
        // behaviour, and any other action ends after the super call.
        super.onItemAction(view, action, position, object);
        ManagerTask item = (ManagerTask) object;
        if (action.equals("feedback")) {
            FeedbackDialog feedbackDialog = new FeedbackDialog(getActivity(), item.getTask().getId());
            // TaskDialogHolder gets the fragment, the dialog and the task, so it can handle the
            // dialog's result for this row.
            feedbackDialog.setListener(new TaskDialogHolder(this, feedbackDialog, item));
            feedbackDialog.show();
            return;
        }
        if (action.equals("look_feedback")) {
            JSONObject jsonObject = item.getTaskFreezeComplaint();
            // A task with no complaint object gets a toast instead of an empty popup.
            if (jsonObject == null) {
                AppUtils.showInfoToastBottom("暂无反馈内容");
                return;
            }
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popu_layout_restart1, null, false);
            PopupWindow popupWindow = AppUtils.createPopupWindow(getActivity(), contentView);
            popupWindow.setFocusable(true);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

            View close = contentView.findViewById(R.id.iv_close);
            LinearLayout contentLayout = contentView.findViewById(R.id.layout_content);

            int i = 0;
            // Builds exactly two rows: pass 0 shows "reason" together with its image list, and
            // pass 1 shows "auditReason" with no images.
            for (int j = 0; j < 2; j++) {
                View feedbackView = View.inflate(getActivity(), R.layout.item_feedback_record, null);
                TextView tv_title = feedbackView.findViewById(R.id.tv_title);
                TextView tv_content = feedbackView.findViewById(R.id.tv_content);

                tv_title.setText(j == 0 ? "我的反馈：" : "官方回复：");
                ArrayList<String> images = new ArrayList<>();
                // 官方回复没有图片
                if (j == 0) {
                    JSONArray arr = jsonObject.getJSONArray("imageList");
                    if (arr != null) {
                        images.addAll(arr.toJavaList(String.class));
                    }
                }

                String text = jsonObject.getString(j == 0 ? "reason" : "auditReason");
                // A missing text becomes empty, and each image then adds one "[图片]" marker, so
                // reason "abc" with two image URLs becomes "abc[图片][图片]"; every marker is made
                // clickable to preview the list and is coloured blue.
                StringBuilder sb = new StringBuilder(text == null ? "" : text);
                for (String url : images) {
                    sb.append("[图片]");
                }
                // LinkMovementMethod is what lets the clickable spans receive taps.
                tv_content.setMovementMethod(LinkMovementMethod.getInstance());
                tv_content.setText(AppUtils.applyForegroundColorToKeywords(AppUtils.applyClickableKeywords(sb, new ImagePreviewClickListener2(this, images), "[图片]"), Color.BLUE, "[图片]"));

                contentLayout.addView(feedbackView);

                // i advances in step with j, so a divider is added only after the second row (i =
                // 1).
                if (i % 2 == 1) {
                    View line = new View(getActivity());
                    line.setBackground(new ColorDrawable(Color.parseColor("#F1F1F1")));
                    contentLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6 * AppUtils.getDp1Px()));
                }
                i++;
            }

            // The close icon is made visible and dismisses this popup.
            close.setVisibility(View.VISIBLE);
            close.setOnClickListener(new DismissPopupListener(popupWindow));
        }
    }
}

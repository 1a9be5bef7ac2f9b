/*
 * Lists tasks whose review failed and handles the actions on their rows: reediting after an
 * ID-card check, a confirmed refund request, raising the price, submitting feedback and viewing a
 * feedback thread. The base list class provides dataList, presenter, tipsDialog, rootView and
 * selectedPosition. onItemAction sends each action either to the TaskManagePresenter or to a
 * FeedbackPresenter that is created the first time it is needed, and that presenter's view
 * callbacks lead into showFeedbackList. When feedback has both an agent and a work time, it is
 * turned into a chat message built from the row at selectedPosition.
 */
package app.task.list;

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
import com.yjhb.android.feibang.App;
import com.yjhb.android.feibang.R;
import com.zx.core.code.activity.ManagerCenterActivity;
import com.zx.core.code.adapter.taskmanage.TaskManagerFailAdapter;
import com.zx.core.code.entity.AddTask;
import com.zx.core.code.entity.ManagerTask;
import com.zx.core.code.entity.UserInfo;

import app.base.BaseRecyclerAdapter;
import app.dialog.FeedbackDialog5;
import app.dialog2.ConfirmDialog;
import app.feedback.presenter.FeedbackPresenter;
import app.helper.AppHelper;
import app.image.CommonUtilsKt;
import app.main.view.TaskNoticeView;
import app.net.core.AppUtils;
import app.oaid.AuthChecker;
import app.oaid.CategoryRepository;
import app.task.model.TaskState;
import app.util.TextHelper;
import task.manage.TaskManagePresenter;

import java.util.ArrayList;
import java.util.List;

public class TaskFailFragment extends ManagerTaskListFragment2<BaseRecyclerAdapter> {

    public static final int ZERO_VALUE = 0;

    // 反馈消息相关的Presenter
    public FeedbackPresenter feedbackPresenter;

    // 当前查看反馈列表的任务
    private ManagerTask feedbackTask;

    /**
     * Opens the publish screen with the loaded task data and the task's category once categories
     * are cached. Otherwise it fetches the categories first and passes the task data to
     * TaskCategoryCallback.
     */
    @Override
    public void showTaskDetail(AddTask taskData, ManagerTask task) {
        // Hides the tips dialog, which is shown before detail loads such as the one in the
        // feedback branch.
        tipsDialog.cancel();
        CategoryRepository categoryRepository = CategoryRepository.INSTANCE;
        if (categoryRepository.hasCategories()) {
            AppHelper.openPublishTask(
                    getContext(),
                    categoryRepository.getCategoryOrDefault(taskData.getTask().getCategoryId()),
                    1,
                    taskData
            );
        } else {
            categoryRepository.fetchCategories(new TaskCategoryCallback(this, taskData));
        }
    }

    @Override
    public void onActionSuccess(String msg, String taskId) {
        super.onActionSuccess(msg, taskId);
        // The text must match exactly. Only a successful refund posts REQUEST_USER_UPDATE on the
        // default EventBus; every other success message just gets the base handling.
        if (msg.equals("退款成功！")) {
            TextHelper.postEvent(
                    "REQUEST_USER_UPDATE",
                    null, org.greenrobot.eventbus.EventBus.getDefault()
            );
        }
    }

    @Override
    public void onItemAction(View v, String action, int position, Object item) {
        super.onItemAction(v, action, position, item);
        // The base class always sees the action first; this class ignores a null action.
        if (action == null) {
            return;
        }

        // The cast assumes every item the adapter passes here is a ManagerTask.
        ManagerTask managerTask = (ManagerTask) item;

        if (action.equals("reedit")) {
            AuthChecker dialog3 = new AuthChecker(getActivity());
            // Reediting goes on in ReeditResultCallback only after AuthChecker has run the ID-card
            // requirement check, and the callback gets the row position.
            dialog3.checkIdCardRequirement(new ReeditResultCallback(this, dialog3, position));
        } else if (action.equals("apply_refund")) {
            final ConfirmDialog dialog = new ConfirmDialog(getContext());
            dialog.titleTv.setText("提示");
            dialog.contentTv.setText("确认申请退款？");
            dialog.negativeBtn.setText("确认");
            dialog.positiveBtn.setText("取消");
            dialog.listener = new ConfirmDialog.OptionSelectListener() {
                @Override
                public void onOptionSelected(int option) {
                    dialog.dismiss();
                    // Only option 2 sends the refund request; any other option just closes the
                    // dialog.
                    if (option == 2) {
                        ((TaskManagePresenter) presenter)
                                .applyRefund(managerTask.getTask().getId());
                    }
                }
            };
            dialog.show();

        } else if (action.equals("addMoney_tv")) {

            showDiscount(managerTask);

        } else if (action.equals("feedback")) {
            FeedbackDialog5 feedbackDialog = new FeedbackDialog5(getActivity());
            feedbackDialog.setTaskId(managerTask.getTask().getId());
            managerTask.getTask().getName();
            feedbackDialog.setSubmitListener(new FeedbackDialog5.SubmitListener() {
                @Override
                public void submit(String agentId, String workTime, String feedback, List<String> imageList) {
                    feedbackDialog.cancel();
                    ((TaskManagePresenter) presenter).
                            queryTask(managerTask.getTask().getId());
                    // With both an agent and a work time, the feedback is sent as a chat message.
                    // Otherwise the tips dialog is shown and the presenter loads the details of
                    // the row at position.
                    if (agentId != null && workTime != null) {
                        sendFeedbackMessage(
                                TaskFailFragment.this, agentId,
                                workTime, feedback, imageList
                        );
                    } else {
                        tipsDialog.show();
                        ((TaskManagePresenter) presenter).loadTaskDetails(dataList.get(position));
                    }
                }
            });
            feedbackDialog.show();
        } else if (action.equals("feedbackList")) {
            // The presenter is built once and reused. Its callbacks read the feedbackTask field
            // instead of a captured task, so they act on whichever task was requested last.
            if (feedbackPresenter == null) {
                feedbackPresenter = new FeedbackPresenter(new TaskNoticeView() {
                    @Override
                    public void onFailure(int tag, String msg) {
                        tipsDialog.cancel();
                        AppUtils.showInfoToastBottom(msg);
                    }

                    @Override
                    public void showNotices(List<? extends JSONObject> datas, boolean more) {
                        tipsDialog.cancel();
                        showFeedbackList(datas, more, feedbackTask);
                    }

                    // An empty result shows no popup and only asks the presenter to query the
                    // current feedbackTask.
                    @Override
                    public void onEmpty() {
                        ((TaskManagePresenter) presenter).
                                queryTask(feedbackTask.getTask().getId());
                    }
                });
            }
            // This must be set before the request below, because the callbacks read feedbackTask
            // when the result arrives.
            feedbackTask = managerTask;
            tipsDialog.show();
            feedbackPresenter.getListByFeedbackId(managerTask.getFeedbackId());

        }
    }

    private void showFeedbackList(List<? extends JSONObject> datas, boolean more, ManagerTask managerTask) {
        // A null or empty list only shows a toast. The red dot is cleared for the task in both
        // cases.
        if (datas == null || datas.size() == 0) {
            AppUtils.showInfoToastBottom("暂无反馈内容");
        } else {
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.feedback_result_layout, null, false);
            PopupWindow p = AppUtils.createPopupWindow(getActivity(), contentView);
            p.setFocusable(true);
            p.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // The popup is shown full width at the bottom of the fragment's root view.
            p.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            // 更多按钮
            View moreBtn = contentView.findViewById(R.id.see_more_btn);
            LinearLayout contentParent = contentView.findViewById(R.id.popup_content_container);
            int index = 0;

            ArrayList<String> images;
            StringBuilder span;
            JSONArray imgArr;

            for (JSONObject edit : datas) {
                View v = View.inflate(getActivity(), R.layout.item_feedback_clue_layout, null);
                TextView title = v.findViewById(R.id.feedback_item_title);
                TextView content = v.findViewById(R.id.feedback_item_content);
                // Entries with type 1 are labelled as the user's own feedback; any other type is
                // labelled as an official reply.
                title.setText(edit.getIntValue("type") == 1 ? "我的反馈：" : "官方回复：");

                images = new ArrayList<>();
                imgArr = edit.getJSONArray("images");
                if (imgArr != null) {
                    images.addAll(imgArr.toJavaList(String.class));
                }
                // One "[图片]" marker is added per image; for example, content "abc" with two images
                // becomes "abc[图片][图片]". appendClickableImages then makes the markers clickable,
                // and they are coloured blue. ImagePreviewClickListener receives the entry's whole
                // image list.
                span = new StringBuilder(edit.getString("content"));
                for (String img : images) {
                    span.append("[图片]");
                }
                // LinkMovementMethod is needed for the clickable spans to react to touches.
                content.setMovementMethod(LinkMovementMethod.getInstance());
                content.setText(AppUtils.applyForegroundColorToKeywords(
                        AppUtils.appendClickableImages(
                                span,
                                new ImagePreviewClickListener(this, images),
                                "[图片]"
                        ),
                        Color.BLUE, "[图片]"
                ));
                contentParent.addView(v);
                // A 6dp grey divider follows every second entry. Index 1, 3, 5 and so on match
                // after the 2nd, 4th and 6th item.
                if (index % 2 == 1) {
                    View line = new View(getActivity());
                    line.setBackground(new ColorDrawable(Color.parseColor("#F1F1F1")));
                    contentParent.addView(line, new LinearLayout.LayoutParams(-1, AppUtils.getDp1Px() * 6));
                }
                index++;
            }
            // 是否还有更多
            moreBtn.setVisibility(
                    more ?
                            View.VISIBLE : View.GONE
            );
            // The button is shown only when the presenter reports more entries. Its click handler
            // gets the popup, the button and the task for loading further pages.
            moreBtn.setOnClickListener(new FeedbackPopupClickListener(this, p, moreBtn, managerTask));
        }
        // 标记为已读
        feedbackPresenter.clearRedDot(managerTask.getTask().getId());
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new TaskManagerFailAdapter(getContext());
    }

    @Override
    public Integer getTaskState() {
        // The same state value is sent to ManagerCenterActivity in onItemClick.
        return TaskState.TASK_STATE_FAIL.getState();
    }

    @Override
    public void onItemClick(int position, Object item) {
        // Stores the clicked row; sendFeedbackMessage later reads the task at this index.
        selectedPosition = position;
        Intent intent = new Intent(getContext(), ManagerCenterActivity.class);
        intent.putExtra("state", getTaskState());
        intent.putExtra("taskId", dataList.get(position).getTask().getId());
        startActivity(intent);
    }

    @Override
    public CharSequence getTipsText() {
        return "若项目单价过低被拒，可加价后，点击“重新编辑”申请发布~";
    }

    @Override
    public CharSequence getTitle() {
        return "审核失败";
    }

    public static void sendFeedbackMessage(TaskFailFragment f, String agentId, String workTime, String feedback, List<String> imageList) {
        // The current user comes from App.e and supplies the ID and member level in the message.
        UserInfo info = App.e;
        // The task comes from selectedPosition, not from the row whose feedback button was
        // pressed, so it is the row last opened through onItemClick.
        ManagerTask selectTask = f.dataList.get(f.selectedPosition);
        // Builds a multi-line text: a header, then user ID, member level name, task ID, task name,
        // rejection reason and the feedback reason, each on its own line.
        StringBuilder builder = TextHelper.builderConcat3("【任务审核不通过反馈】", "\n",
                "用户ID：").append(info.getId()).append("\n")
                .append("会员等级：").append(CommonUtilsKt.memberLevelName(info.getVipLevel())).append("\n")
                .append("任务ID：").append(selectTask.getTask().getId()).append("\n")
                .append("任务名称：").append(selectTask.getTask().getName()).append("\n")
                .append("审核失败原因：").append(selectTask.getTask().getRejectReason()).append("\n")
                .append("反馈理由：").append(feedback);

        // The chat extra is a JSON object holding the message text, the image list and the work
        // time.
        JSONObject ext = new JSONObject();
        ext.put("msg", builder.toString());
        ext.put("imgs", imageList);
        ext.put("workTime", workTime);
        // The chat title is "客服" followed by the agent ID.
        AppHelper.openChat(
                f.getActivity(), agentId,
                TextHelper.concatTwoStrings("\u5ba2\u670d", agentId),
                9, ext.toJSONString()
        );
    }
}

package app.activity.callbacks.publish;

import com.zx.core.code.activity.publishtask.StepSettingActivity;

import app.dialog2.ConfirmDialog;
import app.taskupload.TaskUploadPresenter;

/** "确定修改悬赏？": "提交修改" (option 2) sends the edited task (task/update). */
public final class ModifyRewardConfirmCallback implements ConfirmDialog.OptionSelectListener {
    public final StepSettingActivity activity;

    public ModifyRewardConfirmCallback(StepSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(int option) {
        if (option == 2) {
            activity.loadingDialog.show();
            ((TaskUploadPresenter) activity.presenter).saveTask(activity.addTask, true);
        }
        activity.uploadHelper.dismiss();
    }
}

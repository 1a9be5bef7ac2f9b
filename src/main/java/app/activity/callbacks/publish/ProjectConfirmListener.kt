/*
 * Handles the choice made in the project confirmation dialog. Option 2 finishes
 * AddTaskNameActivity with a result that carries a project name and explanation, and every option
 * closes the dialog.
 */
package app.activity.callbacks.publish

import app.dialog2.ConfirmDialog
import com.alibaba.fastjson.JSONObject
import com.zx.core.code.activity.publishtask.AddTaskNameActivity

/**
 * 项目确认监听器，选中选项2时带着项目名称和说明结束界面。
 */
class ProjectConfirmListener(
    private val activity: AddTaskNameActivity,
    private val project: JSONObject?,
    private val dialog: ConfirmDialog
) : ConfirmDialog.OptionSelectListener {

    // 当用户在确认对话框中点击选项时触发。
    override fun onOptionSelected(option: Int) {
        // Only option 2 returns a result; any other option falls through to the cancel below. With
        // no project, the typed search name becomes the name and the explanation is null.
        if (option == 2) {
            // 如果未选择任何项目，则将项目名称设置为搜索名称。
            if (project == null) {
                AddTaskNameActivity
                    .finishWithResult(activity, true, activity.searchName, null)
            } else {
                AddTaskNameActivity.finishWithResult(
                   activity,
                   true, project.getString("projectName"),
                   project.getString("projectExplain")
                )
            }
        }
        // 关闭对话框。
        dialog.cancel()
    }
}

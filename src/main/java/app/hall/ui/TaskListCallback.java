/*
 * Task-list view callback that keeps only the first page of tasks by storing the list reference in
 * the static AppUtils.taskInfoList; later pages and failures are ignored.
 */
package app.hall.ui;

import com.zx.core.code.entity.TaskInfo;

import app.main.view.TaskFlagView;
import app.net.core.AppUtils;

import java.util.List;

public final class TaskListCallback implements TaskFlagView {
    @Override
    public void showFirstPage(List<? extends TaskInfo> items, boolean isFirstPage) {
        AppUtils.taskInfoList = (List<TaskInfo>) items;
    }
    @Override
    public void showNextPage(List<? extends TaskInfo> items, boolean isFirstPage) {
    }
    @Override
    public void onFailure(int code, String message) {
    }
}

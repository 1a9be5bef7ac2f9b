package com.zx.core.code.activity;

import com.zx.core.code.view.MyScrollView;

/** The task details screen's scroll listener: MyScrollView fades the screen's title bar in with it. */
public class TaskDetailsScrollListener implements MyScrollView.OnScrollListener {

    public final TaskDetailsActivity this$0;

    public TaskDetailsScrollListener(TaskDetailsActivity activity) {
        this$0 = activity;
    }
}

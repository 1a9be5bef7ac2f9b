package app.sdk.task.res;

import com.yjhb.android.feibang.R;

public final class LayoutRes {
    public static final int dy_notification_layout = R.layout.dy_notification_layout;
}

package app.resources2;

import com.yjhb.android.feibang.R;

public final class Layouts {
    public static final int layout_emptyview = R.layout.layout_emptyview;
    public static final int foot_layout = R.layout.foot_layout;
}

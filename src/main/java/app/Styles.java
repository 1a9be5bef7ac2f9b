package app;

import com.yjhb.android.feibang.R;

public final class Styles {
    public static final int mDialog = R.style.mDialog;
}

package app.dialogs.res.ids;

import com.yjhb.android.feibang.R;

public final class DialogIds {
    public static final int title_tv = R.id.title_tv;
}

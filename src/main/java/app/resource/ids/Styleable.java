package app.resource.ids;

import com.yjhb.android.feibang.R;

public final class Styleable {
    public static final int[] RecyclerNestedScrollView = R.styleable.RecyclerNestedScrollView;
    public static final int[] RewardView = R.styleable.RewardView;
    public static final int[] SmallBallView = R.styleable.SmallBallView;
    public static final int[] TitleLayout = R.styleable.TitleLayout;
}

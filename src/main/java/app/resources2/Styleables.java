package app.resources2;

import com.yjhb.android.feibang.R;

public final class Styleables {
    public static final int[] HorizontalProgressBar = R.styleable.HorizontalProgressBar;
    public static final int HorizontalProgressBar_progressHeight = R.styleable.HorizontalProgressBar_progressHeight;
    public static final int HorizontalProgressBar_roundRectRadius = R.styleable.HorizontalProgressBar_roundRectRadius;
    public static final int HorizontalProgressBar_progressTipsSize = R.styleable.HorizontalProgressBar_progressTipsSize;
    public static final int HorizontalProgressBar_progressTextSize = R.styleable.HorizontalProgressBar_progressTextSize;
    public static final int HorizontalProgressBar_progressBackgroundColor = R.styleable.HorizontalProgressBar_progressBackgroundColor;
    public static final int HorizontalProgressBar_progressColor = R.styleable.HorizontalProgressBar_progressColor;
}

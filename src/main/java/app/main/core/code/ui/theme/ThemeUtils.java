package app.main.core.code.ui.theme;

import app.image.CommonUtilsKt;
import app.net.core.AppUtils;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Colour and size helpers for the shop/profile themes. */
public class ThemeUtils {
    /** One dp in pixels. */
    public static final Lazy<Float> dpUnit = LazyKt.lazy(() -> AppUtils.getAppContext().getResources().getDisplayMetrics().density);

    public static int withAlpha(int color, float alpha) {
        return CommonUtilsKt.withAlpha(color, alpha);
    }

    /** The colour as #AARRGGBB. */
    public static String toHexColor(int color) {
        return String.format("#%08X", color);
    }
}

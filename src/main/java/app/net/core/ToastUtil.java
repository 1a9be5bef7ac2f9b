package app.net.core;

/** The toasts under the name some callers use; the same as {@link AppUtils}'s. */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void showDarkToastBottom(CharSequence msg) {
        AppUtils.showDarkToastBottom(msg);
    }
}

package app.net.core;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date formatting. */
public final class ZxTimeTool {
    private ZxTimeTool() {
    }

    public static String formatMillis(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** "yyyy-MM-dd HH:mm:ss", or "" for null. */
    public static String date2String(Date date) {
        return date == null ? "" : formatMillis(date.getTime(), "yyyy-MM-dd HH:mm:ss");
    }
}

/*
 * Formats Date and epoch-millisecond values as text and parses text back into a Date, using
 * "yyyy-MM-dd HH:mm:ss" unless a pattern is given. formatTimestamp, formatMillis and
 * formatDateOrEmpty all funnel into formatWithPattern, which builds a new SimpleDateFormat on each
 * call, while formatDate and parseDateTime reuse the one shared static instance.
 */
package app.net.core;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static final String INT_DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static final SimpleDateFormat defaultFormat = new SimpleDateFormat(INT_DATE_TIME_PATTERN,Locale.getDefault());

    public static String formatDate(Date date){
        return defaultFormat.format(date);
    }

    public static String formatTimestamp(long millis){
        return formatMillis(millis,INT_DATE_TIME_PATTERN);
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatMillis(long millis,String pattern) {
        return formatWithPattern(pattern,new Date(millis));
    }

    public static String formatDateOrEmpty(Date date){
        // A null date yields an empty string instead of reaching getTime.
        return date==null?"":formatMillis(date.getTime(),INT_DATE_TIME_PATTERN);
    }

    public static String formatWithPattern(String pattern,Date date){
        if(HexUtil.isEmpty(pattern)){
            // When HexUtil.isEmpty accepts the pattern, the output adds a space and three
            // millisecond digits after the seconds.
            pattern = "yyyy-MM-dd HH:mm:ss SSS";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    public static Date parseDateTime(String datetime){
        long millis = -1;
        try {
            millis = defaultFormat.parse(datetime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On a parse failure millis keeps its -1 default, so the result is one millisecond before
        // the epoch rather than null.
        return new Date(millis);
    }

    public static Date parsePattern(String pattern, String time) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        Date result = null;
        try{
            result = formatter.parse(time);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        // Unlike parseDateTime, a failed parse here returns null.
        return result;
    }
}

package app.helper;

import android.content.Context;

import com.leon.channel.helper.ChannelReaderUtil;

/** The APK's distribution channel, as written into it at packaging (null when none is). */
public class ChannelUtils {
    public static String getChannelName(Context context) {
        return ChannelReaderUtil.getChannel(context);
    }
}

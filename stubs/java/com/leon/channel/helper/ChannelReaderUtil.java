// Stand-in for VasDolly's channel helper (com.leon.channel:helper): the channel is written into the signed APK at packaging, which this build does not do, so there is none.
package com.leon.channel.helper;

import android.content.Context;

public class ChannelReaderUtil {
    public static String getChannel(Context context) {
        return null;
    }
}

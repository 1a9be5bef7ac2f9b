// Stand-in for Tencent TUIKit's MessageInfoUtil (TUIKit is not served): builds the messages the app sends.
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public class MessageInfoUtil {
    public static MessageInfo buildTextMessage(String text) {
        return build(MessageInfo.MSG_TYPE_TEXT, text);
    }

    public static MessageInfo buildImageMessage(Uri uri, boolean compressed) {
        MessageInfo info = build(MessageInfo.MSG_TYPE_IMAGE, "[图片]");
        info.setDataUri(uri);
        return info;
    }

    public static MessageInfo buildCustomMessage(String data) {
        return build(MessageInfo.MSG_TYPE_CUSTOM, data);
    }

    /** The query parameters of a custom message's data, e.g. jb://task?id=1&title=... */
    public static Map<String, String> resolveCustomMsg(String data) {
        Map<String, String> result = new LinkedHashMap<>();
        Uri uri = Uri.parse(data);
        for (String name : uri.getQueryParameterNames()) {
            result.put(name, uri.getQueryParameter(name));
        }
        return result;
    }

    private static MessageInfo build(int type, String extra) {
        MessageInfo info = new MessageInfo();
        info.setMsgType(type);
        info.setExtra(extra);
        info.setMsgTime(System.currentTimeMillis() / 1000);
        return info;
    }
}

/*
 * Builds an encoded identifier string on each call. A random id is created once and persisted
 * through SpTool. That id is then joined with the current time and passed through
 * Des3Utils.encode.
 */
package com.obvavo.sdk.android.alive.utils;

import android.content.Context;
import android.text.TextUtils;

import com.obvavo.sdk.android.alive.AliveDetectorApplication;
import com.obvavo.sdk.android.base.tools.LogTool;
import com.obvavo.sdk.android.base.tools.SpTool;

import java.util.UUID;

public class IdentifierUtils {

    public static String getIdCardUuid() {
        Context context = AliveDetectorApplication.getContext();
        String appUuid = SpTool.getString(context, "alive_detected_uuid", "");
        // Only the first call, or a call after the stored value is cleared, creates and saves a
        // new id; later calls reuse it.
        if (TextUtils.isEmpty(appUuid)) {
            appUuid = getUUID();
            SpTool.putString(AliveDetectorApplication.getContext(), "alive_detected_uuid", appUuid);
        }
        // The plain text has the form "<32-char id>@<epoch millis>", so consecutive calls encode
        // different text.
        StringBuilder builder = new StringBuilder(appUuid).append("@");
        builder.append(System.currentTimeMillis());
        String rs = "";
        try {
                // If encoding throws, the trace is printed and rs keeps its initial value.
                rs = Des3Utils.encode(builder.toString());
          } catch (Exception e) {
            e.printStackTrace();
        }
        return rs;
    }

    public static String getUUID() {
        String uuid = UUID.randomUUID().toString();
        LogTool.d("uuid", uuid);
        // A UUID string has 36 characters including four dashes; stripping them leaves 32 hex
        // characters, while the dashed form is what gets logged.
        return uuid.replace("-", "");
    }
}

package lib.sdk.android.base.support.helper;

import android.util.Base64;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base64 编解码（无换行）
 */
public class Base64Codec {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static void decode(String text, OutputStream out) throws IOException {
        out.write(Base64.decode(text, Base64.DEFAULT));
    }
}

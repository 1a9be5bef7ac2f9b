package app.net.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** MD5 digests of text and files. */
public final class Md5Util {
    private Md5Util() {
    }

    /** The lower-case hex MD5 of the UTF-8 bytes of {@code text}. */
    public static String stringMd5(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return HexUtil.toHexString(md.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8))).toLowerCase();
        } catch (Exception e) {
            LogUtils.logThrowable(LogUtils.tag, e);
            return "";
        }
    }

    /** The MD5 of the file's bytes, or null when it can't be read. */
    public static byte[] fileMd5(File file) {
        if (file == null || !file.isFile()) return null;
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) md.update(buf, 0, n);
            return md.digest();
        } catch (Exception e) {
            LogUtils.logThrowable(LogUtils.tag, e);
            return null;
        }
    }
}

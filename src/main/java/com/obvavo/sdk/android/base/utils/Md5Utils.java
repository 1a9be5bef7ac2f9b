/*
 * Computes MD5 digests as 32-character lowercase hex strings, one over raw bytes and one over a
 * string. Both return an empty string when hashing fails, and md5 also does so for null or empty
 * input.
 */
package com.obvavo.sdk.android.base.utils;

import java.security.MessageDigest;

/**
 * <pre>
 * desc   : MD5加密
 * </pre>
 */
public class Md5Utils {
    /**
     * MD5加密
     */
    public static String encryptionMD5(byte[] data) {
        // Null data makes update throw, which is caught and gives "".
        try {
            StringBuilder sb = new StringBuilder();
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(data);
            byte[] hash = digest.digest();
            for (byte aHash : hash) {
                // Single hex digits are zero-padded so each byte contributes two characters, e.g.
                // 0x07 → "07".
                if (Integer.toHexString(0xFF & aHash).length() == 1) {
                    sb.append("0").append(Integer.toHexString(0xFF & aHash));
                } else {
                    sb.append(Integer.toHexString(0xFF & aHash));
                }
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * md5工具类
     */
    public static String md5(String str) {
        // Same algorithm as DataProcessUtils.md5, but any exception is caught, not only
        // NoSuchAlgorithmException.
        if (StringUtils.isEmpty(str)) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] srcBuf = str.getBytes();
            byte[] dstBuf = md5.digest(srcBuf);
            StringBuilder sb = new StringBuilder();
            for (byte b : dstBuf) {
                String s = Integer.toHexString(b & 0xff);
                if (s.length() == 1) {
                    s = "0" + s;
                }
                sb.append(s);
            }
            return sb.toString();
        } catch (Exception ignored) {
            ignored.printStackTrace();
            return "";
        }
    }
}

/*
 * Encoding helpers for request data: RSA key loading and encryption, MD5 and HMAC-SHA1 signing,
 * AES-CBC encryption, gzip compression, and form or JSON encoding of parameter maps. Each helper
 * catches its own exceptions and returns null, an empty string or an empty array instead of
 * throwing, so callers must check results. gzipPostParams chains JSON encoding into
 * compressForGzip. getSign builds a key-sorted string before computing the HMAC.
 */
package com.obvavo.sdk.android.base.utils;

import com.obvavo.sdk.android.base.tools.LogTool;

import lib.sdk.android.base.support.helper.Base64Codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * <pre>
 * desc   : 处理数据
 * </pre>
 */
public class DataProcessUtils {

    /**
     * RSA公钥转换
     */
    public static PublicKey loadPublicKey(String publicKeyBuffer) {
        try {
            // base64解码
            byte[] buffer = null;
            ByteArrayOutputStream baos = null;
            try {
                baos = new ByteArrayOutputStream();
                // A decode IOException is rethrown as RuntimeException, which the outer catch
                // turns into a null return.
                Base64Codec.decode(publicKeyBuffer, baos);
                buffer = baos.toByteArray();
            } catch (IOException e) {
                throw new RuntimeException();
            } finally {
                if (baos != null)
                    try {
                        baos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }

            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // The decoded bytes must be a DER X.509 SubjectPublicKeyInfo, or generatePublic throws
            // and null is returned.
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            return keyFactory.generatePublic(keySpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * RSA加密
     */
    public static String encryptData(byte[] data, PublicKey publicKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // PKCS#1 v1.5 padding limits input to the key size minus 11 bytes, for example 245
            // bytes for a 2048-bit key. Longer data throws and "" is returned.
            byte[] realEncrypt = cipher.doFinal(data);
            // The hex output is twice the ciphertext length, for example 512 characters for a
            // 2048-bit key.
            return bytesToHexString(realEncrypt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * md5工具类
     */
    public static String md5(String str) {
        if (StringUtils.isEmpty(str)) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset.
            byte[] srcBuf = str.getBytes();
            byte[] dstBuf = md5.digest(srcBuf);
            StringBuilder sb = new StringBuilder();
            for (byte b : dstBuf) {
                // Masking with 0xff makes negative bytes positive, and a single digit gets a
                // leading zero, e.g. 0x0A → "a" → "0a". The result is 32 lowercase characters.
                String s = Integer.toHexString(b & 0xff);
                if (s.length() == 1) {
                    s = "0" + s;
                }
                sb.append(s);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException ignored) {
            ignored.printStackTrace();
            return "";
        }
    }

    /**
     * aes加密
     */
    public static byte[] aesEncrypt(byte[] srcBuf, String password, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The password bytes must be 16, 24 or 32 long and the IV 16 bytes. Otherwise init
            // throws and null is returned.
            SecretKeySpec key = new SecretKeySpec(password.getBytes(), "AES");
            IvParameterSpec ivParam = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, key, ivParam);
            return cipher.doFinal(srcBuf);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * gzip压缩
     */
    public static byte[] compressForGzip(String unGzipStr) {
        // Null or empty input returns null, not an empty array.
        if (StringUtils.isEmpty(unGzipStr)) {
            return null;
        }
        ByteArrayOutputStream baos = null;
        GZIPOutputStream gos = null;
        try {
            baos = new ByteArrayOutputStream();
            gos = new GZIPOutputStream(baos);
            gos.write(unGzipStr.getBytes("utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (gos != null) {
                try {
                    // Closing the gzip stream before toByteArray is needed because close finishes
                    // deflation and writes the trailer; reading earlier would give truncated data.
                    gos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            // If write failed, whatever header bytes were already written are returned.
            return baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //关闭
            if (baos != null) {
                try {
                    baos.flush();
                    // Closing a ByteArrayOutputStream has no effect on the array already copied
                    // out.
                    baos.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * This is the byte-array form of the string overload. Only null returns null, and an empty
     * array still produces a gzip header and trailer.
     */
    public static byte[] compressForGzip(byte[] unGzipStr) {
        if (unGzipStr == null) {
            return null;
        }
        ByteArrayOutputStream baos = null;
        GZIPOutputStream gos = null;
        try {
            baos = new ByteArrayOutputStream();
            gos = new GZIPOutputStream(baos);
            gos.write(unGzipStr);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (gos != null) {
                try {
                    gos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            return baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //关闭
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 将消息参数组装成字节数组
     */
    public static byte[] encodePostParams(Map<String, Object> params) {
        try {
            if (params == null) {
                return new byte[0];
            }
            StringBuilder sb = new StringBuilder();
            // Pairs follow the map's iteration order. Keys and values are URL-encoded as UTF-8,
            // and a null value becomes "null".
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                sb.append(URLEncoder.encode(entry.getKey(), "utf-8"));
                sb.append("=");
                sb.append(URLEncoder.encode(String.valueOf(entry.getValue()), "utf-8"));
                sb.append("&");
            }
            String paramsStr;
            if (sb.length() > 0) {
                // Drops the trailing "&", e.g. {a=1, b=x y} → "a=1&b=x+y".
                paramsStr = sb.substring(0, sb.length() - 1);
            } else {
                paramsStr = sb.toString();
            }
            return paramsStr.getBytes("utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[0];
    }

    public static byte[] encodePostParamsJson(Map<String, Object> params) {
        try {
            JSONObject jsonObj = new JSONObject(params);
            String paramsStr = jsonObj.toString();
            // The map is serialized as a JSON object string and returned as UTF-8 bytes.
            return paramsStr.getBytes("utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[0];
    }

    /**
     * 将消息参数组装成字节数组,并进行gzip压缩
     */
    public static byte[] gzipPostParams(Map<String, Object> params) {
        // Null returns an empty array, while an empty map still compresses the text "{}".
        if (params == null) {
            return new byte[0];
        }
        JSONObject jsonObj = new JSONObject(params);
        String paramsStr = jsonObj.toString();

        return DataProcessUtils.compressForGzip(paramsStr);
    }

    /**
     * 计算消息签名
     */
    public static String getSign(Map<String, Object> params, String secret) {
        String signature = null;
        // A null params map throws NullPointerException here, outside the try. The TreeSet orders
        // keys by natural String order.
        TreeSet<String> treeSet = new TreeSet<String>(params.keySet());
        Iterator<String> it = treeSet.iterator();
        StringBuilder stringSet = new StringBuilder();
        while (it.hasNext()) {
            String key = it.next();
            // The "sign" entry is excluded so an existing signature does not feed into its own
            // computation. For example, {b=2, a=1, sign=x} gives "a1b2".
            if (!"sign".equals(key)) {
                stringSet.append(key).append(params.get(key));
            }
        }
        LogTool.v("PROCESS_LOGTAG<--->","stringSet",stringSet.toString());
        try {
            SecretKeySpec signingKey = new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);
            byte[] digest = mac.doFinal(stringSet.toString().getBytes("UTF-8"));
            // The 20-byte HMAC-SHA1 digest is Base64-encoded. Any failure, such as a null secret,
            // leaves null as the result.
            signature = Base64Codec.encode(digest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return signature;
    }

    /**
     * byte[]转String,例如：{127,-1} ---> 7FFF
     */
    public static String bytesToHexString(byte[] bArray) {
        // A null array throws. Each byte yields two uppercase hex characters, e.g. 5 → "5" → "05",
        // and -1 → 255 → "FF".
        StringBuilder sb = new StringBuilder(bArray.length);
        String sTemp;
        for (byte b : bArray) {
            sTemp = Integer.toHexString(0xFF & b);
            if (sTemp.length() < 2)
                sb.append(0);
            sb.append(sTemp.toUpperCase());
        }
        return sb.toString();
    }

}

package com.obvavo.sdk.android.alive.utils;

import android.util.Base64;

import com.obvavo.sdk.android.alive.AliveDetectorApplication;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Triple-DES of a text, Base64: the key is made from the SDK's app id. */
public class Des3Utils {

    public static String encode(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(AliveDetectorApplication.getAppId()).getBytes(StandardCharsets.UTF_8));
        byte[] key = Arrays.copyOf(digest, 24);
        System.arraycopy(digest, 0, key, 16, 8);
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}

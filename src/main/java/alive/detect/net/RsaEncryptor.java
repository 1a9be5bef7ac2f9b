/*
 * Lazily created singleton that encrypts a string with an RSA public key held as Base64 X.509
 * text. The cipher work itself is passed to DeviceUtils.rsaEncrypt.
 */
package alive.detect.net;

import android.util.Base64;

import com.obvavo.sdk.android.base.tools.LogTool;

import app.device.info.DeviceUtils;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

public class RsaEncryptor {

    /**
     * Volatile so that the double-checked construction in getInstance hands other threads a fully
     * built object.
     */
    public static volatile RsaEncryptor instance;

    public String encrypt(String str) {
        // Stays empty if any step throws, so callers get "" rather than an exception.
        String encryption = "";
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCuQue3tJHQi+wm0vDThx/YUgSE+IVlJ7K2aHtmzbflmZDP1ruVZlRxBvxzT2aw0savKRNOCc/brHqv2xEoMRRM39NFLuDvtshM0gA8pCfUypukml1dye6sDrUbMprndaAEgsPaSBQOOkzpHvLq3wsTr3jyDUUYn9oyokXmuCUT5wIDAQAB";
            // The Base64 text is decoded to DER bytes, which X509EncodedKeySpec wraps for the RSA
            // KeyFactory; the key is rebuilt on every call.
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(Base64.decode(publicKey.getBytes(), Base64.DEFAULT));
            PublicKey rsaKey = keyFactory.generatePublic(x509EncodedKeySpec);
            encryption = DeviceUtils.rsaEncrypt(str, rsaKey);
            LogTool.d("RsaUtils<--->", "encryption:" + encryption);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryption;
    }

    public static RsaEncryptor getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (RsaEncryptor.class) {
                if (instance == null) {
                    instance = new RsaEncryptor();
                }
            }
        }
        return instance;
    }
}

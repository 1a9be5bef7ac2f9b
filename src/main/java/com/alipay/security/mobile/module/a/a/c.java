/*
 * Encrypts a string under a password into uppercase hex and decrypts such hex back, using a
 * password-derived key as an AES key and an IV from b(). Encryption puts the 16-byte salt in front
 * of the ciphertext, and decryption reads it back from the first 16 bytes so the same password
 * rebuilds the same key. Both public crypto methods return null on any failure instead of
 * throwing.
 */
package com.alipay.security.mobile.module.a.a;

import com.alipay.security.mobile.module.a.a_2;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class c {
	private static String a_5 = "";

	/**
	 * Keeps every fourth character from index 0 and stops before the last index, so a length of 9
	 * yields indices 0 and 4.
	 */
	public static String a() {
		String str = new String();
		for (int i = 0; i < a_5.length() - 1; i += 4) {
			str = new StringBuilder(str).append(a_5.charAt(i))
					.toString();
		}
		return str;
	}

	public static String a(String keyString, String content) {

		try {
			PBEKeySpec keySpec = a(keyString);
			byte[] clear = content.getBytes();
			byte[] iv = b();
			SecretKeyFactory factory = SecretKeyFactory.getInstance("");
			SecretKey key = factory.generateSecret(keySpec);
			SecretKey temp = new SecretKeySpec(key.getEncoded(), "AES");
			Cipher pbeCipher = Cipher.getInstance("");
			pbeCipher.init(Cipher.ENCRYPT_MODE, temp, new IvParameterSpec(iv));
			byte[] salt = keySpec.getSalt();
			// The salt comes first, then the cipher output sized by getOutputSize, so doFinal has
			// room.
			ByteBuffer buffer = ByteBuffer.allocate(salt.length + pbeCipher.getOutputSize(clear.length));
			buffer.put(salt);
			pbeCipher.doFinal(ByteBuffer.wrap(clear), buffer);
			return a(buffer.array());
		} catch (Exception e) {
		}
		return null;
	}

	private static String a(byte[] buf) {
		if (buf == null)
			return "";
		StringBuffer result = new StringBuffer(2 * buf.length);
		for (int i = 0; i < buf.length; i++) {
			// Masking after the shift drops the sign bits, so byte -1 yields "FF".
			result.append("0123456789ABCDEF".charAt(
					(buf[i] >> 4) & 0x0f)).append(
					"0123456789ABCDEF".charAt(buf[i] & 0x0f));
		}
		return result.toString();
	}

	private static PBEKeySpec a(String keySpecStr)
			throws UnsupportedEncodingException , ClassNotFoundException,
			IllegalAccessException,InstantiationException,NoSuchMethodException,InvocationTargetException {
		byte[] salt = new byte[16];

		// the salt is filled in by a method of a class loaded by name
		String tmpStr = new String(a.a(""));
		Class<?> randomCls = Class.forName(tmpStr);
		Object obj = randomCls.newInstance();
		Method setSeedMethod = randomCls.getMethod("" , salt.getClass());
		setSeedMethod.setAccessible(true);
		setSeedMethod.invoke(obj , new Object[] {salt});
        
		// Decryption must rebuild the key with these same 10 iterations and 128-bit length.
		return new PBEKeySpec(keySpecStr.toCharArray(), salt, 10, 128);
	}

	public static String b(String keySpecStr, String content) {
		try {
			PBEKeySpec keySpec = a(keySpecStr);
			// Each byte comes from two hex digits. An odd trailing digit is dropped, and a non-hex
			// pair throws, which ends in null.
			byte[] cipherText = new byte[content.length()/2];
			for (int i = 0; i < cipherText.length; i++) {
				cipherText[i] = Integer.valueOf(content.substring(2 * i, 2 * i + 2), 16).byteValue();
			}
			byte[] iv = b();
			byte[] clear = null;
			// Input of 16 bytes or fewer has no ciphertext after the salt, so clear stays null and
			// null is returned.
			if(cipherText.length > 16) {
				// Keeps only the password and swaps in the salt stored at the front of the input.
				keySpec = new PBEKeySpec(keySpec.getPassword(), Arrays.copyOf(cipherText , 16), 10, 128);
				SecretKeyFactory factory = SecretKeyFactory.getInstance("");
				SecretKey key = factory.generateSecret(keySpec);
				SecretKey temp = new SecretKeySpec(key.getEncoded(), "AES");
				Cipher pbeCipher = Cipher.getInstance("");
				pbeCipher.init(Cipher.DECRYPT_MODE, temp, new IvParameterSpec(iv));
				clear = pbeCipher.doFinal(cipherText , 16 , cipherText.length-16);
			}
			if(clear == null)
				throw new Exception();
			content = new String(clear);
			if(a_2.c(content))
				return content;
		} catch (Exception e) {
		}
		return null;
	}

	private static byte[] b() {
		try {
			StringBuilder builder = new StringBuilder();
			// Takes the 24 characters at even indices 0 to 46.
			for (int i = 0; i < 48; i += 2) {
				builder.append("".charAt(i));
			}
			return a.a(builder.toString());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}

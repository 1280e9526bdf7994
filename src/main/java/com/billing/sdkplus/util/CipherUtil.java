/*
 * Encrypts UTF-8 text with AES in ECB mode with PKCS5 padding and returns Base64 without line
 * breaks; decrypt undoes both steps with the same key text.
 */
package com.billing.sdkplus.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密, 密钥为 16 个字符, 密文用 Base64 表示
 */
public class CipherUtil {

	public String encrypt(String text, String key) {
		byte[] data = run(Cipher.ENCRYPT_MODE, key, text.getBytes(StandardCharsets.UTF_8));
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public String decrypt(String text, String key) {
		byte[] data = run(Cipher.DECRYPT_MODE, key, Base64.decode(text, Base64.NO_WRAP));
		return new String(data, StandardCharsets.UTF_8);
	}

	private static byte[] run(int mode, String key, byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			// The key's UTF-8 bytes are the AES key, so 16 ASCII characters give AES-128, and
			// lengths other than 16, 24 or 32 bytes make init fail.
			cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			// Failures such as a bad key length or a wrong key on decrypt surface as an unchecked
			// IllegalStateException.
			throw new IllegalStateException(e);
		}
	}
}

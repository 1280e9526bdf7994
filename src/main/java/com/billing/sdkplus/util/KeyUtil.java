/*
 * First 16 characters of a hex digest: the key length CipherUtil needs.
 */
package com.billing.sdkplus.util;

/**
 * 由摘要生成 16 位的加密密钥
 */
public class KeyUtil {

	public static String toKey(String hash) {
		return hash.substring(0, 16);
	}
}

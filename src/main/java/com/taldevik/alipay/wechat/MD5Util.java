/*
 * Computes the MD5 digest of a string and renders it as lowercase hex, two characters per byte. A
 * successful hash is therefore always 32 characters. digest runs the hash, bytesToHex walks the 16
 * result bytes in order, and byteToHex turns each byte into two digits taken from the hexDigits
 * table.
 */
package com.taldevik.alipay.wechat;

import java.security.MessageDigest;

/**
 * MD5加密方式工具类
 */
public class MD5Util {

	private static final String hexDigits[] = { "0", "1", "2", "3", "4", "5",
		"6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

	/**
	 * 单个字节转换为16进制字符串
	 */
	private static String byteToHex(byte b) {
		// Java bytes are signed, so adding 256 maps -128..-1 onto 128..255. For example, byte -1
		// becomes 255, which gives d1 = 15 and d2 = 15, i.e. "ff".
		int n = b;
		if (n < 0)
			n = 256 + n;
		int d1 = n / 16;
		int d2 = n % 16;
		return hexDigits[d1] + hexDigits[d2];
	}

	/**
	 * 字符串转换为MD5
	 *
	 * @param origin
	 *            待加密的字符串
	 * @param charsetName
	 *            字符转换类型
	 * @return MD5的16进制字符串，出错时可能返回原字符串或null
	 */
	public static String digest(String origin, String charsetName) {
		String resultString = null;
		try {
			resultString = new String(origin);
			MessageDigest md = MessageDigest.getInstance("MD5");
			// A null or empty charset falls back to the platform default encoding, so the same
			// non-ASCII input can hash differently on devices with different defaults.
			if (charsetName != null && !"".equals(charsetName))
				resultString = bytesToHex(md.digest(resultString
						.getBytes(charsetName)));
			else
				resultString = bytesToHex(md.digest(resultString.getBytes()));
		} catch (Exception exception) {
		}
		// If getInstance or getBytes throws, the exception is swallowed and the unhashed copy of
		// origin is returned. A null origin makes new String throw before the assignment, so null
		// comes back.
		return resultString;
	}

	/**
	 * 字节数组转换为16进制字符串
	 */
	private static String bytesToHex(byte b[]) {
		StringBuffer resultSb = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			resultSb.append(byteToHex(b[i]));
		}

		return resultSb.toString();
	}

}

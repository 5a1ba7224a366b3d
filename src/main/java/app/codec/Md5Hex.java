/*
 * Computes MD5 digests and writes them as 32 lowercase hex digits through a nibble lookup table.
 * md5HexOfString takes the string's bytes in the platform default charset and returns an empty
 * string for empty input. md5HexOfBytes returns null for a null or empty array, because digestWith
 * skips hashing and bytesToHexString passes null through.
 */
package app.codec;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Hex {

	private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

	private static String bytesToHexString(byte[] bytes) {

		if (bytes == null) {
		 	return null;
		 }

		int length = bytes.length;
		if (length <= 0) {
			return null;
		}

		char[] out = new char[length << 1];
		// two characters form the hex value.
		for (int i = 0, j = 0; i < length; i++) {
			// The high nibble is masked with 0xF0 before the unsigned shift, so a negative byte
			// such as -1 still indexes 15 and gives "ff".
			out[j++] = HEX_DIGITS[(0xF0 & bytes[i]) >>> 4];
			out[j++] = HEX_DIGITS[0x0F & bytes[i]];
		}

		return new String(out);
	}

	public static byte[] md5Digest(byte[] bytes) {

		return digestWith(bytes, "MD5");
	}

	public static String md5HexOfString(String src) {

		if (TextUtils.isEmpty(src)) {
			return "";
		}
		byte[] bytes = src.getBytes();
		return md5HexOfBytes(bytes);
	}

	public static String md5HexOfBytes(byte[] src) {

		byte[] mdBytes = md5Digest(src);
		return bytesToHexString(mdBytes);
	}

	private static byte[] digestWith(byte[] src, String algorithm) {

		byte[] bytes = null;
		if (src == null || src.length <= 0) {
			return bytes;
		}

		try {
			MessageDigest algorithmDigest = MessageDigest.getInstance(algorithm);
			algorithmDigest.update(src);
			bytes = algorithmDigest.digest();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return bytes;
	}
}

package com.elvivio.utilities;

/**
 * Base64 encoding and decoding over {@link java.util.Base64}, with unchecked exceptions.
 */
public class Base64 {

	/**
	 * Option for {@link #encodeBytes(byte[], int)}: the URL and file name safe alphabet ('-' and '_').
	 */
	public static final int URL_SAFE = 16;

	private Base64() {
	}

	/**
	 * Encodes the bytes on one line, with the URL safe alphabet when options has the URL_SAFE bit.
	 */
	public static String encodeBytes(byte[] source, int options) {
		// Both encoders keep "=" padding and add no line breaks.
		java.util.Base64.Encoder encoder = (options & URL_SAFE) != 0 ? java.util.Base64.getUrlEncoder() : java.util.Base64.getEncoder();
		return encoder.encodeToString(source);
	}

	/**
	 * Decodes standard Base64 text; line breaks and other white space are skipped.
	 */
	public static byte[] decode(String s) {
		// The MIME decoder skips characters outside the standard alphabet. Text encoded with
		// URL_SAFE therefore loses its '-' and '_' here.
		return java.util.Base64.getMimeDecoder().decode(s);
	}
}

package com.aspose.metafiles;

import com.aspose.metafiles.obfuscated.MetafileHintKey;

import java.awt.RenderingHints;
import java.nio.charset.Charset;
import java.util.HashMap;

/**
 * Decoders for the GDI character sets of the fonts in a metafile, used for ANSI text and font
 * names. It may be passed as the value of the KEY_METAFILES_CHARSET_COLLECTION rendering hint.
 */
public class MetafileCharsetCollection {
	/**
	 * The hint key is built with id 2 and an empty name.
	 */
	public static RenderingHints.Key KEY_METAFILES_CHARSET_COLLECTION = new MetafileHintKey(2, "");

	/** The collection used when no hint gives one. */
	public static MetafileCharsetCollection defaultCollection = new MetafileCharsetCollection();

	/**
	 * Only touched inside the synchronized getEntry.
	 */
	private final HashMap<Integer, Entry> entries = new HashMap<Integer, Entry>();

	/** Returns the decoder of a GDI character set; unknown sets decode as windows-1252. */
	public synchronized Entry getEntry(int charset) {
		Entry entry = entries.get(charset);
		if (entry == null) {
			entry = new Entry(charset);
			entries.put(charset, entry);
		}
		return entry;
	}

	/** Decoder of one GDI character set. */
	public static class Entry {
		Entry(int charset) {
			String name = javaName(charset);
			// An unsupported name falls back to windows-1252 instead of throwing.
			this.charset = Charset.forName(Charset.isSupported(name) ? name : "windows-1252");
			// The double-byte sets give two dx entries to each character past ASCII.
			dxPerChar = charset == 128 || charset == 129 || charset == 134 || charset == 136 ? 2 : 1;
		}

		public String decode(byte[] text) {
			// Bytes that are invalid in the charset are replaced, not rejected, as new
			// String(byte[], Charset) does.
			return new String(text, charset);
		}

		/** Number of dx entries a non-ASCII character takes. */
		public int dxPerChar;

		private final Charset charset;
	}

	/**
	 * Maps a GDI charset number to a Java charset name. The double-byte cases here match the
	 * dxPerChar test in Entry.
	 */
	private static String javaName(int charset) {
		switch (charset) {
		// Latin-1 turns each byte into the char of the same value.
		case 2: return "ISO-8859-1"; // SYMBOL
		case 128: return "Shift_JIS";
		case 129: return "x-windows-949"; // HANGUL
		case 134: return "GBK";
		case 136: return "Big5";
		case 161: return "windows-1253"; // GREEK
		case 162: return "windows-1254"; // TURKISH
		case 177: return "windows-1255"; // HEBREW
		case 178: return "windows-1256"; // ARABIC
		case 186: return "windows-1257"; // BALTIC
		case 204: return "windows-1251"; // RUSSIAN
		case 222: return "x-windows-874"; // THAI
		case 238: return "windows-1250"; // EASTEUROPE
		case 255: return "IBM437"; // OEM
		// Any number not listed, including negatives, decodes as windows-1252.
		default: return "windows-1252"; // ANSI, DEFAULT and the rest
		}
	}
}

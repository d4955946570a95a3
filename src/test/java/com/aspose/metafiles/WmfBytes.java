package com.aspose.metafiles;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/** Builds WMF bytes for tests: records of 16-bit words after a placeable header and META_HEADER. */
public final class WmfBytes {

	/** A record: its function, then its 16-bit words as the file holds them. */
	public static int[] r(int function, int... words) {
		int[] rec = new int[words.length + 1];
		rec[0] = function;
		System.arraycopy(words, 0, rec, 1, words.length);
		return rec;
	}

	public static int[] brush(int rgb) {
		// 0xRRGGBB becomes the COLORREF bytes red, green and blue: the first word is red | green
		// << 8, and the second word is blue. The style and hatch are 0.
		return r(0x02FC, 0, rgb >> 16 | rgb & 0xFF00, rgb & 0xFF, 0);
	}

	public static int[] pen(int width, int rgb) {
		// Style 0 and a width of (width, 0), then the two colour words as in brush.
		return r(0x02FA, 0, width, 0, rgb >> 16 | rgb & 0xFF00, rgb & 0xFF);
	}

	/** The bytes as 16-bit words, the last one padded. */
	public static int[] words(byte[] b) {
		int[] w = new int[(b.length + 1) / 2];
		// Even bytes fill the low half of a word and odd bytes the high half; with an odd length,
		// the last high byte stays 0.
		for (int i = 0; i < b.length; i++)
			w[i / 2] |= (b[i] & 0xFF) << i % 2 * 8;
		return w;
	}

	public static int[] cat(int[]... parts) {
		return Arrays.stream(parts).flatMapToInt(Arrays::stream).toArray();
	}

	/**
	 * Placeable header (0,0-100,100 at the given units per inch), a META_HEADER of Type 2 (disk
	 * metafile) with 8 handles, the records and META_EOF.
	 */
	public static byte[] wmf(int inch, int[]... records) {
		// 8192 bytes cap the total size of the records.
		ByteBuffer b = ByteBuffer.allocate(8192).order(ByteOrder.LITTLE_ENDIAN);
		b.putInt(0x9AC6CDD7).putShort((short) 0).putShort((short) 0).putShort((short) 0);
		b.putShort((short) 100).putShort((short) 100).putShort((short) inch).putInt(0).putShort((short) 0);
		b.putShort((short) 2).putShort((short) 9).putShort((short) 0x300).putInt(0);
		b.putShort((short) 8).putInt(0).putShort((short) 0);
		for (int[] rec : records) {
			// Size in words: 2 for the size itself plus the function and the words, so r(0x012D,
			// 0) gives 4.
			b.putInt(rec.length + 2);
			for (int w : rec)
				b.putShort((short) w);
		}
		b.putInt(3).putShort((short) 0);
		// The file size in words, counted from the end of the 22-byte placeable header, goes into
		// the META_HEADER size field at byte 22 + 6 = 28.
		b.putInt(28, (b.position() - 22) / 2);
		return Arrays.copyOf(b.array(), b.position());
	}
}

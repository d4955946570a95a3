/*
 * Assembles EMF bytes in memory for the EMF tests: callers queue records as int arrays, bytes()
 * adds a header and an end record and writes every int as a little-endian 32-bit word, and load()
 * parses the result as an EmfMetafile.
 */
package com.aspose.metafiles;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/** EMF bytes built in a test: header (100 x 100 pixels at 1 pixel per mm, 4 handles), the records, EOF. */
class EmfBytes {

	private final List<int[]> records = new ArrayList<>();

	/** One record: type, then its 32-bit fields. */
	void rec(int... typeAndFields) {
		records.add(typeAndFields);
	}

	static int f(float v) {
		return Float.floatToIntBits(v);
	}

	byte[] bytes() {
		List<int[]> all = new ArrayList<>(records);
		// The header's record count is records.size() + 2, counting the header and the end record
		// added here.
		all.add(0, new int[] { 1, 0, 0, 99, 99, 0, 0, 10000, 10000, 0x464D4520, 0x10000, 0, records.size() + 2, 4, 0, 0, 0,
				100, 100, 100, 100 });
		all.add(new int[] { 14, 0, 16, 20 });
		ByteBuffer b = ByteBuffer.allocate(all.stream().mapToInt(r -> 4 * r.length + 4).sum()).order(ByteOrder.LITTLE_ENDIAN);
		for (int[] r : all) {
			// Each record's size field is inserted after its type: 4 bytes per int plus 4, so
			// rec(37, 1) takes 12 bytes.
			b.putInt(r[0]).putInt(4 * r.length + 4);
			for (int i = 1; i < r.length; i++)
				b.putInt(r[i]);
		}
		return b.array();
	}

	EmfMetafile load() throws MetafilesException {
		return new EmfMetafile(new ByteArrayInputStream(bytes()));
	}

	static void assertPixel(BufferedImage img, int rgb, int x, int y) {
		// Only the low 24 bits are compared, as six hex digits, so alpha is ignored.
		assertEquals("pixel " + x + "," + y, String.format("%06x", rgb), String.format("%06x", img.getRGB(x, y) & 0xFFFFFF));
	}
}

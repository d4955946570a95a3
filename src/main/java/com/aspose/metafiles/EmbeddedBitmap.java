package com.aspose.metafiles;

import java.awt.image.RenderedImage;

/** A bitmap found in a metafile record: its BMP data and the decoded image. */
public class EmbeddedBitmap {
	/**
	 * Stores the array itself, and getBmpData returns that same array.
	 */
	EmbeddedBitmap(byte[] bmpData, RenderedImage image) {
		this.bmpData = bmpData;
		this.image = image;
	}

	public byte[] getBmpData() { return bmpData; }
	public RenderedImage getImage() { return image; }

	private final byte[] bmpData;
	private final RenderedImage image;
}

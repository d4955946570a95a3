/*
 * Turns bitmap data embedded in metafile records into images. loadDib and loadPacked wrap an info
 * header, palette and pixel bytes in a 14-byte BMP file header and let JAI decode the result;
 * readBitmap decodes a Bitmap16 block pixel by pixel into a BufferedImage. Each loader sets image,
 * bmpData and size, and the owning records add getSize to their fixed field lengths. Data shorter
 * than a minimal header leaves image null and size zero, while out-of-range offsets throw.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;
import com.sun.media.jai.codec.ByteArraySeekableStream;

import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.ParameterBlock;
import java.io.IOException;

import javax.media.jai.JAI;

/**
 * Device-independent bitmap image.
 */
public final class DibImage {

	DibImage() {};
	/**
	 * Counter static variable
	 */	
	static int counter = 0;
    /**
     * Represents size of BMP file header.
     */
    final static int BMP_FILE_HEADER_SIZE = 14;
	/**
	 * Image representation.
	 */
	public RenderedImage image;

	/**
	 * The buffered image.
	 */
	BufferedImage bufferedImage;

    /**
     * Bitmap file data.
     */
	public byte[] bmpData;

    /**
     * Image data (DIB) size.
     */
	int size;
	
	/**
	 * Builds a complete BMP file in bmpData from a header block at startDib and a separate pixel
	 * block at startBits, then decodes it with JAI; the size argument is the length of the
	 * header-plus-palette block.
	 */
	void loadDib(byte[] src, int startDib, int size, int startBits, int sizeBits) throws IOException {
		// Span from header start to end of pixel bits, e.g. startDib 100, startBits 1200, sizeBits
		// 500 gives 1600.
		this.size = startBits + sizeBits - startDib;
		
		// 40 bytes is the smallest BMP info header, so anything shorter is treated as an empty
		// image.
		if (this.size < 40) {
			image = null;
			this.size = 0;
			return;
		}
		
		if (startDib < 0 || startBits < 0 || sizeBits < 0 || size < 0
				|| (long) startDib + 40 > src.length
				|| (long) startBits + sizeBits > src.length) {
			throw new IOException("Error reading bitmap.");
		}
		
		// Offset 14 of the info header holds the bit count and offset 32 the used-colour count.
		int bitCount = LittleEndian.readUInt16(src, startDib + 14);
		
		int dibHeaderSize = LittleEndian.readInt32(src, startDib);
		
		if (dibHeaderSize < 0 || (long) startDib + dibHeaderSize > src.length) {
			throw new IOException("Error reading bitmap.");
		}
		
		int paletteSize = 0;
		
		if (bitCount < 15) {
			paletteSize = LittleEndian.readInt32(src, startDib + 32);
			
			int colorsCount = 1 << bitCount;
			// A zero or oversized colour count means a full palette, e.g. 8 bits gives 256
			// entries.
			if (paletteSize == 0 || paletteSize > colorsCount) {
				paletteSize = colorsCount;
			}
			
			// Entries are 4 bytes, so 256 entries become 1024 bytes.
			paletteSize *= 4;
		}
		
		// Grows the span when the source does not leave room for the palette, so the buffer can
		// always hold header, palette and pixels.
		if (this.size - dibHeaderSize - sizeBits < paletteSize) {
			this.size = dibHeaderSize + sizeBits + paletteSize;
		}
		
		// E.g. 40-byte header plus 1024-byte palette puts pixels at 14 + 40 + 1024 = 1078.
		int pixelStart = BMP_FILE_HEADER_SIZE + dibHeaderSize + paletteSize;
		
		int bmpDataSize = BMP_FILE_HEADER_SIZE + this.size;
		
		// Rounds up to a multiple of 4, e.g. 1115 becomes 1116.
		if (bmpDataSize % 4 != 0) {
			bmpDataSize = (int) (Math.floor(bmpDataSize / 4) + 1) * 4;
		}
		
		bmpData = new byte[bmpDataSize];
		
		// copying of DIB header
		for (int i = 0; i < dibHeaderSize; i++) {
			bmpData[BMP_FILE_HEADER_SIZE + i] = src[startDib + i];
		}
		
		// set palette size
		LittleEndian.writeInt32(bmpData, BMP_FILE_HEADER_SIZE + 32, paletteSize / 4);
		
		// copying of palette
		int dataAvailable = size - dibHeaderSize; // size of available palette
		// When the source palette is shorter than the declared one, a gray ramp is written first
		// and the real entries copied afterwards.
		if (dataAvailable < paletteSize) {
			if ((long) size + paletteSize > this.size) {
				throw new IOException("Error reading bitmap.");
			}
			// in specific cases biClrUsed values somewhat bigger than real palette defined
			for (int i = 0; i < paletteSize; i += 4) {
				// Evenly spaced gray levels, e.g. 4 entries (16 bytes) give 0, 85, 170, 255.
				byte v = (byte) (255 * i / (paletteSize - 4));
				bmpData[BMP_FILE_HEADER_SIZE + size + i] = v;
				bmpData[BMP_FILE_HEADER_SIZE + size + i + 1] = v;
				bmpData[BMP_FILE_HEADER_SIZE + size + i + 2] = v;
				bmpData[BMP_FILE_HEADER_SIZE + size + i + 3] = 0; // 'reserved' byte in palette elements have to equal zero
			}
		} else {
			// Enough palette bytes exist, so exactly paletteSize bytes are copied.
			dataAvailable = paletteSize;
		}
		
		if ((long) startDib + dibHeaderSize + dataAvailable > src.length) {
			throw new IOException("Error reading bitmap.");
		}
		
		for (int i = 0, j = startDib + dibHeaderSize, k = BMP_FILE_HEADER_SIZE + dibHeaderSize; i < dataAvailable; i++) {
			bmpData[k + i] = src[j + i];
		}
		
		// copying of pixel data
		for (int i = 0; i < sizeBits; i++) {
			// Pixels go after the header and palette, matching the offset written into the file
			// header.
			bmpData[pixelStart + i] = src[startBits + i];
		}
		
		// fill rest of bmp buffer with zeros
		for (int i = BMP_FILE_HEADER_SIZE + this.size; i < bmpDataSize; i++) {
			bmpData[i] = 0;
		}
		
		// file header initializing
		bmpData[0] = (byte)'B';
		bmpData[1] = (byte)'M';

		// set BMP file size
		LittleEndian.writeInt32(bmpData, 2, bmpData.length);
		// set reserved
		LittleEndian.writeInt32(bmpData, 6, 0);
		// set pixel data offset
		LittleEndian.writeInt32(bmpData, 10, pixelStart);
		
		// JAI reads the in-memory BMP through a seekable stream, so no file is touched.
		ByteArraySeekableStream bas = new ByteArraySeekableStream(bmpData);
		ParameterBlock pb = new ParameterBlock();
		pb.add(bas);
		image = JAI.create("BMP", pb);
	}
	/**
	 * Decodes a packed DIB whose header, palette and pixels are contiguous at start; palColors
	 * selects 2-byte palette entries instead of 4-byte ones.
	 */
	void loadPacked(byte[] src, int start, int size, boolean palColors)
			throws IOException {
		this.size = size;
		
		if (this.size < 40) {
			image = null;
			this.size = 0;
			return;
		}
		
		if (start < 0 || (long) start + this.size > src.length) {
			throw new IOException("Error reading bitmap.");
		}
		
		// bmp buffer has to be four-bytes aligned
		int bmpDataSize = BMP_FILE_HEADER_SIZE + this.size;
		if (bmpDataSize % 4 != 0) {
			// Rounds up with a spare word, e.g. 14 + 41 = 55 becomes (13 + 2) * 4 = 60.
			bmpDataSize = ((int) Math.floor(bmpDataSize / 4) + 2) * 4;
		}
		bmpData = new byte[bmpDataSize];
	
		
		for (int i = 0; i < this.size; i++) {
			bmpData[BMP_FILE_HEADER_SIZE + i] = src[start + i];
		}
		
		
		// fill rest of bmp buffer with zeros
		for (int i = BMP_FILE_HEADER_SIZE + this.size; i < bmpDataSize; i++) {
			bmpData[i] = 0;
		}
		
		// file header initializing
		bmpData[0] = (byte)'B';
		bmpData[1] = (byte)'M';
		/*
		 * File size:
		 * 14 - size of file header
		 */
		// set BMP file size
		LittleEndian.writeInt32(bmpData, 2, BMP_FILE_HEADER_SIZE + this.size);
		// set reserved
		LittleEndian.writeInt32(bmpData, 6, 0);
		
		int dibHeaderSize = LittleEndian.readInt32(src, start);
		int bitCount = LittleEndian.readInt16(src, start + 14);
		// These are read from src, since the header was copied unchanged into bmpData.
		int paletteSize = LittleEndian.readInt32(src, start + 32);
		if (paletteSize == 0 && bitCount < 15) {
			paletteSize = 1 << bitCount;
		}
		// No palette when 2-byte entries are requested for more than 8 bits, or for more than 16
		// bits.
		if (palColors && bitCount > 8 || bitCount > 16) {
			paletteSize = 0;
		}
		
		// set pixel data offset
		LittleEndian.writeInt32(bmpData, 10, BMP_FILE_HEADER_SIZE + dibHeaderSize + paletteSize * (palColors ? 2 : 4));

		ByteArraySeekableStream bas = new ByteArraySeekableStream(bmpData);
		ParameterBlock pb = new ParameterBlock();
		pb.add(bas);
		image = JAI.create("BMP", pb);
    
	}
    
	/**
	 * Decodes a Bitmap16 block at ofs into a BufferedImage, stores its raw bytes in bmpData and
	 * returns the bytes consumed; ub is compared against ofs as the upper bound.
	 */
	int readBitmap(byte[] data, int ofs, int ub) throws MetafilesException {
		
		final int origOfs = ofs;
		
		if (ub - ofs < 16) {
			image = null;
			size = 0;
			return 0;
		}
		
		// Bitmap16: Type, Width, Height, WidthBytes (16 bits each), Planes, BitsPixel (a byte each)
		int bitmapWidth = LittleEndian.readUInt16(data, ofs + 2);
		int bitmapHeight = LittleEndian.readUInt16(data, ofs + 4);
		int bitmapPlanes = LittleEndian.readUInt8(data, ofs + 8);
		int bitmapBitsBits = LittleEndian.readUInt8(data, ofs + 9);
		ofs += 10;
		
		if (bitmapPlanes != 1) {
			throw new MetafilesException("Error reading bitmap.");
		}
		// bmp scanlines have to be two-bytes aligned
		final int stride = (int) Math.floor((bitmapBitsBits * bitmapWidth + 15) / 16) * 2;
		
		if (bitmapBitsBits != 1 && bitmapBitsBits != 2 && bitmapBitsBits != 4
				&& bitmapBitsBits != 8 && bitmapBitsBits != 16
				&& bitmapBitsBits != 24 && bitmapBitsBits != 32) {
			throw new MetafilesException("Error reading bitmap: unknown pixel format.");
		}
		
		// Rows are padded to whole 16-bit words, e.g. width 10 at 4 bits gives (40 + 15) / 16 = 3
		// words, a 6-byte stride.
		long needed = (long) stride * bitmapHeight;
		if (ofs < 0 || (long) ofs + needed > data.length) {
			throw new MetafilesException("Error reading bitmap.");
		}
		
		BufferedImage bmp;
		
		bmp = new BufferedImage(bitmapWidth, bitmapHeight, /*BufferedImage.TYPE_INT_RGB*/5);
		
		int color;
		int v;
		
		switch (bitmapBitsBits) {
			case 1:
			case 2:
			case 4:
				int colorsPerByte = 8 / bitmapBitsBits;
				int colorsCount = 1 << bitmapBitsBits;
				int[] pal = new int[colorsCount];
				
				// palette generation (grey scale)
				for (int k = 0; k < colorsCount; k++) {
					// Gray ramp with rounding, e.g. 2 bits gives 0, 85, 170, 255.
					v = (int) (255.0 * k / (colorsCount - 1) + 0.5);
					pal[k] = v | v << 8 | v << 16;
				}
				
				// The shift leaves the top bitmapBitsBits bits of the byte; shifting b left after
				// each pixel brings up the next one.
				int shift = 8 - bitmapBitsBits;
				
				for (int y = 0; y < bitmapHeight; y++) {
					byte b = 0;
					for (int x = 0, i = ofs, bit = 0; x < bitmapWidth; x++, bit--) {
						// bit counts the pixels left in the current byte and reloads it when it
						// reaches zero.
						if (bit == 0) {
							bit = colorsPerByte;
							b = data[i++];
						}
						
						bmp.setRGB(x, y, pal[(b & 0xFF) >> shift]);
						b <<= bitmapBitsBits;
					}
					ofs += stride;
				}
				break;
			case 8:
				for (int y = 0; y < bitmapHeight; y++) {
					for (int x = 0, i = ofs; x < bitmapWidth; x++, i++) {
						int b = data[i] & 0xFF;
						bmp.setRGB(x, y, b | b << 8 | b << 16);
					}
					ofs += stride;
				}
				break;
			case 16:
				for (int y = 0; y < bitmapHeight; y++) {
					for (int x = 0, i = ofs; x < bitmapWidth; x++, i += 2) {
						short s = LittleEndian.readInt16(data, i);
						int r, g, b;
						// Scales each 5-bit field to 0-255, e.g. 16 gives 132; the lowest five
						// bits go into the lowest byte of the packed int.
						r = (int) ((s & 31) / 31.0 * 255.0 + .5);
						s >>= 5;
						g = (int) ((s & 31) / 31.0 * 255.0 + .5);
						s >>= 5;
						b = (int) ((s & 31) / 31.0 * 255.0 + .5);
						bmp.setRGB(x, y, r | g << 8 | b << 16);
					}
					ofs += stride; 
				}
				break;
			case 24:
			case 32:
				int bytesPerPixel = bitmapBitsBits / 8;
				for (int y = 0; y < bitmapHeight; y++) {
					for (int x = 0, i = ofs; x < bitmapWidth; x++, i += bytesPerPixel) {
						// Two bytes plus the third form 0xRRGGBB from bytes stored as blue, green,
						// red; the fourth byte of a 32-bit pixel is skipped.
						color = LittleEndian.readUInt16(data, i) | LittleEndian.readUInt8(data, i + 2) << 16;
						bmp.setRGB(x, y, color);
					}
					ofs += stride;
				}
				break;
			default:
				throw new MetafilesException("Error reading bitmap: unknown pixel format.");
		} // end of 'switch'

		image = bmp;
		// The 10 header bytes plus stride times height rows.
		size = ofs - origOfs;

		bmpData = new byte[size];
		for (int i = 0; i < bmpData.length; i++) {
			bmpData[i] = data[origOfs + i];
		}	
		return size;
	}

	/**
	 * Gets DIB data size.
	 */
	int getSize() {
		return size;
	}

	/**
	 * Get BufferedImage.
	 */
	BufferedImage getBufferedImage() {
		// Converted once and cached, so after the first call later changes to image are not
		// reflected.
		if (bufferedImage == null) {
			bufferedImage = new BufferedImage(image.getColorModel(), 
					image.copyData(null), false, null);
		}
		return bufferedImage;
	}
		
}

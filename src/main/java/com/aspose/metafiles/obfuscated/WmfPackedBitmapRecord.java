/*
 * Parses a WMF record carrying a raster operation code, source and destination rectangles, and a
 * packed device-independent bitmap, then plays it by passing the decoded image to the renderer.
 * The bitmap is loaded through DibImage.loadPacked with 4-byte palette entries, and parameterSize
 * adds its size to the 20 bytes of fixed fields.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;
import com.aspose.metafiles.WmfMetafile;

import java.awt.Rectangle;
import java.io.IOException;

/** 
 * WMF record carrying a packed DIB with source and destination rectangles.
 */ 
public class WmfPackedBitmapRecord extends WmfRecord { 
   int rop; 
   Rectangle srcRect;
   Rectangle dstRect;
   public DibImage bitmap;
   
   WmfPackedBitmapRecord() {}

	@Override
	public void read(byte[] data, int ofs, int size) 
			throws MetafilesException, IOException {
		int pos = ofs;
		rop = LittleEndian.readInt32(data, pos);
		pos += 4;
		// The four 16-bit values are stored in reverse: offset 6 is x, 4 is y, 2 is width and 0 is
		// height.
		srcRect = new Rectangle(LittleEndian.readInt16(data, pos + 6), LittleEndian.readInt16(data, pos + 4),
				LittleEndian.readInt16(data, pos + 2), LittleEndian.readInt16(data, pos + 0));
		pos += 8;
		
		dstRect = new Rectangle(LittleEndian.readInt16(data, pos + 6), LittleEndian.readInt16(data, pos + 4),
				LittleEndian.readInt16(data, pos + 2), LittleEndian.readInt16(data, pos + 0));
		pos += 8;
		
		bitmap = new DibImage();
		
        // The remaining bytes after the fixed fields form the packed bitmap; false selects 4-byte
        // palette entries when the pixel offset is computed.
        bitmap.loadPacked(data, pos, size - pos, false);
   }
   @Override
   public short recordFunction() { return 2881; }
   @Override
   protected int parameterSize() {
	// 20 bytes of record fields plus bitmap data size
        return 20 + bitmap.getSize();
	}
   @Override
   public void writeTo(byte[] buf, int ofs) {
   }
   
	public void play(MetafileRenderer r, WmfMetafile m, int index)
			throws MetafilesException {
		// Passes the raster operation with the decoded image; the image is null when the packed
		// data was shorter than 40 bytes.
		r.drawImageRaster(rop, bitmap.image, dstRect, srcRect);
		
		super.play(r, m, index);
	}
}

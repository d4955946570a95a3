package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;
import com.aspose.metafiles.WmfMetafile;

import java.awt.Rectangle;
import java.io.IOException;

/** 
 * WMF record carrying a packed DIB with source and destination rectangles.
 */ 
public class WmfPackedBitmapRecord extends WmfRecord { 
   int value; 
   Rectangle srcRect;
   Rectangle dstRect;
   public DibImage bitmap;
   
   WmfPackedBitmapRecord() {}

	@Override
	public void do__5(byte[] data, int ofs, int size) 
			throws MetafilesException, IOException {
		int pos = ofs;
		value = LittleEndian.int_(data, pos);
		pos += 4;
		srcRect = new Rectangle(LittleEndian.if_(data, pos + 6), LittleEndian.if_(data, pos + 4),
				LittleEndian.if_(data, pos + 2), LittleEndian.if_(data, pos + 0));
		pos += 8;
		
		dstRect = new Rectangle(LittleEndian.if_(data, pos + 6), LittleEndian.if_(data, pos + 4),
				LittleEndian.if_(data, pos + 2), LittleEndian.if_(data, pos + 0));
		pos += 8;
		
		bitmap = new DibImage();
		
        bitmap.loadPacked(data, pos, size - pos, false);
   }
   @Override
   public short do__3() { return 2881; }
   @Override
   protected int if_() {
	// 20 bytes of record fields plus bitmap data size
        return 20 + bitmap.getSize();
	}
   @Override
   public void do__2(byte[] buf, int ofs) {
   }
   
	public void do__4(MetafileRenderer r, WmfMetafile m, int xform)
			throws MetafilesException {
		r.drawImageRaster(value, bitmap.image, dstRect, srcRect);
		
		super.do__4(r, m, xform);
	}
}

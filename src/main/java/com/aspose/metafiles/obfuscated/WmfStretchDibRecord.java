/*
 * Reads a stretched-bitmap record: a 32-bit raster operation, a 16-bit value, a source and a
 * destination rectangle, then a packed bitmap loaded without palette colors. Playing hands the
 * decoded image to the renderer with the stored raster operation, the destination rectangle and
 * the source rectangle. writeTo writes nothing.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;
import com.aspose.metafiles.WmfMetafile;

import java.awt.Rectangle;
import java.io.IOException;

public final class WmfStretchDibRecord extends WmfRecord
{
	int rop;
	short startValue;
	Rectangle srcRect;
	Rectangle destRect;
	public DibImage payload;
	
	WmfStretchDibRecord ()
	{
	}
	
	public void read (byte[] data, int index, int end) throws MetafilesException, IOException
	{
		int q = index;
		
		rop = LittleEndian.readInt32 (data, q);
		q += 4;
		
		startValue = LittleEndian.readInt16 (data, q);
		q += 2;
		
		{
			// Each rectangle is stored height, width, y, x, so the words 10, 20, 5, 7 give
			// Rectangle(7, 5, 20, 10).
			int height = LittleEndian.readInt16 (data, q);
			int width = LittleEndian.readInt16 (data, q + 2);
			int y = LittleEndian.readInt16 (data, q + 4);
			int x = LittleEndian.readInt16 (data, q + 6);
			
			srcRect = new Rectangle (x, y, width, height);
			q += 8;
		}
		
		{
			int height = LittleEndian.readInt16 (data, q);
			int width = LittleEndian.readInt16 (data, q + 2);
			int y = LittleEndian.readInt16 (data, q + 4);
			int x = LittleEndian.readInt16 (data, q + 6);
			
			destRect = new Rectangle (x, y, width, height);
			q += 8;
		}
		
		payload = new DibImage ();
		payload.loadPacked (data, q, end - q, false);
	}
	
	public short recordFunction ()
	{
		return 3907;
	}
	
	@Override
	protected int parameterSize ()
	{
		// The raster operation, the 16-bit value and two 8-byte rectangles make 22 bytes before
		// the bitmap.
		return 4 + 2 + 8 + 8 + payload.getSize ();
	}
	
	@Override
	public void writeTo (byte[] data, int index)
	{
	}
	
	@Override
	public void play (MetafileRenderer renderer, WmfMetafile metafile, int index) throws MetafilesException
	{
		renderer.drawImageRaster (rop, payload.image, destRect, srcRect);
		super.play (renderer, metafile, index);
	}
}

/*
 * Reads a WMF record holding a raster-operation code, a rectangle, an origin point and a bitmap.
 * On playback it draws the bitmap with that operation before the base playback runs.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;
import com.aspose.metafiles.WmfMetafile;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

public final class RegionRecord extends WmfRecord
{
	int rop;
	Rectangle bounds;
	Point origin;
	public DibImage payload;
	
	RegionRecord ()
	{
	}
	
	public void read (byte[] data, int index, int end) throws MetafilesException, IOException
	{
		int q = index;
		
		rop = LittleEndian.readInt32 (data, q);
		q += 4;
		{
			// The fields are stored as y, x, height, width, which differs from the Rectangle
			// constructor's order.
			int y = LittleEndian.readInt16 (data, q);
			int x = LittleEndian.readInt16 (data, q + 2);
			int height = LittleEndian.readInt16 (data, q + 4);
			int width = LittleEndian.readInt16 (data, q + 6);
			
			bounds = new Rectangle (x, y, width, height);
			q += 8;
		}
		{
			// The origin is likewise stored y first, then x.
			int y = LittleEndian.readInt16 (data, q);
			int x = LittleEndian.readInt16 (data, q + 2);
			
			origin = new Point (x, y);
			q += 4;
		}
		
		payload = new DibImage ();
		payload.readBitmap (data, q, end);
	}
	
	public short recordFunction ()
	{
		return 2338;
	}
	
	@Override
	protected int parameterSize ()
	{
		// 4 bytes of operation, 8 of rectangle and 4 of origin, followed by the bitmap.
		return 4 + 8 + 4 + payload.getSize ();
	}
	
	@Override
	public void writeTo (byte[] data, int index)
	{
	}
	
	@Override
	public void play (MetafileRenderer renderer, WmfMetafile metafile, int index) throws MetafilesException
	{
		// A rectangle at origin with the size of bounds is passed together with bounds itself, so
		// both areas share one width and height.
		renderer.drawImageRaster (rop, payload.image, new Rectangle (origin.x, origin.y, bounds.width, bounds.height), bounds);
		super.play (renderer, metafile, index);
	}
}

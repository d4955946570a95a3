package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;
import com.aspose.metafiles.WmfMetafile;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

public final class RegionRecord extends WmfRecord
{
	int mode;
	Rectangle bounds;
	Point origin;
	public DibImage payload;
	
	RegionRecord ()
	{
	}
	
	public void do__5 (byte[] data, int index, int end) throws MetafilesException, IOException
	{
		int q = index;
		
		mode = LittleEndian.int_ (data, q);
		q += 4;
		{
			int y = LittleEndian.if_ (data, q);
			int x = LittleEndian.if_ (data, q + 2);
			int height = LittleEndian.if_ (data, q + 4);
			int width = LittleEndian.if_ (data, q + 6);
			
			bounds = new Rectangle (x, y, width, height);
			q += 8;
		}
		{
			int y = LittleEndian.if_ (data, q);
			int x = LittleEndian.if_ (data, q + 2);
			
			origin = new Point (x, y);
			q += 4;
		}
		
		payload = new DibImage ();
		payload.readBitmap (data, q, end);
	}
	
	public short do__3 ()
	{
		return 2338;
	}
	
	@Override
	protected int if_ ()
	{
		return 4 + 8 + 4 + payload.getSize ();
	}
	
	@Override
	public void do__2 (byte[] data, int index)
	{
	}
	
	@Override
	public void do__4 (MetafileRenderer player, WmfMetafile meta, int index) throws MetafilesException
	{
		player.drawImageRaster (mode, payload.image, new Rectangle (origin.x, origin.y, bounds.width, bounds.height), bounds);
		super.do__4 (player, meta, index);
	}
}

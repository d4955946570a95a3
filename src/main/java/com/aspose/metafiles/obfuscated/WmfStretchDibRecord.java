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
	
	public void do__5 (byte[] data, int index, int end) throws MetafilesException, IOException
	{
		int q = index;
		
		rop = LittleEndian.int_ (data, q);
		q += 4;
		
		startValue = LittleEndian.if_ (data, q);
		q += 2;
		
		{
			int height = LittleEndian.if_ (data, q);
			int width = LittleEndian.if_ (data, q + 2);
			int y = LittleEndian.if_ (data, q + 4);
			int x = LittleEndian.if_ (data, q + 6);
			
			srcRect = new Rectangle (x, y, width, height);
			q += 8;
		}
		
		{
			int height = LittleEndian.if_ (data, q);
			int width = LittleEndian.if_ (data, q + 2);
			int y = LittleEndian.if_ (data, q + 4);
			int x = LittleEndian.if_ (data, q + 6);
			
			destRect = new Rectangle (x, y, width, height);
			q += 8;
		}
		
		payload = new DibImage ();
		payload.loadPacked (data, q, end - q, false);
	}
	
	public short do__3 ()
	{
		return 3907;
	}
	
	@Override
	protected int if_ ()
	{
		return 4 + 2 + 8 + 8 + payload.getSize ();
	}
	
	@Override
	public void do__2 (byte[] data, int index)
	{
	}
	
	@Override
	public void do__4 (MetafileRenderer player, WmfMetafile meta, int index) throws MetafilesException
	{
		player.drawImageRaster (rop, payload.image, destRect, srcRect);
		super.do__4 (player, meta, index);
	}
}

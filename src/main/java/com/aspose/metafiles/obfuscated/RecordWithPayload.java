package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;
import com.aspose.metafiles.WmfMetafile;

import java.io.IOException;

public abstract class RecordWithPayload extends WmfRecord
{
	short firstValue;
	short secondValue;
	public DibImage payload;
	
	RecordWithPayload ()
	{
	}
	
	public void do__5 (byte[] data, int index, int end) throws MetafilesException, IOException
	{
		int q = index;
		
		firstValue = LittleEndian.if_ (data, q);
		q += 2;
		
		secondValue = LittleEndian.if_ (data, q);
		q += 2;
		
		payload = new DibImage ();
		payload.loadPacked (data, q, end - q, false);
	}
	
	@Override
	protected int if_ ()
	{
		return 2 + 2 + payload.getSize ();
	}
	
	@Override
	public void do__2 (byte[] data, int index)
	{
	}
	
	@Override
	public void do__4 (MetafileRenderer player, WmfMetafile meta, int index) throws MetafilesException
	{
		player.addGdiObject (new PatternBrush (payload.getBufferedImage ()));
		super.do__4 (player, meta, index);
	}
}

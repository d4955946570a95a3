/*
 * Reads a WMF record made of two 16-bit values followed by a packed device-independent bitmap. On
 * playback it wraps the bitmap's image in a PatternBrush and registers it as a GDI object before
 * the base playback runs.
 */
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
	
	/**
	 * Layout: two little-endian 16-bit values, then the packed bitmap filling the remaining bytes
	 * up to end.
	 */
	public void read (byte[] data, int index, int end) throws MetafilesException, IOException
	{
		int q = index;
		
		firstValue = LittleEndian.readInt16 (data, q);
		q += 2;
		
		secondValue = LittleEndian.readInt16 (data, q);
		q += 2;
		
		payload = new DibImage ();
		payload.loadPacked (data, q, end - q, false);
	}
	
	@Override
	protected int parameterSize ()
	{
		// Parameter bytes are the two 16-bit values plus the bitmap's own size.
		return 2 + 2 + payload.getSize ();
	}
	
	@Override
	public void writeTo (byte[] data, int index)
	{
	}
	
	@Override
	public void play (MetafileRenderer renderer, WmfMetafile metafile, int index) throws MetafilesException
	{
		renderer.addGdiObject (new PatternBrush (payload.getBufferedImage ()));
		super.play (renderer, metafile, index);
	}
}

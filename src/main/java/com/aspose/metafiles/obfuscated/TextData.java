package com.aspose.metafiles.obfuscated;

final class TextData extends TextRun
{
	int read (byte[] src, int index, int src_index, boolean unicode)
	{
		int q = index;
		
		do__2 = LittleEndian.readPointL (src, q);
		q += 8;
		
		int text_len = LittleEndian.readInt32 (src, q);
		q += 4;
		
		int text_offs = LittleEndian.readInt32 (src, q);
		q += 4;
		
		this.int_ = LittleEndian.readInt32 (src, q);
		q += 4;
		
		new_ = LittleEndian.readRectL (src, q);
		q += 16;
		
		int advance_offs = LittleEndian.readInt32 (src, q);
		q += 4;
		
		q = src_index + text_offs;
		if (unicode)
		{
			char[] chars = new char[text_len];
			for (int i = 0; i < text_len; ++i)
			{
				chars[i] = LittleEndian.readChar16 (src, q);
				q += 2;
			}
			if_ = new String (chars);
		}
		else
		{
			for_ = if_ (src, q, text_len);
		}
		
		if (advance_offs > 0)
		{
			q = src_index + advance_offs;
			
			try_ = new int[text_len];
			for (int i = 0; i < text_len; ++i)
			{
				try_[i] = LittleEndian.readInt32 (src, q);
				q += 4;
			}
		}
		
		return q - index;
	}
	
	int size (boolean unicode)
	{
		return (8 + 4 + 4 + 4 + 16 + 4) +
			(unicode ? if_.length () * 2 : for_.length) +
			(try_ == null ? 0 : (try_.length * 4));
	}
}

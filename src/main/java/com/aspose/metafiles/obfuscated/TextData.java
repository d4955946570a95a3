/*
 * Parses one text entry: a reference point, the character count, the text offset, the options, the
 * option rectangle and the advance offset. The text, and the advance array when present, are then
 * read at offsets counted from src_index, not from index.
 */
package com.aspose.metafiles.obfuscated;

final class TextData extends TextRun
{
	int read (byte[] src, int index, int src_index, boolean unicode)
	{
		int q = index;
		
		referencePoint = LittleEndian.readPointL (src, q);
		q += 8;
		
		int text_len = LittleEndian.readInt32 (src, q);
		q += 4;
		
		int text_offs = LittleEndian.readInt32 (src, q);
		q += 4;
		
		this.options = LittleEndian.readInt32 (src, q);
		q += 4;
		
		optionRect = LittleEndian.readRectL (src, q);
		q += 16;
		
		int advance_offs = LittleEndian.readInt32 (src, q);
		q += 4;
		
		// Offsets are counted from src_index, the start of the enclosing data, rather than from
		// this entry's position.
		q = src_index + text_offs;
		if (unicode)
		{
			char[] chars = new char[text_len];
			for (int i = 0; i < text_len; ++i)
			{
				chars[i] = LittleEndian.readChar16 (src, q);
				q += 2;
			}
			decodedText = new String (chars);
		}
		else
		{
			ansiBytes = copyBytes (src, q, text_len);
		}
		
		// An advance offset of zero or less leaves dxArray as it was; otherwise there is one
		// 32-bit advance per character.
		if (advance_offs > 0)
		{
			q = src_index + advance_offs;
			
			dxArray = new int[text_len];
			for (int i = 0; i < text_len; ++i)
			{
				dxArray[i] = LittleEndian.readInt32 (src, q);
				q += 4;
			}
		}
		
		// Returns the distance from index to the end of the last data read, which can exceed the
		// 40-byte header when the text or advances follow it.
		return q - index;
	}
	
	int size (boolean unicode)
	{
		// A fixed 40-byte header plus 2 bytes per Unicode character or 1 per ANSI byte, plus 4
		// bytes per advance.
		return (8 + 4 + 4 + 4 + 16 + 4) +
			(unicode ? decodedText.length () * 2 : ansiBytes.length) +
			(dxArray == null ? 0 : (dxArray.length * 4));
	}
}

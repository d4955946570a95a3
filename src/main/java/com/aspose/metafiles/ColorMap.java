package com.aspose.metafiles;

import com.aspose.metafiles.obfuscated.MetafileHintKey;

import java.awt.Color;
import java.awt.RenderingHints;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 ColorMap class defines a transformation that EMF/WMF metafile plays
 into given grahics object.

 ColorMap can be used as argument for METAFILES_COLOR_MAP rendering hint
*/
public final class ColorMap
{
	// ----------------------------------------------------- Public Constants

	/** Renderrig Hint Key for defining ColorMap object as a color map
		used to convert colors during metafile playback */
	public static RenderingHints.Key KEY_METAFILES_COLOR_MAP =
		new MetafileHintKey(1, "");

	/** For use with a RenderHints object.  Needs to be a
		ColorMap object */
	public static RenderingHints.Key METAFILES_COLOR_MAP
		= KEY_METAFILES_COLOR_MAP;


	// ----------------------------------------------------- Private Implementation
	private HashMap colors;

	/** creates new ColorMap object
	 * 
	 * @param capacity not used
	 */
	public ColorMap(int capacity)
	{
		// The capacity argument is ignored.
		colors = new HashMap();
	}

	/** creates new ColorMap object
	 * 
	 * @param colorMap table with Color keys and Color values
	 * @throws MetafilesException is colorMap contains keys or values
	 * that are not Color class entities
	 */
	public ColorMap(Map colorMap) throws MetafilesException
	{
		this(16);
		putAll(colorMap);
	}

	/** inserts all the Color to Color mappings from colorMap table
	 * into the internal color map table
	 * @param colorMap table of Color keys and Color values
	 * @throws MetafilesException is colorMap contains keys or values
	 * that are not Color object entries 
	 */
	public void putAll(Map colorMap) throws MetafilesException
	{
		for (Iterator it = colorMap.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry e = (Map.Entry)it.next();
			
			// Every entry is checked before its cast; entries before a bad one are already stored
			// when the exception is thrown.
			if (!((e.getKey() instanceof Color) && (e.getValue() instanceof Color)))
                throw new MetafilesException("colorMap must contain Color to Color entries only.");
			
			put((Color)e.getKey(), (Color)e.getValue());
		}
	}

	/** inserts new color mapping item into the color map table;
	 * mapping a color to itself removes its mapping
	 * @param inputColor color from affected metafile
	 * @param replacingColor color to be used during playback
	 * instead of the original color
	 * @throws MetafilesException if inputColor or replacing color is null
	 */
	public void put(Color inputColor, Color replacingColor) throws MetafilesException
	{
		if (inputColor == null)
			throw new MetafilesException("key can't be null");

		if (replacingColor == null)
			throw new MetafilesException("value can't be null");

		// Mapping a color to itself removes the entry, so identity mappings are never stored.
		if (inputColor.equals(replacingColor))
			colors.remove(inputColor);
		else
			colors.put(inputColor, replacingColor);
		rgbMap = null;
	}

	/** maps input color to a new color if color map contains
	 * a mapping for that specific input color. Otherwise the original
	 * input color is returned
	 * 
	 * @param inputColor the original color from input metafile
	 * @return Color mapped color or original color if mapping does not exists
	 */
	public Color mapColor(Color inputColor)
	{
		// Null or unmapped input comes back unchanged.
		Color mappedColor = (Color)colors.get(inputColor);

		if (mappedColor != null)
		{
			return mappedColor;
		}

		return inputColor;
	}

	/** gets the color map as a cached HashMap of 24-bit RGB values
	 * @return color map with Integer RGB keys and values
	 */
	HashMap toRgbMap()
	{
		// Cached after the first call; put and putAll drop the cache.
		if (rgbMap != null)
			return rgbMap;

		Iterator entries = colors.entrySet().iterator();

		rgbMap = new HashMap(256, 0.5f);

		while (entries.hasNext())
		{
			Map.Entry entry = (Map.Entry)entries.next();
			// Masking to 24 bits drops alpha, so colors that differ only in transparency share one
			// key and the last one iterated wins.
			int inply = ((Color) entry.getKey()).getRGB() & 0xffffff;
			int outply = ((Color) entry.getValue()).getRGB() & 0xffffff;

			rgbMap.put(new Integer(inply), new Integer(outply));
		}

		return rgbMap;
	}
	
	/** checks whether this color map is empty or not
	 * 
	 * @return true if color map does not contain color items,
	 * otherwise false
	 */
	public boolean isEmpty()
	{
		if (colors.size() == 0)
			return true;
			
		return false;			
	}

	private HashMap rgbMap = null;
}

/*
 * Turns a logical font description into two Java AWT fonts, one upright and one rotated by the gap
 * between orientation and escapement, and keeps the family, character set, escapement and
 * underline and strike-out flags for drawing text. Both constructors that take a LogFont run init,
 * which builds a TextAttribute map from the face name (or a generic family taken from the
 * pitch-and-family bits), the height, the weight and the italic flag. When a width is requested,
 * init measures the font on the renderer's current graphics and adds a horizontal scale. applyFont
 * later installs one of the two fonts on that graphics, depending on the graphics mode.
 */
package com.aspose.metafiles.obfuscated;

import java.awt.Font;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.util.HashMap;

final class FontSpec
{
	/**
	 * Maps a numeric weight to a TextAttribute weight in bands of a hundred: 450 gives REGULAR,
	 * 650 gives DEMIBOLD, and 950 or more gives ULTRABOLD. Anything below 300, including zero and
	 * negative values, gives EXTRA_LIGHT.
	 */
	static Float weightFor (int weight)
	{
		if (weight < 400)
		{
			if (weight < 300)
			{
				return TextAttribute.WEIGHT_EXTRA_LIGHT;
			}
			return TextAttribute.WEIGHT_DEMILIGHT;
		}
		else if (weight < 700)
		{
			if (weight < 500)
			{
				return TextAttribute.WEIGHT_REGULAR;
			}
			else if (weight < 600)
			{
				return TextAttribute.WEIGHT_MEDIUM;
			}
			return TextAttribute.WEIGHT_DEMIBOLD;
		}
		else if (weight < 800)
		{
			return TextAttribute.WEIGHT_BOLD;
		}
		else if (weight < 900)
		{
			return TextAttribute.WEIGHT_EXTRABOLD;
		}
		return TextAttribute.WEIGHT_ULTRABOLD;
	}
	
	// Text Family
	static final int FAMILY_MASK       = 0xF0;
	/**
	 * The family sits in the upper four bits of the pitch-and-family byte, so values are compared
	 * after masking with FAMILY_MASK.
	 */
	static final int FAMILY_DONTCARE   = 0x00; // 0 << 4
	static final int FAMILY_ROMAN      = 0x10; // 1 << 4
	static final int FAMILY_SWISS      = 0x20; // 2 << 4
	static final int FAMILY_MODERN     = 0x30; // 3 << 4
	static final int FAMILY_SCRIPT     = 0x40; // 4 << 4
	static final int FAMILY_DECORATIVE = 0x50; // 5 << 4
	
	String fontFamily;
	int charSet;
	
	Font baseFont, rotatedFont;
	
	float escapementDegrees;
	boolean underline, strikeOut;
	
	FontSpec (MetafileRenderer player, LogFont font)
	{
		init (player, font, null);
	}
	FontSpec (MetafileRenderer player, EmfExtLogFont lf)
	{
		init (player, lf.logFont, lf);
	}
	
	private void init (MetafileRenderer player, LogFont font, EmfExtLogFont lf)
	{
		// Escapement arrives in tenths of a degree, so 900 becomes 90.0.
		escapementDegrees = font.lfEscapement / 10.0f;
		
		float angle;
		
		// Orientation minus escapement gives the glyph rotation relative to the baseline:
		// orientation 900 with escapement 0 gives 90 degrees.
		angle = (font.lfOrientation - font.lfEscapement) / 10.0f;
		
		int style = 0;
		
		// Masking keeps the character set in 0..255 even when the stored value is negative.
		charSet = font.lfCharSet & 0xFF;
		
		if (font.lfWeight >= 500)
		{
			style |= Font.BOLD;
		}
		
		if (font.lfItalic != 0)
		{
			style |= Font.ITALIC;
		}
		
		Float size = null;
		
		HashMap<TextAttribute, Object> attrs = new HashMap<TextAttribute, Object> ();
		
		fontFamily = font.lfFaceName;
		if (fontFamily == null)
		{
			// With no decoded face name, the raw name bytes are decoded using the font's character
			// set.
			fontFamily = player.decodeText (charSet, font.faceNameBytes);
		}
		
		if (!"".equals (fontFamily))
		{
			attrs.put (TextAttribute.FAMILY, fontFamily);
		}
		else
		{
			String sub = null;
			// pick a generic family
			switch (font.lfPitchAndFamily & FAMILY_MASK)
			{
				case FAMILY_ROMAN:
				{
					sub = "serif";
					break;
				}
				case FAMILY_SWISS:
				{
					sub = "sansserif";
					break;
				}
				case FAMILY_MODERN:
				{
					sub = "monospaced";
					break;
				}
				case FAMILY_SCRIPT:
				{
					sub = "script";
					break;
				}
				case FAMILY_DECORATIVE:
				{
					sub = "decorative";
					break;
				}
				default:
				{
					sub = "";
					break;
				}
			}
			
			attrs.put (TextAttribute.FAMILY, sub);
			fontFamily = sub;
		}
		
		// A positive height is divided by 1.2, so 24 becomes 20; a negative height is used as its
		// magnitude, so -20 becomes 20. A zero height sets no SIZE, and the Font default applies.
		if (font.lfHeight > 0)
		{
			size = new Float (font.lfHeight / 1.2f);
		}
		else if (font.lfHeight < 0)
		{
			size = new Float ((float) (-font.lfHeight));
		}
		if (size != null)
		{
			attrs.put (TextAttribute.SIZE, size);
		}
		// A zero weight leaves WEIGHT unset instead of mapping it to EXTRA_LIGHT.
		if (font.lfWeight != 0)
		{
			attrs.put (TextAttribute.WEIGHT, weightFor (font.lfWeight));
		}
		if (font.lfItalic != 0)
		{
			attrs.put (TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
		}
		else
		{
			attrs.put (TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
		}
		
		underline = (font.lfUnderline != 0);
		strikeOut = (font.lfStrikeOut != 0);
		
		baseFont = new Font (attrs);
		
		// getWidths covers the first 256 characters of the unscaled font. With lfWidth 10 and an
		// average advance of 8, the scale is 1.25. This step needs the renderer's graphics to
		// exist.
		if (font.lfWidth != 0 && size != null)
		{
			// Scale horizontally so the average glyph width matches the requested width
			int[] metrics = player.getGraphics ().getFontMetrics (baseFont).getWidths ();
			
			float total_width = 0.0f;
			for (int i = 0; i < metrics.length; ++i)
			{
				total_width += metrics[i];
			}
			
			float average_width = total_width / metrics.length;
			
			float scaleX = font.lfWidth / average_width;
			attrs.put (TextAttribute.WIDTH, new Float (scaleX));
			
			baseFont = new Font (attrs);
		}
		
		// Angles within 0.05 degrees of zero reuse baseFont, so no rotation transform is added.
		if (Math.abs (angle) > 0.05)
		{
			// The angle is in degrees and negated for Java's Y-down rotation, as the renderer does
			// with the escapement.
			rotatedFont = baseFont.deriveFont (AffineTransform.getRotateInstance (-angle / 180.0f * Math.PI));
		}
		else
		{
			rotatedFont = baseFont;
		}
	}
	
	/**
	 * Builds an upright font directly; rotatedFont and baseFont are the same object, and underline
	 * and strike-out stay false.
	 */
	FontSpec (String name, int style, int size)
	{
		escapementDegrees = 0;
		rotatedFont = baseFont = new Font (name, style, size);
		fontFamily = name;
		charSet = 1;
	}
	
	void applyFont (MetafileRenderer player, int graphicsMode)
	{
		// Only graphics mode 2 uses the rotated font; every other mode draws with the upright
		// font.
		Font font = ((graphicsMode == 2) ? rotatedFont : baseFont);
		player.getGraphics ().setFont (font);
	}
}

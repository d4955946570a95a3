/*
 * Holds one piece of drawn text as fixed position, font, colour and transform; only the text field
 * stays public and writable, so a caller can replace the string after the operation has been
 * built.
 */
package com.aspose.metafiles;

import java.awt.Color;
import java.awt.Font;
import java.awt.geom.AffineTransform;

/** One piece of text drawn during playback: position, text, font, colour and transform. */
public class TextOutOperation {
	public TextOutOperation(float x, float y, String text, Font font, Color color, AffineTransform transform) {
		this.x = x;
		this.y = y;
		this.text = text;
		this.font = font;
		this.color = color;
		this.transform = transform;
	}

	public float getX() { return x; }
	public float getY() { return y; }
	public Font getFont() { return font; }
	public Color getColor() { return color; }
	public AffineTransform getTransform() { return transform; }

	private final float x, y;
	private final Font font;
	private final Color color;
	private final AffineTransform transform;
	/** The text. */
	public String text;
}

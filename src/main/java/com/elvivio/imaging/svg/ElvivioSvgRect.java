package com.elvivio.imaging.svg;

import org.w3c.dom.svg.SVGRect;

/**
 * The values of an SVG bounding box; a missing box (no GVT tree built) reads as all zeros.
 */
public class ElvivioSvgRect {

	private float x;
	private float y;
	private float w;
	private float h;

	public ElvivioSvgRect() {
	}

	/**
	 * For a null rect all four values stay 0, so zero width and height may also mean that no box
	 * was given.
	 */
	public ElvivioSvgRect(SVGRect rect) {
		if (null != rect) {
			x = rect.getX();
			y = rect.getY();
			w = rect.getWidth();
			h = rect.getHeight();
		}
	}

	public float getX() { return x; }
	public float getY() { return y; }
	public float getW() { return w; }
	public float getH() { return h; }
}

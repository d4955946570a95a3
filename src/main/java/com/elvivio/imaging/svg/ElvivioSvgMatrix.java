package com.elvivio.imaging.svg;

import org.w3c.dom.svg.SVGMatrix;

/**
 * The scale and translation of an SVG transformation matrix (a, d, e, f); a missing matrix reads
 * as the identity. Batik's matrix throws a NullPointerException when no GVT tree was built; that
 * is left to the callers.
 */
public class ElvivioSvgMatrix {

	/**
	 * With no matrix, or a null one, the values stay the identity: scale 1 and offset 0.
	 */
	private float scaleX = 1f;
	private float scaleY = 1f;
	private float posX;
	private float posY;

	public ElvivioSvgMatrix() {
	}

	public ElvivioSvgMatrix(SVGMatrix matrix) {
		if (null != matrix) {
			// a and d equal the scales only when there is no rotation or skew; b and c are never
			// read.
			scaleX = matrix.getA();
			scaleY = matrix.getD();
			posX = matrix.getE();
			posY = matrix.getF();
		}
	}

	public float getScaleX() { return scaleX; }
	public float getScaleY() { return scaleY; }
	public float getPosX() { return posX; }
	public float getPosY() { return posY; }
}

/*
 * Shapes a contour filter can test for; CIRCLE is the only value.
 */
package com.elvivio.javacv;

public enum ContourShapes {
	CIRCLE
}

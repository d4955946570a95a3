/*
 * Lists the three algorithm names a caller can choose between.
 */
package com.elvivio.javacv;

public enum SupportedAlgorithms {
	BLOB_FINDER, CONTOUR_SHAPE, TEMPLATE_MATCHING
}

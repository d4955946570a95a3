package com.elvivio.javacv;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Image file types cvLoadImage reads.
 */
public enum SupportedImageTypes {
	/**
	 * Constant names are the file extensions in upper case, so TIFF and TIF both appear.
	 */
	BMP, DIB, JPEG, JPG, JPE, PNG, PBM, PGM, PPM, SR, RAS, TIFF, TIF;

	/**
	 * @return the lower-case file extensions
	 */
	public static Collection<String> getStringValues() {
		Collection<String> values = new ArrayList<String>();
		for (SupportedImageTypes type : values()) {
			values.add(type.name().toLowerCase());
		}
		return values;
	}
}

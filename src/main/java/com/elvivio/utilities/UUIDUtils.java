/*
 * Builds unique strings from random UUIDs, either with a fixed prefix or with a caller's prefix
 * joined by an underscore.
 */
package com.elvivio.utilities;

import java.util.UUID;

public class UUIDUtils {

	private final static String UNIQUE_PART_NUMBER_PREFIX = "ELVIVIO-";
	
	public static String generateUniquePartNumber() {
		return ( UUIDUtils.UNIQUE_PART_NUMBER_PREFIX + UUID.randomUUID() );
	}

	/**
	 * A null prefix gives the bare UUID, with no underscore.
	 */
	public static String generateUniqueFileNameWithoutExtension( String prefix ) {
		if( null != prefix ) {
			return ( prefix + "_" + UUID.randomUUID() );
		} else {
			return UUID.randomUUID().toString();
		}
	}

}

/*
 * Converts each Integer to its decimal string in iteration order; a null element throws
 * NullPointerException from toString.
 */
package com.elvivio.utilities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionUtils {

	public static List<String> convertIntegerCollectionToStringList(Collection<Integer> in) {
		List<String> out = new ArrayList<String>();
		for (Integer i : in) {
			out.add(i.toString());
		}
		return out;
	}

	
}

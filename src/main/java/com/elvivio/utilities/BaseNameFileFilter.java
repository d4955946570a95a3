/*
 * Accepts files whose name, with its directory and extension removed, equals the given base name
 * ignoring case, so "Report.PDF" passes for "report"; the directory argument is ignored.
 */
package com.elvivio.utilities;

import java.io.File;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.filefilter.AbstractFileFilter;

public class BaseNameFileFilter extends AbstractFileFilter{

	private String baseName;
	
	public BaseNameFileFilter(String baseName) {
 		this.baseName = baseName;
	}


	@Override
	public boolean accept(File file) {
		return FilenameUtils.getBaseName(file.getName()).equalsIgnoreCase(baseName);
	}
	
	@Override
	public boolean accept(File dir, String name){
		return FilenameUtils.getBaseName(name).equalsIgnoreCase(baseName);
	}
}

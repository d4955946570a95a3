/*
 * Empty base class extended by the CGM, DWG, PCX and WMF converters.
 */
package com.elvivio.imaging.converter.impl;

public abstract class AbstractImageConverter {
	
}

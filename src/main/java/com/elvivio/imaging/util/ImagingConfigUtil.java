/*
 * Forces AWT into headless mode whenever an instance is created, and reports through a cached
 * check whether the operating system is something other than Windows.
 */
package com.elvivio.imaging.util;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;

import org.apache.commons.lang.SystemUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This util attempts to work around different headless issues
 *
 */
public class ImagingConfigUtil {
	
	private static final Log LOGGER = LogFactory.getLog(ImagingConfigUtil.class);

	/**
	 * Null until isNotWindows() first runs, then holds the cached answer.
	 */
	private static Boolean osIsNotWindows = null;
	
	
	public ImagingConfigUtil() {	
		initHeadlessMode();	
	}

	
	private void initHeadlessMode() {
        // Set before the toolkit and graphics environment are touched, because AWT reads this
        // property when they first initialize.
        System.setProperty("java.awt.headless", "true");
        Toolkit.getDefaultToolkit();
        GraphicsEnvironment.getLocalGraphicsEnvironment();
        boolean headlessMode = GraphicsEnvironment.isHeadless();
        if ( LOGGER.isDebugEnabled() ) {
            LOGGER.debug("Headless mode: " + headlessMode);
        }		
	}
	
	
	public static boolean isNotWindows() {
		if ( null == osIsNotWindows ) {
			osIsNotWindows = !SystemUtils.IS_OS_WINDOWS;
		}
		return osIsNotWindows;
	}
}

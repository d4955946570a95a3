package com.elvivio.imaging;

/**
 * root application class for elvivio imaging
 */
public class ElvivioImagingApplication {

	/**
	 *
	 * @param args command arguments
	 */
	public static void main(String[] args) {
		// This entry point only prints usage.
		usage();
	}
	
	private static void usage() {
		com.elvivio.imaging.Usages.elvivioImagingApplicationUsage();
	}

}

/*
 * Looks up localized message text by language and message code, and fills "{n}" placeholders from
 * a token list. The first lookup loads one properties resource per known language from the
 * classpath into a shared static map, then sets a flag so later calls reuse that map. Languages
 * without a loaded bundle fall back to en_US.
 */
package com.elvivio.utilities;

import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

public class MessageCodes {

	public static final String SUCCESS = "1000";
	public static final String ERROR = "9000";
	public static final String INSUFFICIENT_DATA_PROVIDED = "9001";
	public static final String REQUIRED_DATA_NOT_FOUND = "9002";
	public static final String UNSUPPORTED_FILE_EXT_FOUND = "9003";
	public static final String INVALID_MEDIA_TYPE_FOUND = "9004";

	/**
	 * Filled on the first lookup with the three languages whose resources are attempted; it is
	 * public and static, and stays null until then.
	 */
	public static Set<String>  languageCodes;
	
	/**
	 * Maps a language code to its loaded properties; a language appears only if its resource was
	 * found and loaded.
	 */
	private static Map<String, Properties> messageCodesMap = new TreeMap<String, Properties>();

	private static Boolean initialized = false;

	public static String getMessageCodeValue(  String languageCode, String messageCode, String[] tokens ) {
		return getMessageCodeValue( languageCode, messageCode, Arrays.asList( tokens ) );
	}

	public static String getMessageCodeValue( String languageCode,  String messageCode, List<String> tokens ) {
		String result = getMessageCodeValue( languageCode, messageCode );
		// Tokens replace "{0}", "{1}", ... in list order, one pass per token, so text inserted by
		// one token can be replaced by a later one. Example: "9002 | File {0} missing" with
		// ["a.txt"] gives "9002 | File a.txt missing".
		if( ( null != result ) && ( null != tokens ) && (tokens.size() > 0 ) ) {
			int idx = 0;
			for (String s : tokens) {
				String tokenPlaceholder = "{" + idx + "}";
				result = result.replace(tokenPlaceholder,  s);
				idx++;
			}
		}
		return result;
	}
	
	private static String getMessageCodeValue( String languageCode, String messageCode ) {
		initializeMessageCodesMap();

		Properties props = null;
		if( messageCodesMap.containsKey( languageCode ) ) {
			props = messageCodesMap.get( languageCode );
		} else {
			props = messageCodesMap.get( "en_US" );
		}
		
		// The result always starts with the code and " | ", and a key absent from the bundle
		// yields the text "null" after it. The en_US bundle must be loaded because every unknown
		// language falls back to it.
		return messageCode + " | " + props.getProperty( messageCode );
		
	}
	
	private static void initializeMessageCodesMap() {
		
		if( ! initialized ) {

			languageCodes = new HashSet<String>();
			languageCodes.add( "en_US" );	// Default Language
			languageCodes.add( "fr_FR" );	// French

			languageCodes.add( "ja_JP" );	// Japanese

			for( String languageCode:languageCodes ) {
				try {
				    Properties props = new Properties();
				    URL url = MessageCodes. class. getClassLoader().getResource( "messages/" + languageCode + "/messages.properties");
				    // A missing resource or a failed load leaves that language out of the map, so
				    // its lookups use en_US.
				    if( null != url ) {
				        props.load( url.openStream());
				        messageCodesMap.put( languageCode, props );
				    }
				} catch ( IOException e ) {
				    e.printStackTrace();
				}
			}

			initialized = true;

		}
		
	}
	
}

/*
 * Static helpers for OS and temp-directory lookup, for converting an offline-expiration amount and
 * unit to milliseconds and back, and for small string and exception tasks. Unit lengths are fixed:
 * a month is 30 days and a year is 365 days. The map keys are lower-case, so lookups lowercase the
 * unit first.
 */
package com.elvivio.utilities;

import java.io.File;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;

public class ElvivioUtilities 
{
	private static final String WINDOWS = "Windows";
	private final static String JAVA_IO_TMPDIR = "java.io.tmpdir";
	private static Map<String, Long> offlineExpirationUnitToMillisMap;
	private final static Long millisPerDay = 1000L * 60 * 60 * 24;	
	private static Boolean isWindows=false;
	
	static {
		offlineExpirationUnitToMillisMap = new HashMap<String, Long>();
		offlineExpirationUnitToMillisMap.put("days", millisPerDay);
		offlineExpirationUnitToMillisMap.put("weeks", millisPerDay * 7);
		offlineExpirationUnitToMillisMap.put("months", millisPerDay * 30);
		offlineExpirationUnitToMillisMap.put("years", millisPerDay * 365);
		String osName = System.getProperty("os.name");
		// Computed once at class load, and the match on "Windows" is case-sensitive.
		isWindows = osName.contains(WINDOWS);
	}
	
	/**
	 * @return true if running on Windows OS
	 */
	public static Boolean isWindowsOS() {
		return isWindows;
	}
	
	/**
	 * @return localhost temp directory e.g. /tmp on Unix, c:\\users\\{username}\\AppData\\Local on Windows
	 */
	public static String getTmpDirString(){
		return System.getProperty(JAVA_IO_TMPDIR); 
	}
	
	/**
	 * @return localhost temp directory File object
	 */
	public static File getTmpDir(){
		return new File(getTmpDirString());
	}
	
	/**
	 * Converts offlineExpirationValue and offlineExpirationUnit 
	 * attributes to an equivalent value in milliseconds.
	 * If the values are null or blank or the unit is unknown
	 * a value of Long.MAX_VALUE is returned (actual time 292278994-08-17 07:12:55).
	 * @param offlineExpirationValue
	 * @param offlineExpirationUnit
	 * @return the period in milliseconds
	 */
	final public static Long convertOfflineAttributesToMillis(Integer offlineExpirationValue, String offlineExpirationUnit){
		// Long.MAX_VALUE is the sentinel that convertOfflineExpirationMillisToAttributes treats as
		// no value.
		Long result = Long.MAX_VALUE;
		
		if(null != offlineExpirationValue && StringUtils.isNotBlank(offlineExpirationUnit)){
			Long millisPerUnit = offlineExpirationUnitToMillisMap.get(offlineExpirationUnit.toLowerCase());
			if(null != millisPerUnit){
				// Integer times Long is done in long arithmetic: 2 with "Weeks" gives 2 *
				// 604800000 = 1209600000.
				result = offlineExpirationValue * millisPerUnit;
			}
		}
		return result;
	}
	
	public final static OfflineExpirationPeriodBean convertOfflineExpirationMillisToAttributes(Long offlineExpirationMillis){
		OfflineExpirationPeriodBean result = new OfflineExpirationPeriodBean();
		
		if(null != offlineExpirationMillis && !offlineExpirationMillis.equals(Long.MAX_VALUE)){
			// The largest unit is tried first, so 365 days gives 1 Years and 14 days gives 2
			// Weeks, while a value stored from 30 Weeks (210 days) comes back as 7 Months. A
			// quotient too large for an int leaves the value null, and a period that is not a
			// whole number of days leaves the bean unset.
			if(offlineExpirationMillis % (millisPerDay * 365) == 0){
				result.setOfflineExpirationValue(IntegerUtils.parseInt(String.valueOf(offlineExpirationMillis / (millisPerDay * 365)), null));
				result.setOfflineExpirationUnit("Years");
			} else if(offlineExpirationMillis % (millisPerDay * 30) == 0){
				result.setOfflineExpirationValue(IntegerUtils.parseInt(String.valueOf(offlineExpirationMillis / (millisPerDay * 30)), null));
				result.setOfflineExpirationUnit("Months");
			} else if(offlineExpirationMillis % (millisPerDay * 7) == 0){
				result.setOfflineExpirationValue(IntegerUtils.parseInt(String.valueOf(offlineExpirationMillis / (millisPerDay * 7)), null));
				result.setOfflineExpirationUnit("Weeks");
			} else if(offlineExpirationMillis % (millisPerDay) == 0){
				result.setOfflineExpirationValue(IntegerUtils.parseInt(String.valueOf(offlineExpirationMillis / (millisPerDay)), null));
				result.setOfflineExpirationUnit("Days");
			}
		}
		
		return result;
	}
	
	public static String urlDecode(String s)
	{	
		String val = "";
		try
		{
			// Uses UTF-8 and turns '+' into a space; any failure, such as a malformed % escape, is
			// rethrown as IllegalArgumentException.
			val =
				URLDecoder.decode(s, "UTF-8");
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException(e.getMessage(), e);
		}
		return val;
	}
	
	
	public static String stripHtml(String s)
	{	         
		// Line breaks become newlines before tags are removed, and only the exact upper-case <BR/>
		// form is matched.
		s = s.replaceAll("<BR/>","\n");		
		
		s= s.replaceAll("</P><P","</P>\n<P");//break up paragraphs with each other
		// The reluctant .*? removes each tag on its own rather than everything from the first '<'
		// to the last '>'.
		return s.replaceAll("\\<.*?>","");
	}
	
	public static String hidePasswordString(String s)
	{
		String result = "";
		
		// Writes one asterisk per character, so "abc" becomes "***".
		for(int i=0; i<s.length();i++)
		result+="*";
		
		return result;
	}
	
	
	 public static String findMessage(Throwable ex, String defaultMessage) {
	        
	        // Recurses to the innermost cause first, so only that cause's message is used; if it
	        // is blank, its stack trace is printed and defaultMessage is returned without trying
	        // outer messages.
	        if (ex.getCause()!=null)
	            return findMessage(ex.getCause(), defaultMessage);
	        
	        if(ex!= null && StringUtils.isNotBlank(ex.getMessage()))
	            return ex.getMessage();
	        
	        ex.printStackTrace();
	        return defaultMessage;
	    }
	 
	 
	 /**
	  * Utility to write the stack trace to the given logger
	  * @param LOGGER
	  * @param e
	  */
	 public static void LogStackTrace(Log LOGGER,Exception e)
	 {
		 // Each frame is logged as a separate error entry, and the exception's own message is not
		 // logged.
		 for(StackTraceElement ste : e.getStackTrace()) 
        {
      	  LOGGER.error(ste.toString());
        }
	 }
}

package com.elvivio.utilities;

import org.apache.commons.lang.StringUtils;

public class WhoCalledMeUtil {
	
	/**
	 * 
	 * @return A String containing the method name of the Caller and the names of the classes that called
	 * the Caller's method, and associated file line numbers.
	 */
	public static String logCaller() {
		return logCaller( true );
	}
	
	/**
	 * 
	 * @param elvivioOnlyClasses - true if only Elvivio classes should appear in the list; false if all classes should be included.
	 * @return A String containing the method name of the Caller and the names of the classes that called
	 * the Caller's method, and associated file line numbers.
	 */
	public static String logCaller( boolean elvivioOnlyClasses ) {

	    // Element 0 of this stack is logCaller(boolean) itself and element 1 its caller.
	    Throwable t = new Throwable();
	    StackTraceElement[] stackTraceElements = t.getStackTrace();

	    // skip the no-argument logCaller() when it was the way in
	    int first = stackTraceElements[1].getClassName().equals(WhoCalledMeUtil.class.getName()) ? 2 : 1;
	    // The method that called logCaller; the list below starts at that same frame, so it is
	    // also the first entry.
	    String calleeMethod = stackTraceElements[first].getMethodName();
	    
	    String result = calleeMethod + " called by: ";

	    int idx = 0;

	    for ( int i = first ; i < stackTraceElements.length ; i++ ) {
	        StackTraceElement ste = stackTraceElements[i];

	        if( logIt( elvivioOnlyClasses, ste.getClassName() ) ) {
	        	if( idx > 0 ) {
	        		result += ", ";
	        	}
	        	// Entries read like "ClassName.method(42)" with the package dropped; the line
	        	// number is negative when unknown.
	        	result += StringUtils.substringAfterLast( ste.getClassName(), "." ) + "." + ste.getMethodName() + "(" + ste.getLineNumber() + ")";
	        	idx++;
	        }
	    }

	    return result;
	    
	}

	/**
	 * With the filter on, only class names starting with "com.elvivio" pass, and that includes
	 * this utility package.
	 */
	private static boolean logIt( boolean elvivioOnlyClasses, String className ) {
		if( elvivioOnlyClasses ) {
			if( className.startsWith("com.elvivio") ) {
		    	return true;
		    }
		} else {
			return true;
		}
		return false;
	}

}

package com.aspose.metafiles.obfuscated;

/**
 * Raised by {@link LinearSystem#solve()} for a singular system.
 */
final class SingularSystemException extends Exception
{
}

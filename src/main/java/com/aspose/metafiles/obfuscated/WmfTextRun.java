package com.aspose.metafiles.obfuscated;

/**
 * A run of text of a WMF text record.
 */
public final class WmfTextRun extends TextRun
{
}

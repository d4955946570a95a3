package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;

/**
 * METAFILEPICT header that may precede a WMF's META_HEADER.
 */
public abstract class MetafilePict
{
    /** Reads the header and returns its size. */
    abstract int read(byte[] b, int off) throws MetafilesException;

    /** Mapping mode, x extent and y extent. */
    public int mappingMode, xExt, yExt;
}

package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;
import com.aspose.metafiles.WmfMetafile;

import java.io.IOException;

/**
 * Base of the WMF records.
 */
public abstract class WmfRecord
{
    /** Reads the record's parameters (the data after its size and function). */
    public abstract void do__5(byte[] data, int off, int len) throws MetafilesException, IOException;

    /** The record function (META_ type). */
    public abstract short do__3();

    /** Size of the record's parameters in bytes. */
    protected abstract int if_();

    /** Writes the record; no record is written back. */
    public void do__2(byte[] buf, int off)
    {
    }

    /** Plays the record. */
    public void do__4(MetafileRenderer renderer, WmfMetafile metafile, int index) throws MetafilesException
    {
    }
}

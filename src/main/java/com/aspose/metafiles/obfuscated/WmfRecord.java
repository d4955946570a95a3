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
    public abstract void read(byte[] data, int off, int len) throws MetafilesException, IOException;

    /** The record function (META_ type). */
    public abstract short recordFunction();

    /** Size of the record's parameters in bytes. */
    protected abstract int parameterSize();

    /** Writes the record; no record is written back. */
    public void writeTo(byte[] buf, int off)
    {
    }

    /** Plays the record. */
    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) throws MetafilesException
    {
    }
}

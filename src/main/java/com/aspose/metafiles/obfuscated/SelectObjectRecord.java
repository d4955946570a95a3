/*
 * Reads an object slot followed by an extended logical font definition. On apply it stores a
 * FontSpec built from that definition in the renderer under the slot. The type it reports is the
 * font-creation type, 82.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;
import com.aspose.metafiles.MetafilesException;

import java.io.IOException;

final class SelectObjectRecord extends MetafileRecord
{
    @Override
    public void read(byte[] source, int sourcePosition, int recordSize)
            throws MetafilesException, IOException
    {
        this.index = LittleEndian.readInt32(source, sourcePosition);
        sourcePosition += 4;
        this.definition = new EmfExtLogFont();
        // The font reader returns the number of bytes it consumed, which moves the position past
        // the variable-length definition.
        final int db = this.definition.read(source, sourcePosition);
        sourcePosition += db;
    }

    @Override
    public int recordType()
    {
        return EMR_EXTCREATEFONTINDIRECTW;
    }

    @Override
    protected int payloadSize()
    {
        // Four bytes for the slot, plus whatever size the font definition reports.
        return this.definition.size() + 4;
    }

    @Override
    public void apply(MetafileRenderer renderer, EmfMetafile metafile, int index)
            throws MetafilesException
    {
        FontSpec object = new FontSpec(renderer, this.definition);
        renderer.setGdiObject(this.index, object);
        super.apply(renderer, metafile, index);
    }

    @Override
    public void readTail(byte[] source, int size)
    {
    }

    int index;
    EmfExtLogFont definition;
}

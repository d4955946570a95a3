/*
 * Hands the record's single integer to the renderer's applyPendingRegion, which may throw
 * MetafilesException out of apply.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;
import com.aspose.metafiles.MetafilesException;

/** EMR_SELECTCLIPPATH (67). */
final class EmfSelectClipPathRecord extends IntRecord
{
    public int recordType() { return EMR_SELECTCLIPPATH; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index) throws MetafilesException
    {
        r.applyPendingRegion(value);
    }
}

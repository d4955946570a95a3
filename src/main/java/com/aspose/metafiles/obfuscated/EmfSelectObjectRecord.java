/*
 * Passes the integer read by IntRecord to the renderer's selectGdiObject.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_SELECTOBJECT (37). */
final class EmfSelectObjectRecord extends IntRecord
{
    public int recordType() { return EMR_SELECTOBJECT; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.selectGdiObject(value);
    }
}

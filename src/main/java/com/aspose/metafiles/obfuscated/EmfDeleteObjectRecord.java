/*
 * Applies by asking the renderer to delete the object in the handle slot read as value.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_DELETEOBJECT (40). */
final class EmfDeleteObjectRecord extends IntRecord
{
    public int recordType() { return EMR_DELETEOBJECT; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.deleteGdiObject(value);
    }
}

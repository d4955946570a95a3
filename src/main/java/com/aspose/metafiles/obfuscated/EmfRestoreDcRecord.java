/*
 * Passes the single integer read by IntRecord straight to the renderer's restoreState, the
 * counterpart of EmfSaveDcRecord's pushState.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_RESTOREDC (34). */
final class EmfRestoreDcRecord extends IntRecord
{
    public int recordType() { return EMR_RESTOREDC; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.restoreState(value);
    }
}

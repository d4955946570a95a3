/*
 * Builds the arc closed by a straight chord between its ends and hands it to the paint helper
 * shared with the WMF records.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

import java.awt.geom.Arc2D;

/** EMR_CHORD (46): the box, start and end points. */
final class EmfChordRecord extends BoxRecord
{
    EmfChordRecord() { super(8); }
    public int recordType() { return EMR_CHORD; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        WmfParamsRecord.paint(r, arc(Arc2D.CHORD));
    }
}

/*
 * Takes the shape from BoxRecord's four values via box() and paints it through the shared
 * WmfParamsRecord.paint helper.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_RECTANGLE (43): the box. */
final class EmfRectangleRecord extends BoxRecord
{
    EmfRectangleRecord() { super(4); }
    public int recordType() { return EMR_RECTANGLE; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        WmfParamsRecord.paint(r, box());
    }
}

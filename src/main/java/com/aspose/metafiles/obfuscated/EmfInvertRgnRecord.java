/*
 * Fills the region with the NOT composite, so the pixels under it are inverted instead of painted
 * with a brush colour.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_INVERTRGN (73): bounds, region size, region. */
final class EmfInvertRgnRecord extends RegionDataRecord
{
    EmfInvertRgnRecord() { super(5); }
    public int recordType() { return EMR_INVERTRGN; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.fillShapeWithComposite(MetafileRenderer.COMPOSITE_NOT, region);
    }
}

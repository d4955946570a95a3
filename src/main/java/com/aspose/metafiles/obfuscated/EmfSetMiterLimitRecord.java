/*
 * The 32-bit value holds float bits, which are turned back into a float and passed as the
 * renderer's miter limit.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_SETMITERLIMIT (58). */
final class EmfSetMiterLimitRecord extends IntRecord
{
    public int recordType() { return EMR_SETMITERLIMIT; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.setMiterLimit(Float.intBitsToFloat(value));
    }
}

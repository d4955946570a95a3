package com.aspose.metafiles.obfuscated;

/** EMR_POLYTEXTOUTA (96): as POLYTEXTOUTW, with 8-bit text in the font's charset. */
final class EmfPolyTextOutARecord extends EmfPolyTextOutWRecord
{
    public int recordType() { return EMR_POLYTEXTOUTA; }

    /**
     * Makes each TextData read and size its text as 8-bit bytes instead of UTF-16.
     */
    boolean unicode()
    {
        return false;
    }
}

package com.aspose.metafiles.obfuscated;

/** EMR_EXTTEXTOUTA (83): as EXTTEXTOUTW, with 8-bit text in the font's charset. */
final class EmfExtTextOutARecord extends EmfExtTextOutWRecord
{
    public int recordType() { return EMR_EXTTEXTOUTA; }

    /**
     * False makes TextData read 8-bit text and size it that way.
     */
    boolean unicode()
    {
        return false;
    }
}

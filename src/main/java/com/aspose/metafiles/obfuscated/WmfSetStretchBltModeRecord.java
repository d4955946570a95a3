package com.aspose.metafiles.obfuscated;

/** META_SETSTRETCHBLTMODE (0x0107): read, not played (the image scaling does not follow it). */
final class WmfSetStretchBltModeRecord extends WmfValueRecord
{
    /**
     * There is no play override, so this mode is read and then has no effect.
     */
    public short recordFunction() { return 0x0107; }
}

/*
 * Plays the record by passing its one 16-bit value to the renderer's deleteGdiObject.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

/** META_DELETEOBJECT (0x01F0). */
public final class WmfDeleteObjectRecord extends WmfValueRecord
{
    public short recordFunction() { return 0x01F0; }
    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.deleteGdiObject(value); }
}

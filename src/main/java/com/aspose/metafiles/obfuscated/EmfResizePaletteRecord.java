/*
 * Reads two fields for EMR_RESIZEPALETTE and has no apply override of its own.
 */
package com.aspose.metafiles.obfuscated;

/** EMR_RESIZEPALETTE (51): no drawing effect. */
final class EmfResizePaletteRecord extends FieldsRecord
{
    EmfResizePaletteRecord() { super(2); }
    public int recordType() { return EMR_RESIZEPALETTE; }
}

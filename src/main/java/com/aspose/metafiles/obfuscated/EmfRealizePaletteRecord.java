/*
 * Parses an EMR_REALIZEPALETTE record with zero fields and no apply override of its own.
 */
package com.aspose.metafiles.obfuscated;

/** EMR_REALIZEPALETTE (52): no drawing effect. */
final class EmfRealizePaletteRecord extends FieldsRecord
{
    EmfRealizePaletteRecord() { super(0); }
    public int recordType() { return EMR_REALIZEPALETTE; }
}

/*
 * With no fields, FieldsRecord reads nothing and the payload size is zero.
 */
package com.aspose.metafiles.obfuscated;

/** EMR_SETMETARGN (28): no drawing effect. */
final class EmfSetMetaRgnRecord extends FieldsRecord
{
    EmfSetMetaRgnRecord() { super(0); }
    public int recordType() { return EMR_SETMETARGN; }
}

package com.aspose.metafiles.obfuscated;

/**
 * GDI brush: sets its paint on the renderer's graphics.
 */
abstract class r
{
    abstract void do__2(MetafileRenderer renderer);
}

package com.aspose.metafiles.obfuscated;

/**
 * EMF LogBrush: style, colour and hatch (12 bytes).
 */
final class aZ extends BrushInfo
{
    int do__2(byte[] b, int off)
    {
        kind = W.int_(b, off);
        color = W.this_(b, off + 4);
        pattern = W.int_(b, off + 8);
        return 12;
    }

    int do__3()
    {
        return 12;
    }
}

/*
 * Holds a brush style, a colour and a pattern value, which the protected constructor can copy from
 * another instance, and turns them into a renderer brush.
 */
package com.aspose.metafiles.obfuscated;

import java.awt.Color;

abstract class BrushInfo
{
    static final int BS_SOLID = 0;
    static final int BS_NULL = 1;
    /**
     * Hollow and null share the value 1, so createBrush gives both the same empty brush.
     */
    static final int BS_HOLLOW = 1;
    static final int BS_HATCHED = 2;
    static final int BS_PATTERN = 3;
    static final int BS_INDEXED = 4;
    static final int BS_DIBPATTERN = 5;
    static final int BS_DIBPATTERNPT = 6;
    static final int BS_PATTERN8X8 = 7;
    static final int BS_DIBPATTERN8X8 = 8;
    static final int BS_MONOPATTERN = 9;

    static final int HS_HORIZONTAL = 0;
    static final int HS_VERTICAL = 1;
    static final int HS_FDIAGONAL = 2;
    static final int HS_BDIAGONAL = 3;
    static final int HS_CROSS = 4;
    static final int HS_DIAGCROSS = 5;

    protected BrushInfo()
    {
    }

    protected BrushInfo(BrushInfo master)
    {
        kind = master.kind;
        color = master.color;
        pattern = master.pattern;
    }

    GdiBrush createBrush()
    {
        if (kind == BS_SOLID)
            return new SolidBrush(color);
        if (kind == BS_NULL)
            return new SolidBrush(null);
        // Any kind other than 0 and 1, including the pattern kinds, becomes a hatch brush built
        // from pattern and color.
        return new HatchBrush(pattern, color);
    }

    int kind;
    Color color;
    int pattern;
}

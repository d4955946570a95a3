package com.aspose.metafiles.obfuscated;

import java.awt.Color;

abstract class BrushInfo
{
    static final int KIND_0 = 0;
    static final int KIND_1 = 1;
    static final int KIND_1_B = 1;
    static final int KIND_2 = 2;
    static final int KIND_3 = 3;
    static final int KIND_4 = 4;
    static final int KIND_5 = 5;
    static final int KIND_6 = 6;
    static final int KIND_7 = 7;
    static final int KIND_8 = 8;
    static final int KIND_9 = 9;

    static final int FORM_0 = 0;
    static final int FORM_1 = 1;
    static final int FORM_2 = 2;
    static final int FORM_3 = 3;
    static final int FORM_4 = 4;
    static final int FORM_5 = 5;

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
        if (kind == KIND_0)
            return new SolidBrush(color);
        if (kind == KIND_1)
            return new SolidBrush(null);
        return new HatchBrush(pattern, color);
    }

    int kind;
    Color color;
    int pattern;
}

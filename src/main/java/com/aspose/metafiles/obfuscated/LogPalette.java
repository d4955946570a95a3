package com.aspose.metafiles.obfuscated;

import java.awt.Color;

final class LogPalette {
    int version;
    Color[] colors;

    LogPalette() {
    }

    int do__2(byte[] buf, int offset) {
        int of = offset;
        this.version = LittleEndian.if_(buf, offset);
        offset+=2;
        int num = LittleEndian.if_(buf, offset);
        offset+=2;
        this.colors = new Color[num];
        int i = 0;
        while (i < num) {
            this.colors[i] = LittleEndian.this_(buf, offset);
            ++i;
            offset+=4;
        }
        return offset - of;
    }

    int do__3() {
        return 8 + (this.colors != null ? this.colors.length : 0) * 4;
    }
}

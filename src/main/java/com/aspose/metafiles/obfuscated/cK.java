package com.aspose.metafiles.obfuscated;

import java.awt.Color;

final class cK {
    int version;
    Color[] colors;

    cK() {
    }

    int do__2(byte[] buf, int offset) {
        int of = offset;
        this.version = W.if_(buf, offset);
        offset+=2;
        int num = W.if_(buf, offset);
        offset+=2;
        this.colors = new Color[num];
        int i = 0;
        while (i < num) {
            this.colors[i] = W.this_(buf, offset);
            ++i;
            offset+=4;
        }
        return offset - of;
    }

    int do__3() {
        return 8 + (this.colors != null ? this.colors.length : 0) * 4;
    }
}

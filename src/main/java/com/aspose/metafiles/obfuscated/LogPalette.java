/*
 * Reads a LOGPALETTE: a 16-bit version, a 16-bit count, then that many 4-byte COLORREF entries,
 * and returns the number of bytes consumed.
 */
package com.aspose.metafiles.obfuscated;

import java.awt.Color;

final class LogPalette {
    int version;
    Color[] colors;

    LogPalette() {
    }

    int read(byte[] buf, int offset) {
        int of = offset;
        this.version = LittleEndian.readInt16(buf, offset);
        offset+=2;
        // readInt16 is signed, so a count above 32767 reads as negative and the array allocation
        // throws.
        int num = LittleEndian.readInt16(buf, offset);
        offset+=2;
        this.colors = new Color[num];
        int i = 0;
        while (i < num) {
            this.colors[i] = LittleEndian.readColorRef(buf, offset);
            ++i;
            offset+=4;
        }
        return offset - of;
    }

    int size() {
        return 8 + (this.colors != null ? this.colors.length : 0) * 4;
    }
}

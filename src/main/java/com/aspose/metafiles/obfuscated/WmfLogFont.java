package com.aspose.metafiles.obfuscated;

public final class WmfLogFont
extends LogFont {
    public WmfLogFont() {
    }

    public WmfLogFont(LogFont other) {
        super(other);
    }

    @Override
    int read(byte[] buf, int offset) {
        int of = offset;
        this.if_ = LittleEndian.readInt16(buf, offset);
        offset+=2;
        this.for_ = LittleEndian.readInt16(buf, offset);
        offset+=2;
        this.int_ = this.new_ = LittleEndian.readInt16(buf, offset);
        offset+=4;
        this.try_ = LittleEndian.readInt16(buf, offset);
        offset+=2;
        this.byte_ = buf[offset++];
        this.case_ = buf[offset++];
        this.char_ = buf[offset++];
        this.else_ = buf[offset++];
        this.goto_ = buf[offset++];
        this.long_ = buf[offset++];
        this.this_ = buf[offset++];
        this.void_ = buf[offset++];
        char[] faceName = new char[32];
        int ofst = offset;
        // a negative byte means the face name is not plain ASCII; it is then kept as raw bytes
        for (int i = 0; i < 32; ++i) {
            if (buf[offset] < 0) {
                faceName = null;
                break;
            }
            faceName[i] = (char)buf[offset++];
            if (faceName[i] != '\u0000') continue;
            break;
        }
        if (faceName == null) {
            int i;
            for (i = 0; i < 32 && buf[ofst + i] != 0; ++i) {
            }
            this.catch_ = new byte[i];
            for (int j = 0; j < this.catch_.length; ++j) {
                this.catch_[j] = buf[ofst + j];
            }
        } else {
            int i = 0;
            while (i < 32 && faceName[i] != '\u0000') {
                ++i;
            }
            if (i < 32) {
                char[] nstr = new char[i];
                for (int j = 0; j < i; ++j) {
                    nstr[j] = faceName[j];
                }
                faceName = nstr;
            }
            this.break_ = new String(faceName);
        }
        return offset - of;
    }

    @Override
    int size() {
        return 50;
    }
}

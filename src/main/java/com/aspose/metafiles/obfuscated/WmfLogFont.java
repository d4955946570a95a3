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
        this.lfHeight = LittleEndian.readInt16(buf, offset);
        offset+=2;
        this.lfWidth = LittleEndian.readInt16(buf, offset);
        offset+=2;
        this.lfEscapement = this.lfOrientation = LittleEndian.readInt16(buf, offset);
        offset+=4;
        this.lfWeight = LittleEndian.readInt16(buf, offset);
        offset+=2;
        this.lfItalic = buf[offset++];
        this.lfUnderline = buf[offset++];
        this.lfStrikeOut = buf[offset++];
        this.lfCharSet = buf[offset++];
        this.lfOutPrecision = buf[offset++];
        this.lfClipPrecision = buf[offset++];
        this.lfQuality = buf[offset++];
        this.lfPitchAndFamily = buf[offset++];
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
            this.faceNameBytes = new byte[i];
            for (int j = 0; j < this.faceNameBytes.length; ++j) {
                this.faceNameBytes[j] = buf[ofst + j];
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
            this.lfFaceName = new String(faceName);
        }
        return offset - of;
    }

    @Override
    int size() {
        return 50;
    }
}

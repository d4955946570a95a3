/*
 * Parses a fixed-layout font entry: a log-font header, a 64-character and a 32-character UTF-16
 * name, five integers with 4 unstored bytes between the third and fourth, and 10 reserved bytes.
 * read returns how many bytes it consumed, and sizeInBytes gives the same layout size.
 */
package com.aspose.metafiles.obfuscated;

final class NamedFontEntry {

    private static final int SHORT_NAME_LENGTH = 0x20;
    private static final int LONG_NAME_LENGTH = 0x40;

    int read(final byte[] raw, int offset) {
        final int o0 = offset;
        header = new EmfLogFont();
        offset += header.read(raw, offset);

        // длинное имя шрифта
        char[] name = new char[LONG_NAME_LENGTH];
        // All 64 characters are read even past a NUL, so the fields that follow always start 128
        // bytes later.
        for(int i = 0; i < LONG_NAME_LENGTH; ++i, offset += 2) {
            name[i] = LittleEndian.readChar16(raw, offset);
        }
        // имеющиеся нулевые символы обрезаем
        int zpos = 0;
        for(; zpos < LONG_NAME_LENGTH; ++zpos) {
            if(name[zpos] == 0)
                break;
        }
        // The name is cut at its first NUL; when there is none, all 64 characters are kept.
        if(zpos < LONG_NAME_LENGTH) {
            char[] newName = new char[zpos];
            for(int i = 0; i < zpos; ++i)
                newName[i] = name[i];
            name = newName;
        }
        longName = new String(name);

        // короткое имя шрифта
        name = new char[SHORT_NAME_LENGTH];
        // The short name is likewise read in full, taking 64 bytes, before it is cut.
        for(int i = 0; i < SHORT_NAME_LENGTH; ++i, offset += 2) {
            name[i] = LittleEndian.readChar16(raw, offset);
        }
        // имеющиеся нулевые символы обрезаем
        for(zpos = 0; zpos < SHORT_NAME_LENGTH; ++zpos) {
            if(name[zpos] == 0)
                break;
        }
        if(zpos < SHORT_NAME_LENGTH) {
            char[] newName = new char[zpos];
            for(int i = 0; i < zpos; ++i)
                newName[i] = name[i];
            name = newName;
        }
        shortName = new String(name);

        valueA = LittleEndian.readInt32(raw, offset);
        offset += 4;
        valueB = LittleEndian.readInt32(raw, offset);
        offset += 4;
        valueC = LittleEndian.readInt32(raw, offset);
        // Advancing by 8 skips 4 bytes after valueC that are never stored.
        offset += 8;
        valueD = LittleEndian.readInt32(raw, offset);
        offset += 4;
        valueE = LittleEndian.readInt32(raw, offset);
        offset += 4;

        reserved = new byte[10];
        for(int i = 0; i < 10; ++i)
            reserved[i] = raw[offset++];
        return offset - o0;
    }

    int sizeInBytes() {
        // Adds 128 + 64 + 20 + 4 + 10 = 226 bytes to the header size. The extra 4 covers the
        // skipped bytes, so this equals read's result when header.size() matches what the header
        // read consumed.
        return header.size() + LONG_NAME_LENGTH * 2 + SHORT_NAME_LENGTH * 2 + 4 * 5 + 4 + 10;
    }

    EmfLogFont header;
    String longName;
    String shortName;
    int valueA;
    int valueB;
    int valueC;
    int valueD;
    int valueE;
    byte[] reserved;
}

/*
 * Turns an EMF byte stream into a sequence of MetafileRecord objects, one per nextRecord call.
 * Each call reads a little-endian type and size, loads the payload, picks a record class by type
 * number and lets it parse the bytes. A FIFO queue lets the reader hand out more records than it
 * read. When the header is parsed without a license, a set of drawing records is built, and when
 * the EOF record arrives they are queued ahead of it. open must be called before the first
 * nextRecord.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.License;
import com.aspose.metafiles.MetafilesException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidParameterException;
import java.util.ArrayList;

public class EmfReader {
    /**
     * Largest payload, in bytes after the 8-byte type and size header, that nextRecord will
     * allocate; larger sizes fail before any buffer is made. It is public and 65536 by default, so
     * callers can change it before reading.
     */
    public int maxRecordSize;
    /**
     * Set by open and read by every readInt and readBytes call; it is null until open has run.
     */
    private InputStream stream;
    private int recordCount;
    /**
     * Filled when a header passes through nextRecord, with either the prepared drawing records or
     * an empty array when licensed. It is read again when the EOF record arrives.
     */
    private MetafileRecord[] insertedRecords;

    public EmfReader() {
        this.stream = null;
        this.recordCount = 0;
        this.maxRecordSize = 65536;
    }

    /**
     * Only stores the stream; nothing is read until nextRecord. A null stream throws
     * InvalidParameterException, an unchecked exception, rather than the declared
     * MetafilesException.
     */
    public void open(InputStream stream) throws MetafilesException {
        if (stream == null) {
            throw new InvalidParameterException("stream cannot be null");
        }
        this.stream = stream;
    }

    /**
     * Returns the next record, first draining anything queued by an earlier EOF; only when the
     * queue is empty does it read from the stream. Any IOException or MetafilesException raised
     * while reading or parsing comes out wrapped in a new MetafilesException.
     */
    public MetafileRecord nextRecord() throws MetafilesException {
        MetafileRecord rv;
        // Queued records come out in insertion order before anything else is read. So the calls
        // after the EOF step return the rest of the inserted records and then the EOF record
        // itself.
        if (!this.queue.isEmpty()) {
            rv = (MetafileRecord)this.queue.get(0);
            this.queue.remove(0);
            return rv;
        }
        try {
            int id = this.readInt();
            // The stored size counts the 8 bytes of type and size already read, so subtracting 8
            // leaves the payload length. A stored size of exactly 8 yields an empty payload.
            int size = this.readInt() - 8;
            // A stored size below 8, or a payload above maxRecordSize, is rejected here, before
            // the buffer is allocated.
            if (size < 0 || size > this.maxRecordSize) {
                throw new MetafilesException("Error reading file.");
            }
            byte[] buf = new byte[size];
            // A short read means the stream ended inside the record.
            if (this.readBytes(buf) < size) {
                throw new IOException("Error reading record");
            }
            // Type numbers map one to one onto record classes. Any number without a case, such as
            // 69, 99 to 114, zero or a negative value, becomes an EmfUnknownRecord that keeps its
            // id.
            switch (id) {
                case 1: {
                    rv = new EmfHeader();
                    break;
                }
                case 2: {
                    rv = new EmfPolyBezierRecord();
                    break;
                }
                case 3: {
                    rv = new EmfPolygonRecord();
                    break;
                }
                case 4: {
                    rv = new EmfPolylineRecord();
                    break;
                }
                case 5: {
                    rv = new EmfPolyBezierToRecord();
                    break;
                }
                case 6: {
                    rv = new EmfPolylineToRecord();
                    break;
                }
                case 7: {
                    rv = new EmfPolyPolylineRecord();
                    break;
                }
                case 8: {
                    rv = new EmfPolyPolygonRecord();
                    break;
                }
                case 9: {
                    rv = new EmfSetWindowExtExRecord();
                    break;
                }
                case 10: {
                    rv = new EmfSetWindowOrgExRecord();
                    break;
                }
                case 11: {
                    rv = new EmfSetViewportExtExRecord();
                    break;
                }
                case 12: {
                    rv = new EmfSetViewportOrgExRecord();
                    break;
                }
                case 13: {
                    rv = new EmfSetBrushOrgExRecord();
                    break;
                }
                case 14: {
                    rv = new EmfEofRecord();
                    break;
                }
                case 15: {
                    rv = new EmfSetPixelVRecord();
                    break;
                }
                case 16: {
                    rv = new EmfSetMapperFlagsRecord();
                    break;
                }
                case 17: {
                    rv = new EmfSetMapModeRecord();
                    break;
                }
                case 18: {
                    rv = new EmfSetBkModeRecord();
                    break;
                }
                case 19: {
                    rv = new EmfSetPolyFillModeRecord();
                    break;
                }
                case 20: {
                    rv = new EmfSetRop2Record();
                    break;
                }
                case 21: {
                    rv = new EmfSetStretchBltModeRecord();
                    break;
                }
                case 22: {
                    rv = new EmfSetTextAlignRecord();
                    break;
                }
                case 23: {
                    rv = new EmfSetColorAdjustmentRecord();
                    break;
                }
                case 24: {
                    rv = new EmfSetTextColorRecord();
                    break;
                }
                case 25: {
                    rv = new EmfSetBkColorRecord();
                    break;
                }
                case 26: {
                    rv = new EmfOffsetClipRgnRecord();
                    break;
                }
                case 27: {
                    rv = new EmfMoveToExRecord();
                    break;
                }
                case 28: {
                    rv = new EmfSetMetaRgnRecord();
                    break;
                }
                case 29: {
                    rv = new EmfExcludeClipRectRecord();
                    break;
                }
                case 30: {
                    rv = new EmfIntersectClipRectRecord();
                    break;
                }
                case 31: {
                    rv = new EmfScaleViewportExtExRecord();
                    break;
                }
                case 32: {
                    rv = new EmfScaleWindowExtExRecord();
                    break;
                }
                case 33: {
                    rv = new EmfSaveDcRecord();
                    break;
                }
                case 34: {
                    rv = new EmfRestoreDcRecord();
                    break;
                }
                case 35: {
                    rv = new EmfSetWorldTransformRecord();
                    break;
                }
                case 36: {
                    rv = new EmfModifyWorldTransformRecord();
                    break;
                }
                case 37: {
                    rv = new EmfSelectObjectRecord();
                    break;
                }
                case 38: {
                    rv = new EmfCreatePenRecord();
                    break;
                }
                case 39: {
                    rv = new EmfCreateBrushIndirectRecord();
                    break;
                }
                case 40: {
                    rv = new EmfDeleteObjectRecord();
                    break;
                }
                case 41: {
                    rv = new EmfAngleArcRecord();
                    break;
                }
                case 42: {
                    rv = new EmfEllipseRecord();
                    break;
                }
                case 43: {
                    rv = new EmfRectangleRecord();
                    break;
                }
                case 44: {
                    rv = new EmfRoundRectRecord();
                    break;
                }
                case 45: {
                    rv = new EmfArcRecord();
                    break;
                }
                case 46: {
                    rv = new EmfChordRecord();
                    break;
                }
                case 47: {
                    rv = new EmfPieRecord();
                    break;
                }
                case 48: {
                    rv = new EmfSelectPaletteRecord();
                    break;
                }
                case 49: {
                    rv = new EmfCreatePaletteRecord();
                    break;
                }
                case 50: {
                    rv = new EmfSetPaletteEntriesRecord();
                    break;
                }
                case 51: {
                    rv = new EmfResizePaletteRecord();
                    break;
                }
                case 52: {
                    rv = new EmfRealizePaletteRecord();
                    break;
                }
                case 53: {
                    rv = new EmfExtFloodFillRecord();
                    break;
                }
                case 54: {
                    rv = new EmfLineToRecord();
                    break;
                }
                case 55: {
                    rv = new EmfArcToRecord();
                    break;
                }
                case 56: {
                    rv = new EmfPolyDrawRecord();
                    break;
                }
                case 57: {
                    rv = new EmfSetArcDirectionRecord();
                    break;
                }
                case 58: {
                    rv = new EmfSetMiterLimitRecord();
                    break;
                }
                case 59: {
                    rv = new EmfBeginPathRecord();
                    break;
                }
                case 60: {
                    rv = new EmfEndPathRecord();
                    break;
                }
                case 61: {
                    rv = new EmfCloseFigureRecord();
                    break;
                }
                case 62: {
                    rv = new EmfFillPathRecord();
                    break;
                }
                case 63: {
                    rv = new EmfStrokeAndFillPathRecord();
                    break;
                }
                case 64: {
                    rv = new EmfStrokePathRecord();
                    break;
                }
                case 65: {
                    rv = new EmfFlattenPathRecord();
                    break;
                }
                case 66: {
                    rv = new EmfWidenPathRecord();
                    break;
                }
                case 67: {
                    rv = new EmfSelectClipPathRecord();
                    break;
                }
                case 68: {
                    rv = new EmfAbortPathRecord();
                    break;
                }
                case 70: {
                    rv = new EmfGdiCommentRecord();
                    break;
                }
                case 71: {
                    rv = new EmfFillRgnRecord();
                    break;
                }
                case 72: {
                    rv = new EmfFrameRgnRecord();
                    break;
                }
                case 73: {
                    rv = new EmfInvertRgnRecord();
                    break;
                }
                case 74: {
                    rv = new EmfPaintRgnRecord();
                    break;
                }
                case 75: {
                    rv = new EmfExtSelectClipRgnRecord();
                    break;
                }
                case 76: {
                    rv = new BitBltRecord();
                    break;
                }
                case 77: {
                    rv = new EmfBrushRecord();
                    break;
                }
                case 78: {
                    rv = new DualBitmapRecord();
                    break;
                }
                case 79: {
                    rv = new EmfBitmapRecord();
                    break;
                }
                case 80: {
                    rv = new StretchRecord();
                    break;
                }
                case 81: {
                    rv = new MaskBltRecord();
                    break;
                }
                case 82: {
                    rv = new SelectObjectRecord();
                    break;
                }
                case 83: {
                    rv = new EmfExtTextOutARecord();
                    break;
                }
                case 84: {
                    rv = new EmfExtTextOutWRecord();
                    break;
                }
                case 85: {
                    rv = new EmfPolyBezier16Record();
                    break;
                }
                case 86: {
                    rv = new EmfPolygon16Record();
                    break;
                }
                case 87: {
                    rv = new EmfPolyline16Record();
                    break;
                }
                case 88: {
                    rv = new EmfPolyBezierTo16Record();
                    break;
                }
                case 89: {
                    rv = new EmfPolylineTo16Record();
                    break;
                }
                case 90: {
                    rv = new EmfPolyPolyline16Record();
                    break;
                }
                case 91: {
                    rv = new EmfPolyPolygon16Record();
                    break;
                }
                case 92: {
                    rv = new EmfPolyDraw16Record();
                    break;
                }
                case 93: {
                    rv = new EmfCreateMonoBrushRecord();
                    break;
                }
                case 94: {
                    rv = new EmfCreateDibPatternBrushPtRecord();
                    break;
                }
                case 95: {
                    rv = new PaletteImageRecord();
                    break;
                }
                case 96: {
                    rv = new EmfPolyTextOutARecord();
                    break;
                }
                case 97: {
                    rv = new EmfPolyTextOutWRecord();
                    break;
                }
                case 98: {
                    rv = new EmfSetIcmModeRecord();
                    break;
                }
                case 115: {
                    rv = new EmfSetLayoutRecord();
                    break;
                }
                default: {
                    rv = new EmfUnknownRecord(id);
                }
            }
            // Each record parses its payload from offset 0, because the buffer holds only the
            // payload and not the 8-byte header.
            rv.read(buf, 0, buf.length);
            // The header's pass through this branch is what sets insertedRecords, which the EOF
            // branch below then reads.
            if (rv instanceof EmfHeader) {
                // without a license, prepare extra drawing records to be inserted before the EOF record
                if (License.isUnlicensed()) {
                    EmfHeader record = (EmfHeader)rv;
                    // Pixels per millimetre on each axis, from the header's device size in pixels
                    // over its size in millimetres. For example, 1920 pixels over 508 mm gives
                    // about 3.78.
                    double scaleX = record.deviceSize.getWidth() / record.millimeterSize.getWidth();
                    double scaleY = record.deviceSize.getHeight() / record.millimeterSize.getHeight();
                    // The frame is held in hundredths of a millimetre, so dividing by 100 and
                    // multiplying by the scale gives device pixels. With the numbers above, a
                    // frame 50800 wide gives 508 mm and so about 1920 pixels.
                    float ltX = (float)(record.frame.getX() / 100.0 * scaleX);
                    float ltY = (float)(record.frame.getY() / 100.0 * scaleY);
                    float szX = (float)(record.frame.getWidth() / 100.0 * scaleX);
                    float szY = (float)(record.frame.getHeight() / 100.0 * scaleY);
                    // Each inserted record is created empty and given its values directly, since
                    // it never goes through read.
                    EmfSetMapModeRecord mapMode = new EmfSetMapModeRecord();
                    mapMode.value = 8;
                    EmfSetViewportOrgExRecord viewportOrg = new EmfSetViewportOrgExRecord();
                    viewportOrg.point = new Point((int)ltX, (int)ltY);
                    EmfSetViewportExtExRecord viewportExt = new EmfSetViewportExtExRecord();
                    viewportExt.extent = new Dimension((int)szX, (int)szY);
                    EmfSetWindowOrgExRecord windowOrg = new EmfSetWindowOrgExRecord();
                    windowOrg.point = new Point(0, 0);
                    EmfSetWindowExtExRecord windowExt = new EmfSetWindowExtExRecord();
                    // The window is 320 by 240 logical units mapped onto the frame's pixel
                    // rectangle. So the text positions below are in that 320 by 240 space whatever
                    // the frame's real size.
                    windowExt.extent = new Dimension(320, 240);
                    EmfSetWorldTransformRecord worldTransform = new EmfSetWorldTransformRecord();
                    worldTransform.xform = new AffineTransform();
                    EmfExtSelectClipRgnRecord clipRegion = new EmfExtSelectClipRgnRecord();
                    clipRegion.region = null;
                    clipRegion.regionMode = 5;
                    EmfSetBkModeRecord bkMode = new EmfSetBkModeRecord();
                    bkMode.value = 1;
                    EmfSetTextColorRecord textColor = new EmfSetTextColorRecord();
                    textColor.color = new Color(255, 160, 200, 255);
                    EmfPolyTextOutWRecord text = new EmfPolyTextOutWRecord();
                    EmfSelectObjectRecord selectObject = new EmfSelectObjectRecord();
                    selectObject.value = -2147483631;
                    EmfSetTextAlignRecord textAlign = new EmfSetTextAlignRecord();
                    textAlign.value = 30;
                    EmfSetRop2Record rop2 = new EmfSetRop2Record();
                    rop2.value = 13;
                    // One text run per header description string, all held in a single text
                    // record.
                    text.textRuns = new TextData[record.description.length];
                    int lineHeight = 14;
                    int i = 0;
                    while (i < text.textRuns.length) {
                        text.textRuns[i] = new TextData();
                        text.textRuns[i].decodedText = record.description[i];
                        // Runs are centred horizontally at x 160 and stacked 14 units apart around
                        // y 120. For 3 lines, 14 * 3 / 2 = 21, giving y = 99, 113 and 127.
                        text.textRuns[i].referencePoint = new Point(160, 120 - lineHeight * record.description.length / 2 + lineHeight * i);
                        ++i;
                    }
                    text.graphicsMode = 2;
                    text.exScale = 1.0f;
                    text.eyScale = 1.0f;
                    // The array order is the replay order: mapping and transform state first, then
                    // the text settings, with the text record last.
                    this.insertedRecords = new MetafileRecord[]{mapMode, viewportOrg, viewportExt, windowOrg, windowExt, worldTransform, clipRegion, bkMode, textColor, selectObject, textAlign, rop2, text};
                    // The header's record count is raised by the number of inserted records, so it
                    // still matches how many records nextRecord will return.
                    record.recordCount+=this.insertedRecords.length;
                } else {
                    // With a license nothing is inserted, and the EOF branch queues only the EOF
                    // record itself.
                    this.insertedRecords = new MetafileRecord[]{};
                }
            } else if (rv instanceof EmfEofRecord) {
                // emit the prepared records ahead of the EOF record
                int i = 0;
                // The inserted records and then the EOF record all go through the queue. So this
                // call returns the first inserted record, and later calls return the rest before
                // EOF.
                while (i < this.insertedRecords.length) {
                    this.queue.add(this.insertedRecords[i]);
                    ++i;
                }
                this.queue.add(rv);
                // When nothing was inserted, the queue holds just the EOF record and this returns
                // it unchanged.
                rv = (MetafileRecord)this.queue.get(0);
                this.queue.remove(0);
            }
            return rv;
        }
        catch (IOException ex) {
            // Both exception types are rewrapped with the same message, including the
            // MetafilesException thrown above for a bad size.
            throw new MetafilesException("Error reading Emf metafile", ex);
        }
        catch (MetafilesException ex) {
            throw new MetafilesException("Error reading Emf metafile", ex);
        }
    }

    /**
     * Reads four bytes as a little-endian int. Each step shifts the value right by 8 and puts the
     * new byte in the top 8 bits, so bytes 01 02 03 04 end up as 0x04030201. If the stream ends
     * before the fourth byte, it throws IOException.
     */
    private int readInt() throws IOException {
        int rv = 0;
        int i = 0;
        while (i < 4) {
            int b;
            int n = rv >>> 8;
            if ((b = this.stream.read()) < 0) {
                throw new IOException("Error reading DWORD");
            }
            rv = n | b << 24;
            ++i;
        }
        return rv;
    }

    private int readBytes(byte[] buf) throws IOException {
        return this.readBytes(buf, 0, buf.length);
    }

    /**
     * Keeps calling read until size bytes have arrived or a call returns nothing. It returns how
     * many bytes it got, which callers compare against the amount they asked for.
     */
    private int readBytes(byte[] buf, int offset, int size) throws IOException {
        int count = 0;
        int n = 1;
        while (size > 0 && n > 0) {
            // End of stream (-1) is counted as 0 bytes, which also ends the loop because n is no
            // longer positive.
            if ((n = this.stream.read(buf, offset, size)) < 0) {
                n = 0;
            }
            count+=n;
            offset+=n;
            size-=n;
        }
        return count;
    }

    /**
     * Raw FIFO list shared across nextRecord calls; items are taken from index 0 and added at the
     * end.
     */
    private ArrayList queue = new ArrayList();
}

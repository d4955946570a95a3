/*
 * Reads a WMF stream in two stages. open consumes the leading headers: an optional placeable
 * header, optional metafile-picture headers in 16- or 32-bit form, and then the 18-byte standard
 * header, whose size fields set how many record bytes remain. After that, each nextRecord call
 * reads one 6-byte record header and its parameters, builds the record class chosen by the
 * function code, lets it parse the parameters and returns it. It returns null once the remaining
 * byte count or the stream runs out. open must come before nextRecord, which reads from the stream
 * that open stores.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidParameterException;
import java.util.ArrayList;

public final class WmfReader
{
    public WmfReader ()
    {
        input = null;
    }

    public void open (InputStream stream) throws MetafilesException
    {
        if (stream == null)
            throw new InvalidParameterException ("Stream cannot be null.");
        input = stream;
        // Resets the count used in error messages, so record numbers start again at zero for each
        // stream.
        recordNumber = 0;
        readRecords ();
    }

    private void readRecords () throws MetafilesException
    {
        try
        {
            // buffer holds bytes already read from the stream, and offset marks the first one not
            // yet consumed; readBytes carries those into the next buffer, so peeked bytes are not
            // lost.
            byte[] buffer = new byte [0];
            int offset = 0;
            try
            {
                for (;;)
                {
                    buffer = readBytes (buffer, offset, 4);
                    offset = 0;
                    short type = LittleEndian.readInt16 (buffer, 0);
                    short val = LittleEndian.readInt16 (buffer, 2);
                    // Read little-endian, these two words form the placeable-header key; the 22
                    // bytes read next begin with the 4 just peeked, so only 18 more come from the
                    // stream.
                    if (type == (short)0xcdd7 && val == (short)0x9ac6)
                    {
                        buffer = readBytes (buffer, offset, 22);
                        offset = 0;
                        PlaceableHeader  header = new PlaceableHeader();
                        offset += header.read(buffer, offset);
                        // A later placeable key in the stream would replace this header.
                        placeable = header;
                        continue;
                    }
                    // A first word of 0 to 2 with a second word of 9 is taken as the standard
                    // header with its 9-word size, so the loop stops and the footer read below
                    // reuses these 4 bytes; a first word outside 1 to 8 also ends the loop.
                    if ((type >= 0 && type <= 2 && val == 9) || type <= 0 || type > 8)
                        break;

                    MetafilePict r;
                    // A second word of 0 selects the 16-byte 32-bit form and anything else selects
                    // the 8-byte 16-bit form; both buffers begin with the 4 peeked bytes.
                    if (val == 0)
                    {
                        buffer = readBytes (buffer, offset, 16);
                        r = new MetafilePict32();
                    }
                    else
                    {
                        buffer = readBytes (buffer, offset, 8);
                        r = new MetafilePict16();
                    }
                    offset = 0;
                    // offset becomes the count of bytes the header consumed, so any unread tail of
                    // the buffer is carried into the next peek.
                    offset += r.read (buffer, offset);
                    headerRecord = r;
                }
            }
            catch (MetafilesException e)
            {}
            // A MetafilesException from the loop also ends it, and the standard header is then
            // read from wherever the buffer and offset stand.
            WmfHeader  footer = new WmfHeader();
            // After a break, offset is 0 and the 4 peeked bytes are kept, so only 14 more bytes
            // are read to make 18.
            buffer = readBytes (buffer, offset, 18);
            offset = 0;
            offset += footer.read (buffer, offset);
            this.footer = footer;
            // sizeInWords counts 16-bit words for the whole file and headerSize those of the
            // header, so the doubled difference is the record bytes: sizes 1000 and 9 leave 1982
            // bytes.
            this.remaining = this.footer.sizeInWords - this.footer.headerSize;
            this.remaining *= 2;
        }
        catch (IOException e)
        {
        }
    }

    private byte[] readBytes (byte[] src, int offset, int size) throws IOException
    {
        // Returns a new array that starts with src from offset onward and holds at least size
        // bytes.
        if (src.length - offset < size)
        {
            byte[] newData = new byte [size];
            int available = src.length - offset;
            // An offset past the end of src makes available negative, so that many stream bytes
            // are skipped, and the copy loop below copies nothing.
            if (available < 0)
                input.skip (-available);
            int byteIndex = 0;
            while (offset < src.length)
                newData [byteIndex++] = src [offset++];
            fillBuffer (newData, byteIndex, size - byteIndex);
            return newData;
        }
        else
        {
            // Here the leftover already covers size, so the array is just the leftover and
            // fillBuffer reads nothing: src of 22 bytes at offset 18 with size 4 yields those 4
            // bytes.
            byte[] newData = new byte [src.length - offset];
            int byteIndex = 0;
            while (offset < src.length)
                newData [byteIndex++] = src [offset++];
            fillBuffer (newData, byteIndex, size - byteIndex);
            return newData;
        }
    }

    private void fillBuffer (byte[] buffer, int offset, int size) throws IOException
    {
        int end = offset + size;
        // Keeps reading until size bytes arrive, because one read may return fewer; an end of
        // stream before then throws.
        if (offset < end)
        {
            for (; offset < end; )
            {
                int read = input.read (buffer, offset, end - offset);
                if (read < 0)
                    throw new IOException ("Unexpected end of file.");
                offset += read;
            }
        }
    }

    public synchronized WmfRecord nextRecord () throws MetafilesException
    {
        try
        {
            // Records waiting in pending are returned first, oldest first, before any stream data
            // is read.
            if (!pending.isEmpty ())
            {
                WmfRecord r = (WmfRecord)pending.get (0);
                pending.remove (0);
                return r;
            }

            WmfRecord r = null;
            // Fewer than 6 record bytes left cannot hold a record header, so both checks return
            // null as the end of records.
            if (remaining <= 3)
                return r;
            if (remaining < 6)
                return r;

            int total = 0;
            int readed;
            // Repeats until read returns 0 or -1; once the 6 bytes are in, a zero-length read
            // returns 0 and ends the loop.
            do
            {
                readed = input.read (recordHeader, total, recordHeader.length - total);
                if (readed > 0)
                    total += readed;
            }
            while (readed > 0);
            // Charged before the checks below, so a short read still counts as used.
            remaining -= 6;
            // Under 4 bytes means the stream ended between records and gives null; 4 or 5 bytes
            // means a cut record header, which throws.
            if (total < 4)
                return null;
            if (total != 6)
                throw new MetafilesException ("Unexpected end of file.");

            // The first 32 bits give the record size in 16-bit words, including this 6-byte
            // header.
            int length = LittleEndian.readInt32 (recordHeader,0);
            // A size of 0 returns null without reading parameters, which ends the records like the
            // checks above.
            if (length != 0)
            {
                short type = LittleEndian.readInt16 (recordHeader,4);

                // Words are turned into bytes and the 6 header bytes are taken off: a size of 5
                // words leaves 4 parameter bytes, and sizes below 3 give a negative length, which
                // is rejected.
                length = length * 2 - 6;

                if (length < 0)
                    throw new MetafilesException ("File broken.");

                byte[] data = new byte [length];
                // The parameters are read in full before dispatch, so each record parses only its
                // own bytes and the stream stays aligned even if a record reads fewer of them.
                fillBuffer(data, 0, data.length);
                remaining -= length;


                // Each function code selects its record class, and codes not listed become a
                // WmfUnknownRecord that keeps the code, so those records are still consumed and
                // returned.
                switch (type)
                {
                    case 0x001e:
                        r = new WmfSaveDcRecord();
                        break;
                    case 0x0035:
                        r = new WmfRealizePaletteRecord ();
                        break;
                    case 0x00f7:
                        r = new WmfCreatePaletteRecord ();
                        break;
                    case 0x0102:
                        r = new WmfSetBkModeRecord();
                        break;
                    case 0x0103:
                        r = new WmfSetMapModeRecord ();
                        break;
                    case 0x0104:
                        r = new WmfSetRop2Record ();
                        break;
                    case 0x0106:
                        r = new WmfSetPolyFillModeRecord ();
                        break;
                    case 0x0107:
                        r = new WmfSetStretchBltModeRecord ();
                        break;
                    case 0x0108:
                        r = new WmfSetTextCharExtraRecord ();
                        break;
                    case 0x0127:
                        r = new WmfRestoreDcRecord ();
                        break;
                    case 0x012a:
                        r = new WmfInvertRegionRecord ();
                        break;
                    case 0x012b:
                        r = new WmfPaintRegionRecord ();
                        break;
                    case 0x012c:
                        r = new WmfSelectClipRegionRecord ();
                        break;
                    case 0x012d:
                        r = new WmfSelectObjectRecord ();
                        break;
                    case 0x012e:
                        r = new WmfSetTextAlignRecord ();
                        break;
                    case 0x0142:
                        r = new WmfDibCreatePatternBrushRecord ();
                        break;
                    case 0x01f0:
                        r = new WmfDeleteObjectRecord ();
                        break;
                    case 0x01f9:
                        r = new WmfCreatePatternBrushRecord ();
                        break;
                    case 0x0201:
                        r = new WmfSetBkColorRecord ();
                        break;
                    case 0x0209:
                        r = new WmfSetTextColorRecord ();
                        break;
                    case 0x020b:
                        r = new WmfSetWindowOrgRecord ();
                        break;
                    case 0x020c:
                        r = new WmfSetWindowExtRecord ();
                        break;
                    case 0x020d:
                        r = new WmfSetViewportOrgRecord ();
                        break;
                    case 0x020e:
                        r = new WmfSetViewportExtRecord ();
                        break;
                    case 0x020f:
                        r = new WmfOffsetWindowOrgRecord ();
                        break;
                    case 0x0211:
                        r = new WmfOffsetViewportOrgRecord ();
                        break;
                    case 0x0213:
                        r = new WmfLineToRecord ();
                        break;
                    case 0x0214:
                        r = new WmfMoveToRecord ();
                        break;
                    case 0x0220:
                        r = new WmfOffsetClipRgnRecord ();
                        break;
                    case 0x0228:
                        r = new WmfFillRegionRecord ();
                        break;
                    case 0x02fa:
                        r = new WmfCreatePenIndirectRecord ();
                        break;
                    case 0x02fb:
                        r = new WmfCreateFontIndirectRecord ();
                        break;
                    case 0x02fc:
                        r = new WmfCreateBrushIndirectRecord ();
                        break;
                    case 0x0324:
                        r = new WmfPolygonRecord ();
                        break;
                    case 0x0325:
                        r = new WmfPolylineRecord ();
                        break;
                    case 0x0410:
                        r = new WmfScaleWindowExtRecord ();
                        break;
                    case 0x0412:
                        r = new WmfScaleViewportExtRecord ();
                        break;
                    case 0x0415:
                        r = new WmfExcludeClipRectRecord ();
                        break;
                    case 0x0416:
                        r = new WmfIntersectClipRectRecord ();
                        break;
                    case 0x0418:
                        r = new WmfEllipseRecord ();
                        break;
                    case 0x041b:
                        r = new WmfRectangleRecord ();
                        break;
                    case 0x0429:
                        r = new WmfFrameRegionRecord ();
                        break;
                    case 0x0521:
                        r = new WmfTextOutRecord ();
                        break;
                    case 0x0538:
                        r = new WmfPolyPolygonRecord ();
                        break;
                    case 0x061c:
                        r = new WmfRoundRectRecord ();
                        break;
                    case 0x061d:
                        r = new WmfPatBltRecord ();
                        break;
                    case 0x0626:
                        r = new WmfEscapeRecord ();
                        break;
                    case 0x06ff:
                        r = new WmfCreateRegionRecord ();
                        break;
                    case 0x0817:
                        r = new WmfArcRecord ();
                        break;
                    case 0x081a:
                        r = new WmfPieRecord ();
                        break;
                    case 0x0830:
                        r = new WmfChordRecord ();
                        break;
                    case 0x0922:
                        r = new RegionRecord ();
                        break;
                    case 0x0940:
                        r = new BitmapRecord ();
                        break;
                    case 0x0a32:
                        r = new WmfExtTextOutRecord ();
                        break;
                    case 0x0b23:
                        r = new WmfBitmapRecord ();
                        break;
                    case 0x0d33:
                        r = new WmfSetDibToDevRecord ();
                        break;
                    case 0x0b41:
                        r = new WmfPackedBitmapRecord ();
                        break;
                    case 0x0f43:
                        r = new WmfStretchDibRecord ();
                        break;
                    default:
                        r = new WmfUnknownRecord(type);
                        break;
                }
                r.read (data, 0, data.length);
                // recordNumber counts the records fully parsed, so during a failure it equals the
                // zero-based index of the failing record.
                recordNumber++;
            }
            return r;
        }
        catch (IOException e)
        {
            // IOException, MetafilesException and IndexOutOfBoundsException, such as a record
            // reading past its parameters, are each rethrown as MetafilesException with the record
            // number and the cause.
            throw new MetafilesException ("Error reading Wmf record number " + recordNumber, e);
        }
        catch (MetafilesException e)
        {
            throw new MetafilesException ("Error reading Wmf record number " + recordNumber, e);
        }
        catch (IndexOutOfBoundsException e)
        {
            throw new MetafilesException ("Error reading Wmf record number " + recordNumber, e);
        }
    }

    private InputStream input;
    private ArrayList pending = new ArrayList ();
    /**
     * Shared by all calls; nextRecord is synchronized, so two threads do not fill it at once.
     */
    private byte recordHeader[] = new byte [6];
    private int recordNumber;

    byte[] buffer = null;
    /**
     * Record bytes left according to the standard header, lowered by each record header and
     * parameter block read.
     */
    long remaining = 0;

    /**
     * Set only when the stream holds the placeable key; otherwise it stays null.
     */
    public PlaceableHeader placeable;
    public MetafilePict headerRecord;
    /**
     * The standard header read last in readRecords; its size fields set remaining.
     */
    public WmfHeader footer;
}

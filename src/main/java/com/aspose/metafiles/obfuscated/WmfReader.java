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
        recordNumber = 0;
        readRecords ();
    }

    private void readRecords () throws MetafilesException
    {
        try
        {
            byte[] buffer = new byte [0];
            int offset = 0;
            try
            {
                for (;;)
                {
                    buffer = readBytes (buffer, offset, 4);
                    offset = 0;
                    short type = W.if_ (buffer, 0);
                    short val = W.if_ (buffer, 2);
                    if (type == (short)0xcdd7 && val == (short)0x9ac6)
                    {
                        buffer = readBytes (buffer, offset, 22);
                        offset = 0;
                        bp_2  header = new bp_2();
                        offset += header.do__2(buffer, offset);
                        placeable = header;
                        continue;
                    }
                    if ((type >= 0 && type <= 2 && val == 9) || type <= 0 || type > 8)
                        break;

                    k r;
                    if (val == 0)
                    {
                        buffer = readBytes (buffer, offset, 16);
                        r = new cH();
                    }
                    else
                    {
                        buffer = readBytes (buffer, offset, 8);
                        r = new cy_2();
                    }
                    offset = 0;
                    offset += r.do__2 (buffer, offset);
                    headerRecord = r;
                }
            }
            catch (MetafilesException e)
            {}
            aj_2  footer = new aj_2();
            buffer = readBytes (buffer, offset, 18);
            offset = 0;
            offset += footer.do__2 (buffer, offset);
            this.footer = footer;
            this.remaining = this.footer.int_ - this.footer.if_;
            this.remaining *= 2;
        }
        catch (IOException e)
        {
        }
    }

    private byte[] readBytes (byte[] src, int offset, int size) throws IOException
    {
        if (src.length - offset < size)
        {
            byte[] newData = new byte [size];
            int available = src.length - offset;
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

    public synchronized cE nextRecord () throws MetafilesException
    {
        try
        {
            if (!pending.isEmpty ())
            {
                cE r = (cE)pending.get (0);
                pending.remove (0);
                return r;
            }

            cE r = null;
            if (remaining <= 3)
                return r;
            if (remaining < 6)
                return r;

            int total = 0;
            int readed;
            do
            {
                readed = input.read (recordHeader, total, recordHeader.length - total);
                if (readed > 0)
                    total += readed;
            }
            while (readed > 0);
            remaining -= 6;
            if (total < 4)
                return null;
            if (total != 6)
                throw new MetafilesException ("Unexpected end of file.");

            int length = W.int_ (recordHeader,0);
            if (length != 0)
            {
                short type = W.if_ (recordHeader,4);

                length = length * 2 - 6;

                if (length < 0)
                    throw new MetafilesException ("File broken.");

                byte[] data = new byte [length];
                fillBuffer(data, 0, data.length);
                remaining -= length;


                switch (type)
                {
                    case 0x001e:
                        r = new ce_2();
                        break;
                    case 0x0035:
                        r = new cc_2 ();
                        break;
                    case 0x00f7:
                        r = new dp_2 ();
                        break;
                    case 0x0102:
                        r = new as_2();
                        break;
                    case 0x0103:
                        r = new dx ();
                        break;
                    case 0x0104:
                        r = new dM ();
                        break;
                    case 0x0106:
                        r = new cD ();
                        break;
                    case 0x0107:
                        r = new dJ ();
                        break;
                    case 0x0108:
                        r = new aR ();
                        break;
                    case 0x0127:
                        r = new cp_2 ();
                        break;
                    case 0x012a:
                        r = new ak_2 ();
                        break;
                    case 0x012b:
                        r = new co_2 ();
                        break;
                    case 0x012c:
                        r = new bI ();
                        break;
                    case 0x012d:
                        r = new ck_2 ();
                        break;
                    case 0x012e:
                        r = new X ();
                        break;
                    case 0x0142:
                        r = new ad ();
                        break;
                    case 0x01f0:
                        r = new ax_2 ();
                        break;
                    case 0x01f9:
                        r = new aQ ();
                        break;
                    case 0x0201:
                        r = new n ();
                        break;
                    case 0x0209:
                        r = new dN ();
                        break;
                    case 0x020b:
                        r = new P ();
                        break;
                    case 0x020c:
                        r = new bE ();
                        break;
                    case 0x020d:
                        r = new bk ();
                        break;
                    case 0x020e:
                        r = new aA ();
                        break;
                    case 0x020f:
                        r = new J ();
                        break;
                    case 0x0211:
                        r = new bq_2 ();
                        break;
                    case 0x0213:
                        r = new D ();
                        break;
                    case 0x0214:
                        r = new U ();
                        break;
                    case 0x0220:
                        r = new o ();
                        break;
                    case 0x0228:
                        r = new da_2 ();
                        break;
                    case 0x02fa:
                        r = new cv ();
                        break;
                    case 0x02fb:
                        r = new bT ();
                        break;
                    case 0x02fc:
                        r = new bb_2 ();
                        break;
                    case 0x0324:
                        r = new g_2 ();
                        break;
                    case 0x0325:
                        r = new dO ();
                        break;
                    case 0x0410:
                        r = new cN ();
                        break;
                    case 0x0412:
                        r = new ai ();
                        break;
                    case 0x0415:
                        r = new am ();
                        break;
                    case 0x0416:
                        r = new bD ();
                        break;
                    case 0x0418:
                        r = new al_2 ();
                        break;
                    case 0x041b:
                        r = new aH ();
                        break;
                    case 0x0429:
                        r = new bL ();
                        break;
                    case 0x0521:
                        r = new aU ();
                        break;
                    case 0x0538:
                        r = new cL ();
                        break;
                    case 0x061c:
                        r = new v ();
                        break;
                    case 0x061d:
                        r = new cT ();
                        break;
                    case 0x0626:
                        r = new aN ();
                        break;
                    case 0x06ff:
                        r = new cx_2 ();
                        break;
                    case 0x0817:
                        r = new dd_2 ();
                        break;
                    case 0x081a:
                        r = new cZ ();
                        break;
                    case 0x0830:
                        r = new b_2 ();
                        break;
                    case 0x0922:
                        r = new RegionRecord ();
                        break;
                    case 0x0940:
                        r = new BitmapRecord ();
                        break;
                    case 0x0a32:
                        r = new Y ();
                        break;
                    case 0x0b23:
                        r = new WmfBitmapRecord ();
                        break;
                    case 0x0d33:
                        r = new WmfBitmapRecord_2 ();
                        break;
                    case 0x0b41:
                        r = new WmfPackedBitmapRecord ();
                        break;
                    case 0x0f43:
                        r = new BitmapRecord_2 ();
                        break;
                    default:
                        r = new bH(type);
                        break;
                }
                r.do__5 (data, 0, data.length);
                recordNumber++;
            }
            return r;
        }
        catch (IOException e)
        {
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
    private byte recordHeader[] = new byte [6];
    private int recordNumber;

    byte[] buffer = null;
    long remaining = 0;

    public bp_2 placeable;
    public k headerRecord;
    public aj_2 footer;
}

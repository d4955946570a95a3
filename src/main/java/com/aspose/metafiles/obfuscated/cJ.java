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

public class cJ {
    public int do__2;
    private InputStream stream;
    private int recordCount;
    private MetafileRecord[] insertedRecords;

    public cJ() {
        this.stream = null;
        this.recordCount = 0;
        this.do__2 = 65536;
    }

    public void do__2(InputStream stream) throws MetafilesException {
        if (stream == null) {
            throw new InvalidParameterException("stream cannot be null");
        }
        this.stream = stream;
    }

    public MetafileRecord do__3() throws MetafilesException {
        MetafileRecord rv;
        if (!this.queue.isEmpty()) {
            rv = (MetafileRecord)this.queue.get(0);
            this.queue.remove(0);
            return rv;
        }
        try {
            int id = this.readInt();
            int size = this.readInt() - 8;
            if (size < 0 || size > this.do__2) {
                throw new MetafilesException("Error reading file.");
            }
            byte[] buf = new byte[size];
            if (this.readBytes(buf) < size) {
                throw new IOException("Error reading record");
            }
            switch (id) {
                case 1: {
                    rv = new EmfHeader();
                    break;
                }
                case 2: {
                    rv = new bQ();
                    break;
                }
                case 3: {
                    rv = new cF();
                    break;
                }
                case 4: {
                    rv = new aE();
                    break;
                }
                case 5: {
                    rv = new F();
                    break;
                }
                case 6: {
                    rv = new bW_2();
                    break;
                }
                case 7: {
                    rv = new cM();
                    break;
                }
                case 8: {
                    rv = new dD();
                    break;
                }
                case 9: {
                    rv = new dv();
                    break;
                }
                case 10: {
                    rv = new dn_2();
                    break;
                }
                case 11: {
                    rv = new br_2();
                    break;
                }
                case 12: {
                    rv = new bU();
                    break;
                }
                case 13: {
                    rv = new aS();
                    break;
                }
                case 14: {
                    rv = new bR();
                    break;
                }
                case 15: {
                    rv = new ba();
                    break;
                }
                case 16: {
                    rv = new dB();
                    break;
                }
                case 17: {
                    rv = new d_2();
                    break;
                }
                case 18: {
                    rv = new dl();
                    break;
                }
                case 19: {
                    rv = new M();
                    break;
                }
                case 20: {
                    rv = new at_2();
                    break;
                }
                case 21: {
                    rv = new T();
                    break;
                }
                case 22: {
                    rv = new bP();
                    break;
                }
                case 23: {
                    rv = new ds();
                    break;
                }
                case 24: {
                    rv = new cY();
                    break;
                }
                case 25: {
                    rv = new cC();
                    break;
                }
                case 26: {
                    rv = new aG();
                    break;
                }
                case 27: {
                    rv = new aO();
                    break;
                }
                case 28: {
                    rv = new dt();
                    break;
                }
                case 29: {
                    rv = new bv_2();
                    break;
                }
                case 30: {
                    rv = new C_2();
                    break;
                }
                case 31: {
                    rv = new bG();
                    break;
                }
                case 32: {
                    rv = new an_2();
                    break;
                }
                case 33: {
                    rv = new cX();
                    break;
                }
                case 34: {
                    rv = new aL();
                    break;
                }
                case 35: {
                    rv = new bN();
                    break;
                }
                case 36: {
                    rv = new dh_2();
                    break;
                }
                case 37: {
                    rv = new aB();
                    break;
                }
                case 38: {
                    rv = new ac();
                    break;
                }
                case 39: {
                    rv = new m_2();
                    break;
                }
                case 40: {
                    rv = new G();
                    break;
                }
                case 41: {
                    rv = new cg_2();
                    break;
                }
                case 42: {
                    rv = new de_2();
                    break;
                }
                case 43: {
                    rv = new bi_2();
                    break;
                }
                case 44: {
                    rv = new aw_2();
                    break;
                }
                case 45: {
                    rv = new bz();
                    break;
                }
                case 46: {
                    rv = new dm_2();
                    break;
                }
                case 47: {
                    rv = new x_2();
                    break;
                }
                case 48: {
                    rv = new aK();
                    break;
                }
                case 49: {
                    rv = new Q();
                    break;
                }
                case 50: {
                    rv = new cG();
                    break;
                }
                case 51: {
                    rv = new ch_2();
                    break;
                }
                case 52: {
                    rv = new B();
                    break;
                }
                case 53: {
                    rv = new dP();
                    break;
                }
                case 54: {
                    rv = new dw();
                    break;
                }
                case 55: {
                    rv = new cw();
                    break;
                }
                case 56: {
                    rv = new dc_2();
                    break;
                }
                case 57: {
                    rv = new dq();
                    break;
                }
                case 58: {
                    rv = new aq_2();
                    break;
                }
                case 59: {
                    rv = new dj_2();
                    break;
                }
                case 60: {
                    rv = new q_2();
                    break;
                }
                case 61: {
                    rv = new dE();
                    break;
                }
                case 62: {
                    rv = new dy();
                    break;
                }
                case 63: {
                    rv = new z_2();
                    break;
                }
                case 64: {
                    rv = new cO();
                    break;
                }
                case 65: {
                    rv = new aJ();
                    break;
                }
                case 66: {
                    rv = new bV();
                    break;
                }
                case 67: {
                    rv = new dI();
                    break;
                }
                case 68: {
                    rv = new db_2();
                    break;
                }
                case 70: {
                    rv = new ci_2();
                    break;
                }
                case 71: {
                    rv = new f_2();
                    break;
                }
                case 72: {
                    rv = new aX();
                    break;
                }
                case 73: {
                    rv = new bX();
                    break;
                }
                case 74: {
                    rv = new bB();
                    break;
                }
                case 75: {
                    rv = new cQ();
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
                    rv = new bn_2();
                    break;
                }
                case 84: {
                    rv = new A();
                    break;
                }
                case 85: {
                    rv = new cn_2();
                    break;
                }
                case 86: {
                    rv = new ca_2();
                    break;
                }
                case 87: {
                    rv = new E();
                    break;
                }
                case 88: {
                    rv = new bM();
                    break;
                }
                case 89: {
                    rv = new aT();
                    break;
                }
                case 90: {
                    rv = new bm_2();
                    break;
                }
                case 91: {
                    rv = new Z();
                    break;
                }
                case 92: {
                    rv = new di_2();
                    break;
                }
                case 93: {
                    rv = new aV();
                    break;
                }
                case 94: {
                    rv = new cI();
                    break;
                }
                case 95: {
                    rv = new PaletteImageRecord();
                    break;
                }
                case 96: {
                    rv = new cz_2();
                    break;
                }
                case 97: {
                    rv = new bS();
                    break;
                }
                case 98: {
                    rv = new cj_2();
                    break;
                }
                case 115: {
                    rv = new j_2();
                    break;
                }
                default: {
                    rv = new aF(id);
                }
            }
            rv.read(buf, 0, buf.length);
            if (rv instanceof EmfHeader) {
                // without a license, prepare extra drawing records to be inserted before the EOF record
                if (License.isUnlicensed()) {
                    EmfHeader record = (EmfHeader)rv;
                    double scaleX = record.deviceSize.getWidth() / record.millimeterSize.getWidth();
                    double scaleY = record.deviceSize.getHeight() / record.millimeterSize.getHeight();
                    float ltX = (float)(record.frame.getX() / 100.0 * scaleX);
                    float ltY = (float)(record.frame.getY() / 100.0 * scaleY);
                    float szX = (float)(record.frame.getWidth() / 100.0 * scaleX);
                    float szY = (float)(record.frame.getHeight() / 100.0 * scaleY);
                    d_2 mapMode = new d_2();
                    mapMode.do__2 = 8;
                    bU viewportOrg = new bU();
                    viewportOrg.do__2 = new Point((int)ltX, (int)ltY);
                    br_2 viewportExt = new br_2();
                    viewportExt.do__2 = new Dimension((int)szX, (int)szY);
                    dn_2 windowOrg = new dn_2();
                    windowOrg.do__2 = new Point(0, 0);
                    dv windowExt = new dv();
                    windowExt.do__2 = new Dimension(320, 240);
                    bN worldTransform = new bN();
                    worldTransform.do__2 = new AffineTransform();
                    cQ clipRegion = new cQ();
                    clipRegion.if_ = null;
                    clipRegion.do__2 = 5;
                    dl bkMode = new dl();
                    bkMode.do__2 = 1;
                    cY textColor = new cY();
                    textColor.do__2 = new Color(255, 160, 200, 255);
                    bS text = new bS();
                    aB selectObject = new aB();
                    selectObject.do__2 = -2147483631;
                    bP textAlign = new bP();
                    textAlign.do__2 = 30;
                    at_2 rop2 = new at_2();
                    rop2.do__2 = 13;
                    text.new_ = new TextData[record.description.length];
                    int lineHeight = 14;
                    int i = 0;
                    while (i < text.new_.length) {
                        text.new_[i] = new TextData();
                        text.new_[i].if_ = record.description[i];
                        text.new_[i].do__2 = new Point(160, 120 - lineHeight * record.description.length / 2 + lineHeight * i);
                        ++i;
                    }
                    text.if_ = 2;
                    text.for_ = 1.0f;
                    text.int_ = 1.0f;
                    this.insertedRecords = new MetafileRecord[]{mapMode, viewportOrg, viewportExt, windowOrg, windowExt, worldTransform, clipRegion, bkMode, textColor, selectObject, textAlign, rop2, text};
                    record.recordCount+=this.insertedRecords.length;
                } else {
                    this.insertedRecords = new MetafileRecord[]{};
                }
            } else if (rv instanceof bR) {
                // emit the prepared records ahead of the EOF record
                int i = 0;
                while (i < this.insertedRecords.length) {
                    this.queue.add(this.insertedRecords[i]);
                    ++i;
                }
                this.queue.add(rv);
                rv = (MetafileRecord)this.queue.get(0);
                this.queue.remove(0);
            }
            return rv;
        }
        catch (IOException ex) {
            throw new MetafilesException("Error reading Emf metafile", ex);
        }
        catch (MetafilesException ex) {
            throw new MetafilesException("Error reading Emf metafile", ex);
        }
    }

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

    private int readBytes(byte[] buf, int offset, int size) throws IOException {
        int count = 0;
        int n = 1;
        while (size > 0 && n > 0) {
            if ((n = this.stream.read(buf, offset, size)) < 0) {
                n = 0;
            }
            count+=n;
            offset+=n;
            size-=n;
        }
        return count;
    }

    private ArrayList queue = new ArrayList();
}

package com.aspose.metafiles.obfuscated;

/**
 * Logical font (LOGFONT) of a font-creating record.
 */
public abstract class LogFont
{
    /**
     * Fields stay zero or null until a subclass read fills them.
     */
    public LogFont()
    {
    }

    /**
     * Copies every field; faceNameBytes is shared with the other font, not cloned, so changing its
     * contents affects both.
     */
    public LogFont(LogFont other)
    {
        lfHeight = other.lfHeight;
        lfWidth = other.lfWidth;
        lfEscapement = other.lfEscapement;
        lfOrientation = other.lfOrientation;
        lfWeight = other.lfWeight;
        lfItalic = other.lfItalic;
        lfUnderline = other.lfUnderline;
        lfStrikeOut = other.lfStrikeOut;
        lfCharSet = other.lfCharSet;
        lfOutPrecision = other.lfOutPrecision;
        lfClipPrecision = other.lfClipPrecision;
        lfQuality = other.lfQuality;
        lfPitchAndFamily = other.lfPitchAndFamily;
        lfFaceName = other.lfFaceName;
        faceNameBytes = other.faceNameBytes;
    }

    /** Reads the font and returns the bytes read. */
    abstract int read(byte[] b, int off);

    /** Size in bytes. */
    abstract int size();

    /** Height, width, escapement, orientation and weight. */
    public int lfHeight, lfWidth, lfEscapement, lfOrientation, lfWeight;
    /** Italic, underline, strike-out, charset, out precision, clip precision, quality, pitch and family. */
    public byte lfItalic, lfUnderline, lfStrikeOut, lfCharSet, lfOutPrecision, lfClipPrecision, lfQuality, lfPitchAndFamily;
    /** Face name. */
    public String lfFaceName;
    /** Face name bytes when they are not ASCII (decoded by the charset). */
    public byte[] faceNameBytes;
}

package com.aspose.metafiles.obfuscated;

/**
 * Logical font (LOGFONT) of a font-creating record.
 */
public abstract class LogFont
{
    public LogFont()
    {
    }

    public LogFont(LogFont other)
    {
        if_ = other.if_;
        for_ = other.for_;
        int_ = other.int_;
        new_ = other.new_;
        try_ = other.try_;
        byte_ = other.byte_;
        case_ = other.case_;
        char_ = other.char_;
        else_ = other.else_;
        goto_ = other.goto_;
        long_ = other.long_;
        this_ = other.this_;
        void_ = other.void_;
        break_ = other.break_;
        catch_ = other.catch_;
    }

    /** Reads the font and returns the bytes read. */
    abstract int read(byte[] b, int off);

    /** Size in bytes. */
    abstract int size();

    /** Height, width, escapement, orientation and weight. */
    public int if_, for_, int_, new_, try_;
    /** Italic, underline, strike-out, charset, out precision, clip precision, quality, pitch and family. */
    public byte byte_, case_, char_, else_, goto_, long_, this_, void_;
    /** Face name. */
    public String break_;
    /** Face name bytes when they are not ASCII (decoded by the charset). */
    public byte[] catch_;
}

package com.aspose.metafiles.obfuscated;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;

/**
 * State of the playback device context, saved and restored as a whole.
 */
public final class DeviceContextState implements Cloneable
{
    /** Winding rule of the fill mode: 2 (WINDING) is non-zero, else even-odd. */
    int do__2()
    {
        return extends_ == 2 ? PathIterator.WIND_NON_ZERO : PathIterator.WIND_EVEN_ODD;
    }

    /** Copy for SaveDC: the renderer changes the rectangles and the path in place. */
    public Object clone()
    {
        try
        {
            DeviceContextState copy = (DeviceContextState)super.clone();
            copy.transient_ = (Rectangle)transient_.clone();
            copy.implements_ = (Rectangle)implements_.clone();
            if (return_ != null)
                copy.return_ = (GeneralPath)return_.clone();
            return copy;
        }
        catch (CloneNotSupportedException e)
        {
            throw new InternalError(e);
        }
    }

    /** Mapping mode. */
    public int default_ = 1;
    /** Window and viewport. */
    public Rectangle transient_ = new Rectangle(0, 0, 1, 1), implements_ = new Rectangle(0, 0, 1, 1);
    /** Miter limit. */
    public float c = 10;
    /** World, mapping and world-then-mapping transforms. */
    AffineTransform protected_, interface_, volatile_;
    /** Clip region (device units), its cache combined with the base clip, the logical clip. */
    Shape b, a, synchronized_;
    /** Current path. */
    GeneralPath return_;
    /** Opaque background. */
    boolean instanceof_ = true;
    /** Set by setPenStyle. */
    int finally_;
    /** Background and text colours. */
    Color continue_, strictfp_;
    /** Text align, text char extra, fill mode (1 alternate, 2 winding), ROP2. */
    int package_, private_, extends_ = 1, abstract_ = 13;
    /** Selected font, pen and brush. */
    FontSpec throws_;
    MetaPen static_;
    GdiBrush switch_;
}

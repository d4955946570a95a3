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
    int windingRule()
    {
        return fillMode == 2 ? PathIterator.WIND_NON_ZERO : PathIterator.WIND_EVEN_ODD;
    }

    /** Copy for SaveDC: the renderer changes the rectangles and the path in place. */
    public Object clone()
    {
        try
        {
            // The shallow copy shares transforms, clips, colours, font, pen and brush with the
            // original. These must be replaced, not changed in place, after a save.
            DeviceContextState copy = (DeviceContextState)super.clone();
            // windowRect and viewportRect must never be null, or clone fails.
            copy.windowRect = (Rectangle)windowRect.clone();
            copy.viewportRect = (Rectangle)viewportRect.clone();
            if (currentPath != null)
                copy.currentPath = (GeneralPath)currentPath.clone();
            return copy;
        }
        catch (CloneNotSupportedException e)
        {
            // Cannot happen, because the class implements Cloneable.
            throw new InternalError(e);
        }
    }

    /** Mapping mode. */
    public int mappingMode = 1;
    /** Window and viewport. */
    public Rectangle windowRect = new Rectangle(0, 0, 1, 1), viewportRect = new Rectangle(0, 0, 1, 1);
    /** Miter limit. */
    public float miterLimit = 10;
    /** World, mapping and world-then-mapping transforms. */
    AffineTransform worldToPage, pageToDevice, worldToDevice;
    /** Clip region (device units), its cache combined with the base clip, the logical clip. */
    Shape clipRegion, combinedClip, logicalClip;
    /** Current path. */
    GeneralPath currentPath;
    /** Opaque background. */
    boolean opaqueBackground = true;
    /** Set by setPenStyle. */
    int penStyle;
    /** Background and text colours. */
    Color fillColor, strokeColor;
    /** Text align, text char extra, fill mode (1 alternate, 2 winding), ROP2. */
    int textAlignment, textCharExtra, fillMode = 1, rop2Mode = 13;
    /** Selected font, pen and brush. */
    FontSpec selectedFont;
    MetaPen selectedPen;
    GdiBrush selectedBrush;
}

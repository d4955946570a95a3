/*
 * Turns a GDI-style pen, meaning style bits, width, brush and optional dash entries or pattern
 * image, into a Java2D Stroke plus either a Paint or a pattern brush. createStroke maps flag bits
 * to a stroke without building a pen, and the two constructors fill the shared fields stroke,
 * paint, patternBrush and geometric. apply later installs these on the renderer's Graphics2D. For
 * cosmetic dashed pens it rescales the stroke at apply time against the current transform.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.security.InvalidParameterException;

/**
 * Объект данного класса представляет собой паре объектов Stroke и Paint, соответствующих
 * внутреннему представлению пера GDI.
 */
final class MetaPen {

    /**
     * Dash patterns are stored in units of a one-wide line and are multiplied by the pen width
     * before use; at width 2 this one becomes 36, 12.
     */
    static final float[] DASH_PATTERN = {
        18f, 6f
    };

    static final float[] DASH_DOT_PATTERN = {
        9f, 6f, 3f, 6f
    };

    static final float[] DASH_DOT_DOT_PATTERN = {
        9f, 3f, 3f, 3f, 3f, 3f
    };

    static final float[] DOT_PATTERN = {
        3f, 3f
    };

    /**
     * A zero line width asks Java2D for the thinnest line the device can draw.
     */
    static final Stroke SOLID_STROKE = new BasicStroke(0f);

    /**
     * Fully transparent black, used as the paint of null pens so nothing visible is drawn.
     */
    static final Color TRANSPARENT = new Color(0, 0, 0, 0);

    // WinAPI defines

    static final float MITER_LIMIT = 10f;

    /**
     * Line styles live in the low four bits and are selected with PS_STYLE_MASK.
     */
    static final int PS_SOLID = 0x0000;
    static final int PS_DASH = 0x0001;
    static final int PS_DOT = 0x0002;
    static final int PS_DASH_DOT = 0x0003;
    static final int PS_DASH_DOT_DOT = 0x0004;
    static final int PS_NULL = 0x0005;
    static final int PS_INSIDE_FRAME = 0x0006;
    static final int PS_USER_STYLE = 0x0007;
    static final int PS_ALTERNATE = 0x0008;
    static final int PS_STYLE_MASK = 0x000F;

    /**
     * End caps occupy bits 8 to 11. Round is zero, so any value that is not flat or square falls
     * back to a round cap.
     */
    static final int PS_ENDCAP_ROUND = (0 + 0);
    static final int PS_ENDCAP_SQUARE = (0 + 0x100);
    static final int PS_ENDCAP_FLAT = (0 + 0x200);
    static final int PS_ENDCAP_MASK = 0x0f00;

    /**
     * Joins occupy bits 12 to 15. Round is zero, and unknown values fall back to it.
     */
    static final int PS_JOIN_ROUND = (0 + 0);
    static final int PS_JOIN_BEVEL = (0x1000);
    static final int PS_JOIN_MITER = (0x2000);
    static final int PS_JOIN_MASK = 0xf000;

    static final int PS_COSMETIC = 0x00000000;
    /**
     * Bit 16 marks a geometric pen; the constructor tests it through PS_TYPE_GEOMETRIC.
     */
    static final int PS_GEOMETRIC = 0x00010000;

    static final int PS_TYPE_GEOMETRIC = 0x00010000;

    /**
     * Интерпретирует данные в соответствии с флагами в форматах WinAPI, а также Metafiles,
     * и возвращает экземпляр Stroke, соответствующий этим данным.
     */
    static Stroke createStroke(final int flags, int width) {
        // A null dash array means a solid line. Solid, inside-frame, user-style, alternate and
        // unknown styles all stay solid here, because only the four dashed styles set an array.
        float[] dashArray = (float[])null;
        switch(flags & PS_STYLE_MASK) {
            case PS_DASH:
                // The constants are cloned so the width scaling below cannot change the shared
                // arrays.
                dashArray = DASH_PATTERN.clone();
                break;
            case PS_DOT:
                dashArray = DOT_PATTERN.clone();
                break;
            case PS_DASH_DOT:
                dashArray = DASH_DOT_PATTERN.clone();
                break;
            case PS_DASH_DOT_DOT:
                dashArray = DASH_DOT_DOT_PATTERN.clone();
                break;
            case PS_NULL:
                // A null style returns at once; caps, joins and width are then ignored.
                return new NullStroke();
        }
        int endCap, join;
        switch(flags & PS_ENDCAP_MASK) {
            case PS_ENDCAP_FLAT:
                endCap = BasicStroke.CAP_BUTT;
                break;
            case PS_ENDCAP_SQUARE:
                endCap = BasicStroke.CAP_SQUARE;
                break;
            default:
                endCap = BasicStroke.CAP_ROUND;
                break;
        }
        switch(flags & PS_JOIN_MASK) {
            case PS_JOIN_BEVEL:
                join = BasicStroke.JOIN_BEVEL;
                break;
            case PS_JOIN_MITER:
                join = BasicStroke.JOIN_MITER;
                break;
            default:
                join = BasicStroke.JOIN_ROUND;
                break;
        }
        // A zero width becomes 1. For example, PS_DOT | PS_ENDCAP_FLAT at width 3 gives dashes 9,
        // 9 with CAP_BUTT and JOIN_ROUND.
        width = width == 0 ? 1 : width;
        if(dashArray != null)
            for(int i = 0; i < dashArray.length; i++)
                dashArray[i] *= width;
        return new BasicStroke(width, endCap, join, MITER_LIMIT, dashArray, 0);
    }

    /**
     * Wraps an existing stroke. A BasicStroke wider than 1 is marked geometric, so apply keeps its
     * width instead of rescaling it.
     */
    public MetaPen(final Stroke stroke, final Color brush) {
        if(stroke instanceof NullStroke)
            paint = TRANSPARENT;
        else if(stroke instanceof BasicStroke
                    && ((BasicStroke) stroke).getLineWidth() > 1f)
            geometric = true;
        this.stroke = stroke;
        this.paint = brush;
    }

    /**
     * Конструктор. Интерпретирует указанные данные как соответствующие пере WinAPI.
     * @param dStyle       Битовое поле стиля.
     * @param penWidth     Ширина линии.
     * @param brush        Параметры кисти данного пера.
     * @param styleEntries Стиль линии пера с PS_USERSTYLE, в других случаях может быть null.
     * @param resource     Шаблон для пера на основе шаблонной кисти, в других случаях может быть null.
     */
    public MetaPen(final int dStyle, final int penWidth, final BrushInfo brush,
                   final int[] styleEntries, final DibImage resource)
            throws MetafilesException {
        // A null style needs no caps, joins or dashes: a thin stroke with transparent paint, and
        // the pen stays cosmetic.
        if((dStyle & PS_STYLE_MASK) == PS_NULL) {
            stroke = MetaPen.SOLID_STROKE;
            paint = MetaPen.TRANSPARENT;
            return;
        }
        int endCap, join;
        float[] dash = (float[])null;
        switch(dStyle & PS_STYLE_MASK) {
            case PS_DASH:
                dash = MetaPen.DASH_PATTERN.clone();
                break;
            case PS_DOT:
                dash = MetaPen.DOT_PATTERN.clone();
                break;
            // User dash entries are divided by the width here, and geometric pens multiply them by
            // the width again below. For example, entries {6, 2} at width 2 become {3, 1} and then
            // {6, 2} again. A zero width divides by 1.
            case PS_USER_STYLE: {
                if(styleEntries == null) {
                    // A user style with no entries is rejected before any field is set.
                    throw new InvalidParameterException(
                            "PS_USERSTYLE pen require not null styleEntries array.");
                }
                dash = new float[styleEntries.length];
                final float div = penWidth > 0 ? penWidth : 1f;
                for(int i = 0; i < styleEntries.length; ++i)
                    dash[i] = styleEntries[i] / div;
                break;
            }
            case PS_DASH_DOT:
                dash = MetaPen.DASH_DOT_PATTERN.clone();
                break;
            case PS_DASH_DOT_DOT:
                dash = MetaPen.DASH_DOT_DOT_PATTERN.clone();
                break;
        }
        // A pen counts as geometric when the type bit is set or the width is at least 2; only then
        // does the brush kind decide the paint. Otherwise the pen takes the brush color alone.
        if((dStyle & PS_TYPE_GEOMETRIC) != 0 || penWidth >= 2) {
            geometric = true;
            switch(brush.kind) {
                case BrushInfo.BS_SOLID:
                    paint = brush.color;
                    break;
                case BrushInfo.BS_NULL:
                    stroke = MetaPen.SOLID_STROKE;
                    paint = MetaPen.TRANSPARENT;
                    break;
                case BrushInfo.BS_DIBPATTERN:
                case BrushInfo.BS_DIBPATTERNPT:
                case BrushInfo.BS_PATTERN8X8:
                case BrushInfo.BS_DIBPATTERN8X8:
                case BrushInfo.BS_MONOPATTERN:
                    // Pattern-based brush kinds need the decoded pattern image, and they paint
                    // through a PatternBrush instead of paint.
                    if(resource == null) {
                        throw new InvalidParameterException(
                                "Pattern == null on creating pattern based pen.");
                    }
                    patternBrush = new PatternBrush(resource.getBufferedImage());
                    break;
                default:
                    // Any other brush kind builds its brush through BrushInfo.createBrush.
                    patternBrush = brush.createBrush();
                    break;
            }
            // Dashes are scaled only for a positive width, so a zero-width geometric pen keeps the
            // one-wide pattern.
            if(dash != null && penWidth > 0)
                for(int i = 0; i < dash.length; ++i)
                    dash[i] *= penWidth;
        } else
            paint = brush.color;
        switch(dStyle & PS_ENDCAP_MASK) {
            case PS_ENDCAP_FLAT:
                endCap = BasicStroke.CAP_BUTT;
                break;
            case PS_ENDCAP_SQUARE:
                endCap = BasicStroke.CAP_SQUARE;
                break;
            default:
                endCap = BasicStroke.CAP_ROUND;
                break;
        }
        switch(dStyle & PS_JOIN_MASK) {
            case PS_JOIN_BEVEL:
                join = BasicStroke.JOIN_BEVEL;
                break;
            case PS_JOIN_MITER:
                join = BasicStroke.JOIN_MITER;
                break;
            default:
                join = BasicStroke.JOIN_ROUND;
                break;
        }
        // Stroke is always a BasicStroke at this point, with a zero width raised to 1.
        stroke = new BasicStroke(penWidth == 0 ? 1 : penWidth,
                                     endCap, join, MITER_LIMIT, dash, 0);
    }

    /**
     * Устанавливает в аргументе context перо текущим с заданными данными.
     */
    public void apply(final MetafileRenderer context) {
        // Draws with the renderer's current Graphics2D, so the transform read below is the one in
        // force when apply is called.
        final Graphics2D g2 = context.getGraphics();
        if(!(stroke instanceof BasicStroke)) {
            g2.setStroke(stroke);
        } else {
            final BasicStroke bs = (BasicStroke) stroke;
            final float[] dash = bs.getDashArray();
            float lw = bs.getLineWidth();
            // Only cosmetic dashed pens are rescaled. s is the square root of the absolute
            // transform determinant, a mean scale factor. For a uniform scale of 4, the
            // determinant is 16, s is 4 and the line width is 0.25, so the line ends up one device
            // unit wide; dashes 18, 6 become 4.5, 1.5.
            if(!geometric && dash != null) {
                // For cosmetic pens with a dash pattern the stroke width
                // is set to 1/(transform scale factor) and the dash
                // pattern is scaled the same way.
                float s = (float) Math.
                        sqrt(Math.abs(g2.getTransform().getDeterminant()));
                // The clamp keeps a degenerate transform, with a determinant near 0, from dividing
                // by zero.
                if(s < 0.0001f)
                    s = 0.0001f;
                lw = 1f / s;
                for(int i = 0; i < dash.length; ++i)
                    dash[i] *= lw;
            }
            // The miter limit comes from the renderer state, not from MITER_LIMIT.
            g2.setStroke(new BasicStroke(lw, bs.getEndCap(),
                                             bs.getLineJoin(), context.state.miterLimit,
                                             dash, bs.getDashPhase()));
        }
        // A pattern brush takes precedence over paint. Colors pass through the renderer's
        // mapColor, and other paints are set unchanged. When both are null, the Graphics2D keeps
        // its current paint.
        if(patternBrush != null) {
            patternBrush.apply(context);
        } else if(paint != null) {
            if(paint instanceof Color)
                g2.setPaint(context.mapColor((Color) paint));
            else
                g2.setPaint(paint);
        }
    }

    /**
     * Возвращает признак того, что это перо геометрическое (<code>true</code>),
     * в противном случае <code>false</code>.
     */
    public boolean isGeometric() {
        return geometric;
    }

    GdiBrush patternBrush = null;
    Stroke stroke;
    Paint paint;
    boolean geometric = false;
}

/*
 * A rendering-hint key whose accepted value types are chosen by its integer key.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.ColorMap;
import com.aspose.metafiles.MetafileCharsetCollection;

import java.awt.RenderingHints;
import java.util.Map;

/**
 * Rendering-hint keys of the metafile package: 1 colour map, 2 charset collection, 3 rendering.
 */
public final class MetafileHintKey extends RenderingHints.Key
{
    public MetafileHintKey(int key, String name)
    {
        // RenderingHints.Key throws if another key of this class with the same integer already
        // exists.
        super(key);
    }

    public boolean isCompatibleValue(Object value)
    {
        switch (intKey())
        {
            case 1:
                return value instanceof ColorMap || value instanceof Map;
            case 2:
                return value instanceof MetafileCharsetCollection;
            default:
                // Keys other than 1 and 2, such as 3, accept any non-null value.
                return value != null;
        }
    }
}

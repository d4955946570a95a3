package com.aspose.metafiles.obfuscated;

import java.util.Base64;

/**
 * Base64 decoding of licence keys and signatures (line breaks allowed).
 */
public final class p_2
{
    public static byte[] do__5(String text)
    {
        // The MIME decoder accepts line breaks and skips characters outside the Base64 alphabet.
        // Bad padding still throws IllegalArgumentException.
        return Base64.getMimeDecoder().decode(text);
    }
}

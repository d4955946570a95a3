/*
 * Stand-in for JAI's com.sun.media.jai.codec.ByteArraySeekableStream (Java Advanced Imaging is
 * not served by Maven Central): a stream over a byte array, handed to JAI.create.
 */
package com.sun.media.jai.codec;

import java.io.ByteArrayInputStream;

public class ByteArraySeekableStream extends ByteArrayInputStream {
	/**
	 * Unlike JAI's stream, this one has no seek method.
	 */
	public ByteArraySeekableStream(byte[] data) {
		super(data);
	}
}

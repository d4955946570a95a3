/*
 * Stand-in for JAI's javax.media.jai.RenderedOp (Java Advanced Imaging is not served by Maven
 * Central): the result of JAI.create and CropDescriptor.create, an image starting at (0, 0).
 */
package javax.media.jai;

import java.awt.image.BufferedImage;

/**
 * Unlike JAI's RenderedOp, this is a BufferedImage.
 */
public class RenderedOp extends BufferedImage {
	public RenderedOp(BufferedImage image) {
		super(image.getColorModel(), image.getRaster(), image.isAlphaPremultiplied(), null);
	}
}

/*
 * Stand-in for JAI's javax.media.jai.JAI (Java Advanced Imaging is not served by Maven Central):
 * create decodes the image held by the stream in the parameter block with ImageIO (the "BMP"
 * operation).
 */
package javax.media.jai;

import java.awt.image.BufferedImage;
import java.awt.image.renderable.ParameterBlock;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public final class JAI {
	private JAI() {
	}

	/**
	 * Unlike JAI, the operation name only labels errors.
	 */
	public static RenderedOp create(String operation, ParameterBlock parameters) {
		BufferedImage image;
		try {
			image = ImageIO.read((InputStream) parameters.getObjectParameter(0));
		} catch (IOException e) {
			throw new IllegalArgumentException(operation + ": the image cannot be read", e);
		}
		if (image == null)
			throw new IllegalArgumentException(operation + ": no reader for the image");
		return new RenderedOp(image);
	}
}

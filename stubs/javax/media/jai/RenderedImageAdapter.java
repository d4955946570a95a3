/*
 * Stand-in for JAI's javax.media.jai.RenderedImageAdapter (Java Advanced Imaging is not served by
 * Maven Central): gives any RenderedImage as a BufferedImage.
 */
package javax.media.jai;

import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;

public class RenderedImageAdapter {
	private final RenderedImage image;

	public RenderedImageAdapter(RenderedImage image) {
		this.image = image;
	}

	/** The image itself when it is a BufferedImage, else a copy of its data starting at (0, 0). */
	public BufferedImage getAsBufferedImage() {
		if (image instanceof BufferedImage)
			return (BufferedImage) image;
		return new BufferedImage(image.getColorModel(), image.copyData(null).createWritableTranslatedChild(0, 0),
				image.getColorModel().isAlphaPremultiplied(), null);
	}
}

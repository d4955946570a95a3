/*
 * Stand-in for JAI's javax.media.jai.operator.CropDescriptor (Java Advanced Imaging is not served
 * by Maven Central): crops an image; unlike JAI, the result starts at (0, 0).
 */
package javax.media.jai.operator;

import java.awt.RenderingHints;
import java.awt.image.RenderedImage;

import javax.media.jai.RenderedImageAdapter;
import javax.media.jai.RenderedOp;

public final class CropDescriptor {
	private CropDescriptor() {
	}

	public static RenderedOp create(RenderedImage source, Float x, Float y, Float width, Float height, RenderingHints hints) {
		// The hints argument is ignored here.
		return new RenderedOp(new RenderedImageAdapter(source).getAsBufferedImage()
				.getSubimage(x.intValue(), y.intValue(), width.intValue(), height.intValue()));
	}
}

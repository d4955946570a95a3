/*
 * Composites a source raster onto a destination, painting each covered pixel with the inverse of
 * the destination colour weighted by the source alpha and blended "over" the existing destination.
 * Only the intersection of the two rasters' bounds is visited, and pixels whose source alpha is
 * zero are not written to dstOut.
 */
package com.aspose.metafiles.obfuscated;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

final class InvertAlphaContext extends RasterOpContext
{
	public InvertAlphaContext (ColorModel src, ColorModel dst, RenderingHints hints)
	{
		super (src, dst, hints);
	}
	
	public void compose (Raster srcRaster, Raster dstRaster, WritableRaster dstOut)
	{
		Rectangle size = srcRaster.getBounds ().intersection (dstRaster.getBounds ());
		
		// One pixel buffer per colour model is reused on every read and write in the loop.
		Object spixel = srcModel.getDataElements (0, null);
		Object dpixel = dstModel.getDataElements (0, null);
		
		int xmax = size.x + size.width;
		int ymax = size.y + size.height;
		
		for (int x = size.x; x < xmax; ++x)
		{
			for (int y = size.y; y < ymax; ++y)
			{
				int srgb = srcModel.getRGB (srcRaster.getDataElements (x, y, spixel));
				int salpha = (srgb >> 24) & 0xFF;
				
				if (salpha == 0) continue;
				
				int drgb = dstModel.getRGB (dstRaster.getDataElements (x, y, dpixel));
				// The bitwise NOT also flips the alpha byte, but only the RGB bytes of rrgb are
				// read below.
				int rrgb = ~drgb;
				
				int dalpha = (drgb >> 24) & 0xFF;
				
				float falpha = salpha / 255.0f;
				float fr = ((rrgb & 0x00FF0000) >> 16) / 255.0f * falpha;
				float fg = ((rrgb & 0x0000FF00) >>  8) / 255.0f * falpha;
				float fb = ((rrgb & 0x000000FF)      ) / 255.0f * falpha;
				
				float dfalpha = dalpha / 255.0f;
				float dfr = ((drgb & 0x00FF0000) >> 16) / 255.0f * dfalpha;
				float dfg = ((drgb & 0x0000FF00) >>  8) / 255.0f * dfalpha;
				float dfb = ((drgb & 0x000000FF)      ) / 255.0f * dfalpha;
				
				// Colours are premultiplied, combined as src + dst * (1 - srcAlpha), then divided
				// by the resulting alpha. With source alpha 255 the destination weight is 0, so
				// the pixel becomes the exact inverse at full opacity.
				float ndfalpha = 1.0f - falpha; // 1 - source alpha
				
				falpha += dfalpha * ndfalpha;
				fr += dfr * ndfalpha;
				fg += dfg * ndfalpha;
				fb += dfb * ndfalpha;
				
				// salpha is above zero here, so the combined alpha is positive and the divisions
				// below cannot be by zero.
				dalpha = Math.min (255, Math.round (falpha * 255.0f));
				drgb = (Math.min (255, Math.round (fr / falpha * 255.0f)) << 16) +
					(Math.min (255, Math.round (fg / falpha * 255.0f)) <<  8) +
					Math.min (255, Math.round (fb / falpha * 255.0f)) +
					(dalpha << 24);
				
				dstOut.setDataElements (x, y, dstModel.getDataElements (drgb, dpixel));
			}
		}
	}
}

package com.elvivio.imaging.deepjzoom;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DeepZoomConverter turns images into Deep Zoom pyramids: for each image <base>.<ext> it writes
 * <outputdir>/<base>.dzi and the jpg tiles <outputdir>/<base>_files/<level>/<col>_<row>.jpg, level 0
 * being 1x1 pixel and the last level the full size, each level half the size of the next.
 */
public class DeepZoomConverter {

	private static final Log logger = LogFactory.getLog(DeepZoomConverter.class);

	protected final static int TILE_SIZE = 256;
	protected final static int TILE_OVERLAP = 1;
	protected final static String TILE_FORMAT = "jpg";

	public DeepZoomConverter() {
	}

	/**
	 * converts the images named in args: "-outputdir <dir>" (default the working directory),
	 * "-useargb <true|false>" (the type the levels are scaled in; the jpg tiles are RGB either way)
	 * and the paths of the image files
	 */
	public DeepZoomConverter(String[] args) throws Exception {
		// Arguments are read in order, so an option given twice keeps its last value.
		File outputDir = new File(".");
		boolean useArgb = false;
		List<File> images = new ArrayList<File>();
		for (int i = 0; i < args.length; i++) {
			if ("-outputdir".equals(args[i])) {
				// ++i takes the next argument as the value, so an option placed last in args
				// throws ArrayIndexOutOfBoundsException.
				outputDir = new File(args[++i]);
			} else if ("-useargb".equals(args[i])) {
				useArgb = Boolean.parseBoolean(args[++i]);
			} else {
				// Anything that is not one of the two options is taken as an image path, a
				// misspelt option included.
				images.add(new File(args[i]));
			}
		}
		for (File image : images) {
			processImageFile(image, outputDir, useArgb ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
		}
	}

	private void processImageFile(File imageFile, File outputDir, int imageType) throws IOException {
		BufferedImage image = ImageIO.read(imageFile);
		// ImageIO.read returns null when no reader knows the format.
		if (image == null) {
			throw new IOException("Unable to read image file: " + imageFile.getAbsolutePath());
		}
		int width = image.getWidth();
		int height = image.getHeight();
		String base = FilenameUtils.getBaseName(imageFile.getName());
		File tilesDir = new File(outputDir, base + "_files");

		int maxLevel = 0;
		// maxLevel is the smallest level with 2^maxLevel >= the longer side. For 1000 x 600 it is
		// 10, because 512 < 1000 <= 1024.
		while ((1 << maxLevel) < Math.max(width, height)) {
			maxLevel++;
		}
		// from the full size down, each level scaled from the one above it
		for (int level = maxLevel; level >= 0; level--) {
			// Level sizes round up: a 1000-pixel side is ceil(1000 / 4) = 250 at level 8 and
			// ceil(1000 / 1024) = 1 at level 0.
			int levelWidth = (int) Math.ceil(width / Math.pow(2, maxLevel - level));
			int levelHeight = (int) Math.ceil(height / Math.pow(2, maxLevel - level));
			// The first pass keeps the full size but converts the image to imageType. Each later
			// pass halves the previous level.
			image = resizeImage(image, levelWidth, levelHeight, imageType);
			File levelDir = new File(tilesDir, String.valueOf(level));
			for (int col = 0; col * TILE_SIZE < levelWidth; col++) {
				for (int row = 0; row * TILE_SIZE < levelHeight; row++) {
					// Every tile after the first in its row or column starts TILE_OVERLAP pixels
					// early, so it shares that strip with its neighbour.
					int x = col * TILE_SIZE - (col == 0 ? 0 : TILE_OVERLAP);
					int y = row * TILE_SIZE - (row == 0 ? 0 : TILE_OVERLAP);
					// The first tile is 257 wide, inner tiles 258, and the last is cut to what
					// remains. At width 600, column 2 starts at 511 and is 89 wide.
					int tileWidth = Math.min(TILE_SIZE + (col == 0 ? 1 : 2) * TILE_OVERLAP, levelWidth - x);
					int tileHeight = Math.min(TILE_SIZE + (row == 0 ? 1 : 2) * TILE_OVERLAP, levelHeight - y);
					// the jpg writer takes no alpha: tiles are drawn on white into an RGB image
					BufferedImage tile = new BufferedImage(tileWidth, tileHeight, BufferedImage.TYPE_INT_RGB);
					Graphics2D g = tile.createGraphics();
					// Drawing at -x, -y moves the tile's area to the tile's origin, and the rest
					// is clipped away.
					g.drawImage(image, -x, -y, Color.WHITE, null);
					g.dispose();
					saveImage(tile, new File(levelDir, col + "_" + row).getPath(), TILE_FORMAT);
				}
			}
		}

		String dzi = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<Image TileSize=\"" + TILE_SIZE + "\" Overlap=\"" + TILE_OVERLAP + "\" Format=\"" + TILE_FORMAT
				+ "\" xmlns=\"http://schemas.microsoft.com/deepzoom/2008\">\n"
				+ "  <Size Width=\"" + width + "\" Height=\"" + height + "\"/>\n</Image>\n";
		// The .dzi gives only the full size and tile settings, so viewers rebuild the level sizes
		// from it with the same halving.
		FileUtils.writeStringToFile(new File(outputDir, base + ".dzi"), dzi, StandardCharsets.UTF_8);
		logger.debug("wrote " + (maxLevel + 1) + " levels of tiles for " + imageFile.getAbsolutePath());
	}

	/**
	 * @return the image scaled to width x height, as a BufferedImage of the given type
	 */
	public BufferedImage resizeImage(BufferedImage image, double width, double height, int imageType) {
		// The casts truncate fractional sizes.
		BufferedImage resized = new BufferedImage((int) width, (int) height, imageType);
		Graphics2D g = resized.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
		g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		// a type without alpha is drawn on white, as the tiles are
		g.drawImage(image, 0, 0, (int) width, (int) height, resized.getColorModel().hasAlpha() ? null : Color.WHITE, null);
		g.dispose();
		return resized;
	}

	/**
	 * writes the image to <pathWithoutExtension>.<format>, making its folder first
	 */
	public void saveImage(BufferedImage image, String pathWithoutExtension, String format) throws IOException {
		File file = new File(pathWithoutExtension + "." + format);
		// The level folder is created when its first tile is written.
		FileUtils.forceMkdirParent(file);
		// ImageIO.write returns false, instead of throwing, when no writer matches the format.
		if (!ImageIO.write(image, format, file)) {
			throw new IOException("No " + format + " writer for the image: " + file.getAbsolutePath());
		}
	}
}

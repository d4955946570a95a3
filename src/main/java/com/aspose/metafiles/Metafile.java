/*
 * Base for metafile formats that are loaded from a stream, recognized by their header and drawn
 * through Java2D. LoadMetafile peeks at the first 64 bytes, picks the EMF or WMF subclass and
 * rewinds the stream so the subclass reads from the start. renderImage builds a bitmap, paints the
 * optional background and calls the subclass's playMetafile with a transform that maps bounds to
 * pixels; createScaledRendering and createDefaultRendering differ only in how they choose size.
 * Subclasses must set bounds and supply playback, comments and embedded bitmaps.
 */
package com.aspose.metafiles;

import com.aspose.metafiles.obfuscated.DibImage;
import com.aspose.metafiles.obfuscated.LittleEndian;
import com.aspose.metafiles.obfuscated.BoundsGraphics;
import com.aspose.metafiles.obfuscated.MetafileHintKey;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public abstract class Metafile implements RenderableImage, Cloneable {
	static final boolean DEBUG = false;

	public static RenderingHints.Key renderingKey = new MetafileHintKey(3, "");

	private static final int HEADER_SIZE = 64;

	/**
	 * Defaults give no lower pixel limit and an upper limit of ten million pixels for
	 * createDefaultRendering.
	 */
	Metafile() {
		minPixelCount = 0;
		maxPixelCount = 10000000;
	}

	/**
	 * The file stream is closed on every exit path, and close errors are ignored.
	 */
	public static Metafile LoadMetafile(String filename) throws MetafilesException, FileNotFoundException {
		FileInputStream input = new FileInputStream(filename);
		try {
			return LoadMetafile(input);
		} finally {
			try { input.close(); } catch (IOException e) { }
		}
	}
	
	public static Metafile LoadMetafile(InputStream input) throws MetafilesException {
		// The mark limit covers exactly the header bytes read below, so reset returns to the start
		// and the subclass constructor sees the whole stream.
		input = new BufferedInputStream(input, HEADER_SIZE + 4);
		input.mark(HEADER_SIZE);
		byte[] header = new byte[HEADER_SIZE];
		// A stream shorter than 64 bytes does not fail here: the unread header bytes stay zero and
		// the format tests below decide.
		try {
			readHeader(input, header);
			input.reset();
		} catch (Exception e) {
			throw new MetafilesException("Internal error.");
		}

		// EMF is recognized by record type 1 at offset 0 together with that 32-bit value at offset
		// 40, both read little-endian.
		if (LittleEndian.readInt32(header, 0) == 1 && LittleEndian.readInt32(header, 40) == 0x464D4520 /* EMF */ ) {
			try {
				return new EmfMetafile(input);
			} catch (Exception e) {
				throw new MetafilesException("Error reading EMF metafile.", e);
			}
		} else {
			// Otherwise the first 16-bit word decides: a value from 1 to 8, or the placeable
			// marker, selects WMF.
			short type = LittleEndian.readInt16(header, 0);
			if ((type > 0 && type <= 8) || type == -12841 /* Placeable */) {
				try {
					return new WmfMetafile(input);
				} catch (Exception e) {
					throw new MetafilesException("Error reading WMF metafile.", e);
				}
			} else
				throw new MetafilesException("Unknown format.");
		}
	}

	private static int readHeader(InputStream input, byte[] header) throws IOException {
		return readFully(input, header, 0, header.length);
	}

	/**
	 * Loops because read may return fewer bytes than asked; stops when the buffer is full or at
	 * end of stream, where -1 counts as 0, and returns the number of bytes read.
	 */
	private static int readFully(InputStream input, byte[] buffer, int offset, int bytesToRead) throws IOException {
		int totalBytesRead = 0;
		int bytesRead = 1;
		while (bytesToRead > 0 && bytesRead > 0) {
			bytesRead = input.read(buffer, offset, bytesToRead);
			if (bytesRead < 0) bytesRead = 0;
			totalBytesRead += bytesRead;
			offset += bytesRead;
			bytesToRead -= bytesRead;
		}
		return totalBytesRead;
	}

	// Abstract

	public abstract Rectangle getBounds();

	public abstract void playMetafile(Graphics2D g) throws MetafilesException;

	public abstract void playMetafile(Graphics2D g, AffineTransform transform) throws MetafilesException;

	// RenderableImage

	public Vector getSources() {
		return null;
	}

	public float getMinX() {
		return bounds.x;
	}

	public float getMinY() {
		return bounds.y;
	}

	public float getWidth() {
		return bounds.width;
	}

	public float getHeight() {
		return bounds.height;
	}

	public boolean isDynamic() {
		return false;
	}

	public String[] getPropertyNames() {
		return new String[0];
	}

	public Object getProperty(String key) {
		return java.awt.Image.UndefinedProperty;
	}

	/**
	 * Default hints are added first and the caller's second, so the caller's values win for shared
	 * keys. A null or translucent background needs ARGB so unpainted pixels stay transparent. A
	 * playback error returns null instead of a partial image.
	 */
	private RenderedImage renderImage(int pixelsW, int pixelsH, RenderingHints hints, AffineTransform transform) {
		RenderingHints renderingHints = new RenderingHints(new HashMap());
		if (defaultHints != null) renderingHints.add(defaultHints);
		if (hints != null) renderingHints.add(hints);
		Color background = this.background;

		BufferedImage image;
		if (background == null || background.getAlpha() < 0xff)
			image = new BufferedImage(pixelsW, pixelsH, BufferedImage.TYPE_INT_ARGB);
		else
			image = new BufferedImage(pixelsW, pixelsH, BufferedImage.TYPE_INT_RGB);

		Graphics2D g2d = image.createGraphics();
		g2d.addRenderingHints(renderingHints);
		try {
			if (background != null && background.getAlpha() > 0) {
				g2d.setPaint(background);
				// The fill reaches one pixel past each edge of the image.
				g2d.fillRect(-1, -1, pixelsW + 2, pixelsH + 2);
			}
			playMetafile(g2d, transform);
			return image;
		} catch (MetafilesException e) {
			return null;
		}
	}

	/**
	 * A zero size is derived from the other using the bounds' aspect ratio, e.g. bounds 200x100
	 * with w=400 and h=0 give h=200. The translate applies before the scale, moving the bounds'
	 * origin to 0,0.
	 */
	public RenderedImage createScaledRendering(int w, int h, RenderingHints hints) {
		if (w == 0 && h == 0) throw new IllegalArgumentException("width and height cannot be zero both");
		if (w == 0) w = Math.round(h * (getWidth() / getHeight()));
		if (h == 0) h = Math.round(w * (getHeight() / getWidth()));
		AffineTransform transform = AffineTransform.getScaleInstance(w / getWidth(), h / getHeight());
		transform.translate(-getMinX(), -getMinY());
		return renderImage(w, h, hints, transform);
	}

	/**
	 * Scales both axes by one factor so the pixel count falls within the limits: bounds 10000x5000
	 * (50 million pixels) with a maximum of 10 million give ratio sqrt(0.2), about 0.447, and an
	 * image of 4472x2236. Zero-area bounds keep ratio 1.
	 */
	public RenderedImage createDefaultRendering() {
		double pixels = (double) getWidth() * getHeight();
		float ratio = 1;
		if (pixels != 0) {
			if (pixels < minPixelCount)
				ratio = (float) Math.sqrt(minPixelCount / pixels);
			else if (pixels > maxPixelCount)
				ratio = (float) Math.sqrt(maxPixelCount / pixels);
		}
		AffineTransform transform = AffineTransform.getScaleInstance(ratio, ratio);
		transform.translate(-getMinX(), -getMinY());
		return renderImage(Math.round(getWidth() * ratio), Math.round(getHeight() * ratio), null, transform);
	}

	// Own

	public void setDefaultRenderingHints(RenderingHints hints) {
		defaultHints = hints;
	}

	public RenderingHints getDefaultRenderingHints() {
		return defaultHints;
	}

	public TextOutOperation[] getTextOutOperations() throws MetafilesException {
		collectText();
		// Returns a copy of the array, so callers cannot replace entries in the cached array.
		return textOutOperations.clone();
	}

	public String[] getTextStrings() throws MetafilesException {
		collectText();
		String[] results = new String[textOutOperations.length];
		for (int i = 0; i < textOutOperations.length; i++)
			results[i] = textOutOperations[i].text;
		return results;
	}

	private void collectText() throws MetafilesException {
		if (textOutOperations != null) return;

		playMetafile(new BoundsGraphics());

	}

	public int getMinPixelCount() {
		return minPixelCount;
	}

	/**
	 * Keeps min no greater than max: a minimum above the maximum raises the maximum with it; a
	 * negative value becomes 0.
	 */
	public void setMinPixelCount(int pixels) {
		if (pixels < 0) pixels = 0;
		minPixelCount = pixels;
		if (pixels > maxPixelCount) maxPixelCount = pixels;
	}

	public int getMaxPixelCount() {
		return maxPixelCount;
	}

	/**
	 * The maximum is at least 1, and a maximum below the minimum lowers the minimum with it.
	 */
	public void setMaxPixelCount(int pixels) {
		if (pixels < 1) pixels = 1;
		maxPixelCount = pixels;
		if (pixels < minPixelCount) minPixelCount = pixels;
	}

	public Color getRenderableBackgroundColor() {
		return background;
	}

	public void setRenderableBackgroundColor(Color background) {
		this.background = background;
	}

	public abstract MetafileComment[] getComments();

	/**
	 * Loading runs under the object's lock, so concurrent callers call loadEmbeddedBitmaps only
	 * once; the returned array is a copy.
	 */
	public EmbeddedBitmap[] getEmbeddedBitmaps() {
		synchronized (this) {
			if (embeddedBitmaps == null)
				loadEmbeddedBitmaps();
		}
		return embeddedBitmaps.clone();
	}

	abstract void loadEmbeddedBitmaps();

	/**
	 * Skips null entries and entries without bitmap data.
	 */
	void addEmbeddedBitmap(ArrayList bitmaps, DibImage e) {
		if (e != null && e.bmpData != null)
			bitmaps.add(new EmbeddedBitmap(e.bmpData, e.image));
	}

	/**
	 * super.clone copies fields shallowly; defaultHints is cloned so that changing hints on the
	 * copy does not affect the original, while bounds and the cached arrays stay shared.
	 */
	public Object clone() {
		Metafile clone = null;
		try {
			clone = (Metafile) super.clone();
		} catch (CloneNotSupportedException e) {
			// impossible
		}
		if (defaultHints != null)
			clone.defaultHints = (RenderingHints) clone.defaultHints.clone();
		return clone;
	}

	RenderingHints defaultHints = null;

	/**
	 * Set by subclasses; the getters and both rendering methods read it.
	 */
	Rectangle2D.Float bounds;

	TextOutOperation[] textOutOperations = null;

	int minPixelCount;
	int maxPixelCount;
	/**
	 * Null means no fill; renderImage also picks the image type from it.
	 */
	Color background;

	EmbeddedBitmap[] embeddedBitmaps = null;

}

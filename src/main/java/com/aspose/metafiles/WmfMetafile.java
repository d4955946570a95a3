package com.aspose.metafiles;

import com.aspose.metafiles.obfuscated.BitmapRecord;
import com.aspose.metafiles.obfuscated.WmfStretchDibRecord;
import com.aspose.metafiles.obfuscated.MetafileRenderer;
import com.aspose.metafiles.obfuscated.OffsetImage;
import com.aspose.metafiles.obfuscated.WmfSetWindowOrgRecord;
import com.aspose.metafiles.obfuscated.RecordWithPayload;
import com.aspose.metafiles.obfuscated.RegionRecord;
import com.aspose.metafiles.obfuscated.WmfBitmapRecord;
import com.aspose.metafiles.obfuscated.WmfSetDibToDevRecord;
import com.aspose.metafiles.obfuscated.WmfPackedBitmapRecord;
import com.aspose.metafiles.obfuscated.WmfReader;
import com.aspose.metafiles.obfuscated.WmfSetTextAlignRecord;
import com.aspose.metafiles.obfuscated.WmfSetViewportExtRecord;
import com.aspose.metafiles.obfuscated.WmfEscapeRecord;
import com.aspose.metafiles.obfuscated.WmfSetTextCharExtraRecord;
import com.aspose.metafiles.obfuscated.WmfTextOutRecord;
import com.aspose.metafiles.obfuscated.BoundsGraphics;
import com.aspose.metafiles.obfuscated.WmfHeader;
import com.aspose.metafiles.obfuscated.WmfSetBkModeRecord;
import com.aspose.metafiles.obfuscated.WmfDeleteObjectRecord;
import com.aspose.metafiles.obfuscated.WmfSetWindowExtRecord;
import com.aspose.metafiles.obfuscated.WmfCreateFontIndirectRecord;
import com.aspose.metafiles.obfuscated.WmfSetViewportOrgRecord;
import com.aspose.metafiles.obfuscated.PlaceableHeader;
import com.aspose.metafiles.obfuscated.WmfLogFont;
import com.aspose.metafiles.obfuscated.WmfRecord;
import com.aspose.metafiles.obfuscated.WmfSelectObjectRecord;
import com.aspose.metafiles.obfuscated.WmfSetRop2Record;
import com.aspose.metafiles.obfuscated.WmfSetTextColorRecord;
import com.aspose.metafiles.obfuscated.WmfTextRun;
import com.aspose.metafiles.obfuscated.WmfSetMapModeRecord;
import com.aspose.metafiles.obfuscated.MetafilePict;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.HeadlessException;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderContext;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

/**
* WmfMetafile class represents a metafile in wmf format.
* 
* */
public final class WmfMetafile extends Metafile
{
	/**
	* WmfMetafile
	* Creates an instance of a WmfMetafile object.
	* */
	private WmfMetafile()
	{
		records = null;
	}

	/**
	* WmfMetafile
	* Creates an instance of WmfMetafile class.
	* @param stream Stream of metafile data.
	* */
	public WmfMetafile(InputStream stream)
				throws MetafilesException
	{
		this();
		readMetafile(stream);
	}

	/**
	* WmfMetafile
	*
	* Creates an instance of WmfMetafile class.
	* @param filename name of file with metafile data.
	* */
	public WmfMetafile(String filename)
				throws MetafilesException, FileNotFoundException
	{
		this();
		FileInputStream stream = new FileInputStream(filename);
		try {
			readMetafile(stream);
		}
		finally {
			try { stream.close(); } catch (IOException e) { }
		}
	}

	private void readMetafile(InputStream stream)
				throws MetafilesException
	{
		WmfReader	reader = new WmfReader();
		reader.open(stream);
		this.header = reader.footer;
		this.placeable = reader.placeable;
		this.extHeader = reader.headerRecord;
		WmfSetWindowOrgRecord origin = null;
		WmfSetWindowExtRecord extent = null;
		WmfRecord	rec = null;
		Dimension screenSize = null;
		try {
			// Without a display, this falls back to 96 dpi and a 1024x768 screen.
			dpi = Toolkit.getDefaultToolkit().getScreenResolution();
			screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		}
		catch (HeadlessException he) {
			dpi = 96;
			screenSize = new Dimension(1024, 768);
		}
		// With no placeable or extended header, one metafile unit equals one pixel.
		mupi = dpi;
		if (placeable != null) {
			frame = placeable.boundingBox;
			mupi = placeable.unitsPerInch;
		}
		else if (extHeader != null) {
			// metafile units per inch for the header's mapping mode
			switch (extHeader.mappingMode) {
			case 2:
				mupi = 254;
				break;
			case 3:
			case 7:
			case 8:
				mupi = 2540;
				break;
			case 4:
				mupi = 100;
				break;
			case 5:
				mupi = 1000;
				break;
			case 6:
				mupi = 1440;
				break;
			default:
				mupi = dpi;
				break;
			}
			frame = new Rectangle(0, 0, Math.abs(extHeader.xExt), Math.abs(extHeader.yExt));
		}
		ArrayList list = new ArrayList();
		// The reader returns null after the last record. An empty stream yields an empty records
		// array.
		while (true) {
			rec = reader.nextRecord();
			if (rec != null)
				list.add(rec);
			if (rec == null)
				break;
		}
		records = new WmfRecord[list.size()];
		list.toArray(records);
		if (frame == null) {
			// take the first origin/extent record and the first record of the other kind after it
			for (int i = 0; i < records.length; ) {
				if (records[i] instanceof WmfSetWindowOrgRecord) {
					origin = (WmfSetWindowOrgRecord) records[i++];
					for (; i < records.length; i++) {
						if (records[i] instanceof WmfSetWindowExtRecord) {
							extent = (WmfSetWindowExtRecord) records[i];
							i = records.length;
						}
					}
				}
				else if (records[i] instanceof WmfSetWindowExtRecord) {
					extent = (WmfSetWindowExtRecord) records[i++];
					for (; i < records.length; i++) {
						if (records[i] instanceof WmfSetWindowOrgRecord) {
							origin = (WmfSetWindowOrgRecord) records[i];
							i = records.length;
						}
					}
				}
				else
					i++;
			}
			if (extent != null) {
				int x = 0;
				int y = 0;
				if (origin != null) {
					// Without an origin record the window starts at 0,0.
					x = origin.point.x;
					y = origin.point.y;
				}
				// Negative extents flip the rectangle. For example, x 100 with width -50 becomes x
				// 50 with width 50.
				bounds = new Rectangle2D.Float(x, y, extent.size.width, extent.size.height);
				if (bounds.width < 0) {
					bounds.x += bounds.width;
					bounds.width = -bounds.width;
				}
				if (bounds.height < 0) {
					bounds.y += bounds.height;
					bounds.height = -bounds.height;
				}
				// This converts pixels to metafile units. At 96 dpi and 1440 mupi, a width of 96
				// becomes 1440.
				frame = new Rectangle(
					Math.round(bounds.x / dpi * mupi),
					Math.round(bounds.y / dpi * mupi),
					Math.round(bounds.width / dpi * mupi),
					Math.round(bounds.height / dpi * mupi)
				);
			}
		}
		if (frame == null) {
			frame = new Rectangle(screenSize.width, screenSize.height);
			Rectangle r = getBounds();
			// getBounds returns null when playback fails.
			if (r == null)
				throw new MetafilesException("Error playing metafile");
			bounds = new Rectangle2D.Float(r.x, r.y, r.width, r.height);
			frame = new Rectangle(
					Math.round(bounds.x / dpi * mupi),
					Math.round(bounds.y / dpi * mupi),
					Math.round(bounds.width / dpi * mupi),
					Math.round(bounds.height / dpi * mupi)
				);
		}
		else
			bounds = new Rectangle2D.Float(
				frame.x / mupi * dpi,
				frame.y / mupi * dpi,
				frame.width / mupi * dpi,
				frame.height / mupi * dpi
			);
		if (License.isUnlicensed()) {
			// append records that draw notice text centered on the page
			if (header.numberOfObjects < 1)
				header.numberOfObjects = 1;
			WmfSetMapModeRecord mm = new WmfSetMapModeRecord();
			mm.value = 8;
			list.add(mm);
			extent = new WmfSetWindowExtRecord();
			extent.size = new Dimension(640, 480);
			list.add(extent);
			origin = new WmfSetWindowOrgRecord();
			origin.point = new Point(0, 0);
			list.add(origin);
			WmfSetViewportExtRecord vext = new WmfSetViewportExtRecord();
			// The view extent is bounds converted back to metafile units, rounded by adding 0.5
			// before truncation.
			vext.size = new Dimension(
					(int) (bounds.getWidth() * mupi / dpi + 0.5),
					(int) (bounds.getHeight() * mupi / dpi + 0.5)
				);
			list.add(vext);
			WmfSetViewportOrgRecord vorg = new WmfSetViewportOrgRecord();
			vorg.point = new Point(
					(int) (bounds.getMinX() * mupi / dpi + 0.5),
					(int) (bounds.getMinY() * mupi / dpi + 0.5)
				);
			list.add(vorg);
			WmfDeleteObjectRecord deleteObject = new WmfDeleteObjectRecord();
			deleteObject.value = 0;
			list.add(deleteObject);
			WmfCreateFontIndirectRecord createFont = new WmfCreateFontIndirectRecord();
			createFont.logFont = new WmfLogFont();
			createFont.logFont.lfClipPrecision = 2;
			createFont.logFont.lfFaceName = "Courier";
			createFont.logFont.lfHeight = 24;
			createFont.logFont.lfPitchAndFamily = 1;
			createFont.logFont.lfQuality = 2;
			createFont.logFont.lfWeight = 400;
			list.add(createFont);
			WmfSelectObjectRecord selectFont = new WmfSelectObjectRecord();
			selectFont.value = 0;
			list.add(selectFont);
			WmfSetTextAlignRecord textAlignment = new WmfSetTextAlignRecord();
			textAlignment.value = 30;
			list.add(textAlignment);
			WmfSetTextCharExtraRecord charExtra = new WmfSetTextCharExtraRecord();
			charExtra.value = 0;
			list.add(charExtra);
			WmfSetTextColorRecord txcolor = new WmfSetTextColorRecord();
			txcolor.color = new Color(0xff, 0xa0, 0xc8, 0xff);
			list.add(txcolor);
			WmfSetBkModeRecord backgroundMode = new WmfSetBkModeRecord();
			backgroundMode.value = 1;
			list.add(backgroundMode);
			WmfSetRop2Record rop2 = new WmfSetRop2Record();
			rop2.value = 13;
			list.add(rop2);
			String items[] = new String[3];
			items[0] = MetafileRenderer.unscramble(MetafileRenderer.ENCODED_TABLES[0]);
			items[1] = MetafileRenderer.unscramble(MetafileRenderer.ENCODED_TABLES[1]) + "Aspose.Metafiles for Java"
					+ MetafileRenderer.unscramble(MetafileRenderer.ENCODED_TABLES[2]) + "1.7.0.0"
					+ MetafileRenderer.unscramble(MetafileRenderer.ENCODED_TABLES[3]);
			items[2] = MetafileRenderer.unscramble(MetafileRenderer.ENCODED_TABLES[4]) +
					MetafileRenderer.BUILD_YEAR +
					MetafileRenderer.unscramble(MetafileRenderer.ENCODED_TABLES[5]);
			int itemY = 28;
			for (int i = 0; i < items.length; i++) {
				WmfTextOutRecord item = new WmfTextOutRecord();
				item.textRun = new WmfTextRun();
				item.textRun.decodedText = new String(items[i]);
				// Lines are centred on the 640x480 window. With 3 lines 28 apart, x is 320 and y
				// is 198, 226 and 254.
				item.textRun.referencePoint = new Point(extent.size.width / 2, (extent.size.height - items.length * itemY) / 2 + i * itemY);
				list.add(item);
			}
			// The list grew after records was first built, so the array is rebuilt to include the
			// added records.
			records = new WmfRecord[list.size()];
			list.toArray(records);
		}
	}

	/**
	 * This returns 0 before records are read.
	 */
	private int recordCount() { return records == null? 0: records.length; }

	/**
	* getBounds
	*
	* Returns a boundary rectangle for the metafile.
	* @return Boundary rectangle for the metafile.
	* */
	public Rectangle getBounds()
	{
		try {
			// The bounds are computed once, on the first call, and then cached.
			if (boundsCache == null) {
				BoundsGraphics manager = new BoundsGraphics();
				playMetafile(manager);
				Rectangle2D r = manager.getDrawnBounds();
				boundsCache = new Rectangle((int)(r.getX() + 0.5), (int)(r.getY() + 0.5), (int)(r.getWidth() + 0.5), (int)(r.getHeight() + 0.5));
			}
			// Callers get a copy, so changing it does not touch the cache.
			return (Rectangle)boundsCache.clone();
		}
		catch (MetafilesException me) { }
		// Returns null when playback fails.
		return null;
	}

	/**
	* getMupi
	*
	* Returns the metafile units to inch ratio.
	* @return The metafile units to inch ratio(a number of units in an inch).
	* */
	public float getMupi() { return mupi; }

	/**
	* getMuFrame
	*
	* Returns the bounding rectangle frame of the metafile(in MU units).
	* @return Bounding rectangle frame of the metafile.
	* */
	public Rectangle getMuFrame() { return frame == null? null: (Rectangle)frame.clone(); }

	/**
	* getDpi
	*
	* Gets the resolution(in dpi - a number of dots per inch). This resolution using for rasterizing metafiles.
	* @return Gets the resolution(in dpi - a number of dots per inch). 
	* @see #setDpi(float)
	* */
	public float getDpi() { return dpi; }

	/**
	* playMetafile
	*
	* Renders a metafile to a two dimensional graphics. 
	* @param graphics A two dimensional graphics to render metafile on.
	* */
	public void playMetafile(Graphics2D graphics)
				throws MetafilesException
	{
		AffineTransform at, at1 = graphics.getTransform();
		// The metafile-to-pixel scale is applied first, then the graphics' existing transform. At
		// 96 dpi and 1440 mupi the scale is 1/15.
		at = AffineTransform.getScaleInstance(dpi / mupi, dpi / mupi);
		if (at1 != null)
			at.preConcatenate(at1);
		graphics.setTransform(at);
		try {
			playRecords(graphics);
		}
		finally {
			// This restores the caller's transform, also when playback fails.
			graphics.setTransform(at1);
		}
	}

	private void playRecords(Graphics2D graphics)
				throws MetafilesException
	{
		MetafileRenderer globalManager = new MetafileRenderer(graphics);
		globalManager.state.mappingMode = 8;
		globalManager.state.viewportRect = (Rectangle)frame.clone();
		globalManager.state.windowRect = (Rectangle)globalManager.state.viewportRect.clone();
		globalManager.gdiObjects = new Object[header.numberOfObjects];
		globalManager.mapModeLocked = true;
		globalManager.deviceSize = new Dimension(1024, 768);
		// This is the 1024x768 size in millimetres at mupi units per inch. At mupi 96, 1024 gives
		// 271.
		globalManager.deviceSizeMillimeters = new Dimension(
				(int)(globalManager.deviceSize.width / mupi * 25.4 + 0.5),
				(int)(globalManager.deviceSize.height / mupi * 25.4 + 0.5)
			);
		// This holds metafile units per pixel, the inverse of the drawing scale.
		globalManager.textScale = mupi / dpi;
		// The device unit is the metafile unit: fixed map modes scale by its count per millimetre.
		globalManager.resolutionX = globalManager.resolutionY = mupi / 25.4;
		Object breakOnRecordObject = null;
		Method breakOnRecordMethod = null;
		Object methodArgs[] = (Object[])null;
		int i = 0;
		try {
			for (i = 0; i < records.length; i++) {
				records[i].play(globalManager, this, i);
				if (breakOnRecordMethod != null)
					try {
						methodArgs[0] = new Integer(i);
						methodArgs[1] = records[i];
						breakOnRecordMethod.invoke(breakOnRecordObject, methodArgs);
					}
					catch (Exception e) {
						System.err.print(e);
						e.printStackTrace(System.err);
						breakOnRecordMethod = null;
					}
			}
		}
		catch (MetafilesException me) {
			// restoreGraphicsState runs on both the failing and the normal path. The inner
			// exception carries the index of the record that failed.
			globalManager.restoreGraphicsState();
			throw new MetafilesException("Error playing metafile", 
					new MetafilesException(new StringBuffer().append("Error rendering record number ").append(i).toString(), me));
		}
		globalManager.restoreGraphicsState();
		// Text output gathered during playback is copied into textOutOperations, replacing any earlier array.
		if (globalManager.textOperations != null) {
			int size = globalManager.textOperations.size();
			textOutOperations = new TextOutOperation[size];
			for (int i1 = 0; i1 < size; i1++)
				textOutOperations[i1] = (TextOutOperation)globalManager.textOperations.get(i1);
		}
	}

	/**
	* playMetafile
	*
	* Renders a metafile to a two dimensional graphics using an affine transformation. 
	* @param graphics A two dimensional graphics to render metafile on.
	* @param at A simple matrix based transformation object.
	* */
	public void playMetafile(Graphics2D graphics, AffineTransform at)
				throws MetafilesException
	{
		// A null transform means plain playback under the graphics' own transform.
		if (at == null)
			playMetafile(graphics);
		else {
			AffineTransform oldAt = graphics.getTransform();
			AffineTransform gat;
			if (oldAt == null)
				gat = new AffineTransform();
			else
				gat = (AffineTransform)oldAt.clone();
			// The given transform acts in the graphics' current user space, before the existing
			// transform. The old transform is put back afterwards.
			gat.concatenate(at);
			graphics.setTransform(gat);
			try {
				playMetafile(graphics);
			}
			finally {
				graphics.setTransform(oldAt);
			}
		}
	}

	/**
	* createRendering
	*
	* Rasterizes a vector metafile into a raster bitmap.
	* @param rc A renderer context, provides information such as an affine transformation used in the rendering process.
	* @return The rasterized bitmap. 
	* @see #setDpi(float)
	* */
	public RenderedImage createRendering(RenderContext rc)
	{
		AffineTransform at = rc.getTransform();
		Rectangle frame = null;
		if (at == null) {
			if (frame != null)
				frame = frame.getBounds();
			else
				frame = bounds.getBounds();
		}
		else {
			Shape bounds = frame;
			if (bounds == null)
				bounds = this.bounds;
			Shape trshape = at.createTransformedShape(bounds);
			frame = trshape.getBounds();
		}
		// BufferedImage throws IllegalArgumentException when the width or height is zero or
		// negative.
		BufferedImage image = new BufferedImage(frame.width, frame.height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2 = image.createGraphics();
		RenderingHints rh1 = new RenderingHints(new HashMap());
		if (defaultHints != null)
			rh1.add(defaultHints);
		// Hints from defaultHints are added first, so hints from the context override matching keys.
		RenderingHints rh = rc.getRenderingHints();
		if (rh != null)
			rh1.add(rh);
		g2.addRenderingHints(rh1);
		RenderedImage renderedImage = new OffsetImage(image, frame.x, frame.y, rh);
		try {
			if (at == null)
				at = AffineTransform.getTranslateInstance(-frame.x, -frame.y);
			else
				at.preConcatenate(AffineTransform.getTranslateInstance(-frame.x, -frame.y));
			Color c = background;
			// The background is filled only for a colour with non-zero alpha.
			if (c != null && c.getAlpha() > 0) {
				g2.setPaint(c);
				g2.fill(at.createTransformedShape(bounds));
			}
			playMetafile(g2, at);
		}
		catch (MetafilesException me) {
			// A playback failure returns null instead of a partial image.
			renderedImage = null;
		}
		return renderedImage;
	}

	/**
	* getComments
	*
	* Returns the list of comments schemes in the metafile
	* @return List of comments schemes where each element represents scheme found in the metafile
	* @see com.aspose.metafiles.MetafileComment
	* */
	public MetafileComment[] getComments()
	{
		ArrayList list = new ArrayList();
		for (int i = 0; i < records.length; i++) {
			// MetafileComment keeps the record index, so indexes follow the records array
			// including any appended records.
			if (records[i] instanceof WmfEscapeRecord) {
				WmfEscapeRecord c = (WmfEscapeRecord)records[i];
				if (c.escapeFunction == 15)
					list.add(new MetafileComment(this, i));
			}
		}
		MetafileComment[] result = new MetafileComment[list.size()];
		list.toArray(result);
		return result;
	}

	WmfHeader header = null;
	PlaceableHeader placeable = null;
	MetafilePict extHeader = null;
	Rectangle frame;
	Rectangle boundsCache = null;
	float mupi;
	float dpi;
	WmfRecord records[];
	Dimension pageSize;

	void loadEmbeddedBitmaps()
	{
		ArrayList list = new ArrayList();
		// embeddedBitmaps is replaced, and bitmaps are listed in record order.
		for (int i = 0; i < records.length; i++) {
			if (records[i] instanceof RegionRecord)
				addEmbeddedBitmap(list, ((RegionRecord)records[i]).payload);
			else if (records[i] instanceof BitmapRecord)
				addEmbeddedBitmap(list, ((BitmapRecord)records[i]).image);
			else if (records[i] instanceof RecordWithPayload)
				addEmbeddedBitmap(list, ((RecordWithPayload)records[i]).payload);
			else if (records[i] instanceof WmfPackedBitmapRecord)
				addEmbeddedBitmap(list, ((WmfPackedBitmapRecord)records[i]).bitmap);
			else if (records[i] instanceof WmfSetDibToDevRecord)
				addEmbeddedBitmap(list, ((WmfSetDibToDevRecord)records[i]).bitmap);
			else if (records[i] instanceof WmfBitmapRecord)
				addEmbeddedBitmap(list, ((WmfBitmapRecord)records[i]).bitmap);
			else if (records[i] instanceof WmfStretchDibRecord)
				addEmbeddedBitmap(list, ((WmfStretchDibRecord)records[i]).payload);
		}
		embeddedBitmaps = new EmbeddedBitmap[list.size()];
		list.toArray(embeddedBitmaps);
	}

	static Class elseClass;
	static Class gotoClass;

}

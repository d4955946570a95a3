/*
 * Parses an EMF parallelogram bit-block record: a bounds rectangle, three destination points, a
 * source rectangle and transform, a background colour, and offset/size pairs that locate an image
 * bitmap and a mask bitmap inside the record. read fills the fields and loads both bitmaps through
 * DibImage.loadDib, then maps three corners of the source rectangle through the transform. apply
 * passes the image, the destination points and those mapped corners to the renderer, then defers
 * to the base class. payloadSize adds the loaded bitmap sizes to the fixed field length.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;
import com.aspose.metafiles.MetafilesException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.IOException;

/** 
 * EMF record carrying an image and a mask bitmap drawn into a parallelogram.
 */ 
public final class EmfBitmapRecord extends MetafileRecord { 
   Rectangle bounds;

   EmfBitmapRecord() {}

	/**
	 * ofs points just past the 8-byte record type and size, so bmiStart is the record start from
	 * which all bitmap offsets are measured.
	 */
	@Override
	public void read(byte[] data, int ofs, int size) 
			throws MetafilesException, IOException {
		final int bmiStart = ofs - 8;
		bounds = LittleEndian.readRectL(data, ofs);
		ofs += 16;
		
		for (int i = 0; i < 3; i++) {
			points[i] = LittleEndian.readPointL(data, ofs);
			ofs += 8;
		}
		
		Point srcStart = LittleEndian.readPointL(data, ofs); // top-left corner of source
		ofs += 8;
		
		Dimension dims = LittleEndian.readSizeL(data, ofs); // width &height of source
		ofs += 8;
		// Source rectangle in logical units, used below to derive the corners to transform.
		frame = new Rectangle(srcStart, dims);
		
		transform = LittleEndian.readXForm(data, ofs);
		ofs += 24;
		
		color = LittleEndian.readColorRef(data, ofs);
		ofs += 4;
		colorUsage = LittleEndian.readInt32(data, ofs);
		ofs += 4;
		
		final int imgBmiOfs = LittleEndian.readInt32(data, ofs);
		ofs += 4;
		final int imgBmiSize = LittleEndian.readInt32(data, ofs);
		ofs += 4;
		
		final int imgBitsOfs = LittleEndian.readInt32(data, ofs);
		ofs += 4;
		final int imgBitsSize = LittleEndian.readInt32(data, ofs);
		ofs += 4;
		
		origin = LittleEndian.readPointL(data, ofs);
		ofs += 8;
		rasterOp = LittleEndian.readInt32(data, ofs);
		ofs += 4;
		final int maskBmiOfs = LittleEndian.readInt32(data, ofs);
		ofs += 4;
		
		final int maskBmiSize = LittleEndian.readInt32(data, ofs);
		ofs += 4;
		
		final int mskBitsOfs = LittleEndian.readInt32(data, ofs);				
		ofs += 4;
		
		final int mskBitsSize = LittleEndian.readInt32(data, ofs);
		ofs += 4;
		
		// Offsets are relative to the record start, e.g. bmiStart 1000 with offset 132 puts the
		// header at 1132.
		final int imgBmiStart = bmiStart + imgBmiOfs;
		image = new DibImage();
		image.loadDib(data, imgBmiStart, imgBmiSize, bmiStart + imgBitsOfs, imgBitsSize);
		
		final int maskBmiStart = bmiStart + maskBmiOfs;
		mask = new DibImage();
		mask.loadDib(data, maskBmiStart, maskBmiSize, bmiStart + mskBitsOfs, mskBitsSize);
		
		// Top-left, top-right and bottom-left corners of the source rectangle, which together fix
		// an affine mapping.
		transformedPoints = new Point2D[] { // points of destination parallelogram
				new Point2D.Float(frame.x, frame.y), new Point2D.Float(
						frame.x + frame.width, frame.y), new Point2D.Float(
						frame.x, frame.y + frame.height) };
		transform.transform(transformedPoints, 0, transformedPoints, 0, 3);
		
   }   
   @Override
   public int recordType() { return EMR_PLGBLT; }
   @Override
   protected int payloadSize() {
		// 132 bytes of fixed fields: 16 bounds, 24 points, 16 source origin and size, 24
		// transform, 8 colour and usage, 16 image offsets and sizes, 12 origin and raster
		// operation, 16 mask offsets and sizes.
		return 132
				+ (image != null ? image.getSize() : 0)
				+ (mask != null ? mask.getSize() : 0);
	}
   @Override
   public void readTail(byte[] buf, int ofs) {
   }

	/**
	 * Draws only the image bitmap; the mask is loaded but not passed to the renderer here.
	 */
	public void apply(MetafileRenderer r, EmfMetafile m, int index)
			throws MetafilesException {
		r.drawImageAffine(image.image, points, transformedPoints);
		
		super.apply(r, m, index);
	}
	
	/**
	 * Filled in order by read, indices 0 to 2.
	 */
	Point[] points = new Point[3]; // parallelogram in device units in which
									// source bitmap must be transformed
	// logic bounds &is relative to metafile image
	Rectangle frame;
	Point2D[] transformedPoints;
	AffineTransform transform;
	Color color;
	int colorUsage;
	public DibImage image;
	Point origin;
	int rasterOp;
	DibImage mask;
}

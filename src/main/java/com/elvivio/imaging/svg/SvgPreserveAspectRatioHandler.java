/*
 * Collects the result of parsing a preserveAspectRatio value. Batik's parser calls these methods
 * as it reads the value, and each call overwrites one of two fields: one for the alignment and one
 * for meet or slice. Callers read the outcome through the getters after parsing finishes.
 */
package com.elvivio.imaging.svg;

import org.apache.batik.parser.ParseException;
import org.apache.batik.parser.PreserveAspectRatioHandler;
import org.w3c.dom.svg.SVGPreserveAspectRatio;

/**
 * An implementation of this can be submitted to a PreserveAspectRatioHandler to enable
 * easy detection of the value of the attribute preserveAspectRatio for svg root element
 *
 */
public class SvgPreserveAspectRatioHandler implements PreserveAspectRatioHandler {
	
	/**
	 * Starts at xMidYMid, which is the value kept when the parser reports no alignment keyword.
	 */
	private short alignmentValue = SVGPreserveAspectRatio.SVG_PRESERVEASPECTRATIO_XMIDYMID;
	/**
	 * Starts at meet, so a value with no meet or slice keyword reads as meet.
	 */
	private short meetOrSliceValue  = SVGPreserveAspectRatio.SVG_MEETORSLICE_MEET;

	
	public SvgPreserveAspectRatioHandler() {
	}

	
	
	public short getAlignmentValue() {
		return alignmentValue;
	}

	public short getMeetOrSliceValue() {
		return meetOrSliceValue;
	}

	/**
	 * False only after slice() was the last meet-or-slice callback.
	 */
	public boolean isMeet() {
		return meetOrSliceValue == SVGPreserveAspectRatio.SVG_MEETORSLICE_MEET;
	}

	
	
	@Override
	public void xMinYMin() throws ParseException {
		// Each alignment callback replaces alignmentValue, so the last one the parser reports wins.
		alignmentValue = SVGPreserveAspectRatio.SVG_PRESERVEASPECTRATIO_XMINYMIN;;
	}

	@Override
	public void xMinYMid() throws ParseException {
		alignmentValue = SVGPreserveAspectRatio.SVG_PRESERVEASPECTRATIO_XMINYMID;;
	}

	@Override
	public void xMinYMax() throws ParseException {
		alignmentValue = SVGPreserveAspectRatio.SVG_PRESERVEASPECTRATIO_XMINYMAX;;
	}

	@Override
	public void xMidYMin() throws ParseException {
		alignmentValue = SVGPreserveAspectRatio.SVG_PRESERVEASPECTRATIO_XMIDYMIN;;
	}

	@Override
	public void xMidYMid() throws ParseException {
		alignmentValue = SVGPreserveAspectRatio.SVG_PRESERVEASPECTRATIO_XMIDYMID;;
	}

	@Override
	public void xMidYMax() throws ParseException {
		alignmentValue = SVGPreserveAspectRatio.SVG_PRESERVEASPECTRATIO_XMIDYMAX;;
	}

	@Override
	public void xMaxYMin() throws ParseException {
		alignmentValue = SVGPreserveAspectRatio.SVG_PRESERVEASPECTRATIO_XMAXYMIN;;
	}

	@Override
	public void xMaxYMid() throws ParseException {
		alignmentValue = SVGPreserveAspectRatio.SVG_PRESERVEASPECTRATIO_XMAXYMID;;
	}

	@Override
	public void xMaxYMax() throws ParseException {
		alignmentValue = SVGPreserveAspectRatio.SVG_PRESERVEASPECTRATIO_XMAXYMAX;;
	}

	/**
	 * No state is cleared when parsing starts, so the fields keep whatever they held before.
	 */
	@Override
	public void startPreserveAspectRatio() throws ParseException {
		// Ignore this API 
	}

	@Override
	public void slice() throws ParseException {
		meetOrSliceValue = SVGPreserveAspectRatio.SVG_MEETORSLICE_SLICE;
	}

	/**
	 * Only the alignment changes here; a meet or slice reported alongside none is still recorded
	 * in its own field.
	 */
	@Override
	public void none() throws ParseException {
		alignmentValue = SVGPreserveAspectRatio.SVG_PRESERVEASPECTRATIO_NONE;
	}

	@Override
	public void meet() throws ParseException {
		meetOrSliceValue = SVGPreserveAspectRatio.SVG_MEETORSLICE_MEET;
	}

	/**
	 * Nothing is checked at the end; the fields simply hold the last values reported.
	 */
	@Override
	public void endPreserveAspectRatio() throws ParseException {
		// Ignore this API 
	}

}

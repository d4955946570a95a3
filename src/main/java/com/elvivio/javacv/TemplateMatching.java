/*
 * Finds the places where one or more template images appear in an input image and collects the
 * hits as bounding boxes in input-image pixels. The public findMatches loads the image, and the
 * private one resizes it by one factor from JavaCVUtil.getScale. Each template is resized by that
 * same factor, and normalized cross-correlation is then run against the resized input. Each score
 * peak above the template's threshold becomes a rectangle scaled back to the original size. That
 * rectangle is either merged into an overlapping earlier box or added to the shared boundingBoxes
 * list, which is replaced on each findMatches call.
 */
package com.elvivio.javacv;

import static org.bytedeco.opencv.helper.opencv_core.CV_RGB;
import static org.bytedeco.opencv.global.opencv_core.*;
import static org.bytedeco.opencv.helper.opencv_imgcodecs.cvLoadImage;
import static org.bytedeco.opencv.global.opencv_imgproc.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bytedeco.javacpp.Pointer;
import org.bytedeco.opencv.opencv_core.*;

public class TemplateMatching implements JavaCvApi{

	private boolean debugFlag;
	/**
	 * Used only to pick a random colour for each box drawn in debug mode.
	 */
	private Random rand;
	private String outputDirectory;
	/**
	 * Hits from the latest findMatches call, in original-image pixels; null until findMatches has
	 * run.
	 */
	private List<CvRect> boundingBoxes;
	
	public TemplateMatching(boolean debugFlag, String outputDirectory) {
		this.debugFlag = debugFlag;
		this.outputDirectory = outputDirectory;
		rand = new Random();
	}
	
	public List<CvRect> getBoundingBoxes() {
		return boundingBoxes;
	}

	public void setBoundingBoxes(List<CvRect> boundingBoxes) {
		this.boundingBoxes = boundingBoxes;
	}
	
	public void findMatches(ArrayList<TemplateMatchingVO> templateVOs, String inputImageFileWithPath) {
		// A new list per call, so boxes from an earlier image are never merged with this one.
		boundingBoxes = new ArrayList<CvRect>();
		
		IplImage image = loadImage(inputImageFileWithPath);
		// A file OpenCV cannot read gives a null image, and the call then leaves boundingBoxes
		// empty.
		if(!image.isNull()){			
			this.findMatches(templateVOs, image);
			cvReleaseImage(image); image = null;
		}		
	}
	
	/**
	 * @return the image, or a null image where OpenCV cannot read the file (cvLoadImage throws then)
	 */
	private static IplImage loadImage(String fileWithPath) {
		try {
			return cvLoadImage(fileWithPath);
		} catch (RuntimeException e) {
			return new IplImage((Pointer) null);
		}
	}
	
	private void findMatches(ArrayList<TemplateMatchingVO> templateVOs, IplImage image) {
		   
        float scale = JavaCVUtil.getScale(2500, 2500, image);		
        // The copy keeps the input's depth and channel count so cvResize can fill it.
        IplImage scaledImage = cvCreateImage(cvSize((int)(scale*image.width()), (int)(scale*image.height())), image.depth(), image.nChannels());
        
        if(!scaledImage.isNull()){
        	cvResize(image, scaledImage);

        	this.findMatchesForTemplates(templateVOs, scale, scaledImage);
	      	
	        // Boxes are drawn on the unscaled image, which matches their coordinates because
	        // findMatchesForTemplate divides by scale.
	        if(debugFlag){
	            for (CvRect bb : boundingBoxes){									
					JavaCVUtil.drawBoundingBox(image, bb, CV_RGB(rand.nextFloat()*255,rand.nextFloat()*255,rand.nextFloat()*255));
				}
	        	JavaCVUtil.showImage("TemplateMatchingResult", image);	            	
	        	JavaCVUtil.saveImage(this.outputDirectory,"TemplateMatchingResult", image);
	        }
	        
	        cvReleaseImage(scaledImage); scaledImage = null;
        }
	}
	
	private void findMatchesForTemplates(ArrayList<TemplateMatchingVO> templateVOs, float scale, IplImage scaledImage) {
		
		for (TemplateMatchingVO vo : templateVOs) {
			
			IplImage templateImage = loadImage(vo.getFileNameAndPath());
			if(!templateImage.isNull()){
				
				// The template is resized by the input image's factor rather than its own, so its
				// size relative to the image stays the same.
				IplImage scaledTemplateImage = cvCreateImage(cvSize((int)(scale*templateImage.width()), (int)(scale*templateImage.height())), templateImage.depth(), templateImage.nChannels());
		        if(!scaledTemplateImage.isNull()){
		        				        	
		        	cvResize(templateImage, scaledTemplateImage);
		        	
		        	this.findMatchesForTemplate(vo.getThreshold(),scale, scaledTemplateImage, scaledImage);
		            
		            cvReleaseImage(scaledTemplateImage); scaledTemplateImage = null;
		        }
		        cvReleaseImage(templateImage); templateImage = null;
			}
		}
	}
	
	private void findMatchesForTemplate(float threshold, float scale, IplImage scaledTemplateImage, IplImage scaledImage){

		
        // cvMatchTemplate needs a single-channel 32-bit float result of (W-w+1) x (H-h+1), one
        // score for each position the template's top-left corner can take; for example, a 1000x800
        // image and a 100x50 template give 901x751.
        IplImage matchScores = cvCreateImage(cvSize(scaledImage.width()-scaledTemplateImage.width()+1, scaledImage.height()-scaledTemplateImage.height()+1), IPL_DEPTH_32F, 1);
        
        if(!matchScores.isNull()){
	        cvZero(matchScores);
	        // With CV_TM_CCORR_NORMED a higher score means a better match, so the loop below looks
	        // for maxima.
	        cvMatchTemplate(scaledImage, scaledTemplateImage, matchScores, CV_TM_CCORR_NORMED);
	        // Each pass takes the best remaining score, and the loop ends once the highest score
	        // is no longer strictly above threshold; the blanking below is what pushes each
	        // reported peak down.
	        while (true)
	        {
	            double[] minVal = new double[2], maxVal = new double[2];
	            int[] minLoc = new int[2], maxLoc = new int[2];
	            cvMinMaxLoc(matchScores, minVal, maxVal, minLoc, maxLoc, null);
	            if (maxVal[0] > threshold)
	            {
	                // Zeroes a region around the peak, a quarter of the template width to each
	                // side and a full template height above and below, so nearby positions of the
	                // same hit are not reported again.
	                cvRectangle(matchScores, cvPoint(maxLoc[0]-scaledTemplateImage.width()/4,maxLoc[1]-scaledTemplateImage.height()),
	                              cvPoint(maxLoc[0]+scaledTemplateImage.width()/4,maxLoc[1]+scaledTemplateImage.height()),
	                              CV_RGB(0,0,0), CV_FILLED, 16, 0);  // fill black so template can't match same place again
	                CvRect rect = new CvRect();
	                // Converts back to original-image pixels: with scale 0.5, a peak at (200,100)
	                // and a 60x40 scaled template give the rectangle (400,200,120,80); the int
	                // casts truncate.
	                rect.x((int)(maxLoc[0]/scale));
	                rect.y((int)(maxLoc[1]/scale));
	                rect.width((int)(scaledTemplateImage.width()/scale));
	                rect.height((int)(scaledTemplateImage.height()/scale));
	                
	                
	                // A null return means the hit was folded into an existing box, which was
	                // changed in place.
	                rect = this.updateBoundingBoxes(this.boundingBoxes, rect);
	                if(null != rect){
	                	this.boundingBoxes.add(rect);
	                }
	            }
	            else
	                break;
	        }
	        
	        cvReleaseImage(matchScores); matchScores = null;
        }
	}
	
	/**
	 * Calculates if a new instance overlaps with any instance that already exists in a list of instances
	 * Where there is overlap the bounding box is updated to incorporate the overlaping bounding boxes, 
	 * and the new bounding box is invalidated.
	 * @param boundingBoxes existing bounding boxes
	 * @param newBoundingBox bounding box to check
	 * @return the new bounding box, or null if it was merged into an existing one
	 */
	private CvRect updateBoundingBoxes(List<CvRect> boundingBoxes, CvRect newBoundingBox){
		
		boolean validBoundingBox = true;
		// Extra horizontal slack added to the wider box's width; it only widens the gap allowed by
		// the left and right merge tests.
		int padding = 10;
		
		// Only the first old box that absorbs the new one is changed, because each merging case
		// ends the loop with break.
		for (CvRect oldBoundingBox : boundingBoxes) {
			
			int maxWidth = (newBoundingBox.width() > oldBoundingBox.width()) ? newBoundingBox.width()+padding : oldBoundingBox.width()+padding;
			int maxHeight = (newBoundingBox.height() > oldBoundingBox.height()) ? newBoundingBox.height() : oldBoundingBox.height();
			
			// Boxes count as the same row only when the new top edge lies strictly within a
			// quarter of the taller height of the old top edge.
			if(newBoundingBox.y() > (oldBoundingBox.y() - maxHeight/4) && newBoundingBox.y() < (oldBoundingBox.y() + maxHeight/4)){
				
				if(newBoundingBox.x() >= oldBoundingBox.x() && (newBoundingBox.x() + newBoundingBox.width()) <= (oldBoundingBox.x() + oldBoundingBox.width())){
					// case: new rect inside old rect
					validBoundingBox = false;
					break;
				}else if(oldBoundingBox.x() >= newBoundingBox.x() && (oldBoundingBox.x() + oldBoundingBox.width()) <= (newBoundingBox.x() + newBoundingBox.width())){
					// case: old rect inside new rect
					oldBoundingBox.x(newBoundingBox.x());
					oldBoundingBox.y(newBoundingBox.y());
					oldBoundingBox.width(newBoundingBox.width());
					oldBoundingBox.height(newBoundingBox.height());
					validBoundingBox = false;
					break;
				}else if(newBoundingBox.x() < oldBoundingBox.x()){
					// case: new bounding box is to left
					
					if((newBoundingBox.x() + newBoundingBox.width()+maxWidth/2) >= oldBoundingBox.x()){
						// case: new bounding box is to left and overlaps
						oldBoundingBox.width(((oldBoundingBox.x() + oldBoundingBox.width()) - newBoundingBox.x()));
						oldBoundingBox.height(maxHeight);
						oldBoundingBox.x(newBoundingBox.x());
						oldBoundingBox.y(newBoundingBox.y());
						validBoundingBox = false;
						break;
					}else{
						// case: new bounding box is to left but does not overlap
					}					
				}else if ((oldBoundingBox.x() + oldBoundingBox.width()) + maxWidth/2 >= newBoundingBox.x()){
					// case: new bounding box is to right and overlaps
					oldBoundingBox.width(((newBoundingBox.x() + newBoundingBox.width())-oldBoundingBox.x()));
					oldBoundingBox.height(maxHeight);
					validBoundingBox = false;
					break;
				}
			}else{
				// no overlap
			}
		}
		
		CvRect rtn = null;
		if(validBoundingBox){
			rtn = newBoundingBox;
		}
				
		return rtn;
	}

	/**
	 * Same as findMatches; the results are read afterwards with getBoundingBoxes.
	 */
	public void find(ArrayList<TemplateMatchingVO> templateVOs, String inputImageFileWithPath){
		this.findMatches(templateVOs, inputImageFileWithPath);
	}

	@Override
	public void find(int minArea, int maxArea, String inputImageFileWithPath) {

	}

	@Override
	public void find(int minArea, int maxArea, ContourShapes shape, String inputImageFileWithPath){

	}

}

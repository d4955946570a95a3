/* Stand-in for javaocr's TrainingImageSpec, which no served javaocr jar holds: see the class comment. */
package net.sourceforge.javaocr.gui.meanSquareOCR;

import net.sourceforge.javaocr.ocrPlugins.mseOCR.CharacterRange;

/**
 * Stand-in for javaocr's GUI class TrainingImageSpec, which no served javaocr jar holds: a
 * training image's file location and the range of characters it shows.
 */
public class TrainingImageSpec {

    private String fileLocation;
    private CharacterRange charRange;

    public String getFileLocation() { return fileLocation; }
    public void setFileLocation(String fileLocation) { this.fileLocation = fileLocation; }

    public CharacterRange getCharRange() { return charRange; }
    public void setCharRange(CharacterRange charRange) { this.charRange = charRange; }
}

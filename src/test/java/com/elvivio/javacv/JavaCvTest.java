/*
 * Exercises the JavaCV helpers on one synthetic 400x200 page: blob and circle finding bounded by
 * area, template matching against a patch cut from the page, saving rectangles as numbered PNGs,
 * and format conversion. Each finder is run with find and then read back through getBoundingBoxes.
 * boxes turns those results into "x,y,w,h" strings for exact comparison.
 */
package com.elvivio.javacv;

import static org.junit.Assert.assertEquals;
import static org.bytedeco.opencv.global.opencv_core.cvRect;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.bytedeco.opencv.opencv_core.CvRect;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JavaCvTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** White page: a disc (area ~700), a square (~625), a tiny disc (~28), a big disc (~7800), small digits. */
    private File page(String name) throws Exception {
        BufferedImage img = new BufferedImage(400, 200, BufferedImage.TYPE_3BYTE_BGR);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 400, 200);
        g.setColor(Color.BLACK);
        g.fillOval(35, 35, 30, 30);
        g.fillRect(150, 120, 25, 25);
        g.fillOval(140, 40, 6, 6);
        g.fillOval(250, 50, 100, 100);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 14));
        g.drawString("12", 40, 170);
        g.drawString("7", 100, 120);
        g.dispose();
        File f = tmp.newFile(name);
        // The ImageIO format is the text after the first dot, so "page.png" writes png and
        // "page.bmp" writes bmp. A name with no dot gives indexOf -1, and -1 + 1 = 0 selects the
        // whole name.
        ImageIO.write(img, name.substring(name.indexOf('.') + 1), f);
        return f;
    }

    private static List<String> boxes(JavaCvApi finder) {
        List<String> list = new ArrayList<String>();
        for (CvRect r : finder.getBoundingBoxes()) {
            // Joins the four fields in x, y, width, height order, which the expected strings in
            // the tests follow.
            list.add(r.x() + "," + r.y() + "," + r.width() + "," + r.height());
        }
        return list;
    }

    @Test
    public void blobsAndCirclesWithinTheAreaLimitsAreFound() throws Exception {
        String path = page("page.png").getPath();
        BlobFinder blobs = new BlobFinder(false, tmp.getRoot().getPath());
        // With limits 100 and 1000, the disc (~700) and the square (~625) are kept. The tiny disc
        // (~28) and the big disc (~7800) fall outside the range.
        blobs.find(100, 1000, path);
        // The disc drawn at 35,35 with size 30x30 is expected as 35,36,30,29. The list order is
        // the order getBoundingBoxes returns.
        assertEquals(Arrays.asList("150,120,25,25", "35,36,30,29"), boxes(blobs));
        ContourShape circles = new ContourShape(false, tmp.getRoot().getPath());
        // Same limits, but the CIRCLE filter keeps the disc and drops the square.
        circles.find(100, 1000, ContourShapes.CIRCLE, path);
        assertEquals(Arrays.asList("35,36,30,29"), boxes(circles));
    }

    @Test
    public void templateCutFromThePageIsLocated() throws Exception {
        File page = page("page.png");
        File template = tmp.newFile("t.png");
        // The 22x18 cut at (38,156) surrounds the "12" drawn from baseline (40,170). The match
        // must land exactly on the cut rectangle.
        ImageIO.write(ImageIO.read(page).getSubimage(38, 156, 22, 18), "png", template);
        TemplateMatching matching = new TemplateMatching(false, tmp.getRoot().getPath());
        matching.find(new ArrayList<TemplateMatchingVO>(Arrays.asList(new TemplateMatchingVO(0.99f, template.getPath()))), page.getPath());
        assertEquals(Arrays.asList("38,156,22,18"), boxes(matching));
        // an image OpenCV cannot read is skipped
        matching.find(new ArrayList<TemplateMatchingVO>(Arrays.asList(new TemplateMatchingVO(0.99f, template.getPath()))), tmp.getRoot() + "/none.png");
        // The same matcher is reused, and the empty result shows the earlier box is not carried
        // over.
        assertEquals(Arrays.asList(), boxes(matching));
    }

    @Test
    public void regionsAreSavedAsPrefixAndIndex() throws Exception {
        File out = tmp.newFolder("out");
        JavaCVUtil.saveImageRegions(out.getPath(), page("page.png").getPath(),
                Arrays.asList(cvRect(0, 0, 30, 15), cvRect(35, 35, 30, 30)), "page_");
        BufferedImage white = ImageIO.read(new File(out, "page_0.png"));
        BufferedImage disc = ImageIO.read(new File(out, "page_1.png"));
        assertEquals(30, white.getWidth());
        assertEquals(15, white.getHeight());
        assertEquals(30, disc.getHeight());
        // Masking with 0xFFFFFF drops the alpha byte. Pixel (15,7) is the middle of the 30x15
        // white corner.
        assertEquals(0xFFFFFF, white.getRGB(15, 7) & 0xFFFFFF);
        // Pixel (15,15) of the 30x30 crop at (35,35) is page point (50,50), the disc's centre.
        assertEquals(0, disc.getRGB(15, 15) & 0xFFFFFF);
    }

    @Test
    public void imageIsConvertedToPng() throws Exception {
        File out = tmp.newFolder("png");
        // The output keeps the input's base name with the new extension, so page.bmp becomes
        // page.png.
        JavaCVUtil.convertImage(out.getPath(), page("page.bmp").getPath(), "png");
        BufferedImage png = ImageIO.read(new File(out, "page.png"));
        assertEquals(400, png.getWidth());
        // (50,50) is the disc's centre, so the converted pixels must still be black there.
        assertEquals(0, png.getRGB(50, 50) & 0xFFFFFF);
    }
}

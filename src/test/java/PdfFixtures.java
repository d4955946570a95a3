import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.edit.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.graphics.xobject.PDPixelMap;

/** Builds the PDFs the PDF-tool tests read: one page per entry, text lines or an image. */
public class PdfFixtures {

    /**
     * Each page is either a String[] of text lines (from the top) or a BufferedImage. A tab in a
     * line starts a cell 50 points on, drawn on its own with no space glyph between.
     */
    public static File write(File file, Object... pages) throws Exception {
        PDDocument doc = new PDDocument();
        for (Object content : pages) {
            // The default page is US Letter, 612 by 792 points.
            PDPage page = new PDPage();
            doc.addPage(page);
            PDPageContentStream cs = new PDPageContentStream(doc, page);
            if (content instanceof BufferedImage) {
                BufferedImage img = (BufferedImage) content;
                // The image's lower left corner sits at (100, 300) and it is drawn one point per
                // pixel.
                cs.drawImage(new PDPixelMap(doc, img), 100, 300);
            } else {
                // PDF y grows upwards, so lines go down 14 points each from 700: 700, 686, 672 and
                // so on.
                float y = 700;
                for (String line : (String[]) content) {
                    float x = 60;
                    // Limit -1 keeps trailing empty cells, so "a\t" still moves on one column.
                    for (String cell : line.split("\t", -1)) {
                        // A separate text object per cell makes extracted text see a gap with no
                        // space glyph in it.
                        cs.beginText();
                        cs.setFont(PDType1Font.HELVETICA, 10);
                        cs.moveTextPositionByAmount(x, y);
                        cs.drawString(cell);
                        cs.endText();
                        // Columns are 50 points apart, so a cell wider than that runs into the
                        // next one.
                        x += 50;
                    }
                    y -= 14;
                }
            }
            cs.close();
        }
        doc.save(file.getPath());
        doc.close();
        return file;
    }

    public static BufferedImage image(int w, int h, Color color) {
        // TYPE_INT_RGB has no alpha, so every pixel is opaque.
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, w, h);
        g.dispose();
        return img;
    }
}

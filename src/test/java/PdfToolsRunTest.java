/*
 * Runs the PDF tools and DrawBox on files built in a temporary folder and checks what they write
 * or show. Most tests share book(), a four-page PDF, and compare the output folder's file names or
 * exact CSV text. The extractor tests create a Media subfolder first, where an index CSV gets one
 * row for each text page of the shown books. The DrawBox test opens a real window and reads a
 * screen pixel, so it depends on a display being present.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The PDF tools run on the files a user names (window tests need an X display: xvfb-run). */
public class PdfToolsRunTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A parts book: a one-line cover, a drawing, a parts list, a drawing. */
    private File book() throws Exception {
        // Pages alternate text and image: pages 1 and 3 are text, pages 2 and 4 solid red and blue
        // pictures; the four blank lines put the parts rows below the ENGINE title.
        return PdfFixtures.write(tmp.newFile("book.pdf"), new String[] {"PARTS BOOK"},
                PdfFixtures.image(64, 64, Color.RED),
                new String[] {"ENGINE", "", "", "", "", "1 12345 2 EA BOLT HEX 3/8", "2 23456 4 EA NUT"},
                PdfFixtures.image(64, 48, Color.BLUE));
    }

    /**
     * The whole file as UTF-8 with its line breaks kept, so CSV contents can be compared exactly.
     */
    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }

    @Test
    public void samconWritesDrawingSvgsAndEmbeddedImages() throws Exception {
        File out = tmp.newFolder("out");
        // The output folder is passed with a trailing slash, as in every tool call here.
        SAMCON_Main.main(new String[] {book().getPath(), out.getPath() + "/"});
        String[] names = out.list();
        // File.list gives no order, so the names are sorted; "2.svg" sorts before "2_...png"
        // because '.' comes before '_'.
        Arrays.sort(names);
        // Exactly four files: an SVG for each image page, 2 and 4, each followed by a PNG whose
        // name starts with that page number and an underscore.
        assertEquals(4, names.length);
        assertEquals("2.svg", names[0]);
        assertTrue(names[1], names[1].startsWith("2_") && names[1].endsWith(".png"));
        assertEquals("4.svg", names[2]);
        assertTrue(names[3], names[3].startsWith("4_") && names[3].endsWith(".png"));
    }

    @Test
    public void partsListPagesGetCsvsAndMediaRowsNameTheirSvgs() throws Exception {
        File out = tmp.newFolder("parts");
        // The index is read from Media/book.csv, and the test creates Media before the run.
        new File(out, "Media").mkdir();
        new ExtractHeaderAndPartsList().extractPdfText(book().getPath(), out.getPath() + "/");
        List<String> media = Files.readAllLines(new File(out, "Media/book.csv").toPath());
        assertEquals(2, media.size());
        for (int row = 0; row < 2; row++) {
            // Quotes are stripped before splitting; split drops trailing empty strings, so a row
            // such as "1_wordsENGINE.csv","2.svg","" yields two cells.
            String[] cells = media.get(row).replace("\"", "").split(",");
            // Row r belongs to page 2r + 1, so row 0 is page 1 and row 1 is page 3; both cells
            // must name files that exist in the output folder.
            assertTrue(cells[0], cells[0].startsWith((2 * row + 1) + "_book"));
            assertTrue(new File(out, cells[0]).isFile());
            assertTrue(cells[1], new File(out, cells[1]).isFile());
        }
    }

    @Test
    public void oddPageBookOfSeparateWordsGivesCommaRowsOnEveryListPage() throws Exception {
        // Tab-separated words; the list page appears as pages 1 and 3 around one image, giving an
        // odd page count.
        String[] list = {"\tENGINE", "", "", "", "", "1\t12345\t2\tEA\tBOLT\tHEX", "2\t23456\t4\tEA\tNUT"};
        File pdf = PdfFixtures.write(tmp.newFile("words.pdf"), list, PdfFixtures.image(64, 64, Color.RED), list);
        File out = tmp.newFolder("words");
        new File(out, "Media").mkdir();
        new ExtractHeaderAndPartsList().extractPdfText(pdf.getPath(), out.getPath() + "/");
        // The title and blank lines give no rows; the first four words become plain fields and the
        // remaining words a quoted description joined by commas, "BOLT,HEX".
        String rows = "1,12345,2,EA,\"BOLT,HEX\"\n2,23456,4,EA,\"NUT\"\n";
        assertEquals(rows, read(new File(out, "1_wordsENGINE.csv")));
        assertEquals(rows, read(new File(out, "3_wordsENGINE.csv")));
        // Page 1's row names 2.svg, the image page after it; page 3 is last, so its SVG cell is
        // empty, and the third cell is empty in both rows.
        assertEquals(Arrays.asList("\"1_wordsENGINE.csv\",\"2.svg\",\"\"", "\"3_wordsENGINE.csv\",\"\",\"\""),
                Files.readAllLines(new File(out, "Media/words.csv").toPath()));
    }

    @Test
    public void formatCsvsRewritesEachFileAsFieldsAndQuotedRest() throws Exception {
        File first = tmp.newFile("1_a.csv");
        File second = tmp.newFile("3_a.csv");
        // One file starts with a title line; the other holds only parts lines.
        Files.write(first.toPath(), Arrays.asList("ENGINE", "1 12345 2 EA BOLT HEX 3/8"));
        Files.write(second.toPath(), Arrays.asList("2 23456 4 EA NUT", "3 34567 1 EA WASHER FLAT"));
        // Each call rewrites the named file in place: ENGINE is dropped and "1 12345 2 EA BOLT HEX
        // 3/8" becomes 1,12345,2,EA,"BOLT HEX 3/8", the rest joined by spaces.
        Methods.FormatCsvs.main(new String[] {first.getPath()});
        Methods.FormatCsvs.main(new String[] {second.getPath()});
        assertEquals("1,12345,2,EA,\"BOLT HEX 3/8\"\n", read(first));
        assertEquals("2,23456,4,EA,\"NUT\"\n3,34567,1,EA,\"WASHER FLAT\"\n", read(second));
    }

    @Test
    public void typedPdfAndFolderGivePageCsvsWithBodyText() throws Exception {
        File pdf = book();
        File out = tmp.newFolder("toc");
        InputStream stdin = System.in;
        // testMethods reads the PDF path and then the output folder from standard input, one per
        // line; System.in is restored in finally even if main throws.
        System.setIn(new ByteArrayInputStream((pdf.getPath() + "\n" + out.getPath() + "/\n").getBytes()));
        try {
            Methods.testMethods.main(new String[0]);
        } finally {
            System.setIn(stdin);
        }
        // The CSVs are named page number plus underscore: page 1 holds the cover text and page 3
        // the full parts line, including 3/8.
        assertTrue(read(new File(out, "1_.csv")).contains("PARTS BOOK"));
        assertTrue(read(new File(out, "3_.csv")).contains("BOLT HEX 3/8"));
    }

    @Test
    public void drawBoxShowsThePictureInAWindow() throws Exception {
        File png = tmp.newFile("page.png");
        ImageIO.write(PdfFixtures.image(300, 200, Color.RED), "png", png);
        // DrawBox.main returns with its frame shown, and the frame is taken as the first of
        // Frame.getFrames(), so no other frame may exist in this JVM before it.
        DrawBox.main(new String[] {png.getPath()});
        Frame frame = Frame.getFrames()[0];
        try {
            Robot robot = new Robot();
            Color seen = null;
            // Polls up to 100 times at 100 ms, about ten seconds, until the window is painted;
            // (150, 100) from the component's screen origin is the middle of the 300x200 picture.
            for (int tries = 0; tries < 100 && !Color.RED.equals(seen); tries++) {
                Thread.sleep(100);
                Point at = frame.getComponent(0).getLocationOnScreen();
                seen = robot.getPixelColor(at.x + 150, at.y + 100);
            }
            assertEquals(Color.RED, seen);
        } finally {
            // Disposing in finally closes the window even when the colour check fails.
            frame.dispose();
        }
    }
}

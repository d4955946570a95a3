/*
 * Writes a two-page PDF, a one-line cover and a page holding one parts row, runs ExtractSVGImage
 * on page index 1 into a fresh folder, and checks that the file written, 2.svg, contains svg and
 * path elements.
 */
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PdfToolsBuildTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void pageIsWrittenAsSvgNamedIndexPlusOne() throws Exception {
        File pdf = PdfFixtures.write(tmp.newFile("book.pdf"),
                new String[] {"COVER"}, new String[] {"1 12345 2 EA BOLT HEX"});
        File out = tmp.newFolder("svg");
        new ExtractSVGImage().getImage(pdf.getPath(), out.getPath() + "/", 1);
        String svg = new String(Files.readAllBytes(new File(out, "2.svg").toPath()), "UTF-8");
        assertTrue(svg.contains("<svg"));
        assertTrue(svg.contains("<path"));
    }
}

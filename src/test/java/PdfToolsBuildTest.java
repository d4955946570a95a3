import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PdfToolsBuildTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void embeddedImagesAreWrittenOneFileEach() throws Exception {
        File pdf = PdfFixtures.write(tmp.newFile("images.pdf"),
                PdfFixtures.image(64, 64, Color.RED), PdfFixtures.image(64, 48, Color.BLUE));
        File out = tmp.newFolder("out");
        PdfBoxTestImageExtraction.main(new String[] {pdf.getPath(), out.getPath() + "/"});
        assertEquals(2, out.list().length);
    }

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

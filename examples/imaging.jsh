// The image-processing library: Deep Zoom tiles, a thumbnail and an inverted copy of an image.
// Run from the project folder after the build, naming the image (png, jpg, gif, bmp, tif):
//   jshell --class-path "target/ElvivioImaging.jar:target/lib/*" -R-Dimage=/path/x.png examples/imaging.jsh
// The results go to the folder given by -R-Dout=/path/out, by default imaging-example beside the image.
import com.elvivio.imaging.*;
import java.io.File;

String image = System.getProperty("image");
if (image == null) {
    System.out.println("Name the image: jshell --class-path ... -R-Dimage=/path/x.png examples/imaging.jsh");
} else {
    File src = new File(image).getAbsoluteFile();
    String base = src.getName().replaceAll("\\.[^.]*$", "");
    String ext = src.getName().substring(base.length());
    File out = new File(System.getProperty("out", new File(src.getParentFile(), "imaging-example").getPath()));

    // Deep Zoom pyramid: <out>/<base>.dzi and the jpg tiles in <out>/<base>_files/<level>/
    new ImageProcessingAsyncHelper(src.getParent(), src.getName(), out.getPath(), false).run();
    System.out.println("tiles: " + new File(out, base + ".dzi") + ", "
            + new File(out, base + "_files").list().length + " levels");

    // thumbnail: <out>/<base>-thumb.png, its longest side 150 pixels
    ImageProcessingHelper helper = new ImageProcessingHelper();
    System.out.println("thumbnail: " + helper.createThumbnailImage(src.getParent(), src.getName(), out.getPath()));

    // inverted colours, in the image's own format
    File inverted = new File(out, base + "-inverted" + ext);
    helper.invertImage(src, inverted);
    System.out.println("inverted: " + inverted);
}
/exit

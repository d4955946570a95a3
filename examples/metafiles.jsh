// Renders a WMF or EMF file to PNG with the com.aspose.metafiles package and prints its bounds.
// Run from the project folder after the build, naming the file with -R-Dfile=:
//   jshell --class-path "target/ElvivioImaging.jar:target/lib/*" -R-Dfile=drawing.emf examples/metafiles.jsh
// The PNG is written beside the file (drawing.png). Without a licence it carries the package's notice.
import com.aspose.metafiles.*;
import java.io.File;
import javax.imageio.ImageIO;

String file = System.getProperty("file");
Metafile metafile = Metafile.LoadMetafile(file);
File png = new File(file.replaceFirst("\\.[^./]*$", "") + ".png");
ImageIO.write(metafile.createDefaultRendering(), "png", png);
System.out.println("bounds: " + metafile.getBounds());
System.out.println("written: " + png);
/exit

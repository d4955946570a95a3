/* Stand-in for a CGM ImageIO plugin, which no registry serves: see the class comment. */
package cgm.imageio;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;

/**
 * Stand-in for a CGM ImageIO plugin (no registry serves one), so that ImageIO.read can read CGM
 * files. It reads binary-encoded CGM (ISO/IEC 8632-3) with integer VDC at the default 16-bit
 * precision: the first picture's VDC EXTENT gives the image (its longer side at most MAX_SIZE
 * pixels), and its POLYLINE and POLYGON elements are drawn as black lines on white. All other
 * elements are skipped. Registered in META-INF/services/javax.imageio.spi.ImageReaderSpi.
 */
public class CgmImageReaderSpi extends ImageReaderSpi {

    static final int MAX_SIZE = 2000;

    public CgmImageReaderSpi() {
        vendorName = "stubs";
        version = "1.0";
        names = new String[] { "cgm", "CGM" };
        suffixes = new String[] { "cgm" };
        MIMETypes = new String[] { "image/cgm" };
        pluginClassName = CgmImageReader.class.getName();
        inputTypes = STANDARD_INPUT_TYPE;
    }

    /** A binary CGM starts with BEGIN METAFILE: class 0, id 1. */
    @Override
    public boolean canDecodeInput(Object source) throws IOException {
        if (!(source instanceof ImageInputStream)) {
            return false;
        }
        ImageInputStream in = (ImageInputStream) source;
        in.mark();
        try {
            return (in.readUnsignedShort() & 0xFFE0) == 0x0020;
        } catch (EOFException e) {
            return false;
        } finally {
            in.reset();
        }
    }

    @Override
    public ImageReader createReaderInstance(Object extension) {
        return new CgmImageReader(this);
    }

    @Override
    public String getDescription(Locale locale) {
        return "Binary CGM polylines and polygons (stand-in reader)";
    }

    static class CgmImageReader extends ImageReader {

        // VDC EXTENT: the first corner maps to the picture's lower left, the second to its upper right
        private int[] extent;
        private List<Path2D> shapes;

        CgmImageReader(ImageReaderSpi spi) {
            super(spi);
        }

        @Override
        public void setInput(Object input, boolean seekForwardOnly, boolean ignoreMetadata) {
            super.setInput(input, seekForwardOnly, ignoreMetadata);
            shapes = null;
        }

        private void parse() throws IOException {
            if (null != shapes) {
                return;
            }
            // Without setInput this input is null and parsing fails with NullPointerException,
            // whereas ImageReader specifies IllegalStateException.
            ImageInputStream in = (ImageInputStream) getInput();
            extent = new int[] { 0, 0, 32767, 32767 };
            shapes = new ArrayList<>();
            while (true) {
                int command;
                try {
                    command = in.readUnsignedShort();
                } catch (EOFException e) {
                    break;
                }
                int elementClass = command >> 12;
                int id = (command >> 5) & 0x7F;
                int length = command & 0x1F;
                byte[] data = length == 31 ? readLongForm(in) : readPadded(in, length);
                if (elementClass == 0 && (id == 2 || id == 5)) {
                    break; // END METAFILE or END PICTURE
                }
                ByteBuffer values = ByteBuffer.wrap(data);
                if (elementClass == 2 && id == 6) {
                    for (int i = 0; i < 4; i++) {
                        extent[i] = values.getShort();
                    }
                } else if (elementClass == 4 && (id == 1 || id == 7)) {
                    Path2D path = new Path2D.Double();
                    path.moveTo(values.getShort(), values.getShort());
                    while (values.remaining() >= 4) {
                        path.lineTo(values.getShort(), values.getShort());
                    }
                    if (id == 7) {
                        path.closePath();
                    }
                    shapes.add(path);
                }
            }
        }

        // partitions of up to 32767 bytes; bit 15 of a partition's length word means more follow
        private static byte[] readLongForm(ImageInputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int word;
            do {
                word = in.readUnsignedShort();
                out.write(readPadded(in, word & 0x7FFF));
            } while ((word & 0x8000) != 0);
            return out.toByteArray();
        }

        private static byte[] readPadded(ImageInputStream in, int length) throws IOException {
            byte[] data = new byte[length];
            in.readFully(data);
            if (length % 2 == 1) {
                in.skipBytes(1);
            }
            return data;
        }

        private double scale() {
            int larger = Math.max(Math.abs(extent[2] - extent[0]), Math.abs(extent[3] - extent[1]));
            return Math.min(1.0, (double) MAX_SIZE / Math.max(1, larger));
        }

        @Override
        public int getNumImages(boolean allowSearch) {
            return 1;
        }

        @Override
        public int getWidth(int imageIndex) throws IOException {
            parse();
            return Math.max(1, (int) Math.round(Math.abs(extent[2] - extent[0]) * scale()));
        }

        @Override
        public int getHeight(int imageIndex) throws IOException {
            parse();
            return Math.max(1, (int) Math.round(Math.abs(extent[3] - extent[1]) * scale()));
        }

        @Override
        public Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex) {
            return Collections.singletonList(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_INT_RGB)).iterator();
        }

        @Override
        public IIOMetadata getStreamMetadata() {
            return null;
        }

        @Override
        public IIOMetadata getImageMetadata(int imageIndex) {
            return null;
        }

        /**
         * imageIndex and param are ignored: any index reads the one picture, and source regions or
         * subsampling are never applied. ImageReader specifies IndexOutOfBoundsException for an
         * index past the last image.
         */
        @Override
        public BufferedImage read(int imageIndex, ImageReadParam param) throws IOException {
            int width = getWidth(imageIndex);
            int height = getHeight(imageIndex);
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, width, height);
            g.setColor(Color.BLACK);
            // x1 goes to the left edge, y2 (upper right corner) to the top edge
            double sx = extent[2] == extent[0] ? 1 : (double) width / (extent[2] - extent[0]);
            double sy = extent[3] == extent[1] ? 1 : (double) height / (extent[1] - extent[3]);
            AffineTransform toPixels = new AffineTransform(sx, 0, 0, sy, -extent[0] * sx, -extent[3] * sy);
            for (Path2D shape : shapes) {
                g.draw(toPixels.createTransformedShape(shape));
            }
            g.dispose();
            return image;
        }
    }
}

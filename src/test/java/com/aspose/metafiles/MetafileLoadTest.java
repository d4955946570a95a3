/*
 * Checks format detection in Metafile.LoadMetafile on hand-built WMF bytes, that loading by file
 * name leaves no descriptor open, and that an unverified licence is refused. minimalWmf() gives a
 * placeable header, a META_HEADER and META_EOF. The same bytes minus the placeable header, behind
 * an 8-byte METAFILEPICT, test the other WMF form.
 */
package com.aspose.metafiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Rectangle;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.junit.Test;

public class MetafileLoadTest {

	/** Placeable header (frame 0,0-100,50 at 1440 units per inch), META_HEADER and META_EOF. */
	private static byte[] minimalWmf() {
		// A 22-byte placeable header, an 18-byte META_HEADER and a 6-byte META_EOF.
		ByteBuffer b = ByteBuffer.allocate(22 + 18 + 6).order(ByteOrder.LITTLE_ENDIAN);
		b.putInt(0x9AC6CDD7).putShort((short) 0);
		b.putShort((short) 0).putShort((short) 0).putShort((short) 100).putShort((short) 50);
		b.putShort((short) 1440).putInt(0).putShort((short) 0);
		// META_HEADER: type 1, 9-word header, version 0x300, file size 12 words, the 9-word header
		// plus the 3-word EOF.
		b.putShort((short) 1).putShort((short) 9).putShort((short) 0x300).putInt(12);
		// No handles, a largest record of 3 words and no members.
		b.putShort((short) 0).putInt(3).putShort((short) 0);
		// META_EOF: 3 words long, function 0.
		b.putInt(3).putShort((short) 0);
		return b.array();
	}

	@Test
	public void loadsWmfAndRejectsOtherBytes() throws Exception {
		Metafile m = Metafile.LoadMetafile(new ByteArrayInputStream(minimalWmf()));
		assertTrue(m instanceof WmfMetafile);
		assertEquals(new Rectangle(0, 0, 100, 50), ((WmfMetafile) m).getMuFrame());
		// a 16-bit METAFILEPICT (MM_ANISOTROPIC, 2000 x 1000 hundredths of a millimetre) before the META_HEADER
		ByteBuffer pict = ByteBuffer.allocate(8 + 24).order(ByteOrder.LITTLE_ENDIAN);
		// put(bytes, 22, 24) skips the placeable header and copies the META_HEADER and EOF after
		// the 8 bytes.
		pict.putShort((short) 8).putShort((short) 2000).putShort((short) 1000).putShort((short) 0).put(minimalWmf(), 22, 24);
		m = Metafile.LoadMetafile(new ByteArrayInputStream(pict.array()));
		// With no placeable header the frame comes from the METAFILEPICT extents.
		assertEquals(new Rectangle(0, 0, 2000, 1000), ((WmfMetafile) m).getMuFrame());
		try {
			Metafile.LoadMetafile(new ByteArrayInputStream("neither WMF nor EMF".getBytes(StandardCharsets.US_ASCII)));
			fail("unknown bytes loaded");
		} catch (MetafilesException expected) {
		}
	}

	@Test
	public void loadingByFileNameClosesTheFile() throws Exception {
		File file = File.createTempFile("minimal", ".wmf");
		Files.write(file.toPath(), minimalWmf());
		assertTrue(Metafile.LoadMetafile(file.getPath()) instanceof WmfMetafile);
		// Lists this process's open descriptors through /proc/self/fd, which exists only on
		// Linux-like systems; none may resolve to the file after LoadMetafile returns.
		try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
			assertFalse(fds.anyMatch(fd -> file.toPath().equals(readLink(fd))));
		}
		file.delete();
	}

	private static Path readLink(Path fd) {
		try {
			return Files.readSymbolicLink(fd);
		} catch (IOException e) {
			// A descriptor closed between listing and reading gives null, which never equals the
			// file.
			return null;
		}
	}

	@Test
	public void unsignedLicenceIsRefused() {
		String xml = "<License><Data><Products><Product>Aspose.Metafiles for Java</Product></Products>"
				+ "<EditionType>Professional</EditionType><SerialNumber>1</SerialNumber>"
				+ "<SubscriptionExpiry>20991231</SubscriptionExpiry><LicenseExpiry>20991231</LicenseExpiry>"
				+ "</Data><Signature>AAAA</Signature></License>";
		try {
			// setLicense must throw on this XML, and the library must stay unlicensed afterwards.
			new License().setLicense(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
			fail("unsigned licence accepted");
		} catch (AsposeLicenseException expected) {
		}
		assertTrue(License.isUnlicensed());
	}
}

/*
 * Covers several smaller utilities: XOR coding of files and folder trees, INF record parsing and
 * writing, message code lookup, offline-period conversion, caller naming, password hashing, DN
 * parsing, and a jshell example script. Each test builds its inputs inline or in a temporary
 * folder and compares exact output.
 */
package com.elvivio.utilities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.elvivio.utilities.beans.lo.BookInfFileData;
import com.elvivio.utilities.beans.lo.record.BookDescriptionRecord;
import com.elvivio.utilities.beans.lo.record.BookRecord;
import com.elvivio.utilities.beans.lo.record.PictureRecord;
import com.elvivio.utilities.beans.lo.record.PublisherRecord;
import com.elvivio.utilities.beans.lo.record.StringRecord;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilitiesLibraryTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * One day in milliseconds: 86,400,000.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;

	@Test
	public void xorTwiceRestoresAFileAndAFolder() throws Exception {
		byte[] key = new byte[140];
		// Seed 1 gives the same 140 key bytes on every run.
		new Random(1).nextBytes(key);
		// 140 bytes encode to 188 Base64 characters, and the MIME encoder wraps lines at 76
		// characters, so the key text contains line separators.
		XORFileUtil xor = new XORFileUtil(java.util.Base64.getMimeEncoder().encodeToString(key));
		byte[] plain = "PART,100-1,Bolt hex".getBytes("UTF-8");
		File file = Files.write(tmp.newFile("a.txt").toPath(), plain).toFile();
		File coded = xor.xor(file, tmp.getRoot().getPath(), "a.x");
		assertFalse(Arrays.equals(plain, Files.readAllBytes(coded.toPath())));
		// Applying the same key a second time, here through the two-argument form, gives back the
		// original bytes.
		assertArrayEquals(plain, Files.readAllBytes(xor.xor(coded, new File(tmp.getRoot(), "a.back")).toPath()));

		File sub = tmp.newFolder("dir", "sub");
		File nested = Files.write(new File(sub, "b.txt").toPath(), plain).toFile();
		// The filter accepts every file, and the nested b.txt is changed where it lies. That shows
		// subfolders are walked and files are rewritten in place.
		xor.xorDirectory(tmp.getRoot(), f -> true);
		assertFalse(Arrays.equals(plain, Files.readAllBytes(nested.toPath())));
		xor.xorDirectory(tmp.getRoot(), f -> true);
		assertArrayEquals(plain, Files.readAllBytes(nested.toPath()));
	}

	@Test
	public void infRecordsBuiltFromTokensAreWrittenBackAsTheSameLines() throws Exception {
		// Splitting with limit -1 keeps trailing empty tokens, so fields are preserved exactly as
		// written.
		List<String> lines = Arrays.asList("PUBLISHER,P1,Acme", "BOOK,B1,Tractor parts,Manuals", "BOOK_DESCRIPTION,fr,Pieces",
				"STRING,note,a,b");
		BookInfFileData data = new BookInfFileData();
		data.setPublisherRecord(PublisherRecord.constructBean(lines.get(0).split(",", -1)));
		data.setBookRecord(BookRecord.constructBean(lines.get(1).split(",", -1)));
		data.getBookDescriptionRecords().add(BookDescriptionRecord.constructBean(lines.get(2).split(",", -1)));
		data.getStringRecords().add(StringRecord.constructBean(lines.get(3).split(",", -1)));
		File inf = new File(tmp.getRoot(), "book.inf");
		data.writeToFile(inf);
		// Lines come back in publisher, book, description, string order, which matches the input
		// list.
		assertEquals(lines, Files.readAllLines(inf.toPath()));
	}

	@Test
	public void recordRulesCollapseWhitespaceAndRejectABarePublisher() throws Exception {
		// Only three tokens are given. The tab and newline run collapses to one space, and the
		// missing fourth field is written as an empty trailing field.
		assertEquals("BOOK,B1,Two words,", BookRecord.constructBean(new String[] { "BOOK", "B1", "Two \t\n words" }).toCsv());
		try {
			// A lone record type token is one short of the two required.
			PublisherRecord.constructBean(new String[] { "PUBLISHER" });
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().contains("expected atleast 2"));
		}
	}

	@Test
	public void pictureFileNameWithSpecialCharsLosesItsFolder() throws Exception {
		PictureRecord picture = PictureRecord.constructBean("Picture,1,Engine,,0,10,10,figs/engine#1.png".split(",", -1));
		// "figs/engine#1.png" becomes "engine__1.png": the folder part is dropped and the file
		// name is rewritten.
		assertEquals("engine__1.png", picture.replaceSpecialCharsInActualFileName());
	}

	@Test
	public void messageCodeFillsItsTokensAndFallsBackToEnglish() {
		assertEquals("9003 | Unsupported file extension found: pcx2",
				MessageCodes.getMessageCodeValue("en_US", MessageCodes.UNSUPPORTED_FILE_EXT_FOUND, new String[] { "pcx2" }));
		// de_DE gets the English text.
		assertEquals("1000 | Success.", MessageCodes.getMessageCodeValue("de_DE", MessageCodes.SUCCESS, new String[0]));
	}

	@Test
	public void offlinePeriodComesBackInTheLargestWholeUnit() {
		String[][] cases = { { "2", "Weeks" }, { "2", "Years" }, { "2", "Months" }, { "3", "Days" } };
		for (String[] c : cases) {
			// Each value and unit is converted to milliseconds and back. The result must be the
			// same pair, so 2 weeks does not come back as 14 days.
			Long millis = ElvivioUtilities.convertOfflineAttributesToMillis(Integer.valueOf(c[0]), c[1].toUpperCase());
			OfflineExpirationPeriodBean period = ElvivioUtilities.convertOfflineExpirationMillisToAttributes(millis);
			assertEquals(c[0] + " " + c[1], period.getOfflineExpirationValue() + " " + period.getOfflineExpirationUnit());
		}
		// A lowercase unit is accepted: 14 × 86,400,000 = 1,209,600,000 ms.
		assertEquals(14 * DAY, ElvivioUtilities.convertOfflineAttributesToMillis(14, "days").longValue());
		// An unknown unit maps to Long.MAX_VALUE, which converts back to the unit "Never".
		assertEquals(Long.MAX_VALUE, ElvivioUtilities.convertOfflineAttributesToMillis(2, "fortnights").longValue());
		assertEquals("Never", ElvivioUtilities.convertOfflineExpirationMillisToAttributes(Long.MAX_VALUE).getOfflineExpirationUnit());
	}

	@Test
	public void logCallerNamesTheMethodThatAsked() {
		// Expects the form "<method> called by: <class>.", naming this test method and class.
		assertTrue(WhoCalledMeUtil.logCaller(), WhoCalledMeUtil.logCaller().startsWith("logCallerNamesTheMethodThatAsked called by: UtilitiesLibraryTest."));
	}

	@Test
	public void passwordHashIsUrlSafeSha1AndDnPartsAreFound() {
		// A 20-byte SHA-1 digest is 27 Base64 characters once padding is dropped. The "_" shows
		// the URL-safe alphabet.
		assertEquals("5eo6U9EfvUbsC2ZOndwZVcW_BrU", EncryptionUtils.encrypt("secret"));
		// Generated passwords are exactly 8 ASCII letters or digits.
		assertTrue(EncryptionUtils.generatePassword().matches("[A-Za-z0-9]{8}"));
		DistinguishedNameDNParser dn = new DistinguishedNameDNParser("CN=Jane Mary Doe,OU=Parts,DC=example,DC=com");
		// The last word of CN is the last name, and the words before it form the first name.
		assertEquals("Jane Mary", dn.getFirstName());
		assertEquals("Doe", dn.getLastName());
		// The group name is taken from the CN part.
		assertEquals("Editors", new MemberOfDNParser("CN=Editors,OU=Groups,DC=example").getMemberOf());
	}

	@Test
	public void exampleRunsWithJshell() throws Exception {
		// Surefire's test class path is used when present, and otherwise the JVM's own.
		String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		// The script path is relative, so the test must run from the project root.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/jshell", "--class-path", classPath, "examples/utilities.jsh")
				.redirectErrorStream(true).start();
		// Output is read to the end before waitFor, so a full pipe cannot block the child process.
		// Stderr is merged in so errors are captured.
		String out = new String(p.getInputStream().readAllBytes(), "UTF-8");
		assertEquals(out, 0, p.waitFor());
		assertTrue(out, out.contains("2 Weeks") && out.contains("9003 | Unsupported") && out.contains("XOR twice: parts list"));
		// Any "Exception" or "Error" in the output fails the test even if jshell exits with 0.
		assertFalse(out, out.contains("Exception") || out.contains("Error"));
	}
}

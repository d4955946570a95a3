/*
 * Drives the XSL transformer end to end. run writes a stylesheet and a request XML into a
 * temporary folder, calls XslTransformerApp.main on the request, and reads TransformResponse.xml
 * from the output root. The tests cover the listed Media and Page entries, partial failure, a
 * comment before a page's root, two transformers running at once, a thread given a missing input,
 * and a stylesheet loaded from a jar in a child JVM.
 */
package com.elvivio.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.elvivio.utilities.apps.transform.XslTransformerApp;
import com.elvivio.utilities.xml.transform.TransformParameters;
import com.elvivio.utilities.xml.transform.TransformResult;
import com.elvivio.utilities.xml.transform.XslTransformThread;
import com.elvivio.utilities.xml.transform.XslTransformer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XslTransformerAppTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * An XSLT 2.0 sheet that receives the output directory and tenant key as parameters. It writes
	 * media.xml with the book id and one file per PAGE, named after the page id.
	 */
	private static final String XSL = "<xsl:stylesheet version='2.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
			+ "<xsl:param name='inp_output_dir'/><xsl:param name='inp_tenant_key'/>"
			+ "<xsl:template match='/BOOK'>"
			+ "<xsl:result-document href='{$inp_output_dir}media.xml'><Media identifier='{@id}' tenant='{$inp_tenant_key}'/></xsl:result-document>"
			+ "<xsl:for-each select='PAGE'><xsl:result-document href='{$inp_output_dir}{@id}.xml'>"
			+ "<Page pageFile='{@image}'><Translation locale='en_US' name='{@title}'/><Part item='1'/></Page>"
			+ "</xsl:result-document></xsl:for-each></xsl:template></xsl:stylesheet>";

	/**
	 * JUnit makes a new instance for each test, so replacing this field in one test does not
	 * affect the others.
	 */
	private String xslText = XSL;

	private String run(String... inputs) throws Exception {
		File xsl = write("book.xsl", xslText);
		// newFolder throws if "out" already exists, so run can be called only once per test.
		File out = tmp.newFolder("out");
		StringBuilder request = new StringBuilder("<xslTransformRequest tenantKey='T1' supplierKey='S1' userName='u' outputDirRootPath='"
				+ out + "/' xslFileAbsolutePath='" + xsl + "'>");
		for (String input : inputs) {
			// Each input gets its own element, and an input may be a file or a folder.
			request.append("<inputFilesAbsolutePaths>").append(input).append("</inputFilesAbsolutePaths>");
		}
		XslTransformerApp.main(new String[] { write("request.xml", request + "</xslTransformRequest>").getPath() });
		return new String(Files.readAllBytes(new File(out, "TransformResponse.xml").toPath()), "UTF-8");
	}

	private File write(String name, String text) throws Exception {
		return Files.write(new File(tmp.getRoot(), name).toPath(), text.getBytes("UTF-8")).toFile();
	}

	@Test
	public void responseListsTheProducedMediaAndPageFiles() throws Exception {
		File book = write("book1.xml", "<BOOK id='B1'><PAGE id='P1' image='page1.png' title='Engine'/></BOOK>");
		String response = run(book.getPath());
		assertTrue(response, response.contains("success=\"true\""));
		assertTrue(response, response.contains("entityType=\"Media\" identifier=\"B1\" fileName=\"media.xml\""));
		assertTrue(response, response.contains("entityType=\"Page\" pageFileName=\"page1.png\" pageName=\"Engine\" fileName=\"P1.xml\""));
		// Outputs go to a subfolder named after the input file's base name.
		assertTrue(new File(tmp.getRoot(), "out/book1/P1.xml").isFile());
	}

	@Test
	public void aFailedInputMakesTheResponseFailWithItsMessageAndKeepsTheOthers() throws Exception {
		File in = tmp.newFolder("in");
		Files.write(new File(in, "good.xml").toPath(), "<BOOK id='B2'/>".getBytes());
		// PAGE is never closed, so this file fails to parse, while good.xml beside it still
		// transforms.
		Files.write(new File(in, "broken.xml").toPath(), "<BOOK><PAGE></BOOK>".getBytes());
		String response = run(in.getPath());
		assertTrue(response, response.contains("success=\"false\""));
		// The failed input's parser message, which mentions PAGE, is carried into the response.
		assertTrue(response, response.contains("<message>") && response.contains("PAGE"));
		assertTrue(response, response.contains("identifier=\"B2\""));
	}

	@Test
	public void aPageFileWithACommentBeforeItsRootIsListed() throws Exception {
		// The page file now starts with a comment node, so the listing has to reach the root
		// element past it.
		xslText = XSL.replace("<Page ", "<xsl:comment>made by book.xsl</xsl:comment><Page ");
		String response = run(write("book1.xml", "<BOOK id='B1'><PAGE id='P1' image='page1.png' title='Engine'/></BOOK>").getPath());
		assertTrue(response, response.contains("pageFileName=\"page1.png\" pageName=\"Engine\" fileName=\"P1.xml\""));
	}

	@Test
	public void twoTransformersRunningAtOnceEachReturnAllTheirResults() throws Exception {
		File xsl = write("book.xsl", XSL);
		File in = tmp.newFolder("in");
		for (int i = 0; i < 20; i++) {
			// BOOK elements without PAGE children, so each input yields only media output.
			write("in/b" + i + ".xml", "<BOOK id='B" + i + "'/>");
		}
		// Five rounds repeat the concurrent run to make interference between the two transformers
		// more likely to show.
		for (int round = 0; round < 5; round++) {
			// Both threads add to this list, so it is synchronized.
			List<List<TransformResult>> results = Collections.synchronizedList(new ArrayList<List<TransformResult>>());
			List<Thread> threads = new ArrayList<Thread>();
			for (int t = 0; t < 2; t++) {
				XslTransformer transformer = new XslTransformer(xsl.getPath(), Arrays.asList(in.getPath()),
						new TransformParameters("T1", "S1", "u", tmp.getRoot() + "/out" + round + t + "/"));
				threads.add(new Thread(() -> results.add(new ArrayList<TransformResult>(transformer.doTransform()))));
			}
			threads.forEach(Thread::start);
			for (Thread thread : threads) {
				// Joining both threads before the checks ensures both results are in the list.
				thread.join();
			}
			assertEquals(2, results.size());
			for (List<TransformResult> list : results) {
				// One result per input file: 20.
				assertEquals(20, list.size());
				assertTrue(list.stream().allMatch(TransformResult::getSuccess));
			}
		}
	}

	@Test
	public void aTransformThreadForAMissingInputFailsWithItsName() throws Exception {
		try {
			new XslTransformThread(write("book.xsl", XSL), new File(tmp.getRoot(), "gone.xml"), new TransformParameters("T1", "S1", "u", "/out/"),
					null).run();
			fail();
		} catch (FileNotFoundException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("gone.xml"));
		}
	}

	@Test
	public void aClasspathStylesheetInsideAJarIsUsed() throws Exception {
		File jar = new File(tmp.getRoot(), "xsl.jar");
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			out.putNextEntry(new ZipEntry("xsl22/book.xsl"));
			out.write(XSL.getBytes("UTF-8"));
		}
		write("book1.xml", "<BOOK id='B1'/>");
		File request = write("request.xml", "<xslTransformRequest tenantKey='T1' supplierKey='S1' userName='u' outputDirRootPath='" + tmp.getRoot()
				+ "/out/' xslFileAbsolutePath='classpath://xsl22/book.xsl'><inputFilesAbsolutePaths>" + tmp.getRoot() + "/book1.xml</inputFilesAbsolutePaths></xslTransformRequest>");
		// The jar is only on the child JVM's class path, so the stylesheet has to be loaded from
		// inside the jar.
		String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")) + File.pathSeparator + jar;
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classPath, XslTransformerApp.class.getName(), request.getPath())
				.redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), "UTF-8");
		// The child's output is read before waitFor, and it is shown if the exit code is not 0.
		assertEquals(out, 0, p.waitFor());
		String response = new String(Files.readAllBytes(new File(tmp.getRoot(), "out/TransformResponse.xml").toPath()), "UTF-8");
		assertTrue(response, response.contains("identifier=\"B1\""));
	}
}

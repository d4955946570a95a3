package com.elvivio.utilities;

import static org.junit.Assert.assertTrue;

import com.elvivio.utilities.apps.transform.XslTransformerApp;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XslTransformerAppTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static final String XSL = "<xsl:stylesheet version='2.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
			+ "<xsl:param name='inp_output_dir'/><xsl:param name='inp_tenant_key'/>"
			+ "<xsl:template match='/BOOK'>"
			+ "<xsl:result-document href='{$inp_output_dir}media.xml'><Media identifier='{@id}' tenant='{$inp_tenant_key}'/></xsl:result-document>"
			+ "<xsl:for-each select='PAGE'><xsl:result-document href='{$inp_output_dir}{@id}.xml'>"
			+ "<Page pageFile='{@image}'><Translation locale='en_US' name='{@title}'/><Part item='1'/></Page>"
			+ "</xsl:result-document></xsl:for-each></xsl:template></xsl:stylesheet>";

	private String run(String... inputs) throws Exception {
		File xsl = write("book.xsl", XSL);
		File out = tmp.newFolder("out");
		StringBuilder request = new StringBuilder("<xslTransformRequest tenantKey='T1' supplierKey='S1' userName='u' outputDirRootPath='"
				+ out + "/' xslFileAbsolutePath='" + xsl + "'>");
		for (String input : inputs) {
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
		assertTrue(new File(tmp.getRoot(), "out/book1/P1.xml").isFile());
	}

	@Test
	public void aFailedInputMakesTheResponseFailWithItsMessageAndKeepsTheOthers() throws Exception {
		File in = tmp.newFolder("in");
		Files.write(new File(in, "good.xml").toPath(), "<BOOK id='B2'/>".getBytes());
		Files.write(new File(in, "broken.xml").toPath(), "<BOOK><PAGE></BOOK>".getBytes());
		String response = run(in.getPath());
		assertTrue(response, response.contains("success=\"false\""));
		assertTrue(response, response.contains("<message>") && response.contains("PAGE"));
		assertTrue(response, response.contains("identifier=\"B2\""));
	}
}

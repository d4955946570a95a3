/*
 * Checks an XML license stream and, only when every check passes, records it as the process-wide
 * active license. setLicense drives the order: parseLicense reads the XML through the inner SAX
 * handler, checks an RSA signature over the rebuilt Data element, and fills the instance fields,
 * which the blacklist, product, subscription and expiry checks then read. Any failed check throws
 * the license exception. The blacklist is a bundled XML resource, parsed and signature-checked the
 * same way and cached in a static list on first use.
 */
package com.aspose.metafiles;

import com.aspose.metafiles.obfuscated.p_2;

import java.io.InputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.RSAPublicKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.InputSource;

public class License {

	/**
	 * Order matters: parseLicense must fill the fields before the checks read them, and instance
	 * is assigned only after every check returns, so a rejected license leaves any earlier active
	 * license in place. A null stream clears the active license.
	 */
	public void setLicense(InputStream stream) throws AsposeLicenseException {
		if (stream != null) {
			parseLicense(stream);
			checkBlackList(serialNumber);
			checkProduct(products);
			checkSubscription(subscriptionExpiry);
			checkLicenseExpiry(licenseExpiry);
			instance = this;
		} else
			instance = null;
	}

	public String getVersion() {
		return "1.7.0.0";
	}

	/**
	 * True until setLicense succeeds with a non-null stream, and true again after
	 * setLicense(null).
	 */
	public static boolean isUnlicensed() {
		if (instance == null) {
			return true;
		}
		return false;
	}

	String[] getProducts() {
		return products;
	}

	/**
	 * 1 for Professional and 2 for Enterprise, as mapped by parseEdition.
	 */
	int getEdition() {
		return edition;
	}

	String getSerialNumber() {
		return serialNumber;
	}

	Date getSubscriptionExpiry() {
		return subscriptionExpiry;
	}

	/**
	 * Null when the license has no LicenseExpiry element, which checkLicenseExpiry treats as no
	 * limit.
	 */
	Date getLicenseExpiry() {
		return licenseExpiry;
	}

	// Maps the legacy Aspose.Total product names to this product's names
	private static String renameProduct(String product) {
		// Any other name is returned unchanged; parseLicense applies this to each product before
		// checkProduct compares them.
		if (product.equals("Aspose.Total for Java"))
			return "Aspose.Metafiles for Java";
		if (product.equals("Aspose.Total Product Family"))
			return "Aspose.Metafiles Product Family";
		return product;
	}

	/**
	 * Collects two things in one parse: the text of known elements into string fields, where state
	 * picks the target and text buffers the characters, and a copy of the Data element rebuilt as
	 * markup in data, which is the input to signature verification.
	 */
	private class SaxHandler extends HandlerBase {

		/**
		 * Grows only while inData is set and dataEnded is not.
		 */
		private StringBuffer data = new StringBuffer(BUFFER_SIZE);
		/**
		 * inData turns on at the opening Data tag and dataEnded at its closing tag, so only the
		 * first Data element is captured.
		 */
		private boolean inData, dataEnded;
		private int state;
		private StringBuffer text = new StringBuffer(BUFFER_SIZE);

		/**
		 * A missing element leaves its field empty, which parseDate turns into null and
		 * parseEdition rejects.
		 */
		private String subscriptionExpiry = "", licenseExpiry = "", signature = "", editionType = "", serialNumber = "";
		private List products = new ArrayList(3);
		private List serialNumbers = new ArrayList(30);

		/**
		 * States from LICENSED_TO to LICENSE_VERSION only mark that element text is being read, so
		 * it is kept untrimmed in data; their text is never stored.
		 */
		private static final int NONE = 0;
		private static final int PRODUCT = 1;
		private static final int SUBSCRIPTION_EXPIRY = 2;
		private static final int SIGNATURE = 3;
		private static final int EDITION_TYPE = 4;
		private static final int SERIAL_NUMBER = 5;
		private static final int LICENSE_EXPIRY = 6;
		private static final int SN = 7;
		private static final int LICENSED_TO = 8;
		private static final int DEVELOPERS_NOTE = 9;
		private static final int OEM_NOTE = 10;
		private static final int LICENSE_VERSION = 11;

		private static final int BUFFER_SIZE = 2048;

		private SaxHandler() {
		}

		/**
		 * Inside Data, characters between elements (state NONE) are trimmed, so indentation
		 * between tags adds nothing to data, while characters inside a known element are kept
		 * exactly. text only grows inside a known element.
		 */
		public void characters(char[] ch, int start, int length) {
			if (inData && !dataEnded) {
				StringBuffer s = new StringBuffer();
				s.append(ch, start, length);
				if (state > NONE)
					data.append(s.toString());
				else
					data.append(s.toString().trim());
			}
			if (state > NONE)
				text.append(ch, start, length);
		}

		/**
		 * Each stored field resets text here so it receives only its own characters. Data sets
		 * inData before the append at the bottom, so the opening Data tag itself is included;
		 * attributes are not copied into data.
		 */
		public void startElement(String name, AttributeList attr) {
			if ("Data".equals(name))
				inData = true;
			else if ("Product".equals(name)) {
				state = PRODUCT;
				text = new StringBuffer();
			} else if ("SubscriptionExpiry".equals(name)) {
				state = SUBSCRIPTION_EXPIRY;
				text = new StringBuffer();
			} else if ("LicenseExpiry".equals(name)) {
				state = LICENSE_EXPIRY;
				text = new StringBuffer();
			} else if ("Signature".equals(name)) {
				state = SIGNATURE;
				text = new StringBuffer();
			} else if ("EditionType".equals(name)) {
				state = EDITION_TYPE;
				text = new StringBuffer();
			} else if ("SerialNumber".equals(name)) {
				state = SERIAL_NUMBER;
				text = new StringBuffer();
			} else if ("SN".equals(name)) {
				state = SN;
				text = new StringBuffer();
			} else if ("LicensedTo".equals(name)) {
				state = LICENSED_TO;
			} else if ("DevelopersNote".equals(name)) {
				state = DEVELOPERS_NOTE;
			} else if ("OemNote".equals(name)) {
				state = OEM_NOTE;
			} else if ("LicenseVersion".equals(name)) {
				state = LICENSE_VERSION;
			}
			if (inData && !dataEnded)
				data.append("<").append(name).append(">");
		}

		/**
		 * The closing Data tag is appended here and then dataEnded is set, which stops the generic
		 * append at the bottom from adding it again and ends capture. Product and SN values go
		 * into lists, so every occurrence is kept; other fields keep the last one.
		 */
		public void endElement(String name) {
			if ("Data".equals(name)) {
				data.append("</Data>");
				dataEnded = true;
			} else if ("Product".equals(name)) {
				state = NONE;
				products.add(text.toString());
			} else if ("SubscriptionExpiry".equals(name)) {
				state = NONE;
				subscriptionExpiry = text.toString();
			} else if ("LicenseExpiry".equals(name)) {
				state = NONE;
				licenseExpiry = text.toString();
			} else if ("Signature".equals(name)) {
				state = NONE;
				signature = text.toString();
			} else if ("EditionType".equals(name)) {
				state = NONE;
				editionType = text.toString();
			} else if ("SerialNumber".equals(name)) {
				state = NONE;
				serialNumber = text.toString();
			} else if ("SN".equals(name)) {
				state = NONE;
				serialNumbers.add(text.toString());
			} else if ("LicensedTo".equals(name)) {
				state = NONE;
			} else if ("DevelopersNote".equals(name)) {
				state = NONE;
			} else if ("OemNote".equals(name)) {
				state = NONE;
			} else if ("LicenseVersion".equals(name)) {
				state = NONE;
			}
			if (inData && !dataEnded)
				data.append("</").append(name).append(">");
		}

		public String getSubscriptionExpiry() {
			return subscriptionExpiry;
		}

		public String getLicenseExpiry() {
			return licenseExpiry;
		}

		public String getSignature() {
			return signature;
		}

		public List getProducts() {
			return products;
		}

		public List getSerialNumbers() {
			return serialNumbers;
		}

		/**
		 * The parser has already turned &amp; back into &, so it is escaped again to match the
		 * bytes that were signed.
		 */
		public String getData() {
			return data.toString().replaceAll("&", "&amp;");
		}

		public String getEditionType() {
			return editionType;
		}

		public String getSerialNumber() {
			return serialNumber;
		}
	}

	/**
	 * Every failure, including a bad signature or an unknown edition, is rethrown as one parsing
	 * error with the cause attached.
	 */
	void parseLicense(InputStream stream) throws AsposeLicenseException {
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// External general and parameter entities are turned off, so the parser does not load
			// outside content named in the document.
			spf.setValidating(false);
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser sp = spf.newSAXParser();
			InputSource in = new InputSource(stream);
			SaxHandler sh = new SaxHandler();
			sp.parse(in, sh);
			// Verification runs before any field of this object is set, so a document with a bad
			// signature leaves the fields unchanged.
			verifySignature(sh.getData(), sh.getSignature());

			List p = sh.getProducts();
			products = new String[p.size()];
			for (int i = 0; i < p.size(); i++)
				products[i] = renameProduct((String) p.get(i));

			edition = parseEdition(sh.getEditionType());
			serialNumber = sh.getSerialNumber();
			subscriptionExpiry = parseDate(sh.getSubscriptionExpiry());
			licenseExpiry = parseDate(sh.getLicenseExpiry());
		} catch (Exception e) {
			throw new AsposeLicenseException("License parsing error.", e);
		}
	}

	/**
	 * The key is built from MODULUS and EXPONENT, each passed through p_2.do__5 and read as an
	 * unsigned big-endian integer (signum 1).
	 */
	private static void verifySignature(String dataToVerify, String xmlSignature) throws AsposeLicenseException {
		PublicKey publicKey = null;
		try {
			KeyFactory kf = KeyFactory.getInstance("RSA");
			RSAPublicKeySpec rsapublic = new RSAPublicKeySpec(
					new BigInteger(1, p_2.do__5(MODULUS)), new BigInteger(1, p_2.do__5(EXPONENT)));
			publicKey = kf.generatePublic(rsapublic);
		} catch (Exception e) {
			throw new AsposeLicenseException("Couldn't create public key.", e);
		}
		try {
			// The text is verified as UTF-16LE bytes, two bytes per character; the signature
			// string goes through the same p_2.do__5 conversion as the key parts.
			byte[] data = dataToVerify.getBytes("UTF-16LE");
			byte[] signature = p_2.do__5(xmlSignature);
			Signature signcheck = Signature.getInstance("SHA1withRSA");
			signcheck.initVerify(publicKey);
			signcheck.update(data);
			// The exception thrown here is caught by the catch below and rethrown as a signature
			// check error with it as the cause.
			if (!signcheck.verify(signature))
				throw new AsposeLicenseException("The signature is invalid.");
		} catch (Exception e) {
			throw new AsposeLicenseException("Signature check error.", e);
		}
	}

	/**
	 * The blacklist is loaded once and then shared by all License objects; a serial number equal
	 * to any listed SN is rejected.
	 */
	private void checkBlackList(String serialNumber) throws AsposeLicenseException {
		if (blackList == null)
			loadBlackList();
		for (int i = 0; i < blackList.size(); i++)
			if (((String) blackList.get(i)).equals(serialNumber))
				throw new AsposeLicenseException(
						"This license is disabled, please contact Aspose to obtain a new license.");
	}

	/**
	 * The resource is read through the context class loader and must carry a valid signature over
	 * its own Data element; only its SN entries are used.
	 */
	private void loadBlackList() throws AsposeLicenseException {
		try {
			blackList = new ArrayList();
			InputStream stream = Thread.currentThread().getContextClassLoader()
					.getResourceAsStream("com/aspose/metafiles/resources/Aspose.License.BlackList.xml");
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setValidating(false);
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser sp = spf.newSAXParser();
			InputSource in = new InputSource(stream);
			SaxHandler sh = new SaxHandler();
			sp.parse(in, sh);
			verifySignature(sh.getData(), sh.getSignature());

			List sns = sh.getSerialNumbers();
			for (int i = 0; i < sns.size(); i++)
				blackList.add(sns.get(i));
		} catch (Exception e) {
			throw new AsposeLicenseException(
					"Couldn't parse black list. Please report this error to Aspose.", e);
		}
	}

	/**
	 * Passes if any listed product equals this product's own name or the family name, compared
	 * case-sensitively; an empty array always throws.
	 */
	private static void checkProduct(String[] products) throws AsposeLicenseException {

		String product = "Aspose.Metafiles for Java";
		if (product != null) {
			for (int i = 0; i < products.length; i++)
				if (product.equals(products[i]))
					return;
		}
		String productFamily = PRODUCT_FAMILY;
		if (productFamily != null) {
			for (int i = 0; i < products.length; i++)
				if (productFamily.equals(products[i]))
					return;
		}
		throw new AsposeLicenseException("The license is not valid for this product.");
	}

	/**
	 * The license's subscription must not end before this build's fixed release date.
	 */
	private static void checkSubscription(Date subscriptionExpiry) throws AsposeLicenseException {
		String releaseDateStr = "2010.10.04";
		if (releaseDateStr != null) {
			// Calendar.getInstance starts at the current moment and set replaces only year, month
			// and day, so the time of day stays the current one. For the string here, year 2010,
			// month index 9 and day 4 are set.
			Calendar calendar = Calendar.getInstance();
			// Calendar months are zero-based
			calendar.set(Integer.parseInt(releaseDateStr.substring(0, 4)),
					Integer.parseInt(releaseDateStr.substring(5, 7)) - 1,
					Integer.parseInt(releaseDateStr.substring(8, 10)));
			Date releaseDate = calendar.getTime();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

			// A license without SubscriptionExpiry skips the check; an expiry parsed from 20101005
			// passes, while one from 20100930 throws.
			if (subscriptionExpiry != null && releaseDate.after(subscriptionExpiry))
				throw new AsposeLicenseException(
						"The subscription included in this license allows free upgrades until "
								+ sdf.format(subscriptionExpiry)
								+ ", but this version of the product was released on "
								+ sdf.format(releaseDate)
								+ ". Please renew the subscription or use a previous version of the product.");
		}
	}

	/**
	 * Compares against the current time; a null expiry means no limit.
	 */
	private static void checkLicenseExpiry(Date licenseExpiry) throws AsposeLicenseException {
		if (licenseExpiry != null && new Date().after(licenseExpiry))
			throw new AsposeLicenseException("The license has expired.");
	}

	/**
	 * Expects yyyyMMdd with no separators, e.g. 20111231 sets year 2011, month index 11, day 31;
	 * the time of day stays the current one.
	 */
	private static Date parseDate(String date) {

		if (!"".equals(date)) {
			Calendar calendar = Calendar.getInstance();
			// Calendar months are zero-based
			calendar.set(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(4, 6)) - 1,
					Integer.parseInt(date.substring(6, 8)));
			return calendar.getTime();
		}
		return null;
	}

	/**
	 * Any value other than these two exact, case-sensitive names throws, including a missing
	 * EditionType.
	 */
	private static int parseEdition(String editionType) throws AsposeLicenseException {
		if ("Professional".equals(editionType))
			return 1;
		else if ("Enterprise".equals(editionType))
			return 2;
		else
			throw new AsposeLicenseException("Invalid edition type.");
	}

	private String[] products;
	private int edition;
	private String serialNumber;
	private Date subscriptionExpiry;
	private Date licenseExpiry;

	// only one (=the last) license can be "set"
	private static License instance = null;
	/**
	 * Shared by all License objects and filled on first use by checkBlackList.
	 */
	private static ArrayList blackList = null;

	private static final String PRODUCT_FAMILY = "Aspose.Metafiles Product Family";

	/**
	 * Modulus and exponent of the RSA verification key, in the form read by p_2.do__5.
	 */
	private static final String MODULUS = "0nRuwNEddXwLfXB7pw66G71MS93gW8mNzJ7vuh3Sf4VAEOBfpxtHLCotymv1PoeukxYe31K441Ivq0Pkvx1yZZG4O1KCv3Omdbs7uqzUB4xXHlOub4VsTODzDJ5MWHqlRCB1HHcGjlyT2sVGiovLt0Grvqw5+QXBuinoBY0suX0=";
	private static final String EXPONENT = "AQAB";

}

/*
 * Both file names must be set before encryptUsingString is called. It parses the key text, takes
 * the first encryption-capable public key, and streams the input file through literal data,
 * compression and encryption layers into the output file. The layers nest inside one another, so
 * the innermost one wraps the file's bytes first and the outermost one writes to disk.
 */
package com.elvivio.utilities.pgp;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Iterator;

import org.bouncycastle.openpgp.PGPCompressedData;
import org.bouncycastle.openpgp.PGPCompressedDataGenerator;
import org.bouncycastle.openpgp.PGPEncryptedData;
import org.bouncycastle.openpgp.PGPEncryptedDataGenerator;
import org.bouncycastle.openpgp.PGPException;
import org.bouncycastle.openpgp.PGPLiteralData;
import org.bouncycastle.openpgp.PGPPublicKey;
import org.bouncycastle.openpgp.PGPPublicKeyRing;
import org.bouncycastle.openpgp.PGPPublicKeyRingCollection;
import org.bouncycastle.openpgp.PGPUtil;
import org.bouncycastle.openpgp.operator.bc.BcKeyFingerprintCalculator;
import org.bouncycastle.openpgp.operator.bc.BcPGPDataEncryptorBuilder;
import org.bouncycastle.openpgp.operator.bc.BcPublicKeyKeyEncryptionMethodGenerator;

/**
 * Encrypts a file with OpenPGP to a public key: ZIP compressed, AES-256 with an integrity packet,
 * binary output.
 */
public class PGPFileProcessor {

	/**
	 * Path of the plaintext file; writeFileToLiteralData reads it by name, so it must be set
	 * before encrypting.
	 */
	private String inputFileName;

	/**
	 * Path of the encrypted result; FileOutputStream overwrites any existing file there.
	 */
	private String outputFileName;

	public void setInputFileName(String inputFileName) {
		this.inputFileName = inputFileName;
	}

	public void setOutputFileName(String outputFileName) {
		this.outputFileName = outputFileName;
	}

	/**
	 * Encrypts the input file into the output file for the first encryption key found in the given
	 * ASCII armoured (or binary) public key ring.
	 */
	public boolean encryptUsingString(String publicKey) throws Exception {
		// Armoured key text is plain ASCII, so converting it to US-ASCII bytes leaves it
		// unchanged.
		PGPPublicKey key = readEncryptionKey(new ByteArrayInputStream(publicKey.getBytes(StandardCharsets.US_ASCII)));
		BcPGPDataEncryptorBuilder encryptor = new BcPGPDataEncryptorBuilder(PGPEncryptedData.AES_256);
		encryptor.setWithIntegrityPacket(true).setSecureRandom(new SecureRandom());
		PGPEncryptedDataGenerator encryptedData = new PGPEncryptedDataGenerator(encryptor);
		encryptedData.addMethod(new BcPublicKeyKeyEncryptionMethodGenerator(key));
		// Passing a 64 KiB buffer makes the encryptor write partial-length packets, so the size of
		// the input file need not be known in advance.
		try (OutputStream out = new FileOutputStream(outputFileName);
				OutputStream encrypted = encryptedData.open(out, new byte[1 << 16])) {
			PGPCompressedDataGenerator compressedData = new PGPCompressedDataGenerator(PGPCompressedData.ZIP);
			PGPUtil.writeFileToLiteralData(compressedData.open(encrypted), PGPLiteralData.BINARY, new File(inputFileName));
			// The compressor must be closed here, before the try block closes the encrypted stream
			// and then the file, so that its packet is complete inside the encryption layer.
			compressedData.close();
		}
		// Every failure throws instead of returning false, so true is the only value ever
		// returned.
		return true;
	}

	/**
	 * Walks the rings and their keys in order and returns the first key whose algorithm can
	 * encrypt, so a signing-only master key is passed over for a later subkey.
	 */
	private static PGPPublicKey readEncryptionKey(InputStream in) throws Exception {
		PGPPublicKeyRingCollection rings = new PGPPublicKeyRingCollection(PGPUtil.getDecoderStream(in), new BcKeyFingerprintCalculator());
		for (Iterator<PGPPublicKeyRing> r = rings.getKeyRings(); r.hasNext();) {
			for (Iterator<PGPPublicKey> k = r.next().getPublicKeys(); k.hasNext();) {
				PGPPublicKey key = k.next();
				if (key.isEncryptionKey()) {
					return key;
				}
			}
		}
		// Reached when the text holds no key rings or only keys that cannot encrypt.
		throw new PGPException("No encryption key found in the public key ring.");
	}
}

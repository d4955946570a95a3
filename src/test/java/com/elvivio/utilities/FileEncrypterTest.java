/*
 * Checks FileEncrypter against a freshly generated RSA key. The armored public key encrypts a
 * small CSV, and the test then unwraps the PGP packets by hand with the matching private key and
 * compares the bytes. A second case passes text that is not a key and expects false with the input
 * file still present.
 */
package com.elvivio.utilities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Date;

import org.bouncycastle.bcpg.ArmoredOutputStream;
import org.bouncycastle.crypto.generators.RSAKeyPairGenerator;
import org.bouncycastle.crypto.params.RSAKeyGenerationParameters;
import org.bouncycastle.openpgp.PGPCompressedData;
import org.bouncycastle.openpgp.PGPEncryptedDataList;
import org.bouncycastle.openpgp.PGPKeyPair;
import org.bouncycastle.openpgp.PGPLiteralData;
import org.bouncycastle.openpgp.PGPPublicKey;
import org.bouncycastle.openpgp.PGPPublicKeyEncryptedData;
import org.bouncycastle.openpgp.bc.BcPGPObjectFactory;
import org.bouncycastle.openpgp.operator.bc.BcPGPKeyPair;
import org.bouncycastle.openpgp.operator.bc.BcPublicKeyDataDecryptorFactory;
import org.bouncycastle.util.io.Streams;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileEncrypterTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void encryptedFileDecryptsWithThePrivateKeyAndTheInputIsDeleted() throws Exception {
		RSAKeyPairGenerator generator = new RSAKeyPairGenerator();
		// Public exponent 65537, a 1024-bit modulus and prime certainty 12.
		generator.init(new RSAKeyGenerationParameters(BigInteger.valueOf(0x10001), new SecureRandom(), 1024, 12));
		PGPKeyPair keyPair = new BcPGPKeyPair(PGPPublicKey.RSA_GENERAL, generator.generateKeyPair(), new Date());
		ByteArrayOutputStream armored = new ByteArrayOutputStream();
		// Closing the armored stream writes the armor footer before the buffer is read as text.
		// Reading it earlier would give incomplete armor.
		try (ArmoredOutputStream out = new ArmoredOutputStream(armored)) {
			keyPair.getPublicKey().encode(out);
		}
		byte[] plain = "PART,100-1,Bolt\n".getBytes("UTF-8");
		File in = Files.write(tmp.newFile("parts.csv").toPath(), plain).toFile();
		File encrypted = new File(tmp.getRoot(), "parts.csv.pgp");

		// The true flag goes with the deletion check on the next line.
		assertTrue(new FileEncrypter().encryptFile(armored.toString("US-ASCII"), in.getPath(), encrypted.getPath(), true));
		assertFalse(in.exists());

		try (InputStream data = new FileInputStream(encrypted)) {
			// The expected layering is an encrypted data list, then a public-key packet, then
			// compressed data, then literal data. If any layer is missing, one of the casts below
			// throws.
			PGPEncryptedDataList list = (PGPEncryptedDataList) new BcPGPObjectFactory(data).nextObject();
			PGPPublicKeyEncryptedData packet = (PGPPublicKeyEncryptedData) list.get(0);
			InputStream clear = packet.getDataStream(new BcPublicKeyDataDecryptorFactory(keyPair.getPrivateKey()));
			PGPCompressedData compressed = (PGPCompressedData) new BcPGPObjectFactory(clear).nextObject();
			PGPLiteralData literal = (PGPLiteralData) new BcPGPObjectFactory(compressed.getDataStream()).nextObject();
			assertArrayEquals(plain, Streams.readAll(literal.getInputStream()));
			// verify is called only after the content has been read to its end, because the
			// integrity check covers the whole stream.
			assertTrue(packet.verify());
		}
	}

	@Test
	public void aBadKeyGivesFalseAndKeepsTheInput() throws Exception {
		File in = tmp.newFile("parts.csv");
		// A key that cannot be parsed must give false, not an exception, and the input must not be
		// deleted.
		assertFalse(new FileEncrypter().encryptFile("not a key", in.getPath(), in.getPath() + ".pgp", true));
		assertTrue(in.exists());
	}
}

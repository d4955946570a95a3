/*
 * XORs file bytes against a 128-byte key taken from a Base64 key string. The constructor builds
 * the key once. xor streams one file into another, and xorDirectory applies xor in place across a
 * directory tree. The starting key position depends only on the file length, which XOR keeps, so
 * running xor on an output restores the input.
 */
package com.elvivio.utilities;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class XORFileUtil {

	private byte[] xorkey;
	
	public XORFileUtil(String base64key) {
        Set<Integer> ignoreKeyBytes = new HashSet<Integer>();
        ignoreKeyBytes.add(88);
        ignoreKeyBytes.add(1);
        ignoreKeyBytes.add(81);
        ignoreKeyBytes.add(85);
        ignoreKeyBytes.add(70);
        ignoreKeyBytes.add(67);
        ignoreKeyBytes.add(15);
        ignoreKeyBytes.add(129);
        ignoreKeyBytes.add(35);
        ignoreKeyBytes.add(53);
        ignoreKeyBytes.add(93);
        ignoreKeyBytes.add(30);

        xorkey = new byte[128];

        // The key returned by Base64.decode needs at least 140 bytes. The twelve listed positions
        // below 140 are skipped, which leaves exactly the 128 bytes that fill xorkey.
        byte[] fullKey = Base64.decode(base64key);
        int k = 0;
        for(int i = 0; i < 140; i++) {
            if(! ignoreKeyBytes.contains(i)) {
                xorkey[k++] = fullKey[i];
            }
        }
	}

    public File xor(File sourceFile, String outputFileDirectory, String outputFileName) throws IOException {
        File outFile = new File(outputFileDirectory, outputFileName);

        return xor(sourceFile, outFile);
    }

	public File xor(File sourceFile, File outFile) throws IOException {
        // Any existing output file is replaced.
        if(outFile.exists()) {
            outFile.delete();
        }
        outFile.createNewFile();

        BufferedInputStream in = new BufferedInputStream(new FileInputStream(sourceFile),2048);
        BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(outFile));

        int read = 0;
        // The starting index comes from the source length. For a 9-byte file, (9 + 1761527) % 128
        // is 0, so the first byte uses key byte 0.
        int keyByteIndex = (int) ((sourceFile.length() + 1761527L) % xorkey.length);
        while((read = in.read()) != -1) {
            out.write(read ^ xorkey[keyByteIndex % xorkey.length]);
            keyByteIndex++;
        }
        in.close();
        out.flush();
        out.close();

        return outFile;
	}

    public void xorDirectory(File directory, FileFilter fileFilter) throws IOException {
        for(File srcFile : directory.listFiles(fileFilter)) {
            if(srcFile.isDirectory()) {
                xorDirectory(srcFile, fileFilter);
            } else {
                // Output goes to a sibling file named with an extra "x", is copied back over the
                // source, and is then deleted. The filter also applies to subdirectories, so a
                // directory the filter rejects is not descended into.
                File destFile = new File(srcFile.getParentFile().getAbsolutePath(), srcFile.getName() + "x");
                xor(srcFile, destFile);
                org.apache.commons.io.FileUtils.copyFile(destFile, srcFile);
                destFile.delete();
            }
        }
    }
}

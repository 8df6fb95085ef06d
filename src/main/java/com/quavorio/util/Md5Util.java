/*
 * Computes a file's MD5 digest and returns it as a lowercase hexadecimal string.
 */
package com.quavorio.util;

import java.io.FileInputStream;
import java.security.MessageDigest;

public class Md5Util {
    public static String calculateMD5(String filePath) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        // Reads in 8 KB chunks so memory use stays fixed, and try-with-resources closes the file
        // even if a read fails.
        try (FileInputStream fis = new FileInputStream(filePath)) {
            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = fis.read(buffer)) != -1) {
                md.update(buffer, 0, bytesRead);
            }
        }

        byte[] hash = md.digest();
        StringBuilder hexString = new StringBuilder();
        for (byte b : hash) {
            // %02x keeps leading zeros, so byte 0x0a becomes 0a and the 16-byte digest always
            // gives 32 characters.
            hexString.append(String.format("%02x", b));
        }
        return hexString.toString();
    }
}

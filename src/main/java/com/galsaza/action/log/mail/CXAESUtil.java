/*
 * Encrypts or decrypts one file into another with a cipher built from a string key. Both public
 * methods call the same routine, which streams the source through the cipher and reports success
 * or failure as a boolean.
 */
package com.galsaza.action.log.mail;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (CBC, PKCS5 padding) of whole log files. The 16-byte key also serves as the IV. The output
 * file is targetPath followed by name.
 */
public class CXAESUtil {

    public static boolean encryptFile(File source, String name, String targetPath, String key) {
        return run(Cipher.ENCRYPT_MODE, source, new File(targetPath + name), key);
    }

    public static boolean decryptFile(File source, String name, String targetPath, String key) {
        return run(Cipher.DECRYPT_MODE, source, new File(targetPath + name), key);
    }

    private static boolean run(int mode, File source, File target, String key) {
        try {
            // The key's UTF-8 bytes are both the AES key and the IV. CBC needs a 16-byte IV, so
            // only a key of exactly 16 UTF-8 bytes passes init; any other length throws and the
            // method returns false.
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keyBytes));
            // Leaving this try closes the CipherOutputStream, and that close writes the final
            // padded block. Without it the output would lack its last block.
            try (InputStream in = new FileInputStream(source);
                 OutputStream out = new CipherOutputStream(new FileOutputStream(target), cipher)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}

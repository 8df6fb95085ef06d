/*
 * AES-CBC helpers that Base64-encode ciphertext on encryption and decode it before decryption. The
 * key string's bytes are used as the AES key, so they must be 16, 24 or 32 bytes long. The static
 * encrypt methods and decrypt(data, key) use NoPadding with an IV of zero bytes, padding the
 * plaintext with zero bytes by hand; decrypt(data, key) strips trailing zero bytes to undo this.
 * The instance decrypt instead uses PKCS5Padding and the caller's IV, so it is not the inverse of
 * either encrypt method.
 */
package com.galsaza.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 是一种可逆加密算法，对用户的敏感信息加密处理 对原始数据进行AES加密后，在进行Base64编码转化；
 */

public class AesCBC {
    private static AesCBC instance;


    /**
     * Read only by main.
     */
    private static String sKey = "YOUR_AES_KEY_16B";

    private static String ivParameter = "";

    private AesCBC() {
    }

    public static AesCBC getInstance() {
        if (instance == null) {
            instance = new AesCBC();
        }
        return instance;
    }

    /**
     * 加密
     */
    public static String encrypt(String sSrc, String encodingFormat, String sKey, String ivParameter) throws Exception {

        // Pads with zero bytes to the next multiple of 16 and adds a whole block when the length
        // is already a multiple: 10 bytes become 16, and 16 become 32.
        byte[] textBytes = sSrc.getBytes();
        int textLength = textBytes.length;
        byte[] bytes = new byte[textLength+16 - (textLength % 16)] ;
        System.arraycopy(textBytes, 0, bytes, 0, textLength);
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        byte[] skByte = sKey.getBytes();
        SecretKeySpec secretKeySpec = new SecretKeySpec(skByte, "AES");

        byte[] rawIV = new byte[16];
        for (int i = 0; i < rawIV.length; i++) {
            rawIV[i] = 0;
        }
        IvParameterSpec iv = new IvParameterSpec(rawIV);

        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, iv);
        byte[] encrypted = cipher.doFinal(bytes);
        StringUtil.INSTANCE.byte2HexStr(encrypted);
        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }

    /**
     * 解密
     */
    public String decrypt(String sSrc, String encodingFormat, String sKey, String ivParameter) throws Exception {
        try {
            byte[] raw = sKey.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

            byte[] encrypted1 = Base64.decode(sSrc, Base64.DEFAULT);// 先用base64解密
            byte[] original = cipher.doFinal(encrypted1);
            return new String(original, encodingFormat);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static String decrypt(String data, String key) {
        try {
            byte[] decodeBytes = Base64.decode(data.getBytes(), Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(new byte[cipher.getBlockSize()]);
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
            byte[] bytes = cipher.doFinal(decodeBytes);
            int end = bytes.length;
            // Strips the zero bytes added by encrypt padding; a plaintext that really ends in zero
            // bytes loses them too.
            while (end > 0 && bytes[end - 1] == 0) {
                end--;
            }
            return new String(bytes, 0, end, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }


    public static String encrypt(String data, String key) {
        byte[] bytes = data.getBytes();
        // Rounds up to a multiple of 16 without adding a block when the length is already exact:
        // 10 gives 16, 16 gives 16, and 0 gives 0.
        int length = (bytes.length % 16 > 0 ? (bytes.length / 16) + 1 : (bytes.length / 16)) * 16;
        byte[] dst = new byte[length];
        for (int i = 0; i < bytes.length; i++) {
            dst[i] = bytes[i];
        }
        String s = new String(dst);
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(new byte[cipher.getBlockSize()]);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
            byte[] bytes1 = cipher.doFinal(s.getBytes());
            String base64String = Base64.encodeToString(bytes1, Base64.DEFAULT);
            // Base64.DEFAULT inserts line breaks, which are removed to give a single-line result.
            base64String = base64String.replaceAll("\n", "");
            return base64String;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Encrypts a demo string with the four-argument encrypt and prints the result and the elapsed
     * milliseconds.
     */
    public static void main(String[] args) throws Exception {
        String cKey = sKey;
        // 需要加密的字串
        String cSrc = "demo123456";
        System.out.println(cSrc);
        // 加密
        long lStart = System.currentTimeMillis();
        AesCBC.getInstance();
        String enString = AesCBC.encrypt(cSrc, "utf-8", cKey, ivParameter);
        System.out.println("加密后的字串是：" + enString);

        long lUseTime = System.currentTimeMillis() - lStart;
        System.out.println("加密耗时：" + lUseTime + "毫秒");
        lStart = System.currentTimeMillis();
    }


}

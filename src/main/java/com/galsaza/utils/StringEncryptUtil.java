/*
 * Masks a password with a rolling 16-bit key and encodes the result as letters, two per input
 * character; null or empty input gives an empty string.
 */
package com.galsaza.utils;

public class StringEncryptUtil {
    public static final short Key = 7680;
    private static final int MAX_LEN = 256;

    private static final int C1 = 52845;
    private static final int C2 = 22719;

    public static String enPassword(String password, char passwordKey) {
        char[] passwordChar = new char[3];
        if (password != null && password.length() > 0) {
            char[] plain = password.toCharArray();
            for (int i = 0; i < password.length(); i++) {
                // Each character is XORed with the high byte of the current key.
                plain[i] = (char) (password.charAt(i) ^ (passwordKey >> 8));
                // The rolling key advances from the masked character
                passwordKey = (char) ((char) ((plain[i] + passwordKey) * C1) + C2);
            }
            StringBuffer passbuff = new StringBuffer();
            passbuff.reverse();
            for (int x = 0; x < plain.length; x++) {
                char input = plain[x];
                // Each masked value becomes its quotient and remainder by 26, offset from 'A'; a
                // value of 30 gives 'B' then 'E'.
                passwordChar[0] = (char) (input / 26 + 65);
                passwordChar[1] = (char) (input % 26 + 65);
                passwordChar[2] = 0;
                passbuff.append(passwordChar, 0, 2);
            }
            return passbuff.toString();
        }
        return "";
    }
}

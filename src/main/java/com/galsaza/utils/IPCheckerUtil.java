/*
 * Validates dotted IPv4 text and port-number text and reports every failure as false instead of
 * throwing. isValidIP splits on dots, rejects multi-digit parts that start with zero, then checks
 * each part through Min255, which calls hasNoneDigit before parsing. isValidPort screens the first
 * character and the length, then parses the whole text.
 */
package com.galsaza.utils;

public class IPCheckerUtil {


    static final int MINLEN = 1;
    static final int MAXLEN = 3;

    /**
     * Returns true as soon as one character is not a digit, so an empty array yields false.
     */
    private static boolean hasNoneDigit(char cs[]) {
        boolean bRet = false;
        for (char c : cs) {
            bRet = !Character.isDigit(c);
            if (bRet) {
                break;
            }
        }
        return bRet;
    }

    private static boolean Min255(String s) {

        int len = s.length();

        // Parts longer than three characters fail here, e.g. "1234"; "256" passes this gate and
        // the digit check but fails the final comparison with 255.
        if (len > MAXLEN || len < MINLEN) {
            return false;
        }

        if (hasNoneDigit(s.toCharArray())) {
            return false;
        }
        int num = -1;
        try {
            num = Integer.parseInt(s);
        } catch (Exception e) {
            return false;
        }

        return num <= 255;
    }

    public static boolean isValidIP(String IP) {


        String[] ipArray = IP.split("\\.");

        int len = ipArray.length;

        // Exactly four parts are required, so "1.2.3" and "1.2.3.4.5" are rejected.
        if (len != 4) {
            return false;
        }

        for (int i = 0; i < len; i++) {
            String s = ipArray[i];
            if (i != 0) {
                if (s.startsWith(("0")) && s.length() != 1) {
                    return false;
                }
            }
        }

        for (String s : ipArray) {
            if (!Min255(s)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isValidPort(String strPort) {
        try {
            char cs[] = strPort.toCharArray();

            // A leading zero is allowed only for "0" itself, so "080" fails; an empty string
            // throws here and the catch returns false.
            if (cs[0] == '0') {
                if (!(cs.length==1)) {
                    return false;
                }
            } else {
                if (!Character.isDigit(cs[0])) {
                    return false;
                }
                // At most ten digits keeps the value inside long range, so parseLong can compare
                // values such as "99999" with 65535 without overflowing.
                if(cs.length>10)
                {
                    return false;
                }
            }

            // throws on values that are not a number
            return Long.parseLong(strPort) <= 65535;

        } catch (Exception e) {
            return false;
        }

    }
}

/*
 * Static checks for form input. IP, port and proxy IP are passed on to IPCheckerUtil. The name,
 * alias and password checks delete each allowed character class with regex replacements and accept
 * the text only when nothing is left. The helpers at the end test single characters against
 * similar classes.
 */
package com.galsaza.utils;

import android.text.TextUtils;

public class InputerChecker {
    public InputerChecker() {

    }

    public static boolean isValidIP(String ip) {
        return IPCheckerUtil.isValidIP(ip);
    }

    public static boolean isValidPort(String port) {
        return IPCheckerUtil.isValidPort(port);
    }

    public static boolean isValidSearchKey(String strSearchKey) {
        // Whitespace-only keys are rejected, but the 1 to 79 length limit counts the untrimmed
        // text, spaces included.
        if (strSearchKey.trim().length() == 0) return false;
        int len = strSearchKey.length();
        return len > 0 && len < 80;
    }

    public static boolean isValidUsername(String username) {
        return isValidAlias(username);
    }

    public static boolean isValidDoubanUserName(String username) {
        int len = username.length();
        if (len > 0 && len < 30) {
            // && binds tighter than ||, so this reads as a-z or A-Z: the name must start with an
            // ASCII letter.
            if (username.charAt(0) >= 'a' && username.charAt(0) <= 'z'
                    || username.charAt(0) >= 'A'
                    && username.charAt(0) <= 'Z') {
                // Deletes CJK ideographs in U+4E00 to U+9FA5, digits, hyphen, underscore and ASCII
                // letters. For example "ab_1" leaves "" and passes, while "ab.1" leaves "." and
                // fails.
                String s = username.replaceAll("[\u4E00-\u9FA5]", "")
                        .replaceAll("[0-9]", "").replaceAll("[-_]", "")
                        .replaceAll("[a-zA-Z]", "");
                return s.length() == 0;
            }
        }
        return false;
    }

    public static boolean isValidUserPwd(String strUserPwd) {

        int len = strUserPwd.length();
        // An empty password counts as valid; any other password must be at most five characters
        // long.
        if (len == 0)
            return true;

        return len <= 5;
    }


    public static boolean isValidProxyIP(String strProxyIP) {
        return isValidIP(strProxyIP);
    }

    public static boolean isSpecialText(String text) {
        // Null or empty text is never special; otherwise any one of : ; / \ % ` makes it special.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return text.contains(":") || text.contains(";") || text.contains("/")
                || text.contains("\\") || text.contains("%") || text.contains("`");
    }

    public static boolean isValidAlias(String alias) {
        // Trimming first means surrounding spaces don't count toward the 1 to 29 limit, while
        // inner spaces are allowed by the last replacement.
        alias = alias.trim();
        int len = alias.length();
        if (len > 0 && len < 30) {
            String s = alias.replaceAll("[\u4E00-\u9FA5]", "")
                    .replaceAll("[0-9]", "").replaceAll("[-_]", "")
                    .replaceAll("[a-zA-Z]", "").replaceAll(" ", "");
            return s.length() == 0;
        } else return false;
    }

    public static boolean isValidAliasForMedioX(String alias) {
        alias = alias.trim();
        int len = alias.length();
        if (len > 0 && len < 30) {
            // Works like isValidAlias but also deletes the punctuation in the later character
            // classes, so a name like "DJ (live)!" passes.
            String s = alias.replaceAll("[\u4E00-\u9FA5]", "")
                    .replaceAll("[0-9]", "").replaceAll("[-_]", "")
                    .replaceAll("[a-zA-Z]", "").replaceAll(" ", "")
                    .replaceAll("[‘!\"#¤/()=?@￡$?{}+-<>|,.;:~_*€]+", "")
                    .replaceAll("[~!@#$%^&*()_+|]+", "")
                    .replaceAll("[`=\']+", "").replaceAll("[\\[\\]\\\\]+", "")
                    .replaceAll(" ", "");
            return s.length() == 0;
        } else return false;
    }

    public static boolean isVliadRouterPwd(String routerPwd) {
        // Null, any space, or a length outside 8 to 32 fails; what remains must consist only of
        // digits, hyphen, underscore and ASCII letters.
        if (routerPwd == null || routerPwd.contains(" ")) {
            return false;
        }
        if (routerPwd.length() < 8 || routerPwd.length() > 32) {
            return false;
        }
        String s = routerPwd.replaceAll("[0-9]", "").replaceAll("[-_]", "").replaceAll("[a-zA-Z]", "");
        return s.length() <= 0;
    }

    public static boolean isDigit(char cTmp) {
        // Character.isDigit also accepts non-ASCII digits, unlike the ASCII-only letter test
        // below.
        return Character.isDigit(cTmp);
    }

    public static boolean isAaZz(char cTmp) {
        if (cTmp <= 'z' && cTmp >= 'a')
            return true;
        if (cTmp <= 'Z' && cTmp >= 'A')
            return true;
        return false;
    }

    public static boolean isSpererator(char cTmp) {
        if (cTmp == '-' || cTmp == '_')
            return true;
        return false;
    }


}

package com.galsaza.view.pagesmsccontent.newiheartradio.utils;

public class EncryptUtils {
    private static final int MAX_LEN = 256;

    public static final short Key = 7680;
    private static final int C1 = 0xCE6D;
    private static final int C2 = 0x58BF;

    public static String enPassword(String src, char key) {

        if (src != null && src.length() > 0) {

            char[] str = src.toCharArray();

            for (int i = 0; i < src.length(); i++) {
                str[i] = (char) (src.charAt(i) ^ (key >> 8));
                key = (char) (((str[i] + key) * C1) + C2);

            }

            char[] bufBase = new char[3];
            StringBuffer sb = new StringBuffer();

            sb.reverse();
            char ctemp;

            // each encrypted char becomes two letters in 'A'..'Z'
            for (int i = 0; i < str.length; i++) {
                ctemp = str[i];
                bufBase[0] = (char) ((ctemp / 26) + 'A');
                bufBase[1] = (char) ((ctemp % 26) + 'A');
                bufBase[2] = '\u0000';
                sb.append(bufBase, 0, 2);
            }

            return sb.toString();
        } else {
            return "";
        }
    }

    public static String sampleEncrypt(String strSource, int key01) {
        byte[] buf = new byte[MAX_LEN];
        byte bufBase[] = new byte[3];

        byte ciphertext[] = new byte[strSource.getBytes().length];

        int frontKey = key01;
        int C1 = 52845;
        int C2 = 22719;
        int len = strSource.getBytes().length;

        for (int i = 0; i < len; i++) {
            ciphertext[i] = (byte) (strSource.getBytes()[i] ^ (frontKey >> 8));
            frontKey = ((ciphertext[i] + frontKey) * C1) + C2;
        }

        buf[0] = 0;

        // output starts with MAX_LEN zero chars, then each byte as two letters plus a zero char
        StringBuffer sb = new StringBuffer();
        sb.append(new String(buf));
        int ctemp;
        for (int i = 0; i < ciphertext.length; i++) {
            ctemp = ciphertext[i] & 0xFF;
            bufBase[0] = (byte) ((ctemp / 26) + 'A');
            bufBase[1] = (byte) ((ctemp % 26) + 'A');
            bufBase[2] = '\u0000';
            sb.append(new String(bufBase));
        }
        return sb.toString();

    }

    public static void main(String[] args) {
        String uname = "";
        String encodeUname = sampleEncrypt(uname, Key);
        System.out.println("result: " + encodeUname);

        String pwd = "";
        String encodePwd = enPassword(pwd, (char) Key);
        System.out.println("result: " + encodePwd);

        return;
    }
}

/*
 * Mixed helpers: a persisted per-install app id, random values, string checks, hex and Unicode
 * formatting, chunked logging, main-thread toasts and several ciphers. Cipher names, algorithms
 * and the IV come from string resources, so every crypto method needs a usable Context. encrypt
 * and decrypt are a pair: encrypt zero-pads to 16 bytes and Base64-encodes, decrypt reverses that
 * and strips the NUL padding; uuidEncrypt and uuidDecrypt wrap them with a key cut from a UUID.
 * keyStoreEncrypt and keyStoreDecrypt are another pair, linked by a JSON record of ciphertext, IV
 * and key alias. Failures are caught and turned into "", null or the input itself, differing per
 * method.
 */
package com.zentalia.lpmdpkit.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.zentalia.lpmdpkit.R;
import com.zentalia.lpmdpkit.bean.EncryptionContent;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class LPMSUtil {
    /**
     * Cached copy of the persisted id; once set, getAppId stops reading preferences.
     */
    public static String appId;

    public static String getAppId(Context context){
        if(TextUtils.isEmpty(appId)){
            // Order is static cache, then the stored preference, then a fresh 16-character
            // uppercase hex id that is written back so later launches reuse it.
            if(TextUtils.isEmpty(appId = (SharedPreferencesUtils.getParam(context != null ? context.getSharedPreferences("LPMSDPKit_Data", Context.MODE_PRIVATE) : null , "LPMSDPKit_App_Id_By_Local")))){
                appId = randomHexString(16);
                SharedPreferencesUtils.setParam(context != null ? context.getSharedPreferences("LPMSDPKit_Data", Context.MODE_PRIVATE) : null , "LPMSDPKit_App_Id_By_Local" , appId);
            }
        }
        return appId;
    }

    public static String getAppName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .loadLabel(packageManager).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static int randomInt( int max) {
        // Returns a value in [0, max); max of zero or below yields 0.
        if(max > 0) {
            Random random = new Random();
            int number = random.nextInt(max); // get the random number in the range
            return number;
        }
        return 0;
    }

    public static String randomHexString(int len) {
        try {
            // Initialize the result string
            StringBuffer result = new StringBuffer();

            // Each pass adds one hex digit 0-f, so len 16 gives 16 characters and len 0 gives "".
            for (int i = 0; i < len; i++) {
                // Append a random value between 0-15
                result.append(Integer.toHexString(new Random().nextInt(16)));
            }

            // Convert it to the upper case
            result = new StringBuffer(result.toString().toUpperCase());
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 检测String是否包含子串,大小写不敏感
     *
     * @param  str     母串
     * @param  container     子串
     * @return 是否包含
     */
    public static boolean containIgnoreCase(String str, String container) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(container)) {
            return false;
        }
        // Both sides are lowercased first, so "Hello" contains "ELL" is true; an empty string on
        // either side gives false.
        return str.toLowerCase().contains(container.toLowerCase());
    }

    /**
     * 检测String是否全是数字
     *
     * @param  str     母串
     * @return 是否全是数字
     */
    public static boolean isNumber(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // matches needs the whole string to be ASCII digits: "123" is true, "-1" and "1.5" are
        // false; the empty case was rejected above.
        String reg = "[0-9]*";
        // 指定模式
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * Decrypts hex AES content with the MD5 of the app package name as key.
     */
    public static String infoDecrypt(String hexContent , Context context) {
        // The key is the bytes of the MD5 hex string of the package name, 32 characters giving 32
        // bytes; the transformation comes from a resource and no IV is passed.
        String loginData = new String(EncryptUtils.decryptHexStringAES(hexContent ,EncryptUtils.encryptMD5ToString(AppUtils.getAppPackageName()).getBytes(), context.getString(R.string.lpms_ecb_transformation), null));
        return loginData;
    }

    public static String getMD5(String val) {
        StringBuilder sb = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(val.getBytes());
            sb = new StringBuilder();
            byte[] m = md5.digest();
            for (byte mb : m) {
                // Masking makes the byte unsigned; values below 16 get a leading zero, so 0x0a
                // becomes "0a" and the result is always 32 lowercase hex characters.
                int n = mb & 0xff;
                int l = n;
                if (l < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(l));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure yields "", including a null input.
            return "";
        }
        return sb.toString();
    }

    public static String formatLoginData(String loginData) {
        try {
            // Removes every CR and LF; a null input throws inside the try and null is returned.
            loginData = loginData.replace("\r", "");
            loginData = loginData.replace("\n", "");
            return loginData;
        } catch (Exception e) {
            e.printStackTrace();
            return loginData;
        }
    }

    public static String decrypt(String content, String key , Context context) {
        try {
            SecretKeySpec skeyspec = new SecretKeySpec(key.getBytes(), context.getString(R.string.lpms_algorithm));
            Cipher cipher = Cipher.getInstance(context.getString(R.string.lpms_cbc_transformation));
            IvParameterSpec iv = getIvParameterSpec(context);
            cipher.init(Cipher.DECRYPT_MODE, skeyspec, iv);
            byte[] encrypted1 = Base64.decode(content, Base64.DEFAULT);
            // Reverses encrypt with the same key bytes and resource IV.
            byte[] original = cipher.doFinal(encrypted1);
            String originalString = new String(original, "UTF-8");
            // Removes the zero bytes encrypt appended as padding, which would otherwise end up as
            // NUL characters in the text.
            return originalString.replace("\0", "");
        } catch (Exception e) {
            // Any failure, including a wrong key or bad Base64, returns null.
            return null;
        }
    }

    public static String bytesToHex(byte[] bytes) {
        char[] tem_arr = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            int bt = bytes[i];
            // Shifts a signed byte into 0-255: -1 becomes 255, split into 15 and 15, giving "ff".
            if (bt < 0) {
                bt += 256;
            }
            int bt1 = bt / 16;
            int bt2 = bt % 16;
            sb.append("" + tem_arr[bt1] + tem_arr[bt2]);
        }
        return sb.toString();
    }

    public static String encodingToBlowfishHex(String password, String content , Context context) {
        try {
            Cipher ecipher = Cipher.getInstance(context.getString(R.string.lpms_blowfish_ecb_transformation));
            int blockSize = ecipher.getBlockSize();
            byte[] dataBytes = content.getBytes();
            int plaintextLength = dataBytes.length;
            // Zero-pads to a multiple of the cipher block size: with a block size of 8, 13 bytes
            // become 16; an exact multiple is left as is.
            if (plaintextLength % blockSize != 0) {
                plaintextLength = plaintextLength + (blockSize - (plaintextLength % blockSize));
            }
            byte[] plaintext = new byte[plaintextLength];
            System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);
            SecretKeySpec keyspec = new SecretKeySpec(password.getBytes(), context.getString(R.string.lpms_blowfish_algorithm));
            ecipher.init(Cipher.ENCRYPT_MODE, keyspec);
            byte encrypted[] = ecipher.doFinal(plaintext);
            return bytesToHex(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after a failure, so an empty string means encryption did not happen.
        return "";
    }

    public static String encrypt(String content, String key , Context context) {
        try {
            byte[] dataBytes = content.getBytes();
            int plaintextLength = dataBytes.length;
            // Zero-pads to a multiple of 16 bytes: 20 bytes become 32, 16 stay 16 and 0 stay 0.
            if (plaintextLength % 16 != 0) {
                plaintextLength = plaintextLength + (16 - (plaintextLength % 16));
            }
            byte[] plaintext = new byte[plaintextLength];
            System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);
            Cipher cipher = Cipher.getInstance(context.getString(R.string.lpms_cbc_transformation));
            SecretKeySpec skeyspec = new SecretKeySpec(key.getBytes(), context.getString(R.string.lpms_algorithm));
            IvParameterSpec iv = getIvParameterSpec(context);
            cipher.init(Cipher.ENCRYPT_MODE, skeyspec, iv);
            byte[] encrypted = cipher.doFinal(plaintext);
            // Newlines that Base64.DEFAULT inserts are removed so the result is a single line.
            String str= Base64.encodeToString(encrypted, Base64.DEFAULT).replaceAll("\n" ,"");
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String uuidEncrypt(String uuid, String value , Context context) {
        // The first 16 characters of the UUID form the key; a short or null UUID or an empty value
        // returns the value unchanged, which a caller cannot tell apart from ciphertext.
        if (uuid != null && uuid.length() >= 16 && !TextUtils.isEmpty(value)) {
            String uuidkey = uuid.substring(0, 16);
            return encrypt(value, uuidkey, context);
        } else {
            return value;
        }
    }

    public static String uuidDecrypt(String uuid, String value , Context context) {
        if (uuid != null && uuid.length() >= 16 && !TextUtils.isEmpty(value)) {
            String uuidkey = uuid.substring(0, 16);
            return decrypt(value, uuidkey, context);
        } else {
            return value;
        }
    }

    public static IvParameterSpec getIvParameterSpec(Context context) {
        String str = context.getString(R.string.lpms_ivparameterspec);
        if (str != null) {
            // Each resource character is parsed as one decimal digit and becomes one byte, so the
            // IV length equals the string length and a non-digit character throws
            // NumberFormatException.
            byte[] bt = new byte[str.length()];
            char[] chars = str.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                bt[i] = Byte.parseByte(String.valueOf(chars[i]));
            }
            return new IvParameterSpec(bt);
        }
        return null;
    }

    public static String stringToUnicode(String string) {
        if(TextUtils.isEmpty(string)){
            return string;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < string.length(); i++) {
            char c = string.charAt(i);
            String temp = Integer.toHexString(c);
            // Pad to the four hex digits of a \\u escape
            while (temp.length() < 4) {
                temp = "0" + temp;
            }
            sb.append("\\u").append(temp);
        }
        return sb.toString();
    }


    public static void printLongLog(String TAG, String msg){
        // Runs on the shared print thread, so chunks from separate calls can interleave and appear
        // after this method returns.
        ThreadPoolUtil.getPrintThread().execute(new Runnable() {
            @Override
            public void run() {
                //每次打印的最大长度
                final int MAX = 2001 - TAG.length(); //add tag length will not over 2001. if over, the log will not print
                String tempMsg = msg;
                //长度小于等于限制直接打印
                if (tempMsg.length() > MAX) {
                    //循环截取打印
                    while (tempMsg.length() > MAX) {
                        String logContent = tempMsg.substring(0, MAX);
                        tempMsg = tempMsg.substring(MAX);
                        Log.d(TAG, logContent);
                    }
                    //剩余部分小于等于限制直接打印
                    Log.d(TAG, tempMsg);
                } else {
                    Log.d(TAG, tempMsg);
                }
            }
        });
    }

    public static void showLongToast(final Context context, final String resId) {
        if (context != null && !TextUtils.isEmpty(resId)) {
            // Posting to the main looper lets these toast helpers be called from any thread; the
            // string is shown as the toast text.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    Toast.makeText(context, resId , Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    public static void showToast(final Context context, final String resId) {
        if (context != null && !TextUtils.isEmpty(resId)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    Toast.makeText(context, resId , Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static String keyStoreEncrypt(Context context, String value){
        String encryptedJson = "";
        try {
            Cipher cipher = Cipher.getInstance(context.getString(R.string.lpms_gcm_transformation));
            KeyGenerator keyGenerator = KeyGenerator.getInstance(context.getString(R.string.lpms_algorithm), context.getString(R.string.lpms_android_key_store));
            // A fresh random alias per call creates a new key store key for every value, and the
            // alias is saved in the JSON so decryption can find it.
            String alias = UUID.randomUUID().toString();
            keyGenerator.init(
                    new KeyGenParameterSpec.Builder(alias,
                            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes("GCM")
                            .setEncryptionPaddings(
                                    "NoPadding")
                            .build());
            SecretKey key = keyGenerator.generateKey();
            cipher.init(Cipher.ENCRYPT_MODE , key);
            byte  [] encryption = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            // The IV is generated by the cipher during init and must be stored beside the
            // ciphertext.
            byte [] IV = cipher.getIV();
            EncryptionContent encryptionContent = new EncryptionContent(encryption ,IV, alias);
            encryptedJson = GsonCore.toJson(encryptionContent);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the plain value is returned instead of JSON; keyStoreDecrypt passes such
            // input back unchanged.
            encryptedJson = value;
        }
        return encryptedJson;
    }

    public static String getRandom(){
        // Math.random gives [0, 1), so the int lies in 1-65535 and prints as one to four lowercase
        // hex digits without padding: 0.5 gives 32768, "8000".
        return Integer.toHexString((int) (Math.random() * 65535.0 + 1.0));
    }

    public static String keyStoreDecrypt(Context context,String encryptedJson){
        String value = "";
        EncryptionContent encryptionContent = GsonCore.fromJson(encryptedJson, EncryptionContent.class);
        try {
            KeyStore keyStore = KeyStore.getInstance(context.getString(R.string.lpms_android_key_store));
            keyStore.load(null);
            Cipher cipher = Cipher.getInstance(context.getString(R.string.lpms_gcm_transformation));
            // The 128-bit tag length matches the one used when encrypting, and the IV comes from
            // the stored record.
            final GCMParameterSpec spec = new GCMParameterSpec(128,encryptionContent.getIv());

            KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry) keyStore.getEntry(encryptionContent.getAlias(), null);
            SecretKey  secretKey =secretKeyEntry.getSecretKey();
            cipher.init(Cipher.DECRYPT_MODE , secretKey , spec);
            value = new String(cipher.doFinal(encryptionContent.getEncryption()) ,StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            // When parsing gave no record or no ciphertext, the input is treated as plain text
            // from the encrypt fallback and returned; a real record that fails to decrypt yields
            // "".
            if(encryptionContent == null || encryptionContent.getEncryption() == null){
                value= encryptedJson;
            }else {
                value = "";
            }
        }
        return value;
    }

}

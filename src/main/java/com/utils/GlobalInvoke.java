/*
 * Static helpers for an Android app: set operations on int arrays, min, max and index lookup on
 * double arrays, text and binary file writing, reading and copying, a bit-complement byte encoding
 * decoded as GB2312, key=value lookup in a settings file, date parsing and formatting, network
 * checks, dp-to-pixel conversion, timestamped logging to external storage, and bitmap padding and
 * URL image loading. The methods are independent except that getValueFromParamFile reads through
 * readFileContent, the encode and decode methods share reverseByte, and the no-argument network
 * checks read the static g_NetWorkContext. The file, parsing and image-loading methods catch their
 * exceptions, print the stack trace and return a default such as null, -1 or an empty string
 * instead of throwing.
 */
package com.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.Toast;

import com.views.view.images.FastBlur;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Suppresses deprecation warnings for APIs used below, such as NetworkInfo and the
 * BitmapDrawable(Bitmap) constructor.
 */
@SuppressWarnings("deprecation")
public class GlobalInvoke {

    /**
     * Context used by the no-argument network checks and for their toast; until some caller
     * assigns it, both of those checks return false.
     */
    public static Context g_NetWorkContext = null;

    /**
     * Reads the JVM's user.dir system property; no Android Context is involved.
     */
    public static String getAppPath() {
        return System.getProperty("user.dir");
    }

    /**
     * Returns the values of A plus those values of B not found in A, sorted ascending. B is
     * checked only against A, so repeats inside B are all added: A={5,1}, B={1,3,3} gives
     * {1,3,3,5}. A null or empty A returns B as given, unsorted and possibly null; when A has
     * elements, B must not be null.
     */
    public static int[] mergeArray(int[] A, int[] B) {
        if (A == null || A.length == 0)
            return B;

        // A raw Vector boxes each int; the values are unboxed again with the Integer cast when
        // copied out.
        Vector t_array = new Vector();

        for (int i = 0; i < B.length; i++) {
            boolean t_exist = false;
            for (int j = 0; j < A.length; j++) {
                if (B[i] == A[j]) {
                    t_exist = true;
                    break;
                }
            }
            if (t_exist == false) {
                t_array.add(B[i]);
            }
        }

        // When every value of B is already in A, A itself is returned, unsorted and not copied.
        if (t_array.size() == 0) {
            return A;
        }

        int t_size = t_array.size();

        int[] t_a_B = new int[t_size];

        for (int i = 0; i < t_array.size(); i++) {
            t_a_B[i] = (Integer) t_array.get(i);
        }

        int t_all_index[] = new int[A.length + t_array.size()];

        System.arraycopy(A, 0, t_all_index, 0, A.length);
        System
                .arraycopy(t_a_B, 0, t_all_index, A.length, t_a_B.length);

        Arrays.sort(t_all_index);

        return t_all_index;

    }

    /**
     * Returns null for null or empty A and A itself for empty B or when B shares no values with A.
     * Otherwise the result is the values of A that are not in B, sorted.
     */
    public static int[] removeSubArray(int[] A, int[] B) {

        if (A == null || A.length == 0)
            return null;

        if (B == null || B.length == 0) {
            return A;
        }

        // Each value of A is kept unless it appears anywhere in B; this is a nested scan costing
        // A.length × B.length comparisons, and repeats in A are kept.
        Vector t_array = new Vector();

        for (int i = 0; i < A.length; i++) {
            boolean t_exist = false;
            for (int j = 0; j < B.length; j++) {
                if (A[i] == B[j]) {
                    t_exist = true;
                    break;
                }
            }
            if (t_exist == false) {
                t_array.add(A[i]);
            }
        }

        if (t_array.size() == A.length) {
            return A;
        }

        int t_size = t_array.size();

        int[] t_a_B = new int[t_size];

        for (int i = 0; i < t_array.size(); i++) {
            t_a_B[i] = (Integer) t_array.get(i);
        }

        int t_all_index[] = new int[t_array.size()];

        System
                .arraycopy(t_a_B, 0, t_all_index, 0, t_a_B.length);

        // If every value of A is removed, the result is an empty array, not null: A={2}, B={2}
        // gives length 0, and A={4,2,7}, B={2} gives {4,7}.
        Arrays.sort(t_all_index);

        return t_all_index;

    }

    /**
     * The SystemRoot environment variable exists on Windows; where it is not set, getenv returns
     * null.
     */
    public static String getSystemRoot() {
        return System.getenv("SystemRoot");
    }

    /**
     * Sorts both arrays in place, so the caller's arrays are reordered, then matches each child
     * value to a parent index at or after the previous match using flag. Parent {3,1,2}, child
     * {2,3} sorts to {1,2,3} and {2,3} and returns {1,2}. Values must compare equal exactly as
     * doubles. A child value that finds no parent index, such as a second 2 against a single 2,
     * prints it and returns null.
     */
    public static int[] getIndicesFromArray(double[] parentArray,
                                            double[] childArray) {
        if (parentArray == null || childArray == null)
            return null;

        int flag = 0;
        Arrays.sort(parentArray);
        Arrays.sort(childArray);
        int[] indexArray = new int[childArray.length];

        for (int i = 0; i < indexArray.length; i++) {
            boolean found = false;
            for (int j = flag; j < parentArray.length; j++) {
                if (childArray[i] == parentArray[j]) {
                    indexArray[i] = j;
                    flag = j + 1;
                    found = true;
                    break;
                }
            }

            if (!found) {
                System.out.println("fRaman[i]=" + childArray[i] + ", i="
                        + i);
                return null;
            }
        }

        return indexArray;
    }

    /**
     * f must hold at least one element, or f[0] throws. Because comparisons with NaN are false, a
     * NaN never replaces the result, but a NaN in f[0] stays.
     */
    public static double getMaxValue(double[] f) {
        double result = f[0];
        for (int i = 1; i < f.length; i++) {
            if (f[i] > result) {
                result = f[i];
            }
        }
        return result;
    }

    /**
     * Same precondition and NaN behaviour as getMaxValue, with the comparison reversed.
     */
    public static double getMinValue(double[] f) {
        double result = f[0];
        for (int i = 1; i < f.length; i++) {
            if (f[i] < result) {
                result = f[i];
            }
        }
        return result;
    }

    /**
     * Every line, including the last, gets "\r\n" appended, whatever line endings the file used.
     * Null is returned only when the file cannot be opened; a read error part way through returns
     * the text read so far.
     */
    public static String readFileContent(String fName) {
        BufferedReader reader;
        try {
            reader = new BufferedReader(new FileReader(fName));
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return null;
        }

        String str = "";
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                str += line + "\r\n";
            }

            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * An existing file is deleted, then after a 400 ms pause it is created again, and after
     * another 400 ms the message is written in the platform default charset. Each call therefore
     * blocks for at least 400 ms, or 800 ms when the file existed. Any exception, including an
     * interrupt during sleep, is printed and swallowed.
     */
    public static void writeDataToFile(String fName, String message) {
        try {
            File f = null;
            f = new File(fName);
            if (f.exists()) {
                f.delete();
                Thread.sleep(400);
            }
            f.createNewFile(); // 创建目标文件
            Thread.sleep(400);
            BufferedWriter output = new BufferedWriter(new FileWriter(f));
            output.write(message);
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean checkFileExist(String strFileFullPath) {
        try {
            File f = new File(strFileFullPath);
            if (f.exists()) {
                return (true);
            } else {
                return (false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (true);
    }

    /**
     * Returns the source size in bytes taken before the transfer, or -1. The destination directory
     * and an empty destination file are created before the source is checked, so a missing source
     * still leaves them behind. An existing destination is truncated by FileOutputStream and then
     * overwritten.
     */
    public static long copyFile(String strSource, String strDes,
                                String newFileName) {
        long t_FileSize = -1;
        File fSource = new File(strSource);
        File fDesPathName = new File(strDes);
        File fDes = new File(fDesPathName, newFileName);

        if (!fDesPathName.exists()) {
            fDesPathName.mkdirs();
        }

        if (!fDes.exists()) {
            try {
                fDes.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();
                System.out.println("Error, fDes.createNewFile");
                return -1;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Runs after the destination steps above, so this check returns -1 only after those
        // directories and the file may already have been created.
        if (!fSource.exists() || !fDesPathName.exists()) {
            return -1;
        }

        if (newFileName == null) {
            System.out.println("newFileName is null");
            return -1;
        }

        try {
            FileChannel srcChannel = new FileInputStream(fSource).getChannel();
            FileChannel dstChannel = new FileOutputStream(new File(fDesPathName,
                    newFileName)).getChannel();
            t_FileSize = srcChannel.size();
            srcChannel.transferTo(0, srcChannel.size(), dstChannel);
            srcChannel.close();
            dstChannel.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            System.out.println("Error, copyFile FileNotFoundException");
            return -1;
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("Error, copyFile IOException");
            return -1;
        }

        return (t_FileSize);
    }

    /**
     * Formats the current local time as year-month-day hour:minute:second with English digits.
     */
    public static String getSysTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        return dateFormat.format(new Date());
    }

    /**
     * setTimeZone uses the device default zone, so the 14-digit yyyyMMddHHmmss result is local
     * time with no separators.
     */
    public static String getSysTime_UTC() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getDefault());
        return formatter.format(new Date());
    }

    /**
     * Replaces any existing content, because the stream is opened without append. The parent
     * directory must already exist, or both the create and the open fail and are only printed.
     */
    public static void dataWriteToBinaryFile(byte[] bytein, String fname) {
        File file = new File(fname);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(bytein);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opening in "rw" mode creates the file if it is absent, so appending to a new name writes the
     * content at offset 0.
     */
    public static void appendBinaryFile(String fileName, byte[] content) {
        try {
            // 打开一个随机访问文件流，按读写方式
            RandomAccessFile randomFile = new RandomAccessFile(fileName, "rw");
            // 文件长度，字节数
            long fileLength = randomFile.length();
            // 将写文件指针移到文件尾。
            randomFile.seek(fileLength);
            randomFile.write(content);
            randomFile.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Encodes with the platform default charset, then complements each byte, so 'A' (0x41) becomes
     * 0xBE. An empty string returns null.
     */
    public static byte[] asciiToEncryptedByte(String strIn) {
        byte[] btIn = strIn.getBytes();
        if (btIn.length == 0)
            return null;

        btIn = reverseByte(btIn);

        return btIn;
    }

    /**
     * Encodes with the charset named by ftype. An unsupported name is printed and leaves btIn
     * null, so null is returned, as it is for an empty string.
     */
    public static byte[] asciiToEncryptedByte(String strIn, String ftype) {
        byte[] btIn = null;
        try {
            btIn = strIn.getBytes(ftype);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (btIn == null || btIn.length == 0)
            return null;

        btIn = reverseByte(btIn);

        return btIn;
    }

    /**
     * Copies the input first so the caller's array is not complemented in place. Complementing
     * twice restores the bytes, so this reverses asciiToEncryptedByte when the text was encoded as
     * GB2312.
     */
    public static String encryptedByteToAscii(byte[] btIn) {
        byte[] btCon = new byte[btIn.length];
        for (int i = 0; i < btIn.length; i++) {
            btCon[i] = btIn[i];
        }

        btCon = reverseByte(btCon);

        String strcon = "";
        try {
            strcon = new String(btCon, "gb2312");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return strcon;
    }

    // Inverts every bit of each byte in place
    public static byte[] reverseByte(byte[] btIn) {
        for (int i = 0; i < btIn.length; i++) {
            int btTmp = 0;
            for (int j = 0; j < 8; j++) {
                // A 0 bit at position j adds 2^j, so btTmp is the 8-bit NOT of the byte: 0x0F has
                // bits 4–7 clear, giving 16+32+64+128 = 240 (0xF0).
                btTmp += (((btIn[i] >> j) & 0x01) == 0 ? 1 : 0) * (1 << j);
            }
            btIn[i] = (byte) btTmp;
        }

        return btIn;
    }

    /**
     * Reads as many bytes as File.length() reports, cast to int, in a single read call,
     * complements them with reverseByte and decodes as GB2312. Any exception is printed and
     * returns null.
     */
    public static String openEncryptedByteFile(String fnames) {
        File file = new File(fnames);
        String strCon = null;
        try {
            DataInputStream fstream = new DataInputStream(
                    new BufferedInputStream(new FileInputStream(fnames)));
            if (fstream.markSupported()) {
                fstream.mark((int) file.length());
            }

            int aesDataLen = (int) file.length();

            byte[] encData = new byte[aesDataLen];
            fstream.read(encData, 0, encData.length);
            fstream.reset();
            byte[] btCon = reverseByte(encData);
            strCon = new String(btCon, "gb2312");

            fstream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return strCon;
    }

    /**
     * Finds the first occurrence of the name anywhere in the text, not only at a line start, then
     * returns what lies between the next '=' and the next "\r\n". For "port=8080\r\n" and "port",
     * the '=' is at 4 and the line end at 9, giving "8080" untrimmed. A key that contains the
     * name, such as "portal", matches if it comes first.
     */
    public static String getValueFromParamFile(String strFindValueName,
                                               String strConfigParamFileFullPathName) {
        File fAppSetupPathFileName = new File(strConfigParamFileFullPathName);
        if (!fAppSetupPathFileName.exists()) {
            return null;
        }

        String str_File = GlobalInvoke
                .readFileContent(strConfigParamFileFullPathName);
        if (str_File == null || str_File.length() == 0) {
            return null;
        }

        int f_Index_Begin = str_File.indexOf(strFindValueName);
        if (f_Index_Begin == -1) {
            return null;
        }

        // Guarantees that a "\r\n" follows the name, so indexOf for the line end always finds one.
        str_File += "\r\n";

        int f_Index_Begin_Sub = str_File.indexOf("=", f_Index_Begin) + 1;
        int f_Index_End = str_File.indexOf("\r\n", f_Index_Begin);

        return str_File.substring(f_Index_Begin_Sub, f_Index_End);

    }

    /**
     * Parses yyyy-MM-dd as midnight in the default time zone. SimpleDateFormat.parse(String)
     * ignores trailing text after a valid date; a parse failure is printed and returns null.
     */
    public static java.sql.Date stringToSQLDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date d = null;
        java.sql.Date d2 = null;
        try {
            d = sdf.parse(date);
            d2 = new java.sql.Date(d.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return d2;
    }

    /**
     * The pattern comes from the caller and uses the default locale. An invalid pattern throws
     * IllegalArgumentException, which is not caught; a parse failure returns null.
     */
    public static java.sql.Date stringToSQLDateWithFormat(String date,
                                                          String str_date_format) {
        SimpleDateFormat sdf = new SimpleDateFormat(str_date_format);
        Date d = null;
        java.sql.Date d2 = null;
        try {
            d = sdf.parse(date);
            d2 = new java.sql.Date(d.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return d2;
    }

    /**
     * True only when a ConnectivityManager exists and it reports an active network that is
     * available. The Context passed in must not be null.
     */
    public static boolean JudgeNetworkIsAvailable(Context t_ct_NetWorkContext) {
        ConnectivityManager connectivityManager;
        connectivityManager = (ConnectivityManager) t_ct_NetWorkContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            NetworkInfo aNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (aNetworkInfo == null) {
                return false;
            }
            if (!aNetworkInfo.isAvailable()) {
                return false;
            }

            return true;
        }
    }

    /**
     * Shows a short toast when the network is unavailable. Toast needs a thread with a Looper,
     * normally the UI thread. A null g_NetWorkContext returns false without a toast.
     */
    public static boolean JudgeNetworkIsAvailable() {

        if (g_NetWorkContext == null)
            return false;

        if (JudgeNetworkIsAvailable(g_NetWorkContext) == false) {
            Toast.makeText(GlobalInvoke.g_NetWorkContext,
                    "提示\r\n网络错误 !", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Same check as the no-argument version without the toast, for callers that cannot show UI.
     */
    public static boolean JudgeNetworkIsAvailableOnService() {
        if (g_NetWorkContext == null)
            return false;

        if (JudgeNetworkIsAvailable(g_NetWorkContext) == false) {
            return false;
        }

        return true;
    }

    /**
     * Same yyyy-MM-dd parsing as stringToSQLDate, returning java.util.Date, or null on failure.
     */
    public static Date StrToDate(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date date = null;
        try {
            date = formatter.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel: 13 dp at
     * density 1.5 gives 19.5 + 0.5 = 20. Negative values truncate toward zero instead. A null
     * context returns 0.
     */
    public static int dip2px(Context context, float dpValue) {
        if (context == null)
            return 0;

        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Appends one line prefixed with a timestamp to seconds. The file name changes each minute, so
     * calls within the same minute share a file. Returns only the file name, not its path, or null
     * when external storage is not mounted or the write fails.
     */
    public static String saveLog2File(String strLog) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.ENGLISH);
        SimpleDateFormat formatterfilename = new SimpleDateFormat("yyyy-MM-dd-HH-mm", Locale.ENGLISH);
        String str_Log_time = formatter.format(new Date());
        StringBuffer sbLog = new StringBuffer();
        sbLog.append(str_Log_time + "   " + strLog + "\r\n");

        String filesName = "testlog_" + formatterfilename.format(new Date())
                + ".txt";
        String sdPath = null;
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            try {
                sdPath = Environment.getExternalStorageDirectory() + File.separator + "crash" + File.separator;
                File f = new File(sdPath);
                if (!f.exists()) {
                    // mkdir creates a single level, so crash/ must be made before crash/testlog/
                    // below.
                    f.mkdir();
                }

                String t_sdPath_log = Environment.getExternalStorageDirectory().toString()
                        + File.separator + "crash" + File.separator + "testlog" + File.separator;
                f = new File(t_sdPath_log);
                if (!f.exists()) {
                    f.mkdir();
                }

                t_sdPath_log = t_sdPath_log + filesName;
                f = new File(t_sdPath_log);
                if (!f.exists()) {
                    f.createNewFile();
                }

                FileOutputStream fos = new FileOutputStream(f, true);
                fos.write(sbLog.toString().getBytes());
                fos.close();
                return (filesName);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return (null);
    }

    /**
     * Pads imgBmp to a wider canvas by stretching its edge columns, after FastBlur.doBlur with
     * radius 100, into side bands and drawing the image unscaled between them. With w=300 and
     * actw=400, t_nhalf_w = (100/2.0 + 0.5) = 50, so the bands cover 0–50 and 350–400 and the
     * image starts at x=50. The output is capped at 500×500, and rows of the image below acth are
     * clipped.
     */
    public static Bitmap createNewBitamp(Bitmap imgBmp, int actw, int acth) {
        int h = imgBmp.getHeight();
        int w = imgBmp.getWidth();

        int pleft[] = new int[h];
        int pright[] = new int[h];

        // With width 1 and stride 1, each call reads one full column: x=0 and x=w-1.
        imgBmp.getPixels(pleft, 0, 1, 0, 0, 1, h);
        imgBmp.getPixels(pright, 0, 1, w - 1, 0, 1, h);

        // The cap is applied after the columns are read, so the arrays hold every row but only the
        // first 500 become column bitmaps.
        if (h > 500)
            h = 500;

        Bitmap Bitmap_bmpleft = Bitmap.createBitmap(pleft, 0, 1, 1, h,
                Bitmap.Config.ARGB_8888);
        Bitmap Bitmap_bmpright = Bitmap.createBitmap(pright, 0, 1, 1, h,
                Bitmap.Config.ARGB_8888);

        if (actw > 500)
            actw = 500;

        if (acth > 500)
            acth = 500;

        // Width of each blurred side band around the centred image
        int t_nhalf_w = (int) ((actw - w) / 2.0 + 0.5);

        Bitmap dstbmp = Bitmap.createBitmap(actw, acth,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dstbmp);
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);

        RectF rectCache_left = new RectF(0, 0, t_nhalf_w, acth);
        RectF rectCache_right = new RectF(actw - t_nhalf_w, 0, actw, acth);
        Bitmap_bmpleft = FastBlur.doBlur(Bitmap_bmpleft, 100, false);
        Bitmap_bmpright = FastBlur.doBlur(Bitmap_bmpright, 100, false);
        canvas.drawBitmap(Bitmap_bmpleft, null, rectCache_left, null);
        canvas.drawBitmap(Bitmap_bmpright, null, rectCache_right, null);

        canvas.drawBitmap(imgBmp, t_nhalf_w, 0, null);

        return dstbmp;

    }

    /**
     * Decodes in two passes over one stream: bounds only first, then pixels with a sample size
     * chosen from the larger side. This opens a network connection, so it must not run on the main
     * thread. Returns null on a bad URL, an I/O error or undecodable data.
     */
    public static Drawable loadImage(String url) {
        InputStream t_is = null;
        try {
            t_is = (InputStream) new URL(url).getContent();
            BufferedInputStream bis = new BufferedInputStream(t_is);
            // A mark limit of Integer.MAX_VALUE lets the buffer keep everything read during the
            // bounds pass, so reset() can return to the start of the image.
            bis.mark(Integer.MAX_VALUE);

            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(bis, null, opts);

            int inSampleSize = 1;
            // A 3000×1500 image has width ≥ 2048, so it gets sample size 4 and decodes to about
            // 750×375.
            if (opts.outWidth >= 4096 || opts.outHeight >= 4096)
                inSampleSize = 16;
            else if (opts.outWidth >= 2048 || opts.outHeight >= 2048)
                inSampleSize = 4;
            else if (opts.outWidth >= 1024 || opts.outHeight >= 1024)
                inSampleSize = 2;

            opts.inSampleSize = inSampleSize;
            opts.inJustDecodeBounds = false;

            bis.reset();

            Bitmap t_imgBmp = BitmapFactory.decodeStream(bis, null, opts);

            t_is.close();
            bis.close();

            if (t_imgBmp != null)
                return new BitmapDrawable(t_imgBmp);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (t_is != null) {
                try {
                    t_is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}

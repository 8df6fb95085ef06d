/*
 * Builds the log directory paths under the app's external files area, picks feedback recipient
 * addresses, and packs a file or directory tree into a zip archive. The path constants are
 * computed at class load, so ZentaliaApplication.me must already exist and getExternalFilesDir
 * must return a directory, or the class fails to initialise. makeZIP opens the output stream and
 * passes each top-level item to zipFileOrDirectory, which recurses into directories and builds
 * slash-separated entry names. I/O errors in both methods are printed and not rethrown, so makeZIP
 * returns normally even when the archive is incomplete.
 */
package com.galsaza.action.log;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.app.ZentaliaApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LogContextUtil {
	public static final String App_Title = SkinResourcesUtils.getString("app_title");
	/**
	 * The folder name is the skinned app title with "Log" appended, so a title of "X" gives an
	 * "XLog" folder.
	 */
	public static final String JamLogDir =  ZentaliaApplication.me.getExternalFilesDir(App_Title + "Log").getAbsolutePath();
	/**
	 * Ends with a separator so the subfolder names below can be appended directly, giving paths
	 * such as .../Logs/App.
	 */
	public static final String LogsBaseDir = JamLogDir + File.separator +"Logs"+ File.separator;
	public static final String LogsLocDir = LogsBaseDir+"App";
	public static final String LogsCrashDir = LogsBaseDir+"Crash";
	public static final String LogsFirmwareDir = LogsBaseDir+"Firmware";
	/**
	 * The archive sits next to the Logs folder, not inside it.
	 */
	public static final String ZipLogDir =  JamLogDir + File.separator + "log.zip";
	
	/**
	 * A null item or an unmatched type gets the general address; crash reports and the two
	 * network-failure types each get their own recipient. When item is non-null, its feedback_type
	 * must not be null.
	 */
	public static String getEmailAddress(LogInfoItem item) {
        if (item != null && item.feedback_type.equals(FeedbackType.app_crash))
            return "android_dev@vendor.example";
        else if (item != null && (item.feedback_type.equals(FeedbackType.direct_networkfail) || item.feedback_type.equals(FeedbackType.upnp_tcpfail)))
            return "android_team@vendor.example";
        else
            return "logs@vendor.example";

    }
	
	/**
	 * Returns one comma-separated recipient string; product must be non-null, and only the exact,
	 * case-sensitive "fan" selects the first list.
	 */
	public static String getHomewerksEmail(String product)
	{
		String strMailTo = "";
		if (product.equals("fan"))
		{
			strMailTo = "logs@vendor.example,supplier1@partner-one.example,contact1@customer.example";
		}
		else
		{
			strMailTo = "logs@vendor.example,supplier2@partner-two.example,contact1@customer.example,customerservice@customer.example,contact2@customer.example";
		}
		return strMailTo;
	}
	
	/**
	 * Display strings compared with equals in getEmailAddress; feedbackdebug matches no branch
	 * there, so it gets the general address.
	 */
	public static class FeedbackType {
		public static final String app_crash = "App Crash";
		public static final String direct_networkfail = "Direct NetworkFail";
		public static final String upnp_tcpfail = "Upnp TcpFail";
        public static final String feedbackdebug = "FeedbackDebug";
    }

	/**
	 * A file source becomes a single entry under its bare name. For a directory, its children go
	 * to the archive root without the directory's own name, so Logs/App/a.txt is stored as
	 * "App/a.txt". A missing source makes listFiles return null, which yields an empty archive.
	 */
	public static void makeZIP(String src, String dest) throws IOException {  
        File zipFile = null;  
        File srcFile = null;  
        ZipOutputStream zos = null;  
        FileOutputStream fos = null;  
        try {  
            zipFile = new File(dest);  
            srcFile = new File(src);  
            fos = new FileOutputStream(zipFile);  
            zos = new ZipOutputStream(fos);  
            if (srcFile.isFile()) {  
                zipFileOrDirectory(zos, srcFile, "");  
            } else {  
                File[] files = srcFile.listFiles();  
                int n = files == null ? 0 : files.length;  
                for (int i = 0; i < n; i++) {  
                    zipFileOrDirectory(zos, files[i], "");  
                }  
            }  
        } catch (IOException ex) {  
            ex.printStackTrace();  
        } finally {  
            // finish writes the zip's central directory; the inner finally still closes the file
            // stream even if flush, finish or close throws.
            if (zos != null) {  
                try {    
                	zos.flush();
                    zos.finish();  
                    zos.close();  
                } catch (IOException ex) {  
                    ex.printStackTrace();  
                } finally {  
                    try {  
                        fos.close();  
                    } catch (IOException ex) {  
                        ex.printStackTrace();  
                    }  
                }  
            }  
        }  
    }  
    
    /**
     * Each entry name is curPath plus the file name; a directory only extends the prefix with its
     * name and "/", so empty directories produce no entry.
     */
    private static void zipFileOrDirectory(ZipOutputStream zos, File file, String curPath) throws IOException {  
        FileInputStream fin = null;  
        try {  
            if (!file.isDirectory()) {  
                // Copies the file in 4096-byte chunks until read returns -1.
                byte data[] = new byte[4096];  
                int count;  
                fin = new FileInputStream(file);  
                zos.putNextEntry(new ZipEntry(curPath + file.getName()));  
                while ((count = fin.read(data)) != -1) {  
                    zos.write(data, 0, count);  
                }  
                zos.closeEntry();  
            } else {  
                File[] files = file.listFiles(); 
                if (files != null)
                {
                	for (int i = 0; i < files.length; i++) {              
                      zipFileOrDirectory(zos, files[i], curPath + file.getName() + "/");  
                  }  
                }
              
            }  
        } catch (IOException ex) {  
            // Caught here, so a failure on one file is printed and its siblings are still added by
            // the caller's loop.
            ex.printStackTrace();  
        } finally {  
            if (fin != null) {  
                try {  
                    fin.close();  
                } catch (IOException ex) {  
                    ex.printStackTrace();  
                }  
            }  
        }  
    }  
}

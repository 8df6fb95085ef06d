/*
 * Records an uncaught exception to a text file named by timestamp under the app's external files
 * directory, then passes it on. uncaughtException calls handleException, which fills infos with
 * the package version data and every field of Build. It then writes those lines, the stack trace
 * and each cause to the file. After that, control goes to the handler that was the default when
 * the singleton was built, and the process is killed. getInstance must run before this object
 * becomes the default handler, because init saves whichever handler is the default at that moment.
 */
package com.galsaza.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CrashExceptionHandler";

    /**
     * Created lazily without locking; the context from the first call is kept and later contexts
     * are ignored.
     */
    private static CrashExceptionHandler instance;

    // 系统默认的异常处理器
    private Thread.UncaughtExceptionHandler defaultHandler;

    private Context context;

    /**
     * Entries stay between crashes, and a repeated key overwrites its old value instead of adding
     * a second line.
     */
    private Map<String, String> infos = new HashMap<>();

    private CrashExceptionHandler(Context context) {
        init(context);
    }

    public static CrashExceptionHandler getInstance(Context context) {
        if (null == instance) {
            instance = new CrashExceptionHandler(context);
        }

        return instance;
    }

    private void init(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread t, Throwable ex) {
        // handleException returns true in every case, so when a saved handler exists the exception
        // is forwarded to it, then the process is killed and exits with status 10.
        if (handleException(ex, t) && null != defaultHandler) {
            defaultHandler.uncaughtException(t, ex);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
            return;
        }
        defaultHandler.uncaughtException(t, ex);
    }

    private boolean handleException(Throwable ex, Thread thread) {
        if (null == ex) {
            return true;
        } else {
            collectDeviceInfo(context);
            writeCrashInfoIntoFile(ex);

            return true;
        }
    }

    private void writeCrashInfoIntoFile(Throwable ex) {
        if (null == ex) return;
        StringBuilder sb = new StringBuilder();
        // Each collected entry becomes one "key=value" line ahead of the trace.
        infos.keySet().stream().forEach(key -> {
            sb.append(key + "=" + infos.get(key) + "\n");
        });

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // Each cause in the chain is also printed on its own after the full trace.
        while (null != cause) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String logResult = writer.toString();
        sb.append(logResult);

        FileOutputStream out = null;

        try {
            File logFile = this.createCrashFile(context);
            if (null == logFile)
                return;
            out = new FileOutputStream(logFile);
            // getBytes uses the platform default charset.
            out.write(sb.toString().getBytes());
        } catch (FileNotFoundException e) {
            Log.e(TAG, "save crash file error：" + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "save crash file error：" + e.getMessage());
        } finally {
            if (null != out) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.e(TAG, "close crash file stream error:" + e.getMessage());
                }
            }
        }
    }

    public File createCrashFile(Context context) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

        long timestamp = System.currentTimeMillis();
        String time = dateFormat.format(new Date());
        // The name joins the formatted local time with the raw millisecond count, taken from two
        // separate clock reads.
        String fileName = time + "-" + timestamp + ".txt";

        // Creates the log directory and its crash subfolder when they are missing; the file itself
        // is only created when the stream opens it.
        File file = new File(getLogDirName(context));
        if (!file.exists()) {
            file.mkdirs();
        }

        File crashDir = new File(file, "crash");
        if (!crashDir.exists()) {
            crashDir.mkdirs();
        }

        Log.d(TAG, "crash file path: " + crashDir);

        File crashFile = new File(crashDir.getAbsolutePath() + File.separator + fileName);

        return crashFile;
    }

    private void collectDeviceInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (null != pi) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                infos.put("versionName", versionName);
                infos.put("versionCode", versionCode);
                infos.put("packageName", context.getPackageName());
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "collect device info error");
        }

        // Reads Build's declared fields through reflection; one field that throws ends the loop,
        // and the entries gathered before it stay.
        Field[] fields = Build.class.getDeclaredFields();
        try {
            for (Field field : fields) {
                field.setAccessible(true);
                infos.put(field.getName(), field.get(null).toString());
            }
        } catch (Exception e) {
            Log.e(TAG, "收集crash信息时出错。");
        }
    }

    private static String getLogDirName(Context context) {
        // Uses the first entry of getExternalFilesDirs, and returns an empty string when the array
        // is null or empty.
        File[] files = context.getExternalFilesDirs(null);
        if (null != files && files.length > 0) {
            return files[0].getAbsolutePath();
        }

        return "";
    }
}

/*
 * Static helpers for the music library. A single shared loading dialog is shown and hidden on the
 * UI thread and can be auto-dismissed by a countdown timer. The token, user name, email and
 * explicit setting are read and written in one shared preferences file. Text is encrypted and
 * decrypted with zero padding to 16-byte blocks and Base64, and there are small utilities for
 * URLs, fonts, long log output and cache clearing. RetrofitServiceManager uses the token read here
 * for its Authorization header, so SaveTokenInfo2Local must run before that manager is built for
 * requests to carry a token.
 */
package com.zentalia.amazonmusic_library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.util.Base64;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zentalia.amazonmusic_library.R;
import com.zentalia.amazonmusic_library.bean.AMTokenBean;
import com.galsaza.view.pagesmsccontent.FragTabUtils;
import com.zentalia.view.DlgLoadingProgress;
import com.zentalia.amazonmusic_library.view.account.AMLogin;
import com.zentalia.linkplayamazonmusicsdk.utils.PrimeMusicCacheHelper;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ToolUtils {
    /**
     * The one dialog both showProgDlg overloads share; when it is null or not showing, the next
     * show builds a new one.
     */
    private static DlgLoadingProgress appdlg;
    /**
     * Started only by the timed overload; the plain hide cancels it so it cannot fire after a
     * manual dismiss.
     */
    private static CountDownTimer dlgCountDownTimer;

    /**
     * Shows or hides the shared dialog on the UI thread; showing while one is already up only
     * retitles it, and hiding when none is showing does nothing.
     */
    public static void showProgDlg(final Activity cxt, final boolean bShow, final String msg) {
        if (cxt == null) {
            return;
        }

        cxt.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (bShow) {
                        // Reusing the visible dialog keeps only one on screen when several callers
                        // show progress in turn.
                        if (appdlg != null && appdlg.isShowing()) {
                            appdlg.setDlgTitle(msg);
                        } else {
                            appdlg = new DlgLoadingProgress(cxt);
                            appdlg.setDlgTitle(msg);
                            appdlg.setCanceledOnTouchOutside(false);
                            appdlg.setCancelable(false);
                            appdlg.show();
                        }
                    } else {
                        if (appdlg != null && appdlg.isShowing()) {
                            if (dlgCountDownTimer != null) {
                                dlgCountDownTimer.cancel();
                            }
                            appdlg.dismiss();
                            // Clearing the reference makes the next show create a fresh dialog for
                            // whichever activity it is given.
                            appdlg = null;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the shared dialog and dismisses it after checkTime milliseconds unless it is hidden
     * first; calling again while it shows only updates the title and restarts the existing timer
     * with the duration it was created with, ignoring the new checkTime; a dialog opened by the
     * other overload gets a timeout only if a timer from an earlier timed call still exists.
     */
    public static void showProgDlg(final Activity cxt, long checkTime, final String msg) {
        if (cxt == null) {
            return;
        }

        cxt.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (appdlg != null && appdlg.isShowing()) {
                        if (dlgCountDownTimer != null) {
                            dlgCountDownTimer.cancel();
                            dlgCountDownTimer.start();
                        }

                        appdlg.setDlgTitle(msg);
                    } else {
                        appdlg = new DlgLoadingProgress(cxt);
                        appdlg.setDlgTitle(msg);
                        appdlg.setCanceledOnTouchOutside(false);
                        appdlg.setCancelable(false);
                        appdlg.show();

                        // Ticks once a second but acts only on finish; onFinish dismisses without
                        // clearing appdlg, and because isShowing is then false, the next show
                        // builds a new dialog.
                        dlgCountDownTimer = new CountDownTimer(checkTime, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {
                                if (appdlg != null) {
                                    appdlg.dismiss();
                                }
                            }
                        };
                        dlgCountDownTimer.start();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    public static String GetUrlByDesc(String strDesc) {
        if (strDesc != null) {
            if (strDesc.contains("#")) {
                return strDesc.substring(0, strDesc.indexOf("#"));
            }else{
                return strDesc;
            }
        }else {
            return "";
        }
    }

    /**
     * Replaces the fragment in container Constants.framid with a login fragment that is given its
     * own container id and the device id.
     */
    public static void gotoLogin(FragmentActivity fa) {
        AMLogin login = new AMLogin();
        login.setDevice_uuid(Constants.DEVICEUUID);
        //设置自己对应的framid
        login.setFramid(Constants.framid);
        FragTabUtils.replaceFrag(fa, Constants.framid, login, false);
    }

    /**
     * 存储 Token 信息到本地
     */
    public static void SaveTokenInfo2Local(Context context , AMTokenBean tokenBean) {
        // A null bean stores an empty string, which ReadTokenInfoFromLocal reads back as no token;
        // apply() writes to disk asynchronously, but later reads in the same process see the new
        // value at once.
        Log.d("AmazonToken","context="+context);
        AMTokenBean bean = tokenBean;
        if (context == null) {
            return;
        }
        // Every value in this class lives in the PRIME_MUSIC preferences file under the keys
        // TokenInfo, LoginName, LoginEmail and Explicit.
        SharedPreferences sharedPreferences = context.getSharedPreferences("PRIME_MUSIC", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = "";
        if(bean!=null){
            json = gson.toJson(bean);
        }
        editor.putString("TokenInfo",json);
        editor.apply();
    }
    /**
     * 存储用户名
     */
    public static void saveLoginUserName(Context context , String userName) {

        // A null context silently skips the write.
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("PRIME_MUSIC", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("LoginName",userName);
        editor.apply();
    }

    /**
     * Returns an empty string when context is null or no name was saved.
     */
    public static String getLoginUserName(Context context){
        if(context==null){
            return "";
        }
        String name="";
        SharedPreferences sp= context.getSharedPreferences("PRIME_MUSIC", Activity.MODE_PRIVATE);
        name = sp.getString("LoginName", "");
        return name;
    }

    /**
     * 存储用户邮箱
     */
    public static void saveLoginUserEmail(Context context , String userEmail) {

        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("PRIME_MUSIC", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("LoginEmail",userEmail);
        editor.apply();
    }

    /**
     * Returns an empty string when context is null or no email was saved.
     */
    public static String getLoginUserEmail(Context context){
        if(context==null){
            return "";
        }
        String name="";
        SharedPreferences sp= context.getSharedPreferences("PRIME_MUSIC", Activity.MODE_PRIVATE);
        name = sp.getString("LoginEmail", "");
        return name;
    }

    /**
     * 从本地读取token值
     */
    public static AMTokenBean ReadTokenInfoFromLocal(Context context ) {
        // Returns null when nothing is stored, when an empty value was stored, or when the JSON
        // fails to parse; context must not be null here.
        AMTokenBean bean = null;
        SharedPreferences sharedPreferences = context.getSharedPreferences("PRIME_MUSIC", Context.MODE_PRIVATE);
        String json = sharedPreferences.getString("TokenInfo", "");
        if (json.equals("")) {
            return null;
        }
        Gson gson = new Gson();
        try {
            bean = gson.fromJson(json, AMTokenBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * getExplicit returns 0 when this was never set; neither method accepts a null context.
     */
    public static void setLocalExplicit(Context context , int is) {
        SharedPreferences sp= context.getSharedPreferences("PRIME_MUSIC", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("Explicit", is);
        editor.apply();
    }

    public static int getExplicit(Context context) {
        SharedPreferences sp= context.getSharedPreferences("PRIME_MUSIC", Activity.MODE_PRIVATE);
        return sp.getInt("Explicit", 0);
    }

    /**
     * Zero-pads the bytes of data to a multiple of 16 and encrypts them with the cipher and key
     * algorithm named in string resources and the same fixed 16-byte IV that decrypt uses; it
     * returns one-line Base64, or null on any failure.
     */
    public static String encrypt(String data, String key, Context context) {
        try {
            // 计算补码长度
            int length = data.getBytes().length;
            // Padding example: 20 bytes leave remainder 4, so 12 zero bytes are added for 32; an
            // exact multiple such as 32 gets no padding, and empty input stays empty.
            int tem = length % 16;
            // 计算需要填充的长度
            if (tem != 0) {
                tem = 16 - tem;
            }
            length = length + tem;
            // 设置补码
            byte[] plaintext = new byte[length];
            // The new array is already zero-filled, so the bytes after the copy form the padding.
            System.arraycopy(data.getBytes(), 0, plaintext, 0, data.getBytes().length);
            Cipher cipher = Cipher.getInstance(context.getString(R.string.primemusic_transformation));
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), context.getString(R.string.primemusic_algorithm));
            //进行初始化
            cipher.init(Cipher.ENCRYPT_MODE,secretKey, new IvParameterSpec(new byte[16]));

            byte[] encrypted = cipher.doFinal(plaintext);
            String crypted=Base64.encodeToString(encrypted, Base64.DEFAULT);
            // Base64.DEFAULT breaks lines every 76 characters; removing the newlines gives one
            // line.
            crypted = crypted.replaceAll("\n", "");
            return crypted;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    // 解密
    public static String decrypt(String encryptStr, String publicKey, Context context) {
        // Reverses encrypt with the same key text, resources and IV; any failure, including bad
        // Base64, a wrong key or null input, returns null without logging.
        try {
            Key key = new SecretKeySpec(publicKey.getBytes(), context.getString(R.string.primemusic_algorithm));
            Cipher cipher = Cipher.getInstance(context.getString(R.string.primemusic_transformation));
            cipher.init(
                    Cipher.DECRYPT_MODE,
                    key,
                    new IvParameterSpec(new byte[16]));
            byte[] result = cipher.doFinal(Base64.decode(encryptStr.getBytes(),Base64.DEFAULT));
            String str = new String(result, "UTF-8");
            // Removing NUL characters strips the zero padding encrypt added, along with any NULs
            // that were in the original text.
            return str.replace(""+(char)0,"");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null when the font asset cannot be loaded.
     */
    public static Typeface getPrimeBuyFontTypeFace(Context context) {
        Typeface typeface = null;
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/amazon_buy.ttf");
        } catch (Exception e) {
        }
        return typeface;
    }

    /**
     * Splits output into chunks of 2001 minus the tag length; e.g. with tag "AM", a 5000-character
     * log is written as 1999, 1999 and 1002 characters.
     */
    public static void printLongLog(String tag, String log) {
        int p = 2001 - tag.length();
        while (log.length() > p) {
            String logSub = log.substring(0, p);
            Log.i(tag, logSub);
            log = log.substring(p);
        }
        Log.i(tag, log);
    }

    /**
     * Removes every cached item, using a new PrimeMusicCacheHelper on each call.
     */
    public static void ClearListCacheData(){
        PrimeMusicCacheHelper listCacheHelper = new PrimeMusicCacheHelper();
        listCacheHelper.removeAllCacheItem();
    }
}

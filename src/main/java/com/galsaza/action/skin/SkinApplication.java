/*
 * Holds the three bundled skin packages and the currently loaded skin. onCreate sets
 * BASE_FILE_PATH to the app's files directory, copies each skin APK from assets there, and records
 * the copy in SkinColorSessions. loadLastSkinPacks reads the saved skin type and loads the
 * matching APK through SkinPkgManager.loadSkinAsync. On success it saves the choice and stores the
 * Resources and package name through ZentaliaApplication.me.sa.
 */
package com.galsaza.action.skin;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import com.galsaza.app.ZentaliaApplication;

import java.io.File;

public class SkinApplication
{
    
    /**
     * Skin type ids saved in SkinColorSessions; getSkinPath maps each id to one of the APK names
     * below.
     */
    public static final int SKIN_BLACK = 0;
    public static final int SKIN_VIOLET = 1;
    public static final int SKIN_WHITE = 2;
    
    public static final String APK_BLACK_NAME = "skin_black.apk";
    public static final String APK_VIOLET_NAME = "skin_violet.apk";
    public static final String APK_WHITE_NAME = "skin_white.apk";

    private Resources mSkinResources = null;

    private String mSkinPackName = null;
    
    public static String FILE_SEPARTOR = File.separator;
    
    /**
     * Empty until onCreate runs; getSkinPath prefixes it, so a path built earlier is just the bare
     * APK name, e.g. "skin_black.apk".
     */
    public static String BASE_FILE_PATH = "";

    public static int g_SkinErrorNum = 0;
    
    /**
     * Message id posted to mHandler 3000 ms after a failed skin load.
     */
    private static final int MSG_SKIN_RELOAD = 0xc8;

    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs this object.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg)
        {
            switch ( msg.what )
            {
                case MSG_SKIN_RELOAD:
                    break;
                
            }
        }
        
    };

    public void onCreate()
    {
        // Must come before copyApk2SdCard and any getSkinPath call, because both build file paths
        // from BASE_FILE_PATH.
        BASE_FILE_PATH = ZentaliaApplication.me.getApplicationContext().getFilesDir().getAbsolutePath() + FILE_SEPARTOR;
        // 将apk从assets目录中复制到应用目录中
        copyApk2SdCard();
    }

    private void copyApk2SdCard()
    {
        // 将三个apk复制到手机目录中
        SkinPkgManager.copyApkFromAssets2SdCard(ZentaliaApplication.me.getApplicationContext(), APK_WHITE_NAME, BASE_FILE_PATH
                + APK_WHITE_NAME);
        // The three copies run one after another on the calling thread; copyApkFromAssets2SdCard
        // catches its own IO exceptions, so saveApkCopyStates(true) runs after all three whatever
        // their outcome.
        SkinPkgManager.copyApkFromAssets2SdCard(ZentaliaApplication.me.getApplicationContext(), APK_VIOLET_NAME, BASE_FILE_PATH
                + APK_VIOLET_NAME);
        SkinPkgManager.copyApkFromAssets2SdCard(ZentaliaApplication.me.getApplicationContext(), APK_BLACK_NAME, BASE_FILE_PATH
                + APK_BLACK_NAME);
        
        // 复制完成后保存包复制的状态
        SkinColorSessions.saveApkCopyStates(true);
    }

    /**
     * 加载上一次保存的皮肤包
     */
    public void loadLastSkinPacks(final SkinPkgManager.ILoadSkinCallBack callback)
    {
        int skinType = SkinColorSessions.getSkinType();
        // A stored value outside the three ids falls back to SKIN_VIOLET; getSkinType itself
        // returns SKIN_BLACK when nothing was saved, so the first launch loads the black skin.
        if ( skinType != SKIN_BLACK && skinType != SKIN_VIOLET && skinType != SKIN_WHITE )
        {
            skinType = SKIN_VIOLET;
        }
        String skinPath = SkinColorSessions.getSkinPath(skinType);

        // A final copy, so the anonymous callback can capture the chosen type.
        final int skinTypeNow = skinType;
        SkinPkgManager.loadSkinAsync(ZentaliaApplication.me.getApplicationContext(), skinPath, new SkinPkgManager.ILoadSkinCallBack() {

            @Override
            public void startLoadSkin()
            {
                if ( callback != null )
                {
                    callback.startLoadSkin();
                }
            }

            @Override
            public void loadSkinSuccess(String path, Resources skinResources, String skinPackname)
            {
                // Type, path and package name are saved only on success, so a failed load leaves
                // the previously saved values unchanged.
                SkinColorSessions.saveSkinType(skinTypeNow);
                SkinColorSessions.saveSkinResourcePath(path);
                SkinColorSessions.saveSkinPackName(skinPackname);

                // Stored on the instance held by ZentaliaApplication.me.sa, whose
                // getCurrentSkinResources and getCurrentSkinPackName then return them.
                ZentaliaApplication.me.sa.setCurrentSkinResources(skinResources);
                ZentaliaApplication.me.sa.setCurrentSkinPackName(skinPackname);
                if ( callback != null )
                {
                    callback.loadSkinSuccess(path, skinResources, skinPackname);
                }
            }

            @Override
            public void loadSkinFailure()
            {
                // The caller hears of the failure first; then MSG_SKIN_RELOAD is queued on
                // mHandler with a 3000 ms delay.
                if ( callback != null )
                {
                    callback.loadSkinFailure();
                }
                
                mHandler.sendEmptyMessageDelayed(MSG_SKIN_RELOAD, 3000);
            }
        });
    }
    
    
    public String getCurrentSkinPackName()
    {
        return mSkinPackName;
    }

    public Resources getCurrentSkinResources()
    {
        return mSkinResources;
    }

    public void setCurrentSkinPackName(String packname)
    {
        mSkinPackName = packname;
    }

    public void setCurrentSkinResources(Resources sources)
    {
        mSkinResources = sources;
    }
}

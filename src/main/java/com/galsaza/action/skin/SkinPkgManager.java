/*
 * Loads a skin from an APK file and copies bundled APKs out of assets. loadSkinAsync reads the
 * package name from the archive on a background thread and points a new AssetManager at the file
 * through reflection. It wraps that in a Resources sharing the app's display metrics and
 * configuration. The callback gets startLoadSkin before the work and loadSkinSuccess or
 * loadSkinFailure after it. copyApkFromAssets2SdCard streams one asset into a file path.
 */
package com.galsaza.action.skin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

public class SkinPkgManager 
{

  /* 加载皮肤*/
  public static void loadSkinAsync(final Context context, final String dexPath, final ILoadSkinCallBack callback) {
    // AsyncTask runs doInBackground off the main thread; onPreExecute runs on the thread calling
    // execute, and onPostExecute runs on the main thread.
    new AsyncTask<String, Void, Resources>() {
        
        // Set in doInBackground and read in onPostExecute, which AsyncTask runs after the
        // background step.
        private String mPkgName = null;
        
        // 开始加载皮肤，可以在这里显示一个dialog，告诉用户正在换肤
        @Override
        protected void onPreExecute() 
        {
          super.onPreExecute();
          if (callback != null)
          {
              callback.startLoadSkin();
          }
        }

        @Override
        protected Resources doInBackground(String... params) 
        {
          try {
            
            // Only a single path is handled; execute below always passes exactly dexPath.
            if (params.length == 1) 
            {
                PackageManager mPm = context.getPackageManager();
                PackageInfo mInfo = mPm.getPackageArchiveInfo(params[0], PackageManager.GET_ACTIVITIES);
                // getPackageArchiveInfo returns null for a file it cannot parse; the resulting
                // NullPointerException is caught below, so the load ends as a failure.
                mPkgName = mInfo.packageName;
                
              // 创建AssetManager
              AssetManager assetManager = AssetManager.class.newInstance();

              // 通过反射调用其addAssetPath方法，该方法是public的
              Method addAssetPath = assetManager.getClass().getMethod("addAssetPath", String.class);
              // Adds the APK as an asset source, so the new Resources resolves identifiers from
              // the skin package.
              addAssetPath.invoke(assetManager, params[0]);
              
              // 根据得到的AssetManager配置Resources
              Resources superRes = context.getResources();
              // Reusing the app's display metrics and configuration makes skin lookups pick the
              // same density and locale qualifiers as the app.
              Resources resources = new Resources(assetManager, superRes.getDisplayMetrics(), superRes.getConfiguration());
              
              return resources;
            }
          } catch (Exception e) {
          }
          
          // Any exception or wrong parameter count yields null, which onPostExecute reports as
          // loadSkinFailure.
          return null;
        }

        @Override
        protected void onPostExecute(Resources result) {
          super.onPostExecute(result);
          if (callback != null)
          {
              if (result != null)
              {
                  // dexPath is passed back as the path, so loadSkinSuccess sees the same string
                  // the caller gave.
                  callback.loadSkinSuccess(dexPath, result, mPkgName);
              }
              else
              {
                  callback.loadSkinFailure();
              }
          }
        }
        
      }.execute(dexPath);
    
    }
    
    /** 将复制APK的步骤提取出来，便于回调设置状态*/
  public static void copyApkFromAssets2SdCard(Context context, String APK_NAME, String SKIN_PATH) 
  {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = context.getAssets().open(APK_NAME);
            File file = new File(SKIN_PATH);
            // createNewFile leaves an existing file in place, and FileOutputStream then truncates
            // it, so an existing copy is overwritten.
            file.createNewFile();
            fos = new FileOutputStream(file);
            byte[] temp = new byte[1024];
            int i = 0;
            // Copies in 1024-byte chunks until read returns -1; a 2500-byte asset, for example, is
            // written as 1024, 1024 and 452 bytes.
            while ((i = is.read(temp)) > 0)
            {
              fos.write(temp, 0, i);
            }
            
            fos.close();
            is.close();
        } 
        catch (FileNotFoundException e) 
        {
            e.printStackTrace();
        } 
        catch (IOException e) 
        {
            e.printStackTrace();
        }
        finally
        {
            // The finally block closes the streams on every path, including when an exception
            // skipped the closes above.
            try { if (fos != null) fos.close(); } catch (IOException e) { e.printStackTrace(); }
            try { if (is != null) is.close(); } catch (IOException e) { e.printStackTrace(); }
        }
  }

  
  /**
   * loadSkinAsync calls startLoadSkin first, then exactly one of loadSkinSuccess or
   * loadSkinFailure.
   */
  public interface ILoadSkinCallBack {
    /**
     * 开始装载皮肤
     */
    public void startLoadSkin();
    public void loadSkinSuccess(String path, Resources skinResources, String packageName);
    public void loadSkinFailure();
  }
}

/*
 * Builds the path of an "images" folder under the app's cache directory, without creating the
 * folder.
 */
package com.views.view.images.downloader;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * Where downloaded images are kept.
 */
public class FileUtils {

    public static String getCacheDir() {
        return Utils.getApp().getCacheDir().getAbsolutePath() + File.separator + "images";
    }
}

/*
 * Replaces one of Typeface's static default fonts with a font loaded from the app's assets, by
 * writing the static field through reflection. setDefaultFont loads the asset and hands it to
 * replaceFont. If loading fails it returns quietly and the field is left unchanged.
 */
package com.galsaza.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * <pre>
 *     desc  : 字体全局替换，只针对raw/assets中的字体文件，非系统字体
 * </pre>
 */
public class FontsOverride {

    public static void setDefaultFont(Context cxt, String staticTypefaceFieldName, String fontAssetName) {
        Typeface regular = null;
        try {
            regular = Typeface.createFromAsset(cxt.getAssets(), fontAssetName);
        } catch (Exception e) {
            return;
        }
        replaceFont(staticTypefaceFieldName, regular);
    }

    /**
     * 通过反射替换android.graphics.Typeface中的字体变量
     *
     * @param staticTypefaceFieldName {@link #setDefaultFont(Context, String, String)}
     * @param newTypeFace
     */
    protected static void replaceFont(String staticTypefaceFieldName, final Typeface newTypeFace) {
        try {
            // getDeclaredField only finds fields declared on Typeface itself. An unknown name just
            // prints a stack trace and changes nothing.
            Field StaticField = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            StaticField.setAccessible(true);
            StaticField.set(null, newTypeFace);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}

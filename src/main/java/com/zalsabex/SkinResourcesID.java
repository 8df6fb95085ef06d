/*
 * Resolves resource names to ids, and ids back to names, against the current skin Resources and
 * the application's package name. getSkinResources prefers the application's language context and
 * falls back to LPMSConfig.sResources, so lookups follow whichever is active at call time. Each
 * typed getter passes a fixed type string to getResId. getResId returns ERROR_ID when the package
 * name is empty or the lookup throws, and 0 when getIdentifier finds no match.
 */
package com.zalsabex;

import android.content.res.Resources;
import android.text.TextUtils;

import com.zentalia.app.LPMSConfig;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;

/**
 *
 * skin resource manager
 *
 */
public class SkinResourcesID {
    /**
     * This is kept apart from 0, which getIdentifier returns for an unknown name, so callers can
     * tell a failed lookup from a missing resource.
     */
    public static final int ERROR_ID = Integer.MIN_VALUE;

    public static Resources getSkinResources() {
        if (ZentaliaApplication.me.mAppLanguageContext != null) {
            return ZentaliaApplication.me.mAppLanguageContext.getResources();
        }
        return LPMSConfig.sResources;
    }

    public static String getSkinPackname() {
        return  ZentaliaApplication.me.getPackageName();
    }

    public interface SKIN_RESOURCES_TYPE
    {
        String STRING = "string";
        String LAYOUT = "layout";
        String ANIMATOR = "animator";
        String COLOR = "color";
        String DIMENS = "dimen";
        String DRAWABLE = "drawable";
        /**
         * Integer arrays and string arrays share the "array" type, so both getters search the same
         * names.
         */
        String INTERGER_ARRAY = "array";
        String ANIMATION = "anim";
        String STYLE = "style";
        String STRING_ARRAY = "array";
        String FONT = "font";
        String MENU = "menu";
        String XML = "xml";
        String MIPMAP = "mipmap";
    }

    public static int getColorId(String resName) {
        return getResId(resName, SKIN_RESOURCES_TYPE.COLOR);
    }

    public static int getFontId(String font_name) {
        return getResId(font_name, SKIN_RESOURCES_TYPE.FONT);
    }

    public static int getStringId(String resName) {
        return getResId(resName, SKIN_RESOURCES_TYPE.STRING);
    }

    public static int getDrawableId(String resName) {
        int drawId = getResId(resName, SKIN_RESOURCES_TYPE.DRAWABLE);

        // Only a 0 result falls back to the global image; ERROR_ID is returned unchanged.
        if (drawId == 0)
            drawId = R.drawable.global_images;

        return drawId;
    }

    /**
     * Despite its parameter name, it takes an id and returns getResName's result.
     */
    public static String getDrawableName(int resName) {

        return getResName(resName);
    }

    public static int getAnimId(String resName) {
        return getResId(resName, SKIN_RESOURCES_TYPE.ANIMATION);
    }

    public static int getDimensId(final String resName) {
        return getResId(resName, SKIN_RESOURCES_TYPE.DIMENS);
    }

    public static int getIntegerArrayId(String resName) {
        return getResId(resName, SKIN_RESOURCES_TYPE.INTERGER_ARRAY);
    }

    public static int getStringArrayId(String resName) {
        return getResId(resName, SKIN_RESOURCES_TYPE.STRING_ARRAY);
    }

    public static int getStyleId(String resName) {
        return getResId(resName, SKIN_RESOURCES_TYPE.STYLE);
    }

    public static int getAnimatorId(String resName) {
        return getResId(resName, SKIN_RESOURCES_TYPE.ANIMATOR);
    }

    public static int getMenuId(String resName) {
        return getResId(resName, SKIN_RESOURCES_TYPE.MENU);
    }

    public static int getXmlId(String resName) {
        return getResId(resName, SKIN_RESOURCES_TYPE.XML);
    }

    public static int getMipmapId(String mipmapName) {
        return getResId(mipmapName, SKIN_RESOURCES_TYPE.MIPMAP);
    }

    public static int getResId(String resName, String resType) {
        try {
            Resources resource = getSkinResources();
            final String packageName = getSkinPackname();
            if (TextUtils.isEmpty(packageName)) {
                return ERROR_ID;
            }
            return resource.getIdentifier(resName, resType, packageName);
        } catch (Exception e) {
            return ERROR_ID;
        }
    }

    public static String getResName(int resID) {
        try {
            Resources resource = getSkinResources();
            final String packageName = getSkinPackname();
            if (TextUtils.isEmpty(packageName)) {
                return "";
            }
            // Returns the full name in package:type/entry form; an unknown id throws
            // Resources.NotFoundException, which is caught and gives "".
            return resource.getResourceName(resID);
        } catch (Exception e) {
            return "";
        }
    }


}

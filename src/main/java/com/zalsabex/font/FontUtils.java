/*
 * Singleton that returns a Typeface for a font resource, given either a resource id or a key that
 * SkinResourcesID turns into an id.
 */
package com.zalsabex.font;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.zalsabex.SkinResourcesID;
import com.galsaza.app.ZentaliaApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class FontUtils {


    private static FontUtils instance;

    private List<FontInfoItem> fontList = new ArrayList<>();
    private ReentrantLock lock = new ReentrantLock();


    private FontUtils() {
    }

    /**
     * 返回实例
     */
    public static FontUtils getInstance() {
        if (instance == null) {
            synchronized (FontUtils.class) {
                if (instance == null) {
                    instance = new FontUtils();
                }
            }
        }
        return instance;
    }


    public Typeface getResFontTypeface(int fontID)
    {
        // Integer.MIN_VALUE means "no font" and gives the default typeface in style 0, the normal
        // style. Any other id is loaded through ResourcesCompat with the application context.
        if(fontID == Integer.MIN_VALUE)
        {
            return Typeface.defaultFromStyle(0);
        }
        else
        {
            return ResourcesCompat.getFont(ZentaliaApplication.me.getApplicationContext(), fontID);

        }
    }

    public Typeface getResFontTypeface(String fontIDKey)
    {
        // The key is turned into an id first, then the int overload's rules apply, including the
        // MIN_VALUE fallback.
        int fontID = SkinResourcesID.getFontId(fontIDKey);
        return getResFontTypeface(fontID);
    }
}

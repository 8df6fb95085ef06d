/*
 * Sets text on TextView and Button widgets and applies fonts loaded from the application's assets.
 * The mode-based setText overloads set the text and then call optionCustomStyle, which picks one
 * of three cached TextStyleInstance objects by mode and applies its typeface and pixel size.
 * optionCustomStyle returns first while needStyleSetting returns false, so only the text changes.
 * The setTextCustomSytle and setFontSytle methods load a typeface by asset path on each call, and
 * setBlendFont spans a fixed bold italic asset font over chosen substrings. Each asset or string
 * lookup failure is swallowed, and the widget is left as it was.
 */
package com.zalsabex;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.app.ZentaliaApplication;
import com.galsaza.utils.StringUtils;

/**
 *
 * font tool
 *
 */
public class FontUtil {
    /**
     * These are the mode values for optionCustomStyle; MODE_NONE and any other value match no
     * branch, so no style is applied.
     */
    public final static int MODE_NONE = -1;
    public final static int MODE_NORMAL = 0;
    public final static int MODE_CUSTOM_ONE = 1;
    public final static int MODE_CUSTOM_TWO = 2;

    public static void optionCustomStyle(TextView tv, int mode) {
        if (!needStyleSetting())
            return;

        if (tv == null)
            return;

        // This stays null for an unknown mode, and also when the create method gives null, which
        // ends the method below.
        TextStyleInstance instanceReal = null;
        if (mode == MODE_NORMAL) {
            // createStyleNormal returns the cached instance or null, so a cache that is still
            // unset stays null after this assignment.
            if (CUSTOM_STYLE_NORMAL == null)
                CUSTOM_STYLE_NORMAL = createStyleNormal();
            instanceReal = CUSTOM_STYLE_NORMAL;
        } else if (mode == MODE_CUSTOM_ONE) {
            if (CUSTOM_STYLE_ONE == null)
                CUSTOM_STYLE_ONE = createStyleOne();

            instanceReal = CUSTOM_STYLE_ONE;
        } else if (mode == MODE_CUSTOM_TWO) {
            if (CUSTOM_STYLE_TWO == null)
                CUSTOM_STYLE_TWO = createStyleTwo();

            instanceReal = CUSTOM_STYLE_TWO;
        }

        if (instanceReal == null)
            return;

        if (instanceReal.typeFace != null)
            tv.setTypeface(instanceReal.typeFace);

        // textSize is in pixels; the default -1, or 0, means the view keeps its current size.
        if (instanceReal.textSize > 0)
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, instanceReal.textSize);
    }

    /**
     * Returns false, which makes optionCustomStyle return before any style is applied.
     */
    static boolean needStyleSetting() {
        return false;
    }

    static TextStyleInstance CUSTOM_STYLE_NORMAL = null;
    static TextStyleInstance CUSTOM_STYLE_ONE = null;
    static TextStyleInstance CUSTOM_STYLE_TWO = null;

    /**
     * Holds an optional typeface and a pixel text size; a null typeface or a size that is not
     * positive means that property is left unchanged.
     */
    static class TextStyleInstance {
        public Typeface typeFace = null;
        public float textSize = -1;

        public TextStyleInstance(Typeface typeFace, float textSize) {
            this.typeFace = typeFace;
            this.textSize = textSize;
        }

        public TextStyleInstance() {
            this.typeFace = null;
            this.textSize = -1;
        }
    }

    public static void setText(TextView tv, CharSequence str, int mode) {
        if (tv == null)
            return;

        tv.setText(str);

        optionCustomStyle(tv, mode);
    }

    public static void setText(TextView tv, int strId, int mode) {
        // Ids of zero or below are rejected before the lookup; a lookup that throws leaves str
        // null, and the view is untouched.
        if (tv == null || strId <= 0)
            return;

        String str = null;
        try {
            str =
                ZentaliaApplication.me.getResources()
                    .getString(strId);
        } catch (Exception e) {
        }
        if (str == null)
            return;

        tv.setText(str);

        optionCustomStyle(tv, mode);
    }


    /**
     * Follows the same steps as the TextView overload above.
     */
    public static void setText(Button tv, CharSequence str, int mode) {
        if (tv == null)
            return;

        tv.setText(str);

        optionCustomStyle(tv, mode);
    }

    public static void setText(Button tv, int strId, int mode) {
        if (tv == null || strId <= 0)
            return;

        String str = null;
        try {
            str =
                ZentaliaApplication.me.getResources()
                    .getString(strId);
        } catch (Exception e) {
        }
        if (str == null)
            return;

        tv.setText(str);

        optionCustomStyle(tv, mode);
    }

    public static void setTextCustomSytle(Button btn, String tv, String font_name) {
        // A null button or empty text returns before anything is set; an empty font name returns
        // after the text is set, so the old typeface stays.
        if (btn == null || StringUtils.isEmpty(tv))
            return;

        btn.setText(tv);

        if (StringUtils.isEmpty(font_name))
            return;
        Typeface typeface = null;

        try {
            // The asset is read on every call with no caching; a missing file throws, the
            // exception is swallowed, and the typeface stays as it was.
            typeface = Typeface.createFromAsset(ZentaliaApplication.me.getAssets(), font_name);
        } catch (Exception e) {

        }

        if (typeface == null)
            return;

        btn.setTypeface(typeface);
    }

    public static void setTextCustomSytle(TextView tv, String str, String font_name) {
        if (tv == null || StringUtils.isEmpty(str))
            return;

        tv.setText(str);

        if (StringUtils.isEmpty(font_name))
            return;
        Typeface typeface = null;

        try {
            typeface = Typeface.createFromAsset(ZentaliaApplication.me.getAssets(), font_name);
        } catch (Exception e) {

        }

        if (typeface == null)
            return;

        tv.setTypeface(typeface);
    }

    /**
     * Changes only the typeface; the text is left as it is, and an empty name or a failed load
     * does nothing.
     */
    public static void setFontSytle(TextView tv, String font_name) {
        if (StringUtils.isEmpty(font_name))
            return;

        Typeface typeface = null;

        try {
            typeface = Typeface.createFromAsset(ZentaliaApplication.me.getAssets(), font_name);
        } catch (Exception e) {

        }

        if (typeface == null)
            return;

        tv.setTypeface(typeface);

    }

    /**
     * Only the first occurrence of each bold string is styled, because indexOf finds the first
     * match. For example, text "Total: 5 of 5" with boldText "5" gets a span from 7 to 8 only.
     * Strings that are not in the text are skipped, and no span is added when the font fails to
     * load.
     */
    public static void setBlendFont(final TextView textView, final String text, final String... boldText) {
        SpannableString spannableString =
            new SpannableString(text);

        for (String str : boldText) {
            if (text.contains(str)) {
                int stringPosition = text.indexOf(str);

                // getPureBoldFontTypeFace is called twice for each match here, so the asset font
                // can be loaded twice for each bold string.
                if (getPureBoldFontTypeFace() != null) {
                    spannableString.setSpan(new CustomTypefaceSpan("default", getPureBoldFontTypeFace()),
                        stringPosition, (stringPosition + str.length()), 0);
                }
            }
        }
        textView.setText(spannableString);
    }

    /**
     * Loads the fixed bold italic font from assets on every call and returns null when it can't be
     * read.
     */
    private static Typeface getPureBoldFontTypeFace() {
        Typeface typeface = null;

        try {
            typeface = Typeface.createFromAsset(ZentaliaApplication.me.getAssets(), "fonts/Quatro_BoldItalic.otf");
        } catch (Exception e) {

        }

        return typeface;
    }

    /**
     * Returns the cached instance if it is set and null otherwise; it constructs nothing.
     */
    public static TextStyleInstance createStyleNormal() {
        return (CUSTOM_STYLE_NORMAL != null) ? CUSTOM_STYLE_NORMAL : null;
    }

    public static TextStyleInstance createStyleOne() {
        return (CUSTOM_STYLE_ONE != null) ? CUSTOM_STYLE_ONE : null;
    }

    public static TextStyleInstance createStyleTwo() {
        return (CUSTOM_STYLE_TWO != null) ? CUSTOM_STYLE_TWO : null;
    }

}

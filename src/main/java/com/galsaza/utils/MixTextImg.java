/*
 * Builds HTML snippets that embed a drawable as an img tag whose src is the drawable's integer
 * resource id. It also supplies Html.ImageGetter factories that parse that id back to load the
 * image. The desc methods splice the tag into a localized string from SkinResourcesUtils via
 * String.format. The result can be rendered with Html.fromHtml and one of the getters, which
 * differ only in tinting and bounds. Two helpers turn a color int into #RRGGBB or #AARRGGBB text.
 */
package com.galsaza.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;

import config.GlobalUIConfig;

public class MixTextImg {

    public static String descStringIOTPasswordHint() {
        // The spaces around the tag keep the image apart from adjacent text.
        return " <img src='" + (R.drawable.light_adjustment_silock_001) + "'/> ";
    }
    public static String descString(){

        String imgPath = " <img src='" + (R.drawable.sourcemanage_favourite_002_an) + "'/> ";
        // The tag is inserted where the looked-up string puts its format specifier.
        return String.format(SkinResourcesUtils.getString("favorite_1_When_browse_the_songs_you_could_tap___to_add_the_song_to_My_Favorite"), imgPath);
    }


    public static String descStringTip3(){
        String imgPath = " <img src='" + (R.drawable.sourcemanage_favourite_003_an) + "'/> ";
        return String.format(SkinResourcesUtils.getString("favorite_2_In_Now_Play_screen_you_could_tap___to_add_the_song_to_My_Favorite"),imgPath);
    }
    public static String descNoPlayListsTip2(){
        String imgPath = "<img src='" + (R.drawable.sourcemanage_mymusic_009_an) + "'/> ";
        return String.format(SkinResourcesUtils.getString("mymusic_Please_press___Edit___then___on_top_to_create_your_personal_playlist"),imgPath);
    }

    public static String descNoAlarmTip1(){
        String imgPath = " <img src='" + (R.drawable.sourcemanage_mymusic_009_an) + "'/> ";
        return String.format(SkinResourcesUtils.getString("alarm_Please_tap_the___button_to_add_one"),imgPath);
    }

    public static String descNoPlaylist(){
        // Uses the same key as descNoPlayListsTip2, but with no space after the tag.
        String imgPath="<img src='" + (R.drawable.sourcemanage_mymusic_009_an) + "'/>";
        String msg=String.format(SkinResourcesUtils.getString("mymusic_Please_press___Edit___then___on_top_to_create_your_personal_playlist"),imgPath);
        return msg;
    }



    public static String descNoPlaylistFromAddToPlaylist(){
        String imgPath="<img src='" + (R.drawable.sourcemanage_mymusic_009_an) + "'/>";
        String msg=String.format(SkinResourcesUtils.getString("content_Please_press___on_top_to_create_your_personal_playlist"),imgPath);
        return msg;
    }

    public static String descMyPlaylistNoSons(){

        String imgPath="<img src='" + (R.drawable.sourcemanage_favourite_002_an) + "'/>";
        String msg=String.format(SkinResourcesUtils.getString("mymusic_Please_tap_the___button_to_add_a_song_to_the_playlist_when_you_browse_the_music"),imgPath);
        return msg;
    }
    public static String RGBA2TxtRGB(int color)
    {
        // %x prints the int as unsigned hex without leading zeros, so only colors whose top hex
        // digit is nonzero give nine characters, e.g. 0xFF112233 gives "#ff112233".
        String sColor= String.format("#%x",color);
        if(StringUtils.isEmpty(sColor))
        {
            return "";
        }
        else {
            if(sColor.length()==9)
            {
                // substring(3) drops the '#' and the two alpha digits, so "#ff112233" becomes
                // "#112233".
                sColor="#"+sColor.substring(3);
                return sColor;
            }
            else
            {
                // Shorter strings come back unchanged, e.g. 0x00112233 gives "#112233".
                return sColor;
            }
        }
    }

    public static String RGB2RGBATxt(int color,String strXAlpha)
    {
        String sColor= String.format("#%x",color);
        if(StringUtils.isEmpty(sColor))
        {
            return "";
        }
        else
        {
            // For 0xFF112233 with "80" the result is "#80112233"; for 0x112233 the length-7 branch
            // below gives the same text.
            if(sColor.length()==9)
            {
                sColor="#"+strXAlpha+sColor.substring(3);
                return sColor;
            }
            else if(sColor.length()==7)
            {
                sColor="#"+strXAlpha+sColor.substring(1);
                return sColor;
            }
            // Other lengths, such as "#ff" for 0xff, come back without the alpha.
            return sColor;
        }

    }

    public static Html.ImageGetter getImageGetterInstance(final Context context) {
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // The source is the tag's src, so it must be a decimal resource id as the desc
                // methods write it; otherwise parseInt throws NumberFormatException.
                int resId = Integer.parseInt(source);
                Drawable drawable = context.getResources().getDrawable(resId);
                // Tints with the app theme color through the application instance; the result may
                // be null, hence the check below.
                drawable= SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me,drawable, GlobalUIConfig.color_app_theme);
                if (null != drawable) {
                    // Without bounds a drawable has an empty rectangle and the image would take no
                    // space; the intrinsic size keeps its natural dimensions.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                return drawable;
            }
        };
        return imgGetter;
    }

    public static Html.ImageGetter getImageGetterInstance(final Context context,boolean bNotTintColor,int width,int height) {
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                int resId = Integer.parseInt(source);
                Drawable drawable = context.getResources().getDrawable(resId);
                if (null != drawable) {
                    // Both dimensions must be nonzero to override the size; if either is 0, the
                    // intrinsic size is used.
                    if(0!=width&&0!=height){
                        drawable.setBounds(0, 0, width, height);
                    }else{
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    }
                }
                return drawable;
            }
        };
        return imgGetter;
    }

    public static Html.ImageGetter getImageGetterInstanceWithTintColor(final Context context,final  int tintColor) {
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                int resId = Integer.parseInt(source);
                Drawable drawable = context.getResources().getDrawable(resId);
                // Uses the caller's tint color instead of the theme color.
                drawable= SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me,drawable, tintColor);
                if (null != drawable) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                return drawable;
            }
        };
        return imgGetter;
    }



    public static Html.ImageGetter getImageGetterInstance(final Context context,boolean bNotTintColor) {
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                int resId = Integer.parseInt(source);
                // No tinting here, so the drawable keeps its own colors.
                Drawable drawable = context.getResources().getDrawable(resId);
                if (null != drawable) {

                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

                }
                return drawable;
            }
        };
        return imgGetter;
    }

    public static Html.ImageGetter getImageGetterInstance(final Context context,final  int txtColor) {
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                int resId = Integer.parseInt(source);
                Drawable drawable = context.getResources().getDrawable(resId);
                // Tints with txtColor, the same as getImageGetterInstanceWithTintColor.
                drawable= SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me,drawable, txtColor);
                if (null != drawable) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                return drawable;
            }
        };
        return imgGetter;
    }

}

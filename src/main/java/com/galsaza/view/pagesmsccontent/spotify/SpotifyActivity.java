/*
 * Shows a Spotify Connect guide screen: a header with a back button, localized intro and step
 * texts, a help link, a button that launches the Spotify app, and a "don't show again" checkbox.
 * onCreate inflates the layout, then calls initView, bindSlots and initUtils in that order.
 * initView looks up the views and sets their texts, bindSlots wires the clicks, and initUtils
 * applies colors and tinted icons. The theme methods read the view fields and mResources that
 * initView fills, so they only work after it. The checkbox writes its state straight to
 * LocalSoftSetting, and the help link and the launch button hand control to a browser or another
 * app.
 */
package com.galsaza.view.pagesmsccontent.spotify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.db.LocalSoftSetting;
import com.galsaza.utils.FixMemory;
import com.galsaza.utils.MixTextImg;
import com.galsaza.utils.WebsiteUtil;
import com.galsaza.view.dlg.MessageDialog;
import com.galsaza.view.pagesmsccontent.newiheartradio.utils.NIheartRadioDialogUtils;

import config.GlobalUIConfig;

import java.util.List;

/**
 * Implements IInitView, whose three hooks onCreate calls in sequence. Each theme variant below
 * recolors the same set of fields with its own color choices.
 */
public class SpotifyActivity extends Activity implements IInitView {
    /**
     * The step0 to step4 fields hold the numbered guide lines; each one gets a tinted icon drawn
     * to the left of its text by the theme methods.
     */
    TextView txt1;
    TextView txt2;
    TextView step0;
    TextView step1;
    TextView step2;
    TextView step3;
    TextView step4;
    /**
     * Header container; the theme methods set its background color, apart from updateThemeFabriq,
     * which uses the app theme color.
     */
    View titleLayout;
    RelativeLayout vContentLayout;
    ImageView img1;
    Button vBack = null;
    Button vMore = null;
    Button btnOpenSpotify = null;
    CheckBox cbShowSpotify = null;
    TextView vTitle = null;
    TextView vSpotifyHelp = null;
    /**
     * Application-wide Resources, assigned in initView; every theme method that loads a drawable
     * or color through it needs initView to have run first.
     */
    private Resources mResources = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spotify_notice);
        initView();
        bindSlots();
        initUtils();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FixMemory.fixInputMethodManagerLeak(this);
    }

    @Override
    public void initView() {
        // Resources come from the application object, not this activity, so drawables and colors
        // below are resolved against the application's configuration.
        mResources = ZentaliaApplication.me.getResources();
        vContentLayout = (RelativeLayout) findViewById(R.id.vcontent);
        titleLayout = findViewById(R.id.vheader);
        vBack = (Button) findViewById(R.id.vback);
        vBack.setVisibility(View.VISIBLE);
        vTitle = (TextView) findViewById(R.id.vtitle);
        vTitle.setText("Spotify");
        Drawable tempSelector = mResources.getDrawable(R.drawable.select_icon_menu_back);
        // The back selector is wrapped first so that tinting it with a ColorStateList built from
        // the navigation-bar title color and gray can vary the color by state; if the tint helper
        // returns null, the button keeps the background from the layout.
        Drawable mDrmenuSelect = SkinResourcesUtils.getWrapDrawable(tempSelector);
        ColorStateList mCslTitleColor = SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_navigationbar_title, GlobalUIConfig.color_gray);
        Drawable dTinted = SkinResourcesUtils.getTintListDrawable(mDrmenuSelect, mCslTitleColor);
        if (dTinted != null) {
            vBack.setBackground(dTinted);
        }
        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        img1 = (ImageView) findViewById(R.id.img1);
        step0 = (TextView) findViewById(R.id.txt_spotify_step0);
        step1 = (TextView) findViewById(R.id.txt_spotify_step1);
        step2 = (TextView) findViewById(R.id.txt_spotify_step2);
        step3 = (TextView) findViewById(R.id.txt_spotify_step3);
        step4 = (TextView) findViewById(R.id.txt_spotify_step4);
        vMore = (Button) findViewById(R.id.vmore);
        // INVISIBLE hides the button but keeps its space in the header, so the title stays where
        // the layout puts it; an invisible view also receives no clicks, so its listener below
        // does not fire.
        vMore.setVisibility(View.INVISIBLE);
        vSpotifyHelp = (TextView) findViewById(R.id.spotify_web_visit);
        btnOpenSpotify = (Button) findViewById(R.id.btn_spotify_setting);
        cbShowSpotify = (CheckBox) findViewById(R.id.radiobutton_spotify_help_show);
        // The box always starts unchecked, whatever was stored before; because this happens before
        // bindSlots registers the listener, it does not write anything to LocalSoftSetting.
        cbShowSpotify.setChecked(false);
        // Each text is looked up by its string key through SkinResourcesUtils rather than through
        // R.string ids.
        txt1.setText(SkinResourcesUtils.getString("spotify_Spotify_lets_you_listen_to_millions_of_songs___the_artists_you_love__the_latest_hits__and_di"));
        txt2.setText(SkinResourcesUtils.getString("spotify_For_information_on_how_to_setup_and_use_Spotify_Connect_please_visit"));
        step0.setText(SkinResourcesUtils.getString("spotify_Open_the_Spotify_App_"));
        step1.setText(SkinResourcesUtils.getString("spotify_Play_any_song_of_your_choosing_"));
        step2.setText(SkinResourcesUtils.getString("spotify_Tap_the_song_that_is_currently_playing_at_the_bottom_of_the_app_"));
        // This plain text is replaced later in onCreate, when updateNormalTheme renders the same
        // string as HTML with an inline image.
        step3.setText(SkinResourcesUtils.getString("spotify_Tap_the_Spotify_Connect_icon___myicon___"));
        step4.setText(SkinResourcesUtils.getString("spotify_Select_your_speaker__or_speaker_group_from_the_list_"));
        // The help link shows the same string key that visitWeb opens, so the label and the target
        // address come from one resource.
        vSpotifyHelp.setText(SkinResourcesUtils.getString("spotify_https___support_spotify_com_us_learn_more_guides____article_spotify_connect"));
        cbShowSpotify.setText(SkinResourcesUtils.getString("spotify_Don_t_show_again_"));
        btnOpenSpotify.setText(SkinResourcesUtils.getString("spotify_RUN_NOW"));
    }

    @Override
    public void bindSlots() {
        // Both header buttons simply close this activity and return to whichever screen started
        // it.
        vMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        vSpotifyHelp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                visitWeb();
            }
        });
        btnOpenSpotify.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The launch intent is resolved through the application context's PackageManager,
                // not this activity's.
                Context myContext = ZentaliaApplication.me.getApplicationContext();
                PackageManager pkManager = myContext.getPackageManager();
                Intent appStartIntent = new Intent();
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launcher activity, which makes the freshly created Intent above irrelevant.
                appStartIntent = pkManager.getLaunchIntentForPackage("com.spotify.music");
                if (null == appStartIntent) {
                    // If no launch intent is found, the download prompt text is shown as a toast
                    // and this screen stays open.
                    ZentaliaApplication.me.toastMessage(getParent(), true,
                            SkinResourcesUtils.getString("spotify_Find_no_Spotify__would_like_to_download_"));
                    return;
                }
                startActivity(appStartIntent);
                // Finishing after starting Spotify means that pressing back there skips this guide
                // and returns to the screen before it.
                finish();
            }
        });
        cbShowSpotify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                // The stored flag is the inverse of the box: checking "Don't show again" saves
                // false, and unchecking saves true again. Each toggle writes immediately.
                if (arg1) {
                    LocalSoftSetting.setShowSpotifyHelp(false);
                }else
                {
                    LocalSoftSetting.setShowSpotifyHelp(true);
                }
            }
        });
    }

    @Override
    public void initUtils() {
        // The only theme step that runs: updateTheme forwards to updateNormalTheme.
        updateTheme();
    }

    private void updateTheme() {
        updateNormalTheme();
    }

    /**
     * Variant that colors the step texts, the link, the checkbox and the first intro line with the
     * app theme color, paints the header in that color, and gives the run button a flat color
     * background. vTitle, vSpotifyHelp, cbShowSpotify and btnOpenSpotify are used without null
     * checks, so initView must have run.
     */
    private void updateVOXXTheme() {
        if (vContentLayout != null) {
            vContentLayout.setBackgroundColor(GlobalUIConfig.color_content_bg);
        }
        if (titleLayout != null) {
            titleLayout.setBackgroundColor(GlobalUIConfig.color_app_theme);
        }
        vTitle.setTextColor(GlobalUIConfig.color_normal);
        if (txt1 != null)
            txt1.setTextColor(GlobalUIConfig.color_app_theme);
        if (txt2 != null)
            txt2.setTextColor(mResources.getColor(R.color.gray));
        if (step0 != null) {
            step0.setTextColor(GlobalUIConfig.color_app_theme);
            // setCompoundDrawables, unlike setCompoundDrawablesWithIntrinsicBounds, draws the icon
            // using whatever bounds it already has, so the left icon only shows if its bounds were
            // set before this call.
            Drawable dTempLeft1 = mResources.getDrawable(R.drawable.sourcemanage_spotify_001);
            Drawable dLeft1 = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, dTempLeft1, GlobalUIConfig.color_app_theme);
            if (dLeft1 != null) {
                step0.setCompoundDrawables(dLeft1, null, null, null);
            }
        }
        if (step1 != null) {
            step1.setTextColor(GlobalUIConfig.color_app_theme);
            Drawable dTempLeft1 = mResources.getDrawable(R.drawable.sourcemanage_spotify_002);
            Drawable dLeft1 = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, dTempLeft1, GlobalUIConfig.color_app_theme);
            if (dLeft1 != null) {
                step1.setCompoundDrawables(dLeft1, null, null, null);
            }
        }
        if (step2 != null) {
            step2.setTextColor(GlobalUIConfig.color_app_theme);
            Drawable dTempLeft1 = mResources.getDrawable(R.drawable.sourcemanage_spotify_003);
            Drawable dLeft1 = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, dTempLeft1, GlobalUIConfig.color_app_theme);
            if (dLeft1 != null) {
                step2.setCompoundDrawables(dLeft1, null, null, null);
            }
        }
        if (step3 != null) {
            step3.setTextColor(GlobalUIConfig.color_app_theme);
            // String.format puts an img tag into the localized step text at its format specifier;
            // the src is the integer resource id written in decimal, which Html.fromHtml hands to
            // the MixTextImg ImageGetter to turn into a drawable. If the string has no specifier,
            // it is returned unchanged and no image appears; if it has more specifiers than
            // arguments, format throws MissingFormatArgumentException.
            String strReplacedImgDemo = String.format(SkinResourcesUtils.getString("spotify_Tap_the_Spotify_Connect_icon___myicon___"), "<img src='" + R.drawable.sourcemanage_spotifyguide_001 + "'/>");
            CharSequence charSequenceDemo = Html.fromHtml(strReplacedImgDemo, MixTextImg.getImageGetterInstance(ZentaliaApplication.me.getApplicationContext()),
                    null);
            step3.setText(charSequenceDemo);
            Drawable dTempLeft1 = mResources.getDrawable(R.drawable.sourcemanage_spotify_005);
            Drawable dLeft1 = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, dTempLeft1, GlobalUIConfig.color_app_theme);
            if (dLeft1 != null) {
                step3.setCompoundDrawables(dLeft1, null, null, null);
            }
        }
        if (step4 != null) {

            step4.setTextColor(GlobalUIConfig.color_app_theme);
            Drawable dTempLeft1 = mResources.getDrawable(R.drawable.sourcemanage_spotify_008);
            Drawable dLeft1 = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, dTempLeft1, GlobalUIConfig.color_app_theme);
            if (dLeft1 != null) {
                step4.setCompoundDrawables(dLeft1, null, null, null);
            }
        }
        vSpotifyHelp.setTextColor(GlobalUIConfig.color_app_theme);
        cbShowSpotify.setTextColor(GlobalUIConfig.color_app_theme);
        // The button here gets a plain color with no pressed state, unlike the tinted selector
        // used by the normal and ZOLO variants.
        btnOpenSpotify.setBackgroundColor(GlobalUIConfig.color_btn_normal);
    }

    /**
     * Theme applied on every start: body texts use the normal color, while the step icons, the
     * guide image and the help link use the app theme color. Every view is null-checked before
     * use.
     */
    private void updateNormalTheme() {
        if (img1 != null) {

            Drawable mDrStep1 = mResources.getDrawable(R.drawable.sourcemanage_spotifyguide_001);
            Drawable dTinted = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, mDrStep1, GlobalUIConfig.color_app_theme);
            if (dTinted != null) {
                // The guide image is set as the view's background, so it is stretched to the
                // ImageView's bounds instead of following its scale type.
                img1.setBackground(dTinted);
            }
        }
        if (txt1 != null)
            txt1.setTextColor(GlobalUIConfig.color_normal);
        if (txt2 != null)
            txt2.setTextColor(GlobalUIConfig.color_normal);
        if (step0 != null) {
            step0.setTextColor(GlobalUIConfig.color_normal);
            Drawable dTempLeft1 = mResources.getDrawable(R.drawable.sourcemanage_spotify_001);
            // Only the icon is tinted with the app theme color; the step text keeps color_normal,
            // so icon and text can differ.
            Drawable dLeft1 = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, dTempLeft1, GlobalUIConfig.color_app_theme);
            if (dLeft1 != null) {
                step0.setCompoundDrawables(dLeft1, null, null, null);
            }
        }
        if (step1 != null) {
            step1.setTextColor(GlobalUIConfig.color_normal);
            Drawable dTempLeft1 = mResources.getDrawable(R.drawable.sourcemanage_spotify_002);
            Drawable dLeft1 = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, dTempLeft1, GlobalUIConfig.color_app_theme);
            if (dLeft1 != null) {
                step1.setCompoundDrawables(dLeft1, null, null, null);
            }
        }
        if (step2 != null) {
            step2.setTextColor(GlobalUIConfig.color_normal);
            Drawable dTempLeft1 = mResources.getDrawable(R.drawable.sourcemanage_spotify_003);
            Drawable dLeft1 = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, dTempLeft1, GlobalUIConfig.color_app_theme);
            if (dLeft1 != null) {
                step2.setCompoundDrawables(dLeft1, null, null, null);
            }
        }
        if (step3 != null) {
            step3.setTextColor(GlobalUIConfig.color_normal);
            String confige = SkinResourcesUtils.getString("spotify_Tap_the_Spotify_Connect_icon___myicon___");
            // replaceAll takes a regex, but a lone double quote matches literally, so every
            // double-quote character is removed before the string becomes HTML; the other variants
            // format the raw string without this step.
            confige = confige.replaceAll("\"", "");
            String strReplacedImgDemo = String.format(confige, "<img src='" + R.drawable.sourcemanage_spotifyguide_001 + "'/>");
            CharSequence charSequenceDemo = Html.fromHtml(strReplacedImgDemo, MixTextImg.getImageGetterInstance(ZentaliaApplication.me.getApplicationContext()),
                    null);
            step3.setText(charSequenceDemo);
            Drawable dTempLeft1 = mResources.getDrawable(R.drawable.sourcemanage_spotify_005);
            Drawable dLeft1 = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, dTempLeft1, GlobalUIConfig.color_app_theme);
            if (dLeft1 != null) {
                step3.setCompoundDrawables(dLeft1, null, null, null);
            }
        }
        if (step4 != null) {
            step4.setTextColor(GlobalUIConfig.color_normal);
            Drawable dTempLeft1 = mResources.getDrawable(R.drawable.sourcemanage_spotify_008);
            Drawable dLeft1 = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, dTempLeft1, GlobalUIConfig.color_app_theme);
            if (dLeft1 != null) {
                step4.setCompoundDrawables(dLeft1, null, null, null);
            }
        }
        if (vSpotifyHelp != null) {
            vSpotifyHelp.setTextColor(GlobalUIConfig.color_app_theme);
        }
        if (cbShowSpotify != null) {
            cbShowSpotify.setTextColor(GlobalUIConfig.color_gray);
        }
        Drawable mTempSelector = ZentaliaApplication.me.getResources().getDrawable(R.drawable.btn_background);
        // The button background is a wrapped selector tinted with normal and pressed button
        // colors, and it is applied only when both the tinted drawable and the button exist.
        Drawable mDrmenuSelect = SkinResourcesUtils.getWrapDrawable(mTempSelector);
        ColorStateList mCslTitleColor = SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_btn_normal, GlobalUIConfig.color_btn_press);
        Drawable dTinted = SkinResourcesUtils.getTintListDrawable(mDrmenuSelect, mCslTitleColor);
        if (dTinted != null && btnOpenSpotify != null) {
            btnOpenSpotify.setBackground(dTinted);
        }
        if (titleLayout != null) {
            // Header and content backgrounds are set last, after the body views, so that this
            // variant's colors win over any set earlier.
            titleLayout.setBackgroundColor(GlobalUIConfig.color_navigationbar_bg);
        }
        if (vTitle != null) {
            vTitle.setTextColor(GlobalUIConfig.color_navigationbar_title);
        }
        if (vContentLayout != null) {
            vContentLayout.setBackgroundColor(GlobalUIConfig.color_content_bg);
        }
    }

    /**
     * Variant that matches updateNormalTheme but tints the step icons with color_other, adds icon
     * padding, colors the help link with color_hight, and sets the run button's text color.
     */
    private void updateZOLOTheme() {
        if (img1 != null) {

            Drawable mDrStep1 = mResources.getDrawable(R.drawable.sourcemanage_spotifyguide_001);
            Drawable dTinted = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, mDrStep1, GlobalUIConfig.color_app_theme);
            if (dTinted != null) {
                img1.setBackground(dTinted);
            }
        }
        if (txt1 != null)
            txt1.setTextColor(GlobalUIConfig.color_normal);
        if (txt2 != null)
            txt2.setTextColor(GlobalUIConfig.color_normal);
        if (step0 != null) {
            step0.setTextColor(GlobalUIConfig.color_normal);
            // setCompoundDrawablePadding takes raw pixels, so the 5 is not scaled by screen
            // density.
            step0.setCompoundDrawablePadding(5);
            Drawable dTempLeft1 = mResources.getDrawable(R.drawable.sourcemanage_spotify_001);
            Drawable dLeft1 = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, dTempLeft1, GlobalUIConfig.color_other);
            if (dLeft1 != null) {
                step0.setCompoundDrawables(dLeft1, null, null, null);
            }
        }
        if (step1 != null) {
            step1.setTextColor(GlobalUIConfig.color_normal);
            step1.setCompoundDrawablePadding(5);
            Drawable dTempLeft1 = mResources.getDrawable(R.drawable.sourcemanage_spotify_002);
            Drawable dLeft1 = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, dTempLeft1, GlobalUIConfig.color_other);
            if (dLeft1 != null) {
                step1.setCompoundDrawables(dLeft1, null, null, null);
            }
        }
        if (step2 != null) {
            step2.setTextColor(GlobalUIConfig.color_normal);
            step2.setCompoundDrawablePadding(5);
            Drawable dTempLeft1 = mResources.getDrawable(R.drawable.sourcemanage_spotify_003);
            Drawable dLeft1 = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, dTempLeft1, GlobalUIConfig.color_other);
            if (dLeft1 != null) {
                step2.setCompoundDrawables(dLeft1, null, null, null);
            }
        }
        if (step3 != null) {
            step3.setTextColor(GlobalUIConfig.color_normal);
            step3.setCompoundDrawablePadding(5);
            String strReplacedImgDemo = String.format(SkinResourcesUtils.getString("spotify_Tap_the_Spotify_Connect_icon___myicon___"), "<img src='" + R.drawable.sourcemanage_spotifyguide_001 + "'/>");
            // This variant uses the two-argument ImageGetter factory, passing the blue color read
            // from this activity's own resources rather than mResources.
            CharSequence charSequenceDemo = Html.fromHtml(strReplacedImgDemo, MixTextImg.getImageGetterInstance(ZentaliaApplication.me.getApplicationContext(),getResources().getColor(R.color.blue)),
                    null);
            step3.setText(charSequenceDemo);
            Drawable dTempLeft1 = mResources.getDrawable(R.drawable.sourcemanage_spotify_005);
            Drawable dLeft1 = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, dTempLeft1, GlobalUIConfig.color_other);
            if (dLeft1 != null) {
                step3.setCompoundDrawables(dLeft1, null, null, null);
            }
        }
        if (step4 != null) {
            step4.setTextColor(GlobalUIConfig.color_normal);
            step4.setCompoundDrawablePadding(5);
            Drawable dTempLeft1 = mResources.getDrawable(R.drawable.sourcemanage_spotify_008);
            Drawable dLeft1 = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, dTempLeft1, GlobalUIConfig.color_other);
            if (dLeft1 != null) {
                step4.setCompoundDrawables(dLeft1, null, null, null);
            }
        }
        if (vSpotifyHelp != null) {
            vSpotifyHelp.setTextColor(GlobalUIConfig.color_hight);
        }
        if (cbShowSpotify != null) {
            cbShowSpotify.setTextColor(GlobalUIConfig.color_gray);
        }
        Drawable mTempSelector = ZentaliaApplication.me.getResources().getDrawable(R.drawable.btn_background);
        Drawable mDrmenuSelect = SkinResourcesUtils.getWrapDrawable(mTempSelector);
        ColorStateList mCslTitleColor = SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_btn_normal, GlobalUIConfig.color_btn_press);
        Drawable dTinted = SkinResourcesUtils.getTintListDrawable(mDrmenuSelect, mCslTitleColor);
        if (dTinted != null && btnOpenSpotify != null) {
            btnOpenSpotify.setBackground(dTinted);
            // The button text color is set inside the same check as the background, so it is
            // skipped whenever the tinted drawable is null.
            btnOpenSpotify.setTextColor(GlobalUIConfig.color_solid_btn_font_color);
        }
        if (titleLayout != null) {
            titleLayout.setBackgroundColor(GlobalUIConfig.color_navigationbar_bg);
        }
        if (vTitle != null) {
            vTitle.setTextColor(GlobalUIConfig.color_navigationbar_title);
        }
        if (vContentLayout != null) {
            vContentLayout.setBackgroundColor(GlobalUIConfig.color_content_bg);
        }
    }

    /**
     * Opens the help address through WebsiteUtil, using the same string key as the visible link
     * text.
     */
    private void visitWeb() {
        WebsiteUtil.openWebsiteFromUrl(this, SkinResourcesUtils.getString("spotify_https___support_spotify_com_us_learn_more_guides____article_spotify_connect"));
    }

    /**
     * Header-only variant: it shows the back button and an uppercased title styled by
     * SkinResourcesUtils, removes the more button entirely with GONE, and tints the guide image
     * with the normal color.
     */
    private void updateThemeOrbitsound() {

        if (titleLayout != null) {
            titleLayout.setBackgroundColor(GlobalUIConfig.color_navigationbar_bg);
        }

        vBack.setVisibility(View.VISIBLE);
        vTitle.setVisibility(View.VISIBLE);
        vTitle.setText("Spotify".toUpperCase());
        SkinResourcesUtils.setHeaderTitleStyle(vTitle);
        vMore.setVisibility(View.GONE);
        // The guide image is looked up again by id instead of through the img1 field;
        // setImageDrawable sets it as content, which follows the view's scale type, and a null
        // tint result simply clears the image.
        ImageView iImage1 = (ImageView) findViewById(R.id.img1);
        if (iImage1 != null) {
            Drawable mDrStep1 = mResources.getDrawable(R.drawable.sourcemanage_spotifyguide_001);
            Drawable iDrGuide1 = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, mDrStep1, GlobalUIConfig.color_normal);
            iImage1.setImageDrawable(iDrGuide1);
        }
    }

    /**
     * Variant that paints the header with the app theme color, shows a white uppercased title, and
     * tints the step icons with the app theme color while the step text uses the normal color. The
     * local named color_other holds the app theme color here, not GlobalUIConfig.color_other.
     */
    private void updateThemeFabriq() {
        if (titleLayout != null) {
            titleLayout.setBackgroundColor(GlobalUIConfig.color_app_theme);
        }
        vMore.setVisibility(View.GONE);
        vBack.setVisibility(View.VISIBLE);
        vTitle.setVisibility(View.VISIBLE);
        vTitle.setText("Spotify".toUpperCase());
        vTitle.setTextColor(mResources.getColor(R.color.white));
        // getDimensionPixelSize already converts the dimension to pixels, so the size is passed
        // with COMPLEX_UNIT_PX to keep it from being scaled a second time.
        vTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResources.getDimensionPixelSize(R.dimen.font_18));
        int color_normal = GlobalUIConfig.color_normal;
        int color_other = GlobalUIConfig.color_app_theme;
        if (step0 != null) {
            step0.setTextColor(color_normal);
            Drawable dTempLeft1 = mResources.getDrawable(R.drawable.sourcemanage_spotify_001);
            Drawable dLeft1 = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, dTempLeft1, color_other);
            if (dLeft1 != null) {
                step0.setCompoundDrawables(dLeft1, null, null, null);
            }
        }
        if (step1 != null) {
            step1.setTextColor(color_normal);
            Drawable dTempLeft1 = mResources.getDrawable(R.drawable.sourcemanage_spotify_002);
            Drawable dLeft1 = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, dTempLeft1, color_other);
            if (dLeft1 != null) {
                step1.setCompoundDrawables(dLeft1, null, null, null);
            }
        }
        if (step2 != null) {
            step2.setTextColor(color_normal);
            Drawable dTempLeft1 = mResources.getDrawable(R.drawable.sourcemanage_spotify_003);
            Drawable dLeft1 = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, dTempLeft1, color_other);
            if (dLeft1 != null) {
                step2.setCompoundDrawables(dLeft1, null, null, null);
            }
        }
        if (step3 != null) {
            step3.setTextColor(color_normal);
            String strReplacedImgDemo = String.format(SkinResourcesUtils.getString("spotify_Tap_the_Spotify_Connect_icon___myicon___"), "<img src='" + R.drawable.sourcemanage_spotifyguide_001 + "'/>");
            CharSequence charSequenceDemo = Html.fromHtml(strReplacedImgDemo, MixTextImg.getImageGetterInstance(ZentaliaApplication.me.getApplicationContext()),
                    null);
            step3.setText(charSequenceDemo);
            Drawable dTempLeft1 = mResources.getDrawable(R.drawable.sourcemanage_spotify_005);
            Drawable dLeft1 = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, dTempLeft1, color_other);
            if (dLeft1 != null) {
                step3.setCompoundDrawables(dLeft1, null, null, null);
            }
        }
        if (step4 != null) {

            step4.setTextColor(color_normal);
            Drawable dTempLeft1 = mResources.getDrawable(R.drawable.sourcemanage_spotify_008);
            Drawable dLeft1 = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, dTempLeft1, color_other);
            if (dLeft1 != null) {
                step4.setCompoundDrawables(dLeft1, null, null, null);
            }
        }
        // A view holds one click listener, so this replaces the one set in bindSlots; the behavior
        // stays the same, and the activity is finished.
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    /**
     * Offers to download Spotify in a two-button dialog built by NIheartRadioDialogUtils. Cancel
     * dismisses it through the same utility. Confirm opens the store page only if the store
     * package is found among the app markets; otherwise it returns and nothing else happens.
     */
    private void showDownloadSpotifyDlg() {
        NIheartRadioDialogUtils.showOptionDialog(SpotifyActivity.this,
                2, "", SkinResourcesUtils.getString("spotify_Find_no_Spotify__would_like_to_download_"),
                SkinResourcesUtils.getString("spotify_Cancel"), SkinResourcesUtils.getString("spotify_Confirm"), new MessageDialog.MessageDlgClickListener() {
                    @Override
                    public void clickCancel() {
                        NIheartRadioDialogUtils.dismissMessageDlg();
                    }

                    @Override
                    public void clickOption() {
                        // The market check runs before startActivity because startActivity throws
                        // ActivityNotFoundException when no activity can handle the intent.
                        boolean isIntall = isExistIntallPkg(ZentaliaApplication.me.getBaseContext(), "com.android.vending");
                        if (!isIntall) {
                            return;
                        }
                        String pkName = "com.spotify.music";

                        // The market URI names the Spotify package id, so the store opens that
                        // app's details page directly.
                        Uri uri = Uri.parse("market://details?id=" + pkName);
                        Intent it1 = new Intent(Intent.ACTION_VIEW, uri);
                        // setPackage limits resolution to the com.android.vending package, so
                        // other apps that handle market URIs are not offered, and no chooser
                        // appears.
                        it1.setPackage("com.android.vending");
                        // FLAG_ACTIVITY_NEW_TASK starts the store in its own task instead of
                        // stacking it above this activity's task.
                        it1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(it1);
                    }
                });
    }

    /**
     * Returns true only when strPkgName owns an activity that answers ACTION_MAIN with
     * CATEGORY_APP_MARKET, so a package that is installed but does not declare itself an app
     * market still yields false. A null context and an empty query result both return false.
     */
    public boolean isExistIntallPkg(Context context, String strPkgName) {
        if (context == null) {
            return false;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_MARKET);
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Flags of 0 apply no extra match filtering, so the result lists every activity that
        // declares the market category.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);// 获取所有市场
        if (list == null || list.size() == 0) {
            return false;
        }

        // A linear scan that stops at the first match; when one package has several market
        // activities, the first one found is enough to return true.
        for (int i = 0, size = list.size(); i < size; i++) {// 遍历
            // 获取市场包名报错，以空字符串替代
            String tmpPkgName = "";
            try {
                tmpPkgName = list.get(i).activityInfo.packageName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // TextUtils.isEmpty also covers a null packageName, so entries without a usable name
            // are skipped instead of reaching equals.
            if (TextUtils.isEmpty(tmpPkgName)) continue;
            if (tmpPkgName.equals(strPkgName)) {// 如果找到指定包名的市场
                return true;
            }
        }
        return false;
    }
}

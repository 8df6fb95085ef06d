/*
 * Shows the streaming app's instruction page, with text that depends on whether the current device
 * supports voice-assistant control. onCreateView inflates once and runs initView, bindSlots and
 * initUtils in that order. initView picks the open button's label from the install state and fills
 * the info lines. bindSlots wires the back, learn-more, open and link actions, and initUtils
 * themes the header and status bar. Both the on-screen back button and the back key finish the
 * host activity.
 */
package com.galsaza.view.pagesmsccontent.spotify;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.FontUtil;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.dlg.SpotifyDialog;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import config.GlobalUIConfig;

public class FragSpotifyInstructions extends FragTabBackBase {
    private View cview;
/**
 * Header bar that updateTheme paints with the same dark color that initUtils gives the status bar.
 */
private RelativeLayout vheader;
    private Button vback;
    private TextView vtitle;
    private Button btn_open, btn_link;
    private TextView vtxt1, vtxt2, vtxt3, vtxt4, vtxt_learn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cview == null) {
            // Inflated with a null parent, so the root element's layout attributes are not
            // resolved against a container.
            cview = inflater.inflate(R.layout.spotify_instructions, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void initUtils() {
        updateTheme();
        // Pads the page top for the status bar, then colors the status bar to match the header
        // color set in updateTheme.
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
        int statusBarColor = ZentaliaApplication.mResources.getColor(R.color.black_141414);
        StatusBarUtils.setCustomStatusBarColor(getActivity(), true, statusBarColor);
    }

    private void updateTheme() {
        if (vheader != null) {
            vheader.setBackgroundColor(ZentaliaApplication.mResources.getColor(R.color.black_141414));
        }
        if (vtitle != null) {
            vtitle.setTextColor(GlobalUIConfig.color_info_navigationbar_title);
        }

        Resources mResources = ZentaliaApplication.me.getResources();
        Drawable wrap_drawable = mResources.getDrawable(R.drawable.select_icon_menu_back);
        // The drawable is wrapped before tinting; the normal state uses the title color and the
        // pressed state uses gray.
        wrap_drawable = SkinResourcesUtils.getWrapDrawable(wrap_drawable);
        ColorStateList csl = SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_info_navigationbar_title, GlobalUIConfig.color_gray);

        Drawable wrap_drawable_new = SkinResourcesUtils.getTintListDrawable(wrap_drawable, csl);
        if (wrap_drawable_new != null && vback != null) {
            vback.setBackground(wrap_drawable_new);
        }
    }

    @Override
    public void initView() {
        vheader = (RelativeLayout) cview.findViewById(R.id.vheader);
        vback = (Button) cview.findViewById(R.id.vback);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        vtxt1 = (TextView) cview.findViewById(R.id.txt1);
        vtxt2 = (TextView) cview.findViewById(R.id.txt2);
        vtxt3 = (TextView) cview.findViewById(R.id.txt3);
        vtxt4 = (TextView) cview.findViewById(R.id.txt4);
        vtxt_learn = (TextView) cview.findViewById(R.id.txt_learn_more);
        btn_open = (Button) cview.findViewById(R.id.btn_open);
        btn_link = (Button) cview.findViewById(R.id.btn_link);

        vtitle.setText(SkinResourcesUtils.getString("Spotify"));
        vtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_16));
        // The label reflects the install state at build time only; the click handler checks again.
        if (spotifyIntent() != null) {
            FontUtil.setTextCustomSytle(btn_open, SkinResourcesUtils.getString("spotify_OPEN_SPOTIFY"), "fonts/Helvetica-Bold.otf");
        } else {
            FontUtil.setTextCustomSytle(btn_open, SkinResourcesUtils.getString("spotify_GET_SPOTIFY_FREE"), "fonts/Helvetica-Bold.otf");
        }

        FontUtil.setTextCustomSytle(btn_link, SkinResourcesUtils.getString("spotify_Link_Spotify"), "fonts/Helvetica-Bold.otf");

        // With no current device, setInfoLabel is skipped, and the text lines and link button keep
        // what the layout defines.
        DeviceItem mDeviceItem = ZentaliaApplication.me.CurrentDevice;
        if (mDeviceItem != null) {
            // Devices reporting voice-assistant support get four lines plus the link button; all
            // others get two lines.
            if (mDeviceItem.devStatus.isSupportAmazonAlexa()) {
                setInfoLabel(true);
            } else {
                setInfoLabel(false);
            }
        }
        FontUtil.setTextCustomSytle(vtxt_learn, SkinResourcesUtils.getString("spotify_Learn_More"), "fonts/Helvetica-Bold.otf");

    }

    private void setInfoLabel(boolean issupportAlexa) {
        if (issupportAlexa) {
            vtxt1.setVisibility(View.VISIBLE);
            vtxt2.setVisibility(View.VISIBLE);
            vtxt3.setVisibility(View.VISIBLE);
            vtxt4.setVisibility(View.VISIBLE);

            FontUtil.setTextCustomSytle(vtxt1, SkinResourcesUtils.getString("spotify_Use_your_voice_to_control_Spotify_"), "fonts/Helvetica-Bold.otf");
            vtxt2.setText(SkinResourcesUtils
                    .getString("spotify_Ask_Alexa_to_play_your_favourite_playlists__artists_and_genres__For_example__just_say____Alexa__play"));
            FontUtil.setTextCustomSytle(vtxt3, SkinResourcesUtils.getString("spotify_Remote_control_"), "fonts/Helvetica-Bold.otf");
            vtxt4.setText(SkinResourcesUtils.getString("spotify_Listen_on_your_speakers_or_TV__using_the_Spotify_app_as_a_remote_"));
            // Only this branch makes the link button visible; the other branch leaves its layout
            // visibility unchanged.
            btn_link.setVisibility(View.VISIBLE);
        } else {
            vtxt1.setVisibility(View.VISIBLE);
            vtxt2.setVisibility(View.VISIBLE);
            // GONE rather than INVISIBLE, so the two unused lines take no space.
            vtxt3.setVisibility(View.GONE);
            vtxt4.setVisibility(View.GONE);

            FontUtil.setTextCustomSytle(vtxt1, SkinResourcesUtils.getString("spotify_Ready_to_play_some_music_"), "fonts/Helvetica-Bold.otf");
            vtxt2.setText(SkinResourcesUtils.getString("spotify_Listen_on_your_speakers_or_TV__using_the_Spotify_app_as_a_remote_"));
        }

    }

    @Override
    public void bindSlots() {
        vback.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getActivity() != null)
                    getActivity().finish();
            }
        });
        // Opens the learn-more web page through ACTION_VIEW without closing this page.
        vtxt_learn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri url = Uri.parse("https://spotify.com/connect");
                intent.setData(url);
                startActivity(intent);
            }
        });
        btn_open.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Queries the package again at click time; when it is installed, the host activity
                // is finished after the launch, and otherwise the store page opens and the
                // activity stays.
                final Intent intent = spotifyIntent();
                if (intent != null) {
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    Intent storeIntent = new Intent();
                    storeIntent.setAction(Intent.ACTION_VIEW);
                    Uri url = Uri.parse("https://play.google.com/store/apps/details?id=com.spotify.music");
                    storeIntent.setData(url);

                    startActivity(storeIntent);

                }

            }
        });
        btn_link.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Each tap builds and shows a new dialog on the host activity.
                new SpotifyDialog(getActivity()).show();
            }
        });
    }

    @Override
    public void onBackKeyDown() {
        // Runs the base back handling, then also finishes the activity, matching the on-screen
        // back button.
        super.onBackKeyDown();
        if (getActivity() != null)
            getActivity().finish();
    }


    /**
     * Returns null when the package is not installed or has no launcher activity.
     */
    private Intent spotifyIntent() {
        final PackageManager manager = ZentaliaApplication.me.getApplicationContext().getPackageManager();
        return manager.getLaunchIntentForPackage("com.spotify.music");
    }

}

/*
 * Shows a static help page on storing streaming content to a preset, with a back button and one
 * action button. onCreateView inflates once, then runs initView, bindSlots and initUtils in that
 * order, because binding and theming use the views that initView finds. The action button launches
 * the installed app or opens its store page, depending on whether the package manager returns a
 * launch intent for the package.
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
import android.widget.TextView;

import com.zalsabex.FontUtil;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import config.GlobalUIConfig;

public class FragSpotifyInAlarm extends FragTabBackBase {
    /**
     * Root view kept across onCreateView calls, so the fragment reuses it instead of inflating
     * again.
     */
    private View cview;

    private Button vback;
    private TextView vtitle;
    private Button btn_open;
    private TextView vtxt1, vtxt2, vtxt3, vtxt4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Setup runs only on the first call; later calls return the same view with its listeners
        // already bound.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_spotify_in_alarm, container, false);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void initUtils() {
        updateTheme();
    }

    private void updateTheme() {
        // Tints the back drawable with a color state list built from the default and pressed
        // navigation-bar colors; if the tinted drawable is null, the button keeps its layout
        // background.
        Resources mResources = ZentaliaApplication.me.getResources();
        Drawable wrap_drawable = mResources.getDrawable(R.drawable.select_icon_menu_back);
        ColorStateList csl = SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_info_navigationbar_back_default, GlobalUIConfig.color_info_navigationbar_back_select);

        Drawable wrap_drawable_new = SkinResourcesUtils.getTintListDrawable(wrap_drawable, csl);
        if (wrap_drawable_new != null && vback != null) {
            vback.setBackground(wrap_drawable_new);
        }
    }

    @Override
    public void initView() {
        vback = (Button) cview.findViewById(R.id.vback);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        vtxt1 = (TextView) cview.findViewById(R.id.txt1);
        vtxt2 = (TextView) cview.findViewById(R.id.txt2);
        vtxt3 = (TextView) cview.findViewById(R.id.txt3);
        vtxt4 = (TextView) cview.findViewById(R.id.txt4);
        btn_open = (Button) cview.findViewById(R.id.btn_open);

        vtitle.setText(SkinResourcesUtils.getString("PRESET SPOTIFY"));
        vtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_20));
        // The label is chosen when the view is built, so installing or removing the app later does
        // not change it for this view.
        if (spotifyIntent() != null) {
            FontUtil.setTextCustomSytle(btn_open, SkinResourcesUtils.getString("spotify_OPEN_SPOTIFY"), "fonts/Helvetica-Bold.otf");
        } else {
            FontUtil.setTextCustomSytle(btn_open, SkinResourcesUtils.getString("spotify_GET_SPOTIFY_FREE"), "fonts/Helvetica-Bold.otf");
        }

        cview.findViewById(R.id.vheader).setBackgroundColor(GlobalUIConfig.color_info_navigationbar_bg);
        vtitle.setTextColor(GlobalUIConfig.color_info_navigationbar_title);

        setInfoLabel();
    }

    private void setInfoLabel() {
        // All four steps are shown unconditionally; the string keys are the English sentences
        // themselves, resolved through the skin strings.
        vtxt1.setVisibility(View.VISIBLE);
        vtxt2.setVisibility(View.VISIBLE);
        vtxt3.setVisibility(View.VISIBLE);
        vtxt4.setVisibility(View.VISIBLE);

        vtxt1.setText(SkinResourcesUtils.getString("1. Open up the Spotify app on your phone, tablet or laptop using the same WiFi network."));
        vtxt2.setText(SkinResourcesUtils.getString("2. Play a song and select your device."));
        vtxt3.setText(SkinResourcesUtils.getString("3. Open this app, the Spotify content that is playing shows in the Now Playing view."));
        vtxt4.setText(SkinResourcesUtils.getString("4. From the Now Playing view, press the preset button to store the Spotify content to desired preset number."));
    }

    @Override
    public void bindSlots() {
        vback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the host activity; the null check covers a fragment that is
                // already detached.
                if (getActivity() != null)
                    getActivity().finish();
            }
        });

        btn_open.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Queries the package again at click time, so the action follows the current
                // install state even if the label is stale.
                final Intent intent = spotifyIntent();
                if (intent != null) {
                    startActivity(intent);
                    // After handing off to the app, the host activity is closed.
                    getActivity().finish();
                } else {
                    // A null launch intent means the app is not installed, so an ACTION_VIEW for
                    // its store web page is sent instead, and the activity stays open.
                    Intent storeIntent = new Intent();
                    storeIntent.setAction(Intent.ACTION_VIEW);
                    Uri url = Uri.parse("https://play.google.com/store/apps/details?id=com.spotify.music");
                    storeIntent.setData(url);

                    startActivity(storeIntent);

                }

            }
        });
    }

    /**
     * Returns null when the package is not installed or has no launcher activity.
     */
    private Intent spotifyIntent() {
        final PackageManager manager = ZentaliaApplication.me.getApplicationContext().getPackageManager();
        return manager.getLaunchIntentForPackage("com.spotify.music");
    }

}

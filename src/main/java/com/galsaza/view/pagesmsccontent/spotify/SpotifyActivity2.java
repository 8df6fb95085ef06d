/*
 * Shows a notice screen with help text that opens a web guide and a button that launches a music
 * app by its package name, closing this screen once that app starts. Text comes from
 * SkinResourcesUtils.getString, keyed by English phrases. onCreate wires it in order: initView
 * looks up the views, then bindSlots attaches click handlers to those fields, so the two calls
 * cannot be swapped.
 */
package com.galsaza.view.pagesmsccontent.spotify;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.utils.WebsiteUtil;

public class SpotifyActivity2 extends Activity implements IInitView {
    Button vBack = null;
    Button vMore = null;
    Button btnOpenSpotify = null;
    TextView vTitle = null;
    TextView vSpotifyHelp = null;
    private Typeface fontFace;
    private Typeface fontFaceBold;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up in initView; a missing back, title or more
        // view throws on its first use.
        setContentView(R.layout.spotify_notice_bigmo);
        initView();
        bindSlots();
        initUtils();
    }

    @Override
    public void initView() {
        // The back button and title are made INVISIBLE, which keeps their layout space, while
        // vMore is GONE and takes none; its close icon and finish handler only matter if it is
        // shown again.
        vBack = (Button) findViewById(R.id.veasy_link_prev);
        vBack.setVisibility(View.INVISIBLE);
        vTitle = (TextView) findViewById(R.id.vtxt_title);
        vTitle.setVisibility(View.INVISIBLE);
        vMore = (Button) findViewById(R.id.veasy_link_next);
        vMore.setVisibility(View.GONE);
        vMore.setBackgroundResource(R.drawable.select_icon_close);
        vSpotifyHelp = (TextView) findViewById(R.id.spotify_web_visit);
        btnOpenSpotify = (Button) findViewById(R.id.btn_spotify_setting);
        if (vSpotifyHelp != null) {
            vSpotifyHelp.setText(SkinResourcesUtils.getString("Once you have connected to the 2.4GHz band on your Wi-Fi router, Press the ADD BIG MO button to set up your speaker"));
        }
        if (btnOpenSpotify != null) btnOpenSpotify.setText(SkinResourcesUtils.getString("spotify_RUN_NOW"));

        vBack.setText(SkinResourcesUtils.getStringFormatAa(SkinResourcesUtils.getString("spotify_Back")));
    }

    private void bigMoInit() {
        vBack.setVisibility(View.VISIBLE);
        vTitle.setVisibility(View.VISIBLE);
        vTitle.setText(SkinResourcesUtils.getString("wifi_link_setup"));
        vSpotifyHelp.setTypeface(fontFace);
        Drawable logo = SkinResourcesUtils.getDrawable(ZentaliaApplication.me, 0, "global_logo");
        ((ImageView) findViewById(R.id.iv_logo)).setImageDrawable(logo);
        Drawable line = SkinResourcesUtils.getDrawable(ZentaliaApplication.me, 0, "global_line");
        ((ImageView) findViewById(R.id.iv_line)).setImageDrawable(line);
        btnOpenSpotify.setText(SkinResourcesUtils.getString("adddevice_Try_Again"));
        btnOpenSpotify.setTypeface(fontFaceBold);

        TextView tv1 = (TextView) findViewById(R.id.tv_notice_1);
        TextView tv2 = (TextView) findViewById(R.id.tv_notice_2);
        TextView tv3 = (TextView) findViewById(R.id.tv_notice_3);
        tv1.setText(SkinResourcesUtils.getString("PLEASE NOTE:"));
        tv2.setText(SkinResourcesUtils.getString("Your phone needs to be connected to your Wi-Fi router on a 2.4GHz band..."));
        tv3.setText(SkinResourcesUtils.getString("Speaker is not compatible with 5 GHz band on your Wi-Fi router Refer to your router's user guide for more info"));
        tv1.setTypeface(fontFace);
        tv2.setTypeface(fontFace);
        tv3.setTypeface(fontFace);
    }

    @Override
    public void bindSlots() {
        // Both header buttons just finish the activity.
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        vMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Tapping the help text opens the external guide through WebsiteUtil.
        vSpotifyHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                visitWeb();
            }

        });

        btnOpenSpotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLaunchIntentForPackage returns null when no launchable activity for that
                // package is installed, so the null branch shows a toast instead of starting
                // anything.
                PackageManager v_PM = ZentaliaApplication.me.getApplicationContext().getPackageManager();
                Intent v_Intent = new Intent();
                v_Intent = v_PM.getLaunchIntentForPackage("com.spotify.music");
                if (v_Intent == null) {
                    ZentaliaApplication.me.toastMessage(getParent(), true, SkinResourcesUtils.getString("spotify_Find_no_Spotify__would_like_to_download_"));
                } else {
                    startActivity(v_Intent);
                    // After launching the other app this screen finishes, so going back from that
                    // app does not return here.
                    finish();
                }
            }
        });

    }

    /**
     * Nothing to set up; the method exists to satisfy IInitView.
     */
    @Override
    public void initUtils() {

    }

    /**
     * Opens the fixed help URL with this activity as the context.
     */
    private void visitWeb() {
        WebsiteUtil.openWebsiteFromUrl(this, "https://support.spotify.com/us/learn-more/guides/#!/article/spotify-connect");
    }

}

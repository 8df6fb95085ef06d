/*
 * Shows a full-screen purchase page with a single button. The button reports a subscription event
 * to the shared helper when one exists, opens the URL from the launching intent's "buyUrl" extra
 * in a viewing app, and closes this activity. onCreate sets the layout before initValues runs,
 * because the button must exist before initValues can find it.
 */
package com.zentalia.lpmsamazonmusicui.page;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zentalia.app.LPMSConfig;
import com.zentalia.lpmsamazonmusicui.R;

public class AMVipBuy extends Activity {
    private String buyUrl;

    public AMVipBuy() {
        buyUrl = "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView, because the framework
        // rejects feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.frag_amazon_music_vip_buy);
        initValues();
    }


    protected void initValues() {
        buyUrl = getIntent().getStringExtra("buyUrl");

        findViewById(R.id.christmas_try_now_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LPMSConfig.sLPMSHelper != null) {
                    LPMSConfig.sLPMSHelper.onAmazonMusicSubscription();
                }
                Uri uri = Uri.parse(buyUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                finish();
            }
        });
    }
}

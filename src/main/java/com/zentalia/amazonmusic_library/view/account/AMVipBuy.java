/*
 * A full-screen offer screen that sends the user to a purchase page. The page address comes from
 * the launching Intent's "buyUrl" extra. Both buy buttons notify the global listener's
 * amazonMusicSubscription and then open that address with an ACTION_VIEW intent; the "no thanks"
 * button just closes the screen.
 */
package com.zentalia.amazonmusic_library.view.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zentalia.amazonmusic_library.R;
import com.zentalia.amazonmusic_library.utils.AMConfig;
import com.zentalia.amazonmusic_library.utils.ToolUtils;

public class AMVipBuy extends Activity {
    private TextView prime_buy_btn, prime_no_thanks_btn, tv_new, tv_go_unlimited, tv_tens_of_millons_more, tv_prime_pirce, tv_by_taping, tv_change_or_cancle;
    private String buyUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, which is why it comes ahead
        // of the layout here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.frag_vip_buy);
        initValues();
        initListener();
    }

    protected void initValues() {
        // Replaces the empty default with whatever the caller put under the key "buyUrl"; both buy
        // handlers parse this value when tapped.
        buyUrl = getIntent().getStringExtra("buyUrl");
        prime_buy_btn = (TextView) findViewById(R.id.prime_buy_btn);
        prime_no_thanks_btn = (TextView) findViewById(R.id.prime_no_thanks_btn);

        tv_new = (TextView) findViewById(R.id.tv_new);

        tv_go_unlimited = (TextView) findViewById(R.id.tv_go_unlimited);

        tv_tens_of_millons_more = (TextView) findViewById(R.id.tv_tens_of_millons_more);

        tv_prime_pirce = (TextView) findViewById(R.id.tv_prime_pirce);

        tv_by_taping = (TextView) findViewById(R.id.tv_by_taping);

        tv_change_or_cancle = (TextView) findViewById(R.id.tv_change_or_cancle);
        // This button does the same as prime_buy_btn but also calls finish, so this screen is gone
        // when the user comes back from the browser; prime_buy_btn leaves it open.
        findViewById(R.id.christmas_try_now_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AMConfig.mOnPrimeMusicListener != null)
                    AMConfig.mOnPrimeMusicListener.amazonMusicSubscription();
                Uri uri = Uri.parse(buyUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                finish();
            }
        });
        // Only this one label gets the custom typeface; the others keep the layout's font.
        tv_tens_of_millons_more.setTypeface(ToolUtils.getPrimeBuyFontTypeFace(AMVipBuy.this));
    }

    protected void initListener() {
        prime_buy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AMConfig.mOnPrimeMusicListener != null)
                    AMConfig.mOnPrimeMusicListener.amazonMusicSubscription();
                Uri uri = Uri.parse(buyUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        prime_no_thanks_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



}

/*
 * Shows a dialog about linking music services through the Alexa app. On OK, it launches that app
 * if the package manager has a launch intent for it, and otherwise opens the app's Play Store
 * page. onCreate inflates the layout, initView fills the title, message and OK label from skin
 * strings with a bold font on the first two, and bindSlot wires OK. The dialog dismisses itself
 * after OK whichever branch ran.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalsabex.FontUtil;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;

public class SpotifyDialog extends Dialog {
    private TextView tv_message, tv_title, tv_ok;
    /**
     * Context used to start the Alexa app or the store page; both paths skip the launch when it is
     * null.
     */
    private Context context;

    public SpotifyDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    public SpotifyDialog(Context context, int DlgStyle) {
        super(context, DlgStyle);
        this.context = context;
    }

    public SpotifyDialog(Context context, int DlgStyle, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayout());

        initView();
        bindSlot();
    }

    private int getLayout() {
        return R.layout.spotify_dialog_layout;
    }


    private void initView() {
        tv_title = (TextView) findViewById(R.id.title);
        tv_message = (TextView) findViewById(R.id.message);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        FontUtil.setTextCustomSytle(tv_title, SkinResourcesUtils.getString("spotify_Link_Music_Service"), "fonts/Helvetica-Bold.otf");
        FontUtil.setTextCustomSytle(tv_ok, SkinResourcesUtils.getString("OK"), "fonts/Helvetica-Bold.otf");
        tv_message.setText(SkinResourcesUtils.getString("spotify_We_will_launch_the_Alexa_mobile_app__which_will_allow_you_to_link_your_favorite_music_services_to_th"));
    }

    private void bindSlot() {
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first call only checks for the app; the second call, with true, repeats the
                // lookup and actually starts it.
                boolean b = hasInstalledAlexa(false);
                if (b) {
                    hasInstalledAlexa(true);
                } else {
                    showDownload();
                }
                dismiss();
            }
        });
    }

    /**
     * 判断是否安装Alexa，open为true时打开Alexa首页
     */
    private boolean hasInstalledAlexa(boolean open) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, which is how its absence is detected here.
        Intent intent = ZentaliaApplication.me.getApplicationContext().getPackageManager()
                .getLaunchIntentForPackage("com.amazon.dee.app");
        if (intent != null) {
            if (open) {
                Context context = this.context;
                if (context != null) {
                    context.startActivity(intent);
                }
            }
            return true;
        }
        return false;
    }

    private void showDownload() {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Store listing for the same package id that hasInstalledAlexa looks up.
        Uri content_url = Uri.parse("https://play.google.com/store/apps/details?id=com.amazon.dee.app");
        intent.setData(content_url);
        context.startActivity(intent);
    }
}

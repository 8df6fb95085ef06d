/*
 * Shows a skinned landing page with one button that opens the streaming app when it is installed.
 * Otherwise doOpen shows a link-warning dialog. On confirm, the dialog closes and, only if the
 * system store package is among the app-market activities, a market intent limited to that store
 * is posted to the handler. isExistIntallPkg does that lookup by querying activities in the
 * app-market category. onCreateView inflates once and runs initView, bindSlots and initUtils.
 */
package com.galsaza.view.pagesmsccontent.spotify;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.view.dlg.DlgLinkWarning;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import java.util.List;
import java.util.Observer;

public class FragSpotifyOpenIndexPage extends FragTabBackBase implements IInitView, Observer {

    private ImageView ivBG;
    private ImageView ivLogo;
    private TextView tvOpen;

  
    /**
     * Bound to the looper of the thread that constructs the fragment; used to post the store
     * launch after the dialog is dismissed.
     */
    Handler uihd = new Handler();

    /**
     * Resources are captured once, when the fragment is constructed.
     */
    private Resources mResources = ZentaliaApplication.me.getResources();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Inflation and setup happen only once; cview is reused on later calls.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_spotify_open_index_page, null);
            initView();
            bindSlots();
            initUtils();

        }
        return cview;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {

        ivBG = (ImageView)cview.findViewById(R.id.iv_bg);
        ivLogo = (ImageView)cview.findViewById(R.id.iv_logo);
        tvOpen = (TextView)cview.findViewById(R.id.tv_open);

        // Each skin drawable is applied only when the lookup returns one; otherwise the layout's
        // own background stays.
        Drawable bg = SkinResourcesUtils.getDrawable(ZentaliaApplication.me,0,"sourcemanage_spotify_008_an");
        if (bg != null) {
            ivBG.setBackgroundDrawable(bg);
        }
        Drawable logo = SkinResourcesUtils.getDrawable(ZentaliaApplication.me,0,"sourcemanage_spotify_010_an");
        if (logo != null) {
            ivLogo.setBackgroundDrawable(logo);
        }
        // The button text is the help string upper-cased in the default locale, and its background
        // is the skin selector when one exists.
        if (tvOpen != null) {
            // 设置资源
            tvOpen.setText(SkinResourcesUtils.getString("setting_Help").toUpperCase());

            Drawable selector = SkinResourcesUtils.getDrawable(ZentaliaApplication.me,0,"sourcemanage_spotify_009_an");
            if (selector != null) {
                tvOpen.setBackgroundDrawable(selector);
            }
        }

    }

    @Override
    public void bindSlots() {
        // Guarded like initView, so a layout without this view simply gets no click handler.
        if (tvOpen != null) {
            tvOpen.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doOpen();
                }
            });
        }
    }

    private void doOpen() {
        PackageManager manager = ZentaliaApplication.me.getApplicationContext().getPackageManager();
        Intent intent = new Intent();
        // A null launch intent means the package is absent or has no launcher entry, which leads
        // to the download prompt.
        Intent spotifyIntent = manager.getLaunchIntentForPackage("com.spotify.music");

        if (spotifyIntent == null) {
            DlgLinkWarning dlg = new DlgLinkWarning(getActivity());
            dlg.setDlgHinter(SkinResourcesUtils.getString("spotify_Find_no_Spotify__would_like_to_download_"));
            dlg.setDlgHinterTextColor(mResources.getColor(R.color.blue_txt_normal));

            dlg.setLinkWarningListener(new DlgLinkWarning.ILinkWarningListener() {

                @Override
                public void onConfirm(Dialog dialog) {
                    dialog.dismiss();
                    // If the store package is not among the market handlers, confirming only
                    // closes the dialog.
                    boolean isExistMarket = isExistIntallPkg(ZentaliaApplication.me.getBaseContext(), "com.android.vending");
                    if (!isExistMarket) {
                        return;
                    }

                    if (uihd == null) {
                        return;
                    }

                    // Posted rather than started inline, so the store launch runs after the
                    // current confirm callback returns.
                    uihd.post(new Runnable() {
                        @Override
                        public void run() {
                            Uri uri = Uri.parse("market://details?id=com.spotify.music");
                            Intent appIntent = new Intent(Intent.ACTION_VIEW, uri);
                            // 限定由 Google Play 打开
                            appIntent.setPackage("com.android.vending");
                            // NEW_TASK lets the store activity start in its own task.
                            appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            startActivity(appIntent);
                        }
                    });
                }

                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                }

            });
            dlg.show();
        } else {
            // When the app is installed, it is launched directly and this page stays in place.
            startActivity(spotifyIntent);
        }
    }

    @Override
    public void initUtils() {
    }

    /**
     * 判断指定的应用市场是否存在
     * 
     * @param str：应用市场包名
     */
    public boolean isExistIntallPkg(Context context, String str) {
        // Returns false for a null context, for no market handlers, or when no entry's package
        // equals str exactly; with str equal to the second of three results, it returns true on
        // the second pass.
        if (context == null) {
            return false;
        }
        // 查询系统中的应用市场
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_MARKET);
        List<ResolveInfo> pkgAppsList = context.getPackageManager().queryIntentActivities(intent, 0);

        if (pkgAppsList == null || pkgAppsList.size() == 0) {// 没有市场
            return false;
        }

        String packageName;
        int appsSize = pkgAppsList.size();
        for (int i = 0; i < appsSize; i++) {
            // Reset on each pass, so a failure reading activityInfo leaves an empty name that
            // TextUtils.isEmpty skips instead of reusing the previous entry's name.
            packageName = "";
            try {
                packageName = pkgAppsList.get(i).activityInfo.packageName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(packageName) && packageName.equals(str)) {
                return true;
            }
        }
        return false;
    }
}

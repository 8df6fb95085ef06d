/*
 * Shows a static info page with two tappable areas. One opens a fixed web address in whatever app
 * handles it. The other launches an installed app by package name or, when no launch intent exists
 * for it, opens that app's store page address instead. The view is inflated once and cached in
 * cview. initView, bindSlots and initUtils run only on that first creation, in that order, because
 * bindSlots uses the views that initView finds. Back from the toolbar or the back key pops this
 * page off the tab stack.
 */
package com.galsaza.view.pagesmsccontent.menu_settings.jblone;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quavorio.bar.app.R;
import com.quavorio.widget.CollapsingToolBar;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.NavigationBarColorHelper;
import com.galsaza.utils.ViewUtil;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragTabUtils;

public class FragRoonReady extends FragTabBackBase {
    private View cview;
    private RelativeLayout layout_content;
    private LinearLayout layout_go_to_roon_ready_app;
    private CollapsingToolBar collapsingToolBar;
    private ImageView iv_logo;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the fragment's view is recreated, the cached view is returned and setup is not
        // repeated. The inflate passes no parent, so the XML root's layout params are not applied.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_roon_ready, null);
            LogsUtil.i(
                    "UI",
                    "page=" + getClass().getSimpleName() + ":onCreate");
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the navigation bar color each time the page resumes; skipped while no activity
        // is attached.
        if (getActivity() != null) {
            NavigationBarColorHelper.INSTANCE.setNavigationBarColor(getActivity());
        }
    }

    @Override
    public void initUtils() {
        updateTheme();
    }

    private void updateTheme() {
    }

    @Override
    public void initView() {
        collapsingToolBar = cview.findViewById(R.id.collapsing_toolbar);
        // onNext is left empty, so only the toolbar's back action does anything on this page.
        collapsingToolBar.setNavigationListener(new CollapsingToolBar.NavigationListener() {
            @Override
            public void onBack() {
                onBackKeyDown();
            }

            @Override
            public void onNext() {
            }
        });
        iv_logo = cview.findViewById(R.id.iv_logo);
        layout_content = cview.findViewById(R.id.layout_content);
        layout_go_to_roon_ready_app = cview.findViewById(R.id.layout_go_to_roon_ready_app);
    }

    @Override
    public void bindSlots() {
        ViewUtil.setViewAlphaClickListener(layout_content);
        layout_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Implicit VIEW intent: the system picks a handler for the address.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse("https://roon.app/en/");
                intent.setData(content_url);
                startActivity(intent);
            }
        });
        ViewUtil.setViewAlphaClickListener(layout_go_to_roon_ready_app);
        layout_go_to_roon_ready_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prefers launching the installed app. A null launch intent means the package is
                // absent or has no launchable activity, and the store page address is opened
                // instead.
                Intent roonReadyIntent = roonReadyIntent();
                if (roonReadyIntent != null) {
                    startActivity(roonReadyIntent);
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse("https://play.google.com/store/apps/details?id=com.roon.mobile");
                    intent.setData(content_url);
                    startActivity(intent);
                }
            }
        });
    }

    private Intent roonReadyIntent() {
        // Uses the application context's package manager; getLaunchIntentForPackage returns null
        // when the package has no launchable activity.
        PackageManager packageManager = WAApplication.me.getApplicationContext().getPackageManager();
        return packageManager.getLaunchIntentForPackage("com.roon.mobile");
    }

    @Override
    public void onBackKeyDown() {
        // Runs the base back handling first, then pops this page from the hosting activity's tab
        // back stack.
        super.onBackKeyDown();
        FragTabUtils.popBack(getActivity());
    }

    private void setInfoLabel(boolean isLinked) {
    }
}

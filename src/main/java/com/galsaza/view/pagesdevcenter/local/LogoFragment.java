/*
 * Builds an about screen that lists fixed contact lines, the app version and a back button.
 * onCreateView inflates the layout only once and reuses that root view on later calls, then runs
 * initView, bindSlots and initUtils in that order. initView looks up the views and fills them with
 * strings from SkinResourcesUtils.getString, and bindSlots wires the back button to onBackKeyDown.
 * initUtils colours the background, header, title and back button from GlobalUIConfig and sets up
 * the status bar. The order matters because the later steps dereference the view fields that
 * initView assigns.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.quavorio.bar.app.R;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.app.IInitView;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.contentview_tintcolor.ContentViewImpl;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragTabUtils;

import config.GlobalUIConfig;

public class LogoFragment extends FragTabBackBase implements IInitView
{
    private Resources mResources = null;
    private View rootView;
    private View headerView;
    private TextView vtitle;
    private Button vBack;
    private Button vMore;
    private TextView vLinkInfo;
    private TextView txtAuthor;
    private TextView txtWebsite;
    private ListView vlist;
    private TextView app_version_note;
    private TextView version;
    private Button btnUpgrade;
    private int clickCount = 0;
    private long lastClickTime = 0;

    public LogoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached root view is reused on later calls. A view that still has a parent cannot be
        // attached again, because Android throws IllegalStateException when adding it, so it is
        // first detached from any previous container.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.frag_logo, null);
        } else {
            ViewGroup parent = (ViewGroup)rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        // Every call runs all three steps again, so views are looked up, texts are set and colours
        // are applied again, even when rootView was reused.
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    public void initView() {
        mResources = WAApplication.me.getResources();

        // Each of these labels may be absent from frag_logo, which leaves its field null. The null
        // checks below skip the missing ones instead of failing.
        vtxt1 = (TextView)rootView.findViewById(R.id.vtxt1);
        vtxt2 = (TextView)rootView.findViewById(R.id.vtxt2);
        vtxt3 = (TextView)rootView.findViewById(R.id.vtxt3);
        vtxt4 = (TextView)rootView.findViewById(R.id.vtxt4);
        vtxt5 = (TextView)rootView.findViewById(R.id.vtxt5);
        vtxt6 = (TextView)rootView.findViewById(R.id.vtxt6);
        vtxt7 = (TextView)rootView.findViewById(R.id.vtxt7);
        vtxt8 = (TextView)rootView.findViewById(R.id.vtxt8);
        vtxt9 = (TextView)rootView.findViewById(R.id.vtxt9);

        // Each label gets its text by passing its literal string as the key to
        // SkinResourcesUtils.getString.
        if (vtxt1 != null) {
            vtxt1.setText(SkinResourcesUtils.getString("Sample Sound Ltd"));
        }
        if (vtxt2 != null) {
            vtxt2.setText(SkinResourcesUtils.getString("Examplestreet 1"));
        }
        if (vtxt3 != null) {
            vtxt3.setText(SkinResourcesUtils.getString("D-00000 Sampletown"));
        }
        if (vtxt4 != null) {
            vtxt4.setText(SkinResourcesUtils.getString("Germany"));
        }
        if (vtxt5 != null) {
            vtxt5.setText(SkinResourcesUtils.getString("+00 (0)000 / 000 00-0"));
        }
        if (vtxt6 != null) {
            vtxt6.setText(SkinResourcesUtils.getString("+00 (0)000 / 000 00-1"));
        }
        if (vtxt7 != null) {
            vtxt7.setText(SkinResourcesUtils.getString("info@company.example"));
        }
        if (vtxt8 != null) {
            vtxt8.setText(SkinResourcesUtils.getString("www.company.example"));
        }
        if (vtxt9 != null) {
            vtxt9.setText(SkinResourcesUtils.getString("D-U-N-S® number 000000000"));
        }


        headerView = rootView.findViewById(R.id.vheader);
        vtitle = (TextView)rootView.findViewById(R.id.vtitle);
        vBack = (Button)rootView.findViewById(R.id.vback);
        vLinkInfo = (TextView)rootView.findViewById(R.id.vdescrip);
        vMore = (Button)rootView.findViewById(R.id.vmore);
        // vMore, vtitle, version, btnUpgrade and app_version_note are used without null checks, so
        // frag_logo must contain all of them or initView throws a NullPointerException.
        vMore.setVisibility(View.INVISIBLE);
        if(vLinkInfo != null) vLinkInfo.setVisibility(View.GONE);
        txtAuthor = (TextView)rootView.findViewById(R.id.txt_author);
        txtWebsite = (TextView)rootView.findViewById(R.id.txt_website);

        version = (TextView)rootView.findViewById(R.id.app_version);
        app_version_note = (TextView) rootView.findViewById(R.id.app_version_note);
        btnUpgrade = (Button)rootView.findViewById(R.id.btn_upgrade);
        btnUpgrade.setText(SkinResourcesUtils.getString("devicelist_Upgrade"));

        String verstr = WAApplication.me.getVersion();
        // The label is the setting_Ver string, a colon and the application version. For example,
        // "Version" and "2.1" give "Version:2.1".
        version.setText(SkinResourcesUtils.getString("setting_Ver") + ":" + verstr);
        version.setGravity(Gravity.CENTER_HORIZONTAL);

        vtitle.setText(SkinResourcesUtils.getString("setting_About"));

        ContentViewImpl contentViewImpl = new ContentViewImpl();
        contentViewImpl.initPageView(rootView);
        btnUpgrade.setText(SkinResourcesUtils.getString("devicelist_Upgrade"));
        // The note and the upgrade button get their text but are made INVISIBLE, not GONE, so they
        // still take up their space in the layout.
        app_version_note.setVisibility(View.INVISIBLE);
        btnUpgrade.setVisibility(View.INVISIBLE);
    }

    public void bindSlots() {
        // Returning true consumes every touch that reaches the root view, so touches do not fall
        // through to views lying behind this fragment.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // The on-screen back button takes the same path as the hardware back key.
        rootView.findViewById(R.id.vback).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackKeyDown();
            }
        });


        btnUpgrade.setOnClickListener(view -> getActivity());

        // Single-row adapter. getCount returns 1, so getView is only asked for position 0 and
        // always shows the disclaimer label.
        BaseAdapter adpater = new BaseAdapter() {

            @Override
            public View getView(final int position, View convertView, ViewGroup arg2) {
                TextView vTxt = null;

                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_logo_menu_setting, null);
                    vTxt = (TextView) convertView.findViewById(R.id.vitem);
                    // The row's TextView is stored as its tag, so a recycled row reuses it without
                    // calling findViewById again.
                    convertView.setTag(vTxt);
                } else {
                    vTxt = (TextView) convertView.getTag();
                }

                vTxt.setText(SkinResourcesUtils.getString("setting_Disclaimer_and_privacy_information"));

                return convertView;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public int getCount() {
                return 1;
            }
        };
    }

    /**
     * The theme is applied first. Then the root is padded below the status bar, and the status bar
     * gets the navigation-bar colour.
     */
    public void initUtils() {
        updateTheme();
        StatusBarUtils.setPageStatusBarPaddingTop(rootView,true);
        StatusBarUtils.setCustomStatusBarColor(getActivity(),true,GlobalUIConfig.color_info_navigationbar_bg);
    }

    private void updateNormalViewTheme() {
        // The background drawable is applied only when it loads. Otherwise the layout's own
        // background stays.
        Drawable background = WAApplication.mResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
        if (background != null)
            rootView.setBackground(background);

        if (headerView != null) {
            headerView.setBackgroundColor(GlobalUIConfig.color_ez_navigationbar_bg);
        }

        if (vtitle != null) {
            vtitle.setTextColor(GlobalUIConfig.color_navigationbar_title);
        }

        version.setTextColor(GlobalUIConfig.color_normal);

        // The back icon is wrapped and tinted with a state list built from the default and
        // selected colours. The button takes the tint and the text colour only when both the
        // drawable and the list are non-null.
        Drawable drawable = SkinResourcesUtils.getWrapDrawable(WAApplication.me.getResources().getDrawable(R.drawable.select_icon_menu_back));
        ColorStateList csl = SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_info_navigationbar_back_default, GlobalUIConfig.color_info_navigationbar_back_select);
        if(csl != null && drawable != null) {
            drawable = SkinResourcesUtils.getTintListDrawable(drawable, csl);

            vBack.setTextColor( csl );
            vBack.setBackground(drawable);
        }
    }

    private void updateTheme() {
        updateNormalViewTheme();
    }

    @Override
    public void onBackKeyDown() {
        // Under ContainerActivity, back finishes the whole activity. Under any other host, the
        // fragment is popped through FragTabUtils.popBack.
        if(getActivity() instanceof ContainerActivity)
            getActivity().finish();
        else
            FragTabUtils.popBack(getActivity());
    }


    /**
     * These fields are package-private and assigned in initView. Each one stays null if frag_logo
     * lacks its id.
     */
    TextView vtxt1;
    TextView vtxt2;
    TextView vtxt3;
    TextView vtxt4;
    TextView vtxt5;
    TextView vtxt6;
    TextView vtxt7;
    TextView vtxt8;
    TextView vtxt9;

    /**
     * Two-row adapter: position 0 shows the impressum label and position 1 shows the declaration
     * label. getItemId returns 0 for both rows.
     */
    class MusicManAdater extends BaseAdapter {

        @Override
        public View getView(final int position, View convertView, ViewGroup arg2) {
            TextView vTxt = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_about_dec_impr, null);

                vTxt = (TextView) convertView.findViewById(R.id.tvName);
                // The text colour is set only when a row is inflated, because a recycled row keeps
                // its earlier colour.
                vTxt.setTextColor(GlobalUIConfig.color_info_normal);
                convertView.setTag(vTxt);

            } else {
                vTxt = (TextView) convertView.getTag();
            }
            // getCount is 2, so no other position is asked for. Any other position would leave the
            // recycled text unchanged.
            if(position ==0) vTxt.setText( SkinResourcesUtils.getString("setting_IMPRESSUM_001"));
            else if(position ==1) vTxt.setText( SkinResourcesUtils.getString("setting_DECLARATION_001"));
            return convertView;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }

    }
}

/*
 * Builds the main browsing screen of the music service: a header with back, genre and menu
 * buttons, a row of six radio tabs, and a slide-out menu list. onCreateView inflates the layout
 * only once and then runs initView, bindSlots and initUtils in that order, because listeners and
 * tinting need the views that initView looks up. Each tab swaps a lazily created child fragment
 * into the container, while each menu entry pushes an option page on top. The static
 * mCurrCheckedType and the shared wrapDraw drawable together mark which tab is highlighted. Logout
 * goes from a confirm dialog to onLogout, which sends the request, clears the saved user info and
 * opens a login page, first wiping web cookies and cache when OAuth login is supported.
 */
package com.galsaza.view.pagesmsccontent.qobuz;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.lpmslib.qobuz.LPMSQobuzAction;
import com.galsaza.action.qobuz.QobuzRequestAction;
import com.galsaza.action.qobuz.QobuzSharedPreference;
import com.galsaza.adapter.qobuz.QobuzSlideMenuAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzGetUserInfoItem;
import com.galsaza.model.qobuz.QobuzSlideMenuItem;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.dlg.MessageDialog;
import com.galsaza.view.pagesmsccontent.qobuz.options.favorites.FragQobuzFavorites;
import com.galsaza.view.pagesmsccontent.qobuz.options.playlist.FragOptionsPlaylist;
import com.galsaza.view.pagesmsccontent.qobuz.options.purchases.FragQobuzPurchases;
import com.galsaza.view.pagesmsccontent.qobuz.options.search.FragQobuzSearchMain;
import com.galsaza.view.pagesmsccontent.qobuz.options.streaming.FragStreaming;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FragQobuzMainContent extends FragQobuzBase {

    private TextView vTitle = null;
    private Button vBack = null;

    /**
     * Opens the genres activity, and its icon is tinted in initView.
     */
    private Button vMore = null;

    /**
     * Badge next to the genre button, filled by initGenresCount only when a strict subset of
     * genres is checked.
     */
    private TextView vGenresCount = null;

    /**
     * Tab numbers 1 to 6, mapped to the six radio buttons by updateRadioGroup and onTabChecked;
     * they are not view ids.
     */
    public static final int RADIO_ONE = 1;
    public static final int RADIO_TWO = 2;
    public static final int RADIO_THREE = 3;
    public static final int RADIO_FOUR = 4;
    public static final int RADIO_FIVE = 5;
    public static final int RADIO_SIX = 6;

    private RadioGroup vRadioGroup = null;

    /**
     * Static, so the value is shared by every instance and outlives this fragment; onTabChecked
     * writes it, and it starts at RADIO_ONE to match the first tab shown.
     */
    public static int mCurrCheckedType = RADIO_ONE;

    private RadioButton vRadioBtn_One = null;
    private RadioButton vRadioBtn_Two = null;
    private RadioButton vRadioBtn_Three = null;
    private RadioButton vRadioBtn_Four = null;
    private RadioButton vRadioBtn_Five = null;
    private RadioButton vRadioBtn_Six = null;


    private FrameLayout vContainer = null;

    private LinearLayout layoutSlideMenu = null;
    private PTRListView slideMenuList = null;
    private ImageView viv_SlideMenu = null;

    /**
     * Adapter positions index this list, so the handler and onOptionsItemSelected both resolve a
     * clicked position through it.
     */
    private List<QobuzSlideMenuItem> mSlideMenuList = new ArrayList<>();
    private QobuzSlideMenuAdapter mSlideMenuAdapter = null;
    private TextView vLogout = null;

    private Resources mResources = null;

    /**
     * Each tab fragment is created on the first selection of its tab, and the same instance is
     * handed to changeTabFrag on every later switch.
     */
    private FragQobuzNewRelease mFragNewRelease = null;
    private FragQobuzPlaylist mFragQobuzPlaylist = null;
    private FragStreamingCharts mFragStreamingCharts = null;
    private FragDownloadCharts mFragDownloadCharts = null;
    private FragSelectedByQobuz mFragSelectedByQobuz = null;
    private FragSelectedByTheMedia mFragSelectedByTheMedia = null;

    /**
     * msg.what carries a clicked menu position; the handler marks that entry as selected by its
     * name and redraws the list. It is also used to post the delayed and success runnables in
     * onLogout.
     */
    private Handler uihd = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // The position must lie within mSlideMenuList, otherwise get throws
            // IndexOutOfBoundsException.
            QobuzSlideMenuItem item = mSlideMenuList.get(what);
            String itemName = item.name;
            mSlideMenuAdapter.setCurrSelectItemName(itemName);
            mSlideMenuAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept in cview across view recreation, and setup runs only the first time;
        // initView appends to mSlideMenuList and adds a list header, so a second run would
        // duplicate both.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_qobuz_main_content, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recounts on every resume, so the badge reflects choices made in the genres activity once
        // it returns.
        initGenresCount();
    }

    /**
     * Shows the number of checked genre ids only when it is smaller than the number of stored
     * genres. For example, with 10 stored genres and "3,7,9" checked, split gives 3 and 3 < 10, so
     * the badge reads "3". If all 10 or more are checked, or nothing is stored or checked, the
     * badge is cleared and made invisible rather than gone, so the layout keeps its space.
     */
    private void initGenresCount() {
        List<QobuzBaseItem> allGenresItems = QobuzSharedPreference.getInstance().getAllGenresItems();
        if ((allGenresItems != null) && allGenresItems.size() > 0) {
            String checkedGenreIds = QobuzSharedPreference.getInstance().getCheckedValidGenreIds();
            if (StringUtils.isEmpty(checkedGenreIds)) {
                vGenresCount.setText("");
                vGenresCount.setVisibility(View.INVISIBLE);
                return;
            }

            // String.split drops trailing empty strings, so "3,7," counts 2, and a string of only
            // commas yields an empty array, which hits the else branch.
            String[] split = checkedGenreIds.split(",");
            if (split != null && split.length > 0) {
                if (split.length < allGenresItems.size()) {
                    vGenresCount.setText("" + split.length);
                    vGenresCount.setVisibility(View.VISIBLE);
                } else {
                    vGenresCount.setText("");
                    vGenresCount.setVisibility(View.INVISIBLE);
                }
            } else {
                vGenresCount.setText("");
                vGenresCount.setVisibility(View.INVISIBLE);
            }
        } else {
            vGenresCount.setText("");
            vGenresCount.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initView() {
        mResources = ZentaliaApplication.me.getResources();
        vTitle = cview.findViewById(R.id.vtitle);
        vBack = cview.findViewById(R.id.vback);
        vMore = cview.findViewById(R.id.vmore);
        vGenresCount = cview.findViewById(R.id.vgenre_count);
        vRadioGroup = cview.findViewById(R.id.vradio_group);
        vRadioBtn_One = cview.findViewById(R.id.radio_one);
        vRadioBtn_Two = cview.findViewById(R.id.radio_two);
        vRadioBtn_Three = cview.findViewById(R.id.radio_three);
        vRadioBtn_Four = cview.findViewById(R.id.radio_four);
        vRadioBtn_Five = cview.findViewById(R.id.radio_five);
        vRadioBtn_Six = cview.findViewById(R.id.radio_six);
        vContainer = cview.findViewById(R.id.container);
        layoutSlideMenu = cview.findViewById(R.id.layout_slide_menu);
        viv_SlideMenu = cview.findViewById(R.id.viv_slidemenu);
        slideMenuList = cview.findViewById(R.id.vcombox_list);
        slideMenuList.setMode(PullToRefreshBase.Mode.BOTH);
        slideMenuList.setJustScrolling(true);
        vRadioBtn_One.setText(SkinResourcesUtils.getString("qobuz_New_Releases"));
        vRadioBtn_Two.setText(SkinResourcesUtils.getString("qobuz_Qobuz_Playlist"));
        vRadioBtn_Three.setText(SkinResourcesUtils.getString("qobuz_Streaming_charts"));
        vRadioBtn_Four.setText(SkinResourcesUtils.getString("qobuz_Download_charts"));
        vRadioBtn_Five.setText(SkinResourcesUtils.getString("qobuz_Selected_by_Qobuz"));
        vRadioBtn_Six.setText(SkinResourcesUtils.getString("qobuz_Selected_by_the_Media"));
        vTitle.setText(SkinResourcesUtils.getString("qobuz_Qobuz"));
        initPageView(cview);
        vMore.setVisibility(View.VISIBLE);
        Resources resrc = ZentaliaApplication.me.getResources();
        // The more icon gets a click-state colour list built from two skin colours; if either
        // piece is null, the button keeps its layout background.
        Drawable drawable = SkinResourcesUtils.getWrapDrawable(resrc.getDrawable(R.drawable.selector_icon_qobuz_more));
        ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(LPMSConfig.sResources.getColor(R.color.color_lpms_header_icon_tint), LPMSConfig.sResources.getColor(R.color.color_lpms_stress));
        if (colorStateList != null && drawable != null) {
            Drawable tintDrawable = SkinResourcesUtils.getTintListDrawable(drawable, colorStateList);
            vMore.setBackground(tintDrawable);
        }

        // Five menu entries are named from skin strings. onOptionsItemSelected routes by these
        // same names, so any renamed entry must be matched there.
        QobuzSlideMenuItem item1 = new QobuzSlideMenuItem();
        item1.name = SkinResourcesUtils.getString("qobuz_Search");
        item1.id_default = R.drawable.sourcemanage_qobuz_002_default;
        item1.id_selected = R.drawable.sourcemanage_qobuz_002_selected;
        mSlideMenuList.add(item1);

        QobuzSlideMenuItem item2 = new QobuzSlideMenuItem();
        item2.name = SkinResourcesUtils.getString("qobuz_Playlists");
        item2.id_default = R.drawable.sourcemanage_qobuz_004_default;
        item2.id_selected = R.drawable.sourcemanage_qobuz_004_selected;
        mSlideMenuList.add(item2);

        QobuzSlideMenuItem item3 = new QobuzSlideMenuItem();
        item3.name = SkinResourcesUtils.getString("qobuz_Favorites");
        item3.id_default = R.drawable.sourcemanage_qobuz_005_default;
        item3.id_selected = R.drawable.sourcemanage_qobuz_005_selected;
        mSlideMenuList.add(item3);

        QobuzSlideMenuItem item4 = new QobuzSlideMenuItem();
        item4.name = SkinResourcesUtils.getString("qobuz_Purchases");
        item4.id_default = R.drawable.sourcemanage_qobuz_006_default;
        item4.id_selected = R.drawable.sourcemanage_qobuz_006_selected;
        mSlideMenuList.add(item4);

        QobuzSlideMenuItem item5 = new QobuzSlideMenuItem();
        item5.name = SkinResourcesUtils.getString("qobuz_Streaming");
        item5.id_default = R.drawable.sourcemanage_qobuz_028_default;
        item5.id_selected = R.drawable.sourcemanage_qobuz_028_selected;

        mSlideMenuList.add(item5);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View headerView = inflater.inflate(R.layout.item_qobuz_slidemenu_header, null);
        vLogout = headerView.findViewById(R.id.vlogout);
        TextView vEmail = headerView.findViewById(R.id.vlable_email);
        // The email is filled only when a current device with a UUID exists, and otherwise the
        // label keeps its layout text. The stored user info is used without a null check.
        if (ZentaliaApplication.me.CurrentDevice != null) {
            DeviceInfoExt devInfoExt = ZentaliaApplication.me.CurrentDevice.devInfoExt;
            if ((devInfoExt != null) && devInfoExt.getDeviceUUID() != null) {
                QobuzGetUserInfoItem getUserInfoItem = QobuzSharedPreference.getInstance().getUserInfo(devInfoExt.getDeviceUUID());
                String email = getUserInfoItem.username;
                vEmail.setText(email);
            }
        }

        vLogout.setText(SkinResourcesUtils.getString("qobuz_logout"));
        // The header is added before setAdapter, which is the order ListView has historically
        // required for header views.
        slideMenuList.getRefreshableView().addHeaderView(headerView);
        mSlideMenuAdapter = new QobuzSlideMenuAdapter(mContext);
        mSlideMenuAdapter.setCurrList(mSlideMenuList);
        slideMenuList.setAdapter(mSlideMenuAdapter);
        vLogout.setOnClickListener(btnClickListener);
        // A menu click marks the entry through a queued handler message, so the highlight updates
        // on a later loop pass, while navigation happens at once.
        mSlideMenuAdapter.setOptionListViewItemClickListener(new QobuzSlideMenuAdapter.IOptionListViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                uihd.sendEmptyMessage(position);
                onOptionsItemSelected(position);
            }
        });

        // The page always opens on the first tab's content, matching the
        // updateRadioGroup(RADIO_ONE) call in initUtils.
        if (mFragNewRelease == null) {
            mFragNewRelease = new FragQobuzNewRelease();
        }
        FragmentTabUtils.changeTabFrag(this, mFragNewRelease, R.id.container, false);
    }

    @Override
    public void bindSlots() {
        vBack.setOnClickListener(btnClickListener);
        vMore.setOnClickListener(btnClickListener);

        // Tapping the open menu's own layout hides it, while the menu icon toggles it.
        layoutSlideMenu.setOnClickListener(btnClickListener);
        viv_SlideMenu.setOnClickListener(btnClickListener);

        vRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onTabChecked(checkedId);
            }
        });
    }

    @Override
    public void initUtils() {
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
        vGenresCount.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
        // wrapDraw is built lazily here or in updateRadioGroup, whichever runs first; a single
        // instance serves as the highlight for all tabs.
        if (wrapDraw == null) {
            Resources resrc = ZentaliaApplication.me.getResources();
            Drawable drawable = resrc.getDrawable(R.drawable.select_tabs_radiobtn_color);
            wrapDraw = SkinResourcesUtils.getTintDrawable(drawable, LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
        }


        // Each tab's text uses the main title colour normally and the checked colour while
        // checked.
        vRadioBtn_One.setTextColor(SkinResourcesUtils.getCheckedColorStateList(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title), LPMSConfig.sResources.getColor(R.color.color_lpms_checked)));
        vRadioBtn_Two.setTextColor(SkinResourcesUtils.getCheckedColorStateList(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title), LPMSConfig.sResources.getColor(R.color.color_lpms_checked)));
        vRadioBtn_Three.setTextColor(SkinResourcesUtils.getCheckedColorStateList(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title), LPMSConfig.sResources.getColor(R.color.color_lpms_checked)));
        vRadioBtn_Four.setTextColor(SkinResourcesUtils.getCheckedColorStateList(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title), LPMSConfig.sResources.getColor(R.color.color_lpms_checked)));
        vRadioBtn_Five.setTextColor(SkinResourcesUtils.getCheckedColorStateList(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title), LPMSConfig.sResources.getColor(R.color.color_lpms_checked)));
        vRadioBtn_Six.setTextColor(SkinResourcesUtils.getCheckedColorStateList(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title), LPMSConfig.sResources.getColor(R.color.color_lpms_checked)));

        updateRadioGroup(RADIO_ONE);

        if (viv_SlideMenu != null) {
            // Tints the menu icon; if the skin lookup returns null, the layout background stays.
            Drawable drawable = SkinResourcesUtils.getSingleTintDrawable("sourcemanage_qobuz_001_default", LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
            if (drawable != null) {
                viv_SlideMenu.setBackground(drawable);
            }
        }

    }

    /**
     * Declared among the methods; the one drawable is reused as the background of whichever tab is
     * current.
     */
    Drawable wrapDraw = null;

    /**
     * Clears all six backgrounds, then sets wrapDraw on the button matching typeId, so at most one
     * tab is highlighted. A value outside 1 to 6 leaves none highlighted.
     */
    private void updateRadioGroup(int typeId) {
        if (wrapDraw == null) {
            wrapDraw = SkinResourcesUtils.getTintDrawable(ZentaliaApplication.me.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color), LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
        }

        vRadioBtn_One.setBackground(null);
        vRadioBtn_Two.setBackground(null);
        vRadioBtn_Three.setBackground(null);
        vRadioBtn_Four.setBackground(null);
        vRadioBtn_Five.setBackground(null);
        vRadioBtn_Six.setBackground(null);
        if (wrapDraw != null) {
            if (RADIO_ONE == typeId) {
                vRadioBtn_One.setBackground(wrapDraw);
            } else if (RADIO_TWO == typeId) {
                vRadioBtn_Two.setBackground(wrapDraw);
            } else if (RADIO_THREE == typeId) {
                vRadioBtn_Three.setBackground(wrapDraw);
            } else if (RADIO_FOUR == typeId) {
                vRadioBtn_Four.setBackground(wrapDraw);
            } else if (RADIO_FIVE == typeId) {
                vRadioBtn_Five.setBackground(wrapDraw);
            } else if (RADIO_SIX == typeId) {
                vRadioBtn_Six.setBackground(wrapDraw);
            }
        }

    }

    /**
     * Routes by the entry's displayed name rather than its position, comparing it against freshly
     * fetched skin strings. A name that matches nothing does nothing, and each match pushes a new
     * page instance on top of this one.
     */
    private void onOptionsItemSelected(int pos) {
        QobuzSlideMenuItem item = mSlideMenuList.get(pos);
        if (item.name.equals(SkinResourcesUtils.getString("qobuz_Search"))) {
            FragmentTabUtils.addFragment(FragQobuzMainContent.this, new FragQobuzSearchMain(), true);
        } else if (item.name.equals(SkinResourcesUtils.getString("qobuz_Playlists"))) {
            FragmentTabUtils.addFragment(FragQobuzMainContent.this, new FragOptionsPlaylist(), true);
        } else if (item.name.equals(SkinResourcesUtils.getString("qobuz_Favorites"))) {
            FragmentTabUtils.addFragment(FragQobuzMainContent.this, new FragQobuzFavorites(), true);
        } else if (item.name.equals(SkinResourcesUtils.getString("qobuz_Purchases"))) {
            FragmentTabUtils.addFragment(FragQobuzMainContent.this, new FragQobuzPurchases(), true);
        } else if (item.name.equals(SkinResourcesUtils.getString("qobuz_Streaming"))) {
            FragmentTabUtils.addFragment(FragQobuzMainContent.this, new FragStreaming(), true);
        }
    }

    private void onTabChecked(int checkedId) {
        // Selecting any tab also closes the slide menu.
        layoutSlideMenu.setVisibility(View.GONE);
        // Compares against the radio buttons' view ids. An unknown id leaves mCurrCheckedType
        // unchanged, so the updateRadioGroup call below re-marks the previously selected tab.
        if (vRadioBtn_One.getId() == checkedId) {
            mCurrCheckedType = RADIO_ONE;
            if (mFragNewRelease == null) {
                mFragNewRelease = new FragQobuzNewRelease();
            }
            FragmentTabUtils.changeTabFrag(this, mFragNewRelease, R.id.container, false);
        } else if (vRadioBtn_Two.getId() == checkedId) {
            mCurrCheckedType = RADIO_TWO;
            if (mFragQobuzPlaylist == null) {
                mFragQobuzPlaylist = new FragQobuzPlaylist();
            }
            FragmentTabUtils.changeTabFrag(this, mFragQobuzPlaylist, R.id.container, false);

        } else if (vRadioBtn_Three.getId() == checkedId) {
            mCurrCheckedType = RADIO_THREE;
            if (mFragStreamingCharts == null) {
                mFragStreamingCharts = new FragStreamingCharts();
            }
            FragmentTabUtils.changeTabFrag(this, mFragStreamingCharts, R.id.container, false);

        } else if (vRadioBtn_Four.getId() == checkedId) {
            mCurrCheckedType = RADIO_FOUR;
            if (mFragDownloadCharts == null) {
                mFragDownloadCharts = new FragDownloadCharts();
            }
            FragmentTabUtils.changeTabFrag(this, mFragDownloadCharts, R.id.container, false);

        } else if (vRadioBtn_Five.getId() == checkedId) {
            mCurrCheckedType = RADIO_FIVE;
            if (mFragSelectedByQobuz == null) {
                mFragSelectedByQobuz = new FragSelectedByQobuz();
            }
            FragmentTabUtils.changeTabFrag(this, mFragSelectedByQobuz, R.id.container, false);

        } else if (vRadioBtn_Six.getId() == checkedId) {
            mCurrCheckedType = RADIO_SIX;
            if (mFragSelectedByTheMedia == null) {
                mFragSelectedByTheMedia = new FragSelectedByTheMedia();
            }
            FragmentTabUtils.changeTabFrag(this, mFragSelectedByTheMedia, R.id.container, false);
        }
        updateRadioGroup(mCurrCheckedType);
    }

    View.OnClickListener btnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // One listener serves back, more, the menu layout, the menu icon and logout,
            // dispatching by view identity.
            if (vBack == v) {
                goBack();
            } else if (vMore == v) {
                Intent intent = new Intent(getActivity(), QobuzGenresActivity.class);
                // The activity reads the extra key and the value 3 as given here.
                intent.putExtra("QobuzGenresActivity genre type", 3);
                startActivity(intent);
            } else if (layoutSlideMenu == v) {
                layoutSlideMenu.setVisibility(View.GONE);
            } else if (v == viv_SlideMenu) {
                if (layoutSlideMenu.getVisibility() == View.VISIBLE) {
                    layoutSlideMenu.setVisibility(View.GONE);
                } else {
                    layoutSlideMenu.setVisibility(View.VISIBLE);
                }
            } else if (v == vLogout) {
                showLogoutDlg();
            }
        }
    };

    private void showLogoutDlg() {
        QobuzDlgUtils.showOptionDialog(getActivity(),
                SkinResourcesUtils.getString("qobuz_Logout"),
                SkinResourcesUtils.getString("qobuz_Would_you_like_to_log_out_"),
                SkinResourcesUtils.getString("qobuz_Cancel"),
                SkinResourcesUtils.getString("qobuz_Logout"),
                new MessageDialog.MessageDlgClickListener() {
                    @Override
                    public void clickCancel() {
                        QobuzDlgUtils.dismissMessageDlg();
                    }

                    @Override
                    public void clickOption() {
                        // The inherited flag is set before the request starts, and it stays set
                        // even if the request fails.
                        isMeLogout = true;
                        onLogout();
                        QobuzDlgUtils.dismissMessageDlg();
                    }
                });
    }

    private void onLogout() {
        String waitText = SkinResourcesUtils.getString("qobuz_Please_wait");
        // The modal wait dialog appears before the request, so the user cannot act while logout
        // runs.
        ZentaliaApplication.me.showProgDlg(getActivity(), true, waitText);
        if (uihd == null) {
            return;
        }
        // Dismiss the progress dialog after 20 s in case the logout request does not finish.
        uihd.postDelayed(new Runnable() {
            @Override
            public void run() {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        }, 20000);

        // On success, the saved user info is cleared, the dialog is hidden and a login page is
        // opened. On failure, only the dialog is hidden and this page stays. In both cases the 20
        // s runnable still runs later and asks again to hide the dialog.
        QobuzRequestAction.getQobuzLogout("Qobuz", new QobuzRequestAction.IGetUserInfoListener() {
            @Override
            public void onSuccess(QobuzGetUserInfoItem userInfo) {
                QobuzSharedPreference.getInstance().saveUserInfo(null);
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                if (uihd == null) {
                    return;
                }
                // Go back to the login page once logged out.
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        // With OAuth login, the web login page is shown after clearCache, so it
                        // starts without the previous session's cookies and cached files.
                        if (LPMSQobuzAction.INSTANCE.isSupportOAuthLogin()) {
                            clearCache();
                            FragmentTabUtils.addFragmentWithClearStack(FragQobuzMainContent.this, new FragQobuzLoginWeb(), true);
                        } else {
                            FragmentTabUtils.addFragmentWithClearStack(FragQobuzMainContent.this, new FragQobuzLogin(), true);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Throwable e) {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        });
    }

    /**
     * Any exception is only logged, so a failed wipe does not stop the move to the login page.
     */
    private void clearCache() {
        try {
            //clear cookies
            CookieManager.getInstance().removeAllCookies(null);
            // A throwaway WebView is created only to call clearCache(true); the WebView cache is
            // shared across the whole application. The call runs inside the handler's posted
            // runnable.
            new WebView(LPMSConfig.sContext).clearCache(true);
            // getCacheDir().getParent() is the app's data directory, so this targets its
            // app_webview folder. Passing the current time as the cutoff deletes every entry last
            // modified before now.
            clearCacheFolder(new File(LPMSConfig.sContext.getCacheDir().getParent() + "/app_webview"), System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Despite its name, numDays is a millisecond timestamp used as the cutoff. The method recurses
     * into subdirectories first, then tries to delete each child older than the cutoff, and
     * returns how many deletions succeeded. A directory that still holds newer files fails to
     * delete and is not counted.
     */
    private int clearCacheFolder(File dir, long numDays) {
        int deleteNum = 0;
        if (dir == null || !dir.isDirectory()) {
            return deleteNum;
        }
        try {
            // If listFiles returns null, requireNonNull throws, the catch logs the error, and the
            // count reached so far is returned.
            for (File child : Objects.requireNonNull(dir.listFiles())) {
                if (child.isDirectory()) {
                    deleteNum += clearCacheFolder(child, numDays);
                }
                // For example, with the cutoff set to now, a file modified an hour ago is deleted,
                // but one modified in the same millisecond is kept.
                if (child.lastModified() < numDays) {
                    if (child.delete()) {
                        deleteNum++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleteNum;
    }
}

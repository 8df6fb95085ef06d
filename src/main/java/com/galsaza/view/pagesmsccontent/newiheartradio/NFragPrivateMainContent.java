/*
 * Builds a radio browsing page with a header, a two-tab strip whose checked button picks the page
 * shown in the container, and a slide-out menu whose entries open new pages on top. Setup runs
 * once per inflated view, in the order initView, bindSlots, initUtils, and is followed by three
 * genre requests. Tab pages are created lazily and kept in fields, so returning to a tab reuses
 * the same instance. When the base class reports a logout or an account change through its hook
 * methods, a one-button notice dialog appears, and pressing its button clears the page stack.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.baseui.FragmentTabUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.newiheartradio.IHeartRadioSharedPreference;
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioConstants;
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioRequestAction;
import com.galsaza.adapter.newiheartradio.SlideMenuAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.menuslide.MenuSlideInstaller;
import com.galsaza.model.newiheartradio.NBaseGenreItem;
import com.galsaza.model.newiheartradio.NSettingsItem;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.dlg.MessageDialog;
import com.galsaza.view.pagesmsccontent.RUDY_BaseFragment;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.IHeartRadioBase;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.IHeartRadioCustomRadio;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.IHeartRadioForYou;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.IHeartRadioLiveRadio;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.IHeartRadioMyStations1;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.IHeartRadioPerfectFor;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.IHeartRadioPodcasts;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.IHeartRadioSearch;

import config.GlobalUIConfig;
import config.ui_color_config.iheartradio.IHeartRadioUIConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class NFragPrivateMainContent extends IHeartRadioBase implements IInitView, Observer {
    private Button vback = null;
    private Button vmore = null;
    private TextView vtitle = null;
    /**
     * Tapping this icon shows layoutSlideMenu, and tapping layoutSlideMenu itself hides it again,
     * so the menu layout also acts as its own dismiss area.
     */
    private ImageView viv_SlideMenu = null;
    private LinearLayout layoutSlideMenu = null;
    /**
     * Holds the menu entries built by slideMenuOption. Item positions from this list are offset by
     * one from adapter indexes (see the item click listener).
     */
    private PTRListView slideMenuList = null;
    private SlideMenuAdapter slideMenuAdapter = null;
    private RadioGroup btnRadioGroup = null;
    private RadioButton radioBtn_One = null;
    private RadioButton radioBtn_Two = null;
    private RadioButton radioBtn_Three = null;
    private LinearLayout lltabLayout = null;
    RelativeLayout vslidecontent;
    View headerView;

    /**
     * Cached tab pages. Each is created the first time its tab is shown, by initUtils or
     * radioCheckedListner, and is reused on every later switch to that tab.
     */
    private IHeartRadioForYou ForYouFrag;
    private IHeartRadioMyStations1 MyStationsFrag;
    private IHeartRadioPerfectFor PerfectForFrag;

    /**
     * Static, so the last checked tab index (RADIO_ONE, RADIO_TWO or RADIO_THREE) is shared by all
     * instances and outlives this fragment. Only radioCheckedListner assigns it. The first tab
     * shown by initUtils leaves it unchanged.
     */
    static public int mCurrCheckedType = 0;
    public static final int RADIO_ONE = 0;
    public static final int RADIO_TWO = 1;
    public static final int RADIO_THREE = 2;

    /**
     * slideMenuOption appends four entries on each call without clearing the list, so the list
     * holds exactly four entries only while it runs once per fragment.
     */
    private List<NBaseGenreItem> mSlideMenuList = new ArrayList<NBaseGenreItem>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Runs on every onCreateView, including the calls that return the cached view.
        showContentView(true);

        // cview survives view recreation. A later onCreateView returns the same tree and skips
        // setup and the genre requests. Inflating with a null parent means no container supplies
        // layout params for the root.
        if (cview == null) {
            cview = inflater.inflate(
                    R.layout.frag_niheartradio_private_maincontent, null);
            // Order matters: bindSlots and initUtils use the views found in initView, and
            // slideMenuOption, called from initUtils, needs slideMenuList before it can attach the
            // adapter.
            initView();
            bindSlots();
            initUtils();
            initPageView(cview);

            // Three genre lists are requested as soon as the page is first built. The podcast
            // request is scoped to selectedUUID from the base class.
            IHeartRadioRequestAction.getLiveRadioGenres(false, null);
            IHeartRadioRequestAction.getCustomRadioGenres(false, null);
            IHeartRadioRequestAction.getPodcastsGenres(selectedUUID, false, null);
        }
        return cview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initView() {
        // Fills the container field declared near the end of the class. R.id.container is also the
        // target id that the tab switches pass to changeTabFrag.
        container = (FrameLayout) cview.findViewById(R.id.container);

        headerView=cview.findViewById(R.id.vheader);
        vback = (Button) cview.findViewById(R.id.vback);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        lltabLayout = (LinearLayout) cview.findViewById(R.id.tabhost_layout);

        btnRadioGroup = (RadioGroup) cview.findViewById(R.id.vradio_group);
        radioBtn_One = (RadioButton) cview.findViewById(R.id.radio_one);
        radioBtn_Two = (RadioButton) cview.findViewById(R.id.radio_two);
        radioBtn_Three = (RadioButton) cview.findViewById(R.id.radio_three);

        vmore = (Button) cview.findViewById(R.id.vmore);
        // The right header button serves as the search entry: it gets a search icon, it is forced
        // visible, and clicking it opens a search page.
        vmore.setBackgroundResource(R.drawable.select_icon_navigation_search);
        vmore.setVisibility(View.VISIBLE);
        // The third tab is hidden, so only two tabs can be picked by the user. Its text and color
        // are still set so it is ready if it is shown.
        radioBtn_Three.setVisibility(View.GONE);

        radioBtn_One.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_For_You"));
        radioBtn_Two.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_My_Stations"));
        radioBtn_Three.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Perfect_For"));


        viv_SlideMenu = (ImageView) cview
                .findViewById(R.id.viv_slidemenu);
        vslidecontent = (RelativeLayout) cview
                .findViewById(R.id.vslidecontent);
        layoutSlideMenu = (LinearLayout) cview
                .findViewById(R.id.layout_slide_menu);
        slideMenuList = (PTRListView) cview
                .findViewById(R.id.vcombox_list);
        // Pull is enabled at both ends, and setJustScrolling(true) is applied as well, because
        // this list only displays a short fixed menu.
        slideMenuList.setMode(PullToRefreshBase.Mode.BOTH);
        slideMenuList.setJustScrolling(true);

        vtitle.setText(SkinResourcesUtils.getString("iheartradio_iHeartRadio"));
    }

    @Override
    public void bindSlots() {
        vmore.setOnClickListener(btnListener);
        vback.setOnClickListener(btnListener);
        viv_SlideMenu.setOnClickListener(btnListener);
        layoutSlideMenu.setOnClickListener(btnListener);
        btnRadioGroup.setOnCheckedChangeListener(radioCheckedListner);

        slideMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Labels are resolved once, when the listener is created. A tapped entry is matched by
            // comparing its name with these strings, so they must come from the same keys that
            // slideMenuOption uses to name the entries.
            String item1 = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Live_Radio");
            String item2 = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Custom_Radio");
            String item3 = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Podcasts");
            String item4 = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Settings");
            public void onItemClick(AdapterView<?> parent, View view, final int n, long id) {
                // List positions are one ahead of adapter indexes. For example, tapping position 1
                // gives pos 0, the first entry (live radio). Position 0, or any position beyond
                // the last entry, fails the range check and does nothing.
                int pos = n - 1;
                if (pos >= 0 && pos < slideMenuAdapter.getCurrList().size()) {
                    NBaseGenreItem itemInfo = slideMenuAdapter.getCurrList().get(pos);
                    // The tapped entry is marked as selected by name, and the adapter is
                    // refreshed, before any page opens. An entry whose name matches none of the
                    // four labels is still highlighted but opens nothing.
                    slideMenuAdapter.setCurrSelectItemName(itemInfo.name);
                    slideMenuAdapter.notifyDataSetChanged();
                    //层层重叠
                    if (itemInfo.name.equals(item1)) {
                        // A new page object is created on every tap. Unlike the tab pages, nothing
                        // is cached, and each page receives the current mIHeartItemInfo before it
                        // is added.
                        IHeartRadioLiveRadio fragLiveRadio = new IHeartRadioLiveRadio();
                        fragLiveRadio.setIHeartItem(mIHeartItemInfo);
                        FragmentTabUtils.addFragment(NFragPrivateMainContent.this, fragLiveRadio, true);
                    } else if (itemInfo.name.equals(item2)) {
                        IHeartRadioCustomRadio fragCustomRadio = new IHeartRadioCustomRadio();
                        fragCustomRadio.setIHeartItem(mIHeartItemInfo);
                        FragmentTabUtils.addFragment(NFragPrivateMainContent.this, fragCustomRadio, true);
                    } else if (itemInfo.name.equals(item3)) {
                        IHeartRadioPodcasts fragIHeartRadioPodcasts = new IHeartRadioPodcasts();
                        fragIHeartRadioPodcasts.setIHeartItem(mIHeartItemInfo);
                        FragmentTabUtils.addFragment(NFragPrivateMainContent.this, fragIHeartRadioPodcasts, true);
                    } else if (itemInfo.name.equals(item4)) {
                        // Only the settings entry also sets select on the item itself; the other
                        // entries rely on setCurrSelectItemName alone.
                        itemInfo.select=true;
                        NFragPrivateMainSettings fragPrivateMainSettings = new NFragPrivateMainSettings();
                        // Settings rows are rebuilt from stored user info on each tap, so the page
                        // shows the preference values current at that moment.
                        fragPrivateMainSettings.setData(getSettingItemData());
                        fragPrivateMainSettings.setIHeartItem(mIHeartItemInfo);
                        FragmentTabUtils.addFragment(NFragPrivateMainContent.this, fragPrivateMainSettings, true);
                    }
                }
            }
        });
    }

    /**
     * 初始化操作
     */
    @Override
    public void initUtils() {
        // Pads the page top for the status bar before the theme colors and tab content are
        // applied.
        StatusBarUtils.setPageStatusBarPaddingTop(cview,true);
        updateTheme();
        slideMenuOption();
        if (ForYouFrag == null) {
            ForYouFrag = new IHeartRadioForYou();
        }
        ForYouFrag.setIHeartItem(mIHeartItemInfo);
        // Shows the first tab page directly without checking radioBtn_One, so radioCheckedListner
        // does not run here and mCurrCheckedType keeps its previous value.
        FragmentTabUtils.changeTabFrag(this, ForYouFrag, R.id.container,false);
        Drawable backBtnDrawable_src = mResources.getDrawable(R.drawable.select_icon_menu_back);
        backBtnDrawable_src = SkinResourcesUtils.getWrapDrawable(backBtnDrawable_src);
        // The back icon is wrapped and then tinted with a click color state list built from white
        // and gray. It is applied only if both the button and the tinted drawable exist.
        Drawable backBtnDrawable = SkinResourcesUtils.getTintListDrawable(backBtnDrawable_src,
                SkinResourcesUtils.getBtnClickColorStateList(mResources.getColor(R.color.white), mResources.getColor(R.color.gray)));
        if (vback != null && backBtnDrawable != null) {
            vback.setBackground(backBtnDrawable);
        }
    }

    View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Views are matched by identity against the fields, so this one listener serves all
            // four clickable views set in bindSlots.
            if (v == vback) {
                goBack();
            } else if (v == vmore) {
                IHeartRadioSearch frag = new IHeartRadioSearch();
                frag.setIHeartItem(mIHeartItemInfo);
                FragmentTabUtils.addFragment(NFragPrivateMainContent.this, frag, true);
            } else if (v == layoutSlideMenu) {
                layoutSlideMenu.setVisibility(View.GONE);
            } else if (v == viv_SlideMenu) {
                layoutSlideMenu.setVisibility(View.VISIBLE);
            }
        }
    };

    RadioGroup.OnCheckedChangeListener radioCheckedListner = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Any tab change closes the slide menu first, so the menu never stays open over a
            // newly shown tab.
            layoutSlideMenu.setVisibility(View.GONE);
            if (radioBtn_One.getId() == checkedId) {
                mCurrCheckedType = RADIO_ONE;
                if (ForYouFrag == null) {
                    ForYouFrag = new IHeartRadioForYou();
                }
                ForYouFrag.setIHeartItem(mIHeartItemInfo);
                FragmentTabUtils.changeTabFrag(NFragPrivateMainContent.this, ForYouFrag, R.id.container, false);
            } else if (radioBtn_Two.getId() == checkedId) {
                mCurrCheckedType = RADIO_TWO;
                // Unlike the other tabs, this page receives setIHeartItem only when it is created.
                // A later change to mIHeartItemInfo is not passed to an existing instance.
                if (MyStationsFrag == null) {
                    MyStationsFrag = new IHeartRadioMyStations1();
                    MyStationsFrag.setIHeartItem(mIHeartItemInfo);
                }
                FragmentTabUtils.changeTabFrag(NFragPrivateMainContent.this, MyStationsFrag, R.id.container, false);
            } else if (radioBtn_Three.getId() == checkedId) {
                mCurrCheckedType = RADIO_THREE;
                if (PerfectForFrag == null) {
                    PerfectForFrag = new IHeartRadioPerfectFor();
                }
                PerfectForFrag.setIHeartItem(mIHeartItemInfo);
                FragmentTabUtils.changeTabFrag(NFragPrivateMainContent.this, PerfectForFrag, R.id.container, false);
            }
        }
    };

    /**
     * Builds the four menu entries in a fixed order: live radio, custom radio, podcasts, settings.
     * The adapter is created and attached only when mIHeartItemInfo has a host activity. Otherwise
     * the entries are built, but slideMenuList gets no adapter and slideMenuAdapter stays null.
     */
    private void slideMenuOption() {
        if (mSlideMenuList == null) {
            mSlideMenuList = new ArrayList<NBaseGenreItem>();
        }
        NBaseGenreItem itemInfo = new NBaseGenreItem();
        itemInfo.name = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Live_Radio");
        mSlideMenuList.add(itemInfo);
        NBaseGenreItem itemInfoCustom = new NBaseGenreItem();
        itemInfoCustom.name = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Custom_Radio");
        mSlideMenuList.add(itemInfoCustom);
        NBaseGenreItem itemInfoPodcasts = new NBaseGenreItem();
        itemInfoPodcasts.name = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Podcasts");
        mSlideMenuList.add(itemInfoPodcasts);
        NBaseGenreItem itemInfoSet = new NBaseGenreItem();
        itemInfoSet.name = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Settings");
        mSlideMenuList.add(itemInfoSet);
        if (mIHeartItemInfo != null && mIHeartItemInfo.getFragmentActivity() != null) {
            slideMenuAdapter = new SlideMenuAdapter(mIHeartItemInfo.getFragmentActivity());
            slideMenuAdapter.setCurrList(mSlideMenuList);
            slideMenuList.setAdapter(slideMenuAdapter);
        }
    }

    /**
     * Applies the shared normal text color to all three tabs and the title, and the global
     * navigation bar color to the header view found in initView.
     */
    private void updateTheme() {
        radioBtn_One.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_NORMAL);
        radioBtn_Two.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_NORMAL);
        radioBtn_Three.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_NORMAL);
        vtitle.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_NORMAL);
        headerView.setBackgroundColor(GlobalUIConfig.color_info_navigationbar_bg);

    }

    /**
     * Returns seven rows in display order. Rows built with 0 and no value are the Account, Options
     * and Legal labels. Each is followed by rows built with 1: the logged-in name, the explicit
     * content state, then terms of use and privacy policy with no value.
     */
    private List<NSettingsItem> getSettingItemData(){
        List<NSettingsItem> mHeartItemInfoList=new ArrayList<>();

        String accountStr=SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Account");
        String optionsStr=SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Options");
        String legalStr=SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Legal");

        String logged_In_StrF=SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Logged_In_As");
        String Explicit_Content_StrF=SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Explicit_Content");

        String Terms_of_UseF=SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Terms_of_Use");
        String Privacy_PolicyF=SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Privacy_Policy");

        NSettingsItem item1=new NSettingsItem(accountStr,0,null);
        mHeartItemInfoList.add(item1);
        // The stored name is read for selectedUUID. A null name becomes an empty string so the row
        // always carries a value.
        String userNameStr=IHeartRadioSharedPreference.getInstance().getUserInfo(selectedUUID).name;
        if(userNameStr==null) userNameStr="";
        NSettingsItem Logged_In_As_Requestitem=new NSettingsItem(logged_In_StrF, 1,userNameStr);
        mHeartItemInfoList.add(Logged_In_As_Requestitem);

        NSettingsItem item2=new NSettingsItem(optionsStr,0,null);
        mHeartItemInfoList.add(item2);
        String customRadio_Temp = IHeartRadioSharedPreference.getInstance().getUserInfo(selectedUUID).customRadio;
        String customRadio = null;
        // A stored value of "0" shows the Off text and "1" shows the On text. For example, "1"
        // produces the On label, and any other string leaves the row's value null.
        if (customRadio_Temp.equals("0")) {
            customRadio = SkinResourcesUtils.getString("iheartradio_Off");
        } else if (customRadio_Temp.equals("1")) {
            customRadio = SkinResourcesUtils.getString("iheartradio_On");
        }
        NSettingsItem Explicit_Content_Requestitem=new NSettingsItem(Explicit_Content_StrF, 1,customRadio);
        mHeartItemInfoList.add(Explicit_Content_Requestitem);

        NSettingsItem item3=new NSettingsItem(legalStr,0,null);
        mHeartItemInfoList.add(item3);

        NSettingsItem item4=new NSettingsItem(Terms_of_UseF,1,null);
        mHeartItemInfoList.add(item4);
        NSettingsItem item5=new NSettingsItem(Privacy_PolicyF,1,null);
        mHeartItemInfoList.add(item5);
        return  mHeartItemInfoList;

    }

    /**
     * A logout started inside the app sets bLogoutBySelf. This hook resets that flag to false and
     * shows nothing. A logout from anywhere else shows the logout notice.
     */
    @Override
    protected void userLogoutOptions() {
        super.userLogoutOptions();
        if(IHeartRadioConstants.bLogoutBySelf){
            IHeartRadioConstants.bLogoutBySelf=false;
        } else {
            showHasLogoutDlg();
        }

    }

    @Override
    protected void userChangedOptions() {
        super.userChangedOptions();
        showUserChangedDlg();
    }


    /**
     * Both notice dialogs share this one field, so showing either one first dismisses whichever is
     * still open.
     */
    MessageDialog hasLogoutDlg = null;
    private void showHasLogoutDlg() {
        if (mIHeartItemInfo.getFragmentActivity() == null) {
            if (!ZentaliaApplication.me.mSDKHelper.isMusicContentPagersActivity(mIHeartItemInfo.getFragmentActivity())) {
                return;
            }
        }
        if (hasLogoutDlg != null && hasLogoutDlg.isShowing()) {
            hasLogoutDlg.dismiss();
            hasLogoutDlg = null;
        }
        // The dialog has a single button and can't be cancelled by a back press or an outside
        // touch, so the user must press its button to close it.
        hasLogoutDlg = new MessageDialog(mIHeartItemInfo.getFragmentActivity(), R.style.CustomDialog);
        hasLogoutDlg.show();
        hasLogoutDlg.setTitle(null);
        hasLogoutDlg.setMessage(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_iHeartRadio_account_has_logout"));
        hasLogoutDlg.setBtnText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_I_got_it"));
        hasLogoutDlg.setDoubleVisible(false);
        hasLogoutDlg.setCanceledOnTouchOutside(false);
        hasLogoutDlg.setCancelable(false);
        // Pressing the button dismisses the dialog. If the host is the music content pages
        // activity, it then clears that activity's page stack and opens a new index page with the
        // current item info.
        hasLogoutDlg.setOnMessageDlgClickListener(v -> {
            hasLogoutDlg.dismiss();
            if (!ZentaliaApplication.me.mSDKHelper.isMusicContentPagersActivity(mIHeartItemInfo.getFragmentActivity())) {
                return;
            }
            ZentaliaApplication.me.mSDKHelper.musicContentPagersActivityClearFragmentStack();
            NFragTabIndexPage frag = new NFragTabIndexPage();
            frag.setIHeartItem(mIHeartItemInfo);
            FragmentTabUtils.addFragmentWithClearStack(NFragPrivateMainContent.this, frag, true);

        });
    }

    private void showUserChangedDlg() {
        //userChangedOptions
        if (!ZentaliaApplication.me.mSDKHelper.isMusicContentPagersActivity(mIHeartItemInfo.getFragmentActivity())) {
            return;
        }
        if (hasLogoutDlg != null && hasLogoutDlg.isShowing()) {
            hasLogoutDlg.dismiss();
            hasLogoutDlg = null;
        }
        hasLogoutDlg = new MessageDialog(mIHeartItemInfo.getFragmentActivity(), R.style.CustomDialog);
        hasLogoutDlg.show();
        hasLogoutDlg.setTitle(null);
        hasLogoutDlg.setMessage(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_iHeartRadio_account_has_been_changed"));
        hasLogoutDlg.setBtnText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_I_got_it"));
        hasLogoutDlg.setDoubleVisible(false);
        hasLogoutDlg.setCanceledOnTouchOutside(false);
        hasLogoutDlg.setCancelable(false);
        // Unlike the logout notice, this button sets bRefreshMenu and notifies MenuSlideInstaller
        // before the activity check. It then clears the page stack without opening a new page.
        hasLogoutDlg.setOnMessageDlgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasLogoutDlg.dismiss();
                RUDY_BaseFragment.bRefreshMenu = true;
                MenuSlideInstaller.me().notifySupportMenu();
                if(!ZentaliaApplication.me.mSDKHelper.isMusicContentPagersActivity(mIHeartItemInfo.getFragmentActivity())){
                    return ;
                }
                ZentaliaApplication.me.mSDKHelper.musicContentPagersActivityClearFragmentStack();
            }
        });
    }

    /**
     * UI销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Assigned in initView from R.id.container. It is the same frame that the tab pages are
     * switched into.
     */
    protected FrameLayout container;
    @Override
    public boolean hasMoreDialog() {
        // Always reports that this page has no extra dialog.
        return false;
    }

}

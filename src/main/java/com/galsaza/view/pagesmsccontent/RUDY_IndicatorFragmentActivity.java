/*
 * Hosts a swipeable set of tab fragments in a ViewPager with a title indicator bar, where a
 * subclass supplies the tab list and the initially selected tab. During onCreate, the layout is
 * inflated, the tab list is filled, and an adapter is built over that same list, so any later
 * change to the list followed by notifyDataSetChanged rebuilds the pages. Page-change callbacks
 * keep the indicator position, the current and last tab indices, the bottom-bar background and the
 * tab icons in step, and they publish the selected index to application-wide state. TabInfo
 * carries each tab's id, name, icon and fragment class and builds its fragment lazily.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quavorio.bar.app.R;
import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.RootFragment;
import com.zentalia.utils.LPMSCommonUtils;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.lpmslib.LPMSHelperImpl;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ContentSettingItemEvent;
import com.galsaza.model.albuminfo.AlbumMetadataUpdater;
import com.galsaza.model.menuslide.MenuSlideInstaller;
import com.galsaza.service.WAUpnpDeviceManager;
import com.galsaza.view.custom_view.FixedSpeedScroller;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class RUDY_IndicatorFragmentActivity extends AppCompatActivity implements
        ViewPager.OnPageChangeListener {
    private static final String TAG = "DxFragmentActivity";

    public static final String EXTRA_TAB = "tab";
    public static final String EXTRA_QUIT = "extra.quit";

    public boolean isBrowseMusicService = false;
    public static boolean bShowPlayCtrl = false;
    public static boolean bTabItemClick = true;
    private FixedSpeedScroller mScroller;

    /**
     * Index of the selected page; it is set from supplyTabs, can be overridden by the launching
     * intent, and is updated in onPageSelected.
     */
    protected int mCurrentTab = 0;
    /**
     * Updated only when scrolling settles, so during a swipe it still holds the tab the swipe
     * started from.
     */
    protected int mLastTab = -1;
    /**
     * The adapter holds this same list instance rather than a copy, so adding to it or clearing it
     * changes what the pager shows after notifyDataSetChanged.
     */
    protected ArrayList<TabInfo> mTabs = new ArrayList<TabInfo>();
    protected MyAdapter myAdapter = null;
    protected ViewPager mPager = null;
    protected RUDY_TitleIndicator mIndicator = null;
    protected LinearLayout vMiniBarLayout = null;
    private RelativeLayout relativeLayout_foreground = null;
    private TextView tv_warn_info = null;
    private ImageView iv_browse_icon = null;
    private Handler uihd = new Handler();
    /**
     * Lazily filled gradient colours for the bottom tab bar, built once and reused on later
     * background updates.
     */
    int[] colors = null;
    GradientDrawable gradientDrawable = null;


    /**
     * Populates the given list with the tab metadata.
     *
     * @return the index of the initially selected tab
     */
    protected abstract int supplyTabs(List<TabInfo> tabs);

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        LogsUtil.i("UI", "page=" + this.getClass().getSimpleName() + ":onCreate");

        initMenus();
    }

    private void initMenus() {
        // requestWindowFeature must come before setContentView, because Android rejects window
        // feature requests after the content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(getMainViewResId());

        initViews();
        // The margin must be set after initViews, because mPager is only looked up there.
        mPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.width_1));

        mPager.setPageMarginDrawable(R.color.bg_surface);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    private final void initViews() {
        // The list is cleared before supplyTabs so a subclass always fills it from empty.
        if (mTabs == null) {
            mTabs = new ArrayList<TabInfo>();
        }
        mTabs.clear();
        mCurrentTab = supplyTabs(mTabs);

        Intent intent = getIntent();
        if (intent != null) {
            // An int extra under EXTRA_TAB overrides the tab chosen by supplyTabs; without the
            // extra, the supplied index is kept.
            mCurrentTab = intent.getIntExtra(EXTRA_TAB, mCurrentTab);
        }
        LogsUtil.d(TAG, "mTabs.size() == " + mTabs.size() + ", cur: " + mCurrentTab);

        // The adapter is created only once and wraps mTabs by reference.
        if (myAdapter == null)
            myAdapter = new MyAdapter(this, getSupportFragmentManager(), mTabs);
        mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(myAdapter);

        mPager.setOnPageChangeListener(this);
        // Using the tab count as the offscreen limit keeps every tab's fragment alive instead of
        // destroying pages that are off screen.
        mPager.setOffscreenPageLimit(mTabs.size());

        loadBrowseForegroundViews();
        getSupportFragmentManager();
        mIndicator = (RUDY_TitleIndicator) findViewById(R.id.pagerindicator);
        // The indicator must be initialised before updateTabViews runs (through
        // setMiniBarVisible), because the background and icon updates dereference mIndicator.
        mIndicator.init(mCurrentTab, mTabs, mPager);

        vMiniBarLayout = (LinearLayout) findViewById(R.id.vminiheader);
        setMiniBarVisible(true);

        // The jump to the starting tab is not animated; mLastTab then records it as the settled
        // tab.
        mPager.setCurrentItem(mCurrentTab, false);
        updateTabViews();
        mLastTab = mCurrentTab;
    }

    /**
     * Whatever the argument is, the mini bar ends up GONE. When false is passed and no device is
     * current, a menu refresh flag is set and the supported-menu notification is posted to the UI
     * thread.
     */
    public void setMiniBarVisible(boolean visible) {
        if (vMiniBarLayout == null) {
            return;
        }
        updateTabViews();
        if (visible) {
            vMiniBarLayout.setVisibility(View.GONE);
        } else {
            if(WAApplication.me.CurrentDevice==null) {
                LPMSCommonUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FragMenuContentLT.bRefreshMenu = true;
                        MenuSlideInstaller.me().notifySupportMenu();
                    }
                });
            }
            vMiniBarLayout.setVisibility(View.GONE);
        }
    }

    public void updateAppSetting() {
        AlbumMetadataUpdater.me().notifyAppSetting();
    }

    /**
     * Hides the browse foreground, reapplies the non-transparent tab background and resets all tab
     * icons to their defaults.
     */
    private void updateTabViews() {
        updateBrowseForegroundVisible(false);
        updateTabBackground(false);
        updateTabIcon(-1, false);
    }

    private void updateBrowseForegroundVisible(boolean visible) {
        if (relativeLayout_foreground != null) {
            if (visible) {
                relativeLayout_foreground.setVisibility(View.VISIBLE);
            } else {
                relativeLayout_foreground.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each view is looked up by id and may be missing from the layout; the skin drawable is
     * applied only when both the image view and the drawable exist.
     */
    private void loadBrowseForegroundViews() {
        relativeLayout_foreground = (RelativeLayout) findViewById(R.id.relativeLayout_foreground);
        tv_warn_info = (TextView) findViewById(R.id.tv_warn_info);
        iv_browse_icon = (ImageView) findViewById(R.id.iv_browse_icon);
        if (iv_browse_icon != null) {
            Drawable drawable = SkinResourcesUtils.getDrawable("illustration_browse_no_product");
            if (drawable != null) {
                iv_browse_icon.setImageDrawable(drawable);
            }
        }
    }


    private void setBottomTabBackground() {
        // The gradient look applies only while browsing a music service on tab 1; every other case
        // gets a transparent mini bar and the standard tab background resource.
        if (isBrowseMusicService && mCurrentTab == 1) {
            vMiniBarLayout.setBackgroundColor(LPMSConfig.sResources.getColor(R.color.color_lpms_page_bg_start));

            if (colors == null) {
                colors = new int[]{
                        LPMSConfig.sResources.getColor(R.color.color_lpms_page_bg_start),
                        LPMSConfig.sResources.getColor(R.color.color_lpms_page_bg_center),
                        LPMSConfig.sResources.getColor(R.color.color_lpms_page_bg_end),
                };
            }

            // The same GradientDrawable is reused and reconfigured on each call rather than being
            // recreated.
            if (gradientDrawable == null) {
                gradientDrawable = new GradientDrawable();
            }
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColors(colors);
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

            mIndicator.setBackground(gradientDrawable);
        } else {
            vMiniBarLayout.setBackgroundColor(LPMSConfig.sResources.getColor(R.color.transparent));
            mIndicator.setBackgroundResource(R.drawable.global_bottom_tab_bg);
        }
    }

    public void changeTabBackground() {
        setBottomTabBackground();
        // flag is false, so the 0 passed as the drawable is ignored and each tab simply gets its
        // default icon.
        updateTabIcon(0, false);
    }

    /**
     * In the browse-on-tab-1 case, tabs 0 and 1 get fixed selected drawables. Otherwise, each tab
     * is reset to its TabInfo icon, and when flag is true the current tab is then overridden with
     * drawable.
     */
    private void updateTabIcon(int drawable, boolean flag) {
        if (isBrowseMusicService && mCurrentTab == 1) {
            mIndicator.setTabIconColor(0, R.drawable.tab_home_selected);
            mIndicator.setTabIconColor(1, R.drawable.tab_settings_selected);
        } else {
            if (mTabs != null) {
                for (int i = 0; i < mTabs.size(); i++) {
                    mIndicator.setTabIconColor(i, mTabs.get(i).getIcon());
                }
                if (flag)
                    mIndicator.setTabIconColor(mCurrentTab, drawable);
            }
        }
    }

    private void updateBrowseIcon() {
        // The foreground is hidden when there are no discovered devices and no current device;
        // otherwise, only the tab icons are refreshed.
        if (!WAUpnpDeviceManager.me().hasDevices() && null == WAApplication.me.CurrentDevice) {
            updateBrowseForegroundVisible(false);
        } else {
            updateTabIcon(-1, false);
        }
    }

    public void updateTabBackground(final boolean transparent) {
        if (transparent) {
            // Colour 0 is fully transparent ARGB, which clears the indicator background.
            mIndicator.setBackgroundColor(0);
        } else {
            setBottomTabBackground();
        }
    }

    public void setBottomTabsVisible(boolean visible) {
        if (mIndicator == null) {
            return;
        }
        if (visible) {
            mIndicator.setVisibility(View.VISIBLE);
        } else {
            mIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * The offscreen limit set in initViews is left as it was; only the adapter is told to refresh.
     */
    public void addTabInfo(TabInfo info) {
        mTabs.add(info);
        myAdapter.notifyDataSetChanged();
    }

    public void addTabInfos(ArrayList<TabInfo> tabs) {
        mTabs.addAll(tabs);
        myAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Clearing the list also empties the adapter's view of it, because both share the
        // instance, so the notify call that follows reports zero pages.
        if (mTabs != null) {
            mTabs.clear();
            mTabs = null;
        }
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
            myAdapter = null;
        }
        if (mPager != null) {
            mPager.setAdapter(null);
            mPager = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        try {
            // Hiding the keyboard on every scroll callback can throw, so failures are only printed
            // and never interrupt the scroll.
            LPMSCommonUtils.hideSoftKeyboard(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Converts the page position into a pixel offset across all pages. For example, with a
        // width of 1080, a margin of 2, position 1 and 300 offset pixels, the result is (1080 + 2)
        // * 1 + 300 = 1382.
        mIndicator.onScrolled(((int) (mPager.getWidth() + mPager.getPageMargin()) * position)
                + offsetPixels);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            mLastTab = mCurrentTab;
        }
    }

    @Override
    public void onPageSelected(int arg0) {
        // The indicator is switched before mCurrentTab changes, and the background and icon
        // updates that follow read the new index.
        mIndicator.onSwitched(arg0);
        mCurrentTab = arg0;

        updateBrowseForegroundVisible(false);
        updateTabBackground(false);
        updateTabIcon(-1, false);

        // Selecting tab 2 broadcasts a ContentSettingItemEvent on the default EventBus.
        if (mCurrentTab == 2) {
            EventBus.getDefault().post(new ContentSettingItemEvent());
        }

        // Every tab other than 1 casts this activity to MusicContentPagersActivity to reset its
        // playing-page data, so that cast assumes the running subclass is that activity.
        if (mCurrentTab != 1) {
            ((MusicContentPagersActivity) this).resetPlayingPageData();
        }

        // Publishes the selected index application-wide and to the menu bar configuration so other
        // components can read the current page.
        WAApplication.iCurrentTabIndex = mCurrentTab;
        MenuSlideInstaller.me().getMenuBarConfigure().setCurrentPage(arg0);
    }

    /**
     * Returns the first tab whose id matches, or null when there is no match or when the list has
     * been released in onDestroy.
     */
    protected TabInfo getFragmentById(int id) {
        if (mTabs == null) {
            return null;
        }
        int countSize = mTabs.size();
        for (int i = 0; i < countSize; i++) {
            TabInfo info = mTabs.get(i);
            if (info.getID() == id) {
                return info;
            }
        }
        return null;
    }

    /**
     * All tabs are scanned without stopping early, so if several share an id the pager ends on the
     * last match; the switch is animated.
     */
    public void navigate(int fragmentId) {
        int size = mTabs.size();
        for (int i = 0; i < size; i++) {
            TabInfo info = mTabs.get(i);
            if (info.getID() == fragmentId) {
                mPager.setCurrentItem(i);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity directly and does not call the superclass, so the default back
        // handling of the superclass is bypassed.
        finish();
    }

    protected int getMainViewResId() {
        return R.layout.titled_fragment_tab_activity_muzo2;
    }


    /**
     * Only moves the indicator highlight; the pager page itself is left unchanged.
     */
    public void setSwitchedTabIndex(int index) {
        mIndicator.onSwitched(index);
    }

    /**
     * Describes one tab. The fragment class and the built fragment live only in memory, and the
     * parcel form keeps just the id, name, icon and notifyChange.
     */
    public static class TabInfo implements Parcelable {
        private int id;
        private int icon;
        private String name = "";

        public boolean hasTips = false;

        public Fragment fragment = null;

        public boolean notifyChange = false;

        public TabInfo(int id, String name, int icon, boolean hasTips, Class cls) {
            this(id, name, icon, cls);
            this.hasTips = hasTips;
        }

        public TabInfo(int id, String name, boolean hasTips, Class cls) {
            this(id, name, 0, cls);
            this.hasTips = hasTips;
        }

        public TabInfo(int id, String name, Class cls) {
            this(id, name, 0, cls);
        }

        public TabInfo(int id, String name, int icon, Class cls) {
            this.name = name;
            this.id = id;
            this.icon = icon;
            this.fragmentClass = cls;
        }

        public Class fragmentClass = null;

        /**
         * Builds the fragment once through the class's public no-argument constructor. A
         * FragMenuContentLT instance is wrapped in a RootFragment that is registered with
         * LPMSHelperImpl, and the helper's root fragment is returned, while the field keeps the
         * inner fragment, so later calls return the inner one. If construction throws, the trace
         * is printed and the current field, null when nothing was built, is returned.
         */
        public Fragment createFragment() {
            if (fragment == null) {
                try {
                    fragment = (Fragment) fragmentClass.getConstructor().newInstance();
                    if (fragment instanceof FragMenuContentLT) {
                        RootFragment rootFragment = new RootFragment();
                        rootFragment.setFragment(fragment);
                        LPMSHelperImpl.getInstance().setBrowseRootFragment(rootFragment);
                        return LPMSHelperImpl.getInstance().getBrowseRootFragment();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return fragment;
        }


        /**
         * Reads fields in exactly the order writeToParcel writes them, and notifyChange is stored
         * as 1 or 0. fragmentClass stays null, so a parcelled TabInfo cannot create its fragment.
         */
        public TabInfo(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.icon = in.readInt();
            this.notifyChange = in.readInt() == 1;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.icon);
            dest.writeInt(this.notifyChange ? 1 : 0);
        }

        public static final Parcelable.Creator<TabInfo> CREATOR = new Parcelable.Creator<TabInfo>() {
            public TabInfo createFromParcel(Parcel in) {
                return new TabInfo(in);
            }

            public TabInfo[] newArray(int size) {
                return new TabInfo[size];
            }

        };

        /**
         * @return the iD
         */
        public int getID() {
            return id;
        }

        /**
         * @return the icon
         */
        public int getIcon() {
            return icon;
        }

        /**
         * @return the name
         */
        public String getName() {
            return name;
        }

        /**
         * @param id the iD to set
         */
        public void setID(int id) {
            this.id = id;
        }

        /**
         * @param icon the icon to set
         */
        public void setIcon(int icon) {
            this.icon = icon;
        }

        /**
         * @param name the name to set
         */
        public void setName(String name) {
            this.name = name;
        }

    }

    public RUDY_TitleIndicator getIndicator() {
        return mIndicator;
    }

    /**
     * Supplies one page per TabInfo from the shared list and delegates fragment creation to each
     * TabInfo.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        Context context;

        public MyAdapter(Context context, FragmentManager fm, ArrayList<TabInfo> tabs) {
            super(fm);
            this.tabs = tabs;
            this.context = context;
        }

        @Override
        public Fragment getItem(int pos) {
            TabInfo f = null;
            // Returns null rather than throwing when the position is past the end of the list or
            // the stored entry is null.
            if (tabs != null && pos < tabs.size()) {
                f = tabs.get(pos);
                if (f == null)
                    return null;
                return f.createFragment();
            } else
                return null;
        }

        @Override
        public int getCount() {
            // A null or empty tab list both report zero pages.
            if (null != tabs && tabs.size() > 0)
                return tabs.size();
            else
                return 0;
        }

        ArrayList<TabInfo> tabs;

        /**
         * Keeps a reference to the instantiated fragment in its TabInfo.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The fragment manager may hand back an existing fragment instead of calling getItem,
            // so storing its result keeps TabInfo.fragment pointing at the fragment actually
            // shown.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            tabs.get(position).fragment = fragment;
            return fragment;
        }

        @Override
        public float getPageWidth(int position) {
            return super.getPageWidth(position);
        }

        /**
         * Reports every item as changed so the pager refreshes on notifyDataSetChanged.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // One fixed string entry is added to the bundle before the superclass saves the fragment
        // and view state.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }
}

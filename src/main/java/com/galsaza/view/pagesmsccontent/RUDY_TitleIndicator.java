/*
 * A row of tab headers kept in step with a ViewPager. init() inflates one child view per TabInfo
 * entry. Tab selection comes from clicks, focus changes or onSwitched(); each path ends in
 * setCurrentTab(), which restyles the old and new child, moves the pager without animation, and
 * sets the status bar colour for that tab. Each tab view's id is BSSEEID plus its index, which is
 * how clicks are mapped back to positions. A second click in a row on tab 1 also clears the music
 * fragment stacks and asks the slide menu to refresh.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quavorio.bar.app.R;
import com.quavorio.hkone.ScreenUtil;
import com.zentalia.baseui.FragmentTabUtils;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.action.lpmslib.LPMSHelperImpl;
import com.galsaza.app.WAApplication;
import com.galsaza.model.menuslide.MenuSlideInstaller;
import com.galsaza.utils.statusbar.StatusBarUtils;

import config.GlobalUIConfig;

import java.util.List;

public class RUDY_TitleIndicator extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener {
    private static final String TAG = "TitleFlowIndicator";
    private boolean DEBUG = false;
    private static final float FOOTER_LINE_HEIGHT = 4.0f;
    private static final float FOOTER_TRIANGLE_HEIGHT = 10.0f;
    private static final int FOOTER_COLOR = 0xFFFFC445;
    /**
     * Base for tab view ids: add() gives each tab BSSEEID + index, and onClick subtracts it again,
     * so the tab at index 2 has id 0xFFFF02.
     */
    private static final int BSSEEID = 0xFFFF00;

    private int mCurrentScroll = 0;
    private ViewPager mViewPager;
    private List<RUDY_IndicatorFragmentActivity.TabInfo> mTabs;
    private Context mContext;
    private LayoutInflater mInflater;

    private Path mPath = new Path();
    private Paint mPaintFooterLine;
    private Paint mPaintFooterTriangle;
    private float mFooterLineHeight;
    private float mFooterTriangleHeight;

    /**
     * mSelectedTab is the index of the highlighted child, mCurrID is the index that add() will
     * give the next tab, and mTotal is the tab count from the last init().
     */
    private int mSelectedTab = 0, mCurrID, mTotal;
    private boolean mChangeOnClick = true;
    private float mTextSizeNormal, mTextSizeSelected;
    /**
     * Together with mMenuSelectedCount this counts clicks in a row on one tab. Both start at 1, so
     * the very first click on tab 1 already counts as a repeat.
     */
    private int mLastSelectIndex = 1;
    public int mMenuSelectedCount = 1;
    private int mPerItemWidth = 0;

    /**
     * With no attributes the text sizes stay 0, so setTabTextSize never changes them, and no focus
     * listener is registered.
     */
    public RUDY_TitleIndicator(Context context) {
        super(context);
        mCurrID = 0;
        mPerItemWidth = 0;
        mTotal = 0;
        mContext = context;
        initDraw(FOOTER_LINE_HEIGHT, FOOTER_COLOR);
    }

    public RUDY_TitleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCurrID = 0;
        mPerItemWidth = 0;
        mTotal = 0;
        setFocusable(true);
        setOnFocusChangeListener(this);

        mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RUDY_TitleIndicator);
        int footerColor = a.getColor(R.styleable.RUDY_TitleIndicator_footerColor, FOOTER_COLOR);
        mTextSizeNormal = a.getDimension(R.styleable.RUDY_TitleIndicator_textSizeNormal, 0);
        // When textSizeSelected is not set, the selected size falls back to the normal size, so
        // selection alone does not change the text size.
        mTextSizeSelected = a.getDimension(R.styleable.RUDY_TitleIndicator_textSizeSelected, mTextSizeNormal);
        mFooterLineHeight = a.getDimension(R.styleable.RUDY_TitleIndicator_footerLineHeight, FOOTER_LINE_HEIGHT);
        mFooterTriangleHeight = a.getDimension(R.styleable.RUDY_TitleIndicator_footerTriangleHeight, FOOTER_TRIANGLE_HEIGHT);
        initDraw(mFooterLineHeight, footerColor);
        a.recycle();
    }

    private void initDraw(float footerLineHeight, int footerColor) {
        mPaintFooterLine = new Paint();
        mPaintFooterLine.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaintFooterLine.setStrokeWidth(footerLineHeight);
        mPaintFooterLine.setColor(footerColor);

        mPaintFooterTriangle = new Paint();
        mPaintFooterTriangle.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaintFooterTriangle.setColor(footerColor);

        // add() needs this inflater, which is why both constructors go through initDraw before any
        // tab can be added.
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mPerItemWidth = ScreenUtil.dip2px(mContext, 14);
        // This replaces any footerTriangleHeight read from the attributes with a fixed 5dp.
        mFooterTriangleHeight = ScreenUtil.dip2px(mContext, 5);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    private String getTitle(int item) {
        // Used when no tab list is set or the index is past its end, so a missing entry still
        // gives a title such as "title 3".
        String title = "title " + item;
        if (mTabs != null && mTabs.size() > item)
            title = mTabs.get(item).getName();
        return title;
    }

    private int getIcon(int item) {
        if (mTabs != null && mTabs.size() > item)
            return mTabs.get(item).getIcon();
        return 0;
    }

    private boolean hasTips(int item) {
        if (mTabs != null && mTabs.size() > item)
            return mTabs.get(item).hasTips;
        return false;
    }

    public void onScrolled(int xOffset) {
        // Only stores the offset and asks for a redraw; the selection does not change.
        mCurrentScroll = xOffset;
        invalidate();
    }

    public synchronized void onSwitched(int position) {
        // Returns early when the position is already selected, so the pager and status bar are not
        // set again for the same tab.
        if (mSelectedTab == position)
            return;
        setCurrentTab(position);
        invalidate();

    }

    public void init(int defaultTabid, List<RUDY_IndicatorFragmentActivity.TabInfo> mTabs, ViewPager viewPager) {
        // Old tab views are removed and the id counter is reset, so the new tabs get ids from
        // BSSEEID upward again.
        removeAllViews();
        mCurrID = 0;
        mViewPager = viewPager;
        this.mTabs = mTabs;
        // The list must not be null, since its size is read here without a check.
        mTotal = mTabs.size();
        for (int i = 0; i < mTotal; i++) {
            add(i, getTitle(i), getIcon(i), hasTips(i));
        }
        // mSelectedTab must still index a child of the new list, because setCurrentTab
        // dereferences the old tab's view without checking it.
        setCurrentTab(defaultTabid);
        invalidate();
    }

    protected void add(int pos, String newTextItem, int newImageItem, boolean hasTip) {
        // The view is inflated against this layout but not attached, so it gets
        // LinearLayout.LayoutParams, and the cast further down depends on that.
        View tabView = mInflater.inflate(R.layout.title_flow_indicator_muzo2, this, false);

        TextView textview = (TextView) tabView.findViewById(R.id.tab_title);
        TextView textview_beta = (TextView) tabView.findViewById(com.galsaza.R.id.beta_tips);
        ImageView imageview = (ImageView) tabView.findViewById(R.id.tab_title_tips);
        ImageView ivCircle = (ImageView) tabView.findViewById(R.id.tab_title_circle);
        RelativeLayout rlTips = (RelativeLayout) tabView.findViewById(R.id.tabtitle_tips_rl);
        // The tips container moves only for the first three tabs: tab 0 aligns right with a 50dp
        // right margin, tab 1 aligns left with a 50dp left margin, and tab 2 aligns left with no
        // margin. Any later tab stays centred.
        if (rlTips != null) {
            if (pos == 0) {
                RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) rlTips.getLayoutParams();
                llp.removeRule(RelativeLayout.CENTER_IN_PARENT);
                llp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                llp.rightMargin = ScreenUtil.dip2px(mContext, 50);
                rlTips.setLayoutParams(llp);
            } else if (pos == 1) {
                RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) rlTips.getLayoutParams();
                llp.removeRule(RelativeLayout.CENTER_IN_PARENT);
                llp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                llp.leftMargin = ScreenUtil.dip2px(mContext, 50);
                rlTips.setLayoutParams(llp);
            } else if (pos == 2) {
                RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) rlTips.getLayoutParams();
                llp.removeRule(RelativeLayout.CENTER_IN_PARENT);
                llp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                rlTips.setLayoutParams(llp);
            }
        }

        // A size of 0 means no size came from the attributes, so the layout's own text size is
        // kept.
        if (mTextSizeNormal > 0)
            textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizeNormal);

        if (TextUtils.isEmpty(newTextItem))
            textview.setVisibility(GONE);
        else {
            textview.setVisibility(VISIBLE);
            textview.setText(newTextItem);
        }
        if (null != textview_beta)
            textview_beta.setVisibility(GONE);
        imageview.setVisibility(VISIBLE);
        imageview.setBackgroundResource(newImageItem);
        // mCurrID is incremented after use, so tabs added in order get ids BSSEEID + 0, + 1, + 2
        // and so on.
        tabView.setId(BSSEEID + mCurrID++);
        tabView.setOnClickListener(this);

        LinearLayout.LayoutParams params = (LayoutParams) tabView.getLayoutParams();
        params.gravity = Gravity.CENTER_VERTICAL;
        addView(tabView);
    }

    @Override
    public void onClick(View view) {
        // Clicks are dropped entirely while the activity's static flag is off.
        if (!RUDY_IndicatorFragmentActivity.bTabItemClick) return;
        int newSelected = view.getId();
        int selectIndex = newSelected - BSSEEID;
        boolean isOutdoor = false;
        if (WAApplication.me.CurrentDevice != null)
            isOutdoor = WAApplication.me.CurrentDevice.isOutdoorDevice;
        // Example: clicks on tabs 1 and then 1 give a count of 2. Clicks on tabs 0 and then 1
        // reset the count to 1 and remember index 1.
        if (selectIndex == mLastSelectIndex) {
            mMenuSelectedCount++;
        } else {
            mMenuSelectedCount = 1;
            mLastSelectIndex = selectIndex;
        }

        setCurrentTab(selectIndex);

        // The count goes back to 1 after the refresh runs, so it fires on every second click in a
        // row, not on every click after the first.
        if (mMenuSelectedCount == 2) {
            mMenuSelectedCount = 1;
            // newSelected - (BSSEEID + 1) equals selectIndex - 1, so case 0 is the tab at index 1.
            switch (newSelected - (BSSEEID + 1)) {
                case 0:
                    FragMenuContentLT.bRefreshMenu = true;
                    MenuSlideInstaller.me().notifySupportMenu();
                    MusicContentPagersActivity.me.clearFragmentStack();
                    FragmentTabUtils.clearFragmentStack(LPMSHelperImpl.getInstance().getBrowseRootFragment());

                    break;
            }

        }

    }

    public int getTabCount() {
        return getChildCount();
    }

    /**
     * 设置顶部tab按钮图片
     */
    public void setTabIconColor(int index, int resId) {
        //得到指定index上的childview
        View v = getChildAt(index);
        // An index without a child is ignored, but the view is still invalidated.
        if (v != null) {
            //通过view得到imageview
            ImageView iv = (ImageView) v.findViewById(R.id.tab_title_tips);
            if (iv != null) {
                iv.setBackgroundResource(resId);
            }
        }
        invalidate();
    }

    /**
     * 设置顶部tab按钮是否可用
     */
    public void setItemEnableStatus(int index, boolean isEnable) {
        // An out-of-range index changes nothing.
        if (index >= 0 && index < getTabCount()) {
            //得到指定index上的childview
            View v = getChildAt(index);
            if (v == null) {
                return;
            }
            //得到uncheck和onclick颜色
            ImageView iv = (ImageView) v.findViewById(R.id.tab_title_tips);
            TextView tv = (TextView) v.findViewById(R.id.tab_title);
            int normal = GlobalUIConfig.tab_item_uncheck_color;
            int check = GlobalUIConfig.tab_item_check_color;
            int disable = GlobalUIConfig.tab_item_disable_color;
            ColorStateList sl = null;
            // A disabled tab uses the disable colour for both the normal and checked states, so it
            // looks the same whether it is selected or not.
            if (!isEnable) {
                sl = SkinResourcesUtils.getBtnSelectColorStateList(disable,
                        disable);
            } else {
                sl = SkinResourcesUtils.getBtnSelectColorStateList(normal,
                        check);
            }
            if (sl != null) {
                if (iv != null) {
                    iv.setBackgroundTintList(sl);
                }
                if (tv != null) {
                    tv.setTextColor(sl);
                }
            }
            // postInvalidate rather than invalidate, so the redraw is also queued when this is
            // called off the UI thread.
            postInvalidate();
        }
    }

    public synchronized void setCurrentTab(int position) {
        // A position outside the current children is ignored.
        if (position < 0 || position >= getTabCount())
            return;
        boolean isOutdoor = false;
        if (WAApplication.me.CurrentDevice != null)
            isOutdoor = WAApplication.me.CurrentDevice.isOutdoorDevice;

        // The previous tab loses its selected state, its normal text size and its indicator before
        // mSelectedTab moves.
        View oldSelect = getChildAt(mSelectedTab);
        oldSelect.setSelected(false);
        setTabTextSize(oldSelect, false);
        ((ImageView) (oldSelect.findViewById(R.id.iv_indicator))).setVisibility(GONE);
        mSelectedTab = position;
        View newSelect = getChildAt(mSelectedTab);
        newSelect.setSelected(true);
        setTabTextSize(newSelect, true);
        ((ImageView) (newSelect.findViewById(R.id.tab_title_tips))).setVisibility(VISIBLE);
        ((ImageView) (newSelect.findViewById(R.id.iv_indicator))).setVisibility(VISIBLE);
        // false moves the pager without a smooth scroll.
        mViewPager.setCurrentItem(mSelectedTab, false);
        setCurrBtnClick();
        // Tab 0 gets a white status bar with the flag false; tabs 1 and 2 get the navigation bar
        // colour with the flag true. Other indexes leave the status bar as it is.
        if (mSelectedTab == 0) {
            StatusBarUtils.setCustomStatusBarColor(MusicContentPagersActivity.me, false, android.graphics.Color.WHITE);
        } else if (mSelectedTab == 1) {
            StatusBarUtils.setCustomStatusBarColor(MusicContentPagersActivity.me, true, GlobalUIConfig.color_navigationbar_bg);
        } else if (mSelectedTab == 2) {
            StatusBarUtils.setCustomStatusBarColor(MusicContentPagersActivity.me, true, GlobalUIConfig.color_navigationbar_bg);
        }
        invalidate();

    }

    public void setCurrBtnClick() {
        for (int i = 0; i < getTabCount(); i++) {
            //得到指定index上的childview
            View v = getChildAt(i);
            if (v == null) {
                continue;
            }
            //通过view得到imageview
            if (i == mSelectedTab) {
                // Only the selected tab's icon stays enabled. It gets the skin's checked
                // background when the skin has one, and otherwise keeps its current background.
                ImageView iv = (ImageView) v.findViewById(R.id.tab_title_tips);
                iv.setEnabled(true);
                if (SkinResourcesUtils.hasDrawable("global_table_item_checked")) {
                    v.setBackground(SkinResourcesUtils.getDrawable("global_table_item_checked"));
                }
            } else {
                ImageView iv = (ImageView) v.findViewById(R.id.tab_title_tips);
                iv.setEnabled(false);
                // Every unselected tab gets a transparent background and a disabled icon, which
                // clears the checked look from the previous tab.
                v.setBackgroundColor(0x00000000);

            }
        }
    }

    private void setTabTextSize(View objView, boolean isSelected) {
        TextView tv = (TextView) objView.findViewById(R.id.tab_title);
        // A size of 0 leaves the text size as it is.
        float size = isSelected ? mTextSizeSelected : mTextSizeNormal;
        if (size > 0)
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    public void onFocusChange(View objView, boolean isFocused) {
        // When the indicator itself gains focus, the focus is passed on to the selected tab's
        // view.
        if (objView == this && isFocused && getTabCount() > 0) {
            getChildAt(mSelectedTab).requestFocus();
            return;
        }
        // A focused view that is one of the tab children becomes the current tab. Any other view
        // changes nothing.
        if (isFocused) {
            int selItem = getTabCount();
            for (int i = 0; i < selItem; i++) {
                if (getChildAt(i) == objView) {
                    setCurrentTab(i);
                    return;
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean isChange, int l, int t, int r, int b) {
        super.onLayout(isChange, l, t, r, b);
        // Runs only while no scroll offset is stored. Example: a width of 1080, a page margin of 0
        // and tab 2 give 2160.
        if (mCurrentScroll == 0 && mSelectedTab != 0) {
            mCurrentScroll = (getWidth() + mViewPager.getPageMargin()) * mSelectedTab;
        }
    }

    public boolean getChangeOnClick() {
        return mChangeOnClick;
    }

    public void setChangeOnClick(boolean changeOnClick) {
        mChangeOnClick = changeOnClick;
    }

    public void setDisplayedPage(int i) {
        // Only records the index and updates no views. The next setCurrentTab clears the selection
        // styling from this index.
        mSelectedTab = i;
    }
}

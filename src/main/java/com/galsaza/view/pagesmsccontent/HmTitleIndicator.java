/*
 * Builds a horizontal row of tab views and keeps it in step with a ViewPager. It makes one tab for
 * each TabInfo, and each tab is inflated with an icon, a title and an underline. A tap on a tab
 * moves the pager to that tab's index. A page change in the pager calls chooseTab to restyle every
 * tab. init(List, ViewPager) must run before chooseTab or any click, because it sets mTabs and
 * mViewPager and creates the child views that both of them read.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.quavorio.bar.app.R;
import com.zalsabex.font.FontUtils;

import java.util.List;

public class HmTitleIndicator extends LinearLayout implements View.OnClickListener {
    private static final String TAG = "TitleFlowIndicator";
    private LayoutInflater mInflater;
    private ViewPager mViewPager;
    private int mSelectedTab = 0;
    private List<TabInfo> mTabs;

    public HmTitleIndicator(Context ctx) {
        super(ctx);
        init(ctx);
    }

    public HmTitleIndicator(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        init(ctx);
    }

    private void init(Context ctx) {
        mInflater = LayoutInflater.from(ctx);
        setOrientation(HORIZONTAL);
    }

    /**
     * Falls back to "title N" when no list is set or the position is past its end; for example,
     * position 3 with two tabs gives "title 3".
     */
    private String getTitle(int position) {
        String result = "title " + position;
        if (mTabs != null && mTabs.size() > position) {
            result = mTabs.get(position).getName();
        }

        return result;
    }

    /**
     * Returns 0 when there is no matching tab, and setBackgroundResource(0) then leaves the icon
     * with no background.
     */
    private int getIcon(int position) {
        int result = 0;
        if (mTabs != null && mTabs.size() > position) {
            result = mTabs.get(position).getIcon();
        }

        return result;
    }

    public void onScrolled(int x) {
        invalidate();
    }

    /**
     * Only requests a redraw when the index differs from mSelectedTab; the tabs themselves are
     * restyled only by chooseTab.
     */
    public synchronized void onSwitched(int newSelectedTab) {
        if (mSelectedTab == newSelectedTab) {
            return;
        }
        invalidate();
    }

    public void init(List<TabInfo> tabs, ViewPager viewPager) {
        // Clearing the old children first lets init be called again without duplicating tabs, and
        // it keeps child i matched to tab i.
        removeAllViews();
        mViewPager = viewPager;
        mTabs = tabs;
        int size = mTabs.size();
        for (int i = 0; i < size; i++) {
            add(i, getTitle(i), getIcon(i));
        }
        invalidate();
        // setOnPageChangeListener replaces any single listener set on the pager before, so only
        // this one receives page selections.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                chooseTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

        });
    }

    /**
     * Assumes that child i is the view for tab i, as built by add. The selected tab gets full
     * alpha, a bold font and a visible underline. Every other tab is dimmed (0.3 for the row, 0.5
     * for the text), uses a regular font and hides its underline with INVISIBLE, so the row height
     * stays the same. init does not call this method, so the first styling depends on a page
     * change or on the caller.
     */
    public void chooseTab(int select) {
        for (int i = 0; i < mTabs.size(); i++) {
            View mView = getChildAt(i);
            View mLine = mView.findViewById(R.id.tab_line);
            View mTabRl = mView.findViewById(R.id.tab_rl);
            mView.findViewById(R.id.tab_icon);
            TextView mTv = (TextView) mView.findViewById(R.id.tab_title);
            if (i == select) {
                mTabRl.setAlpha(1.0f);
                mTv.setAlpha(1.0f);
                mTv.setTextSize(12);
                mTv.setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold));
                mLine.setVisibility(View.VISIBLE);
            } else {
                mTabRl.setAlpha(0.3f);
                mTv.setAlpha(0.5f);
                mTv.setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular));
                mTv.setTextSize(12);
                mLine.setVisibility(View.INVISIBLE);
            }

        }

    }

    protected void add(int index, String title, int icon) {
        // Inflating with attachToRoot false keeps the layout params built for this parent and lets
        // addView attach the view below.
        View view = mInflater.inflate(R.layout.title_flow_indicator_muzo4, this, false);
        // The view id is the tab index, and onClick reads it back to choose the page.
        view.setId(index);
        ImageView imageView = (ImageView) view.findViewById(R.id.tab_icon);
        TextView textView = (TextView) view.findViewById(R.id.tab_title);
        ImageView mLine = (ImageView) view.findViewById(R.id.tab_line);
        imageView.setBackgroundResource(icon);
        textView.setText(title);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.fg_primary));
        view.setOnClickListener(this);
        addView(view);
    }

    @Override
    public void onClick(View view) {
        int index = view.getId();
        mViewPager.setCurrentItem(index, true);
    }

    /**
     * A mutable holder for a tab's title and icon. Changing one after init does not update the
     * views, because add copies both values when it builds them.
     */
    public static class TabInfo {
        private int icon;
        private String name;

        public TabInfo(String name, int icon) {
            this.icon = icon;
            this.name = name;
        }

        public int getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public void setName(String name) {
            this.name = name;
        }


    }

}

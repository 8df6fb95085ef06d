/*
 * Builds a vertical layout with a horizontal header row of clickable TextView tabs above a content
 * row that holds one FrameLayout per tab, and fixes the tab count at three when init runs.
 * Clicking a tab first calls selectTabAtIndex, which gives every other tab its background from
 * tabStatusRes and the clicked tab its background from tabPressedRes. It then calls
 * showTabFrameAtIndex, which makes that tab's frame VISIBLE and sets any other visible frame to
 * GONE, and finally notifies the OnTabChangedListener if one is set. The three resource maps are
 * keyed by tab index and filled through setters that ignore indices outside 0 to tabCount-1.
 */
package com.views.view.tabframe;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 除了TabHostView外，在某些布局设计中，我们需要一些不是来自Activity直接关联的<br>
 * TabHostView可以自定义所有非Activity的布局，不想TabHostView，TabHostActivity,<br>
 * TabWidgetView可以通过View实现很多非Activity的布局，很多时候可以通过 ViewFlipper，<br>
 * ViewSwitcher来实现
 * 
 */
public class TabFramelayout extends LinearLayout {
    /*TabWidget占据的区域，位于顶部*/
    LinearLayout vtabheader;
    /**
     * vtabs and vtabFrames are parallel arrays indexed like the resource maps, and both are sized
     * from tabCount inside init.
     */
    TextView vtabs[]; // 标签

    // 每个标签对应的内容区域
    FrameLayout vtabFrames[];
    // 内容占据的区域
    LinearLayout vtabcontent;
    /**
     * init reads this while the constructor runs to size the arrays and the header weight sum, and
     * isValidIndex and the selection loops read it afterwards, so all of them assume it keeps this
     * value.
     */
    int tabCount = 3;
    // 获焦点时候TabWidget显示的图片资源
    Map<Integer, Integer> tabFoucusedRes = new HashMap<Integer, Integer>();
    // TabWidget按下时候的状态图片
    Map<Integer, Integer> tabPressedRes = new HashMap<Integer, Integer>();
    // TabWidget的状态
    Map<Integer, Integer> tabStatusRes = new HashMap<Integer, Integer>();
    /**
     * Only this constructor calls init, and the other two chain into it, so every instance builds
     * its header and frames here.
     */
    public TabFramelayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public TabFramelayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabFramelayout(Context context) {
        this(context, null);
    }

    /**
     * Any orientation passed in is replaced by VERTICAL, so the header always stays above the
     * content whatever a caller or layout attribute asks for.
     */
    @Override
    public void setOrientation(int orientation) {
        super.setOrientation(LinearLayout.VERTICAL);
    }

    private void init(Context context) {
        int count = tabCount;
        vtabheader = new LinearLayout(context);
        // The weight sum equals the tab count and each tab gets weight 1, so with three tabs each
        // tab takes a third of the header width.
        vtabheader.setWeightSum(count * 1.0f);
        // 设置为横向
        vtabheader.setOrientation(LinearLayout.HORIZONTAL);
        vtabheader.setBackgroundColor(Color.LTGRAY);
        vtabs = new TextView[count];
        vtabFrames = new FrameLayout[count];

        setOrientation(LinearLayout.VERTICAL); // default
        int colors[] = new int[] { Color.GRAY, Color.YELLOW, Color.GREEN };
        for (int i = 0; i < count; i++) {
            vtabs[i] = new TextView(context);
            // A width of 0 with weight 1 lets the weight divide the width, and the height is a
            // fixed 100 pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 100);
            params.weight = 1.0f;
            vtabheader.addView(vtabs[i], params);
            vtabs[i].setTextColor(Color.RED);
            // Every tab starts with the same string resource and the same status and pressed
            // backgrounds, and callers override these per index through the setters. These calls
            // pass isValidIndex because i is below tabCount.
            setTabText(i, R.string.volume_ling);
            setTabStatusRes(i, R.drawable.abs_dialog_btn_selector);
            setTabPressedRes(i, R.drawable.abs_dialog_btn_press);
        }
        // The header is added first so that the vertical layout places it above the content row.
        addView(vtabheader);
        // 设置内容区域填充父布局，TabWidget始终是在顶部，所以都设置为MATCH_PARENT
        LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        vtabcontent = new LinearLayout(context);
        vtabcontent.setBackgroundColor(Color.MAGENTA);
        addView(vtabcontent, pp);
        // Each tab gets one frame with MATCH_PARENT params and its own background from colors,
        // which has three entries, so this loop relies on tabCount being no more than three.
        for (int i = 0; i < count; i++) {
            vtabFrames[i] = new FrameLayout(context);
            vtabcontent.addView(vtabFrames[i], pp);
            vtabFrames[i].setBackgroundColor(colors[i]);

        }

        for (int i = 0; i < count; i++) {
            // A per-iteration copy of the index that the anonymous listener captures, since it
            // needs an effectively final value.
            final int tab = i;
            vtabs[i].setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // 选中特定的TabWidget，并显示TabFrame
                    selectTabAtIndex(tab);
                    // The backgrounds and the visible frame are updated before the listener runs,
                    // so the listener already sees the new selection.
                    showTabFrameAtIndex(tab);
                    if (onTabChangedListener != null) {
                        onTabChangedListener.onTabSelected(tab);
                    }
                }
            });
        }

        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * 获取特定位置Pos的TabWidget获得焦点时候的ResourceID
     * 
     * @param pos
     * @return
     */
    int getTabFocusedResID(int pos) {
        // The stored Integer is unboxed, so a position with no entry in the map throws
        // NullPointerException instead of returning a default.
        return tabFoucusedRes.get(pos);
    }

    /**
     * 获取特定位置Pos的TabWidget被按下时候的ResourceID
     * 
     * @param pos
     * @return
     */
    int getTabPressedResID(int pos) {
        return tabPressedRes.get(pos);
    }

    /**
     * 获取特定位置Pos的TabWidget状态
     * 
     * @param pos
     * @return
     */
    int getTabStatusResID(int pos) {
        return tabStatusRes.get(pos);
    }

    /**
     * 设置TabWidget获得焦点时候的资源ID
     * 
     * @param r
     */
    TabFramelayout setTabFocusedRes(int pos, int r) {
        // An out-of-range position is ignored and this is still returned, so a chain of setter
        // calls keeps going.
        if (!isValidIndex(pos)) {
            return this;
        }
        tabFoucusedRes.put(pos, r);
        return this;
    }

    /**
     * 设置TabWidget被按下时候的资源ID
     * 
     * @param r
     */
    TabFramelayout setTabPressedRes(int pos, int r) {
        if (!isValidIndex(pos)) {
            return this;
        }
        tabPressedRes.put(pos, r);
        return this;
    }

    /**
     * 设置TabWidget未选中时候的资源ID
     * 
     * @param r
     */
    TabFramelayout setTabStatusRes(int pos, int r) {
        if (!isValidIndex(pos)) {
            return this;
        }
        tabStatusRes.put(pos, r);
        return this;
    }

    /**
     * 获取特定位置Pos的TabWidget
     * 
     * @param pos
     * @return
     */
    TextView getTabViewAtIndex(int pos) {
        // There is no range check here, so a pos outside 0 to tabCount-1 throws
        // ArrayIndexOutOfBoundsException, and the setters call isValidIndex first to avoid this.
        return vtabs[pos];
    }

    /**
     * 设置TabWidget的文本信息
     * 
     * @param pos
     * @param id
     * @return
     */
    TabFramelayout setTabText(int pos, int id) {
        if (!isValidIndex(pos)) {
            return this;
        }
        // id is a string resource id, passed to TextView.setText(int).
        getTabViewAtIndex(pos).setText(id);
        return this;
    }

    /**
     * 通过文本的方式设置TabWidget
     * 
     * @param pos
     * @param text
     * @return
     */
    TabFramelayout setTabText(int pos, String text) {
        if (!isValidIndex(pos)) {
            return this;
        }
        getTabViewAtIndex(pos).setText(text);
        return this;
    }

    /**
     * 显示TabFrame的布局
     * 
     * @param pos
     * @return
     */
    private TabFramelayout showTabFrameAtIndex(int pos) {
        if (!isValidIndex(pos)) {
            return this;
        }
        // The chosen frame is shown first, and the others are then set to GONE so they take no
        // space in the content row.
        if (vtabFrames[pos].getVisibility() != View.VISIBLE) {
            vtabFrames[pos].setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < tabCount; i++) {
            if (i == pos) {
                continue;
            }
            if (vtabFrames[i].getVisibility() == View.VISIBLE) {
                vtabFrames[i].setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * 选中特定的TabWidget，并设置其背景
     * 
     * @param pos
     * @return
     */
    private TabFramelayout selectTabAtIndex(int pos) {
        if (!isValidIndex(pos)) {
            return this;
        }
        for (int i = 0; i < tabCount; i++) {
            if (i == pos) {
                continue;
            }
            // With three tabs and pos 1, tabs 0 and 2 get their status resources here and tab 1
            // gets its pressed resource below. Each lookup unboxes a map value, so every index
            // needs an entry.
            vtabs[i].setBackgroundResource(getTabStatusResID(i));
        }
        vtabs[pos].setBackgroundResource(getTabPressedResID(pos));
        return this;
    }

    /**
     * 检查下标是否合法
     * 
     * @param pos
     * @return
     */
    private boolean isValidIndex(int pos) {
        // With the default three tabs, only 0, 1 and 2 pass.
        if (pos < 0 || pos >= tabCount) {
            return false;
        }
        return true;
    }

    /**
     * 资源ID是否合法
     * 
     * @param resID
     * @return
     */
    private boolean isValidResID(int resID) {
        // Zero and negative ids count as invalid.
        if (resID <= 0) {
            return false;
        }
        return true;
    }

    /**
     * 获取TabCount数
     * 
     * @return
     */
    int getTabCount() {
        return tabCount;
    }

    /**
     * Fired only from a tab click, after the backgrounds and frames have changed. Selection and
     * frame display are private, so building the view never triggers it.
     */
    public interface OnTabChangedListener {

        public void onTabSelected(int index);

    }

    /**
     * Passing null stops notifications, because the click handler checks for null.
     */
    public void setOnTabChangedListener(OnTabChangedListener onTabChangedListener) {
        this.onTabChangedListener = onTabChangedListener;
    }

    OnTabChangedListener onTabChangedListener;
}

/*
 * Custom AppBarLayout that inflates a collapsing toolbar with a cover image, back and next icons
 * and a title, configured once from XML attributes during construction. Its offset listener turns
 * each scroll offset into one of three states and tells the Callback only when the bar newly
 * becomes Collapsed or Expanded. Taps on the back and next icons go through onClick to the
 * NavigationListener. Both listeners are optional and may be set at any time; events that arrive
 * while one is unset are dropped. Public methods let callers change the title, the cover image and
 * height, and switch scrolling on or off.
 */
package com.quavorio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quavorio.bar.app.R;
import com.quavorio.hkone.ScreenUtil;
import com.galsaza.action.lan.LocaleLan;
import com.galsaza.action.lan.LocaleLanConfigUtil;
import com.galsaza.action.log.print_log.LogsUtil;

public class CollapsingToolBar extends AppBarLayout implements View.OnClickListener {

    private CollapsingToolbarLayout collapsingToolbarLayout;
    private ImageView coverImageView;

    private ImageView backImageView;

    private ImageView nextImageView;

    /**
     * Starts as Idle, so a first offset report of 0 counts as a change and fires onExpanded.
     */
    private State currentState = State.Idle;

    private Callback callback;

    /**
     * Idle covers every offset strictly between fully expanded and fully collapsed.
     */
    enum State {
        Expanded, Collapsed, Idle
    }

    /**
     * Kept for the dp-to-pixel conversion in the cover height methods.
     */
    private Context mContext;

    private Toolbar toolbar;


    private NavigationListener navigationListener;

    private LinearLayout menuLayout;

    public CollapsingToolBar(@NonNull Context context) {
        // A null attribute set makes every styled lookup in init fall back to its default, so the
        // default title appearances and back icon still apply.
        this(context, null);
    }

    public CollapsingToolBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        // attachToRoot is true, so rootView is this bar itself and each lookup below searches its
        // new children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_collapsing_toolbar, this, true);
        collapsingToolbarLayout = rootView.findViewById(R.id.collapsing_layout);
        coverImageView = rootView.findViewById(R.id.iv_cover);
        toolbar = rootView.findViewById(R.id.toolbar_layout);
        backImageView = rootView.findViewById(R.id.iv_back);
        // Both icons share onClick, which tells them apart by view id.
        backImageView.setOnClickListener(this::onClick);
        nextImageView = rootView.findViewById(R.id.iv_next);
        nextImageView.setOnClickListener(this::onClick);
        menuLayout = rootView.findViewById(R.id.layout_menu);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CollapsingToolBarStyle);
        String title = ta.getString(R.styleable.CollapsingToolBarStyle_title);
        if (!TextUtils.isEmpty(title)) {
            collapsingToolbarLayout.setTitle(title);
        }
        // A missing attribute yields the built-in style, so the zero check only skips a value that
        // resolves to 0.
        int collapsedTitleAppearance = ta.getResourceId(R.styleable.CollapsingToolBarStyle_collapsed_title_appearance, R.style.collapsed_title_appearance);
        if (collapsedTitleAppearance != 0) {
            collapsingToolbarLayout.setCollapsedTitleTextAppearance(collapsedTitleAppearance);
        }
        int expandedTitleAppearance = ta.getResourceId(R.styleable.CollapsingToolBarStyle_expanded_title_appearance, R.style.expanded_title_appearance);
        if (expandedTitleAppearance != 0) {
            collapsingToolbarLayout.setExpandedTitleTextAppearance(expandedTitleAppearance);
        }

        int backSrc = ta.getResourceId(R.styleable.CollapsingToolBarStyle_back_src, R.drawable.svg_icon_rect_back);
        if (backSrc != 0) {
            backImageView.setImageResource(backSrc);
        }
        // The next icon is only made visible here, when next_src is given; without it no image is
        // set on it.
        int nextSrc = ta.getResourceId(R.styleable.CollapsingToolBarStyle_next_src, 0);
        if (nextSrc != 0) {
            nextImageView.setImageResource(nextSrc);
            nextImageView.setVisibility(VISIBLE);
        }
        int coverSrc = ta.getResourceId(R.styleable.CollapsingToolBarStyle_cover, 0);
        if (coverSrc != 0) {
            coverImageView.setVisibility(VISIBLE);
            coverImageView.setImageResource(coverSrc);
        }
        // cover_height on its own also shows the cover. For example, a 120px value produces new
        // params of MATCH_PARENT by 120px. These replace the inflated params whole, so any other
        // layout params set on the cover in the layout file are not kept.
        int height = ta.getDimensionPixelSize(R.styleable.CollapsingToolBarStyle_cover_height, 0);
        if (height != 0) {
            CollapsingToolbarLayout.LayoutParams params = new CollapsingToolbarLayout.LayoutParams(CollapsingToolbarLayout.LayoutParams.MATCH_PARENT, height);
            coverImageView.setVisibility(VISIBLE);
            coverImageView.setLayoutParams(params);
        }
        // The TypedArray must not be read after recycle, so every attribute is read above.
        ta.recycle();
        setBackgroundColor(context.getColor(R.color.bg_surface));
        setElevation(0); // 消除阴影
        // The listener is a field initializer, which runs before this constructor body, so it is
        // already assigned here.
        addOnOffsetChangedListener(onOffsetChangedListener);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any view other than the two icons, or with no listener set, do nothing.
        if (v.getId() == backImageView.getId()) {
            if (navigationListener != null) {
                navigationListener.onBack();
            }
        } else if (v.getId() == nextImageView.getId()) {
            if (navigationListener != null) {
                navigationListener.onNext();
            }
        }
    }


    public interface NavigationListener {
        void onNext();

        void onBack();
    }

    /**
     * Maps the offset to a state: 0 is Expanded, a magnitude at or past the total scroll range is
     * Collapsed, and anything between is Idle. With a range of 300, -300 gives Collapsed and -150
     * gives Idle. onStateChanged runs only on a change, while currentState is written every time.
     */
    public OnOffsetChangedListener onOffsetChangedListener = new OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (verticalOffset == 0) {
                if (currentState != State.Expanded) {
                    onStateChanged(appBarLayout, State.Expanded);
                }
                currentState = State.Expanded;
            } else if (appBarLayout != null) {
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (currentState != State.Collapsed) {
                        onStateChanged(appBarLayout, State.Collapsed);
                    }
                    currentState = State.Collapsed;

                } else {
                    if (currentState != State.Idle) {
                        onStateChanged(appBarLayout, State.Idle);
                    }
                    currentState = State.Idle;
                }
            }
        }
    };

    /**
     * Only swaps the drawable; it does not change the cover's visibility or size.
     */
    public void setCoverImageView(Drawable drawable) {
        if (coverImageView != null) {
            coverImageView.setImageDrawable(drawable);
        }
    }

    /**
     * This edits the existing layout params in place and requests layout for the 130 dp height.
     */
    public void expendCoverHeight() {
        if (coverImageView != null) {
            CollapsingToolbarLayout.LayoutParams lp = (CollapsingToolbarLayout.LayoutParams) coverImageView.getLayoutParams();
            lp.height = ScreenUtil.dip2px(mContext, 130);
            coverImageView.requestLayout();
        }
    }

    /**
     * Same in-place edit as expendCoverHeight but with 100 dp; calling the two in turn switches
     * the cover between those heights.
     */
    public void collapsingCoverHeight() {
        if (coverImageView != null) {
            CollapsingToolbarLayout.LayoutParams lp = (CollapsingToolbarLayout.LayoutParams) coverImageView.getLayoutParams();
            lp.height = ScreenUtil.dip2px(mContext, 100);
            coverImageView.requestLayout();
        }
    }

    /**
     * When disabled, SCROLL_FLAG_NO_SCROLL keeps the bar in place. When enabled, SCROLL with
     * EXIT_UNTIL_COLLAPSED is restored, so the bar scrolls away until only its collapsed height
     * remains. The flags are written into the collapsing layout's existing params object.
     */
    public void enable(boolean isEnabled) {
        setEnabled(isEnabled);
        collapsingToolbarLayout.setEnabled(isEnabled);
        AppBarLayout.LayoutParams ablp = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
        if (isEnabled) {
            ablp.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        } else {
            ablp.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
        }
    }

    public void hideNavigateBack() {
        // INVISIBLE keeps the icon's space, so the toolbar layout does not shift; no method here
        // makes it visible again.
        backImageView.setVisibility(INVISIBLE);
    }

    public void setTitleText(String title) {
        collapsingToolbarLayout.setTitle(title);
    }

    /**
     * Idle never reaches the callback; only Collapsed and Expanded are reported.
     */
    private void onStateChanged(AppBarLayout appBarLayout, State state) {
        if (state == State.Collapsed) {
            if (callback != null) {
                callback.onCollapsed();
            }
        }
        if (state == State.Expanded) {
            if (callback != null) {
                callback.onExpanded();
            }
        }
    }

    /**
     * 根据布局方向设置合适的标题摆放位置
     */
    private void setTitleExpandedGravity() {
        // For left-to-right languages nothing is changed.
        if (isRTL()) {
            // 阿拉伯语等RTL语言
            collapsingToolbarLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            collapsingToolbarLayout.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
            // RTL布局下gravity方向调整
            switch (collapsingToolbarLayout.getExpandedTitleGravity()) {
                case android.view.Gravity.START:
                    LogsUtil.d("CollapsingToolBar", "Expanded Title Gravity: START");
                    collapsingToolbarLayout.setExpandedTitleGravity(android.view.Gravity.END);
                    break;
                case android.view.Gravity.END:
                    LogsUtil.d("CollapsingToolBar", "Expanded Title Gravity: END");
                    collapsingToolbarLayout.setExpandedTitleGravity(android.view.Gravity.START);
                    break;
                case android.view.Gravity.START | android.view.Gravity.TOP:
                    LogsUtil.d("CollapsingToolBar", "Expanded Title Gravity: START | TOP");
                    collapsingToolbarLayout.setExpandedTitleGravity(android.view.Gravity.END | android.view.Gravity.TOP);
                    break;
                case android.view.Gravity.END | android.view.Gravity.TOP:
                    LogsUtil.d("CollapsingToolBar", "Expanded Title Gravity: END | TOP");
                    collapsingToolbarLayout.setExpandedTitleGravity(android.view.Gravity.START | android.view.Gravity.TOP);
                    break;
                case android.view.Gravity.START | android.view.Gravity.BOTTOM:
                    LogsUtil.d("CollapsingToolBar", "Expanded Title Gravity: START | BOTTOM");
                    collapsingToolbarLayout.setExpandedTitleGravity(android.view.Gravity.END | android.view.Gravity.BOTTOM);
                    break;
                case android.view.Gravity.END | android.view.Gravity.BOTTOM:
                    LogsUtil.d("CollapsingToolBar", "Expanded Title Gravity: END | BOTTOM");
                    collapsingToolbarLayout.setExpandedTitleGravity(android.view.Gravity.START | android.view.Gravity.BOTTOM);
                    break;
                case android.view.Gravity.START | android.view.Gravity.CENTER_VERTICAL:
                    LogsUtil.d("CollapsingToolBar", "Expanded Title Gravity: START | CENTER_VERTICAL");
                    collapsingToolbarLayout.setExpandedTitleGravity(android.view.Gravity.END | android.view.Gravity.CENTER_VERTICAL);
                    break;
                case android.view.Gravity.END | android.view.Gravity.CENTER_VERTICAL:
                    LogsUtil.d("CollapsingToolBar", "Expanded Title Gravity: END | CENTER_VERTICAL");
                    collapsingToolbarLayout.setExpandedTitleGravity(android.view.Gravity.START | android.view.Gravity.CENTER_VERTICAL);
                    break;
            }
        }
    }

    private void setTitleCollapsedGravity() {
        // The collapsed title is centred regardless of layout direction.
        collapsingToolbarLayout.setCollapsedTitleGravity(android.view.Gravity.CENTER);
    }

    /**
     * True only when the app language equals the Arabic or Hebrew code from LocaleLan.
     */
    public static boolean isRTL() {
        String language = LocaleLanConfigUtil.INSTANCE.getDefaultAppLan();
        // RTL语言列表
        return language.equals(LocaleLan.Companion.getLAN_AR()) ||
                language.equals(LocaleLan.Companion.getLAN_HE());
    }

    /**
     * Because of the state guard, each method fires once per transition and never twice in a row
     * for the same state.
     */
    public interface Callback {
        void onCollapsed();

        void onExpanded();
    }


    /**
     * 获取CoverImageView
     */
    public ImageView getCoverImageView() {
        return coverImageView;
    }

    /**
     * 获取toolbarLayout
     */
    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Replaces any earlier callback; passing null stops state reports.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setNavigationListener(NavigationListener navigationListener) {
        this.navigationListener = navigationListener;
    }
}

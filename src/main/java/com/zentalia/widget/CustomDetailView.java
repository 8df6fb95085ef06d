/*
 * A collapsing header for a detail page, built on CoordinatorLayout. The constructor inflates a
 * layout into this view, looks up the app bar, covers, subtitle, detail info, menu buttons, empty
 * text and list, then wires listeners and applies the starting menu state. As the app bar scrolls,
 * one offset listener measures the bar once and fades the cover and detail info by how far the bar
 * is expanded. When the bar is fully collapsed it hides menu buttons one to four, and restores
 * those whose remembered flag is set when it opens again. A cover URL is loaded through XGlide,
 * its bitmap is passed to Palette to pick a color, and setBGView paints a black gradient over that
 * color as this view's background. Button taps go to a single OnMenuItemClickListener.
 */
package com.zentalia.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zentalia.app.LPMSConfig;
import com.zentalia.app.glide.XGlide;
import com.zentalia.callback.LoadingCallback;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmsrecyclerview.R;
import com.zentalia.utils.LPMSCommonUtils;

public class CustomDetailView extends CoordinatorLayout {
    private View mContentView;
    private AppBarLayout mAppBar;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private View mCoverContainer;
    private ImageView mCover;
    /**2~4张歌单封面*/
    private ImageView mCover1;
    private ImageView mCover2;
    private ImageView mCover3;
    private View mDetailInfoContainer;
    private TextView mDetailInfo;
    private TextView mDetailInfo1;
    private TextView mDetailInfo2;
    private Toolbar mToolbar;
    private View mSubTitleContainer;
    private TextView mSubTitle;
    private TextView mSubTitle1;
    private TextView mSubTitle2;
    private View mMenuContainer;
    private ImageView mMenuOne;
    private ImageView mMenuTwo;
    private ImageView mMenuThree;
    private ImageView mMenuFour;
    private ImageView mMenuShuffle;
    private ImageView mMenuPlay;
    private View mMenuSetMoment;
    private TextView mEmptyView;
    private LPRecyclerView mRecyclerView;

    /**
     * Toolbar height subtracted from the app bar height, set once in calculateValues, e.g. 600 -
     * 150 = 450 px.
     */
    private float mExpandedHeight;
    /**
     * Divisor for the expanded fraction in the offset listener; always equal to mExpandedHeight.
     */
    private float mMaxOffset;
    private float mCollapsedHeight;
    /**
     * Guards calculateValues so heights are read on the first offset callback, after layout has
     * given the bar and toolbar real sizes; later size changes are not measured again.
     */
    private boolean isValuesCalculatedAlready;
    /**
     * Remembered by the setters so the offset listener only shows containers the caller enabled.
     */
    private boolean isSubTitleVisible;
    private boolean isDetailInfoVisible;

    /**
     * Default false, so initData and the offset listener make buttons one to four visible only
     * after a setMenuXxxVisible(true) call.
     */
    private boolean isMenuOneVisible;
    private boolean isMenuTwoVisible;
    private boolean isMenuThreeVisible;
    private boolean isMenuFourVisible;
    /**背景*/
    private int mBackGroundColor;

    public CustomDetailView(Context context) {
        this(context, null);
    }

    public CustomDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, inflate returns the root, so mContentView is this view and every
        // lookup below searches its own children.
        mContentView = LayoutInflater.from(context).inflate(R.layout.layout_custom_view, this, true);
        // initView must come first because initListener attaches to the views it finds. initData
        // runs while the menu flags are still false, so outside alarm mode it shows no buttons.
        initView(context,attrs);
        initListener();
        initData();
    }

    private void initView(Context context, AttributeSet attrs) {
        mAppBar = mContentView.findViewById(R.id.lpms_detail_appbar);
        mCollapsingToolbarLayout = mContentView.findViewById(R.id.lpms_detail_collapsing_toolbar);
        mCoverContainer = mContentView.findViewById(R.id.lpms_detail_cover_container);
        mCover = mContentView.findViewById(R.id.lpms_detail_cover);
        mCover1 = mContentView.findViewById(R.id.lpms_detail_cover_1);
        mCover2 = mContentView.findViewById(R.id.lpms_detail_cover_2);
        mCover3 = mContentView.findViewById(R.id.lpms_detail_cover_3);
        mDetailInfoContainer = mContentView.findViewById(R.id.lpms_detail_info_container);
        mDetailInfo = mContentView.findViewById(R.id.lpms_detail_info);
        mDetailInfo1 = mContentView.findViewById(R.id.lpms_detail_info1);
        mDetailInfo2 = mContentView.findViewById(R.id.lpms_detail_info2);
        mToolbar = mContentView.findViewById(R.id.lpms_detail_toolbar);
        mSubTitleContainer = mContentView.findViewById(R.id.lpms_detail_subtitle_container);
        mSubTitle = mContentView.findViewById(R.id.lpms_detail_subtitle);
        mSubTitle1 = mContentView.findViewById(R.id.lpms_detail_subtitle1);
        mSubTitle2 = mContentView.findViewById(R.id.lpms_detail_subtitle2);
        mMenuContainer = mContentView.findViewById(R.id.lpms_detail_menu_container);
        mMenuOne = mContentView.findViewById(R.id.lpms_detail_menu_one);
        mMenuTwo = mContentView.findViewById(R.id.lpms_detail_menu_two);
        mMenuThree = mContentView.findViewById(R.id.lpms_detail_menu_three);
        mMenuFour = mContentView.findViewById(R.id.lpms_detail_menu_four);
        mMenuShuffle = mContentView.findViewById(R.id.lpms_detail_menu_shuffle);
        mMenuPlay = mContentView.findViewById(R.id.lpms_detail_menu_play);
        mMenuSetMoment =mContentView.findViewById(R.id.lpms_detail_menu_set_moment);
        mEmptyView = mContentView.findViewById(R.id.empty_dec);
        // LayoutParams here resolves to CoordinatorLayout.LayoutParams, so the empty view must
        // carry that type for the cast to succeed; its top margin becomes twice the width_230
        // dimension in pixels.
        LayoutParams emptyParam=(LayoutParams)mEmptyView.getLayoutParams();
        emptyParam.topMargin=((int)LPMSConfig.sResources.getDimensionPixelSize(R.dimen.width_230))*2;
        mRecyclerView = mContentView.findViewById(R.id.lpms_detail_list);
    }

    private void initListener() {
        // verticalOffset is 0 when fully expanded and grows negative as the bar collapses, down to
        // minus the total scroll range.
        mAppBar.addOnOffsetChangedListener((AppBarLayout appBarLayout, int verticalOffset) -> {
            if (!isValuesCalculatedAlready) {
                calculateValues(appBarLayout);
                isValuesCalculatedAlready = true;
            }
            // Subtitle and detail info show only at exact full expansion and when their flag is
            // set; any scroll hides them.
            mSubTitleContainer.setVisibility(verticalOffset == 0 && isSubTitleVisible ? View.VISIBLE : View.GONE);
            mDetailInfoContainer.setVisibility(verticalOffset == 0 && isDetailInfoVisible ? View.VISIBLE : View.GONE);
            // Example: mMaxOffset 450 and offset -225 give currentval 225 and percentageExpanded 1
            // - 225/450 = 0.5, so the cover is half faded.
            float currentval = -verticalOffset;
            float percentageExpanded = 1 - (currentval) / mMaxOffset;
            setCoverImageSize(percentageExpanded,verticalOffset);

            // Only buttons one to four react to collapse; shuffle, play and set-moment keep their
            // visibility.
            if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                if (null!=mMenuOne){
                    mMenuOne.setVisibility(GONE);
                }
                if (null!=mMenuTwo){
                    mMenuTwo.setVisibility(GONE);
                }
                if (null!=mMenuThree){
                    mMenuThree.setVisibility(GONE);
                }
                if (null!=mMenuFour){
                    mMenuFour.setVisibility(GONE);
                }
            } else {
                if (isMenuOneVisible&&null!=mMenuOne) {
                    mMenuOne.setVisibility(VISIBLE);
                }
                if (isMenuTwoVisible&&null!=mMenuTwo){
                    mMenuTwo.setVisibility(VISIBLE);
                }
                if (isMenuThreeVisible&&null!=mMenuThree){
                    mMenuThree.setVisibility(VISIBLE);
                }
                if (isMenuFourVisible&&null!=mMenuFour){
                    mMenuFour.setVisibility(VISIBLE);
                }
            }
        });
        // Each click handler checks the listener at tap time, so taps before
        // setOnMenuItemClickListener, or after it is set to null, do nothing.
        mMenuOne.setOnClickListener(view -> {
            if (null!= mOnMenuItemClickListener) {
                mOnMenuItemClickListener.onMenuOneClick();
            }
        });

        mMenuTwo.setOnClickListener(view -> {
            if (null!=mOnMenuItemClickListener) {
                mOnMenuItemClickListener.onMenuTwoClick();
            }
        });

        mMenuThree.setOnClickListener(view -> {
            if (null!=mOnMenuItemClickListener) {
                mOnMenuItemClickListener.onMenuThreeClick();
            }
        });

        mMenuFour.setOnClickListener(view -> {
            if (null!=mOnMenuItemClickListener) {
                mOnMenuItemClickListener.onMenuFourClick();
            }
        });

        mMenuShuffle.setOnClickListener(view -> {
            if (null!=mOnMenuItemClickListener) {
                mOnMenuItemClickListener.onMenuShuffleClick();
            }
        });

        mMenuPlay.setOnClickListener(view -> {
            // Taps that LPMSCommonUtils.isFastClick(1000L) flags are dropped before reaching the
            // listener; only play and set-moment are throttled this way.
            if (LPMSCommonUtils.isFastClick(1000L)) {
                return;
            }
            if (null!=mOnMenuItemClickListener) {
                mOnMenuItemClickListener.onMenuPlayClick();
            }
        });

        mMenuSetMoment.setOnClickListener(view -> {
            if (LPMSCommonUtils.isFastClick(1000L)) {
                return;
            }
            if (null!= mOnMenuItemClickListener) {
                mOnMenuItemClickListener.onMenuSetMoment();
            }
        });
    }


    private void initData() {
        // Alarm mode hides the whole menu container and shows only the set-moment button;
        // otherwise buttons with a true flag are shown.
        if (LPMSConfig.isAlarmMode) {
            if (null!=mMenuContainer){
                mMenuContainer.setVisibility(GONE);
            }
            if (null!=mMenuSetMoment){
                mMenuSetMoment.setVisibility(VISIBLE);
            }
        } else {
            if (isMenuOneVisible&&null!=mMenuOne) {
                mMenuOne.setVisibility(VISIBLE);
            }
            if (isMenuTwoVisible&&null!=mMenuTwo){
                mMenuTwo.setVisibility(VISIBLE);
            }
            if (isMenuThreeVisible&&null!=mMenuThree){
                mMenuThree.setVisibility(VISIBLE);
            }
            if (isMenuFourVisible&&null!=mMenuFour){
                mMenuFour.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 隐藏所有菜单按钮
     */
    public void hideMenu() {
        // Only the container is hidden and the per-button flags stay as they are; the offset
        // listener toggles the children, not the container, so it stays hidden while scrolling.
        if (null!=mMenuContainer){
            mMenuContainer.setVisibility(GONE);
        }
    }

    /**
     * Stores the flag so later offset callbacks respect it, and applies it at once. A true call
     * while the bar is collapsed shows the button until the next offset callback; the same holds
     * for buttons two to four.
     */
    public void setMenuOneVisible(boolean isVisible) {
        isMenuOneVisible = isVisible;
        if (null!=mMenuOne) {
            mMenuOne.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setMenuTwoVisible(boolean isVisible) {
        isMenuTwoVisible = isVisible;
        if (null!=mMenuTwo){
            mMenuTwo.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setMenuThreeVisible(boolean isVisible) {
        isMenuThreeVisible = isVisible;
        if (null!=mMenuThree){
            mMenuThree.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setMenuFourVisible(boolean isVisible) {
        isMenuFourVisible = isVisible;
        if (null!=mMenuFour){
            mMenuFour.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Swaps between the shuffled and not-shuffled selector drawables; visibility is not changed
     * here.
     */
    public void setMenuShuffleState(boolean isShuffle){
        if (null!=mMenuShuffle){
            if (isShuffle){
                mMenuShuffle.setImageResource(R.drawable.select_lpms_detail_header_shuffled);
            }else {
                mMenuShuffle.setImageResource(R.drawable.select_lpms_detail_header_shuffle);
            }
        }
    }

    public void setMenuShuffleVisible(boolean isVisible) {
        if (null!=mMenuShuffle){
            mMenuShuffle.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setMenuPlayVisible(boolean isVisible) {
        if (null!=mMenuPlay){
            mMenuPlay.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setSubTitleVisible(boolean isVisible) {
        isSubTitleVisible = isVisible;
        if (null!=mSubTitleContainer){
            mSubTitleContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setDetailInfoVisible(boolean isVisible) {
        isDetailInfoVisible = isVisible;
        if (null!=mDetailInfoContainer){
            mDetailInfoContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setDetailInfo(String msg) {
        if (null!=mDetailInfo){
            mDetailInfo.setText(msg);
        }
    }

    /**
     * The next eight setters only change the icon or enabled state of buttons one to four and
     * leave their visibility flags alone.
     */
    public void setMenuOneImage(int resId){
        if (null!= mMenuOne){
            mMenuOne.setImageResource(resId);
        }
    }
    public void setMenuTwoImage(int resId){
        if (null!= mMenuTwo){
            mMenuTwo.setImageResource(resId);
        }
    }
    public void setMenuThreeImage(int resId){
        if (null!= mMenuThree){
            mMenuThree.setImageResource(resId);
        }
    }
    public void setMenuFourImage(int resId){
        if (null!= mMenuFour){
            mMenuFour.setImageResource(resId);
        }
    }

    public void setMenuOneEnable(boolean enable){
        if (null!= mMenuOne){
            mMenuOne.setEnabled(enable);
        }
    }
    public void setMenuTwoEnable(boolean enable){
        if (null!= mMenuTwo){
            mMenuTwo.setEnabled(enable);
        }
    }
    public void setMenuThreeEnable(boolean enable){
        if (null!= mMenuThree){
            mMenuThree.setEnabled(enable);
        }
    }
    public void setMenuFourEnable(boolean enable){
        if (null!= mMenuFour){
            mMenuFour.setEnabled(enable);
        }
    }
    
    /**
     * Two loads run: one puts the image into mCover with play_cover as placeholder, the other
     * fetches a bitmap only for coloring. On failure the bundled play_cover is decoded instead, so
     * the background is still recolored.
     */
    public void setCover(String urlStr){
        XGlide.loadImage(mCover,urlStr,R.mipmap.play_cover);
        XGlide.loadBitmap(urlStr, new LoadingCallback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                setBitmapColor(bitmap);
            }

            @Override
            public void onFailure(Throwable e) {
                setBitmapColor(BitmapFactory.decodeResource(getContext().getResources(),R.mipmap.play_cover));
            }
        });
    }

    private void setCover(final Bitmap bitmap) {
        LPMSCommonUtils.runOnUiThread(() -> {
            if (mCover != null) {
                if (bitmap.getByteCount() < 1024 * 1024 * 100) {
                    mCover.setImageDrawable(new BitmapDrawable(LPMSConfig.sResources, bitmap));
                } else {
                    mCover.setImageDrawable(new BitmapDrawable(LPMSConfig.sResources, BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.play_cover)));
                }
            }
            setBitmapColor(bitmap);
        });
    }

    /**设置最多4张图片拼接的封面，如果没有，用默认封面*/
    public void setCover(String[] urls){
        // Index 0 goes through setCover(String), so only the first URL drives the background
        // color; indices 1 to 3 make the extra covers visible and load them, and any URL past the
        // fourth is ignored.
        if (null != urls && urls.length > 0) {
            for (int i=0;i<urls.length;i++){
                if (i==0){
                    setCover(urls[0]);
                }else if (i ==1){
                    if (null!=mCover1){
                        mCover1.setVisibility(VISIBLE);
                        XGlide.loadImage(mCover1,urls[1],R.mipmap.play_cover);
                    }
                }else if (i==2){
                    if (null!=mCover2){
                        mCover2.setVisibility(VISIBLE);
                        XGlide.loadImage(mCover2,urls[2],R.mipmap.play_cover);
                    }
                }else if (i==3){
                    if (null!=mCover3){
                        mCover3.setVisibility(VISIBLE);
                        XGlide.loadImage(mCover3,urls[3],R.mipmap.play_cover);
                    }
                }
            }
        }else{
            // A null or empty array sends an empty URL through the same single-cover path.
            setCover("");
        }
    }

    /**
     * Palette.generate works asynchronously and calls back with the palette. Preference order is
     * vibrant, dark vibrant, muted, then dark muted, and the first non-null swatch wins.
     */
    private void setBitmapColor(final Bitmap bitmap) {
        LPMSCommonUtils.runOnUiThread(() -> {
            Palette.from(bitmap).generate(palette -> {
                if (palette == null) {
                    return;
                }
                Palette.Swatch vSwatch = palette.getVibrantSwatch();
                Palette.Swatch vswatch = palette.getDarkVibrantSwatch();
                Palette.Swatch msswatch = palette.getMutedSwatch();
                Palette.Swatch mswatch = palette.getDarkMutedSwatch();
                // Reset before choosing, so a color from an earlier cover never carries over when
                // the new palette has no swatch.
                mBackGroundColor = -1;
                if (vSwatch != null) {
                    mBackGroundColor = vSwatch.getRgb();
                } else if (vswatch != null) {
                    mBackGroundColor = vswatch.getRgb();
                } else if (msswatch != null) {
                    mBackGroundColor = msswatch.getRgb();
                } else if (mswatch != null) {
                    mBackGroundColor = mswatch.getRgb();
                }
                // The three gradient colors are black at rising opacity, so the background darkens
                // toward the bottom over the picked color.
                setBGView(bitmap, mBackGroundColor,
                        Color.parseColor("#88000000"),
                        Color.parseColor("#CC000000"),
                        Color.parseColor("#FF000000"));
            });
        });
    }

    public void setTitle(String msg) {
        if (null!=mCollapsingToolbarLayout){
            mCollapsingToolbarLayout.setTitle(msg);
        }
    }

    public void setSubTitle(String msg) {
        if (null!=mSubTitle){
            mSubTitle.setText(msg);
        }
    }

    public void setOnSubTitleClickListener(OnClickListener onClickListener) {
        if (null!=mSubTitle){
            mSubTitle.setOnClickListener(onClickListener);
        }
    }

    /**
     * A resId of zero or below sets only the text and leaves any drawable already on the left
     * untouched; setSubTitle1 and setSubTitle2 follow the same rule.
     */
    public void setSubTitle(String msg, int resId){
        if (null!=mSubTitle){
            mSubTitle.setText(msg);
            if (resId > 0) {
                mSubTitle.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(LPMSConfig.sContext, resId), null, null, null);
            }
        }
    }
    public void setSubTitle1(String msg,int resId) {
        if (null!=mSubTitle1){
            mSubTitle1.setText(msg);
            if (resId>0) {
                mSubTitle1.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(LPMSConfig.sContext, resId), null, null, null);
            }
        }
    }
    public void setSubTitle2(String msg,int resId) {
        if (null!=mSubTitle2){
            mSubTitle2.setText(msg);
            if (resId>0) {
                mSubTitle2.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(LPMSConfig.sContext, resId), null, null, null);
            }
        }
    }
    /**
     * Example: app bar 600 px and toolbar 150 px give mCollapsedHeight 150 and mExpandedHeight and
     * mMaxOffset 450, the scroll distance used for fading.
     */
    private void calculateValues(AppBarLayout appBarLayout) {
        mCollapsedHeight = mToolbar.getHeight();
        mExpandedHeight = appBarLayout.getHeight()- mCollapsedHeight;
        mMaxOffset = mExpandedHeight ;
    }

    /**
     * The fraction is clamped to 0..1, and anything under 0.2 snaps to 0, so the cover and detail
     * info vanish before the bar is fully collapsed; e.g. 0.15 becomes 0, 0.5 stays 0.5.
     */
    public void setCoverImageSize(float scaleFactor,int verticalOffset) {
        if (scaleFactor< 0.2) {
            scaleFactor=0;
        }else if(scaleFactor > 1){
            scaleFactor=1;
        }
        mCoverContainer.setAlpha(scaleFactor);
        mDetailInfoContainer.setAlpha(scaleFactor);
    }
    /**
     * Only the source bitmap's width, height and config are used, not its pixels. A new bitmap is
     * filled with backColor, then a vertical gradient is drawn over it. With CLAMP the area above
     * the first stop keeps startColor: for height 500, rows 0 to 200 get startColor, 200 to 300
     * blend to centerColor and 300 to 500 blend to endColor.
     */
    public void setBGView(Bitmap bitmap,int backColor,int startColor,int centerColor,int endColor){
        try {
            Paint paint = new Paint();
            LinearGradient shader = new LinearGradient(0, 0, 0, bitmap.getHeight(),
                    new int[]{startColor,centerColor,endColor},
                    new float[]{0.4f, 0.6f,1f}, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setStrokeWidth(bitmap.getWidth());
            Bitmap bitmap1 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Canvas canvas = new Canvas(bitmap1);
            canvas.drawColor(backColor);
            canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
            // A result over 100 MiB (104,857,600 bytes) is dropped and the current background is
            // kept.
            if (bitmap1.getByteCount() > 1024 * 1024 * 100) {
                return;
            }
            BitmapDrawable drawable = new BitmapDrawable(LPMSConfig.sResources, bitmap1);
            setBackground(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These getters hand out inner views so callers can fill text, empty state and list content
     * directly.
     */
    public TextView getDetailInfo1() {
        return mDetailInfo1;
    }

    public TextView getDetailInfo2() {
        return mDetailInfo2;
    }

    public TextView getEmptyView() {
        return mEmptyView;
    }

    public LPRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * One callback for each button wired in initListener.
     */
    public interface OnMenuItemClickListener{
        void onMenuOneClick();
        void onMenuTwoClick();
        void onMenuThreeClick();
        void onMenuFourClick();
        void onMenuShuffleClick();
        void onMenuPlayClick();
        void onMenuSetMoment();
    }

    /**
     * Single listener slot; each set call replaces it, and null is allowed.
     */
    private OnMenuItemClickListener mOnMenuItemClickListener;

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.mOnMenuItemClickListener = onMenuItemClickListener;
    }

    /**
     * Exposed so the host can set up the toolbar itself, e.g. as its action bar.
     */
    public Toolbar getToolbar() {
        return mToolbar;
    }
}

/*
 * Shows the Qobuz favorites screen: a three-button radio strip switches among albums, tracks and
 * artists child fragments, which FragmentTabUtils swaps into favorites_container. onCreateView
 * inflates the layout once, then runs initView, bindSlots and initUtils in that order; the later
 * two need the views that initView looks up. The static mCurrCheckedType records the active tab,
 * and the static mFilterGenreList holds genre items whose checked count appears as a badge on each
 * resume. setFromRecentlyPlayed takes effect only if called before the view is first created,
 * because only initView reads it.
 */
package com.galsaza.view.pagesmsccontent.qobuz.options.favorites;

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
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.utils.LPMSCommonUtils;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.playlist.GenresItem;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase;
import com.galsaza.view.pagesmsccontent.qobuz.QobuzGenresActivity;

import java.util.ArrayList;
import java.util.List;

public class FragQobuzFavorites extends FragQobuzBase {

    /**
     * Tab codes stored in mCurrCheckedType; onTabChecked maps radio_one, radio_two and radio_three
     * to 1, 2 and 3.
     */
    public static final int RADIO_ONE = 1;
    public static final int RADIO_TWO = 2;
    public static final int RADIO_THREE = 3;

    /**
     * Static, so this value is shared by every instance and outlives this fragment. initView and
     * each tab switch overwrite it.
     */
    public static int mCurrCheckedType = RADIO_ONE;
    /**
     * Shared by all instances. initView clears it. initGenres casts every entry to GenresItem, so
     * only GenresItem objects may be added.
     */
    public static List<QobuzBaseItem> mFilterGenreList = new ArrayList<QobuzBaseItem>();

    private View mWrapper;
    private Resources mResources = null;

    private TextView vTitle = null;
    private TextView vGenresCount = null;


    private Button vBack = null;
    private Button vMore = null;

    private RadioGroup vRadioGroup = null;
    private RadioButton vRadioBtn_One = null;
    private RadioButton vRadioBtn_Two = null;
    private RadioButton vRadioBtn_Three = null;

    /**
     * Each child fragment is created on first use and then reused, so switching back to a tab
     * reuses the same instance.
     */
    private FragFavoriteAlbums mFragAlbums = null;
    private FragFavoriteTracks mFragTracks = null;
    private FragFavoriteArtists mFragArtists = null;

private Handler uihd = new Handler()
{
	public void handleMessage(Message paramAnonymousMessage)
	{
		super.handleMessage(paramAnonymousMessage);
	};
};

/**
 * Read only in initView, which runs once per inflated view.
 */
private boolean isFromRecentlyPlayed;

@Override
public void onCreate( Bundle savedInstanceState )
{
    super.onCreate( savedInstanceState );

}

@Override
public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
{
    // cview is kept across onCreateView calls, so a returning fragment reuses its views and the
    // setup steps are not repeated.
    if ( cview == null )
    {
        cview = inflater.inflate( R.layout.frag_qobuz_main_favorites, null );
        initView();
        bindSlots();
        initUtils();
    }
    return cview;
}

@Override
public void onResume()
{
    super.onResume();

    // Recounted on every resume, so the badge reflects genre selections made while another screen,
    // such as the one opened by vMore, was in front.
    initGenres();
}

private void initGenres()
{
    // A null or empty list hides the badge.
    if ( mFilterGenreList != null && mFilterGenreList.size() > 0 )
    {
        int count =0;
        for (int i = 0; i < mFilterGenreList.size(); i++)
        {
            GenresItem item = (GenresItem) mFilterGenreList.get( i );
            if ( item.bChecked )
                count++;
        }
        // The badge shows only a partial selection. With 10 genres and 3 checked it shows "3".
        // With 0 or all 10 checked it is hidden. INVISIBLE keeps the badge's layout space.
        if (count > 0 && count < mFilterGenreList.size())
        {
            vGenresCount.setText( "" + count );
            vGenresCount.setVisibility( View.VISIBLE );
        }
        else
        {
            vGenresCount.setText( "" );
            vGenresCount.setVisibility( View.INVISIBLE );
        }
    }
    else
    {
        vGenresCount.setText( "" );
        vGenresCount.setVisibility( View.INVISIBLE );
    }
}

@Override
public void initView()
{
    mResources = ZentaliaApplication.me.getResources();

    vTitle = (TextView) cview.findViewById( R.id.vtitle );
    vBack = (Button) cview.findViewById( R.id.vback );
    vMore = (Button) cview.findViewById( R.id.vmore );
    vGenresCount = (TextView) cview.findViewById( R.id.vgenre_count );
    mWrapper = cview.findViewById( R.id.tabhost_layout );
    vRadioGroup = (RadioGroup) cview.findViewById( R.id.radiogroup );
    vRadioBtn_One = (RadioButton) cview.findViewById( R.id.radio_one );
    vRadioBtn_Two = (RadioButton) cview.findViewById( R.id.radio_two );
    vRadioBtn_Three = (RadioButton) cview.findViewById( R.id.radio_three );

    vRadioBtn_One.setText( SkinResourcesUtils.getString("qobuz_Albums") );
    vRadioBtn_Two.setText( SkinResourcesUtils.getString("qobuz_Tracks") );
    vRadioBtn_Three.setText( SkinResourcesUtils.getString("qobuz_Artists") );


    vRadioBtn_One.setBackgroundDrawable( mResources.getDrawable( R.drawable.selector_qobuz_radiobtn_leftbg ));
    vRadioBtn_Two.setBackgroundDrawable( mResources.getDrawable( R.drawable.selector_qobuz_radiobtn_midbg));
    vRadioBtn_Three.setBackgroundDrawable( mResources.getDrawable( R.drawable.selector_qobuz_radiobtn_rightbg ));

    vRadioBtn_One.setTextColor(SkinResourcesUtils.getCheckedColorStateList( LPMSConfig.sResources.getColor(R.color.color_lpms_main_title),LPMSConfig.sResources.getColor(R.color.color_lpms_checked)));
    vRadioBtn_Two .setTextColor(SkinResourcesUtils.getCheckedColorStateList( LPMSConfig.sResources.getColor(R.color.color_lpms_main_title),LPMSConfig.sResources.getColor(R.color.color_lpms_checked)));
    vRadioBtn_Three.setTextColor(SkinResourcesUtils.getCheckedColorStateList( LPMSConfig.sResources.getColor(R.color.color_lpms_main_title),LPMSConfig.sResources.getColor(R.color.color_lpms_checked)));

    // 多语言处理
    vTitle.setText( SkinResourcesUtils.getString("qobuz_Favorites") );

    // Clears the shared list on each fresh view, so a count left by an earlier instance is not
    // shown. Any other code reading the same static list also sees it empty.
    if ( mFilterGenreList != null )
        mFilterGenreList.clear();

    initPageView( cview );

    vMore.setVisibility(View.VISIBLE);

    Drawable drawable = ZentaliaApplication.me.getResources().getDrawable(R.drawable.selector_icon_qobuz_more);
    Drawable wrapDrawable = SkinResourcesUtils.getWrapDrawable(drawable);
    ColorStateList imgsrc = SkinResourcesUtils.getBtnClickColorStateList(LPMSConfig.sResources.getColor(R.color.color_lpms_header_icon_tint),LPMSConfig.sResources.getColor(R.color.color_lpms_stress));
    // The tint is applied only when both skin helpers return a value; otherwise vMore keeps its
    // layout background.
    if(imgsrc!=null && wrapDrawable!=null){
        vMore.setTextColor(imgsrc);
        Drawable tintListDrawable = SkinResourcesUtils.getTintListDrawable(wrapDrawable, imgsrc);
        vMore.setBackground(tintListDrawable);
    }

    // When opened from recently played, the tab strip is hidden and tracks are shown directly. The
    // radio group's checked state is not changed here, so onCheckedChanged does not fire.
    if (isFromRecentlyPlayed) {
        mWrapper.setVisibility(View.GONE);
        mCurrCheckedType = RADIO_TWO;

        if ( mFragTracks == null )
            mFragTracks = new FragFavoriteTracks();

        FragmentTabUtils.changeTabFrag(this, mFragTracks, R.id.favorites_container, false);
    } else {
        // Resets the shared tab code, which may still hold a value from an earlier instance, to
        // match the albums page shown by default.
        mCurrCheckedType = RADIO_ONE;

        if ( mFragAlbums == null )
            mFragAlbums = new FragFavoriteAlbums();

        FragmentTabUtils.changeTabFrag(this, mFragAlbums, R.id.favorites_container, false);
    }
}

@Override
public void onActivityCreated( Bundle savedInstanceState )
{
    super.onActivityCreated( savedInstanceState );
}


@Override
public void bindSlots()
{
    vMore.setOnClickListener( new View.OnClickListener()
    {
        @Override
        public void onClick( View v )
        {
            Intent intent = new Intent( getActivity(), QobuzGenresActivity.class );
            intent.putExtra("QobuzGenresActivity genre type", 1 );
            startActivity( intent );
        }
    } );
    // The soft keyboard is hidden before the fragment is popped.
    vBack.setOnClickListener( v -> {
        LPMSCommonUtils.hideSoftKeyboard(getActivity());
        FragmentTabUtils.popBack(FragQobuzFavorites.this);
    } );
    // Every checked-state change goes through onTabChecked, which both swaps the child fragment
    // and updates mCurrCheckedType.
    vRadioGroup.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged( RadioGroup group, int checkedId )
        {
            onTabChecked( checkedId );
        }
    } );
}


/** 更新按钮颜色[normal, selected]. **/
private void updateRadioGroupTextColor()
{
    // Both colors come from the same resource, so text keeps one color when checked. Run from
    // initUtils after initView, this replaces the two-color lists set there.
    int normalColor = LPMSConfig.sResources.getColor(R.color.color_lpms_main_title);
    int selectTitleColor = LPMSConfig.sResources.getColor(R.color.color_lpms_main_title);
    vRadioBtn_One.setTextColor(SkinResourcesUtils.getCheckedColorStateList(normalColor, selectTitleColor));
    vRadioBtn_Two.setTextColor(SkinResourcesUtils.getCheckedColorStateList(normalColor, selectTitleColor));
    vRadioBtn_Three.setTextColor(SkinResourcesUtils.getCheckedColorStateList(normalColor, selectTitleColor));
}
    /**
     * Tinted backgrounds built once in updateRadioGroup and reused on each later tab switch.
     */
    Drawable wrapDrawLeft = null ;
    Drawable wrapDrawMid = null;
    Drawable wrapDrawRight = null;
/**
 * Both states of the tint list use color_lpms_checked, so each selector background is tinted the
 * same color whether its button is checked or not.
 */
private void updateRadioGroup() {
    int strock = LPMSConfig.sResources.getColor(R.color.color_lpms_checked);
    ColorStateList imgsrc = SkinResourcesUtils.getCheckedColorStateList(strock, strock);

    if (wrapDrawLeft == null) {
        wrapDrawLeft = SkinResourcesUtils.getWrapDrawable(ZentaliaApplication.me.getResources().getDrawable(R.drawable.selector_qobuz_radiobtn_leftbg));
        wrapDrawLeft = SkinResourcesUtils.getTintListDrawable(wrapDrawLeft, imgsrc);
    }
    if (wrapDrawMid == null) {
        wrapDrawMid = SkinResourcesUtils.getWrapDrawable(ZentaliaApplication.me.getResources().getDrawable(R.drawable.selector_qobuz_radiobtn_midbg));
        wrapDrawMid = SkinResourcesUtils.getTintListDrawable(wrapDrawMid, imgsrc);
    }
    if (wrapDrawRight == null) {
        wrapDrawRight = SkinResourcesUtils.getWrapDrawable(ZentaliaApplication.me.getResources().getDrawable(R.drawable.selector_qobuz_radiobtn_rightbg));
        wrapDrawRight = SkinResourcesUtils.getTintListDrawable(wrapDrawRight, imgsrc);
    }
    // Backgrounds are cleared first. If a cached drawable is null, that button ends with no
    // background instead of the untinted selector from initView.
    vRadioBtn_One.setBackground(null);
    vRadioBtn_Two.setBackground(null);
    vRadioBtn_Three.setBackground(null);
    if (wrapDrawLeft != null) {
        vRadioBtn_One.setBackground(wrapDrawLeft);
    }
    if (wrapDrawMid != null) {
        vRadioBtn_Two.setBackground(wrapDrawMid);
    }
    if (wrapDrawRight != null) {
        vRadioBtn_Three.setBackground(wrapDrawRight);
    }
}


/** 默认Theme. **/
private void updateNormalTheme() {
    updateRadioGroupTextColor();
    updateRadioGroup();
}

/** 更新Theme. **/
private void updateTheme() {
    updateNormalTheme();
}
@Override
public void initUtils()
{
    super.initUtils();

    // The genre badge uses the checked color so it matches the radio strip.
    vGenresCount.setTextColor( LPMSConfig.sResources.getColor( R.color.color_lpms_checked) );

    updateTheme();

}

/**
 * A checkedId that matches none of the three buttons leaves the fragment and mCurrCheckedType
 * unchanged, but updateRadioGroup still runs.
 */
private void onTabChecked( int checkedId )
{
    if ( vRadioBtn_One.getId() == checkedId )
    {
        mCurrCheckedType = RADIO_ONE;

        if ( mFragAlbums == null )
            mFragAlbums = new FragFavoriteAlbums();

        FragmentTabUtils.changeTabFrag( this, mFragAlbums, R.id.favorites_container, false );
    }
    else if ( vRadioBtn_Two.getId() == checkedId )
    {
        mCurrCheckedType = RADIO_TWO;

        if ( mFragTracks == null )
            mFragTracks = new FragFavoriteTracks();

        FragmentTabUtils.changeTabFrag( this, mFragTracks, R.id.favorites_container, false );
    }
    else if ( vRadioBtn_Three.getId() == checkedId )
    {
        mCurrCheckedType = RADIO_THREE;

        if ( mFragArtists == null )
            mFragArtists = new FragFavoriteArtists();

        FragmentTabUtils.changeTabFrag( this, mFragArtists, R.id.favorites_container, false );
    }

    // Reassigns the cached tinted backgrounds after each switch.
    updateRadioGroup();
}

    /**
     * Must be set before the view is created, since initView reads the flag only during the first
     * onCreateView.
     */
    public void setFromRecentlyPlayed(boolean state) {
        isFromRecentlyPlayed = state;
    }
}

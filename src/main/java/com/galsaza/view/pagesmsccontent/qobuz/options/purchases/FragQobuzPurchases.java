/*
 * Shows a purchases page with two tabs, albums and tracks, where a radio group swaps a child
 * fragment into the purchases container. The view is inflated once and reused. onCreateView runs
 * initView, bindSlots and initUtils in that order, so listeners and theming find views that are
 * already looked up. setFromRecentlyPlayed must be called before the view is first created,
 * because initView reads that flag to hide the tab bar and open tracks directly. The static genre
 * filter list is cleared when the view is first built and read on each resume to show a count
 * badge.
 */
package com.galsaza.view.pagesmsccontent.qobuz.options.purchases;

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
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.playlist.GenresItem;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase;
import com.galsaza.view.pagesmsccontent.qobuz.QobuzGenresActivity;

import java.util.ArrayList;
import java.util.List;

public class FragQobuzPurchases extends FragQobuzBase {

    /**
     * Static, so the value outlives this fragment and is shared by all instances. Here 1 means
     * Albums and 2 means Tracks, matching RADIO_ONE and RADIO_TWO. initView sets it to the tab it
     * opens.
     */
    public static int mCurrCheckedType = 1;
    /**
     * initView and onTabChecked assign the literals 1 and 2 rather than these constants, so a
     * change here does not reach those assignments.
     */
    public final static int RADIO_ONE = 1;
    public final static int RADIO_TWO = 2;

    private Resources mResources = null;
    private View mWrapper;
    private TextView vGenresCount = null;
    private TextView vTitle = null;
    private Button vBack = null;
    private Button vMore = null;

    private RadioGroup vRadioGroup = null;
    private RadioButton vRadioBtn_One = null;
    private RadioButton vRadioBtn_Two = null;
    private FragPurchasesAlbums mFragAlbums = null;
    private FragPurchasesTracks mFragTracks = null;
    /**
     * Static, so it is shared by every instance and survives this fragment. initGenres casts each
     * element to GenresItem, so any other item type would throw a ClassCastException there.
     */
    public static List<QobuzBaseItem> mFilterGenreList = new ArrayList<QobuzBaseItem>();
    /**
     * Read only in initView, which runs once on the first onCreateView, so changing it after the
     * view exists has no effect.
     */
    private boolean isFromRecentlyPlayed;
    private Handler uihd = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // cview survives view recreation, so setup runs once per fragment instance and later calls
        // return the same view tree.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_qobuz_main_purchases, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on every resume so the badge matches the shared list whenever the page comes
        // back to the foreground, for example after the genre screen opened by the more button
        // closes.
        initGenres();
    }

    /**
     * The count badge appears only when some but not all genres are checked. With 10 genres and 3
     * checked it shows "3". With 0 or all 10 checked it is hidden, so selecting every genre looks
     * the same as selecting none.
     */
    private void initGenres() {
        if (mFilterGenreList == null || mFilterGenreList.size() <= 0) {
            vGenresCount.setText("");
            vGenresCount.setVisibility(View.INVISIBLE);

        } else {
            int iCount = 0;
            for (int i = 0; i < mFilterGenreList.size(); i++) {
                GenresItem itemTmp = (GenresItem) mFilterGenreList.get(i);
                if (itemTmp.bChecked) iCount += 1;
            }

            if (iCount > 0 && iCount < mFilterGenreList.size()) {
                vGenresCount.setText("" + iCount);
                vGenresCount.setVisibility(View.VISIBLE);

            } else {
                vGenresCount.setText("");
                vGenresCount.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void initView() {
        mResources = ZentaliaApplication.me.getResources();
        vTitle = (TextView) cview.findViewById(R.id.vtitle);
        vBack = (Button) cview.findViewById(R.id.vback);
        vMore = (Button) cview.findViewById(R.id.vmore);
        mWrapper = cview.findViewById(R.id.tabhost_layout);
        vGenresCount = (TextView) cview.findViewById(R.id.vgenre_count);

        vRadioGroup = (RadioGroup) cview.findViewById(R.id.radiogroup);
        vRadioBtn_One = (RadioButton) cview.findViewById(R.id.radio_one);
        vRadioBtn_Two = (RadioButton) cview.findViewById(R.id.radio_two);

        vRadioBtn_One.setText(SkinResourcesUtils.getString("qobuz_Albums"));
        vRadioBtn_Two.setText(SkinResourcesUtils.getString("qobuz_Tracks"));

        // This mid background is temporary: initUtils then calls updateRadioGroup, which replaces
        // it with the tinted left and right drawables.
        vRadioBtn_One.setBackgroundDrawable(mResources.getDrawable(R.drawable.selector_qobuz_radiobtn_midbg));
        vRadioBtn_Two.setBackgroundDrawable(mResources.getDrawable(R.drawable.selector_qobuz_radiobtn_midbg));

        // These colors are also temporary, because updateRadioGroupTextColor in initUtils sets a
        // subtitle/main-title pair over them.
        vRadioBtn_One.setTextColor(SkinResourcesUtils.getCheckedColorStateList(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title), LPMSConfig.sResources.getColor(R.color.color_lpms_checked)));
        vRadioBtn_Two.setTextColor(SkinResourcesUtils.getCheckedColorStateList(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title), LPMSConfig.sResources.getColor(R.color.color_lpms_checked)));

        vTitle.setText(SkinResourcesUtils.getString("qobuz_Purchases"));

        initPageView(cview);

        vMore.setVisibility(View.VISIBLE);

        Drawable icon_more = SkinResourcesUtils.getWrapDrawable(ZentaliaApplication.me.getResources().getDrawable(R.drawable.selector_icon_qobuz_more));
        ColorStateList colorMore = SkinResourcesUtils.getBtnClickColorStateList(LPMSConfig.sResources.getColor(R.color.color_lpms_header_icon_tint),
                LPMSConfig.sResources.getColor(R.color.color_lpms_stress));
        // Either helper may return null, and then the more button keeps its layout appearance.
        if (colorMore != null && icon_more != null) {
            Drawable icon_tmp = SkinResourcesUtils.getTintListDrawable(icon_more, colorMore);
            vMore.setTextColor(colorMore);
            vMore.setBackground(icon_tmp);
        }

        // Because the list is static, clearing it here drops any genre filter left over from an
        // earlier purchases page.
        if (mFilterGenreList != null) mFilterGenreList.clear();

        // Neither branch checks a radio button, so the visible tab selection comes from the layout
        // rather than from mCurrCheckedType.
        if (isFromRecentlyPlayed) {
            mWrapper.setVisibility(View.GONE);
            mCurrCheckedType = 2;
            if (mFragTracks == null) {
                mFragTracks = new FragPurchasesTracks();
            }
            FragmentTabUtils.changeTabFrag(this, mFragTracks, R.id.purchases_container, false);
        } else {
            mCurrCheckedType = 1;
            if (mFragAlbums == null) {
                mFragAlbums = new FragPurchasesAlbums();
            }
            FragmentTabUtils.changeTabFrag(this, mFragAlbums, R.id.purchases_container, false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void bindSlots() {
        vMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent genreIntent = new Intent(getActivity(), QobuzGenresActivity.class);
                // The genre type 2 is sent under this exact key string, so the key text and the
                // value must stay as they are for the receiving activity.
                genreIntent.putExtra("QobuzGenresActivity genre type", 2);
                startActivity(genreIntent);
            }
        });

        vBack.setOnClickListener(view -> FragmentTabUtils.popBack(FragQobuzPurchases.this));

        vRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onTabChecked(checkedId);
            }
        });

    }

    /**
     * Tinted backgrounds are built once per fragment instance and then reused on every tab change
     * instead of being recreated.
     */
    Drawable wrapDrawLeft = null;
    Drawable wrapDrawRight = null;

    /**
     * Unchecked text uses the subtitle color and checked text uses the main title color. This
     * replaces the pair set in initView.
     */
    private void updateRadioGroupTextColor() {
        int titleNormal = LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle);
        int titleChecked = LPMSConfig.sResources.getColor(R.color.color_lpms_main_title);
        vRadioBtn_One.setTextColor(SkinResourcesUtils.getCheckedColorStateList(titleNormal, titleChecked));
        vRadioBtn_Two.setTextColor(SkinResourcesUtils.getCheckedColorStateList(titleNormal, titleChecked));
    }

    /**
     * Both selector states are tinted with the same checked color, so the difference between the
     * two tabs must come from the selector drawables themselves. The backgrounds are cleared
     * first, so if a wrapped drawable is null the button has no background instead of the old mid
     * one.
     */
    private void updateRadioGroup() {
        int colorChecked = LPMSConfig.sResources.getColor(R.color.color_lpms_checked);
        ColorStateList colorDlgLogin = SkinResourcesUtils.getCheckedColorStateList(colorChecked, colorChecked);
        if (wrapDrawLeft == null) {
            wrapDrawLeft = SkinResourcesUtils.getWrapDrawable(ZentaliaApplication.me.getResources().getDrawable(R.drawable.selector_qobuz_radiobtn_leftbg));
            wrapDrawLeft = SkinResourcesUtils.getTintListDrawable(wrapDrawLeft, colorDlgLogin);
        }
        if (wrapDrawRight == null) {
            wrapDrawRight = SkinResourcesUtils.getWrapDrawable(ZentaliaApplication.me.getResources().getDrawable(R.drawable.selector_qobuz_radiobtn_rightbg));
            wrapDrawRight = SkinResourcesUtils.getTintListDrawable(wrapDrawRight, colorDlgLogin);
        }

        vRadioBtn_One.setBackground(null);
        vRadioBtn_Two.setBackground(null);

        if (wrapDrawLeft != null) {
            vRadioBtn_One.setBackground(wrapDrawLeft);
        }
        if (wrapDrawRight != null) {
            vRadioBtn_Two.setBackground(wrapDrawRight);
        }
    }

    private void updateNormalTheme() {
        updateRadioGroupTextColor();
        updateRadioGroup();
    }

    private void updateTheme() {
        updateNormalTheme();
    }

    @Override
    public void initUtils() {
        super.initUtils();

        // Adds top padding to the page so the header sits below the status bar.
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);

        vGenresCount.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
        updateTheme();
    }

    /**
     * Child fragments are created lazily and then kept, so switching back to a tab reuses the same
     * instance. An id that matches neither button leaves the type and child unchanged but still
     * refreshes the backgrounds.
     */
    private void onTabChecked(int checkedId) {
        if (vRadioBtn_One.getId() == checkedId) {
            mCurrCheckedType = 1;
            if (mFragAlbums == null) {
                mFragAlbums = new FragPurchasesAlbums();
            }
            FragmentTabUtils.changeTabFrag(this, mFragAlbums, R.id.purchases_container, false);

        } else if (vRadioBtn_Two.getId() == checkedId) {
            mCurrCheckedType = 2;
            if (mFragTracks == null) {
                mFragTracks = new FragPurchasesTracks();
            }
            FragmentTabUtils.changeTabFrag(this, mFragTracks, R.id.purchases_container, false);

        }
        updateRadioGroup();
    }

    /**
     * Must be called before the fragment's view is first created, since only initView reads the
     * flag.
     */
    public void setFromRecentlyPlayed(boolean fromRecentlyPlayed) {
        isFromRecentlyPlayed = fromRecentlyPlayed;
    }
}

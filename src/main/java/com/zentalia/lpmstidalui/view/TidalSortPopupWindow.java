/*
 * Shows a full-screen popup, anchored to the bottom, in which the user picks a playlist filter and
 * a sort order. The constructor inflates the layout and applies the caller's visibility options.
 * It then wires the click handlers, marks the stored choices with a check icon and shows itself at
 * once over the fragment's view. A click stores an integer position through TidalOrderUtil, under
 * either the fixed playlist-filter key or the caller's order key. It then sends a refresh
 * notification with source "Tidal" and dismisses the popup on the main thread. Cancel only
 * dismisses.
 */
package com.zentalia.lpmstidalui.view;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zentalia.app.LPMSConfig;
import com.zentalia.lpmstidal.utils.TidalOrderUtil;
import com.zentalia.lpmstidalui.R;
import com.zentalia.lpmstidalui.utils.TidalSortPopOptions;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.LPMSObserverManager;
import com.zentalia.utils.LPMSCommonUtils;

/**
 * The sort and filter popWindow for NewTidal list
 *
 */
public class TidalSortPopupWindow extends PopupWindow implements View.OnClickListener {
    private static final String TAG = "TidalMorePopupWindow";
    private View mRootView;
    /**
     * Bound to the main looper, so the dismissal that onClick posts runs on the UI thread after
     * the click has been dispatched.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private View mFilterContainer;
    private TextView mFilterAll,mFilterByMe,mFilterByOthers,mSortCustomOrder,mSortDateAdded,mSortAlphabetical,mSortAlbum,mSortArtist,mSortReleaseDate,mCancel;

    /**
     * Key under which the sort position is read and written, chosen by the caller; the filter
     * always uses the fixed "tidal_my_music_playlist_filter" key instead.
     */
    private String mOrderKey;


    /**
     * The order of steps matters: initView assigns the fields that bindSlots and initData use, and
     * initData checks the filter section's visibility, which initView sets from the options. The
     * fragment must already have an activity and a view, because both are read here and the view
     * is the anchor for showAtLocation.
     */
    public TidalSortPopupWindow(Fragment fragment, String orderKey, TidalSortPopOptions options) {
        super(LPMSConfig.sContext);
        mOrderKey = orderKey;
        mRootView = LayoutInflater.from(LPMSConfig.sContext).inflate(R.layout.pop_new_tidal_sort, null);
        // The popup fills the whole screen with clipping off, so extra bottom padding keeps the
        // last rows clear of a navigation bar when there is one.
        if(LPMSCommonUtils.hasNavigationBar(fragment.getActivity())){
            mRootView.setPadding(0,0,0,LPMSConfig.sResources.getDimensionPixelSize(R.dimen.width_24));
        }
        setContentView(mRootView);
        setBackgroundDrawable(null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // With clipping disabled the window may extend past the screen bounds, which is what lets
        // it reach the bottom edge.
        setClippingEnabled(false);
        setOutsideTouchable(false);
        setFocusable(true);
        setAnimationStyle(R.style.dlg_favorite_anim_style);
        initView(options);
        bindSlots();
        initData();
        showAtLocation(fragment.getView(), Gravity.BOTTOM,0,0);
    }




    /**
     * Builds and shows the popup in one call; no instance is returned, so the popup is closed from
     * its own click handling.
     */
    public static void show(Fragment fragment,  String orderKey,TidalSortPopOptions options) {
        new TidalSortPopupWindow(fragment, orderKey, options);
    }

    private void initView(TidalSortPopOptions options) {
        mFilterContainer = mRootView.findViewById(R.id.new_tidal_filter_container);
        TextView mFilter = (TextView)mRootView.findViewById(R.id.new_tidal_filter);
        mFilter.setText(LPMSConfig.getSafeString(R.string.new_tidal_Filter));
        mFilterAll = (TextView)mRootView.findViewById(R.id.new_tidal_filter_all);
        mFilterByMe = (TextView)mRootView.findViewById(R.id.new_tidal_filter_created_by_me);
        mFilterByOthers = (TextView)mRootView.findViewById(R.id.new_tidal_filter_created_by_others);

        TextView mSorting = (TextView)mRootView.findViewById(R.id.new_tidal_sorting);
        mSorting.setText(LPMSConfig.getSafeString(R.string.new_tidal_Sorting));
        mSortCustomOrder= (TextView)mRootView.findViewById(R.id.new_tidal_sort_custom_order);
        mSortDateAdded = (TextView)mRootView.findViewById(R.id.new_tidal_sort_date_added);
        mSortAlphabetical = (TextView)mRootView.findViewById(R.id.new_tidal_sort_alphabetical);
        mSortAlbum = (TextView)mRootView.findViewById(R.id.new_tidal_sort_album);
        mSortArtist = (TextView)mRootView.findViewById(R.id.new_tidal_sort_artist);
        mSortReleaseDate = (TextView)mRootView.findViewById(R.id.new_tidal_sort_release_date);
        mCancel = (TextView)mRootView.findViewById(R.id.new_tidal_sort_cancel);

        mFilterAll.setText(LPMSConfig.getSafeString(R.string.new_tidal_All));
        mFilterByMe.setText(LPMSConfig.getSafeString(R.string.new_tidal_Created_by_me));
        mFilterByOthers.setText(LPMSConfig.getSafeString(R.string.new_tidal_Created_by_TIDAL));

        mSortCustomOrder.setText(LPMSConfig.getSafeString(R.string.new_tidal_Custom_order));
        mSortDateAdded.setText(LPMSConfig.getSafeString(R.string.new_tidal_Date_added));
        mSortAlphabetical.setText(LPMSConfig.getSafeString(R.string.new_tidal_Alphabetical));
        mSortAlbum.setText(LPMSConfig.getSafeString(R.string.new_tidal_Album));
        mSortArtist.setText(LPMSConfig.getSafeString(R.string.new_tidal_Artist));
        mSortReleaseDate.setText(LPMSConfig.getSafeString(R.string.new_tidal_Release_date));
        mCancel.setText(LPMSConfig.getSafeString(R.string.new_tidal_Cancel));

        // Each option field holds a View visibility constant that goes straight to setVisibility;
        // the filter section's value also decides whether initData reads the stored filter.
        mFilterContainer.setVisibility(options.TIDAL_PLAYLISTS_FILTER);

        mSortCustomOrder.setVisibility(options.TIDAL_SORT_CUSTOM_ORDER);
        mSortDateAdded.setVisibility(options.TIDAL_SORT_DATE_ADDED);
        mSortAlphabetical.setVisibility(options.TIDAL_SORT_ALPHABETICAL);
        mSortAlbum.setVisibility(options.TIDAL_SORT_ALBUM);
        mSortArtist.setVisibility(options.TIDAL_SORT_ARTIST);
        mSortReleaseDate.setVisibility(options.TIDAL_SORT_RELEASE_DATE);
    }

    private void bindSlots() {
        mFilterAll.setOnClickListener(this);
        mFilterByMe.setOnClickListener(this);
        mFilterByOthers.setOnClickListener(this);

        mSortCustomOrder.setOnClickListener(this);
        mSortDateAdded.setOnClickListener(this);
        mSortAlphabetical.setOnClickListener(this);
        mSortAlbum.setOnClickListener(this);
        mSortArtist.setOnClickListener(this);
        mSortReleaseDate.setOnClickListener(this);

        mCancel.setOnClickListener(this);
    }

    /**
     * Marks the stored choices by giving the matching row a left icon and a right check drawable;
     * the other rows keep the drawables from the layout.
     */
    private void initData() {
        if(mFilterContainer.getVisibility() == View.VISIBLE){
            // Filter positions: 0 is All, 1 is Created by me, and any other value is Created by
            // others. These are the same values onClick writes (0, 1, 2).
            int selectPosition = TidalOrderUtil.getLocalParam("tidal_my_music_playlist_filter");
            if(selectPosition == 0){
                mFilterAll.setCompoundDrawablesWithIntrinsicBounds(getLeftIconDrawable(R.drawable.tidal_mymusic_show_all), null, getSelectedDrawable(), null);
            } else if(selectPosition == 1){
                mFilterByMe.setCompoundDrawablesWithIntrinsicBounds(getLeftIconDrawable(R.drawable.tidal_created_by_me), null, getSelectedDrawable(), null);
            }  else{
                mFilterByOthers.setCompoundDrawablesWithIntrinsicBounds(getLeftIconDrawable(R.drawable.tidal_created_by_others), null, getSelectedDrawable(), null);
            }
        }


        // Sort positions: 0 date added, 1 alphabetical, 2 custom order, 3 album, 4 artist, 5
        // release date. Any other stored value, for example 7, falls through to date added. This
        // mapping must stay in step with onClick.
        int selectPosition = TidalOrderUtil.getLocalParam(mOrderKey);
        if(selectPosition == 2){
            mSortCustomOrder.setCompoundDrawablesWithIntrinsicBounds(getLeftIconDrawable(R.drawable.tidal_created_by_me), null, getSelectedDrawable(), null);
        } else if(selectPosition == 1){
            mSortAlphabetical.setCompoundDrawablesWithIntrinsicBounds(getLeftIconDrawable(R.drawable.tidal_mymusic_sort_alphabetical), null, getSelectedDrawable(), null);
        } else if(selectPosition == 3){
            mSortAlbum.setCompoundDrawablesWithIntrinsicBounds(getLeftIconDrawable(R.drawable.tidal_mymusic_sort_album), null, getSelectedDrawable(), null);
        } else if(selectPosition == 4){
            mSortArtist.setCompoundDrawablesWithIntrinsicBounds(getLeftIconDrawable(R.drawable.tidal_mymusic_sort_artist), null, getSelectedDrawable(), null);
        } else if(selectPosition == 5){
            mSortReleaseDate.setCompoundDrawablesWithIntrinsicBounds(getLeftIconDrawable(R.drawable.tidal_mymusic_sort_date), null, getSelectedDrawable(), null);
        }else{
            mSortDateAdded.setCompoundDrawablesWithIntrinsicBounds(getLeftIconDrawable(R.drawable.tidal_mymusic_sort_date), null, getSelectedDrawable(), null);
        }

    }

    private Drawable getSelectedDrawable(){
        return ContextCompat.getDrawable(LPMSConfig.sContext, R.drawable.lpms_icon_checked);
    }

    /**
     * Loads the drawable resource with the given id, used as a row's left icon.
     */
    private Drawable getLeftIconDrawable(int id){
        return ContextCompat.getDrawable(LPMSConfig.sContext, id);
    }

    @Override
    public void onClick(View v) {
        // The position defaults to 0 and the key to mOrderKey, so the sort branches only set the
        // position, while the filter branches also switch the key. Tapping Album stores 3 under
        // mOrderKey; tapping Created by me stores 1 under the filter key.
        int i = v.getId();
        int position = 0;
        String key = mOrderKey;
        if (i == R.id.new_tidal_filter_all) {
            key = "tidal_my_music_playlist_filter";
            position = 0;

        } else if (i == R.id.new_tidal_filter_created_by_me) {
            key = "tidal_my_music_playlist_filter";
            position = 1;

        } else if (i == R.id.new_tidal_filter_created_by_others) {
            key = "tidal_my_music_playlist_filter";
            position = 2;

        } else if (i == R.id.new_tidal_sort_custom_order) {
            position = 2;

        } else if (i == R.id.new_tidal_sort_date_added) {
            position = 0;

        } else if (i == R.id.new_tidal_sort_alphabetical) {
            position = 1;

        } else if (i == R.id.new_tidal_sort_album) {
            position = 3;

        } else if (i == R.id.new_tidal_sort_artist) {
            position = 4;

        } else if (i==R.id.new_tidal_sort_release_date) {
            position = 5;

        }
        // Every bound view except Cancel stores its value and notifies. Cancel skips both, and all
        // clicks end with a dismissal.
        if (i != R.id.new_tidal_sort_cancel) {
            TidalOrderUtil.setLocalParam(key, position);
            // Sends the refresh notification only after the new value has been stored, so
            // registered observers read the updated setting.
            LPMSObserverManager.getInstance().notifyRefreshUIObserver(LPMSNotification.builder().setSource("Tidal").setType(6).build());
        }
        uiThreadDismiss();
    }

    /**
     * Posts the dismissal to the main-thread handler rather than calling it inline, so it runs
     * after the current click handler returns.
     */
    private void uiThreadDismiss() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                TidalSortPopupWindow.this.dismiss();
            }
        });
    }





}

/*
 * Full-screen bottom popup that picks a sort order for one list, named by a key such as
 * "qobuz_favorite_albums_order". The constructor builds the window, shows only the rows that key
 * allows, puts a check mark on the row matching QobuzSourceUtil's saved order, and displays
 * itself. A tap on a row saves order 0 to 4 (default, release date, date added, alphabetical,
 * artist), calls the fragment's onSortChanged and dismisses on the main thread. Cancel only
 * dismisses.
 */
package com.galsaza.model.qobuz;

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

import com.zentalia.app.LPMSConfig;
import com.zentalia.utils.LPMSCommonUtils;
import com.galsaza.R;
import com.galsaza.model.qobuz.utils.QobuzSourceUtil;

public class QobuzSortPopupWindow extends PopupWindow implements View.OnClickListener{
    private View mRootView;
    private String mSortType;
    private FragQobuzSortBase mSortFragment;
    private TextView mSortDefault;
    private TextView mSortReleaseDate;
    private TextView mSortDateAdded;
    private TextView mSortAlphabetical;
    private TextView mSortArtist;
    private TextView mCancel;

    /**
     * Bound to the main looper, so the dismiss runs on the UI thread whichever thread handled the
     * click.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The steps must run in this order: views are looked up before listeners attach and before the
     * check mark is set. The fragment must already have a view to anchor showAtLocation.
     */
    public QobuzSortPopupWindow(FragQobuzSortBase fragment, String sortType){
        super(LPMSConfig.sContext);
        mSortFragment = fragment;
        mSortType = sortType;
        mRootView = LayoutInflater.from(LPMSConfig.sContext).inflate(R.layout.pop_qobuz_sort, null);
        // Devices with a navigation bar get extra bottom padding; the window fills the screen with
        // clipping turned off.
        if (LPMSCommonUtils.hasNavigationBar(fragment.getActivity()))
        {
            mRootView.setPadding(0, 0, 0, LPMSConfig.sResources.getDimensionPixelSize(R.dimen.width_24));
        }
        setContentView(mRootView);

        setBackgroundDrawable(null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);
        setOutsideTouchable(false);
        // Being focusable lets the popup take key input, such as back, while it is open.
        setFocusable(true);
        setAnimationStyle(R.style.dlg_favorite_anim_style);

        initView();
        bindSlots();
        initData();
        showAtLocation(fragment.getView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Creating the window is enough to show it, because the constructor calls showAtLocation; no
     * reference is kept.
     */
    public static void show(FragQobuzSortBase fragment, String sortType){
        new QobuzSortPopupWindow(fragment, sortType);
    }

    private void initView(){
        mSortDefault = mRootView.findViewById(R.id.qobuz_sort_default);
        mSortReleaseDate = mRootView.findViewById(R.id.qobuz_sort_release_date);
        mSortDateAdded = mRootView.findViewById(R.id.qobuz_sort_date_added);
        mSortAlphabetical = mRootView.findViewById(R.id.qobuz_sort_alphabetical);
        mSortArtist = mRootView.findViewById(R.id.qobuz_sort_artist);
        mCancel = mRootView.findViewById(R.id.qobuz_sort_cancel);
        // A key matching none of these branches leaves every row's visibility as the layout
        // defines it.
        if ("qobuz_discography_order".equals(mSortType)){
            mSortDefault.setVisibility(View.VISIBLE);
            mSortReleaseDate.setVisibility(View.VISIBLE);
        } else if ("qobuz_favorite_albums_order".equals(mSortType)){
            mSortDateAdded.setVisibility(View.VISIBLE);
            mSortAlphabetical.setVisibility(View.VISIBLE);
            mSortArtist.setVisibility(View.VISIBLE);
        } else if ("qobuz_favorite_artists_order".equals(mSortType)){
            mSortDateAdded.setVisibility(View.VISIBLE);
            mSortAlphabetical.setVisibility(View.VISIBLE);
        }else if ("qobuz_favorite_playlists_order".equals(mSortType)){
            // Playlists reuse the default and date-added rows under new labels, so "Custom order"
            // saves 0 and "Last update" saves 2.
            mSortDefault.setVisibility(View.VISIBLE);
            mSortDefault.setText("Custom order");
            mSortDateAdded.setVisibility(View.VISIBLE);
            mSortDateAdded.setText("Last update");
            mSortAlphabetical.setVisibility(View.VISIBLE);
        }
    }

    private void bindSlots(){
        mSortDefault.setOnClickListener(this);
        mSortReleaseDate.setOnClickListener(this);
        mSortDateAdded.setOnClickListener(this);
        mSortAlphabetical.setOnClickListener(this);
        mSortArtist.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    private void initData(){
        // Any saved order outside 1 to 4 falls back to marking the default row; a saved 3 puts the
        // check drawable at the right of the alphabetical row.
        TextView tv = mSortDefault;
        int selected = QobuzSourceUtil.getOrder(mSortType);
        if (selected == 1) {
            tv = mSortReleaseDate;
        } else if (selected == 2) {
            tv = mSortDateAdded;
        } else if (selected == 3) {
            tv = mSortAlphabetical;
        } else if (selected == 4) {
            tv = mSortArtist;
        }
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getSelectedDrawable(), null);
    }

    private Drawable getSelectedDrawable() {
        return ContextCompat.getDrawable(LPMSConfig.sContext, R.drawable.lpms_icon_checked);
    }

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        // Starting from the saved order means an unmatched id, such as cancel, leaves the order
        // unchanged.
        int order = QobuzSourceUtil.getOrder(mSortType);
        if (vid == R.id.qobuz_sort_default){
            order = 0;
        } else if (vid == R.id.qobuz_sort_release_date){
            order = 1;
        } else if (vid == R.id.qobuz_sort_date_added){
            order = 2;
        } else if (vid == R.id.qobuz_sort_alphabetical){
            order = 3;
        } else if (vid == R.id.qobuz_sort_artist){
            order = 4;
        }
        // Cancel skips both the save and the fragment callback, but every click reaches the
        // dismiss.
        if (vid != R.id.qobuz_sort_cancel) {
            QobuzSourceUtil.saveOrder(mSortType, order);
            mSortFragment.onSortChanged();
        }

        uiThreadDismiss();
    }

    private void uiThreadDismiss() {
        mHandler.post(() -> {
            dismiss();
        });
    }
}

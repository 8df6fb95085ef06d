/*
 * Binds one entry of a play list into a recycler row, choosing which sub-views show, the
 * placeholder image and the click actions from the entry's item type and the list's shared
 * TidalHeader. bindItem first hides every optional view and resets the title color and trailing
 * icon, then turns back on only what the item type needs, so a recycled row never keeps parts from
 * an earlier entry. A row tap adds a track to a playlist, starts playback or sets an alarm for
 * type 5, or pushes a detail or index fragment for other types. The trailing button removes a
 * search-history entry or, for type 5, opens the more popup once the soft keyboard has had time to
 * close.
 */
package com.zentalia.lpmstidalui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zentalia.app.LPMSConfig;
import com.zentalia.app.glide.XGlide;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsrecyclerview.holder.BetterViewHolder;
import com.zentalia.lpmstidal.LPMSTidalManager;
import com.zentalia.lpmstidal.bean.TidalHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidalui.R;
import com.zentalia.lpmstidalui.page.FragTidalDetail;
import com.zentalia.lpmstidalui.page.FragTidalIndex;
import com.zentalia.lpmstidalui.utils.TidalLocalSearchHistoryUtil;
import com.zentalia.lpmstidalui.utils.TidalSourceUtil;
import com.zentalia.lpmstidalui.view.TidalMorePopupWindow;
import com.zentalia.utils.LPMSCommonUtils;

/**
 * Each sub-view is looked up once in the constructor, so bindItem only changes text, images,
 * visibility and listeners.
 */
public class IntactViewHolder extends BetterViewHolder {
    private final static String TAG = IntactViewHolder.class.getSimpleName();
    private ImageView mIcon;
    private ImageView mIconCircle;
    private TextView mTitle;
    private TextView mPos;
    private TextView mTracksCount;
    private View mDesContainer;
    private TextView mDes;
    private ImageView mDolbyAtmos;
    private View mAlbumInfo;
    private TextView mReleaseYear;
    private TextView mExplicit;
    private TextView mMaster;
    private TextView mTracksDuration;
    private ImageView mMore;
    private RelativeLayout mItem;

    /**
     * Host fragment used as the parent for navigation, playback, alarms and popups; bindItem does
     * nothing while it is null.
     */
    private Fragment mFragment;


    /**
     * Every id below is looked up in the row layout passed in, and bindItem calls setters on all
     * of them.
     */
    public IntactViewHolder(Fragment fragment, View itemView) {
        super(itemView);
        mFragment = fragment;
        mIcon = itemView.findViewById(R.id.item_tidal_intact_icon);
        mIconCircle = itemView.findViewById(R.id.item_tidal_intact_icon_circle);
        mTitle = itemView.findViewById(R.id.item_tidal_intact_title);
        mPos = itemView.findViewById(R.id.item_tidal_intact_pos);
        mTracksCount = itemView.findViewById(R.id.item_tidal_intact_tracks_count);
        mDesContainer = itemView.findViewById(R.id.item_tidal_intact_des_container);
        mDes = itemView.findViewById(R.id.item_tidal_intact_des);
        mDolbyAtmos = itemView.findViewById(R.id.item_tidal_intact_dolby_atmos);
        mAlbumInfo = itemView.findViewById(R.id.item_tidal_intact_album_info);
        mReleaseYear = itemView.findViewById(R.id.item_tidal_intact_release_year);
        mExplicit = itemView.findViewById(R.id.item_tidal_intact_explicit);
        mMaster = itemView.findViewById(R.id.item_tidal_intact_master);
        mTracksDuration = itemView.findViewById(R.id.tidal_music_duration);
        mMore = itemView.findViewById(R.id.tidal_intact_more);
        mItem = itemView.findViewById(R.id.item_tidal_intact_ll);
    }

    @Override
    public void bindItem(LPPlayMusicList result, int position) {
        // A null result, a null list or a missing host fragment leaves the row as it was; position
        // must be inside the list.
        if (result == null || result.getList() == null || null == mFragment) {
            return;
        }
        // The header is shared by every row of the list and decides search-history mode, 1-based
        // ranking and add-to-playlist mode.
        final TidalHeader tidalHeader = (TidalHeader) result.getHeader();
        final TidalPlayItem item = (TidalPlayItem) result.getList().get(position);
        // Placeholder used when a branch below does not replace it; type 2 keeps this one.
        int resId = R.mipmap.lpms_album_default;
        LPMSConfig.sResources.getDisplayMetrics();
        // Resets all optional parts before the type branches, because a recycled row still shows
        // whatever the previous binding set.
        mMore.setImageResource(R.drawable.lpms_icon_next_arrow);
        mIcon.setVisibility(View.GONE);
        mIconCircle.setVisibility(View.GONE);
        mPos.setVisibility(View.GONE);
        mDes.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mTracksDuration.setVisibility(View.GONE);
        mTracksCount.setVisibility(View.GONE);
        mDolbyAtmos.setVisibility(View.GONE);
        mAlbumInfo.setVisibility(View.GONE);
        mReleaseYear.setVisibility(View.GONE);
        mExplicit.setVisibility(View.GONE);
        mMaster.setVisibility(View.GONE);
        mDesContainer.setVisibility(View.VISIBLE);
        mTitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        // Type 1 shows a track count and a "created by" text chosen by isUserPlaylist.
        if (item.getItemType() == 1) {
            resId = R.mipmap.sourcemanage_tidalhome_016;
            mTracksCount.setVisibility(View.VISIBLE);
            mTracksCount.setText(TidalSourceUtil.showTrackNum(item));
            mDes.setText(item.isUserPlaylist() ? LPMSConfig.getSafeString(R.string.new_tidal_Created_by_me) : LPMSConfig.getSafeString(R.string.new_tidal_Created_by_TIDAL));

        } else if (item.getItemType() == 3) {
            // Type 3 gets its own placeholder, hides the description block, and later loads its
            // image into the round view.
            resId = R.mipmap.lpms_artist_default;
            mDesContainer.setVisibility(View.GONE);

        } else if (item.getItemType() == 2) {
            // Type 2 shows the artist text and reveals the album info block only when a release
            // year is present.
            mDes.setText(item.getTrackArtist());
            final String releaseYear = item.getReleaseYear();
            if (!TextUtils.isEmpty(releaseYear)) {
                mAlbumInfo.setVisibility(View.VISIBLE);
                mReleaseYear.setVisibility(View.VISIBLE);
                mReleaseYear.setText(releaseYear);
            }

        } else {
            // Every other type, including 5, gets the song layout: the Atmos badge on request, the
            // more icon, and a highlighted title when its track id matches the playing song id,
            // ignoring case.
            resId = R.mipmap.lpms_song_default;
            mDolbyAtmos.setVisibility(item.isShowATOMS() ? View.VISIBLE : View.GONE);
            mMore.setImageResource(R.drawable.select_lpms_item_more);

            mDes.setText(item.getTrackArtist());
            if (!TextUtils.isEmpty(item.getTrackId()) &&
                    !TextUtils.isEmpty(LPMSConfig.sPlayingSongId) &&
                    item.getTrackId().equalsIgnoreCase(LPMSConfig.sPlayingSongId)) {
                mTitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
            }
        }

        // In a search-history list the trailing button becomes a delete icon whatever the item
        // type.
        if(tidalHeader.isSearchHistory()){
            mMore.setImageResource(R.drawable.lpms_icon_search_history_delete);
        }
        //show more Logic
        mMore.setOnClickListener(v -> {
            // A click within 1000 ms of the previous one is dropped, so one tap cannot trigger two
            // removals or two popups.
            if (LPMSCommonUtils.isFastClick(1000)) {
                return;
            }

            // Only search-history rows and type 5 rows react to this button; for any other type
            // the listener does nothing.
            if(tidalHeader.isSearchHistory()){
                TidalLocalSearchHistoryUtil.removeFromLocalSearchHistory(item);
            } else if(item.getItemType() == 5){
                // The delay is 20 ms, or 500 ms when hideSoftKeyboard reports it hid the keyboard,
                // so the popup opens after the keyboard is gone.
                long delayTime = 20;
                if (LPMSCommonUtils.hideSoftKeyboard(mFragment.getActivity())) {
                    delayTime = 500;
                }
                LPMSCommonUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The clone gets the track url, the current quality string and, for a
                        // father path shaped like users/<id>/tracks, a fixed title, then goes to
                        // the popup with a clone of the item and its real position.
                        TidalHeader header = tidalHeader.clone();
                        header.setSearchUrl(item.getTrackUrl());
                        header.setQuality(LPMSTidalManager.getInstance().getQualityStr());
                        if (!TextUtils.isEmpty(header.getFatherPath()) &&
                                header.getFatherPath().startsWith("users/") &&
                                header.getFatherPath().endsWith("/tracks")) {
                            header.setHeadTitle("My Music Tracks");
                        }
                        TidalMorePopupWindow.show(mFragment, header, item.clone(), item.getRealPos());
                    }
                }, delayTime);
            }
        });


        // Header types 2 and 3 show a 1-based rank in place of an image, e.g. position 0 shows 1.
        // Other headers load the item image with the type's placeholder, using the round view for
        // type 3.
        if(tidalHeader.getHeadType() == 2 || tidalHeader.getHeadType() == 3){
            mPos.setVisibility(View.VISIBLE);
            mPos.setText(String.valueOf(position + 1));
        } else {
            if (item.getItemType() == 3) {
                mIconCircle.setVisibility(View.VISIBLE);
                XGlide.loadImage(mIconCircle, item.getTrackImage(), resId);
            } else {
                mIcon.setVisibility(View.VISIBLE);
                XGlide.loadImage(mIcon, item.getTrackImage(), resId);
            }
        }

        mTitle.setText(item.getTrackName());
        // The explicit badge sits at the end of the title and is cleared otherwise, so a recycled
        // row drops it.
        mTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, item.isExplicit() ?
                ContextCompat.getDrawable(LPMSConfig.sContext, R.mipmap.tidal_explicit) : null, null);


        mItem.setOnClickListener(view -> {

            // In a search list a tapped entry is saved to local search history; elsewhere the soft
            // keyboard is hidden instead.
            if(tidalHeader.isSearchType()){
                TidalLocalSearchHistoryUtil.addToLocalSearchHistory(item);
            } else {
                LPMSCommonUtils.hideSoftKeyboard(mFragment.getActivity());
            }

            // When the header carries playlist track ids, the tap only hands this track id and
            // those ids to addTrackToPlaylist, skipping playback and navigation.
            if(!TextUtils.isEmpty(tidalHeader.getAddToPlaylistTrackIds())){
                TidalSourceUtil.addTrackToPlaylist(mFragment, item.getTrackId(), tidalHeader.getAddToPlaylistTrackIds());
                return;
            }

            if (item.getItemType() == 5) {
                //点击播放
                TidalHeader header1 = tidalHeader.clone();
                if (!TextUtils.isEmpty(header1.getFatherPath()) &&
                        header1.getFatherPath().startsWith("users/") &&
                        header1.getFatherPath().endsWith("/tracks")) {
                    header1.setHeadTitle("My Music Tracks");
                }

                // In alarm mode the track name is appended to the title, e.g. "Mix" becomes
                // "Mix-Song", and the list is set as an alarm instead of being played.
                if(LPMSConfig.isAlarmMode){
                    header1.setHeadTitle(header1.getHeadTitle() + "-" + item.getTrackName());
                }

                // The list is built from the cloned header, this item and the next entry, which is
                // null for the last row.
                LPPlayMusicList playMusicList = LPMSTidalManager.getInstance().getPlayMusicList(header1, item, getNextItem(result, position + 1));
                if(LPMSConfig.isAlarmMode){
                    LPMSConfig.sLPMSHelper.setAlarm(mFragment, playMusicList);
                } else {
                    LPMSConfig.sLPMSHelper.play(mFragment.getActivity(), playMusicList, item.getTrackId());
                }

            } else if (item.getItemType() == 3 ||
                    item.getItemType() == 2 ||
                    item.getItemType() == 1) {
                // Types 1, 2 and 3 open a detail page; any other type opens an index page. Both
                // are added through FragmentTabUtils with the flag true.
                FragTidalDetail fragTidalDetail = new FragTidalDetail();
                fragTidalDetail.setTidalPlayItem(item);
                FragmentTabUtils.addFragment(mFragment, fragTidalDetail, true);
            } else {
                FragTidalIndex fragTidalIndex = new FragTidalIndex();
                fragTidalIndex.setTidalPlayItem(item);
                FragmentTabUtils.addFragment(mFragment, fragTidalIndex, true);
            }
        });
    }

    /**
     * Returns the entry at pos, or null when pos is past the end, e.g. a list of 5 with pos 5
     * gives null.
     */
    private TidalPlayItem getNextItem(LPPlayMusicList result, int pos){
        if(result != null && result.getList() != null && result.getList().size() > pos ){
            return (TidalPlayItem) result.getList().get(pos);
        }
        return null;
    }
}

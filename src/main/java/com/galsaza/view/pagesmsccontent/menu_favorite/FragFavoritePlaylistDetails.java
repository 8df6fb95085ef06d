/*
 * Shows one favorite playlist as a header (cover art, name, artist, shuffle and more buttons)
 * above a list of its tracks, all taken from the ContentBean handed in through setContentBean.
 * onCreateView keeps the inflated view for reuse and then runs initView, bindSlots and initUtils
 * in that order: initView creates the adapter and the header views, bindSlots wires clicks onto
 * them, and initUtils fills the adapter with the playlist's tracks. From onActivityCreated until
 * onDestroy the fragment is registered with LPDeviceObserverManager, and queue, track, metadata or
 * play-status notifications only redraw the list on the UI thread. Playing a track is delegated to
 * clickSongFavoriteItem from FragFavoriteBase.
 */
package com.galsaza.view.pagesmsccontent.menu_favorite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.app.glide.XGlide;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable;
import com.zentalia.lpmdpkit.observer.LPDeviceObserverManager;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmsdbkit.bean.ContentBean;
import com.zentalia.utils.LPMSCommonUtils;
import com.galsaza.R;
import com.galsaza.action.lpmsdblib.bean.MyMusicContentBean;
import com.galsaza.adapter.menuFavorite.FavoriteitemListAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.albuminfo.MessageAlbumObject;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.utils.statusbar.StatusBarUtils;

import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;

public class FragFavoritePlaylistDetails extends FragFavoriteBase implements Observer, IInitView, LPDeviceMediaInfoObservable {
    private final String TAG = FragFavoritePlaylistDetails.class.getSimpleName();
    private View cview;
    private Button vback;
    private RecyclerView vrv;
    private FavoriteitemListAdapter adapter;
    private ImageView playlist_details_icon;
    private ImageView vicon1,vicon2,vicon3,vicon4;
    private TextView playlist_details_title;
    private TextView playlist_details_subtitle;
    private TextView playlist_details_shuffle;
    private TextView playlist_details_more;
    private String playlistid = "";
    /**
     * Must be set before the view is created, because setHeader and initUtils read it; when it is
     * not a MyMusicContentBean the header keeps its layout defaults and the list stays empty.
     */
    private ContentBean contentBean;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in cview and reused when the fragment's view is created
        // again.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_fav_playlist_details, null);
        } else {
            // Reusing the cached view: detach it from its previous parent first
            if (cview.getParent() != null) {
                ((ViewGroup) cview.getParent()).removeView(cview);
            }
        }
        // All three steps run on every call, even with a reused view, so the adapter and header
        // are rebuilt and the listeners rebound each time; bindSlots depends on views that
        // initView creates, and initUtils needs the adapter.
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @Override
    public void initView() {
        vback = cview.findViewById(R.id.vback);
        vrv = cview.findViewById(R.id.vrv);
        adapter = new FavoriteitemListAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        vrv.setLayoutManager(manager);
        vrv.setAdapter(adapter);
        // The header is built after the adapter exists because setHeader ends by handing the
        // header view to that adapter.
        setHeader(vrv);
    }

    private void setHeader(RecyclerView view) {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_fav_playlist_details_header, view, false);
        playlist_details_icon = headerView.findViewById(R.id.playlist_details_icon);
        playlist_details_title = headerView.findViewById(R.id.playlist_details_title);
        playlist_details_subtitle = headerView.findViewById(R.id.playlist_details_subtitle);
        playlist_details_shuffle = headerView.findViewById(R.id.playlist_details_shuffle);
        playlist_details_more = headerView.findViewById(R.id.playlist_details_more);
        vicon1 = headerView.findViewById(R.id.vicon1);
        vicon2 = headerView.findViewById(R.id.vicon2);
        vicon3 = headerView.findViewById(R.id.vicon3);
        vicon4 = headerView.findViewById(R.id.vicon4);
        // Header content is filled only for a MyMusicContentBean; other beans leave the title,
        // subtitle and images as inflated.
        if (contentBean instanceof MyMusicContentBean) {
            MyMusicContentBean bean = (MyMusicContentBean) contentBean;
            List<String> images = ((MyMusicContentBean) contentBean).getImages();
            if (images != null) {
                // Exactly four images fill the four-tile grid and hide the single icon; any other
                // non-zero count (say 1, 3 or 5) shows only the first image in the single icon,
                // and a null or empty list loads nothing.
                if (images.size() == 4) {
                    playlist_details_icon.setVisibility(View.GONE);
                    // Each tile is null-checked on its own, so a header layout missing some tiles
                    // still loads the rest.
                    if (vicon1 != null) {
                        XGlide.loadImage(vicon1,images.get(0),R.mipmap.lpms_playlist_default);
                    }
                    if (vicon2 != null) {
                        XGlide.loadImage(vicon2,images.get(1),R.mipmap.lpms_playlist_default);
                    }
                    if (vicon3 != null) {
                        XGlide.loadImage(vicon3,images.get(2),R.mipmap.lpms_playlist_default);
                    }
                    if (vicon4 != null) {
                        XGlide.loadImage(vicon4,images.get(3),R.mipmap.lpms_playlist_default);
                    }
                } else if (images.size() > 0){
                    playlist_details_icon.setVisibility(View.VISIBLE);
                    XGlide.loadImage(playlist_details_icon,images.get(0),R.mipmap.lpms_playlist_default);
                }
            }
            playlist_details_title.setText(bean.getTrackName());
            playlist_details_subtitle.setText(bean.getTrackArtist());
        }
        adapter.setHeaderView(headerView);
    }

    @Override
    public void bindSlots() {
        vback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTabUtils.popBack(FragFavoritePlaylistDetails.this);
            }
        });
        // Shuffle starts playback at a random track and then switches the play mode.
        playlist_details_shuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contentBean instanceof MyMusicContentBean) {
                    if (contentBean instanceof MyMusicContentBean) {
                        MyMusicContentBean myMusicContentBean = (MyMusicContentBean) contentBean;
                        Random random = new Random();
                        // With n > 1 tracks the start index comes from nextInt(n), so for 5 tracks
                        // it is 0 to 4; with one track or fewer the index is always 0.
                        if(myMusicContentBean.getContentBeans().size()>1){
                            int index = random.nextInt(myMusicContentBean.getContentBeans().size());
                            clickSongFavoriteItem(myMusicContentBean.getContentBeans(),index,contentBean.getTrackName());
                        }else {
                            clickSongFavoriteItem(myMusicContentBean.getContentBeans(),0,contentBean.getTrackName());
                        }
                        // The same mode value 2 is sent to the current server provider and stored
                        // on the current device's local info, so both hold the same mode; the
                        // local copy is skipped when no device is selected.
                        ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaSetQueueLoopMode(2);
                        DeviceItem deviceItem = ZentaliaApplication.me.CurrentDevice;
                        if (deviceItem != null) {
                            deviceItem.devInfoExt.setDlnaPlayModeByLocal(2);
                        }
                    }
                }
            }
        });
        playlist_details_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The more button only shows a toast.
                ZentaliaApplication.me.toastMessage(getActivity(), true, "More");
            }
        });
        adapter.setOnItemClickListener(new FavoriteitemListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List<ContentBean> contentBeans, int pos) {
                // contentBean here is the fragment's playlist field, so the playlist's name goes
                // along with the tapped list and position; in moreClick below, the parameter
                // shadows that field and refers to the tapped row.
                clickSongFavoriteItem(contentBeans, pos, contentBean.getTrackName());
            }

            @Override
            public void moreClick(ContentBean contentBean) {
                clickItemMore(contentBean);
            }
        });
    }

    @Override
    public void initUtils() {
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
        if (contentBean instanceof MyMusicContentBean) {
            MyMusicContentBean bean = (MyMusicContentBean) contentBean;
            // The adapter gets the playlist's own track list, and the notify call makes the
            // RecyclerView draw it.
            adapter.setData(bean.getContentBeans());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy.
        LPDeviceObserverManager.getInstance().register(this);
    }

    public void onDestroy() {
        super.onDestroy();
        LPDeviceObserverManager.getInstance().unregister(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof MessageAlbumObject) {
            MessageAlbumObject msg = (MessageAlbumObject) data;
            if (msg.getType().equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
                // The redraw is posted to the UI thread because RecyclerView adapter notifications
                // must run on the main thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    public void updateMediaInfo(LPNotification notification) {
        // Only these three notification types trigger a redraw; all other types are ignored.
        if (notification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED || notification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED
                ||notification.getType() == LPNotificationType.META_DATA_CHANGED) {
            LPMSCommonUtils.runOnUiThread(() -> {
                adapter.notifyDataSetChanged();
            });
        }
    }

    /**
     * Call before the fragment's view is created; a later call changes neither the header nor the
     * list.
     */
    public void setContentBean(ContentBean contentBean) {
        this.contentBean = contentBean;
    }

    public void setPlaylistid(String playlistid) {
        this.playlistid = playlistid;
    }

}

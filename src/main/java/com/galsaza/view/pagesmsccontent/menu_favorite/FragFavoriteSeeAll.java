/*
 * Shows the full list for one favorites category, chosen by the type string given to setType:
 * "Liked songs", "Playlists", "Station" or "Recently played". The type picks the page title, and
 * it is also the key that getData uses to read the favorites directory from LPSourceCacheManager.
 * getData drops null entries and entries whose source is disabled, and shows an empty-state panel
 * when nothing is left. In onCreateView the fragment subscribes to MenuFavoriteObserVable, and in
 * onActivityCreated to LPDeviceObserverManager; onDestroy removes both. A "refresh" message
 * reloads the data, while play-status and device media notifications only redraw the list.
 */
package com.galsaza.view.pagesmsccontent.menu_favorite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable;
import com.zentalia.lpmdpkit.observer.LPDeviceObserverManager;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmsdbkit.bean.ContentBean;
import com.zentalia.utils.LPMSCommonUtils;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.lpmsdblib.LPSourceCacheManager;
import com.galsaza.action.lpmsdblib.bean.DirectoryDetailsBean;
import com.galsaza.adapter.menuFavorite.FavoriteitemListAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.albuminfo.MessageAlbumObject;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.local_music.MainItem;
import com.galsaza.utils.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FragFavoriteSeeAll extends FragFavoriteBase implements Observer, IInitView, LPDeviceMediaInfoObservable {
    private final String TAG = "FragLikeSongsList";
    private View cview;
    private Button back_btn;
    private TextView title_tv;
    private RecyclerView rv_fav;
    /**
     * The default value matches none of the known categories, so the title stays empty and getData
     * queries the directory under this key.
     */
    private String type = "unknow";
    private FavoriteitemListAdapter adapter;
    private View headerlayout;
    private RelativeLayout menu_content_fav_nomsg;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_favorite_seeall_list, null);
        } else {
            if (cview.getParent() != null) {
                ((ViewGroup) cview.getParent()).removeView(cview);
            }
        }
        // This runs on every view creation, but java.util.Observable.addObserver ignores an
        // observer that is already registered, so repeated calls do not cause duplicate updates.
        MenuFavoriteObserVable.me().addObserver(this);
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @Override
    public void initView() {
        headerlayout = cview.findViewById(R.id.vheader);
        headerlayout.setBackground(null);
        back_btn = (Button) headerlayout.findViewById(R.id.vback);
        title_tv = (TextView) headerlayout.findViewById(R.id.vtitle);
        ImageView menu_content_fav_nomsg_icon = (ImageView) cview.findViewById(R.id.menu_content_fav_nomsg_icon);
        TextView menu_content_fav_nomsg_main_tips = (TextView) cview.findViewById(R.id.menu_content_fav_nomsg_main_tips);
        TextView menu_content_fav_nomsg_sub_tips = (TextView) cview.findViewById(R.id.menu_content_fav_nomsg_sub_tips);
        // Only "Recently played" also replaces the empty-state icon and texts; the other
        // categories keep the layout's default empty-state content.
        String s = "";
        if(type.equals("Liked songs")){
          s =  SkinResourcesUtils.getString("NewFavorite_Songs");
        } else if (type.equals("Playlists")) {
            s =  SkinResourcesUtils.getString("NewFavorite_Playlists");
        } else if (type.equals("Station")) {
            s =  SkinResourcesUtils.getString("NewFavorite_Stations");
        }else if (type.equals("Recently played")){
            s =  SkinResourcesUtils.getString("NewFavorite_Recently_played");
            menu_content_fav_nomsg_icon.setImageResource(R.drawable.icon_menu_recently_no_music);
            menu_content_fav_nomsg_main_tips.setText(SkinResourcesUtils.getString("NewFavorite_Nothing_here_ye"));
            menu_content_fav_nomsg_sub_tips.setText(SkinResourcesUtils.getString("NewFavorite_Music_you_listen_will_appear_here"));
        }
        title_tv.setText(s);
        rv_fav = (RecyclerView) cview.findViewById(R.id.rv_fav);
        // The empty-state panel is looked up here, before initUtils calls getData, so getData can
        // set its visibility.
        menu_content_fav_nomsg = cview.findViewById(R.id.menu_content_fav_nomsg);
        adapter = new FavoriteitemListAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rv_fav.setLayoutManager(manager);
        rv_fav.setAdapter(adapter);
    }

    @Override
    public void bindSlots() {
        back_btn.setOnClickListener(view -> FragmentTabUtils.popBack(FragFavoriteSeeAll.this));
        adapter.setOnItemClickListener(new FavoriteitemListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List<ContentBean> contentBeans, int pos) {
                // In "Liked songs" a tap plays the whole list from the tapped row, using the fixed
                // label "Favorite Songs"; in every other category a tap opens only the tapped
                // entry.
                if (type.equals("Liked songs")) {
                    clickSongFavoriteItem(contentBeans,pos,"Favorite Songs");
                } else {
                    clickFavoriteItem(contentBeans.get(pos));
                }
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
        // getData returns null when no directory exists for the type, and that null is passed to
        // the adapter as is.
        adapter.setData(getData(type));
        adapter.setType(type);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof String) {
            // A "refresh" message reloads the directory, which also updates the empty-state panel.
            if (((String) data).equals("refresh")) {
                adapter.setData(getData(type));
                adapter.notifyDataSetChanged();
            }
        }
        // The two checks are separate, so a message is tested against both.
        if (data instanceof MessageAlbumObject) {
            MessageAlbumObject msg = (MessageAlbumObject) data;
            if (msg.getType().equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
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
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LPDeviceObserverManager.getInstance().register(this);
    }

    /**
     * Builds the list for a category from the cached directory. If the directory is missing, it
     * shows the panel and returns null. Otherwise it keeps only the non-null entries whose source
     * is not disabled. For example, 5 items with one null and one from a disabled source give 3
     * entries and hide the panel. A directory whose item list is null, or whose entries are all
     * dropped, gives an empty list and shows the panel.
     */
    private List<ContentBean> getData(String key) {
        DirectoryDetailsBean likeDetailsBean = LPSourceCacheManager.getInstance().selectFavoritesDirectory(key);
        if (likeDetailsBean == null) {
            if (menu_content_fav_nomsg != null) {
                menu_content_fav_nomsg.setVisibility(View.VISIBLE);
            }
            return null;
        }
        // The supported sources are fetched once per call and reused for every entry's disabled
        // check.
        List<MainItem> mainItemList = ZentaliaApplication.me.mSDKHelper.getSupportedSources(LPMSConfig.sContext);
        List<ContentBean> favoriteMusicContentBeans = new ArrayList<>();
        if (likeDetailsBean.getItems() != null) {
            for (ContentBean contentBeanEntry : likeDetailsBean.getItems()) {
                if (contentBeanEntry == null) {
                    continue;
                }
                if (ZentaliaApplication.me.mSDKHelper.isSourceDisabled(contentBeanEntry.getSource(), mainItemList)) {
                    continue;
                }
                favoriteMusicContentBeans.add(contentBeanEntry);
            }
        }
        if (menu_content_fav_nomsg != null) {
            menu_content_fav_nomsg.setVisibility(favoriteMusicContentBeans.isEmpty() ? View.VISIBLE : View.GONE);
        }
        return favoriteMusicContentBeans;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both registrations made during setup are removed here.
        MenuFavoriteObserVable.me().deleteObserver(this);
        LPDeviceObserverManager.getInstance().unregister(this);
    }

    @Override
    public void updateMediaInfo(LPNotification notification) {
        // Only queue, track-source and metadata changes trigger a redraw; the data is not
        // reloaded.
        if (notification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED || notification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED
                ||notification.getType() == LPNotificationType.META_DATA_CHANGED) {
            LPMSCommonUtils.runOnUiThread(() -> {
                adapter.notifyDataSetChanged();
            });
        }
    }

    /**
     * The value must match one of the category strings exactly, since it both selects the title
     * and serves as the directory key; set it before the view is created.
     */
    public void setType(String title) {
        this.type = title;
    }
}

/*
 * Shows the current device's play queue, or a one-line placeholder hint when the device has no
 * queue to list. It registers with AlbumMetadataUpdater in onCreate and unregisters in onDestroy,
 * so for that span update receives play-queue, menu and album messages, sorts them on a new thread
 * and hands view work to the uihd handler. Each resume or visibility change runs hasCurrentQueue:
 * without a queue the hint and empty view are shown and the adapter is cleared, otherwise
 * browseCurrentQueue runs, at most once per two seconds. Clicking a row plays that queue position
 * and reports the item's source.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.adapter.MenuContentPlaceHolderAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayQueueMessage;
import com.galsaza.model.albuminfo.AlbumMetadataUpdater;
import com.galsaza.model.albuminfo.MessageAlbumObject;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.presenter.autotrack.AutoTrackKit;
import com.galsaza.service.MusicPushHelper;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueTypeImpl;

public class FragMenuContentPlaceHolder extends FragTabBackBase implements IInitView {
    View titleLayout;
    Button vback;
    Button vmore;
    TextView vhint;
    TextView vtitle;
    ListView vlist;
    TextView vSpotify = null;
    MenuContentPlaceHolderAdapter adapter = null;
    private List<AlbumInfo> playingList = new ArrayList<AlbumInfo>();

    /**
     * Lines joined into the hint text by initView; the array is empty until onCreate fills it with
     * one skinned string.
     */
    String[] placeHolders = new String[]{};

    private Resources mResources = null;

    /**
     * Set while a browse has run within the last 2000 ms, so repeated visibility calls in that
     * window do not browse again.
     */
    private boolean loading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with deleteObserver in onDestroy; until then every AlbumMetadataUpdater
        // notification reaches update below.
        AlbumMetadataUpdater.me().addObserver(this);
        placeHolders = new String[]{SkinResourcesUtils.getString("playview_No_playlist_info_available")};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_menu_content_placeholder;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Start with the hint shown and the list hidden, and keep the content hidden until
        // setUserVisibleHint decides which state applies.
        vhint.setVisibility(View.VISIBLE);
        vlist.setVisibility(View.INVISIBLE);
        showContentView(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-runs the queue check on every resume, not only when a pager changes this fragment's
        // visibility.
        setUserVisibleHint(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Without a current queue, the empty state is applied 10 ms later on uihd; the adapter
        // list is set to null so rows from an earlier queue disappear.
        if (!hasCurrentQueue()) {
            uihd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (vhint != null) {
                        vhint.setVisibility(View.VISIBLE);
                    }
                    showEmptyView(true);
                    showContentView(true);
                    if (adapter != null) {
                        adapter.setPlayingList(null);
                        adapter.notifyDataSetChanged();
                    }
                }
            }, 10);
        } else {
            // Debounce: a call at 0 ms browses and sets loading, a call at 500 ms is skipped, and
            // a call after the 2000 ms reset browses again.
            if (!loading) {
                loading = true;
                browseCurrentQueue();
                uihd.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                    }
                }, 2000);
            }
        }
    }

    private boolean setSpotifyPlayQueue() {
        DeviceItem item = ZentaliaApplication.me.CurrentDevice;
        if (null == item) {
            return false;
        }

        uihd.post(new Runnable() {
            @Override
            public void run() {
                showContentView(true);

                DeviceItem item = ZentaliaApplication.me.CurrentDevice;
                if (null != item && null != item.devInfoExt && item.devInfoExt.isSpotifyPlay()) {
                    if (vhint != null) {
                        vhint.setVisibility(View.GONE);
                    }
                    if (vlist != null) {
                        vlist.setVisibility(View.VISIBLE);

                        if (vlist.getChildCount() > 0) {
                            vlist.removeHeaderView(vSpotify);
                            vlist.setAdapter(null);
                        }
                    }

                    // vSpotify
                    if (getActivity() == null) return;

                    vSpotify = new TextView(getActivity());
                    AlbumInfo albumInfo = item.devInfoExt.albumInfo;
                    vSpotify.setText(" " + albumInfo.title);
                    vSpotify.setPadding(15, 15, 15, 15);
                    vSpotify.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    vSpotify.setTextColor(GlobalUIConfig.color_app_theme);
                    vSpotify.setBackgroundResource(R.drawable.select_libg);
                    vSpotify.setSingleLine();
                    vSpotify.setTextSize(TypedValue.COMPLEX_UNIT_PX, ZentaliaApplication.me.getResources().getDimensionPixelSize(R.dimen.font_18));
                    Drawable icon = ZentaliaApplication.me.getResources().getDrawable(R.drawable.icon_current_playqueue_spotify);
                    icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                    vSpotify.setCompoundDrawables(icon, null, null, null);

                    adapter = null;
                    vlist.addHeaderView(vSpotify);
                    vlist.setAdapter(createAdapter());
                }
            }
        });

        return item.devInfoExt.isSpotifyPlay() ? true : false;
    }

    /**
     * True when the device plays a local or network song list that is not Spotify, or a medium
     * accepted by isExtQPlay; for example "SONGLIST-NETWORK" with Spotify off gives true, while
     * the same medium with Spotify on gives false unless isExtQPlay accepts it. No current device
     * gives false.
     */
    private boolean hasCurrentQueue() {
        DeviceItem item = ZentaliaApplication.me.CurrentDevice;
        if (null == item) {
            return false;
        }
        String playMedum = item.devInfoExt.getDlnaPlayMedium();
        return ((playMedum.equals("SONGLIST-LOCAL")
                || playMedum.equals("SONGLIST-NETWORK"))
                && (!item.devInfoExt.isSpotifyPlay()))
                || IPlayQueueTypeImpl.isExtQPlay(playMedum);
    }

    private void browseCurrentQueue() {
        DeviceItem item = ZentaliaApplication.me.CurrentDevice;
        if (null == item) {
            return;
        }

        item.devInfoExt.isSpotifyPlay();
    }

    /**
     * Looks up the header, buttons, hint, title and list from cview; the hint text is built from
     * placeHolders as they are at call time.
     */
    @Override
    public void initView() {
        mResources = ZentaliaApplication.me.getResources();
        titleLayout = cview.findViewById(R.id.vheader);
        vback = (Button) cview.findViewById(R.id.vback);
        vmore = (Button) cview.findViewById(R.id.vmore);
        vhint = (TextView) cview.findViewById(R.id.vhint);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        vlist = (ListView) cview.findViewById(R.id.vlist);

        vmore.setVisibility(View.INVISIBLE);

        // Each placeholder is followed by a newline, so the single string from onCreate yields
        // that text plus a trailing line break, and an empty array yields an empty hint.
        String strHint = "";
        for (int i = 0; i < placeHolders.length; i++) {
            strHint += (placeHolders[i] + "\n");
        }
        vhint.setText(strHint);
        // Hidden here; onActivityCreated and setUserVisibleHint make it visible later.
        vhint.setVisibility(View.GONE);
        vtitle.setText(SkinResourcesUtils.getString("playview_Current"));

        initPageView(cview);
    }

    @Override
    public void bindSlots() {
        bindSlotsForBackView(vback);
    }

    @Override
    public void initUtils() {
        updateTheme();
    }

    private void updateTheme() {
        vhint.setTextColor(GlobalUIConfig.color_normal);
    }

    /**
     * Replaces the adapter field with a new instance on each call; the click listener does not use
     * the list it is handed, and onItemClick reads adapter.getPlayingList() again.
     */
    private MenuContentPlaceHolderAdapter createAdapter() {
        adapter = new MenuContentPlaceHolderAdapter(getActivity());
        adapter.setOnAdapterItemClickListener(new MenuContentPlaceHolderAdapter.OnAdapterItemClickListener() {
            @Override
            public void onAdapterItemClick(int position, List<AlbumInfo> adapterPlayingList) {
                onItemClick(position);
            }
        });
        return adapter;
    }

    /**
     * position indexes adapter.getPlayingList() and must be in range; that item's sourceType and
     * the position go to MusicPushHelper.playQueue, the sliding-up panel opens when mSDKHelper
     * exists, and the same item's source is reported.
     */
    private void onItemClick(final int position) {
        MusicPushHelper.playQueue(adapter.getPlayingList().get(position).sourceType, position);
        {

            if (ZentaliaApplication.me.mSDKHelper != null) {
                ZentaliaApplication.me.mSDKHelper.showSlidingUpPanel(getActivity(), true);
            }
        }
        reportMusicService(adapter.getPlayingList().get(position).source);
    }

    /**
     * Reports a play with the current device's uuid, or "unknow" when no device is selected; a
     * null source skips the report.
     */
    private void reportMusicService(String musicSource) {
        String deviceId = "unknow";
        if (ZentaliaApplication.me.CurrentDevice != null) {
            deviceId = ZentaliaApplication.me.CurrentDevice.devStatus.uuid;
        }

        if (musicSource == null) {
            return;
        }

        AutoTrackKit.geInstance().playMusic(0, deviceId, "", "1", musicSource);
    }

    /**
     * Runs the type checks on a fresh thread per notification; only the album-info branch posts to
     * uihd, while play-queue messages call browseCurrentQueue on that worker thread and
     * fragment-hide posts its own refresh.
     */
    @Override
    public void update(final Observable observable, final Object data) {
        super.update(observable, data);

        new Thread() {
            @Override
            public void run() {
                if (data instanceof MessageMenuObject) {
                    MessageMenuObject mmo = (MessageMenuObject) data;
                    MessageMenuType messageType = mmo.getType();
                    if (messageType == MessageMenuType.TYPE_PLAYQUEUE_CHANGED) {
                        updateByPlayQueueMessage((PlayQueueMessage) mmo.getMessage());
                    } else if (messageType == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                        updateByPlayCtrlFragmentHide();
                    }
                } else if (data instanceof PlayQueueMessage) {
                    updateByPlayQueueMessage((PlayQueueMessage) data);
                } else if (data instanceof MessageAlbumObject) {
                    MessageAlbumObject messageAlbumObject = (MessageAlbumObject) data;
                    if (messageAlbumObject.getType().equals(MessageAlbumType.TYPE_UPDATE_ALBUMINFO)) {
                        uihd.post(() -> browseCurrentQueue());
                    }
                }
            }
        }.start();
    }

    /**
     * Drops messages for a device other than the current one by comparing uuids, and browses only
     * on a current-index or playlist-name change; other message types are ignored.
     */
    private void updateByPlayQueueMessage(final PlayQueueMessage data) {
        DeviceItem item = ZentaliaApplication.me.CurrentDevice;
        if (null == item) {
            return;
        }
        if (!data.getUuid().equals(item.uuid)) {
            return;
        }
        PlayQueueMessage.PlayQueueMessageType messageTyp = data.getType();
        if (messageTyp == PlayQueueMessage.PlayQueueMessageType.CurrentIndex ||
                messageTyp == PlayQueueMessage.PlayQueueMessageType.CurretPlayListName) {
            browseCurrentQueue();
        }
    }

    /**
     * Refreshes the adapter's rows on the UI thread; does nothing before uihd or the adapter
     * exists.
     */
    private void updateByPlayCtrlFragmentHide() {
        if (uihd == null) return;
        uihd.post(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the observation started in onCreate so the updater no longer notifies this
        // destroyed fragment.
        AlbumMetadataUpdater.me().deleteObserver(this);
    }
}

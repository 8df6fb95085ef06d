/*
 * Shows one podcast's episodes in a pull-to-refresh list, with a header image and a play button.
 * The caller hands in the podcast through setPodcast before the view exists. onActivityCreated
 * then requests the first page of episodes, and pulling from the end requests the next page.
 * PodcastEpisodesListener either replaces episodeList or appends to it, hands the list to the
 * adapter and checks whether the device's current track is one of these episodes, which sets the
 * play icon. Tapping an episode or the play button sends an iHeartRadio queue to the current
 * device, and in alarm mode a tapped episode becomes the alarm's source instead.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.baseui.FragmentTabUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.lpmsdblib.LPSourceCacheManager;
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.action.newiheartradio.IHeartRadioSharedPreference;
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioConstants;
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioRequestAction;
import com.galsaza.adapter.newiheartradio.IHeartRadioBaseAdapter;
import com.galsaza.adapter.newiheartradio.IHeartRadioEpisodeAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.model.newiheartradio.model.Episode;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;
import com.galsaza.model.newiheartradio.model.PodcastRadio;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import config.ui_color_config.iheartradio.IHeartRadioUIConfig;

import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueTypeImpl;

/**
 * Views, list state and both listeners live on this instance, and cview is kept across
 * onCreateView calls, so loaded episodes survive while the fragment object is reused.
 */
public class IHeartRadioPodcastDetail extends IHeartRadioBase {
    View headerView;
    public TextView vtitle = null;
    public Button vback = null, vmore = null;

    private View imageHeader = null;
    private Button vpreset = null;
    private Button vplay = null;
    private ImageView vheaderImg = null;
    /**
     * When this is null, initView sets no title, getHeader adds no header and onActivityCreated
     * sends no request.
     */
    private PodcastRadio podcastRadio;
    /**
     * Null until the first successful load. It is set back to null when a first load returns no
     * episodes or a request fails with nothing loaded. Later pages are appended to it in place.
     */
    private List<Episode> episodeList = null;
    private IHeartRadioEpisodeAdapter adapter;
    /**
     * Page size for episode requests. The next page starts at the current list size, so after two
     * full pages the offset is 100.
     */
    private static final int PerPage = 50;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only once. The order matters: initView creates the adapter and the
        // header buttons, and bindSlots then attaches listeners to them, so bindSlots would fail
        // on a null adapter if it ran first.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_niheartradio_podcast_detail, null);

            initView();
            bindSlots();
            initUtils();
            initPageView(cview);
        }
        return cview;
    }

    @Override
    public void initView() {
        headerView = cview.findViewById(R.id.vheader);
        mPTRListView = (PTRListView) cview.findViewById(R.id.vlist);
        mPTRListView.getRefreshableView().setDividerHeight(0);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        vtitle.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_NORMAL);
        vback = (Button) cview.findViewById(R.id.vback);
        vmore = (Button) cview.findViewById(R.id.vmore);
        vmore.setBackgroundResource(R.drawable.select_icon_navigation_search);
        vmore.setVisibility(View.VISIBLE);

        // The title appears only if setPodcast was called before the view was created.
        if (podcastRadio != null) {
            vtitle.setText(podcastRadio.title);
        }

        // The header is added before setAdapter because ListView requires addHeaderView to come
        // first on API levels below 19.
        getHeader();
        adapter = new IHeartRadioEpisodeAdapter();
        mPTRListView.setAdapter(adapter);
    }

    @Override
    public void bindSlots() {
        // Opens the search page as a new fragment, passing it this page's item info.
        vmore.setOnClickListener((v) -> {
            IHeartRadioSearch fragm = new IHeartRadioSearch();
            fragm.setIHeartItem(mIHeartItemInfo);
            FragmentTabUtils.addFragment(IHeartRadioPodcastDetail.this, fragm, true);
        });

        vback.setOnClickListener((v) -> {
            FragmentTabUtils.popBack(IHeartRadioPodcastDetail.this);
        });

        // vplay and vpreset stay null when no podcast was set, because getHeader then returns
        // before finding them.
        if (vplay != null) {
            vplay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickPlayBtn();
                }
            });
        }

        if (vpreset != null) {
            vpreset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doPreset();
                }
            });
        }

        // The listener is created once and reused, so rebinding does not replace it.
        if (episodeItemClickListner == null) {
            episodeItemClickListner = new EpisodeItemClickListner();
        }
        adapter.setOnItemClickListener(episodeItemClickListner);
    }

    /**
     * Builds an alarm item whose search URL is the podcast search URL filled in with the episode
     * id. It is handed over only when the hosting activity is AlarmMusicSelectActivity, and
     * otherwise nothing is kept.
     */
    private void setAlarm(Episode episode) {
        if (episode == null) return;
        IHeartRadioAlbumInfo iHeartRadioAlbumInfo = new IHeartRadioAlbumInfo();
        iHeartRadioAlbumInfo.presetSearchUrl =  String.format(IHeartRadioConstants.PodcastSearchUrl(), episode.episodeId);
        AlarmContextItem alarmItem = new AlarmContextItem("iHeartRadio", iHeartRadioAlbumInfo);
        alarmItem.setName(episode.title);

        // The activity is asked for twice: once for the type check and once for the cast.
        if (mIHeartItemInfo.getFragmentActivity() instanceof AlarmMusicSelectActivity) {
            ((AlarmMusicSelectActivity) mIHeartItemInfo.getFragmentActivity()).setAlarContextItem(alarmItem);
        }
    }

    @Override
    public void initUtils() {
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);

        // The back icon is wrapped and tinted with a state list that uses white normally and gray
        // when pressed. It is applied only if both the button and the drawable exist.
        Drawable d = mResources.getDrawable(R.drawable.select_icon_menu_back);
        d = SkinResourcesUtils.getWrapDrawable(d);
        ColorStateList s = SkinResourcesUtils.getBtnClickColorStateList(mResources.getColor(R.color.white), mResources.getColor(R.color.gray));
        Drawable backBtnDrawable = SkinResourcesUtils.getTintListDrawable(d, s);
        if (vback != null && backBtnDrawable != null) {
            vback.setBackground(backBtnDrawable);
        }
    }

    /**
     * Inflates the header at full screen width, with its height taken from the width_150
     * dimension. The header holds the podcast image and the play and preset buttons; the preset
     * button is hidden.
     */
    private void getHeader() {
        if (podcastRadio == null)
            return;

        imageHeader = LayoutInflater.from(mIHeartItemInfo.getFragmentActivity()).inflate(R.layout.iheartradio_header_layout, null);
        imageHeader.setLayoutParams(new AbsListView.LayoutParams(ZentaliaApplication.me.PhoneScreenWidth,
                mResources.getDimensionPixelOffset(R.dimen.width_150)));
        vheaderImg = (ImageView) imageHeader.findViewById(R.id.vcontent_header_img);
        vpreset = (Button) imageHeader.findViewById(R.id.vpreset);
        vplay = (Button) imageHeader.findViewById(R.id.vplay);
        vpreset.setVisibility(View.GONE);
        mPTRListView.getRefreshableView().addHeaderView(imageHeader);
        optionImage();
    }

    private void optionImage() {
        // The image URL comes straight from the podcast; setHeaderImage in the base class loads
        // it.
        String imgUrl = podcastRadio.imagePath;
        setHeaderImage(vheaderImg, imgUrl);
    }

    /**
     * Saves a preset for this podcast. The preset's search URL is built from the first loaded
     * episode's id, so nothing happens until at least one episode has loaded. Paging fields are
     * zero and the image, album list, Url and Metadata are left empty. The queue name and title
     * both use the podcast title.
     */
    private void doPreset() {
        if (podcastRadio == null) return;
        if (episodeList == null || episodeList.size() == 0) return;
        PresetModeItem modeItem = new PresetModeItem();
        modeItem.activity = mIHeartItemInfo.getFragmentActivity();
        modeItem.parent = cview;
        modeItem.search_id = 0;
        modeItem.searchUrl = String.format(IHeartRadioConstants.PodcastSearchUrl(), episodeList.get(0).episodeId);
        modeItem.title = podcastRadio.title;
        modeItem.search_page = 0;
        modeItem.page_count = 0;
        modeItem.strImgUrl = "";
        modeItem.albumlist = null;
        modeItem.queueName = podcastRadio.title;
        modeItem.sourceType = "iHeartRadio";
        modeItem.Url = null;
        modeItem.Metadata = null;
        modeItem.isRadio = false;
        PubPresetFuc mpuc = new PubPresetFuc();
        mpuc.doPresetRadios(modeItem);
    }


    /**
     * Toggles playback if a loaded episode is already playing, and otherwise starts the first
     * loaded episode.
     */
    private void clickPlayBtn() {
    	/* 检测当前设备 */
        DeviceItem curDev = ZentaliaApplication.me.CurrentDevice;
        if (curDev == null) return;
        DeviceInfoExt mExt = curDev.devInfoExt;
        // Calling hasCurrPlayMusic also refreshes the play icon from the device status.
        if (hasCurrPlayMusic(episodeList)) {
            String playStatus = mExt.getDlnaPlayStatus();
            // STOPPED and PAUSED_PLAYBACK send play, and PLAYING sends pause. For any other status
            // no command is sent, and the unchanged status is written back below.
            if (playStatus.equals("STOPPED")) {
                ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPlay();
                playStatus = "PLAYING";
            } else if (playStatus.equals("PLAYING")) {
                ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPause();
                playStatus = "PAUSED_PLAYBACK";
            } else if (playStatus.equals("PAUSED_PLAYBACK")) {
                ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPlay();
                playStatus = "PLAYING";
            }
            // The expected new status is stored locally on the device info and shown on the icon
            // right away.
            mExt.setDlnaPlayStatusByLocal(playStatus);
            updateViewPlayStatus(playStatus);
        } else {
            if (episodeList != null && episodeList.size() != 0) {
                NIHeartRadioGetUserInfoItem userInfoItem = IHeartRadioSharedPreference.getInstance().getUserInfo();
                if (userInfoItem != null) {
                    String customRadio = userInfoItem.customRadio;
                    // When the stored user info has customRadio "0", the explicit-content dialog
                    // is shown and playback is not started.
                    if (customRadio.equals("0")) {
                        showExplicitMessageDlg();
                        return;
                    }
                }

                Episode episode = episodeList.get(0);
                SourceItemBase curObj = new SourceItemBase();
                curObj.Name = episode.showName;
                curObj.Source = "iHeartRadio";
                curObj.SearchUrl =  String.format(IHeartRadioConstants.PodcastSearchUrl(), episode.episodeId);
                curObj.isRadio = false;
                curObj.Quality = "0";
                curObj.hasMedia = false;
                NIHeartRadioGetUserInfoItem temp = IHeartRadioSharedPreference.getInstance().getUserInfo();
                // The queue is marked as logged in, with the stored user name, only when the
                // stored message is exactly "Auto_Define"; otherwise isLogin is 0.
                if (temp != null && temp.msg != null && temp.msg.equals("Auto_Define")) {
                    curObj.isLogin = 1;
                    curObj.userID = temp.name;
                } else {
                    curObj.isLogin = 0;
                }
                // The episode is added to the "Recently played" cache before the queue is sent.
                LPSourceCacheManager.getInstance().addMusicWithDirectoryName("Recently played", "favorite",
                        LPMSCovertUtil.INSTANCE.iHeartRadioCovert2LPPlayMusicList(episode));
                // The queue is described by curObj's search URL. The list passed with it holds one
                // empty AlbumInfo and playback starts at index 0.
                MusicPushHelper.playQueueWithSegment(curObj, Arrays.asList(new AlbumInfo()), 0);
                showPlayCtrl(true);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a podcast there is nothing to request.
        if (podcastRadio == null) {
            return;
        }
        // Loads only when nothing is loaded yet, so an existing list is kept when the view is
        // reused. Passing isRefresh false means the result replaces the list.
        if (episodeList == null || episodeList.size() == 0) {
            showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Loading____"), true, 5000);
            if (podcastEpisodesListener == null) {
                podcastEpisodesListener = new PodcastEpisodesListener();
            }
            IHeartRadioRequestAction.getPodcastEpisodes(selectedUUID, podcastRadio.id, 0,  PerPage, false, podcastEpisodesListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. It restores pull-from-end mode and turns off just-scrolling,
        // undoing the BOTH mode that onFailure sets.
        mPTRListView.setJustScrolling(false);
        mPTRListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPTRListView.setOnRefreshListener(refreshListener);
    }


    /*
     * 判断podcast是否当前播放
     */
    protected boolean isCurrEpisode(Episode podcaststation) {
        // An episode counts as current only when the device's track source is iHeartRadio, its
        // album info is an IHeartRadioAlbumInfo, and all four fields match: showId with StationID,
        // episodeId with song_id, title with title, and showName with artist.
        DeviceItem fsin = ZentaliaApplication.me.CurrentDevice;
        if (fsin != null) {
            DeviceInfoExt mDeviceInfoExt = fsin.devInfoExt;
            if (IPlayQueueTypeImpl.isExtIHeartRadio(mDeviceInfoExt.getDlnaTrackSource())) {
                IHeartRadioAlbumInfo radio = null;

                if (mDeviceInfoExt.albumInfo instanceof IHeartRadioAlbumInfo) {
                    radio = (IHeartRadioAlbumInfo) mDeviceInfoExt.albumInfo;
                } else {
                    radio = null;
                }
                // song_id is joined with an empty string so it is compared as text; a song_id of
                // 123 matches an episodeId of "123".
                if (radio != null
                        && podcaststation.showId.equals(radio.StationID)
                        && podcaststation.episodeId.equals("" + radio.song_id)
                        && podcaststation.title.equals(radio.title)
                        && podcaststation.showName.equals(radio.artist)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * STOPPED and PAUSED_PLAYBACK show the pause drawable and PLAYING shows the play drawable. Any
     * other status leaves the icon unchanged.
     */
    private void updateViewPlayStatus(final String playStatus) {
        if (playStatus.equals("STOPPED")) {
            vplay.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
        } else if (playStatus.equals("PLAYING")) {
            vplay.setBackgroundResource(R.drawable.select_icon_mymusic_play);
        } else if (playStatus.equals("PAUSED_PLAYBACK")) {
            vplay.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
        }
    }


    /**
     * First a loose check: the track source only has to contain "iHeartRadio". Then each episode
     * is checked for an exact match, and the first match sets the icon from the device status and
     * returns true. An empty or null list with an iHeartRadio source resets the icon to STOPPED. A
     * source from another service returns false without touching the icon.
     */
    private boolean hasCurrPlayMusic(List<Episode> episodeList) {
        DeviceItem fsin = ZentaliaApplication.me.CurrentDevice;
        if (fsin == null) return false;
        DeviceInfoExt mDeviceInfoExt = fsin.devInfoExt;
        if (mDeviceInfoExt.getDlnaTrackSource().contains("iHeartRadio")) {
            if (episodeList == null || episodeList.size() == 0) {
                updateViewPlayStatus("STOPPED");
                return false;
            }
            for (int i = 0; i < episodeList.size(); i++) {
                Episode podcast = episodeList.get(i);
                if (isCurrEpisode(podcast)) {
                    String playStatus = mDeviceInfoExt.getDlnaPlayStatus();
                    updateViewPlayStatus(playStatus);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void update(Observable observable, Object data) {
        // When a fragment-hide menu message arrives, the rows and the play icon are refreshed on
        // the UI thread through uihd, since observers may be notified from another thread.
        if (data instanceof MessageMenuObject) {
            MessageMenuObject menuObject = (MessageMenuObject) data;
            if (menuObject.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                            hasCurrPlayMusic(episodeList);
                        }
                    }
                });
            }
        }
    }

    /**
     * Only pulling up is used; onResume sets PULL_FROM_END, so the pull-down callback does
     * nothing.
     */
    PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // With nothing loaded there is no page to continue from. Completion is posted so the
            // refresh indicator stops, and no request is sent.
            if (episodeList == null || episodeList.size() == 0) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        mPTRListView.onRefreshComplete();
                    }
                });
                return;
            }
            showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Loading____"), true, 5000);
            if (podcastEpisodesListener == null) {
                podcastEpisodesListener = new PodcastEpisodesListener();
            }
            // With 50 episodes loaded, the request asks for 50 more starting at offset 50.
            // isRefresh true makes the listener append them.
            int offset = episodeList != null ? episodeList.size() : 0;
            IHeartRadioRequestAction.getPodcastEpisodes(selectedUUID, podcastRadio.id, offset, PerPage, true, podcastEpisodesListener);
        }
    };

    /**
     * Must be called before the view is created so that the title, header and first load can use
     * the podcast.
     */
    public void setPodcast(PodcastRadio podcast) {
        this.podcastRadio = podcast;
    }


    PodcastEpisodesListener podcastEpisodesListener = null;

    /**
     * Handles both first loads and page loads, telling them apart by isRefresh.
     */
    class PodcastEpisodesListener implements IHeartRadioRequestAction.IHeartRadioListener<Episode> {
        @Override
        public void onSuccess(List<Episode> episodeList, boolean isRefresh) {
            // An empty or null page leaves the current list as it is.
            if (isRefresh) {
                if (episodeList != null && episodeList.size() != 0) {
                    IHeartRadioPodcastDetail.this.episodeList.addAll(episodeList);
                }
            } else {
                // On a first load, a non-empty result replaces the list and hides the empty view.
                // An empty result clears the list and shows the "no results" view.
                if (episodeList != null && episodeList.size() != 0) {
                    showEmptyView(cview, false, null);
                    IHeartRadioPodcastDetail.this.episodeList = episodeList;
                } else {
                    IHeartRadioPodcastDetail.this.episodeList = null;
                    showEmptyView(cview, true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_No_results"));
                }
            }

            // In both cases the refresh is then completed, the adapter gets the current list, the
            // play icon is updated and the progress dialog is closed.
            mPTRListView.onRefreshComplete();
            adapter.setEpisodeList(IHeartRadioPodcastDetail.this.episodeList);
            hasCurrPlayMusic(IHeartRadioPodcastDetail.this.episodeList);
            ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
        }

        @Override
        public void onFailure(Throwable ex) {
            // The list is cleared and the empty view shown only when nothing had loaded; episodes
            // already shown stay after a failed page load.
            if (IHeartRadioPodcastDetail.this.episodeList == null
                    || IHeartRadioPodcastDetail.this.episodeList.size() == 0) {
                IHeartRadioPodcastDetail.this.episodeList = null;
                adapter.setEpisodeList(null);
                showEmptyView(cview, true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_No_results"));
            }

            ZentaliaApplication.me.toastMessage(mIHeartItemInfo.getFragmentActivity(), true,
                    SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Fail"));
            mPTRListView.onRefreshComplete();
            ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
            // After a failure the list allows pulling in both directions with just-scrolling on,
            // until onResume resets it.
            mPTRListView.setMode(PullToRefreshBase.Mode.BOTH);
            mPTRListView.setJustScrolling(true);
        }
    }

    EpisodeItemClickListner episodeItemClickListner = null;

    class EpisodeItemClickListner implements IHeartRadioBaseAdapter.OnItemClickListener<Episode> {
        @Override
        public void onItemClicked(int position, List<Episode> dataArray) {
            // In alarm mode a tap picks the episode for the alarm, with no explicit-content check
            // and no playback.
            if (bAlarmMode) {
                setAlarm(dataArray.get(position));
                return;
            }

            // Same explicit-content check as the play button: customRadio "0" shows the dialog and
            // stops here.
            NIHeartRadioGetUserInfoItem userInfoItem = IHeartRadioSharedPreference.getInstance().getUserInfo();
            if (userInfoItem != null) {
                String customRadio = userInfoItem.customRadio;
                if (customRadio.equals("0")) {
                    showExplicitMessageDlg();
                    return;
                }
            }
            Episode episode = dataArray.get(position);
			if (episode == null) {
				return;
			}
			// Tapping the episode that is already playing only opens the play controls, passing
			// false, and does not send the queue again.
			if (isCurrEpisode(episode)) {
				showPlayCtrl(false);
				return;
			}

            // Builds and sends the queue the same way as clickPlayBtn, but for the tapped episode
            // instead of the first one.
            SourceItemBase curObj = new SourceItemBase();
            curObj.Name = episode.showName;
            curObj.Source = "iHeartRadio";
            curObj.SearchUrl =  String.format(IHeartRadioConstants.PodcastSearchUrl(), episode.episodeId);
            curObj.isRadio = false;
            curObj.Quality = "0";
            curObj.hasMedia = false;
            NIHeartRadioGetUserInfoItem temp = IHeartRadioSharedPreference.getInstance().getUserInfo();
            if (temp != null && temp.msg != null && temp.msg.equals("Auto_Define")) {
                curObj.isLogin = 1;
                curObj.userID = temp.name;
            } else {
                curObj.isLogin = 0;
            }
            LPSourceCacheManager.getInstance().addMusicWithDirectoryName("Recently played", "favorite",
                    LPMSCovertUtil.INSTANCE.iHeartRadioCovert2LPPlayMusicList(episode));
            MusicPushHelper.playQueueWithSegment(curObj, Arrays.asList(new AlbumInfo()), 0);
            showPlayCtrl(true);
        }
    }

}

/*
 * Fragment page that loads the iHeartRadio "For You" list for the selected device, shows it in a
 * pull-to-refresh grid, and lets the user play an item, favorite or unfavorite it, or pick it as
 * an alarm source. onCreateView builds the view once, and onActivityCreated requests the list when
 * none is held. ForYouListener stores the result, fills artist sublabels from the DB, then
 * requests the rest, which ArtistSublabelListener writes back. forYouList is shared state: each
 * non-empty load replaces it, sublabel lookups change its items in place, and grid clicks index
 * into it. The base class's more-options dialog receives this list as AlbumInfo, and its favorite
 * actions branch on the item's LIVE or ARTIST subType.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.pulltorefresh.library.view.PTRGridView;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.lpmsdblib.LPSourceCacheManager;
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.action.newiheartradio.IHeartRadioSharedPreference;
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioConstants;
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioRequestAction;
import com.galsaza.adapter.newiheartradio.IHeartRadioBaseAdapter;
import com.galsaza.adapter.newiheartradio.IHeartRadioForYouAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.model.newiheartradio.model.FavoriteItem;
import com.galsaza.model.newiheartradio.model.ForYouItem;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class IHeartRadioForYou extends IHeartRadioBase {


    /**
     * Backs the adapter and is indexed directly by grid click positions, so it must stay in step
     * with what the adapter shows.
     */
    private List<ForYouItem> forYouList = new ArrayList<>();
    
    private IHeartRadioForYouAdapter adapterForYou = null;
    private RelativeLayout container = null;
    
    /**
     * These listeners are created lazily and reused for every request, so repeated loads or menu
     * opens do not allocate new ones.
     */
    OnForYouItemMoreClickListener forYouItemMoreClickListener = null;
    ForYouListener forYouListener = null;
    ArtistSublabelListener artistSublabelListener = null;

    /**
     * This page uses no default background image and no blurred background.
     */
    @Override
    protected int getDefaultBackGroud() {
        return 0;
    }
    
    @Override
    protected boolean showBlurBackground() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only on first creation, so returning to the fragment reuses the
        // cached view, adapter and listeners. initView must run before bindSlots, because
        // bindSlots attaches listeners to the grid and adapter that initView creates.
        if(cview == null )
        {
            cview = inflater.inflate(R.layout.frag_niheartradio_listview, null);
            initView();
            bindSlots();

            initUtils();
            initPageView(cview);
        }

        return cview;
    }
    
    @Override
    public void initView() {
        container = (RelativeLayout) cview.findViewById(R.id.container);
        mPTRGridView = (PTRGridView) cview.findViewById(R.id.vgrid);
        
        adapterForYou = new IHeartRadioForYouAdapter(this);
        // Alarm mode is passed to the adapter before it is attached, so the first draw already
        // uses the right mode.
        adapterForYou.setAlarmMode(bAlarmMode);
        mPTRGridView.setAdapter(adapterForYou);
        // Gives the grid horizontal padding of width_20 on both sides and a matching gap between
        // columns, with no vertical gap between rows.
        mPTRGridView.setPadding((int)mResources.getDimension(R.dimen.width_20), 0,
                (int)mResources.getDimension(R.dimen.width_20), 0);
        mPTRGridView.getRefreshableView().setVerticalSpacing(0);
        mPTRGridView.getRefreshableView().setHorizontalSpacing(mResources.getDimensionPixelSize(R.dimen.width_20));
    }

    @Override
    public void bindSlots() {
        mPTRGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onGridViewItemClicked(position);
            }
        });
        
        if (forYouItemMoreClickListener == null) {
            forYouItemMoreClickListener = new OnForYouItemMoreClickListener();
        }
        adapterForYou.setOnItemMoreClickListener(forYouItemMoreClickListener);
    }
    
    /**
     * Reads the favorites cached in the DB for selectedUUID and toggles the dialog options: option
     * 0 is shown when the item is a favorite and option 1 when it is not. A null or empty
     * favorites list counts as not favorite. A LIVE item matches a favorite whose type contains
     * "LR" or "DL" by id; an ARTIST item matches a favorite whose stationType contains "ARTIST" by
     * artistSeed. Example: subType "live" upper-cases to "LIVE", a favorite of type "LR" has the
     * same id, so favorite becomes true and the loop stops.
     */
    private void isFavorite(ForYouItem forYouItem) {
        boolean favorite = false;
        List<FavoriteItem> favoriteStationList = IHeartRadioRequestAction.getFavoriteStationsFromDB(selectedUUID);
        if (favoriteStationList == null || favoriteStationList.size() == 0) {
            setSongOptionVisible(false, 0);
            setSongOptionVisible(true, 1);
            return;
        }

        for (int i = 0; i < favoriteStationList.size(); i++) {
            FavoriteItem item = favoriteStationList.get(i);
            if (forYouItem.subType.toUpperCase().contains("LIVE") && (item.type.toUpperCase().contains("LR") || item.type.toUpperCase().contains("DL"))) {
                if (forYouItem.contentId.equals(item.id)) {
                    favorite = true;
                    break;
                }
            } else if (forYouItem.subType.toUpperCase().contains("ARTIST") && item.stationType.toUpperCase().contains("ARTIST")) {
                if (forYouItem.contentId.equals(item.artistSeed)) {
                    favorite = true;
                    break;
                }
            }
        }
        
        setSongOptionVisible(favorite, 0);
        setSongOptionVisible(!favorite, 1);
    }
    
    /**
     * Fetches favorites from the server (up to 999 from offset 0) after the dialog has already
     * opened with the DB-based state. On success it re-runs isFavorite and shows the dialog again;
     * on failure the earlier state stays.
     */
    private void isFavorite1(final ForYouItem item) {
        IHeartRadioRequestAction.getFavoriteStations(selectedUUID, 999, 0, false, new IHeartRadioRequestAction.IHeartRadioListener() {
            @Override
            public void onSuccess(List vFavoriteItems, boolean loadFromDB) {
                // Returns only when a dialog exists and has been closed, so a dismissed menu is
                // not reopened; a null dialog still goes on to showDlg.
                if (dlgSongOptions != null && !dlgSongOptions.isShowing()) {
                    return;
                }
                
                isFavorite(item);
                
                showDlg(container);
            }

            @Override
            public void onFailure(Throwable error) {}
        });
    }
    
    @Override
    public void initUtils() {
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The list is requested only when nothing is held yet, so a recreated activity keeps the
        // existing list without a new request.
        if (forYouList == null || forYouList.size() == 0) {
            searchingForYou();
        }
    }

    private void searchingForYou() {
        // Shows the loading dialog with a 10000 ms limit, then asks for up to 100 items starting
        // at offset 0.
        showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Loading____"), true, 10000L);

        if (forYouListener == null) {
            forYouListener = new ForYouListener();
        }
        
        IHeartRadioRequestAction.getForYou(selectedUUID, 0, 100, true, forYouListener);
    }

    /**
     * Synchronous pass that gives each item whose type contains "CR" and has no subLabel the
     * sublabel stored in the DB for its contentId. Items with no stored sublabel are skipped and
     * left for searchForYouDetail. It runs before the adapter gets the list, so cached sublabels
     * appear on the first draw.
     */
    private void searchForYouDetailFromDB() {
        if (forYouList == null || forYouList.size() <= 0) {
            return;
        }

        String subLabel = null;
        for (int i = 0; i < forYouList.size(); i++) {
            ForYouItem item = forYouList.get(i);
            subLabel = null;
            if (!StringUtils.isEmpty(item.type) && item.type.contains("CR")) {
                if (item.subLabel != null && item.subLabel.length() > 0) {
                    continue;
                }
                subLabel = IHeartRadioRequestAction.getArtistSublabelFromDB(item.contentId);
                if (StringUtils.isEmpty(subLabel)) {
                    continue;
                }
                item.subLabel = subLabel;
                forYouList.set(i, item);
            }
        }
    }
    
    /**
     * For each "CR" item still lacking a subLabel after the DB pass, sends one asynchronous
     * request. All requests share one listener, and results arrive one at a time through
     * setSublabelForArtist.
     */
    private void searchForYouDetail() {
        if (forYouList == null || forYouList.size() <= 0) {
            return;
        }
        
        for (int i = 0; i < forYouList.size(); i++) {
            ForYouItem item = forYouList.get(i);
            if (!StringUtils.isEmpty(item.type) && item.type.contains("CR")) {
                if (item.subLabel != null && item.subLabel.length() > 0) {
                    continue;
                }
                
                if (artistSublabelListener == null) {
                    artistSublabelListener = new ArtistSublabelListener();
                }
                IHeartRadioRequestAction.getArtistSublabel(item.contentId, false, artistSublabelListener);
            }
        }
    }
    
    /**
     * Empty sublabels and failures are ignored, so such items simply keep no sublabel.
     */
    class ArtistSublabelListener implements IHeartRadioRequestAction.IHeartRadioListener1<String> {
        @Override
        public void onSuccess(String artistId, String sublabel, boolean loadFromDB) {
            if (StringUtils.isEmpty(sublabel)) {
                return;
            }
            
            setSublabelForArtist(artistId, sublabel);
        }

        @Override
        public void onFailure(Throwable error, String artistId) {
            
        }
    }
    
    /**
     * Sets the sublabel on every item whose contentId equals artistId and whose subType contains
     * "ARTIST", so duplicate entries for one artist are all updated. The whole list is then pushed
     * to the adapter for each response; with five artists awaiting sublabels, the adapter is
     * refreshed up to five times.
     */
    private void setSublabelForArtist(String artistId, String sublabel) {
        if (forYouList == null || forYouList.size() == 0) {
            return;
        }
        
        for (int i = 0; i < forYouList.size(); i++) {
            ForYouItem item = forYouList.get(i);
            
            if (item.contentId.equals(artistId) && item.subType.toUpperCase().contains("ARTIST")) {
                item.subLabel = sublabel;
                forYouList.set(i, item);
            }
        }
        
        adapterForYou.setForYouList(forYouList);
    }

    class ForYouListener implements IHeartRadioRequestAction.IHeartRadioListener<ForYouItem> {
        @Override
        public void onSuccess(List<ForYouItem> list, boolean isChace) {
            // A non-empty result replaces the list and hides the empty view. DB sublabels are
            // filled in before the adapter is set, and the remaining sublabels are requested after
            // it. The progress dialog is hidden 300 ms later.
            if (list != null && list.size() != 0) {
                forYouList = list;
                showEmptyView(cview, false, null);
                searchForYouDetailFromDB();
                adapterForYou.setForYouList(forYouList);
                searchForYouDetail();
                uihd.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
                    }
                }, 300L);
            } else {
                // A null or empty result clears the adapter, shows the "No results" empty view and
                // hides the progress dialog at once.
                adapterForYou.setForYouList(null);
                showEmptyView(cview, true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_No_results"));
                ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
            }
        }

        /**
         * On failure the current list and adapter are kept; only a toast is shown and the progress
         * dialog is hidden.
         */
        @Override
        public void onFailure(Throwable error) {
            String info = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Fail");
            ZentaliaApplication.me.toastMessage(mIHeartItemInfo.getFragmentActivity(), true, info);
            ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
        }
    }

    /**
     * Converts the item to an AlbumInfo, wraps it in an AlarmContextItem tagged "iHeartRadio" and
     * named with its presetName, and hands it to the host activity. This requires that convert
     * returns an IHeartRadioAlbumInfo and that the host is an AlarmMusicSelectActivity, as it is
     * in alarm mode.
     */
    private void setAlarm(ForYouItem forYouItem) {
        AlbumInfo albumInfo = IHeartRadioAlbumInfo.convert(forYouItem);
        AlarmContextItem acitem = new AlarmContextItem("iHeartRadio", albumInfo);
        IHeartRadioAlbumInfo iHeartRadioAlbumInfo = (IHeartRadioAlbumInfo) albumInfo;
        acitem.setName(iHeartRadioAlbumInfo.presetName);
        ((AlarmMusicSelectActivity)mIHeartItemInfo.getFragmentActivity()).setAlarContextItem(acitem);
    }

    /**
     * In alarm mode a click selects the item for the alarm instead of playing it.
     */
    private void onGridViewItemClicked(final int pos) {
        ForYouItem item = forYouList.get(pos);
        
        if (bAlarmMode) {
            setAlarm(item);
            return;
        }
        
        playForYou(item);
    }
    
    /**
     * Checks run in this order. First, a "CR" item is blocked with the explicit-message dialog
     * when the user's customRadio is "0". Next, the station already playing just reopens the play
     * controls without restarting. Otherwise the code branches on subType: LINK opens the link
     * externally, while ARTIST and LIVE start playback. Any other subType does nothing.
     */
    private void playForYou(final ForYouItem detailItem) {
        NIHeartRadioGetUserInfoItem userInfoItem = IHeartRadioSharedPreference.getInstance().getUserInfo();
        if (userInfoItem != null && userInfoItem.customRadio.equals("0") && detailItem.type.toUpperCase().contains("CR")) {
            showExplicitMessageDlg();
            return;
        }
        
        if (isCurrStation(detailItem.contentId)) {
            showPlayCtrl(false);
            return;
        }
        
        if (detailItem.subType.toUpperCase().contains("LINK")) {
            // Without the UI handler the link cannot be posted, so the click is dropped.
            if (uihd == null) {
                return;
            }

            uihd.post(new Runnable() {
                @Override
                public void run() {
                    String url = detailItem.link;
                    Uri webpage = Uri.parse(url);
                    
                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                    // Starts the viewer only if some app can handle the URL, which avoids
                    // ActivityNotFoundException when none is installed.
                    if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            });
        } else if (detailItem.subType.toUpperCase().contains("ARTIST")) {
            SourceItemBase musicItem = new SourceItemBase();
            musicItem.Name = detailItem.label;
            musicItem.Source = "iHeartRadio";
            // The artist search template is filled with the item's contentId; isRadio false marks
            // this as an artist source rather than a live station.
            musicItem.SearchUrl = String.format(IHeartRadioConstants.ArtistSearchUrl(), detailItem.contentId);
            musicItem.isRadio = false;
            musicItem.Quality = "0";
            musicItem.hasMedia = false;
            // User info is read again. The play request is marked logged in, carrying the user's
            // name, only when msg equals "Auto_Define"; otherwise isLogin is 0.
            userInfoItem = IHeartRadioSharedPreference.getInstance().getUserInfo();
            if (userInfoItem != null && userInfoItem.msg != null && userInfoItem.msg.equals("Auto_Define")) {
                musicItem.isLogin = 1;
                musicItem.userID = userInfoItem.name;
            } else {
                musicItem.isLogin = 0;
            }
            // Records the item in the "Recently played" cache before playback starts.
            LPSourceCacheManager.getInstance().addMusicWithDirectoryName("Recently played", "favorite", LPMSCovertUtil.INSTANCE.iHeartRadioCovert2LPPlayMusicList(detailItem));
            // The queue holds one empty AlbumInfo at index 0; the item itself is described only by
            // musicItem.
            MusicPushHelper.playQueueWithSegment(musicItem, Arrays.asList(new AlbumInfo[]{new AlbumInfo()}), 0);
            
            showPlayCtrl(true);
        } else if (detailItem.subType.toUpperCase().contains("LIVE")) {
            SourceItemBase musicItem = new SourceItemBase();
            musicItem.Name = detailItem.label;
            musicItem.Source = "iHeartRadio";
            musicItem.SearchUrl = String.format(IHeartRadioConstants.LiveSearchUrl(), detailItem.contentId);
            musicItem.isRadio = true;
            musicItem.Quality = "0";
            musicItem.hasMedia = false;
            userInfoItem = IHeartRadioSharedPreference.getInstance().getUserInfo();
            if (userInfoItem != null && userInfoItem.msg != null && userInfoItem.msg.equals("Auto_Define")) {
                musicItem.isLogin = 1;
                musicItem.userID = userInfoItem.name;
            } else {
                musicItem.isLogin = 0;
            }
            LPSourceCacheManager.getInstance().addMusicWithDirectoryName("Recently played", "favorite", LPMSCovertUtil.INSTANCE.iHeartRadioCovert2LPPlayMusicList(detailItem));
            MusicPushHelper.playQueueWithSegment(musicItem, Arrays.asList(new AlbumInfo[]{new AlbumInfo()}), 0);
            
            showPlayCtrl(true);
        }
    }
    
    /**
     * Converts the whole adapter list, in order, so the dialog's operateList index equals the
     * clicked position. The dialog first opens with the DB favorite state. isFavorite1 then
     * refreshes that state from the server and may show the dialog again.
     */
    class OnForYouItemMoreClickListener implements IHeartRadioBaseAdapter.OnItemMoreClickListener<ForYouItem> {
        
        @Override
        public void onItemcMoreClicked(int position,  List<ForYouItem> forYouList) {
            List<AlbumInfo> albumInfoList = new ArrayList<AlbumInfo>();
            for (int i = 0; i < forYouList.size(); i++) {
                AlbumInfo item = IHeartRadioAlbumInfo.convert(forYouList.get(i));
                albumInfoList.add(item);
            }
            setAlbumInfos(albumInfoList, position);
            
            setWiiMFavorite(true);
            
            ForYouItem forYouItem = forYouList.get(position);
            isFavorite(forYouItem);
            
            isFavorite1(forYouItem);

            isPreset();
            
            showDlg(container);
        }
    }
    
    /**
     * Acts only when the more-options dialog exists and its selected entry is an
     * IHeartRadioAlbumInfo. It shows an "Adding" loading dialog with a 5000 ms limit; an entry
     * without a ForYouItem hides the progress dialog straight away.
     */
    @Override
    public void optionFavorite() {
        if (!hasMoreDialog()) {
            return;
        }
        
        AlbumInfo currentItem = dlgSongOptions.operateList.get(dlgSongOptions.pos);
        if (currentItem != null && currentItem instanceof IHeartRadioAlbumInfo) {
            showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Adding____"), true, 5000L);
            
            IHeartRadioAlbumInfo iHeartRadioAlbumInfo = (IHeartRadioAlbumInfo)currentItem;
            if (iHeartRadioAlbumInfo.ForYouItem != null) {
                addFavorite(iHeartRadioAlbumInfo.ForYouItem);
            } else {
                ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
            }
        }
    }
    
    /**
     * A LIVE item is added directly by contentId. An ARTIST item first needs its radio station id,
     * which is resolved from the artist id and handled by addArtistListener.
     */
    private void addFavorite(ForYouItem itemInfo) {
        if (addFavoriteListener == null) {
            addFavoriteListener = new AddFavoriteListener();
        }
        
        if (itemInfo.subType.toUpperCase().contains("LIVE")) {
            IHeartRadioRequestAction.addFavoriteLIVE(itemInfo.contentId, addFavoriteListener);
        } else if (itemInfo.subType.toUpperCase().contains("ARTIST")) {
            addFavoriteARTIST(itemInfo.contentId);
        }
    }
    
    private void addFavoriteARTIST(String artistId) {
        if (addArtistListener == null) {
            addArtistListener = new AddArtistListener();
        }
        
        IHeartRadioRequestAction.getRadioStationId(artistId, null, null, addArtistListener);
    }
    
    /**
     * Unfavoriting needs a station id: a LIVE item is deleted as type "LR" with its contentId, and
     * an ARTIST item as type "CR" with the station id looked up from its artist id. An entry
     * without a ForYouItem hides the progress dialog at once.
     */
    @Override
    public void optionUnfavorite() {
        if (!hasMoreDialog()) {
            return;
        }
        
        AlbumInfo currentItem = dlgSongOptions.operateList.get(dlgSongOptions.pos);
        if (currentItem != null && currentItem instanceof IHeartRadioAlbumInfo) {
            showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Deleting____"), true, 5000L);
            
            IHeartRadioAlbumInfo iHeartRadioAlbumInfo = (IHeartRadioAlbumInfo)currentItem;
            if (iHeartRadioAlbumInfo.ForYouItem != null) {
                ForYouItem itemInfo = iHeartRadioAlbumInfo.ForYouItem;
                if (itemInfo.subType.toUpperCase().contains("LIVE")) {
                    unFavorite("LR", itemInfo.contentId);
                } else if (itemInfo.subType.toUpperCase().contains("ARTIST")) {
                    unFavorite("CR", getRadioStationIdByArtistId(itemInfo.contentId));
                }
            } else {
                ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
            }
        }
    }
    
    private void unFavorite(String type, String id) {
        if (unFavoriteListener == null) {
            unFavoriteListener = new UnFavoriteListener();
        }
        IHeartRadioRequestAction.deleteFavorite(type, id, unFavoriteListener);
    }
    
    /**
     * After the base handling, a fragment-hide message posts an adapter refresh to the UI handler
     * so the grid redraws on the main thread.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject menuObject = (MessageMenuObject)data;
            if (menuObject.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapterForYou != null) {
                            adapterForYou.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }
}

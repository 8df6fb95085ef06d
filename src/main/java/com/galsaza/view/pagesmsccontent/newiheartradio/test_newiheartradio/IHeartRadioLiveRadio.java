/*
 * Shows live radio stations for one genre at a time in a pull-to-refresh grid, with a drop-down
 * menu for switching genres. Genres come from the local database when it has any, otherwise from a
 * network request, and loading them selects the first genre. Each genre change records the index
 * in currPos and requests that genre's stations; the response listener drops results whose genre
 * name no longer matches the selection. Tapping a station either plays it or, in alarm mode, hands
 * it to the alarm picker. The item's more button opens an options dialog whose favorite entries
 * are computed from the favorites list.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.baseui.FragmentTabUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.lpmsdblib.LPSourceCacheManager;
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.action.newiheartradio.IHeartRadioSharedPreference;
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioConstants;
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioRequestAction;
import com.galsaza.adapter.newiheartradio.IHeartRadioBaseAdapter;
import com.galsaza.adapter.newiheartradio.IHeartRadioLiveRadioAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.model.newiheartradio.model.FavoriteItem;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;
import com.galsaza.model.newiheartradio.model.IHeartRadioType;
import com.galsaza.model.newiheartradio.model.LiveRadio;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.rhapsody.dlg.PullDownMenu;

import config.GlobalUIConfig;
import config.ui_color_config.iheartradio.IHeartRadioUIConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Fragment screen for the live radio category, building on the shared iHeartRadio base for
 * dialogs, loading indicators and the alarm-mode flag.
 */
public class IHeartRadioLiveRadio extends IHeartRadioBase {

    private Button vback = null;
    private Button vmore = null;
    private TextView vtitle = null;
    private RelativeLayout rlPullDown = null;
    private TextView tvType = null;
    private ImageView imgRotate = null;
    private PullDownMenu pullDownMenu = null;
    private RelativeLayout container = null;
    /**
     * Genre names shown in the drop-down and in the type label, read by the same index as types.
     */
    private List<String> currList = null;
    /**
     * Index of the genre last requested; the drop-down and the station listener both compare
     * against it.
     */
    private int currPos;
    private List<IHeartRadioType> types = null;
    private List<LiveRadio> liveRadioList = null;
    private IHeartRadioLiveRadioAdapter adapter = null;
    /**
     * Listener objects are created lazily, once per fragment instance, and reused for every later
     * request or binding.
     */
    RadioItemClickListener radioItemClickListener = null;
    RadioItemMoreClickListener radioItemMoreClickListener = null;
    LiveRadioGenresListener liveRadioGenresListener = null;
    LiveRadioByGenreListener liveRadioByGenreListener = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        showContentView(true);
        // The inflated view is kept, so returning to this fragment reuses it without re-fetching
        // genres or stations.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_niheartradio_liveradio, null);
            // initView must run first because bindSlots uses the adapter and buttons it creates,
            // and initUtils uses headerView and vback.
            initView();
            bindSlots();
            initUtils();
            initPageView(cview);
        }
        return cview;
    }

    View headerView;
    View vForegroundLayout;

    @Override
    public void initView() {
        headerView = cview.findViewById(R.id.vheader);
        vback = (Button) cview.findViewById(R.id.vback);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        vtitle.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_NORMAL);
        vtitle.setText(SkinResourcesUtils.getString("iheartradio_Live_Radio"));
        vmore = (Button) cview.findViewById(R.id.vmore);
        vmore.setBackgroundResource(R.drawable.select_icon_navigation_search);
        vmore.setVisibility(View.VISIBLE);
        mPTRGridView = (PTRGridView) cview.findViewById(R.id.vgrid);
        mPTRGridView.setPadding(mResources.getDimensionPixelSize(R.dimen.width_20), 0, mResources.getDimensionPixelSize(R.dimen.width_20), 0);
        mPTRGridView.getRefreshableView().setVerticalSpacing(0);
        mPTRGridView.getRefreshableView().setHorizontalSpacing(mResources.getDimensionPixelSize(R.dimen.width_20));
        rlPullDown = (RelativeLayout) cview.findViewById(R.id.pull_down);
        tvType = (TextView) cview.findViewById(R.id.type);
        tvType.setTextColor(0xffffffff);
        imgRotate = (ImageView) cview.findViewById(R.id.iv_arrow);
        container = (RelativeLayout) cview.findViewById(R.id.layout_content);
        vForegroundLayout = cview.findViewById(R.id.view_forground);
        // The overlay stays hidden until the genre drop-down opens.
        vForegroundLayout.setVisibility(View.GONE);
        adapter = new IHeartRadioLiveRadioAdapter(this);
        // The alarm flag is passed before the adapter is attached, so the grid renders in the
        // correct mode from its first bind.
        adapter.setAlarmMode(bAlarmMode);
        mPTRGridView.setAdapter(adapter);
        // Starts genre loading, which can already trigger the first station request before
        // bindSlots runs.
        pullDownMenuOption();
    }

    @Override
    public void bindSlots() {
        // The search button opens the search fragment with the same item info this screen
        // received.
        vmore.setOnClickListener((v) -> {
            IHeartRadioSearch search = new IHeartRadioSearch();
            search.setIHeartItem(mIHeartItemInfo);
            FragmentTabUtils.addFragment(IHeartRadioLiveRadio.this, search, true);
        });

        vback.setOnClickListener((v) -> FragmentTabUtils.popBack(IHeartRadioLiveRadio.this));

        if (radioItemClickListener == null) {
            radioItemClickListener = new RadioItemClickListener();
        }
        adapter.setOnItemClickListener(radioItemClickListener);

        if (radioItemMoreClickListener == null) {
            radioItemMoreClickListener = new RadioItemMoreClickListener();
        }
        adapter.setOnItemMoreClickListener(radioItemMoreClickListener);

        rlPullDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int left = rlPullDown.getLeft();
                int width = container.getHeight() * 5 / 6;
                int[] location = new int[2];
                rlPullDown.getLocationOnScreen(location);
                int y = location[1];
                int height = rlPullDown.getHeight();

                if (v == rlPullDown) {
                    // The popup and its listeners are built on the first tap only. Its height is
                    // five sixths of the content container, for example 500 px for a 600 px
                    // container.
                    if (pullDownMenu == null) {
                        pullDownMenu = new PullDownMenu(getContext(), rlPullDown.getWidth(), (container.getHeight()) * 5 / 6);
                        pullDownMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                // Any dismissal, whether by item choice, tapping the row again or
                                // tapping outside, restores the row background, hides the overlay
                                // and turns the arrow back.
                                rlPullDown.setBackgroundResource(R.drawable.icon_libg_f);
                                vForegroundLayout.setVisibility(View.GONE);
                                rotate(false);
                            }
                        });
                        pullDownMenu.setCurrList(currList);
                        pullDownMenu.setCurrPos(0);
                        pullDownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Menu rows are one ahead of genre indices, so row 1 selects genre
                                // 0. A result of -1 fails the range check and leaves the menu
                                // open.
                                position -= 1;
                                // Choosing the genre already shown only closes the menu, with no
                                // new request.
                                if (currPos == position) {
                                    pullDownMenu.setCurrPos(position);
                                    pullDownMenu.dismiss();
                                } else {
                                    if (position >= 0 && position < types.size()) {
                                        search(position);
                                        pullDownMenu.setCurrPos(position);
                                        pullDownMenu.dismiss();
                                    }
                                }
                            }
                        });
                    }
                    if (!pullDownMenu.isShowing()) {
                        vForegroundLayout.setVisibility(View.VISIBLE);
                        // List and position are refreshed on every show because currList may have
                        // been assigned after the popup was built.
                        pullDownMenu.setCurrList(currList);
                        pullDownMenu.setCurrPos(currPos);
                        pullDownMenu.showAsDropDown(rlPullDown, 0, 0, 0);
                        rlPullDown.setBackgroundResource(R.drawable.sourcemanage_iheartliveradio_002);
                        rotate(true);
                    } else {
                        vForegroundLayout.setVisibility(View.GONE);
                        pullDownMenu.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Turns the arrow 0 to 180 degrees when opening and 180 to 360 when closing, so after a full
     * cycle it points the original way. setFillAfter keeps the end angle once the 100 ms animation
     * ends.
     */
    private void rotate(boolean up) {
        RotateAnimation item;
        if (up) {
            item = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        } else {
            item = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        }
        item.setDuration(100);
        item.setFillAfter(true);
        imgRotate.startAnimation(item);
    }

    @Override
    public void initUtils() {
        headerView.setBackgroundColor(GlobalUIConfig.color_info_navigationbar_bg);
        // The header colour is set before the base initialisation runs.
        super.initUtils();
        Drawable drawable = mResources.getDrawable(com.galsaza.R.drawable.select_icon_menu_back);
        // The back icon is tinted white normally and gray when pressed, wrapped first so the tint
        // can apply.
        ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(mResources.getColor(com.galsaza.R.color.white), mResources.getColor(com.galsaza.R.color.gray));
        drawable = SkinResourcesUtils.getWrapDrawable(drawable);
        drawable = SkinResourcesUtils.getTintListDrawable(drawable, colorStateList);
        if (vback != null && drawable != null) {
            vback.setBackground(drawable);
        }
    }

    /**
     * Converts the station to an album entry, names it by its presetName and passes it to the
     * hosting activity. The cast requires the fragment to be hosted by AlarmMusicSelectActivity,
     * which holds in alarm mode.
     */
    private void setAlarm(LiveRadio item) {
        AlbumInfo ai = IHeartRadioAlbumInfo.convert(item);
        AlarmContextItem localAlarmInfo = new AlarmContextItem("iHeartRadio", ai);
        localAlarmInfo.setName(((IHeartRadioAlbumInfo) ai).presetName);
        ((AlarmMusicSelectActivity) mIHeartItemInfo.getFragmentActivity()).setAlarContextItem(localAlarmInfo);
    }

    /**
     * Uses only favorites cached in the database for the selected device. A station counts as
     * favorite when its response type contains LIVE, the favorite's type contains LR and the ids
     * are equal. Option slot 0 is shown for a favorite and slot 1 otherwise; with no cached
     * favorites, slot 0 is hidden and slot 1 shown.
     */
    private void isFavorite(LiveRadio item) {
        List<FavoriteItem> favorites = IHeartRadioRequestAction.getFavoriteStationsFromDB(selectedUUID);
        if (favorites == null || favorites.size() == 0) {
            setSongOptionVisible(false, 0);
            setSongOptionVisible(true, 1);
            return;
        }
        boolean bTrue = false;
        for (int i = 0; i < favorites.size(); i++) {
            FavoriteItem f = favorites.get(i);

            if (item.responseType.toUpperCase().contains("LIVE")
                    && f.type.toUpperCase().contains("LR")
                    && item.id.equals(f.id)) {
                bTrue = true;
                break;
            }
        }
        setSongOptionVisible(bTrue, 0);
        setSongOptionVisible(!bTrue, 1);
    }

    private void isFavorite1(LiveRadio item) {
        // Requests up to 999 favorites from offset 0. On success the favorite flags are recomputed
        // and the dialog is shown again. This is skipped when the dialog exists but has been
        // closed in the meantime. Failures change nothing.
        IHeartRadioRequestAction.getFavoriteStations(selectedUUID, 999, 0, false, new IHeartRadioRequestAction.IHeartRadioListener() {
            @Override
            public void onSuccess(List favoriteItems, boolean loadFromDB) {
                if (dlgSongOptions != null) {
                    if (!dlgSongOptions.isShowing()) {
                        return;
                    }
                }
                isFavorite(item);
                showDlg(container);
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }

    @Override
    public void optionFavorite() {
        if (!hasMoreDialog()) {
            return;
        }
        // Acts on the entry at the dialog's current position in the list given to setAlbumInfos.
        AlbumInfo currAI = dlgSongOptions.operateList.get(dlgSongOptions.pos);
        if (currAI != null && currAI instanceof IHeartRadioAlbumInfo) {
            // The loading indicator is given a 5000 ms limit in case the listener never answers.
            showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Adding____"), true, 5000);
            IHeartRadioAlbumInfo ai = (IHeartRadioAlbumInfo) currAI;
            if (ai.LiveRadioItem != null) {
                if (addFavoriteListener == null) {
                    addFavoriteListener = new AddFavoriteListener();
                }
                IHeartRadioRequestAction.addFavoriteLIVE(ai.LiveRadioItem.id, addFavoriteListener);
            } else {
                // Entries without a live radio item have nothing to add, so the loading indicator
                // is closed right away.
                ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
            }
        }
    }

    @Override
    public void optionUnfavorite() {
        if (!hasMoreDialog()) {
            return;
        }
        AlbumInfo currAI = dlgSongOptions.operateList.get(dlgSongOptions.pos);
        if (currAI != null && currAI instanceof IHeartRadioAlbumInfo) {
            showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Deleting____"), true, 5000);
            IHeartRadioAlbumInfo ai = (IHeartRadioAlbumInfo) currAI;
            if (ai.LiveRadioItem != null) {
                if (unFavoriteListener == null) {
                    unFavoriteListener = new UnFavoriteListener();
                }
                // Deletes using the type LR, the same type isFavorite matches on.
                IHeartRadioRequestAction.deleteFavorite("LR", ai.LiveRadioItem.id, unFavoriteListener);
            } else {
                ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
            }
        }
    }

    private void pullDownMenuOption() {
        // The network is asked for genres only when the database returns none.
        types = IHeartRadioRequestAction.getLiveRadioGenresFromDB();
        if (types == null || types.size() == 0) {
            if (liveRadioGenresListener == null) {
                liveRadioGenresListener = new LiveRadioGenresListener();
            }
            IHeartRadioRequestAction.getLiveRadioGenres(false, liveRadioGenresListener);
        } else {
            optionType();
        }
    }

    private void optionType() {
        // Fills the names, shows the first one and loads the first genre's stations.
        currList = getCurrList(types);
        tvType.setText(currList.get(0));
        search(0);
    }

    private List<String> getCurrList(List<IHeartRadioType> list) {
        // Returns null for empty input and skips null entries, so the result can be shorter than
        // the input.
        if (list == null || list.size() == 0) {
            return null;
        }
        List<String> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            IHeartRadioType one = list.get(i);
            if (one == null) {
                continue;
            }
            result.add(one.name);
        }
        return result;
    }

    private void search(int position) {
        // Out-of-range positions and missing genres are ignored, leaving the current results in
        // place.
        if (types == null || types.size() == 0 || position < 0 || position >= types.size()) {
            return;
        }
        // currPos is updated before the request, so a late response for the previous genre fails
        // the listener's name check.
        currPos = position;
        tvType.setText(currList.get(position));
        // The loading indicator runs with a 10000 ms limit while the stations are fetched.
        showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Loading____"), true, 10000);
        if (liveRadioByGenreListener == null) {
            liveRadioByGenreListener = new LiveRadioByGenreListener();
        }
        // Stations are requested by genre name, and the listener receives that name back to check
        // against currList.
        IHeartRadioRequestAction.getLiveRadioByGenre(types.get(position).name, true, liveRadioByGenreListener);
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject mmoj = (MessageMenuObject) data;
            MessageMenuType mid = mmoj.getType();
            // When a fragment-hide message arrives, the grid is redrawn through the UI handler,
            // because update can be called off the main thread.
            if (mid == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    class RadioItemClickListener implements IHeartRadioBaseAdapter.OnItemClickListener<LiveRadio> {
        @Override
        public void onItemClicked(int position, List<LiveRadio> prevList) {
            LiveRadio item = prevList.get(position);
            if (item == null) {
                return;
            }
            if (bAlarmMode) {
                setAlarm(item);
                return;
            }
            // If the station is already playing, only the play controls are shown and no new queue
            // is pushed.
            if (isCurrStation(item.id)) {
                showPlayCtrl(false);
            } else {
                SourceItemBase qItem = new SourceItemBase();
                qItem.Name = item.name;
                qItem.Source = "iHeartRadio";
                // The search URL is LiveSearchUrl with the station id substituted.
                qItem.SearchUrl = String.format(IHeartRadioConstants.LiveSearchUrl(), item.id);
                qItem.isRadio = true;
                qItem.Quality = "0";
                qItem.hasMedia = false;
                NIHeartRadioGetUserInfoItem userInfo = IHeartRadioSharedPreference.getInstance().getUserInfo();
                // Login details go with the queue only when the stored user info message is
                // exactly Auto_Define; otherwise isLogin is 0.
                if (userInfo != null && userInfo.msg != null && userInfo.msg.equals("Auto_Define")) {
                    qItem.isLogin = 1;
                    qItem.userID = userInfo.name;
                } else {
                    qItem.isLogin = 0;
                }
                // The station is also stored under Recently played before playback is pushed.
                LPSourceCacheManager.getInstance().addMusicWithDirectoryName("Recently played", "favorite",
                        LPMSCovertUtil.INSTANCE.iHeartRadioCovert2LPPlayMusicList(item));
                AlbumInfo info = new AlbumInfo();
                // The queue is pushed with one empty album entry at index 0; the station itself is
                // described by qItem.
                MusicPushHelper.playQueueWithSegment(qItem, Arrays.asList(info), 0);
                showPlayCtrl(true);
            }
        }
    }

    class RadioItemMoreClickListener implements IHeartRadioBaseAdapter.OnItemMoreClickListener<LiveRadio> {
        @Override
        public void onItemcMoreClicked(int position, List<LiveRadio> list) {
            // The whole list is converted so the options dialog can address any entry by position.
            List<AlbumInfo> infos = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                infos.add(IHeartRadioAlbumInfo.convert(list.get(i)));
            }
            setAlbumInfos(infos, position);
            setWiiMFavorite(true);
            final LiveRadio item = list.get(position);
            // Favorite flags are first set from the database so the dialog opens at once, then
            // refreshed from the network by isFavorite1.
            isFavorite(item);
            isFavorite1(item);
            isPreset();
            showDlg(container);
        }
    }

    class LiveRadioGenresListener implements IHeartRadioRequestAction.IHeartRadioListener<IHeartRadioType> {
        @Override
        public void onSuccess(List<IHeartRadioType> list, boolean loadFromDB) {
            // An empty result or a failure hides the genre selector and shows the no-results view.
            // A result with entries replaces types and loads the first genre.
            if (list == null || list.size() == 0) {
                rlPullDown.setVisibility(View.GONE);
                showEmptyView(cview, true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_No_results"));
            } else {
                rlPullDown.setVisibility(View.VISIBLE);
                showEmptyView(cview, false, null);
                types = list;
                optionType();
            }
        }

        @Override
        public void onFailure(Throwable error) {
            rlPullDown.setVisibility(View.GONE);
            showEmptyView(cview, true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_No_results"));
        }
    }

    class LiveRadioByGenreListener implements IHeartRadioRequestAction.IHeartRadioListener2<LiveRadio, String> {
        @Override
        public void onSuccess(String url, List<LiveRadio> list, boolean loadFromDB) {
            // Results for a genre other than the selected one are dropped. For example, if the
            // user picks genre B while A is loading, A's response arrives with currPos on B and is
            // discarded, so A's stations never replace B's.
            if (!currList.get(currPos).equals(url)) {
                return;
            }
            // An empty list clears the grid and shows the no-results view. Both branches close the
            // progress dialog.
            if (list == null || list.size() == 0) {
                adapter.setLiveRadioList(null);
                liveRadioList = null;
                showEmptyView(cview, true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_No_results"));
                ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
            } else {
                liveRadioList = list;
                adapter.setLiveRadioList(liveRadioList);
                showEmptyView(cview, false, null);
                ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
            }
        }

        @Override
        public void onFailure(String url, Throwable error) {
            if (!currList.get(currPos).equals(url)) {
                return;
            }
            // A failure for the current genre clears the grid, closes the progress dialog and
            // shows a failure toast as well as the empty view.
            adapter.setLiveRadioList(null);
            liveRadioList = null;
            showEmptyView(cview, true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_No_results"));
            ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
            ZentaliaApplication.me.toastMessage(mIHeartItemInfo.getFragmentActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Fail"));
        }
    }

}

/*
 * Shows a custom-radio page: a pull-down genre selector above a grid of custom radio stations for
 * the chosen genre. onCreateView builds the view once, and initView ends in pullDownMenuOption,
 * which loads genres from the DB cache or requests them. A chosen genre goes through search, which
 * requests its stations. CustomRadioByGenreListener drops replies for any genre other than the
 * current one. It stores the stations in customRadioList, fills artist sublabels from the DB, and
 * requests missing ones from the network. Item taps play artist stations or set an alarm, and
 * "more" taps open the options dialog with favorite state taken from cache and then refreshed.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio;

import android.content.res.ColorStateList;
import android.graphics.Color;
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
import com.galsaza.adapter.newiheartradio.IHeartRadioCustomRadioAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.model.newiheartradio.model.CustomRadio;
import com.galsaza.model.newiheartradio.model.FavoriteItem;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;
import com.galsaza.model.newiheartradio.model.IHeartRadioType;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.utils.StringUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.rhapsody.dlg.PullDownMenu;

import config.GlobalUIConfig;
import config.ui_color_config.iheartradio.IHeartRadioUIConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class IHeartRadioCustomRadio extends IHeartRadioBase {
    private Button vback = null;
    private Button vmore = null;
    private TextView vtitle = null;

    private RelativeLayout rlPullDown = null;
    private TextView tvType = null;
    private ImageView imgRotate = null;

    private PullDownMenu pullDownMenu = null;

    private IHeartRadioCustomRadioAdapter adapter;

    private RelativeLayout container = null;

    View vForegroundLayout;
    View headerView;

    /**
     * Genre names, index-parallel to types; getCurrList skips null entries, so indices line up
     * with types only when types holds no nulls.
     */
    private List<String> currList = null;
    private List<IHeartRadioType> types = null;

    /**
     * Index of the selected genre in types and currList; set only by search after its bounds
     * check, and read by the genre listener to reject stale replies.
     */
    private int currPos;
    /**
     * Stations for the current genre, or null after an empty or failed load; sublabel lookups
     * change its items in place.
     */
    private List<CustomRadio> customRadioList;

    /**
     * Request listeners are created lazily and then reused, so every request of one kind reports
     * to the same instance.
     */
    CustomRadioGenresListener customRadioGenresListener = null;
    CustomRadioByGenreListener customRadioByGenreListener = null;
    ArtistSublabelListener artistSublabelListener = null;

    RadioItemClickListener radioItemClickListener = null;
    RadioItemMoreClickListener radioItemMoreClickListener = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        showContentView(true);
        // cview is kept across calls, so inflation, listener binding and the first data load
        // happen only once; later calls return the same view with its state.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_niheartradio_liveradio, null);

            // initView must run before bindSlots, because bindSlots attaches listeners to the
            // adapter and views that initView creates; initView also starts loading genres.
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

        vback = (Button) cview.findViewById(R.id.vback);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        vtitle.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_NORMAL);
        vtitle.setText(SkinResourcesUtils.getString("iheartradio_Custom_Radio"));

        vmore = (Button) cview.findViewById(R.id.vmore);
        vmore.setVisibility(View.VISIBLE);
        vmore.setBackgroundResource(R.drawable.select_icon_navigation_search);

        mPTRGridView = (PTRGridView) cview.findViewById(R.id.vgrid);
        // Left and right padding equal the grid's horizontal spacing, so outer and inner gaps
        // match.
        mPTRGridView.setPadding(mResources.getDimensionPixelSize(R.dimen.width_20),
                0,
                mResources.getDimensionPixelSize(R.dimen.width_20),
                0);
        mPTRGridView.getRefreshableView().setVerticalSpacing(0);
        mPTRGridView.getRefreshableView().setHorizontalSpacing(mResources.getDimensionPixelSize(R.dimen.width_20));

        rlPullDown = (RelativeLayout) cview.findViewById(R.id.pull_down);
        tvType = (TextView) cview.findViewById(R.id.type);
        tvType.setTextColor(Color.WHITE);
        imgRotate = (ImageView) cview.findViewById(R.id.iv_arrow);

        container = (RelativeLayout) cview.findViewById(R.id.layout_content);

        vForegroundLayout = cview.findViewById(R.id.view_forground);
        vForegroundLayout.setVisibility(View.GONE);

        // Alarm mode is handed to the adapter before it is attached to the grid.
        adapter = new IHeartRadioCustomRadioAdapter(this);
        adapter.setAlarmMode(bAlarmMode);
        mPTRGridView.setAdapter(adapter);

        // Called last because it may call search at once, which writes to tvType and shows a
        // loading dialog.
        pullDownMenuOption();
    }

    @Override
    public void bindSlots() {
        vmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IHeartRadioSearch frag = new IHeartRadioSearch();
                frag.setIHeartItem(mIHeartItemInfo);
                FragmentTabUtils.addFragment(IHeartRadioCustomRadio.this, frag, true);
            }
        });

        // Back pops this fragment off the tab's stack.
        vback.setOnClickListener(v -> FragmentTabUtils.popBack(IHeartRadioCustomRadio.this));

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
            public void onClick(View view) {
                rlPullDown.getLeft();
                int menuHeight = container.getHeight() * 5 / 6;

                int[] location = new int[2];
                rlPullDown.getLocationOnScreen(location);
                int downY = location[1];
                rlPullDown.getHeight();

                if (view == rlPullDown) {
                    if (pullDownMenu == null) {
                        // The menu is built on the first tap only; its width matches the pull-down
                        // row and its height is five sixths of the content container.
                        pullDownMenu = new PullDownMenu(mIHeartItemInfo.getFragmentActivity(), rlPullDown.getWidth(), container.getHeight() * 5 / 6);
                        pullDownMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                rlPullDown.setBackgroundResource(R.drawable.icon_libg_f);
                                vForegroundLayout.setVisibility(View.GONE);
                                rotate(false);
                            }
                        });
                        pullDownMenu.setCurrList(currList);
                        // This position is only a default; it is overwritten with currPos before
                        // each show.
                        pullDownMenu.setCurrPos(0);
                        pullDownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                // Menu row positions are one ahead of genre indices: row 3 selects
                                // types.get(2), and row 0 gives -1, which the range check below
                                // ignores.
                                int pos = position - 1;
                                // Picking the genre already shown just closes the menu, with no
                                // new request.
                                if (currPos == pos) {
                                    pullDownMenu.setCurrPos(pos);
                                    pullDownMenu.dismiss();
                                    return;
                                }

                                if (pos < 0 || pos >= types.size()) {
                                    return;
                                }
                                pullDownMenu.setCurrPos(pos);

                                pullDownMenu.dismiss();

                                // search updates currPos and the label, then requests stations for
                                // the new genre.
                                search(pos);
                            }
                        });
                    }

                    // Tapping toggles the menu; on show, a foreground overlay appears and the
                    // arrow flips, while on dismiss the listener above restores the background,
                    // hides the overlay and turns the arrow back.
                    if (!pullDownMenu.isShowing()) {
                        vForegroundLayout.setVisibility(View.VISIBLE);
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
     * true turns the arrow from 0 to 180 degrees and false from 180 to 360, both about its centre
     * over 100 ms; fillAfter keeps the final angle, so the arrow stays flipped while the menu is
     * open.
     */
    private void rotate(boolean b) {
        RotateAnimation animation;
        if (b) {
            animation = new RotateAnimation(0, 180f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            animation = new RotateAnimation(180f, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        }
        animation.setDuration(100);
        animation.setFillAfter(true);
        imgRotate.startAnimation(animation);
    }

    @Override
    public void initUtils() {
        // The header colour is set before the base class's initUtils runs.
        headerView.setBackgroundColor(GlobalUIConfig.color_info_navigationbar_bg);
        super.initUtils();
        // The back icon is tinted white normally and gray when pressed, and is applied only when
        // both the button and the drawable exist.
        Drawable drawablleft = SkinResourcesUtils.getWrapDrawable(mResources.getDrawable((R.drawable.select_icon_menu_back)));
        ColorStateList colorStateListLeft =
                SkinResourcesUtils.getBtnClickColorStateList(mResources.getColor(R.color.white), mResources.getColor(R.color.gray));
        drawablleft = SkinResourcesUtils.getTintListDrawable(drawablleft, colorStateListLeft);
        if (null != vback && null != drawablleft) {
            vback.setBackground(drawablleft);
        }
    }

    private void pullDownMenuOption() {
        // The DB cache is tried first; if it holds no genres, an async request is made and
        // CustomRadioGenresListener continues the flow; otherwise the first genre is selected at
        // once.
        types = IHeartRadioRequestAction.getCustomRadioGenresFromDB();
        if (types == null || types.size() == 0) {
            if (customRadioGenresListener == null) {
                customRadioGenresListener = new CustomRadioGenresListener();
            }
            IHeartRadioRequestAction.getCustomRadioGenres(false, customRadioGenresListener);
            return;
        }

        currList = getCurrList(types);
        tvType.setText(currList.get(0));
        search(0);
    }

    /**
     * Returns null for a null or empty list, and otherwise the name of each non-null genre in
     * order.
     */
    private List<String> getCurrList(List<IHeartRadioType> types) {
        if (types == null || types.size() == 0) {
            return null;
        }

        List<String> list = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            IHeartRadioType type = types.get(i);
            if (type == null) {
                continue;
            }
            list.add(type.name);
        }

        return list;
    }

    /**
     * Ignores calls when no genres are loaded or pos is out of range; currPos is set before the
     * request, so the reply's stamp is compared against this genre.
     */
    private void search(int pos) {
        if (types == null || types.size() == 0) {
            return;
        }
        if (pos < 0 || pos >= types.size()) {
            return;
        }

        currPos = pos;
        tvType.setText(currList.get(pos));

        // The genre listener closes this loading state through showProgDlg(..., false, ...) on
        // each reply it handles.
        showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Loading____"), true, 10000);
        if (customRadioByGenreListener == null) {
            customRadioByGenreListener = new CustomRadioByGenreListener();
        }
        IHeartRadioRequestAction.getCustomByGenre(types.get(pos).id, true, customRadioByGenreListener);
    }

    /**
     * Fills in missing sublabels for artist stations from the DB, synchronously, before the list
     * reaches the adapter; the check for "ARTIST" ignores case and uses contains, so a subType of
     * "artist" matches, and items that already have a sublabel are skipped.
     */
    private void searchForDetailFromDB() {
        if (customRadioList == null || customRadioList.size() <= 0) {
            return;
        }

        for (int i = 0; i < customRadioList.size(); i++) {
            CustomRadio item = customRadioList.get(i);
            if (!item.subType.toUpperCase().contains("ARTIST")) {
                continue;
            }
            if (item.subLabel != null && item.subLabel.length() > 0) {
                continue;
            }

            String sublabel = IHeartRadioRequestAction.getArtistSublabelFromDB(item.contentId);
            if (StringUtils.isEmpty(sublabel)) {
                continue;
            }

            item.subLabel = sublabel;
            customRadioList.set(i, item);
        }
    }

    /**
     * Makes one async request for each artist station still missing a sublabel, all reporting to
     * one listener; for example, three such stations give three requests and up to three adapter
     * refreshes as the replies arrive.
     */
    private void searchForDetail() {
        if (customRadioList == null || customRadioList.size() <= 0) {
            return;
        }

        for (int i = 0; i < customRadioList.size(); i++) {
            CustomRadio item = customRadioList.get(i);
            if (!item.subType.toUpperCase().contains("ARTIST")) {
                continue;
            }
            if (item.subLabel != null && item.subLabel.length() > 0) {
                continue;
            }
            if (artistSublabelListener == null) {
                artistSublabelListener = new ArtistSublabelListener();
            }
            IHeartRadioRequestAction.getArtistSublabel(item.contentId, false, artistSublabelListener);
        }
    }

    /**
     * Sets the sublabel on every station whose contentId matches, including duplicates, then hands
     * the whole list back to the adapter so the grid redraws.
     */
    private void setSublabelForArtist(String contentId, String subLabel) {
        if (customRadioList == null || customRadioList.size() == 0) {
            return;
        }

        for (int i = 0; i < customRadioList.size(); i++) {
            CustomRadio item = customRadioList.get(i);
            if (item.contentId.equals(contentId)) {
                item.subLabel = subLabel;
                customRadioList.set(i, item);
            }
        }

        adapter.setCustomRadioList(customRadioList);
    }

    /**
     * Wraps the station as an alarm context with source "iHeartRadio" and the converted preset
     * name; the host activity is cast to AlarmMusicSelectActivity, so this runs only in alarm
     * mode, which the click listener checks.
     */
    private void setAlarm(CustomRadio item) {
        AlbumInfo info = IHeartRadioAlbumInfo.convert(item);
        AlarmContextItem context = new AlarmContextItem("iHeartRadio", info);
        context.setName(((IHeartRadioAlbumInfo) info).presetName);
        AlarmMusicSelectActivity activity = (AlarmMusicSelectActivity) mIHeartItemInfo.getFragmentActivity();
        activity.setAlarContextItem(context);
    }

    /**
     * Decides favorite state from the cached favorites of selectedUUID. Only artist stations can
     * match, and only when the favorite's stationType also contains "ARTIST" and its artistSeed
     * equals the station's contentId. Option 0 is visible exactly when the station is a favorite
     * and option 1 when it is not. With no cached favorites, 0 is hidden and 1 shown.
     */
    private void isFavorite(CustomRadio item) {
        List<FavoriteItem> favoriteItemList = IHeartRadioRequestAction.getFavoriteStationsFromDB(selectedUUID);
        if (favoriteItemList == null || favoriteItemList.size() == 0) {
            setSongOptionVisible(false, 0);
            setSongOptionVisible(true, 1);
            return;
        }

        boolean isFavorite = false;
        boolean isFavor;
        for (int i = 0; i < favoriteItemList.size(); i++) {
            // Reset on each pass, so a match reflects only the current favorite; the loop stops at
            // the first match.
            isFavor = false;
            FavoriteItem item1 = favoriteItemList.get(i);
            if (item.subType.toUpperCase().contains("ARTIST")) {
                if (item1.stationType.toUpperCase().contains("ARTIST")) {
                    if (item.contentId.equals(item1.artistSeed)) {
                        isFavor = true;
                    }
                }
            }

            if (isFavor) {
                isFavorite = true;
                break;
            }
        }

        setSongOptionVisible(isFavorite, 0);
        setSongOptionVisible(!isFavorite, 1);
    }

    private void isFavorite1(CustomRadio item) {
        // Requests up to 999 favorites from offset 0; on success, if the options dialog exists but
        // is no longer showing, the reply is ignored.
        IHeartRadioRequestAction.getFavoriteStations(selectedUUID, 999, 0, false, new IHeartRadioRequestAction.IHeartRadioListener() {
            @Override
            public void onSuccess(List list, boolean fromDB) {
                if (dlgSongOptions != null && !dlgSongOptions.isShowing()) {
                    return;
                }

                // Re-runs the cached check and shows the dialog again; on failure nothing changes,
                // so the cached result already shown stays.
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
        // Acts on the album info at the dialog's current position, and only on
        // IHeartRadioAlbumInfo items.
        if (!hasMoreDialog()) {
            return;
        }

        AlbumInfo item = dlgSongOptions.operateList.get(dlgSongOptions.pos);
        if (item == null) {
            return;
        }
        if (!(item instanceof IHeartRadioAlbumInfo)) {
            return;
        }

        showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Adding____"), true, 5000);

        IHeartRadioAlbumInfo item1 = (IHeartRadioAlbumInfo) item;
        // Adding needs a station id for the artist, so contentId is resolved first and
        // addArtistListener continues from there; without a custom-radio item, the progress dialog
        // just opened is hidden again.
        if (item1.CustomRadioItem != null) {
            if (addArtistListener == null) {
                addArtistListener = new AddArtistListener();
            }
            IHeartRadioRequestAction.getRadioStationId(item1.CustomRadioItem.contentId, null, null, addArtistListener);
        } else {
            ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
        }
    }

    @Override
    public void optionUnfavorite() {
        if (!hasMoreDialog()) {
            return;
        }

        AlbumInfo item = dlgSongOptions.operateList.get(dlgSongOptions.pos);
        if (item == null) {
            return;
        }
        if (!(item instanceof IHeartRadioAlbumInfo)) {
            return;
        }

        showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Deleting____"), true, 5000);

        IHeartRadioAlbumInfo info = (IHeartRadioAlbumInfo) item;
        if (info.CustomRadioItem != null) {
            // The favorite is keyed by station id, so the artist contentId is mapped back to one
            // before deleting with type "CR".
            String stationId = getRadioStationIdByArtistId(info.CustomRadioItem.contentId);
            if (unFavoriteListener == null) {
                unFavoriteListener = new UnFavoriteListener();
            }
            IHeartRadioRequestAction.deleteFavorite("CR", stationId, unFavoriteListener);
        } else {
            ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (!(data instanceof MessageMenuObject)) {
            return;
        }
        MessageMenuObject menu = (MessageMenuObject) data;
        // When a fragment-hide message arrives, the adapter refresh is posted to the UI handler so
        // the grid redraws on the main thread.
        if (menu.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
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

    /**
     * An empty genre list hides the pull-down and shows "No results"; otherwise the genres and
     * names are stored and the first genre is selected, as pullDownMenuOption does for a DB hit.
     */
    class CustomRadioGenresListener implements IHeartRadioRequestAction.IHeartRadioListener<IHeartRadioType> {
        @Override
        public void onSuccess(List<IHeartRadioType> list, boolean fromDB) {
            if (list == null || list.size() == 0) {
                rlPullDown.setVisibility(View.GONE);
                showEmptyView(cview, true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_No_results"));
                return;
            }

            rlPullDown.setVisibility(View.VISIBLE);
            showEmptyView(cview, false, null);
            types = list;
            currList = getCurrList(types);
            tvType.setText(currList.get(0));
            search(0);
        }

        /**
         * Reached only when the DB had no genres, so the page shows the empty view as for an
         * empty list.
         */
        @Override
        public void onFailure(Throwable error) {
            rlPullDown.setVisibility(View.GONE);
            showEmptyView(cview, true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_No_results"));
        }
    }

    /**
     * Checks run in this order: null item, alarm mode, a user customRadio flag of "0" (shows the
     * explicit-content message), a station that is already playing (only shows play controls),
     * then playback. Only artist stations play; other subtypes do nothing.
     */
    class RadioItemClickListener implements IHeartRadioBaseAdapter.OnItemClickListener<CustomRadio> {
        @Override
        public void onItemClicked(int position, List<CustomRadio> list) {
            CustomRadio item = list.get(position);
            if (item == null) {
                return;
            }

            if (bAlarmMode) {
                setAlarm(item);
                return;
            }
            NIHeartRadioGetUserInfoItem userInfoItem = IHeartRadioSharedPreference.getInstance().getUserInfo();
            if (userInfoItem != null) {
                if (userInfoItem.customRadio.equals("0")) {
                    showExplicitMessageDlg();
                    return;
                }
            }
            if (isCurrStation(item.contentId)) {
                showPlayCtrl(false);
                return;
            }

            if (item.subType.toUpperCase().contains("ARTIST")) {
                SourceItemBase itemRadio = new SourceItemBase();
                itemRadio.Name = item.label;
                itemRadio.Source = "iHeartRadio";
                // The search URL is the artist URL template formatted with the station's
                // contentId.
                itemRadio.SearchUrl = String.format(IHeartRadioConstants.ArtistSearchUrl(), item.contentId);
                itemRadio.isRadio = false;
                itemRadio.Quality = "0";
                itemRadio.hasMedia = false;
                NIHeartRadioGetUserInfoItem userInfoItem1 = IHeartRadioSharedPreference.getInstance().getUserInfo();
                if (userInfoItem1 != null) {
                    // Login is marked 1 with the user name as userID only when msg is
                    // "Auto_Define"; otherwise, or with no stored user, it is 0.
                    if (userInfoItem1.msg != null && userInfoItem1.msg.equals("Auto_Define")) {
                        itemRadio.isLogin = 1;
                        itemRadio.userID = userInfoItem1.name;
                    } else {
                        itemRadio.isLogin = 0;
                    }
                } else {
                    itemRadio.isLogin = 0;
                }
                // The station is recorded in the "Recently played" cache before playback starts.
                LPSourceCacheManager.getInstance().addMusicWithDirectoryName(
                        "Recently played",
                        "favorite",
                        LPMSCovertUtil.INSTANCE.iHeartRadioCovert2LPPlayMusicList(item));
                // The queue is pushed with a single blank AlbumInfo at index 0; what to play is
                // carried by the source item's search URL.
                MusicPushHelper.playQueueWithSegment(itemRadio, Arrays.asList(new AlbumInfo()), 0);
                showPlayCtrl(true);
            }
        }
    }

    class RadioItemMoreClickListener implements IHeartRadioBaseAdapter.OnItemMoreClickListener<CustomRadio> {
        @Override
        public void onItemcMoreClicked(int position, List<CustomRadio> list) {
            // The whole list is converted, so the dialog's index matches the tapped position.
            List<AlbumInfo> customItems = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                customItems.add(IHeartRadioAlbumInfo.convert(list.get(i)));
            }

            setAlbumInfos(customItems, position);
            setWiiMFavorite(true);
            CustomRadio item = list.get(position);
            // isFavorite sets the options from cache straight away, and isFavorite1 then asks the
            // server and shows the dialog again on reply.
            isFavorite(item);
            isFavorite1(item);
            isPreset();

            showDlg(container);
        }
    }

    /**
     * The stamp is the genre id of the request; a reply for any other genre is dropped, so
     * switching quickly never shows stale stations. For example, if the user picks genre 2 and
     * then genre 4, a late reply for genre 2's id fails the check against types.get(4).id.
     */
    class CustomRadioByGenreListener implements IHeartRadioRequestAction.IHeartRadioListener2<CustomRadio, String> {
        @Override
        public void onSuccess(String stamp, List<CustomRadio> list, boolean fromDB) {
            if (!stamp.equals(types.get(currPos).id)) {
                return;
            }
            if (list == null || list.size() == 0) {
                adapter.setCustomRadioList(null);
                customRadioList = null;
                showEmptyView(cview, true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_No_results"));
                ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
                return;
            }

            // Cached sublabels are filled before the adapter gets the list, so the first draw
            // includes them; network lookups happen only for results not read from the DB.
            customRadioList = list;
            searchForDetailFromDB();
            adapter.setCustomRadioList(customRadioList);

            if (!fromDB) {
                searchForDetail();
            }

            showEmptyView(cview, false, null);
            ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
        }

        @Override
        public void onFailure(String stamp, Throwable error) {
            if (!stamp.equals(types.get(currPos).id)) {
                return;
            }
            // On failure for the current genre, the grid is cleared, "No results" is shown,
            // progress is hidden and a failure toast appears.
            adapter.setCustomRadioList(null);
            customRadioList = null;

            showEmptyView(cview, true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_No_results"));
            ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
            ZentaliaApplication.me.toastMessage(mIHeartItemInfo.getFragmentActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Fail"));
        }
    }

    class ArtistSublabelListener implements IHeartRadioRequestAction.IHeartRadioListener1<String> {
        @Override
        public void onSuccess(String contentId, String subLabel, boolean fromDB) {
            // An empty sublabel is ignored, and failures leave the station without one.
            if (StringUtils.isEmpty(subLabel)) {
                return;
            }

            setSublabelForArtist(contentId, subLabel);
        }

        @Override
        public void onFailure(Throwable error, String contentId) {

        }
    }
}

/*
 * Shows the selected device's current play queue in a drag-sortable list where the user can play a
 * track, delete a row, reorder rows, clear the whole queue or save it as a preset. Each resume
 * posts a reload that picks a mode from the device's play medium. Media equal to SPOTIFY get only
 * a title header. Song-list and QPLAY media fetch the queue from the device into playingList. Any
 * other medium shows an empty state. Device-side removals use 1-based positions and are sent
 * through MusicPushHelper, and the local list changes only after success callbacks, which are
 * posted to the main-thread handler uihd. The activity observes two singletons for queue-change
 * and metadata notices; it registers in onCreate and unregisters in onDestroy.
 */
package com.galsaza.view.pagesmsccenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavorio.bar.app.R;
import com.zalsabex.SkinResourcesUtils;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.views.view.dslv.back.DragSortListView;
import com.galsaza.action.deezer.DeezerSharedPreference;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.newiheartradio.IHeartRadioSharedPreference;
import com.galsaza.action.qobuz.QobuzSharedPreference;
import com.galsaza.action.rhapsody.RhapsodySharedPreference;
import com.galsaza.action.tidal.TiDalSharedPrefer;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayQueueMessage;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.albuminfo.AlbumMetadataUpdater;
import com.galsaza.model.albuminfo.MessageAlbumObject;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.menuslide.MenuSlideInstaller;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.presenter.autotrack.AutoTrackKit;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.service.dlna.IDlnaQueryListener;
import com.galsaza.utils.FontManager;
import com.galsaza.utils.MusicUpdateHelper;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.WifiIPUtil;
import com.galsaza.utils.source.SourceCurrentQueueItem;
import com.galsaza.view.contentview_tintcolor.ContentView;
import com.galsaza.view.contentview_tintcolor.ContentViewImpl;
import com.galsaza.view.dlg.DlgLinkNotice;
import com.galsaza.view.dlg.MessageDialog;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.model.ModelUtil;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueTypeImpl;

/**
 * update() posts its view work to uihd instead of touching views directly, so it does not depend
 * on the thread that notifies observers.
 */
public class CurrPlayListDragActivity extends Activity implements IInitView, Observer, ContentView {

    /**
     * Holds the queue rows; dragging stays disabled until the Edit button switches edit mode on.
     */
    private DragSortListView dragSortListView;
    private Button vBack;
    private Button vMore;
    private TextView vEmptyLabel = null;
    private TextView vtitle;
    /**
     * The header, bottom and middle containers are only null-checked and recoloured, so a layout
     * without them still works.
     */
    RelativeLayout relativeLayoutHeader1;
    RelativeLayout relativeLayoutHeader2;
    LinearLayout linearLayoutBottom;
    RelativeLayout relativeLayout2;
    TextView tvNum;
    ImageView ivMode;
    Button btnClear;
    Button btnEdit;
    /**
     * Message 1 brings the Edit button label and list dragging in line with bEditClick: the label
     * reads the confirm string while editing and "Edit" otherwise. Only the Edit click sends it.
     * getCurrQueue's success callback calls removeCallbacksAndMessages(null) on this handler,
     * which also drops a pending reloadDataTask or message 1 that had not run yet.
     */
    private Handler uihd = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (bEditClick) {
                        btnEdit.setText(SkinResourcesUtils.getString("devicelist_Confirm"));
                        dragSortListView.setDragEnabled(true);
                    } else {
                        btnEdit.setText(SkinResourcesUtils.getString("Edit"));
                        dragSortListView.setDragEnabled(false);
                    }
                    break;
            }
        }
    };
    /**
     * Replaced on every createAdapter call. Callbacks that call adapter.notifyDataSetChanged rely
     * on createAdapter having run first; reloadData_PlayList does that on every branch once a
     * current device exists.
     */
    private BaseAdapter adapter = null;
    /**
     * Local mirror of the device queue: row i is position i + 1 on the device, which is why
     * removal calls add one to the row index.
     */
    private List<AlbumInfo> playingList = new ArrayList<AlbumInfo>();
    /**
     * Set only on the SPOTIFY branch; doPreset uses it as the preset title and as the prefix of
     * the queue name.
     */
    private String mTittle = "";
    private Resources mResources = null;

    /**
     * 1-based index of the playing track, 0 when unknown. The adapter highlights row lastPlayIndex
     * - 1 only when the value is in 1..size; e.g. 3 with five rows highlights row 2. A value
     * outside that range gives every title the highlight colour.
     */
    private int lastPlayIndex = 0;
    /**
     * Edit-mode flag, toggled by btnEdit and read by the handler when it updates the label and
     * drag state.
     */
    private boolean bEditClick = false;
    /**
     * Kept so the earlier header can be removed before a new one is added; without this, each
     * SPOTIFY reload would stack one more header row.
     */
    private TextView mHeaderView = null;

    /**
     * Scroll position saved before the adapter is rebuilt and restored with setSelection
     * afterwards, so refreshing or reordering does not jump back to the top.
     */
    private int mFirstVisibleIndex = 0;

    /**
     * Assigned only by updateThemeFabriq, as tinted copies of skin drawables.
     */
    private Drawable mDrawableMove;
    private Drawable mDrawablePause;
    private Drawable mDrawablePlay;

    /**
     * Observers are registered before the views are built. initView must run before bindSlots,
     * because bindSlots attaches listeners to the views that initView looks up, and initView also
     * sets mResources, which the adapter and dialogs read later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_curr_playlist_drag);
        LogsUtil.i("UI", "page=" + this.getClass().getSimpleName() + ":onCreate");
        MenuSlideInstaller.me().addObserver(this);
        AlbumMetadataUpdater.me().addObserver(this);
        initView();
        bindSlots();
        initUtils();
    }

    /**
     * Reloads every time the page returns to the foreground. Posting to uihd runs the reload after
     * the current resume pass instead of inside it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        uihd.post(reloadDataTask);
    }

    /**
     * A single named task so the reload can be posted; a queue-fetch success clears it from uihd
     * if it is still pending.
     */
    final Runnable reloadDataTask = new Runnable() {

        @Override
        public void run() {
            reloadData_PlayList();
        }
    };

    @Override
    protected void onDestroy() {
        MenuSlideInstaller.me().deleteObserver(this);
        AlbumMetadataUpdater.me().deleteObserver(this);
        super.onDestroy();
    }

    /**
     * Returns without doing anything when no device is selected. The SPOTIFY test ignores case on
     * both the play medium and the track source, while the song-list media are compared with exact
     * case and only QPLAY is upper-cased first. Every branch ends by installing a fresh adapter,
     * so the rows always reflect playingList as it stands after that branch.
     */
    public void reloadData_PlayList() {
        DeviceItem deviceItem = null;
        deviceItem = ZentaliaApplication.me.CurrentDevice;

        if (deviceItem == null)
            return;

        DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
        if (devInfoExt.getDlnaPlayMedium().toUpperCase().equals("SPOTIFY")
                || devInfoExt.getDlnaTrackSource().toUpperCase().equals("SPOTIFY")) {

            // vMore is made invisible on both branches, so the preset action is not reachable from
            // this reload.
            vMore.setVisibility(View.INVISIBLE);

            if (relativeLayoutHeader2 != null) {
                relativeLayoutHeader2.setVisibility(View.GONE);
            }

            // SPOTIFY queues offer only a title header: clear and edit are disabled, the second
            // header and the vline2 divider are hidden, and playingList is not cleared here, so
            // the rows keep whatever the list already held.
            setBtnEnableStatus(false);

            View view = findViewById(R.id.vline2);
            view.setVisibility(View.GONE);

            mTittle = deviceItem.devInfoExt.albumInfo.title;

            TextView tv = new TextView(this);
            tv.setText(mTittle);
            tv.setPadding(15, 15, 15, 15);
            tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            tv.setTextColor(GlobalUIConfig.color_app_theme);
            tv.setSingleLine();
            tv.setBackgroundResource(R.drawable.select_libg);
            // The font size is read in pixels from a dimension resource, so COMPLEX_UNIT_PX keeps
            // it from being scaled a second time.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ZentaliaApplication.me.getResources().getDimensionPixelSize(R.dimen.font_18));
            tv.setEllipsize(TextUtils.TruncateAt.MIDDLE);

            Drawable drawable = ZentaliaApplication.me.getResources().getDrawable(com.galsaza.R.drawable.icon_current_playqueue_spotify);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its intrinsic minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(drawable, null, null, null);

            // The old header is removed before the new one is added, so repeated resumes keep
            // exactly one header.
            if (mHeaderView != null)
                dragSortListView.removeHeaderView(mHeaderView);
            mHeaderView = tv;
            dragSortListView.addHeaderView(tv);
            dragSortListView.setAdapter(createAdapter());
        } else {
            vMore.setVisibility(View.INVISIBLE);
            if (devInfoExt.getDlnaPlayMedium().equals("SONGLIST-LOCAL") |
                    devInfoExt.getDlnaPlayMedium().equals("SONGLIST-LOCAL_TF") |
                    devInfoExt.getDlnaPlayMedium().equals("SONGLIST-NETWORK") |
                    devInfoExt.getDlnaPlayMedium().toUpperCase().equals("QPLAY")) {
                // Song-list and QPLAY media load the queue from the device. The list is emptied
                // and given an empty adapter first so stale rows disappear while the progress
                // dialog shows; getCurrQueue's callbacks dismiss the dialog.
                vEmptyLabel.setVisibility(View.INVISIBLE);

                if (playingList != null)
                    playingList.clear();
                dragSortListView.setAdapter(createAdapter());

                ZentaliaApplication.me.showProgDlg(CurrPlayListDragActivity.this, true, SkinResourcesUtils.getString("playview_Loading____"));

                // Resets the saved scroll so a fresh load starts at the top.
                mFirstVisibleIndex = 0;
                getCurrQueue();

            } else {
                // Any other medium has no queue to show: the count reads zero songs, the buttons
                // are disabled, the mode icon is hidden and the empty label is shown.
                tvNum.setText("0" + " " + SkinResourcesUtils.getString("mymusic__Song"));
                setBtnEnableStatus(false);
                ivMode.setVisibility(View.GONE);
                vEmptyLabel.setVisibility(View.VISIBLE);

                if (playingList != null)
                    playingList.clear();

                dragSortListView.setAdapter(createAdapter());
            }
        }
    }

    /**
     * Sends one play event to AutoTrackKit with a login flag, the device uuid, a user name, the
     * constant "1" and the source type. A null sourceType returns before anything is sent. Without
     * a current device the device name stays "unknow". isLogin becomes 1 only when the stored user
     * info's msg equals "Auto_Define". The first and last branches copy the user name even when
     * msg does not match, while the other branches set it only together with isLogin = 1. A source
     * type matching no branch is still reported, with isLogin 0 and an empty name.
     */
    private void reportMusicService(String sourceType) {
        int isLogin = 0;
        String deviceName = "unknow";
        String userName = "";
        if (ZentaliaApplication.me.CurrentDevice != null) {
            deviceName = ZentaliaApplication.me.CurrentDevice.devStatus.uuid;
        }
        if (sourceType == null) {
            return;
        }
        if (sourceType.equals("Qobuz")) {
            if (QobuzSharedPreference.getInstance().getUserInfo() != null) {
                userName = QobuzSharedPreference.getInstance().getUserInfo().username;
                if (QobuzSharedPreference.getInstance().getUserInfo().msg != null
                        && QobuzSharedPreference.getInstance().getUserInfo().msg.equals("Auto_Define")) {
                    isLogin = 1;
                } else {
                    isLogin = 0;
                }
            }
        } else if (sourceType.equals("Rhapsody") || sourceType.equals("AldiLife")) {
            RhapsodyGetUserInfoItem item = RhapsodySharedPreference.getInstance().getUserLoginInfo(sourceType);
            if (item != null && item.msg != null && item.msg.equals("Auto_Define")) {
                userName = item.username;
                isLogin = 1;
            }
        } else if (sourceType.equals("Tidal")) {
            TiDalGetUserInfoItem tiDalGetUserInfoItem = TiDalSharedPrefer.getInstance().getUserInfo();
            if (tiDalGetUserInfoItem != null && tiDalGetUserInfoItem.msg != null
                    && tiDalGetUserInfoItem.msg.equals("Auto_Define")) {
                userName = tiDalGetUserInfoItem.userId;
                isLogin = 1;
            }
        } else if (sourceType.equals("iHeartRadio")) {
            NIHeartRadioGetUserInfoItem item = IHeartRadioSharedPreference.getInstance().getUserInfo();
            if (item != null && item.msg != null && item.msg.equals("Auto_Define")) {
                userName = item.name;
                isLogin = 1;
            }
        } else if (sourceType.equals("Deezer")) {
            if (DeezerSharedPreference.getInstance().getUserInfo() != null) {
                userName = DeezerSharedPreference.getInstance().getUserInfo().user_name;
                if (DeezerSharedPreference.getInstance().getUserInfo().msg != null
                        && DeezerSharedPreference.getInstance().getUserInfo().msg.equals("Auto_Define")) {
                    isLogin = 1;
                } else {
                    isLogin = 0;
                }
            }
        }
        AutoTrackKit.geInstance().playMusic(isLogin, deviceName, userName, "1",sourceType);
    }

    /**
     * Null-checked so it is harmless if it runs before initView has found the buttons.
     */
    private void setBtnEnableStatus(boolean enable) {
        if (btnClear != null)
            btnClear.setEnabled(enable);
        if (btnEdit != null)
            btnEdit.setEnabled(enable);
    }

    /**
     * Asks the device for its current queue. On success, pending uihd work is cleared, the
     * progress dialog is hidden, and a posted task rebuilds the rows. A null item or an empty
     * track list falls back to the zero-song state. Otherwise each track is tagged with the
     * queue's Name as its sourceType, which onClick and deleteItem later pass to playQueue and
     * which onClick checks for SPOTIFY.
     */
    private void getCurrQueue() {
        MusicPushHelper.queryCurrentQueueAndReplaceLocalQueue(false, new DlnaServiceProvider.IQueryCurrentQueue() {
            @Override
            public void onSuccess(final SourceCurrentQueueItem currentQueueItem) {
                uihd.removeCallbacksAndMessages(null);
                ZentaliaApplication.me.showProgDlg(CurrPlayListDragActivity.this, false, null);
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (currentQueueItem == null) {
                            tvNum.setText("0" + " " + SkinResourcesUtils.getString("mymusic__Song"));
                            if (playingList != null)
                                playingList.clear();
                            adapter.notifyDataSetChanged();
                            setBtnEnableStatus(false);
                            return;
                        }

                        // The null check above runs first, so tracksList is read only on a
                        // non-null item.
                        if (currentQueueItem.tracksList.size() <= 0) {
                            tvNum.setText("0" + " " + SkinResourcesUtils.getString("mymusic__Song"));
                            if (playingList != null)
                                playingList.clear();
                            adapter.notifyDataSetChanged();
                            setBtnEnableStatus(false);
                            return;
                        }
                        try {
                            // LastPlayIndex arrives as a string: it is parsed only when
                            // StringUtils says it is all digits, and anything else, or a parse
                            // error, leaves 0, meaning no highlighted row.
                            lastPlayIndex = 0;
                            if (StringUtils.isNumDigits(currentQueueItem.LastPlayIndex)) {
                                lastPlayIndex = Integer.parseInt(currentQueueItem.LastPlayIndex);
                            }
                        } catch (Exception e) {
                            lastPlayIndex = 0;
                        }

                        if (playingList != null) {
                            // The scroll position is captured before the list is cleared, so the
                            // rebuilt adapter can return to the same place.
                            mFirstVisibleIndex = dragSortListView.getFirstVisiblePosition();
                            playingList.clear();
                        } else {
                            playingList = new ArrayList<>();
                        }

                        for (int i = 0; i < currentQueueItem.tracksList.size(); i++) {
                            AlbumInfo albumInfo = currentQueueItem.tracksList.get(i);
                            // Every track takes the queue's Name as its sourceType.
                            albumInfo.sourceType = currentQueueItem.Name;
                            playingList.add(albumInfo);
                        }

                        if (playingList.size() <= 0) {
                            vEmptyLabel.setVisibility(View.VISIBLE);
                            setBtnEnableStatus(false);
                        } else {
                            vEmptyLabel.setVisibility(View.GONE);
                            setBtnEnableStatus(true);
                        }
                        // Chooses the plural key only above one track: 3 tracks give "3 " plus the
                        // mymusic__Songs string, 1 track gives "1 " plus mymusic__Song.
                        if (playingList.size() > 1) {
                            tvNum.setText(playingList.size() + " " + SkinResourcesUtils.getString("mymusic__Songs"));
                        } else {
                            tvNum.setText(playingList.size() + " " + SkinResourcesUtils.getString("mymusic__Song"));
                        }

                        dragSortListView.setAdapter(createAdapter());

                        // getItemIndex is only logged here; the highlighted row comes from
                        // lastPlayIndex.
                        LogsUtil.i("MUZO-UI", "selection: " + getItemIndex());

                        // The saved position is restored only if it still lies inside the new,
                        // possibly shorter, list.
                        if (mFirstVisibleIndex < playingList.size()) {
                            dragSortListView.setSelection(mFirstVisibleIndex);
                        }

                    }
                });
            }

            @Override
            public void onFailure(Throwable ex) {
                // On failure the rows are emptied on the main thread. The progress dialog is
                // dismissed directly from the callback instead of inside the posted task.
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (playingList != null)
                            playingList.clear();
                        adapter.notifyDataSetChanged();
                        tvNum.setText("0" + " " + SkinResourcesUtils.getString("mymusic__Song"));
                        setBtnEnableStatus(false);
                    }
                });
                ZentaliaApplication.me.showProgDlg(CurrPlayListDragActivity.this, false, null);
            }
        });
    }

    /**
     * Looks up the views and sets their initial text. It installs the drop and remove listeners
     * while drag stays off until Edit is pressed, then sets the play-mode icon once from the
     * device state.
     */
    @Override
    public void initView() {
        mResources = ZentaliaApplication.me.getResources();
        vMore = ((Button) findViewById(R.id.vmore));
        vBack = ((Button) findViewById(R.id.vback));
        vtitle = (TextView) findViewById(R.id.vtitle);
        vEmptyLabel = (TextView) findViewById(R.id.emtpy_textview);
        dragSortListView = (DragSortListView) findViewById(R.id.dslvList);

        // vMore starts hidden; reloadData_PlayList later sets it to INVISIBLE on both of its
        // branches.
        vMore.setVisibility(View.GONE);
        vMore.setBackgroundResource(R.drawable.select_icon_msc_preset);

        relativeLayoutHeader1 = (RelativeLayout) findViewById(R.id.vheader);
        relativeLayoutHeader2 = (RelativeLayout) findViewById(R.id.vheader2);
        linearLayoutBottom = (LinearLayout) findViewById(R.id.relayout3);
        relativeLayout2 = (RelativeLayout) findViewById(R.id.relayout2);

        tvNum = (TextView) findViewById(R.id.tv_num);
        ivMode = (ImageView) findViewById(R.id.iv_mode);
        btnClear = (Button) findViewById(R.id.btn_clear);
        btnEdit = (Button) findViewById(R.id.btn_edit);

        btnClear.setText(SkinResourcesUtils.getString("Clear"));
        btnEdit.setText(SkinResourcesUtils.getString("Edit"));

        vtitle.setText(SkinResourcesUtils.getString("playview_Current").toUpperCase());

        initPageView(findViewById(R.id.vparentview));

        vEmptyLabel.setText(SkinResourcesUtils.getString("playview_No_playlist_info_available"));

        dragSortListView.setDropListener(onDrop);
        dragSortListView.setRemoveListener(onRemove);

        dragSortListView.setDragEnabled(false);

        updatePlayMode();
    }

    /**
     * Delegates page setup to a new ContentViewImpl that is not kept afterwards.
     */
    @Override
    public void initPageView(View v) {
        ContentViewImpl contentView = new ContentViewImpl();
        contentView.initPageView(v);
    }

    /**
     * Finds the first row whose title, album and artist all equal the device's current album info
     * and stores its 1-based index, e.g. a match at row 2 sets lastPlayIndex to 3. If no row
     * matches, lastPlayIndex keeps its previous value. It needs a current device whose album info
     * has non-null title, album and artist.
     */
    private void setCurrItemIndex() {
        DeviceInfoExt devInfoExt = ZentaliaApplication.me.CurrentDevice.devInfoExt;
        String artiest = devInfoExt.albumInfo.artist;
        String album = devInfoExt.albumInfo.album;
        String name = devInfoExt.albumInfo.title;

        for (int i = 0; i < playingList.size(); i++) {
            AlbumInfo sourceItem = playingList.get(i);
            if (name.equals(sourceItem.title) && album.equals(sourceItem.album) && artiest.equals(sourceItem.artist)) {
                lastPlayIndex = i + 1;
                break;
            }
        }
    }

    /**
     * Maps the device play mode to an icon: 0 and unknown values show loop-list, 1 shows
     * loop-single, 2 and 3 both show shuffle. Each icon is tinted with color_normal. When the skin
     * lookup returns null, the previous background stays. Only initView calls this method.
     */
    private void updatePlayMode() {
        DeviceItem deviceItem = ZentaliaApplication.me.CurrentDevice;
        if (deviceItem == null)
            return;
        int curMode = deviceItem.devInfoExt.getDlnaPlayMode();
        switch (curMode) {
            case 0:
                Drawable drawable = SkinResourcesUtils.getDrawable(ZentaliaApplication.me, 0, "audioplay_currlist_looplist");
                if (drawable != null) {
                    drawable = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, drawable, GlobalUIConfig.color_normal);
                    ivMode.setBackgroundDrawable(drawable);
                }
                break;
            case 1:
                drawable = SkinResourcesUtils.getDrawable(ZentaliaApplication.me, 0, "audioplay_currlist_loopsingle");
                if (drawable != null) {
                    drawable = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, drawable, GlobalUIConfig.color_normal);
                    ivMode.setBackgroundDrawable(drawable);
                }
                break;
            case 2:
                drawable = SkinResourcesUtils.getDrawable(ZentaliaApplication.me, 0, "audioplay_currlist_shuffle");
                if (drawable != null) {
                    drawable = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, drawable, GlobalUIConfig.color_normal);
                    ivMode.setBackgroundDrawable(drawable);
                }
                break;
            case 3:
                drawable = SkinResourcesUtils.getDrawable(ZentaliaApplication.me, 0, "audioplay_currlist_shuffle");
                if (drawable != null) {
                    drawable = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, drawable, GlobalUIConfig.color_normal);
                    ivMode.setBackgroundDrawable(drawable);
                }
                break;
            default:
                drawable = SkinResourcesUtils.getDrawable(ZentaliaApplication.me, 0, "audioplay_currlist_looplist");
                if (drawable != null) {
                    drawable = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, drawable, GlobalUIConfig.color_normal);
                    ivMode.setBackgroundDrawable(drawable);
                }
                break;
        }
    }

    /**
     * A confirmation built with DlgLinkNotice, whose confirm button clears the whole queue through
     * removeTracks and whose cancel button only closes the dialog.
     */
    private void showFactoryDialog() {

        final DlgLinkNotice noticeDialog = new DlgLinkNotice(this);

        noticeDialog.setBtnText(SkinResourcesUtils.getString("content_Cancel").toUpperCase(), SkinResourcesUtils.getString("Clear").toUpperCase());
        noticeDialog.setNoticeText(SkinResourcesUtils.getString("Clear Queue?"));
        noticeDialog.setLinkNoticeListener(new DlgLinkNotice.ILinkNoticeListener() {

            @Override
            public void onConfirm(Dialog dialog) {
                noticeDialog.dismiss();
                removeTracks();
            }

            @Override
            public void onCancel(Dialog dialog) {
                noticeDialog.dismiss();
            }
        });
        noticeDialog.show();

    }

    /**
     * Removes device positions 1 through playingList.size() inclusive, i.e. the whole queue; with
     * seven rows the range is 1..7. On success it empties the local list and closes the page. On
     * failure it only hides the progress dialog, so rows and device stay as they were.
     */
    private void removeTracks() {
        ZentaliaApplication.me.showProgDlg(this, true, SkinResourcesUtils.getString("playview_Loading____"));
        MusicPushHelper.removeTracksInQueue(1, playingList.size(), new IDlnaQueryListener() {
            @Override
            public void onSuccess(Map map) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        ZentaliaApplication.me.showProgDlg(CurrPlayListDragActivity.this, false, null);
                        if (playingList != null)
                            playingList.clear();
                        adapter.notifyDataSetChanged();
                        tvNum.setText("0" + " " + SkinResourcesUtils.getString("mymusic__Song"));
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(Throwable arg1) {
                ZentaliaApplication.me.showProgDlg(CurrPlayListDragActivity.this, false, null);
            }
        });
    }

    /**
     * Kept so that a still-visible earlier dialog is dismissed before a new one is created.
     */
    MessageDialog messageDlg;

    /**
     * Confirmation dialog for the Clear button. It is configured after show(), touching outside
     * does not close it, and Clear calls removeTracks while Cancel only dismisses it.
     */
    private void showHintDlg() {
        if (messageDlg != null) {
            if (messageDlg.isShowing()) {
                messageDlg.dismiss();
                messageDlg = null;
            }
        }
        messageDlg = new MessageDialog(CurrPlayListDragActivity.this, R.style.CustomDialog);
        messageDlg.show();
        messageDlg.setTitle("");
        messageDlg.setDlgBg(1);
        messageDlg.setMessage(SkinResourcesUtils.getString("Clear_Queue"));
        messageDlg.setContentTextColor(mResources.getColor(R.color.fg_primary));
        messageDlg.setCancelText(SkinResourcesUtils.getString("content_Cancel"), mResources.getColor(R.color.gray));
        messageDlg.setOptionText(SkinResourcesUtils.getString("Clear"), mResources.getColor(R.color.fg_primary));
        messageDlg.setDoubleVisible(true);
        messageDlg.setCanceledOnTouchOutside(false);
        messageDlg.setOnClickListener(new MessageDialog.MessageDlgClickListener() {
            @Override
            public void clickCancel() {
                messageDlg.dismiss();
            }

            @Override
            public void clickOption() {
                messageDlg.dismiss();
                removeTracks();
            }
        });
    }

    /**
     * Wires the buttons and the row clicks. Edit flips bEditClick, sends message 1 so the handler
     * updates the label and drag state, and refreshes the rows. Back just finishes the activity,
     * and Clear asks for confirmation first.
     */
    @Override
    public void bindSlots() {
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHintDlg();
            }
        });
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bEditClick = !bEditClick;
                uihd.sendEmptyMessage(1);
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }
        });
        vMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPreset();
            }
        });
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dragSortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The AdapterView position is passed to onClick unchanged, and onClick uses it
                // directly as the playingList index.
                onClick(position);
            }
        });
    }

    /**
     * updateTheme has an empty body, so this call changes nothing on screen.
     */
    @Override
    public void initUtils() {
        updateTheme();
    }

    /**
     * Saves the shown list as a preset through PubPresetFuc. It returns if no adapter exists yet
     * and otherwise needs a current device for the album-art URI. The queue name is mTittle
     * followed by the local formatted time, and the source type is fixed to "SPOTIFY".
     */
    private void doPreset() {
        if (adapter == null)
            return;
        DeviceItem deviceItem = ZentaliaApplication.me.CurrentDevice;
        PresetModeItem item = new PresetModeItem();
        item.activity = CurrPlayListDragActivity.this;
        item.parent = dragSortListView;
        item.search_id = 0;
        item.searchUrl = "";
        item.title = mTittle;
        item.search_page = 0;
        item.page_count = 0;
        item.strImgUrl = deviceItem.devInfoExt.albumInfo.albumArtURI;
        item.albumlist = playingList;
        item.queueName = mTittle + PresetModeItem.getLocalFormatTime();
        item.sourceType = "SPOTIFY";
        item.isRadio = false;
        PubPresetFuc reProc = new PubPresetFuc();
        reProc.doPresetAlbumsNoBackup(item);

    }

    /**
     * Ignores indexes past the end and rows whose sourceType contains SPOTIFY. The analytics
     * report uses the row's source field, while playback uses its sourceType with the 0-based
     * index, unlike the 1-based positions used for removals. finish is posted, so the page closes
     * after this click handling returns.
     */
    private void onClick(final int index) {//切换到指定下标的音频文件并播放音乐
        if (playingList.size() <= index) {
            return;
        }
        if (playingList.get(index).sourceType.contains("SPOTIFY")) {
            return;
        }
        reportMusicService(playingList.get(index).source);
        MusicPushHelper.playQueue(playingList.get(index).sourceType, index);

        uihd.post(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    /**
     * Each call builds a new adapter and stores it in the adapter field. getCount, getItem and
     * getView read playingList live, so later edits to that list need only notifyDataSetChanged,
     * while the callers that want the saved scroll back install a fresh adapter and then call
     * setSelection.
     */
    private BaseAdapter createAdapter() {
        adapter = new BaseAdapter() {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                HolderView hv = null;
                View v = null;
                // View-holder pattern: a new row is inflated only when there is no recycled view;
                // otherwise the HolderView kept in its tag is reused, which avoids calling
                // findViewById for every bind.
                if (convertView == null) {
                    hv = new HolderView();
                    v = LayoutInflater.from(CurrPlayListDragActivity.this).inflate(R.layout.item_curr_queue, null);
                    hv.ivIcon = (ImageView) v.findViewById(R.id.iv_icon);
                    hv.tvsongname = (TextView) v.findViewById(R.id.vsong_name);
                    hv.tvsingername = (TextView) v.findViewById(R.id.vsinger_name);
                    hv.tvduration = (TextView) v.findViewById(R.id.vduration);
                    hv.ivDel = (ImageView) v.findViewById(R.id.click_remove);
                    hv.ivMore = (ImageView) v.findViewById(R.id.drag_handle);
                    hv.ivHightBG = (RelativeLayout) v.findViewById(R.id.list_display_view_container);
                    hv.vContentView = v;
                    v.setTag(hv);
                } else {
                    v = convertView;
                    hv = (HolderView) v.getTag();
                }

                hv.ivDel.setBackgroundResource(R.drawable.select_icon_search_del_history);

                FontManager.changeFonts((ViewGroup) v);
                final AlbumInfo item = playingList.get(position);
                hv.tvsongname.setText(item.title);
                hv.tvsingername.setText(item.artist + "-" + item.album);
                // Durations of 0 or 1 are shown blank. Any other value is milliseconds converted
                // to seconds before formatting, e.g. 215000 becomes 215 seconds for
                // ModelUtil.toTimeString.
                if (item.duration == 0 || item.duration == 1) {
                    hv.tvduration.setText("");
                } else {
                    String strDuration = ModelUtil.toTimeString(item.duration / 1000);
                    hv.tvduration.setText(strDuration);
                }

                // Without a current device the row returns before the colour and image are set, so
                // a recycled view keeps its previous colour and artwork.
                if (ZentaliaApplication.me.CurrentDevice == null) {
                    return v;
                }

                DeviceInfoExt devInfoExt = ZentaliaApplication.me.CurrentDevice.devInfoExt;
                String artiest = devInfoExt.albumInfo.artist;
                String album = devInfoExt.albumInfo.album;
                String name = devInfoExt.albumInfo.title;

                int color = GlobalUIConfig.color_hight;
                // With lastPlayIndex 2 and four rows, row 1 gets color_hight and the others
                // fg_primary. With lastPlayIndex 0 every title gets color_hight.
                if (lastPlayIndex > 0 && lastPlayIndex <= playingList.size()) {
                    if (position == lastPlayIndex - 1) {
                        hv.tvsongname.setTextColor(color);
                    } else {
                        color = mResources.getColor(R.color.fg_primary);
                        hv.tvsongname.setTextColor(color);
                    }
                } else {
                    hv.tvsongname.setTextColor(color);
                }

                // The artwork request is sized to the width_60 dimension in both directions, and
                // global_images serves as both the placeholder and the error image.
                int width = ZentaliaApplication.me.getResources().getDimensionPixelSize(R.dimen.width_60);
                ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(width, width);

                ImageLoadConfig imageLoadConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setSkipMemoryCache(false).setAsBitmap(true)
                        .setPlaceHolderResId(R.drawable.global_images).setErrorResId(R.drawable.global_images).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setSize(overrideSize).build();

                GlideMgtUtil.loadStringRes(CurrPlayListDragActivity.this.getApplicationContext(), hv.ivIcon, item.albumArtURI, imageLoadConfig, null);

                return v;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public Object getItem(int position) {
                return playingList.get(position);
            }

            @Override
            public int getCount() {
                return playingList.size();
            }
        };
        return adapter;
    }

    /**
     * These three hooks all return the same global_images drawable that the Glide config uses.
     */
    protected int getImgOnLoading() {
        return R.drawable.global_images;
    }

    protected int getImgForEmptyUri() {
        return R.drawable.global_images;
    }

    protected int getImgOnFail() {
        return R.drawable.global_images;
    }

    /**
     * Returns the 0-based row whose trimmed playUri equals the device's trimmed track URI. For
     * ExtLocalQueue track sources, the URI is first rebuilt with this phone's IPv4 address so it
     * matches the URIs stored for local tracks. A miss returns 0, the same as a match on the first
     * row. It needs a current device.
     */
    public int getItemIndex() {
        int curIndex = 0;
        String url = ZentaliaApplication.me.CurrentDevice.devInfoExt.getDlnaTrackURI();
        if (ZentaliaApplication.me.CurrentDevice.devInfoExt.getDlnaTrackSource().equals(IPlayQueueTypeImpl.ExtLocalQueue)) {
            String ip = WifiIPUtil.makeIPV4IP(ZentaliaApplication.me);
            if (ip != null)
                url = MusicUpdateHelper.getLocalIPUrl(ip, url);
        }
        for (int i = 0; i < playingList.size(); i++) {
            if (playingList.get(i).playUri.trim().equals(url.trim())) {
                curIndex = i;
                break;
            }
        }
        return curIndex;
    }

    /**
     * Moves a track on the device by removing position from + 1 and then appending the saved item
     * at to under a SourceItemBase named "CurrentQueue". For ExtLocalQueue items the album info is
     * first rebuilt with the phone's IP. playingList is not changed here; the callbacks only hide
     * the progress dialog and show a toast. For example, from 2 removes device position 3 before
     * the append.
     */
    public void sortItem(final int from, final int to) {
        AlbumInfo info = playingList.get(from);
        String ip = null;
        if (info.sourceType.equals(IPlayQueueTypeImpl.ExtLocalQueue))
            ip = WifiIPUtil.makeIPV4IP(ZentaliaApplication.me);

        if (ip != null)
            info = MusicPushHelper.getLocalAlbumInfo(info.sourceType, ip, info);
        final AlbumInfo sourceItem = info;

        ZentaliaApplication.me.showProgDlg(CurrPlayListDragActivity.this, true, SkinResourcesUtils.getString("playview_Loading____"));
        MusicPushHelper.removeTracksInQueue(from + 1, from + 1, new IDlnaQueryListener() {
            @Override
            public void onSuccess(Map map) {
                SourceItemBase sourceItemBase = new SourceItemBase();
                sourceItemBase.Name = "CurrentQueue";
                sourceItemBase.Source = "";
                sourceItemBase.SearchUrl = "";
                sourceItemBase.isRadio = false;
                sourceItemBase.Quality = "2";
                MusicPushHelper.appendTracksInQueueEx(sourceItemBase, sourceItem, to, new IDlnaQueryListener() {
                    @Override
                    public void onSuccess(Map map) {
                        ZentaliaApplication.me.showProgDlg(CurrPlayListDragActivity.this, false, null);
                        ZentaliaApplication.me.toastMessage(CurrPlayListDragActivity.this, true, SkinResourcesUtils.getString("content_Added_successfully"));
                    }

                    @Override
                    public void onFailure(Throwable arg1) {
                        ZentaliaApplication.me.showProgDlg(CurrPlayListDragActivity.this, false, null);
                        ZentaliaApplication.me.toastMessage(CurrPlayListDragActivity.this, true, SkinResourcesUtils.getString("content_Added_failed"));
                    }
                });
            }

            @Override
            public void onFailure(Throwable arg1) {
                ZentaliaApplication.me.showProgDlg(CurrPlayListDragActivity.this, false, null);
                ZentaliaApplication.me.toastMessage(CurrPlayListDragActivity.this, true, SkinResourcesUtils.getString("content_Added_failed"));
            }
        });
    }

    /**
     * Deletes device position position + 1. The success task re-checks the list, device and album
     * info, because the list may have changed while the request was in flight. If the deleted row
     * is the playing track, the next track is started first. Then the row is removed locally, the
     * count label is updated, the adapter is rebuilt and the scroll position is restored.
     */
    private void deleteItem(final int position) {
        if (playingList == null || playingList.size() <= 0) {
            return;
        }
        ZentaliaApplication.me.showProgDlg(this, true, SkinResourcesUtils.getString("playview_Please_wait"));
        MusicPushHelper.removeTracksInQueue(position + 1, position + 1, new IDlnaQueryListener() {
            @Override
            public void onSuccess(Map map) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        ZentaliaApplication.me.showProgDlg(CurrPlayListDragActivity.this, false, null);
                        if (playingList == null || playingList.size() <= 0 || position >= playingList.size()) {
                            return;
                        }
                        if (ZentaliaApplication.me.CurrentDevice == null)
                            return;
                        if (ZentaliaApplication.me.CurrentDevice.devInfoExt == null)
                            return;
                        AlbumInfo albumInfo = ZentaliaApplication.me.CurrentDevice.devInfoExt.albumInfo;
                        if (albumInfo == null)
                            return;
                        if (playingList == null || playingList.size() <= 0)
                            return;
                        if (position >= playingList.size())
                            return;
                        AlbumInfo sourceItem = playingList.get(position);
                        if (sourceItem == null)
                            return;
                        // The playing track is matched by creator, album and title, all non-null
                        // on both sides.
                        if (albumInfo.creator != null && albumInfo.album != null && albumInfo.title != null
                                && (sourceItem != null && sourceItem.creator != null && sourceItem.album != null && sourceItem.title != null)) {
                            if (albumInfo.creator.equals(sourceItem.creator) && albumInfo.album.equals(sourceItem.album) && albumInfo.title.equals(sourceItem.title)) {
                                int playId = -1;
                                int playPos = -1;
                                final int size = playingList.size();
                                // Picks the track to play after removal. With five rows, deleting
                                // row 1 plays the row-2 track at index 1, where it will sit once
                                // the device has dropped the old row. Deleting the last row, row
                                // 4, wraps to index 0. With one row or none, nothing is started.
                                if (size < 1) {
                                    playId = -1;
                                    playPos = -1;
                                } else if (size == 1) {
                                    playId = -1;
                                    playPos = -1;
                                } else {
                                    if (position == size - 1) {
                                        playId = 0;
                                        playPos = playId;
                                    } else {
                                        playId = position + 1;
                                        playPos = position;
                                    }
                                }
                                if (playId > -1) {
                                    try {
                                        MusicPushHelper.playQueue(playingList.get(playId).sourceType, playPos);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        try {
                            playingList.remove(position);
                            if (playingList != null) {
                                // With more than one row left, the count uses the plural key and
                                // the scroll position is kept. Otherwise the singular key is used
                                // and the scroll resets to the top.
                                if (playingList.size() > 1) {
                                    tvNum.setText(playingList.size() + " " + SkinResourcesUtils.getString("mymusic__Songs"));
                                    mFirstVisibleIndex = dragSortListView.getFirstVisiblePosition();
                                } else {
                                    tvNum.setText(playingList.size() + " " + SkinResourcesUtils.getString("mymusic__Song"));
                                    mFirstVisibleIndex = 0;
                                }
                            }
                            if (playingList == null || playingList.size() <= 0) {
                                setBtnEnableStatus(false);
                            }
                            dragSortListView.setAdapter(createAdapter());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (playingList == null || playingList.size() <= 0) {
                            vEmptyLabel.setVisibility(View.VISIBLE);
                        } else {
                            if (mFirstVisibleIndex < playingList.size()) {
                                dragSortListView.setSelection(mFirstVisibleIndex);
                            }
                            vEmptyLabel.setVisibility(View.GONE);
                        }
                    }
                });
            }

            // On failure the local list is left untouched and only a delete-failed toast is shown.
            @Override
            public void onFailure(Throwable arg1) {
                ZentaliaApplication.me.showProgDlg(CurrPlayListDragActivity.this, false, null);
                String str = SkinResourcesUtils.getString("playview_Delete_fail");
                ZentaliaApplication.me.toastMessage(CurrPlayListDragActivity.this, true, str);
            }
        });
    }

    /**
     * Reorders only the local list; from equal to to is ignored. For example, [A,B,C,D] dropped
     * from 0 to 2 becomes [B,C,A,D]. The adapter is then rebuilt, setCurrItemIndex finds the
     * playing row's new index, and the saved scroll position is restored.
     */
    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {

        @Override
        public void drop(int from, int to) {
            if (from != to) {


                if (playingList != null && playingList.size() > 0) {
                    AlbumInfo item = playingList.get(from);
                    mFirstVisibleIndex = dragSortListView.getFirstVisiblePosition();
                    playingList.remove(from);
                    adapter.notifyDataSetChanged();
                    playingList.add(to, item);

                    dragSortListView.setAdapter(createAdapter());
                    setCurrItemIndex();

                    if (mFirstVisibleIndex < playingList.size()) {
                        dragSortListView.setSelection(mFirstVisibleIndex);
                    }
                }

            }
        }
    };

    /**
     * The row stays in playingList until the device confirms the removal in deleteItem's success
     * task.
     */
    private DragSortListView.RemoveListener onRemove = new DragSortListView.RemoveListener() {

        @Override
        public void remove(int which) {
            if (playingList != null && playingList.size() > 0) {
                deleteItem(which);
            }
        }
    };

    /**
     * Per-row view cache stored in the row's tag by getView.
     */
    class HolderView {
        ImageView ivIcon;
        TextView tvsongname;
        TextView tvsingername;
        TextView tvduration;
        ImageView ivDel;
        ImageView ivMore;
        RelativeLayout ivHightBG;
        View vContentView;
    }

    /**
     * Menu messages go to updateByMessageMenuObject. An album-info update recomputes the playing
     * row and redraws the rows on the main thread; other album message types are ignored.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof MessageMenuObject) {
            MessageMenuObject messageObject = (MessageMenuObject) data;
            updateByMessageMenuObject(messageObject);
        } else if (data instanceof MessageAlbumObject) {
            MessageAlbumObject messageObj = (MessageAlbumObject) data;
            if (messageObj.getType().equals(MessageAlbumType.TYPE_UPDATE_ALBUMINFO)) {
                uihd.post(() -> {
                    setCurrItemIndex();
                    adapter.notifyDataSetChanged();
                });
            }
        }
    }

    /**
     * A fragment-hide message only redraws the rows. A queue-changed message carrying a
     * PlayQueueMessage for this device's uuid fetches the queue again without showing a progress
     * dialog. Any exception, such as one from a missing current device, is swallowed and no
     * refresh happens.
     */
    private void updateByMessageMenuObject(MessageMenuObject object) {
        if (object.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            if (uihd == null)
                return;
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                }
            });
        } else if (object.getType() == MessageMenuType.TYPE_PLAYQUEUE_CHANGED) {
            if (object.getMessage() == null || !(object.getMessage() instanceof PlayQueueMessage))
                return;
            try {
                DeviceItem deviceItem = ZentaliaApplication.me.CurrentDevice;
                PlayQueueMessage msg = (PlayQueueMessage) object.getMessage();
                if (deviceItem.uuid.equals(msg.getUuid())) {
                    getCurrQueue();
                }
            } catch (Exception e) {
            }
        }
    }


    private void updateTheme() {
    }

    /**
     * Applies the skin: the back icon, a centred "Queue" title, primary text colours, theme
     * backgrounds for the header and bottom areas, no row dividers, and three queue drawables
     * tinted bg_inverse into the drawable fields.
     */
    private void updateThemeFabriq() {
        Drawable d = SkinResourcesUtils.getDrawable(ZentaliaApplication.me, 0, "audioplay_queue_004");
        if (d != null) {
            vBack.setBackgroundDrawable(d);
        }
        vtitle.setText(SkinResourcesUtils.getString("Queue"));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        vtitle.setLayoutParams(params);
        vtitle.setTextColor(mResources.getColor(R.color.fg_primary));
        vEmptyLabel.setTextColor(mResources.getColor(R.color.fg_primary));
        tvNum.setTextColor(mResources.getColor(R.color.fg_primary));

        // ColorStateList uses the first state set that matches, so enabled-and-pressed must come
        // before plain enabled. A pressed button shows vol_gray, an enabled one bg_inverse, and a
        // disabled one falls through to the empty set and shows vol_gray.
        ColorStateList colorStateList = new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed},
                        new int[]{android.R.attr.state_enabled},
                        new int[]{}},
                new int[]{
                        mResources.getColor(R.color.vol_gray),
                        mResources.getColor(R.color.bg_inverse),
                        mResources.getColor(R.color.vol_gray)
                });
        btnClear.setTextColor(colorStateList);
        btnEdit.setTextColor(colorStateList);


        // Both colours start as the theme colour. color2 is reused afterwards as the bg_inverse
        // tint for the queue drawables.
        int color1 = GlobalUIConfig.color_app_theme;
        int color2 = GlobalUIConfig.color_app_theme;

        if (relativeLayoutHeader1 != null)
            relativeLayoutHeader1.setBackgroundColor(color1);
        if (relativeLayoutHeader2 != null)
            relativeLayoutHeader2.setBackgroundColor(color2);
        if (relativeLayout2 != null)
            relativeLayout2.setBackgroundColor(color2);
        if (linearLayoutBottom != null)
            linearLayoutBottom.setBackgroundColor(color1);

        dragSortListView.setDividerHeight(0);

        color2 = mResources.getColor(R.color.bg_inverse);
        mDrawableMove = SkinResourcesUtils.getDrawable(ZentaliaApplication.me, 0, "audioplay_queue_006");
        if (mDrawableMove != null) {
            mDrawableMove = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, mDrawableMove, color2);
        }
        mDrawablePause = SkinResourcesUtils.getDrawable(ZentaliaApplication.me, 0, "audioplay_queue_007");
        if (mDrawablePause != null) {
            mDrawablePause = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, mDrawablePause, color2);
        }
        mDrawablePlay = SkinResourcesUtils.getDrawable(ZentaliaApplication.me, 0, "audioplay_queue_008");
        if (mDrawablePlay != null) {
            mDrawablePlay = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, mDrawablePlay, color2);
        }
    }
}

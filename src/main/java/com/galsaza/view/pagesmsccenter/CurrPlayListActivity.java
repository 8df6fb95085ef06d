/*
 * Shows the connected device's current play queue in a list and lets the user play from a row,
 * delete a row, or save the queue as a named playlist. Each resume posts reloadDataTask, which
 * reads the play medium from the application's CurrentDevice. A SPOTIFY medium or source shows
 * only a header with the current title. The SONGLIST-LOCAL, SONGLIST-LOCAL_TF, SONGLIST-NETWORK
 * and QPLAY media fetch the queue through MusicPushHelper into playingList, and any other medium
 * shows the empty label. playingList, lastPlayIndex and adapter are shared by the loaders, the row
 * adapter and the Observer callbacks, so the callbacks post every UI change to uihd.
 */
package com.galsaza.view.pagesmsccenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavorio.bar.app.R;
import com.zentalia.app.glide.XGlide;
import com.zentalia.callback.LoadingCallback;
import com.zentalia.linkplayamazonmusicsdk.LPMSAmazonMusicManager;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmstidal.LPMSTidalManager;
import com.zentalia.lpmstidal.bean.TidalHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.lpmsdblib.LPSourceCacheManager;
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayItem;
import com.galsaza.action.lpmslib.LPMSBaseAction;
import com.galsaza.action.newiheartradio.IHeartRadioSharedPreference;
import com.galsaza.action.qobuz.QobuzRequestAction;
import com.galsaza.action.qobuz.QobuzSharedPreference;
import com.galsaza.action.rhapsody.RhapsodySharedPreference;
import com.galsaza.action.skin.SkinUpdateAction;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayQueueMessage;
import com.galsaza.model.albuminfo.AlbumMetadataUpdater;
import com.galsaza.model.albuminfo.MessageAlbumObject;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.menuslide.MenuSlideInstaller;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;
import com.galsaza.presenter.autotrack.AutoTrackKit;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.service.dlna.IDlnaQueryListener;
import com.galsaza.utils.FontManager;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.source.SourceCurrentQueueItem;
import com.galsaza.view.contentview_tintcolor.ContentView;
import com.galsaza.view.contentview_tintcolor.ContentViewImpl;
import com.galsaza.view.dlg.DlgInput;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.model.ModelUtil;

/**
 * Implements Observer so the menu and album-metadata singletons registered in onCreate can push
 * messages. update is called on whatever thread notifies, which is why its UI work is posted to
 * uihd.
 */
public class CurrPlayListActivity extends Activity implements IInitView, Observer, ContentView {
    private LinearLayout cancel_btn;
    private TextView btn_cancel;
    private Button vBack = null;
    private Button vMore = null;
    private ListView vlist;
    private TextView vtitle;
    private TextView vEmptyLabel = null;
    /**
     * Created during field initialisation on the thread that builds the activity, so everything
     * posted here runs on that thread's looper.
     */
    private Handler uihd = new Handler();
    private BaseAdapter adapter = null;
    /**
     * Backing rows for the current adapter. The adapter reads this field on every getCount and
     * getView call, so the list is cleared and refilled rather than copied.
     */
    private List<AlbumInfo> playingList = new ArrayList<>();
    private String mTittle = "";
    private Resources mResources = null;
    TextView vSpotify;

    /**
     * Set from the track source on each reload. An empty source leaves the value from the previous
     * reload.
     */
    private boolean isPrime;
    /**
     * Last queue returned by the device, or null before the first successful query. It supplies
     * the header title, id and search URL in getMusicLists, and the default name in
     * doCreatePlayList.
     */
    private SourceCurrentQueueItem mCurrentQueueItem;

    /**
     * One-based play position of the device, with 0 meaning unknown. getView highlights row
     * lastPlayIndex - 1, so a value of 3 highlights position 2.
     */
    private int lastPlayIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_current_queue_playing);
        LogsUtil.i("UI", "page=" + this.getClass().getSimpleName() + ":onCreate");
        // Both registrations are undone in onDestroy, so the singletons stop referring to this
        // activity once it is gone.
        MenuSlideInstaller.me().addObserver(this);
        AlbumMetadataUpdater.me().addObserver(this);

        // initView must bind the views before bindSlots attaches listeners and initUtils restyles
        // them. Both later steps dereference vMore and vBack.
        initView();
        bindSlots();
        initUtils();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this page refetches the queue. Posting lets the
        // reload start after onResume has returned.
        uihd.post(reloadDataTask);
    }

    @Override
    protected void onDestroy() {
        MenuSlideInstaller.me().deleteObserver(this);
        AlbumMetadataUpdater.me().deleteObserver(this);
        super.onDestroy();
    }

    final Runnable reloadDataTask = new Runnable() {
        public void run() {
            reloadData_PlayList();
        }
    };

    /**
     * Chooses the loading path from the current device's play medium and track source. When no
     * device or no devInfoExt is available it returns and leaves the list as it was.
     */
    public void reloadData_PlayList() {
        DeviceItem curDevice = ZentaliaApplication.me.CurrentDevice;
        if (curDevice == null) return;
        DeviceInfoExt ext = curDevice.devInfoExt;
        if (null == ext) return;

        String source = ext.getDlnaTrackSource();
        if (!TextUtils.isEmpty(source)) {
            isPrime = source.contains("Prime");
        }
        // Matching is case-insensitive, and a match on either the medium or the source takes the
        // header-only path.
        if ("SPOTIFY".equalsIgnoreCase(ext.getDlnaPlayMedium()) || "SPOTIFY".equalsIgnoreCase(ext.getDlnaTrackSource())) {
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    loadSpotifyPlayQueue();
                }
            });
        } else {
            vMore.setVisibility(View.INVISIBLE);
            // Removes the header left by an earlier SPOTIFY reload so it does not sit above
            // ordinary queue rows.
            if (vSpotify != null) {
                vlist.removeHeaderView(vSpotify);
                vSpotify = null;
            }

            // Exact, case-sensitive matches on three medium strings, plus a case-insensitive match
            // on QPLAY. Any other medium falls to the final else branch.
            boolean isAukey = false;
            isAukey |= ext.getDlnaPlayMedium().equals("SONGLIST-LOCAL");
            isAukey |= ext.getDlnaPlayMedium().equals("SONGLIST-LOCAL_TF");
            isAukey |= ext.getDlnaPlayMedium().equals("SONGLIST-NETWORK");

            isAukey |= ext.getDlnaPlayMedium().toUpperCase().equals("QPLAY");

            if (isAukey) {
                vEmptyLabel.setVisibility(View.INVISIBLE);
                // Empties the visible list before the asynchronous query, so stale rows are not
                // shown while the progress dialog is up.
                playingList.clear();
                vlist.setAdapter(createAdapter());

                ZentaliaApplication.me.showProgDlg(this, true, SkinResourcesUtils.getString("playview_Loading____"));

                MusicPushHelper.queryCurrentQueueAndReplaceLocalQueue(false, new DlnaServiceProvider.IQueryCurrentQueue() {
                    @Override
                    public void onSuccess(SourceCurrentQueueItem currentQueueItem) {
                        // Drops every pending post on uihd, including a queued reload or adapter
                        // refresh, so only this result's rendering follows.
                        uihd.removeCallbacksAndMessages(null);
                        mCurrentQueueItem = currentQueueItem;
                        ZentaliaApplication.me.showProgDlg(CurrPlayListActivity.this, false, null);
                        uihd.post(new Runnable() {
                            @Override
                            public void run() {
                                // An empty queue shows the empty label and returns.
                                if (currentQueueItem == null || currentQueueItem.tracksList.size() <= 0) {
                                    vEmptyLabel.setVisibility(View.VISIBLE);
                                    return;
                                }
                                // Refreshes the play position before the rows are rebuilt, so the
                                // first getView pass highlights the right row.
                                lastPlayIndex = LPMSBaseAction.INSTANCE.getCurrentPlayIndex();
                                if (playingList != null) playingList.clear();
                                else playingList = new ArrayList<>();

                                for (int i = 0; i < currentQueueItem.tracksList.size(); i++) {
                                    AlbumInfo albumInfo = currentQueueItem.tracksList.get(i);
                                    // Stamps each track with the queue name. onClick checks this
                                    // value for SPOTIFY, and deleteItem passes it to playQueue.
                                    albumInfo.sourceType = currentQueueItem.Name;
                                    playingList.add(albumInfo);
                                }

                                if (playingList.size() <= 0) {
                                    vEmptyLabel.setVisibility(View.VISIBLE);
                                } else {
                                    vEmptyLabel.setVisibility(View.GONE);
                                }
                                // A new adapter is built over the refilled list instead of calling
                                // notifyDataSetChanged. createAdapter also stores it in the
                                // adapter field used by the observers.
                                vlist.setAdapter(createAdapter());
                                if (ZentaliaApplication.me.CurrentDevice == null) return;
                                DeviceInfoExt deviceInfoExt = ZentaliaApplication.me.CurrentDevice.devInfoExt;
                                if (deviceInfoExt == null) return;
                                LogsUtil.i("MUZO-UI", "selection: " + getItemIndex(deviceInfoExt.getDlnaTrackURI()));
                                // Scrolls to the row whose playUri matches the device's current
                                // track URI. getItemIndex returns 0 when nothing matches, so the
                                // list then stays at the top.
                                vlist.setSelection(getItemIndex(deviceInfoExt.getDlnaTrackURI()));
                            }
                        });

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure the list stays empty, as it was cleared before the query, and
                        // only the empty label is shown.
                        uihd.removeCallbacksAndMessages(null);
                        ZentaliaApplication.me.showProgDlg(CurrPlayListActivity.this, false, null);
                        uihd.post(() -> vEmptyLabel.setVisibility(View.VISIBLE));
                    }
                });
            } else {
                // Unsupported media get an empty list and the empty label, with no query sent.
                vEmptyLabel.setVisibility(View.VISIBLE);
                playingList.clear();
                vlist.setAdapter(createAdapter());
            }
        }
    }

    /**
     * Builds one LPPlayMusicList per non-null row, each holding at most one track, for saving as a
     * playlist. The header, account and item classes are chosen from the trimmed row source. For
     * example, " tidal " matches Tidal, while Qobuz keeps the plain LPPlayHeader. An unrecognised
     * source still adds an entry, with a null account and an empty track list.
     */
    private List<LPPlayMusicList> getMusicLists() {
        List<LPPlayMusicList> collectList = new ArrayList<>();
        if (playingList == null || playingList.isEmpty()) return collectList;
        for (AlbumInfo item : playingList) {
            if (item == null) continue;
            LPPlayMusicList musicList = new LPPlayMusicList();
            LPPlayHeader header = new LPPlayHeader();
            // Raw list because it holds whichever service-specific play item subclass was created
            // below.
            List tracks = new ArrayList<>();
            String source = TextUtils.isEmpty(item.source) ? "" : item.source.trim();
            LPAccount account;
            LPPlayItem playItem;
            if ("Prime".equalsIgnoreCase(source)) {
                header = new AmazonPlayHeader();
                account = LPMSAmazonMusicManager.getInstance().getAMAccount();
                playItem = new AmazonPlayItem();
            } else if ("Tidal".equalsIgnoreCase(source)) {
                header = new TidalHeader();
                account = LPMSTidalManager.getInstance().getTidalAccount();
                playItem = new TidalPlayItem();
            } else if ("Qobuz".equalsIgnoreCase(source)) {
                account = QobuzRequestAction.getAccount();
                playItem = new QobuzPlayItem();
            } else {
                account = null;
                playItem = null;
            }
            // The same head type and media type are applied to every header regardless of source.
            header.setHeadType(5);
            header.setMediaType("CURBOX.controller.mediaInfo.mediaType");
            // Without a queue result, the header title, id and search URL stay unset.
            if (mCurrentQueueItem != null) {
                header.setHeadTitle(mCurrentQueueItem.Name);
                header.setHeadId(mCurrentQueueItem.Name);
                header.setSearchUrl(mCurrentQueueItem.SearchUrl);
            }
            if (playItem != null) {
                playItem.setTrackName(item.title);
                playItem.setTrackId(item.getRealSongId());
                playItem.setAlbumName(item.getAlbum());
                playItem.setTrackArtist(item.getArtist());
                playItem.setTrackImage(item.getAlbumArtURI());
                playItem.setTrackDuration(item.getDuration());
                playItem.setArtistId(item.ArtistId);
                playItem.setItemType(1);
                playItem.setAlbumId(item.AlbumId);
                tracks.add(playItem);
            }
            musicList.setAccount(account);
            musicList.setHeader(header);
            musicList.setList(tracks);
            collectList.add(musicList);
        }
        return collectList;
    }

    /**
     * Shows no queue rows, only a header row naming the current title with an icon.
     */
    private void loadSpotifyPlayQueue() {
        DeviceItem deviceItem = ZentaliaApplication.me.CurrentDevice;
        if (deviceItem == null) return;

        vMore.setVisibility(View.INVISIBLE);
        SkinUpdateAction.updateThemesViewBackground(vMore, "current_addp");
        // Clears any previous header and adapter first, so a second call does not stack two
        // headers.
        if (vlist.getChildCount() > 0) {
            vlist.removeHeaderView(vSpotify);
            vlist.setAdapter(null);
            vSpotify = null;
        }
        // Requires devInfoExt and its albumInfo to be non-null, since both are dereferenced
        // without checks.
        mTittle = deviceItem.devInfoExt.albumInfo.title;

        mTittle = deviceItem.devInfoExt.albumInfo.title;
        vSpotify = new TextView(this);
        vSpotify.setText(" " + mTittle);
        vSpotify.setPadding(15, 15, 15, 15);
        vSpotify.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        vSpotify.setTextColor(GlobalUIConfig.color_app_theme);
        vSpotify.setSingleLine();
        vSpotify.setBackgroundResource(R.drawable.select_libg);
        vSpotify.setEllipsize(TextUtils.TruncateAt.END);
        // Uses the font_18 dimension in pixels, with COMPLEX_UNIT_PX so the pixel value is not
        // scaled again.
        vSpotify.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ZentaliaApplication.me.getResources().getDimensionPixelSize(R.dimen.font_18));

        Drawable spoitfyDrawable = ZentaliaApplication.me.getResources().getDrawable(com.galsaza.R.drawable.icon_current_playqueue_spotify);
        // setCompoundDrawables draws a drawable using the bounds already set on it, so without
        // this call the icon would have no size.
        spoitfyDrawable.setBounds(0, 0, spoitfyDrawable.getMinimumWidth(), spoitfyDrawable.getMinimumHeight());
        vSpotify.setCompoundDrawables(spoitfyDrawable, null, null, null);
        // The header is added before setAdapter on the next lines; older platform versions reject
        // headers added after an adapter is set.
        vlist.addHeaderView(vSpotify);

        playingList.clear();
        vlist.setAdapter(createAdapter());
    }

    /**
     * Looks up the views used throughout the activity. cancel_btn is checked for null where its
     * listener is bound.
     */
    public void initView() {
        mResources = ZentaliaApplication.me.getResources();
        vMore = (Button) findViewById(R.id.vmore);
        vBack = (Button) findViewById(R.id.vback);
        vtitle = (TextView) findViewById(R.id.vtitle);
        vEmptyLabel = (TextView) findViewById(R.id.emtpy_textview);
        vlist = (ListView) findViewById(R.id.vlist);
        cancel_btn = findViewById(R.id.cancel_btn);
        btn_cancel = findViewById(R.id.btn_cancel);

        // The save button starts hidden, and each reload path hides it again.
        vMore.setVisibility(View.INVISIBLE);
        vEmptyLabel.setText(SkinResourcesUtils.getString("playview_No_playlist_info_available"));
        vtitle.setText(SkinResourcesUtils.getString("playview_Current"));
        // Delegates root-view styling to ContentViewImpl.
        initPageView(findViewById(R.id.vparentview));
        vEmptyLabel.setText(SkinResourcesUtils.getString("playview_No_playlist_info_available"));
    }

    @Override
    public void initPageView(View v) {
        ContentViewImpl contentViewImpl = new ContentViewImpl();
        contentViewImpl.initPageView(v);
    }

    /**
     * Wires the save, back and cancel buttons and row taps. Cancel finishes the activity, and a
     * row tap goes to onClick.
     */
    public void bindSlots() {
        vMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCreatePlayList();
            }
        });

        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        if (cancel_btn != null)
            cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

        vlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int index, long arg3) {
                // The ListView position is passed through unchanged as the playingList index.
                onClick(index);
            }
        });
    }

    @Override
    public void initUtils() {
        updateTheme();
    }


    /**
     * Tints vMore and vBack with a pressed-state colour list, then restyles the bar. The later
     * setBackground(null) means vBack ends up as the plain text "Queue", and the title view is
     * hidden.
     */
    private void updateTheme() {
        if (vEmptyLabel != null) {
            vEmptyLabel.setTextColor(GlobalUIConfig.color_normal);
        }

        // Wraps the drawable so it can take a tint list. The button is left unchanged if either
        // helper returns null.
        Drawable drawable = SkinResourcesUtils.getWrapDrawable(mResources.getDrawable(R.drawable.select_icon_msc_preset));
        ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_navigationbar_title, GlobalUIConfig.color_gray);
        Drawable btnDrawable;
        if (colorStateList != null && drawable != null) {
            btnDrawable = SkinResourcesUtils.getTintListDrawable(drawable, colorStateList);
            vMore.setBackground(btnDrawable);
        }

        drawable = SkinResourcesUtils.getWrapDrawable(mResources.getDrawable(R.drawable.select_icon_close));
        colorStateList = SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_navigationbar_title, GlobalUIConfig.color_gray);
        if (colorStateList != null && drawable != null) {
            btnDrawable = SkinResourcesUtils.getTintListDrawable(drawable, colorStateList);
            vBack.setBackground(btnDrawable);
        }

        RelativeLayout vcontent = (RelativeLayout) findViewById(R.id.vcontent);
        vtitle.setVisibility(View.GONE);
        vBack.setBackground(null);
        vBack.setText("Queue");

        if (cancel_btn != null) {
            cancel_btn.setVisibility(View.VISIBLE);
            btn_cancel.setText(SkinResourcesUtils.getString("playview_Cancel"));
        }
        // Runs whether or not cancel_btn was found.
        btn_cancel.setTextColor(GlobalUIConfig.color_normal);

        // Replaces vMore's layout parameters from the XML with a width_20 square aligned to the
        // right edge.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.width_20), getResources().getDimensionPixelOffset(R.dimen.width_20));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        vMore.setLayoutParams(layoutParams);
        // Replaces the tinted background set above with the skin resource "current_addp".
        SkinUpdateAction.updateThemesViewBackground(vMore, "current_addp");
    }

    /**
     * Ignores positions outside playingList and rows whose sourceType contains SPOTIFY. Otherwise
     * it asks the device to play "CurrentQueue" from that zero-based position, reports the
     * service, and finishes on the next turn of the looper.
     */
    private void onClick(int pos) {
        if (playingList.size() <= pos) {
            return;
        }
        if (playingList.get(pos).sourceType.contains("SPOTIFY")) {
            return;
        }
        MusicPushHelper.playQueue("CurrentQueue", pos);
        reportMusicService(playingList.get(pos).source);

        uihd.post(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    /**
     * Reports a play event through AutoTrackKit. The uuid falls back to "unknow" without a device,
     * and a null service sends no report. The bound flag is 1 only when the stored user info has
     * msg equal to "Auto_Define"; for example, an iHeartRadio user with that msg reports its name
     * with flag 1.
     */
    private void reportMusicService(String musicService) {
        String uuid = "unknow";
        if (ZentaliaApplication.me.CurrentDevice != null) {
            uuid = ZentaliaApplication.me.CurrentDevice.devStatus.uuid;
        }
        if (musicService == null) return;
        switch (musicService) {
            case "iHeartRadio":
                NIHeartRadioGetUserInfoItem userInfoItem = IHeartRadioSharedPreference.getInstance().getUserInfo();
                String account = "";
                int isBinded = 0;
                if (userInfoItem != null && userInfoItem.msg != null) {
                    if (userInfoItem.msg.equals("Auto_Define")) {
                        account = userInfoItem.name;
                        isBinded = 1;
                    }
                }
                AutoTrackKit.geInstance().playMusic(isBinded, uuid, account, "1", musicService);
                break;
            case "Rhapsody":
            // Both services share one branch. The stored login is looked up by the service name
            // itself.
            case "AldiLife":
                RhapsodyGetUserInfoItem rhapsodyGetUserInfoItem = RhapsodySharedPreference.getInstance().getUserLoginInfo(musicService);
                String rhAccount = "";
                isBinded = 0;
                if (rhapsodyGetUserInfoItem != null && rhapsodyGetUserInfoItem.msg != null) {
                    if (rhapsodyGetUserInfoItem.msg.equals("Auto_Define")) {
                        rhAccount = rhapsodyGetUserInfoItem.username;
                        isBinded = 1;
                    }
                }
                AutoTrackKit.geInstance().playMusic(isBinded, uuid, rhAccount, "1", musicService);
                break;
            case "Qobuz":
                String username = "";
                isBinded = 0;
                // The Qobuz username is reported whenever user info exists, but the bound flag is
                // set only for "Auto_Define".
                if (QobuzSharedPreference.getInstance().getUserInfo() != null) {
                    username = QobuzSharedPreference.getInstance().getUserInfo().username;

                    if (QobuzSharedPreference.getInstance().getUserInfo().msg != null) {
                        if (QobuzSharedPreference.getInstance().getUserInfo().msg.equals("Auto_Define")) {
                            isBinded = 1;
                        }
                    }
                }
                AutoTrackKit.geInstance().playMusic(isBinded, uuid, username, "1", musicService);
                break;

            // Services not listed above are reported as unbound with an empty account.
            default:
                AutoTrackKit.geInstance().playMusic(0, uuid, "", "1", musicService);
                break;
        }
    }


    /**
     * Builds a new adapter over the live playingList and keeps it in the adapter field, so the
     * observers can call notifyDataSetChanged on it.
     */
    private BaseAdapter createAdapter() {
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return playingList.size();
            }

            @Override
            public Object getItem(int position) {
                // Returns the position, not the AlbumInfo. Callers needing the track read
                // playingList directly.
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Recycled rows are reused, and new ones are inflated without a parent.
                if (convertView == null) {
                    int itemLayoutId = R.layout.item_current_playing_queue_new;
                    convertView = LayoutInflater.from(CurrPlayListActivity.this).inflate(itemLayoutId, null);
                }
                final ImageView vsongpic = (ImageView) convertView.findViewById(R.id.song_pic_iv);
                TextView vsongname = (TextView) convertView.findViewById(R.id.vsong_name);
                TextView vsingername = (TextView) convertView.findViewById(R.id.vsinger_name);
                TextView vduration = (TextView) convertView.findViewById(R.id.vduration);

                if (vduration != null) {
                    // The duration view is hidden, although its text is still set further down.
                    vduration.setVisibility(View.INVISIBLE);
                }
                ImageView delImg = convertView.findViewById(R.id.vimg_del);
                FontManager.changeFonts((ViewGroup) convertView);
                final AlbumInfo info = playingList.get(position);
                vsongname.setText(info.title);

                // Shows artist and album joined by a dash, for example "Artist-Album".
                vsingername.setText(info.artist + "-" + info.album);
                vsingername.setTextColor(GlobalUIConfig.color_gray);
                vduration.setTextColor(GlobalUIConfig.color_gray);
                if (vsongpic != null) {
                    // Tags the image with this row's track. The load callbacks compare the tag, so
                    // a recycled view ignores a late bitmap meant for an earlier row.
                    vsongpic.setTag(info);
                    XGlide.loadBitmap(info.albumArtURI, new LoadingCallback<Bitmap>() {
                        @Override
                        public void onSuccess(Bitmap response) {
                            if (vsongpic.getTag() != info) return;
                            vsongpic.setImageBitmap(response);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            if (vsongpic.getTag() != info) return;
                            vsongpic.setImageResource(R.drawable.global_images);
                        }
                    });
                }
                // Durations of 0 or 1 are treated as unknown and shown blank. Other values are
                // divided by 1000, so 185000 becomes 185 seconds before formatting.
                if (info.duration == 0 || info.duration == 1) {
                    vduration.setText("");
                } else {
                    vduration.setText(ModelUtil.toTimeString(info.duration / 1000));
                }

                /*
                 * Delete the track from queue
                 */
                delImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteItem(position);
                    }
                });

                // set the item color by playing status
                if (ZentaliaApplication.me.CurrentDevice == null) return convertView;
                DeviceInfoExt deviceInfoExt = ZentaliaApplication.me.CurrentDevice.devInfoExt;
                String artist = deviceInfoExt.albumInfo.artist;
                String album = deviceInfoExt.albumInfo.album;
                String title = deviceInfoExt.albumInfo.title;

                int hight = GlobalUIConfig.color_hight;

                // A row is drawn normal when its non-empty title or artist differs from the
                // device's current track. For matching rows, a known lastPlayIndex within 1..size
                // highlights only row lastPlayIndex - 1, which separates duplicate tracks.
                // Otherwise every matching row is highlighted.
                if ((!StringUtils.isEmpty(info.title) && !title.equals(info.title))
                        || (!StringUtils.isEmpty(info.artist) && !artist.equals(info.artist))) {
                    vsongname.setTextColor(GlobalUIConfig.color_normal);
                } else {
                    if (lastPlayIndex > 0 && lastPlayIndex <= playingList.size()) {
                        if (position == lastPlayIndex - 1) {
                            vsongname.setTextColor(hight);
                        } else {
                            vsongname.setTextColor(GlobalUIConfig.color_normal);
                        }
                    } else {
                        vsongname.setTextColor(hight);
                    }
                }
                return convertView;
            }
        };

        return adapter;
    }

    /**
     * Linear search comparing trimmed URIs, returning the first match. It returns 0 when none
     * match, and needs both nuri and each row's playUri to be non-null.
     */
    public int getItemIndex(String nuri) {
        for (int i = 0; i < playingList.size(); i++) {
            AlbumInfo amodel = playingList.get(i);
            String uri = amodel.playUri.trim();
            if (uri.equals(nuri.trim())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Deletes one queue row on the device and then locally. The same value is sent as start and
     * end, one above the list position, so row 0 sends 1, 1.
     */
    private void deleteItem(final int index) {
        ZentaliaApplication.me.showProgDlg(this, true, SkinResourcesUtils.getString("playview_Please_wait"));
        MusicPushHelper.removeTracksInQueue(index + 1, index + 1, new IDlnaQueryListener() {
            @Override
            public void onSuccess(Map result) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        // When the deleted row matches the device's current track by creator,
                        // album and title, playback is moved before the local removal. With size 5
                        // and index 2, it plays row 3's sourceType at position 2. Deleting the
                        // last row plays from position 0, and a single-row queue plays nothing.
                        if (ZentaliaApplication.me.CurrentDevice != null
                                && ZentaliaApplication.me.CurrentDevice.devInfoExt != null
                                && ZentaliaApplication.me.CurrentDevice.devInfoExt.albumInfo != null
                                && ZentaliaApplication.me.CurrentDevice.devInfoExt.albumInfo.creator != null
                                && ZentaliaApplication.me.CurrentDevice.devInfoExt.albumInfo.album != null
                                && ZentaliaApplication.me.CurrentDevice.devInfoExt.albumInfo.title != null
                                && playingList != null
                                && playingList.get(index) != null
                                && playingList.get(index).creator != null
                                && playingList.get(index).album != null
                                && playingList.get(index).title != null
                                && ZentaliaApplication.me.CurrentDevice.devInfoExt.albumInfo.creator.equals(playingList.get(index).creator)
                                && ZentaliaApplication.me.CurrentDevice.devInfoExt.albumInfo.album.equals(playingList.get(index).album)
                                && ZentaliaApplication.me.CurrentDevice.devInfoExt.albumInfo.title.equals(playingList.get(index).title)) {
                            int currPlayIndex = -1;
                            int i = -1;
                            int size = playingList.size();
                            if (size < 1 || size == 1) {
                                currPlayIndex = -1;
                            } else {
                                currPlayIndex = 0;
                                i = 0;
                                if (index != size - 1) {
                                    currPlayIndex = index + 1;
                                    i = index;
                                }
                            }
                            if (currPlayIndex > -1) {
                                try {
                                    MusicPushHelper.playQueue(playingList.get(currPlayIndex).sourceType, i);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // The dialog is closed before the local update. Exceptions from removing
                        // or rebuilding are only printed, and the empty label is updated either
                        // way.
                        ZentaliaApplication.me.showProgDlg(CurrPlayListActivity.this, false, null);
                        try {
                            playingList.remove(index);
                            vlist.setAdapter(createAdapter());
                            // Reselects the row matching the device's current track URI after the
                            // rebuild.
                            vlist.setSelection(getItemIndex(ZentaliaApplication.me.CurrentDevice.devInfoExt.getDlnaTrackURI()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (playingList.size() <= 0) {
                            vEmptyLabel.setVisibility(View.VISIBLE);
                        } else {
                            vEmptyLabel.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Throwable error) {
                ZentaliaApplication.me.showProgDlg(CurrPlayListActivity.this, false, null);
                String text = SkinResourcesUtils.getString("playview_Delete_fail");
                ZentaliaApplication.me.toastMessage(CurrPlayListActivity.this, true, text);
            }
        });
    }

    /**
     * Returns true only for a positive device index that differs from lastPlayIndex. Zero or
     * negative values leave the stored index alone.
     */
    private boolean setCurrItemIndex() {
        int newIndex = LPMSBaseAction.INSTANCE.getCurrentPlayIndex();
        if (newIndex > 0 && lastPlayIndex != newIndex) {
            lastPlayIndex = newIndex;
            return true;
        }
        return false;
    }

    @Override
    public void update(Observable observer, Object arg) {
        if (arg instanceof MessageMenuObject) {
            updateByMessageMenuObject((MessageMenuObject) arg);
        } else if (arg instanceof MessageAlbumObject) {
            MessageAlbumObject object = (MessageAlbumObject) arg;
            if (object.getType().equals(MessageAlbumType.TYPE_UPDATE_ALBUMINFO)) {
                if (adapter == null) return;
                if (uihd == null) return;
                if (setCurrItemIndex()) {
                    uihd.post(() -> {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }
    }

    /**
     * A fragment-hide message just refreshes the rows. A queue-changed message for the current
     * device's uuid stores a numeric payload as lastPlayIndex before refreshing, so "4" highlights
     * row 3. Any exception, such as no current device or a number too large for int, is swallowed
     * and nothing is refreshed.
     */
    private void updateByMessageMenuObject(MessageMenuObject object) {
        if (object.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            if (uihd == null) return;
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        } else if (object.getType() == MessageMenuType.TYPE_PLAYQUEUE_CHANGED) {
            if (object.getMessage() instanceof PlayQueueMessage) {
                try {
                    DeviceItem dev = ZentaliaApplication.me.CurrentDevice;
                    PlayQueueMessage mss = (PlayQueueMessage) object.getMessage();
                    if (dev.uuid.equals(mss.getUuid())) {
                        if (StringUtils.isNumDigits(mss.getMessage())) {
                            lastPlayIndex = Integer.parseInt(mss.getMessage());
                        }

                        uihd.post(new Runnable() {
                            @Override
                            public void run() {
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Opens a name dialog prefilled with the queue name and saves getMusicLists under the
     * confirmed name. mCurrentQueueItem must be set before this runs, since its Name is read
     * without a null check.
     */
    private void doCreatePlayList() {
        final DlgInput dlg = new DlgInput(CurrPlayListActivity.this, R.style.CustomDialog);
        dlg.setTitle(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "qobuz_New_playlist"));
        dlg.setMessageVisible(false);
        dlg.setCancelTextColor(SkinResourcesUtils.getString("deezer_Cancel"), GlobalUIConfig.color_hight);
        dlg.setDoneTextColor(SkinResourcesUtils.getString("devicelist_Confirm"), GlobalUIConfig.color_hight);
        if (!TextUtils.isEmpty(mCurrentQueueItem.Name)) dlg.setEditText(mCurrentQueueItem.Name);
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                hideInputMethod(dlg.vpwd);
            }
        });
        dlg.setPwdInputListener(new DlgInput.DlgInputListener() {
            @Override
            public void onCancel() {
                hideInputMethod(dlg.vpwd);
                dlg.dismiss();
            }

            @Override
            public void onConfirm(String strInput) {
                hideInputMethod(dlg.vpwd);
                // A blank name after trimming shows a toast and keeps the dialog open.
                if (StringUtils.isEmpty(strInput.trim())) {
                    Toast.makeText(CurrPlayListActivity.this, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Name_can_t_be_blank"), Toast.LENGTH_SHORT).show();
                } else {
                    LPSourceCacheManager.getInstance().favoriteMyPlayList(CurrPlayListActivity.this, strInput.trim(), getMusicLists());
                    dlg.dismiss();
                }
            }
        });
        // Disables the done button while the text is empty. Whitespace-only text still enables it,
        // which is why onConfirm trims the input.
        dlg.setOnEditListener(new DlgInput.DlgInputEditListener() {
            @Override
            public void textChanged(CharSequence s, Button dlgBtn) {
                if (s.length() <= 0) {
                    dlgBtn.setTextColor(ZentaliaApplication.me.getResources().getColor(R.color.gray_light));
                    dlgBtn.setEnabled(false);
                } else {
                    dlgBtn.setTextColor(ZentaliaApplication.me.getResources().getColor(R.color.blue_txt_normal));
                    dlgBtn.setEnabled(true);
                }
            }
        });
        dlg.show();
    }

    /**
     * Hides the soft keyboard using the edit field's window token.
     */
    protected void hideInputMethod(EditText edit) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
    }
}

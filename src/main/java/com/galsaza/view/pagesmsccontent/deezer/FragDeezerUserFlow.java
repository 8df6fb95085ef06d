/*
 * Shows the tracks of one Deezer entry in a pull-to-refresh list. Tapping a track plays it or sets
 * it as an alarm, and tapping its more button opens a per-track options dialog. The caller sets
 * the entry and title before the view is created. onResume then requests the entry's url through
 * DeezerRequestAction: it renders the value returned at once, then the one delivered to
 * TrackEntryListener. Each non-empty loaded entry replaces userFlowEntry, whose title and url
 * label the play queue built on a track tap. Favorite removal goes through the track's own action
 * list, and both listeners retry a failed request up to three times.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.deezer.DeezerRequestAction;
import com.galsaza.action.deezer.DeezerSharedPreference;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.adapter.deezer.DeezerBaseAdadpter;
import com.galsaza.adapter.deezer.DeezerTrackAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.utils.StringUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.alarm.util.DeezerSetAlarmUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragDeezerUserFlow extends FragDeezerBase {
    private View headerView;
    private TextView vtitle;
    private Button vback;
    private Button vmore;

    /**
     * Replaced by every non-empty entry that setTrackList loads; its url decides which request
     * onResume sends, and its title and url label the play queue.
     */
    private DeezerEntry userFlowEntry = null;
    private DeezerTrackAdapter adapter = null;
    /**
     * Read only in initView, so setTitle takes effect only if called before the view is first
     * created; emptyHint, by contrast, is read each time an empty result is shown.
     */
    String title = "";
    String emptyHint = "";

    private View.OnClickListener btnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

        }
    };

    public FragDeezerUserFlow() {
        super();
    }

    /**
     * Ignores null, and keeps the current entry when the new one has the same url. A different url
     * replaces it without clearing the adapter, so onResume reloads only if the list is already
     * empty.
     */
    public void setUserFlowEntry(DeezerEntry userFlowEntry) {
        if (userFlowEntry == null) {
            return;
        }
        if (this.userFlowEntry != null) {
            if (this.userFlowEntry.url.equals(userFlowEntry.url)) {
                return;
            }
        }
        this.userFlowEntry = userFlowEntry;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // cview is kept across view recreation, so inflation and listener wiring run once and
        // later calls hand back the same view tree.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_rhapsody_listview, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void initView() {
        headerView = cview.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        vtitle.setText(title);

        vback = (Button) cview.findViewById(R.id.vback);

        vmore = (Button) cview.findViewById(R.id.vmore);
        vmore.setVisibility(View.VISIBLE);

        initPageView(cview);

        mPTRListView = (PTRListView) cview.findViewById(R.id.vlist);
        mPTRListView.getRefreshableView().setDivider(null);
        adapter = new DeezerTrackAdapter(this);
        mPTRListView.setAdapter(adapter);
    }

    @Override
    public void bindSlots() {
        vback.setOnClickListener(btnListener);

        vmore.setOnClickListener(btnListener);

        adapter.setOnItemClickListener(new DeezerBaseAdadpter.OnItemClickListener<DeezerEntry>() {

            @Override
            public void onItemClicked(int pos, List<DeezerEntry> list) {
                if (list.get(pos) == null) {
                    return;
                }
                // A row without streams cannot be played, so it only gets a toast and no queue is
                // built.
                if (list.get(pos).streams == null) {
                    ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_This_track_is_not_available_"));
                    return;
                }

                SourceItemBase playlist = new SourceItemBase();
                playlist.Name = userFlowEntry.title;
                playlist.Source = "Deezer";
                playlist.SearchUrl = userFlowEntry.url;
                List<AlbumInfo> infos = new ArrayList<AlbumInfo>();
                for (int iIndex = 0; iIndex < 10; iIndex++) {
                    infos.add(new AlbumInfo());
                }
                // isLogin is 1 only when stored user info exists and its msg is exactly
                // "Auto_Define"; missing info or any other msg gives 0.
                if (DeezerSharedPreference.getInstance().getUserInfo() != null) {
                    playlist.userID = DeezerSharedPreference.getInstance().getUserInfo().user_name;
                    if (DeezerSharedPreference.getInstance().getUserInfo().msg != null && DeezerSharedPreference.getInstance().getUserInfo().msg.equals("Auto_Define")) {
                        playlist.isLogin = 1;
                    } else {
                        playlist.isLogin = 0;
                    }
                } else {
                    playlist.isLogin = 0;
                }
                playlist.sourceVersion = "1.0";
                // Alarm mode stores a 1-based index, so tapping the first row (pos 0) gives
                // LastPlayIndex "1", and passes a single empty AlbumInfo to the alarm helper.
                // Otherwise the queue is pushed with pos and the play controls are shown.
                if (bAlarmMode) {
                    playlist.LastPlayIndex = (pos + 1) + "";
                    DeezerSetAlarmUtil.setAlarm((AlarmMusicSelectActivity) getActivity(), playlist, Arrays.asList(new AlbumInfo[]{new AlbumInfo()}));
                } else {
                    MusicPushHelper.playQueueWithSegment(playlist, infos, pos);
                    showPlayCtrl(true);
                }
            }
        });

        adapter.setOnItemMoreClickListener(new DeezerBaseAdadpter.OnItemMoreClickListener<DeezerEntry>() {

            @Override
            public void onItemcMoreClicked(int pos, List<DeezerEntry> list) {
                if (list == null || list.get(pos) == null) {
                    return;
                }
                // Wraps the tapped entry as the only AlbumInfo, at index 0 of the dialog's list,
                // so optionRemoveFromFavorites later finds it there and can read its actions.
                DeezerEntry deezerEntry = list.get(pos);
                AlbumInfo wiimInfo = DeezerAlbumInfo.convert(deezerEntry);
                List<AlbumInfo> aLists = Arrays.asList(new AlbumInfo[]{wiimInfo});
                setAlbumInfos(aLists, 0);
                setWiiMFavorite(true);

                setSongOptionVisible(true, 6, 7);
                setActions(deezerEntry.actions);
                isFavorite(list, pos);
                // Without streams, option 5 is shown but disabled; with streams, isNextToPlayEnble
                // sets its state.
                if (deezerEntry.streams == null) {
                    setSongOptionVisible(true, 5);
                    setSongOptionEnable(5, false);
                } else {
                    isNextToPlayEnble();
                }
                showDlg(cview);
            }
        });
    }

    private void refreshComplete() {
        // Posted through uihd so the list call runs on that handler's thread rather than inside
        // the request callback.
        uihd.post(new Runnable() {

            @Override
            public void run() {
                mPTRListView.onRefreshComplete();
            }
        });
    }

    /**
     * Reused while the entry url stays the same, and rebuilt when the url changes.
     */
    TrackEntryListener trackEntryListener = null;

    @Override
    public void onResume() {
        super.onResume();
        if (userFlowEntry == null) {
            return;
        }

        // Loads only when the adapter holds no tracks, so returning to a filled page keeps its
        // rows and only restores the scroll position.
        if (adapter.getTrackList() == null || adapter.getTrackList().size() == 0) {
            String url = userFlowEntry.url;
            // A fresh listener starts with failCount 0, so retries for a new url get their own
            // count.
            if (trackEntryListener == null || !url.equals(trackEntryListener.url)) {
                trackEntryListener = new TrackEntryListener(url);
            }
            showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Loading____"), true, 15 * 1000);
            // The value getEntry returns at once goes in with fromDB true, so an empty one leaves
            // the loading dialog up and waits for the listener, whose result goes in with fromDB
            // false.
            setTrackList(DeezerRequestAction.getEntry(url, trackEntryListener), true);
        }
        mPTRListView.getRefreshableView().setSelectionFromTop(scrollPos, scrollTop);
    }

    int scrollPos = 0;
    int scrollTop = 0;

    @Override
    public void onPause() {
        super.onPause();
        // Saves the first visible row and its top offset. For example, row 12 scrolled 30 px past
        // the top gives scrollPos 12 and scrollTop -30, which setSelectionFromTop in onResume
        // restores. With no child rows the offset is 0.
        scrollPos = mPTRListView.getRefreshableView().getFirstVisiblePosition();
        View v0 = mPTRListView.getRefreshableView().getChildAt(0);
        scrollTop = (v0 == null) ? 0 : v0.getTop();
    }

    private void setTrackList(DeezerEntry entry, boolean fromDB) {
        // A null or empty entry from the listener clears the list, shows emptyHint and hides
        // progress; from the immediate lookup it is ignored.
        if (entry == null || entry.content == null || entry.content.entries == null || entry.content.entries.size() == 0) {
            if (!fromDB) {
                adapter.setTrackList(null);
                showEmptyView(cview, true, emptyHint);
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
            return;
        }
        userFlowEntry = entry;
        adapter.setTrackList(entry.content.entries);
        showEmptyView(cview, false, null);
        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
    }

    @Override
    public void initUtils() {
    }

    @Override
    protected void optionRemoveFromFavorites() {
        // Acts on the row the options dialog was opened for, and only on Deezer entries that carry
        // at least one action.
        if (!hasMoreDialog())
            return;
        AlbumInfo albumInfo = dlgSongOptions.operateList.get(dlgSongOptions.pos);
        if (albumInfo == null)
            return;
        if (!(albumInfo instanceof DeezerAlbumInfo)) {
            return;
        }
        DeezerAlbumInfo deezerAlbumInfo = (DeezerAlbumInfo) albumInfo;
        if (deezerAlbumInfo.deezerEntry == null || deezerAlbumInfo.deezerEntry.actions == null
                || deezerAlbumInfo.deezerEntry.actions.size() == 0) {
            return;
        }

        List<DeezerEntry> entries = deezerAlbumInfo.deezerEntry.actions;
        for (int i = 0; i < entries.size(); i++) {
            DeezerEntry entry = entries.get(i);
            // Only the first action whose id contains favorite.remove is requested, and the
            // listener keeps its url for retries. The dialog closes whether or not such an action
            // was found.
            if (entry.id.contains("favorite.remove")) {
                DeezerRequestAction.getEntry(entry.url, new RemoveFavoriteListener(deezerAlbumInfo.deezerEntry, entry.url));
                break;
            }
        }
        if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
            dlgSongOptions.dismiss();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // On a fragment-hide menu message, the rows are redrawn through a post to uihd.
        if (data instanceof MessageMenuObject) {
            MessageMenuObject obj = (MessageMenuObject) data;
            MessageMenuType objType = obj.getType();
            if (objType == MessageMenuType.TYPE_FRAGMENT_HIDE) {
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

    class RemoveFavoriteListener implements DeezerRequestAction.DeezerListener1<DeezerEntry> {
        private int failCount = 0;
        private DeezerEntry removed;
        private String url;

        public RemoveFavoriteListener(DeezerEntry removed, String url) {
            this.removed = removed;
            this.url = url;
        }

        @Override
        public void onFailure(Throwable error) {
            // Failures 1 to 3 resend the request, so it is sent at most four times; a missing url
            // or entry stops the retries. After the fourth failure it logs and calls
            // requiredDeezerUserInfo.
            failCount += 1;
            if (failCount <= 3) {
                if (StringUtils.isEmpty(url) || removed == null) {
                    return;
                }
                DeezerRequestAction.getEntry(url, this);
            } else {
                LogsUtil.i("MUZO-UI", "Deezer FragDeezerUserFlow RemoveFromFavorite失败超过3次");
                requiredDeezerUserInfo(null);
            }
        }

        @Override
        public void onSuccess(DeezerEntry object) {
            if (object == null) {
                return;
            }
            failCount = 0;
            // Toasts the description the server returns for the removal.
            ZentaliaApplication.me.toastMessage(getActivity(), true, object.description);
        }
    }

    class TrackEntryListener implements DeezerRequestAction.DeezerListener1<DeezerEntry> {

        private int failCount = 0;
        String url;

        TrackEntryListener(String url) {
            this.url = url;
        }

        @Override
        public void onFailure(Throwable error) {
            // Failures 1 to 3 resend the same url, giving up to four attempts. After that the
            // refresh spinner and progress dialog are closed, and requiredDeezerUserInfo is
            // called.
            failCount += 1;
            if (failCount <= 3) {
                DeezerRequestAction.getEntry(url, this);
            } else {
                mPTRListView.onRefreshComplete();
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                LogsUtil.i("MUZO-UI", "Deezer FragDeezerUserFlow获取trackEntry失败超过3次");
                requiredDeezerUserInfo(null);
            }
        }

        @Override
        public void onSuccess(DeezerEntry object) {
            if (object == null) {
                return;
            }
            failCount = 0;
            refreshComplete();
            // Success ends the pull-to-refresh and renders with fromDB false, so an empty answer
            // now shows the empty view.
            setTrackList(object, false);
        }

    }

    /**
     * Null is ignored, keeping the previous hint.
     */
    public void setEmptyHint(String hint) {
        if (hint != null) {
            emptyHint = hint;
        }
    }

    public void setTitle(String title) {
        if (title != null) {
            this.title = title;
        }
    }

}

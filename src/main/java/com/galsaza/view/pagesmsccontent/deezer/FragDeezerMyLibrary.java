/*
 * Shows the Deezer "My Library" menu as a pull-to-refresh list and opens the matching sub-page
 * when a row is tapped. A caller hands in the library entry with setLibraryEntry. If that entry
 * has no child entries yet, onResume fetches them through DeezerRequestAction: it first applies
 * whatever entry getEntry returns at once, then any result later delivered to
 * LibraryEntryListener. Both paths meet in setLibraryEntries, which stores the entry, fills
 * DeezerLibraryAdapter with its child entries and closes the progress dialog. Row clicks read
 * those child entries back from the adapter and choose a fragment type by the entry id.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zentalia.lpmdpkit.utils.GsonCore;
import com.pulltorefresh.library.view.PTRListView;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.deezer.DeezerRequestAction;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.deezer.DeezerEntry;

import config.GlobalUIConfig;

import java.util.List;

public class FragDeezerMyLibrary extends FragDeezerBase {
    View headerView;

    private Button vback;
    private TextView vtitle;
    private Button vmore;

    private DeezerLibraryAdapter adapter = null;

    private DeezerEntry libraryEntry = null;

    private View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * A new entry replaces the stored one only when its url differs, so content already loaded
     * into the stored entry survives; a null argument is ignored. Example: setting two entries
     * with the same url U keeps the first object and its filled content.
     */
    public void setLibraryEntry(DeezerEntry entry) {
        if (null == entry) return;
        if (null == libraryEntry) {
            libraryEntry = entry;
        } else {
            if (!libraryEntry.url.equals(entry.url)) {
                libraryEntry = entry;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The inflated view is kept in cview, so views, listeners and the adapter are built only
        // on the first call. Later calls, such as returning from the back stack, reuse them
        // together with their rows.
        if (cview == null) {
            cview = inflater.inflate(
                    R.layout.frag_rhapsody_listview, null);
            // initView must run before bindSlots, because bindSlots attaches listeners to the
            // buttons and list view that initView looks up.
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
        vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_My_Library"));
        vback = (Button) cview.findViewById(R.id.vback);
        vmore = (Button) cview.findViewById(R.id.vmore);
        vmore.setVisibility(View.VISIBLE);

        initPageView(cview);

        mPTRListView = (PTRListView) cview.findViewById(R.id.vlist);
        mPTRListView.getRefreshableView().setDivider(null);
        initMenuList();

    }

    private void initMenuList() {
        // The adapter starts with no list and is filled only by setLibraryEntries.
        adapter = new DeezerLibraryAdapter();

        mPTRListView.setAdapter(adapter);
    }

    @Override
    public void bindSlots() {
        vback.setOnClickListener(btnListener);
        vmore.setOnClickListener(btnListener);
        mPTRListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // The click reads the adapter's current list, so it always maps to the rows that
                // were last shown.
                List<DeezerEntry> entries = adapter.getEntries();
                if (null != entries && entries.size() != 0) {
                    // Click positions are one ahead of list indexes: position 1 maps to
                    // entries.get(0). Position 0, and any position past the last entry, fails the
                    // range check and does nothing.
                    int index = position - 1;
                    if(index >= 0 && index < entries.size()) {
                        DeezerEntry ety = entries.get(index);
                        // The target page is chosen by substring match on the lower-cased id,
                        // tested in this order, and the first match wins; an id matching none of
                        // the keys does nothing. Example: id "User.Library.Albums" lower-cases to
                        // "user.library.albums" and opens FragDeezerAlbums.
                        if (ety.id.toLowerCase().contains("library.tracks")) {
                            FragDeezerTracks frag = new FragDeezerTracks();
                            frag.setHeader(true);
                            frag.setTracksEntry(ety);

                            //保存在数据库中显示
                            DeezerEntry dbRhapsodyMyLibrary = GsonCore.fromJson(
                                    GsonCore.toJson(ety), DeezerEntry.class);
                            // The copy comes from a JSON round trip, so renaming it leaves ety
                            // unchanged; ety's title is still shown in this list and used as the
                            // page title. Only the copy gets the prefix, e.g. "Favourites" becomes
                            // "Deezer My library Favourites".
                            dbRhapsodyMyLibrary.title = "Deezer My library " + ety.title;
                            frag.setDBEntry(dbRhapsodyMyLibrary);

                            frag.setTitle(ety.title);
                            frag.setEmptyHint(SkinResourcesUtils.getString("Empty"));
                            frag.setFromLibrary(true);
                            replaceFrag(getActivity(), R.id.vfrag, frag, true);
                        } else if (ety.id.toLowerCase().contains("library.playlists")) {
                            FragDeezerPlaylists frag = new FragDeezerPlaylists();
                            frag.setPlaylistsEntry(ety);
                            frag.setHeader(true);
                            frag.setTracksNum(true);
                            frag.setTitle(ety.title);
                            frag.setEmptyHint(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_No_Favorite_Playlists"));
                            frag.setFromLibary(true);
                            replaceFrag(getActivity(), R.id.vfrag, frag, true);
                        } else if (ety.id.toLowerCase().contains("library.albums")) {
                            FragDeezerAlbums frag = new FragDeezerAlbums();
                            frag.setHeader(true);
                            frag.setTitle(ety.title);
                            frag.setEmptyHint(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_No_Favorite_Albums"));
                            frag.setAlbumsEntry(ety);
                            replaceFrag(getActivity(), R.id.vfrag, frag, true);
                        } else if (ety.id.toLowerCase().contains("library.artists")) {
                            FragDeezerArtists frag = new FragDeezerArtists();
                            frag.setHeader(true);
                            frag.setTitle(ety.title);
                            frag.setEmptyHint(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_No_Favorite_Artists"));
                            frag.setArtistsEntry(ety);
                            replaceFrag(getActivity(), R.id.vfrag, frag, true);
                        } else if (ety.id.toLowerCase().contains("library.programs")) {
                            FragDeezerUserMixes frag = new FragDeezerUserMixes();
                            frag.setTitle(ety.title);
                            frag.setEmptyHint(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_No_Favorite_Mixes"));
                            frag.setMyMixEntry(ety);
                            replaceFrag(getActivity(), R.id.vfrag, frag, true);
                        } else if (ety.id.toLowerCase().contains("library.history")) {
                            // History entries open the same tracks page with a prefixed copy as
                            // library.tracks does, but without setFromLibrary(true).
                            FragDeezerTracks frag = new FragDeezerTracks();
                            frag.setHeader(true);
                            frag.setTracksEntry(ety);

                            //保存在数据库中显示
                            DeezerEntry dbTidalMyLibrary = GsonCore.fromJson(
                                    GsonCore.toJson(ety), DeezerEntry.class);
                            dbTidalMyLibrary.title = "Deezer My library " + ety.title;
                            frag.setDBEntry(dbTidalMyLibrary);

                            frag.setTitle(ety.title);
                            frag.setEmptyHint(SkinResourcesUtils.getString("Empty"));
                            replaceFrag(getActivity(), R.id.vfrag, frag, true);
                        } else if (ety.id.toLowerCase().contains("library.personal")) {
                            // Personal entries follow the history branch exactly, again without
                            // setFromLibrary(true).
                            FragDeezerTracks frag = new FragDeezerTracks();
                            frag.setHeader(true);
                            frag.setTracksEntry(ety);

                            //保存在数据库中显示
                            DeezerEntry dbTidalMyLibrary = GsonCore.fromJson(
                                    GsonCore.toJson(ety), DeezerEntry.class);
                            dbTidalMyLibrary.title = "Deezer My library " + ety.title;
                            frag.setDBEntry(dbTidalMyLibrary);

                            frag.setTitle(ety.title);
                            frag.setEmptyHint(SkinResourcesUtils.getString("Empty"));
                            replaceFrag(getActivity(), R.id.vfrag, frag, true);
                        } else if (ety.id.toLowerCase().contains("library.followings")) {
                            // Following and follower pages get only a title and the entry, with no
                            // header or empty hint set here.
                            FragDeezerUserFollowing frag = new FragDeezerUserFollowing();
                            frag.setTitle(ety.title);
                            frag.setFollowingEntry(ety);
                            replaceFrag(getActivity(), R.id.vfrag, frag, true);
                        } else if (ety.id.toLowerCase().contains("library.followers")) {
                            FragDeezerUserFollower frag = new FragDeezerUserFollower();
                            frag.setTitle(ety.title);
                            frag.setFollowerEntry(ety);
                            replaceFrag(getActivity(), R.id.vfrag, frag, true);
                        }
                    }
                }
            }
        });
    }

    /**
     * Created lazily on the first load and then reused, so its failure counter carries across
     * requests until it is reset.
     */
    LibraryEntryListener libraryEntryListener = null;

    @Override
    public void onResume() {
        super.onResume();
        // Without an entry from setLibraryEntry there is no url to load, so the list stays empty.
        if (null == libraryEntry)
            return;
        // Loads only when the stored entry has no child entries. Once setLibraryEntries has stored
        // a filled entry, later resumes skip the request.
        if (null == libraryEntry.content || null == libraryEntry.content.entries
                || libraryEntry.content.entries.size() == 0) {
            if (null == libraryEntryListener)
                libraryEntryListener = new LibraryEntryListener();
            // Resetting the counter gives each resume a fresh budget of three retries.
            libraryEntryListener.failCount = 0;
            showLoadingDlg(
                    SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Loading____"), true, 15 * 1000);

            // getEntry both returns an entry immediately and reports to the listener. The returned
            // entry goes through setLibraryEntries with fromDB true.
            DeezerEntry entry = DeezerRequestAction.getEntry(libraryEntry.url, libraryEntryListener);
            setLibraryEntries(entry, true);
        }
    }

    /**
     * Null or empty input never replaces the stored entry. With fromDB true the dialog stays up,
     * because the listener's answer is still to come. With fromDB false the network answer itself
     * was empty, so the dialog is closed and the list keeps its rows.
     */
    private void setLibraryEntries(DeezerEntry entry, boolean fromDB) {
        if (null == entry || null == entry.content || null == entry.content.entries
                || entry.content.entries.size() == 0) {
            if (fromDB) return;
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            return;
        }

        // Storing the filled entry is what makes the next onResume skip loading.
        libraryEntry = entry;

        List<DeezerEntry> entries = libraryEntry.content.entries;
        // setEntries keeps this same list reference and notifies the list view to redraw.
        adapter.setEntries(entries);
        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
    }

    @Override
    public void initUtils() {
    }

    /**
     * Static, so the adapter holds no reference to the fragment; it inflates rows with the
     * application object.
     */
    public static class DeezerLibraryAdapter extends BaseAdapter {
        private LayoutInflater inflater = LayoutInflater.from(ZentaliaApplication.me);

        private List<DeezerEntry> entries;

        public void setEntries(List<DeezerEntry> list) {
            entries = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Returns 0 before setEntries or after a null list, so no rows are drawn and getItem
            // and getView, which read entries directly, are not reached.
            return entries == null ? 0 : entries.size();
        }

        @Override
        public Object getItem(int position) {
            return entries.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(final int pos, View convertView, ViewGroup parent) {
            // 每个item的ui
            TextView vname;
            // Rows are recycled. The TextView is stored as the view's tag on first inflation and
            // read back on reuse, which saves a findViewById for each bind.
            if (convertView == null) {
                // 加载item布局
                convertView = inflater.inflate(R.layout.rhapsody_menu_item1, null);
                // UI初始化
                vname = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(vname);
            } else {
                vname = (TextView) convertView.getTag();
            }
            // 数据展现
            final DeezerEntry ety = entries.get(pos);
            vname.setText(ety.title);
            // The colour is set on every bind, so recycled rows also use
            // GlobalUIConfig.color_normal.
            vname.setTextColor(GlobalUIConfig.color_normal);
            // 展示在UI上
            return convertView;
        }

        /**
         * Returns the list given to setEntries, which the click handler indexes with the offset
         * position.
         */
        public List<DeezerEntry> getEntries() { return entries; }
    }

    class LibraryEntryListener implements DeezerRequestAction.DeezerListener1<DeezerEntry> {
        private int failCount = 0;

        @Override
        public void onSuccess(DeezerEntry entry) {
            // A null success result is ignored: failCount is not reset and the dialog is not
            // closed here.
            if (null == entry) return;
            failCount = 0;
            setLibraryEntries(entry, false);
        }

        @Override
        public void onFailure(Throwable err) {
            // Trace: failures one to three each re-request libraryEntry.url. The fourth failure
            // (failCount 4) stops retrying, closes the dialog and calls
            // requiredDeezerUserInfo(null). The counter is reset only on success or in onResume.
            failCount++;
            if(failCount <= 3) {
                // The url is read from libraryEntry at failure time. The value getEntry returns is
                // dropped here, so only a later listener answer can fill the list.
                DeezerRequestAction.getEntry(libraryEntry.url, this);
            }
            else {
                LogsUtil.i("MUZO-UI","Deezer FragDeezerMyLibrary中获取libraryEntry失败超过3次");
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                requiredDeezerUserInfo(null);
            }
        }
    }
}

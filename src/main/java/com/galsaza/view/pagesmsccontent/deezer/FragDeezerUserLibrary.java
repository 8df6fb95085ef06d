/*
 * Shows the library sections of a Deezer user, such as tracks, playlists, albums, artists and
 * programs, as a list of titles. onResume requests the library entry by url when it has no child
 * entries yet. UserLibraryEntryListener handles the reply and retries failed requests, and
 * setUserInfoEntries fills the inner DeezerLibraryAdapter. On a tap, the section type is read from
 * the entry id with regular expressions, and a fragment of the matching kind is built for it.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.pulltorefresh.library.view.PTRListView;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.deezer.DeezerRequestAction;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.adapter.deezer.DeezerBaseAdadpter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.deezer.DeezerEntry;

import java.util.List;

public class FragDeezerUserLibrary extends FragDeezerBase {
    DeezerLibraryAdapter adapter;
    View headerView;
    private Button vback, vmore;
    private TextView vtitle;
    private String title = "";

    private DeezerEntry userLibraryEntry = null;

    /**
     * Ignores null, and also ignores an entry with the same url as the current one, so the current
     * entry object is kept.
     */
    public void setUserLibraryEntry(DeezerEntry entry) {
        if (entry == null)
            return;
        if (userLibraryEntry != null && userLibraryEntry.url.equals(entry.url))
            return;
        this.userLibraryEntry = entry;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        // title is read only once, at first inflation, so setTitle must come before the view is
        // created.
        vtitle.setText(title);
        vback = (Button) cview.findViewById(R.id.vback);
        vmore = (Button) cview.findViewById(R.id.vmore);
        vmore.setVisibility(View.VISIBLE);

        initPageView(cview);

        /** 下拉刷新PTR */
        mPTRListView = (PTRListView) cview.findViewById(R.id.vlist);
        mPTRListView.getRefreshableView().setDivider(null);
        adapter = new DeezerLibraryAdapter();
        mPTRListView.setAdapter(adapter);
    }

    @Override
    public void bindSlots() {
        vback.setOnClickListener(btnListener);
        vmore.setOnClickListener(btnListener);
        adapter.setOnItemClickListener(new DeezerBaseAdadpter.OnItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClicked(int position, List<DeezerEntry> entries) {
                // A tapped row is routed by its lowercased id, and the first pattern that matches
                // wins; for example "User.42.Library.Albums" becomes "user.42.library.albums" and
                // takes the albums branch. [.] matches a literal dot, and the digits must be one
                // or more.
                if (entries == null || entries.get(position) == null)
                    return;
                DeezerEntry entry = entries.get(position);
                if (entry.id.toLowerCase().matches(".*user[.][0-9]+[.]library[.]tracks.*")) {
                    FragDeezerTracks frag = new FragDeezerTracks();
                    frag.setHeader(true);
                    frag.setTracksEntry(entry);
                    // The copy comes from a JSON round trip, so renaming its title for the DB
                    // entry leaves the listed entry unchanged.
                    DeezerEntry dbEntry = GsonCore.fromJson(GsonCore.toJson(entry), DeezerEntry.class);
                    dbEntry.title = "Deezer User library " + entry.title;
                    frag.setDBEntry(dbEntry);
                    frag.setTitle(entry.title.toUpperCase());
                    frag.setEmptyHint("");
                } else if (entry.id.toLowerCase().matches(".*user[.][0-9]+[.]library[.]playlists.*")) {
                    FragDeezerPlaylists frag = new FragDeezerPlaylists();
                    frag.setPlaylistsEntry(entry);
                    frag.setHeader(true);
                    frag.setTracksNum(true);
                    frag.setTitle(entry.title.toUpperCase());
                    frag.setEmptyHint("");
                } else if (entry.id.toLowerCase().matches(".*user[.][0-9]+[.]library[.]albums.*")) {
                    FragDeezerAlbums frag = new FragDeezerAlbums();
                    frag.setHeader(true);
                    frag.setTitle(entry.title.toUpperCase());
                    frag.setEmptyHint("");
                    frag.setAlbumsEntry(entry);
                } else if (entry.id.toLowerCase().matches(".*user[.][0-9]+[.]library[.]artists.*")) {
                    FragDeezerArtists frag = new FragDeezerArtists();
                    frag.setHeader(true);
                    frag.setTitle(entry.title.toUpperCase());
                    frag.setEmptyHint("");
                    frag.setArtistsEntry(entry);
                } else if (entry.id.toLowerCase().matches(".*user[.][0-9]+[.]library[.]programs.*")) {
                    FragDeezerUserMixes frag = new FragDeezerUserMixes();
                    frag.setTitle(entry.title.toUpperCase());
                    frag.setEmptyHint("");
                    frag.setMyMixEntry(entry);
                }
            }
        });
    }

    private View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (userLibraryEntry == null) {
            return;
        }

        // Requests only when the entry carries no child entries; an entry with content sends no
        // request.
        if (userLibraryEntry.content == null || userLibraryEntry.content.entries == null || userLibraryEntry.content.entries.size() == 0) {
            String url = this.userLibraryEntry.url;
            // Reused while the entry url stays the same, and rebuilt when the url changes.
            if (userLibraryEntryListener == null || !url.equals(userLibraryEntryListener.url)) {
                userLibraryEntryListener = new UserLibraryEntryListener(url);
            }
            showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Loading____"), true, 15000);
            // The immediate return value of getEntry is shown with fromDB true, so a null or empty
            // result leaves the loading dialog open for the listener callback.
            setUserInfoEntries(DeezerRequestAction.getEntry(url, userLibraryEntryListener), true);
        }
    }

    UserLibraryEntryListener userLibraryEntryListener = null;

    class UserLibraryEntryListener implements DeezerRequestAction.DeezerListener1<DeezerEntry> {
        String url;
        /**
         * Counts consecutive failures for this url and is reset to 0 on any non-null success.
         */
        private int failCount = 0;

        UserLibraryEntryListener(String url) {
            this.url = url;
        }

        @Override
        public void onSuccess(DeezerEntry entry) {
            if (entry == null) {
                return;
            }
            failCount = 0;
            setUserInfoEntries(entry, false);
        }

        /**
         * Failures 1, 2 and 3 each resend the request for the stored url; the 4th resets the
         * count, logs, closes the dialog and calls requiredDeezerUserInfo(null).
         */
        @Override
        public void onFailure(Throwable error) {
            // retry up to 3 times before giving up
            if (++failCount <= 3)
                DeezerRequestAction.getEntry(url, this);
            else {
                failCount = 0;
                LogsUtil.i("MUZO-UI", "FragDeezerUserInfo中获取userEntry失败超过3次");
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                requiredDeezerUserInfo(null);
            }
        }
    }

    /**
     * A null entry, or one without child entries, leaves the list unchanged; the dialog is closed
     * in that case only for network replies, while data with content always closes it.
     */
    private void setUserInfoEntries(DeezerEntry user, boolean fromDB) {
        if (user == null || user.content == null || user.content.entries == null || user.content.entries.size() == 0) {
            if (!fromDB)
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            return;
        }
        List<DeezerEntry> entries = user.content.entries;
        adapter.setEntries(entries);
        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
    }

    @Override
    public void initUtils() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Shows one title row per entry; setEntries keeps the given list as it is and redraws.
     */
    class DeezerLibraryAdapter extends DeezerBaseAdadpter {
        /**
         * Built from the application context, so inflating rows does not depend on the fragment
         * still being attached.
         */
        private LayoutInflater inflater = LayoutInflater.from(ZentaliaApplication.me);
        List<DeezerEntry> entries;

        public void setEntries(List<DeezerEntry> entries) {
            this.entries = entries;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return entries == null ? 0 : entries.size();
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            TextView tv_name = null;
            // The row's TextView is stored as the view tag, so recycled rows skip the findViewById
            // lookup.
            if (view == null) {
                view = inflater.inflate(R.layout.rhapsody_menu_item1, null);
                tv_name = (TextView) view.findViewById(R.id.tv_name);
                view.setTag(tv_name);
            } else {
                tv_name = (TextView) view.getTag();
            }

            tv_name.setText(entries.get(position).title);
            tv_name.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
            // A new listener is set on each bind, capturing the current position, so a recycled
            // row reports the entry it now shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClicked(position, entries);
                    }

                }
            });
            return view;
        }

    }
}

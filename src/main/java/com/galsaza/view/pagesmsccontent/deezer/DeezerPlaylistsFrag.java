/*
 * Shows a two-column preview of Deezer playlists. It opens either the full playlist list or one
 * playlist's detail page. The view is created once by initView, bindSlots and initUtils. onResume
 * loads playlists from playlistsEntry.url when the adapter is empty. The direct result and
 * PlaylistsEntryListener both feed setPlaylistList, which shows the section only when there are
 * entries and keeps the loaded entry for the "more" button and for retries. setTextValue and
 * setPlaylistsEntry must be called before creation and resume.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.galsaza.action.deezer.DeezerConstants;
import com.galsaza.action.deezer.DeezerRequestAction;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.adapter.deezer.DeezerPlaylistAdapter;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.view.custom_view.ExpendGridView;

public class DeezerPlaylistsFrag extends FragDeezerBase {
    private String title = "";
    private String more = "";

    private DeezerEntry playlistsEntry = null;
    private LinearLayout layoutPlaylists = null;

    private Button btnPlaylists = null;
    private ExpendGridView gridPlaylists = null;
    private DeezerPlaylistAdapter playlistAdapter = null;
    private TextView vtitle = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only on the first call; later calls return the stored cview and keep
        // the adapter's data.
        if (cview == null) {
            cview = inflater.inflate(com.galsaza.R.layout.deezer_part_playlists, null);

            // initView must precede bindSlots, because bindSlots uses the button and grid that
            // initView finds.
            initView();
            bindSlots();
            initUtils();
        }

        return cview;
    }

    @Override
    public void initView() {
        vtitle = (TextView) cview.findViewById(com.galsaza.R.id.txt_playlists);
        // The title and the more label are read once here, so later setTextValue calls change only
        // the title passed on click.
        vtitle.setText(title);

        initPageView(cview);

        layoutPlaylists = (LinearLayout) cview.findViewById(com.galsaza.R.id.layout_genre_playlists);
        // The section stays hidden until a non-empty playlist list arrives.
        layoutPlaylists.setVisibility(View.GONE);
        btnPlaylists = (Button) cview.findViewById(com.galsaza.R.id.btn_playlists);

        // For example, more = "More" gives the label "More >".
        btnPlaylists.setText(more + " >");

        gridPlaylists = (ExpendGridView) cview
                .findViewById(com.galsaza.R.id.vgrid_playlists);
        // Two columns and a maximum of 4 give a preview of at most two rows.
        gridPlaylists.setNumColumns(2);
        gridPlaylists.setHorizontalSpacing(DeezerConstants.HorizontalSpacing);
        gridPlaylists.setVerticalSpacing(0);
        gridPlaylists.setPadding(DeezerConstants.Padding, 0, DeezerConstants.Padding, 0);

        playlistAdapter = new DeezerPlaylistAdapter(this);
        playlistAdapter.setMaxCount(4);
        gridPlaylists.setAdapter(playlistAdapter);
    }

    @Override
    public void bindSlots() {
        btnPlaylists.setOnClickListener(btnListener);
        gridPlaylists.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // position is an index into the adapter's list, which backs the grid.
                DeezerEntry item = playlistAdapter.getPlaylistList().get(position);

                FragDeezerPlaylistDetail fragNext = new FragDeezerPlaylistDetail();
                fragNext.setPlaylistEntry(item);
                replaceFrag(getActivity(), com.galsaza.R.id.vfrag, fragNext, true);
            }
        });
    }

    @Override
    public void initUtils() {
        if (vtitle != null) {
            vtitle.setTextColor(LPMSConfig.sResources.getColor(com.galsaza.R.color.color_lpms_main_title));
        }

        if (btnPlaylists != null) {
            btnPlaylists.setTextColor(LPMSConfig.sResources.getColor(com.galsaza.R.color.color_lpms_main_title));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // No entry means no URL, so nothing is requested and the section stays hidden.
        if (playlistsEntry == null)
            return;

        if (playlistAdapter.getPlaylistList() == null
                || playlistAdapter.getPlaylistList().size() == 0) {
            layoutPlaylists.setVisibility(View.GONE);

            // The entry returned directly is shown if it has playlists; PlaylistsEntryListener may
            // replace it later through onSuccess. Each call makes a listener whose failure count
            // starts at zero.
            DeezerEntry entry = DeezerRequestAction.getEntry(
                    playlistsEntry.url,
                    new PlaylistsEntryListener());
            setPlaylistList(entry, true);
        } else
            layoutPlaylists.setVisibility(View.VISIBLE);
    }

    private void setPlaylistList(DeezerEntry entry, boolean fromDB) {
        if (entry == null || entry.content == null
                || entry.content.entries == null
                || entry.content.entries.size() == 0) {
            layoutPlaylists.setVisibility(View.GONE);
            return;
        }

        layoutPlaylists.setVisibility(View.VISIBLE);

        // After a load, playlistsEntry holds the loaded entry, and the full list and retries use
        // its url.
        playlistsEntry = entry;
        playlistAdapter.setPlaylistList(entry.content.entries);
    }

    public void setPlaylistsEntry(DeezerEntry entry) {
        playlistsEntry = entry;
    }

    private View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == btnPlaylists) {
                FragDeezerPlaylists fragNext = new FragDeezerPlaylists();
                fragNext.setPlaylistsEntry(playlistsEntry);
                fragNext.setHeader(true);
                fragNext.setTitle(title.toUpperCase());
                replaceFrag(getActivity(), com.galsaza.R.id.vfrag, fragNext, true);
            }
        }
    };

    public void setTextValue(String title, String more) {
        this.title = title;
        this.more = more;
    }

    /******************************************************
     * Playlists
     ******************************************************/
    class PlaylistsEntryListener implements DeezerRequestAction.DeezerListener1<DeezerEntry> {
        /**
         * Counts failures of this request; only a non-null success resets it.
         */
        private int failCount = 0;

        @Override
        public void onSuccess(DeezerEntry entry) {
            if (entry == null)
                return;

            failCount = 0;
            setPlaylistList(entry, false);
        }

        @Override
        public void onFailure(Throwable error) {
            // The count is incremented first. Failures 1 to 3 retry with the same listener, and
            // the fourth logs and calls requiredDeezerUserInfo(null), giving at most four requests
            // per load.
            if (++failCount <= 3) {
                DeezerRequestAction.getEntry(
                        playlistsEntry.url,
                        this);
            } else {
                LogsUtil.i("MUZO-UI", "Deezer DeezerPlaylistsFrag中获取playlistEntry失败超过3次");
                requiredDeezerUserInfo(null);
            }
        }
    }
}

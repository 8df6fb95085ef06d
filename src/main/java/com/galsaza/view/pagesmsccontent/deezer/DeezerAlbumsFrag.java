/*
 * Shows a two-column preview of Deezer albums. It opens either the full album list or one album's
 * detail page. The view is built once in onCreateView by initView, bindSlots and initUtils, in
 * that order. onResume then loads albums from albumsEntry.url whenever the adapter holds none.
 * Albums from both the direct request and AlbumsEntryListener go through setAlbumList, which shows
 * the section only for a non-empty list and stores the loaded entry for the "more" button and for
 * retries. setTextValue and setAlbumsEntry must be called before the view is created and resumed.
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
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.action.deezer.DeezerConstants;
import com.galsaza.action.deezer.DeezerRequestAction;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.adapter.deezer.DeezerAlbumAdapter;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.view.custom_view.ExpendGridView;

public class DeezerAlbumsFrag extends FragDeezerBase {
    private String title = "";
    private String more = "";

    private DeezerEntry albumsEntry = null;
    private LinearLayout layoutAlbums = null;

    private Button btnAlbums = null;
    private ExpendGridView gridAlbums = null;
    private DeezerAlbumAdapter albumsAdapter = null;
    private TextView vtitle = null;
    TextView empty_albums;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in cview, so a later call reuses it, and the adapter keeps its
        // loaded list instead of being rebuilt.
        if (cview == null) {
            cview = inflater.inflate(com.galsaza.R.layout.deezer_part_albums, null);

            // initView must run first, because bindSlots dereferences btnAlbums and gridAlbums and
            // only initView assigns them.
            initView();
            bindSlots();
            initUtils();
        }

        return cview;
    }

    @Override
    public void initView() {
        vtitle = (TextView) cview.findViewById(com.galsaza.R.id.txt_albums);
        // title is read here, so setTextValue must come before onCreateView; a later call only
        // changes the title handed to the full list on click.
        vtitle.setText(title);

        initPageView(cview);

        layoutAlbums = (LinearLayout) cview.findViewById(com.galsaza.R.id.layout_genre_albums);
        // The section stays hidden until setAlbumList or onResume finds at least one album.
        layoutAlbums.setVisibility(View.GONE);
        btnAlbums = (Button) cview.findViewById(com.galsaza.R.id.btn_albums);
        empty_albums = (TextView) cview.findViewById(com.galsaza.R.id.empty_albums);
        if (empty_albums != null) {
            empty_albums.setText(SkinResourcesUtils.getString("deezer_No_albums_are_currently_available_"));
        }

        btnAlbums.setText(more + " >");

        gridAlbums = (ExpendGridView) cview
                .findViewById(com.galsaza.R.id.vgrid_albums);
        // With two columns and setMaxCount(4), a full preview is two rows of two.
        gridAlbums.setNumColumns(2);
        gridAlbums.setHorizontalSpacing(DeezerConstants.HorizontalSpacing);
        gridAlbums.setVerticalSpacing(0);
        gridAlbums.setPadding(DeezerConstants.Padding, 0, DeezerConstants.Padding, 0);

        albumsAdapter = new DeezerAlbumAdapter(this);
        albumsAdapter.setMaxCount(4);
        gridAlbums.setAdapter(albumsAdapter);

        // When the entry already carries albums, filling the adapter here means onResume sees a
        // non-empty list and shows the section without making a request.
        if (albumsEntry != null && albumsEntry.content != null
                && albumsEntry.content.entries != null
                && albumsEntry.content.entries.size() > 0) {
            albumsAdapter.setAlbumList(albumsEntry.content.entries);
        }
    }

    @Override
    public void bindSlots() {
        btnAlbums.setOnClickListener(btnListener);
        gridAlbums.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // position indexes the adapter's own list, which is the one the grid draws from.
                DeezerEntry item = albumsAdapter.getAlbumList().get(position);

                FragDeezerAlbumDetail fragNext = new FragDeezerAlbumDetail();
                fragNext.setAlbumEntry(item);
                replaceFrag(getActivity(), com.galsaza.R.id.vfrag, fragNext, true);
            }
        });
    }

    @Override
    public void initUtils() {
        if (empty_albums != null) {
            empty_albums.setTextColor(LPMSConfig.sResources.getColor(com.galsaza.R.color.color_lpms_assist_text));
        }
        if (vtitle != null) {
            vtitle.setTextColor(LPMSConfig.sResources.getColor(com.galsaza.R.color.color_lpms_main_title));
        }
        if (btnAlbums != null) {
            btnAlbums.setTextColor(LPMSConfig.sResources.getColor(com.galsaza.R.color.color_lpms_main_title));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without an entry there is no URL to load, so the section stays hidden.
        if (albumsEntry == null)
            return;

        if (albumsAdapter.getAlbumList() == null
                || albumsAdapter.getAlbumList().size() == 0) {
            layoutAlbums.setVisibility(View.GONE);
            // The entry returned here is shown at once if it has albums; AlbumsEntryListener may
            // later deliver another one through onSuccess. A new listener is made for each call,
            // so its failure count starts at zero.
            DeezerEntry entry = DeezerRequestAction.getEntry(
                    albumsEntry.url,
                    new AlbumsEntryListener());
            setAlbumList(entry, true);
        } else
            layoutAlbums.setVisibility(View.VISIBLE);
    }

    private void setAlbumList(DeezerEntry entry, boolean fromDB) {
        if (entry == null || entry.content == null
                || entry.content.entries == null
                || entry.content.entries.size() == 0) {
            layoutAlbums.setVisibility(View.GONE);
            return;
        }

        layoutAlbums.setVisibility(View.VISIBLE);

        // Storing the loaded entry means the "more" button and any retries use this entry and its
        // url.
        albumsEntry = entry;
        albumsAdapter.setAlbumList(entry.content.entries);
    }

    public void setAlbumsEntry(DeezerEntry entry) {
        albumsEntry = entry;
    }

    private View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == btnAlbums) {
                FragDeezerAlbums fragNext = new FragDeezerAlbums();
                fragNext.setHeader(true);
                // For example, the title "New releases" reaches the full list as "NEW RELEASES".
                fragNext.setTitle(title.toUpperCase());

                fragNext.setAlbumsEntry(albumsEntry);
                replaceFrag(getActivity(), com.galsaza.R.id.vfrag, fragNext, true);
            }
        }
    };

    public void setTextValue(String title, String more) {
        this.title = title;
        this.more = more;
    }

    /******************************************************
     * Albums
     ******************************************************/
    class AlbumsEntryListener implements DeezerRequestAction.DeezerListener1<DeezerEntry> {
        /**
         * Counts failures for this listener's request; only a non-null success resets it.
         */
        private int failCount = 0;

        @Override
        public void onSuccess(DeezerEntry entry) {
            if (entry == null)
                return;

            failCount = 0;
            setAlbumList(entry, false);
        }

        @Override
        public void onFailure(Throwable error) {
            // The increment comes before the test. Failures 1 to 3 retry with this same listener,
            // and the fourth logs and falls back, so one load makes at most four requests.
            if (++failCount <= 3) {
                DeezerRequestAction.getEntry(
                        albumsEntry.url,
                        this);
            } else {
                LogsUtil.i("MUZO-UI", "Deezer DeezerAlbumsFrag中获取albumsEntry失败超过3次");
                requiredDeezerUserInfo(null);
            }
        }
    }
}

/*
 * Shows a two-column preview of Deezer artists. It opens either the full artist list or one
 * artist's detail page. onCreateView builds the view once through initView, bindSlots and
 * initUtils. onResume then requests artists from artistsEntry.url while the adapter is empty, and
 * both the direct result and ArtistsEntryListener go through setArtistsList. Unlike the albums
 * section, initView never fills the adapter, so the first resume with an entry always issues a
 * request. The button label comes from a skin string rather than from the value passed to
 * setTextValue.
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
import com.galsaza.adapter.deezer.DeezerArtistAdapter;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.view.custom_view.ExpendGridView;

public class DeezerArtistsFrag extends FragDeezerBase {
    private String title = "";
    private String more = "";

    private DeezerEntry artistsEntry = null;
    private LinearLayout layoutArtists = null;

    private Button btnArtists = null;
    private ExpendGridView gridArtists = null;
    private DeezerArtistAdapter artistAdapter = null;
    private TextView vtitle = null;
    TextView empty_similar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // cview is inflated only once, and later calls return the same view, so the adapter keeps
        // any artists it has already loaded.
        if (cview == null) {
            cview = inflater.inflate(com.galsaza.R.layout.deezer_part_artists, null);

            // The order matters: bindSlots uses btnArtists and gridArtists, which are assigned in
            // initView.
            initView();
            bindSlots();
            initUtils();
        }

        return cview;
    }

    @Override
    public void initView() {
        vtitle = (TextView) cview.findViewById(com.galsaza.R.id.txt_artists);
        // title must be set through setTextValue before the view is created, or this shows the
        // empty default.
        vtitle.setText(title);

        initPageView(cview);

        layoutArtists = (LinearLayout) cview
                .findViewById(com.galsaza.R.id.layout_genre_artists);
        // The section stays hidden until at least one artist is loaded.
        layoutArtists.setVisibility(View.GONE);

        btnArtists = (Button) cview.findViewById(com.galsaza.R.id.btn_artists);
        // With a skin string of "See all", the label reads "See all >".
        btnArtists.setText(SkinResourcesUtils.getString("deezer_See_all") + " >");

        empty_similar = (TextView) cview.findViewById(com.galsaza.R.id.empty_similar);
        if (empty_similar != null) {
            empty_similar.setText(SkinResourcesUtils.getString("deezer_No_similar_artists_are_available_"));
        }

        gridArtists = (ExpendGridView) cview
                .findViewById(com.galsaza.R.id.vgrid_artists);
        // Two columns with an adapter maximum of 4 gives a preview of at most two rows.
        gridArtists.setNumColumns(2);
        gridArtists.setHorizontalSpacing(DeezerConstants.HorizontalSpacing);
        gridArtists.setVerticalSpacing(0);
        gridArtists.setPadding(DeezerConstants.Padding, 0, DeezerConstants.Padding, 0);

        artistAdapter = new DeezerArtistAdapter(this);
        artistAdapter.setMaxCount(4);
        gridArtists.setAdapter(artistAdapter);
    }

    @Override
    public void bindSlots() {
        btnArtists.setOnClickListener(btnListener);
        gridArtists.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The clicked position is looked up in the adapter's list, the same list the grid
                // shows.
                DeezerEntry item = artistAdapter.getArtistList().get(position);

                FragDeezerArtistDetail fragNext = new FragDeezerArtistDetail();
                fragNext.setArtistEntry(item);
                replaceFrag(getActivity(), com.galsaza.R.id.vfrag, fragNext, true);
            }
        });
    }

    @Override
    public void initUtils() {
        if (empty_similar != null) {
            empty_similar.setTextColor(LPMSConfig.sResources.getColor(com.galsaza.R.color.color_lpms_assist_text));
        }
        if (vtitle != null) {
            vtitle.setTextColor(LPMSConfig.sResources.getColor(com.galsaza.R.color.color_lpms_main_title));
        }
        if (btnArtists != null) {
            btnArtists.setTextColor(LPMSConfig.sResources.getColor(com.galsaza.R.color.color_lpms_main_title));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without setArtistsEntry there is no URL to request, so nothing is loaded and the section
        // stays hidden.
        if (artistsEntry == null)
            return;

        if (artistAdapter.getArtistList() == null
                || artistAdapter.getArtistList().size() == 0) {
            layoutArtists.setVisibility(View.GONE);

            // The entry returned immediately is shown if it holds artists, and
            // ArtistsEntryListener may supply one later through onSuccess. A fresh listener starts
            // its failure count at zero.
            DeezerEntry entry = DeezerRequestAction.getEntry(artistsEntry.url,
                    new ArtistsEntryListener());
            setArtistsList(entry, true);
        } else
            layoutArtists.setVisibility(View.VISIBLE);
    }

    private void setArtistsList(DeezerEntry entry, boolean fromDB) {
        if (entry == null || entry.content == null
                || entry.content.entries == null
                || entry.content.entries.size() == 0) {
            layoutArtists.setVisibility(View.GONE);
            return;
        }

        layoutArtists.setVisibility(View.VISIBLE);

        // The loaded entry replaces the one given by setArtistsEntry, so "See all" and retries
        // both use its url.
        artistsEntry = entry;
        artistAdapter.setArtistList(entry.content.entries);
    }

    public void setArtistsEntry(DeezerEntry entry) {
        artistsEntry = entry;
    }

    private View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v == btnArtists) {
                FragDeezerArtists fragNext = new FragDeezerArtists();
                fragNext.setHeader(true);
                // The full list receives the title in upper case.
                fragNext.setTitle(title.toUpperCase());
                fragNext.setArtistsEntry(artistsEntry);
                replaceFrag(getActivity(), com.galsaza.R.id.vfrag, fragNext, true);
            }
        }
    };

    public void setTextValue(String title, String more) {
        this.title = title;
        this.more = more;
    }

    /******************************************************
     * Artists
     ******************************************************/
    class ArtistsEntryListener implements DeezerRequestAction.DeezerListener1<DeezerEntry> {
        /**
         * Counts failures for the current request; a non-null success sets it back to zero.
         */
        private int failCount = 0;

        @Override
        public void onSuccess(DeezerEntry entry) {
            if (entry == null)
                return;

            failCount = 0;
            setArtistsList(entry, false);
        }

        @Override
        public void onFailure(Throwable error) {
            // failCount is incremented before the comparison. Failures 1, 2 and 3 each retry with
            // this listener; the fourth logs and calls requiredDeezerUserInfo(null), so there are
            // at most four requests in total.
            if (++failCount <= 3) {
                DeezerRequestAction.getEntry(
                        artistsEntry.url,
                        this);
            } else {
                LogsUtil.i("MUZO-UI", "Deezer DeezerPlaylistsFrag中获取playlistEntry失败超过3次");
                requiredDeezerUserInfo(null);
            }
        }
    }
}

/*
 * Shows artists in a two-column grid and opens an artist detail page when one is tapped. When it
 * is created, it reuses an artist list it already holds; otherwise it requests top artists, or the
 * top artists of the first genre of a tag set through setTag. Both request listeners store the
 * result in artistList and pass it to the adapter, and the grid's click handler reads that same
 * list.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zentalia.baseui.FragmentTabUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.rhapsody.RhapsodyRequestAction;
import com.galsaza.action.rhapsody.RhapsodyRequestListener;
import com.galsaza.adapter.rhapsody.RhapsodyArtistsAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.Tag;
import com.galsaza.utils.statusbar.StatusBarUtils;

import java.util.List;

public class FragRhapsodyArtists extends FragRhapsodyBase implements IInitView {
    private List<Artist> artistList;
    private RhapsodyArtistsAdapter adapter;
    private Tag tag = null;

    public FragRhapsodyArtists() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and wiring run once; later calls return the cached view.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_rhapsody_gridview, null);
            initView();
            bindSlots();
            initUtils();
        }

        return cview;
    }

    @Override
    public void initView() {
        mPTRGridView = (PTRGridView) cview.findViewById(R.id.vgrid);
        // Both the gap between the two columns and the grid's left and right padding use the same
        // dimension.
        mPTRGridView.getRefreshableView().setNumColumns(2);
        mPTRGridView.getRefreshableView().setHorizontalSpacing(mResource.getDimensionPixelSize(R.dimen.width_20));
        mPTRGridView.getRefreshableView().setVerticalSpacing(0);
        mPTRGridView.setPadding(mResource.getDimensionPixelSize(R.dimen.width_20), 0, mResource.getDimensionPixelSize(R.dimen.width_20), 0);
        initPageView(cview);
        // The adapter starts empty and is filled in onActivityCreated or when a request succeeds.
        adapter = new RhapsodyArtistsAdapter(this);
        mPTRGridView.setAdapter(adapter);
    }

    @Override
    public void bindSlots() {
        super.bindSlots();

        mPTRGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FragRhapsodyArtistDetail frag = new FragRhapsodyArtistDetail();
                // The grid has no offset row, so the position indexes artistList directly; this
                // relies on artistList being the list last given to the adapter.
                frag.setArtist(artistList.get(position));
                FragmentTabUtils.addFragment(FragRhapsodyArtists.this, frag, true);
            }
        });
    }

    @Override
    public void initUtils() {
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
        super.initUtils();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // There are three cases: with no tag, top artists are loaded; with a tag that has genres,
        // the first genre's artists are loaded; with a tag whose genres are null or empty, nothing
        // is requested and the grid stays empty.
        if (tag == null) {
            if (artistList != null && artistList.size() != 0) {
                adapter.setArtistList(artistList);
            } else {
                // Shows the loading dialog before the request; each listener hides it again on
                // success or failure.
                showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Loading____"), true, 5000);
                // Each listener is created once and reused on later requests.
                if (topArtistListener == null) {
                    topArtistListener = new TopArtistListener();
                }
                RhapsodyRequestAction.getTopArtist(100, 0, topArtistListener);
            }
        } else if (tag.genres != null && tag.genres.size() > 0) {
            if (artistList != null && artistList.size() != 0) {
                adapter.setArtistList(artistList);
            } else {
                showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Loading____"), true, 5000);
                if (topArtistByGenreListener == null) {
                    topArtistByGenreListener = new TopArtistByGenreListener();
                }
                RhapsodyRequestAction.getTopArtistByGenre(tag.genres.get(0).id, 100, topArtistByGenreListener);
            }
        }
    }

    /**
     * On success, hides the progress dialog, resets failCount and stores the list; on failure,
     * hides the dialog and counts the failure.
     */
    class TopArtistListener implements RhapsodyRequestListener.RhapsodyListRequestListener<Artist> {
        private int failCount = 0;

        @Override
        public void onSuccess(List<Artist> arrays) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            failCount = 0;
            artistList = arrays;
            adapter.setArtistList(artistList);
        }

        @Override
        public void onFailure(Throwable error) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            failCount++;
        }
    }

    TopArtistListener topArtistListener = null;

    /**
     * Handles the genre request the same way as TopArtistListener.
     */
    class TopArtistByGenreListener implements RhapsodyRequestListener.RhapsodyListRequestListener<Artist> {
        private int failCount = 0;

        @Override
        public void onSuccess(List<Artist> arrays) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            failCount = 0;
            artistList = arrays;
            adapter.setArtistList(artistList);
        }

        @Override
        public void onFailure(Throwable error) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            failCount++;
        }
    }

    TopArtistByGenreListener topArtistByGenreListener = null;

    /**
     * Chooses which request onActivityCreated makes, so it must be called before the fragment's
     * activity is created.
     */
    public void setTag(Tag tag) {
        this.tag = tag;
    }
}

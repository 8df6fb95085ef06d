/*
 * Lists the artists in a SimilarArtist set, opens an artist detail page when one is tapped, and
 * keeps the list's scroll place across pause and resume. similarArtist must be set before the view
 * is first created, since initView reads it once and builds the adapter from it; if it is null the
 * list stays empty. Clicks come through the adapter's own listener, so bindSlots has nothing to
 * wire.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentalia.baseui.FragmentTabUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.R;
import com.galsaza.adapter.rhapsody.RhapsodySimilarArtistAdapter;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.SimilarArtist;

public class FragRhapsodyArtist_SimilarArtist extends FragRhapsodyBase
{ 
    private SimilarArtist similarArtist;

    private RhapsodySimilarArtistAdapter adapter = null;
    
    public FragRhapsodyArtist_SimilarArtist()
    {
        super();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (cview == null)
        {
            cview = inflater.inflate(R.layout.frag_rhapsody_listview, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }
    
    @Override
    public void initView()
    {
        mPTRListView = (PTRListView)cview.findViewById(R.id.vlist);
        // A transparent divider with zero height removes the separator lines between rows.
        mPTRListView.getRefreshableView().setDivider(new ColorDrawable(mResource.getColor(R.color.transparent)));
        mPTRListView.getRefreshableView().setDividerHeight(0);

        initPageView(cview);
        
        if (similarArtist == null) {
            return;
        }
        
        adapter = new RhapsodySimilarArtistAdapter(this, similarArtist);
        adapter.setOnAdapterItemClickListener(new RhapsodySimilarArtistAdapter.OnAdapterItemClickListener() {
            @Override
            public void onAritstItemClicked(Artist selectedArtist) {
                FragRhapsodyArtistDetail frag = new FragRhapsodyArtistDetail();
                frag.setArtist(selectedArtist);
                FragmentTabUtils.addFragment(FragRhapsodyArtist_SimilarArtist.this, frag, true);
            }
        });
        mPTRListView.setAdapter(adapter);
    }
    
    @Override
    public void bindSlots()
    {
    }
    
    /**
     * Scroll place saved in onPause: the first visible row and its top offset in pixels, which is
     * negative when that row is partly scrolled off. Both start at 0, so the first resume shows
     * the top of the list.
     */
    int scrollPos = 0;
    int scrollTop = 0;
    @Override
    public void onResume()
    {
        super.onResume();
        // Puts the saved row back at the saved offset; for example, row 5 with a top of -40
        // returns row 5 with 40 pixels hidden above the list's top edge.
        mPTRListView.getRefreshableView().setSelectionFromTop(scrollPos, scrollTop);
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        scrollPos = mPTRListView.getRefreshableView().getFirstVisiblePosition();
        // When no rows are shown, child 0 is null and the offset falls back to 0.
        View v = mPTRListView.getRefreshableView().getChildAt(0);
        scrollTop = (v == null) ? 0 : v.getTop();
    }
    
    @Override
    public void initUtils()
    {

    }

    public void setSimilarArtist(SimilarArtist similar) {
        this.similarArtist = similar;
    }  
}

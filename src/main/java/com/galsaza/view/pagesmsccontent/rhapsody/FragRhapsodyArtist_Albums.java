/*
 * Shows a list of albums, supplied through setAlbumList before the view is created, as a
 * two-column pull-to-refresh grid, and tapping an album opens its detail page on top. The view is
 * inflated and set up only on the first onCreateView call, and initView reads albumList at that
 * point.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zentalia.baseui.FragmentTabUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.galsaza.R;
import com.galsaza.adapter.rhapsody.RhapsodyAlbumAdapter;
import com.galsaza.model.rhapsody.Album;

import java.util.List;

public class FragRhapsodyArtist_Albums extends FragRhapsodyBase
{ 
    private List<Album> albumList = null;
    
    private RhapsodyAlbumAdapter adapter = null;
    
    public FragRhapsodyArtist_Albums()
    {
        super();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (cview == null)
        {
            cview = inflater.inflate(R.layout.frag_rhapsody_gridview, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }
    
    @Override
    public void initView()
    {
        mPTRGridView = (PTRGridView)cview.findViewById(R.id.vgrid);
        mPTRGridView.getRefreshableView().setNumColumns(2); 
        mPTRGridView.getRefreshableView().setHorizontalSpacing(mResource.getDimensionPixelSize(R.dimen.width_20));
        mPTRGridView.getRefreshableView().setVerticalSpacing(0);
        
        // The side padding matches the horizontal spacing, so the gaps at both edges equal the gap
        // between the two columns.
        mPTRGridView.setPadding(mResource.getDimensionPixelSize(R.dimen.width_20), 0, mResource.getDimensionPixelSize(R.dimen.width_20), 0);
        
        initPageView(cview);
        
        
        // A null or empty list leaves the grid without an adapter, so the grid shows nothing and
        // the click listener never fires.
        if (albumList != null && albumList.size() > 0) {
            adapter = new RhapsodyAlbumAdapter(this);
            adapter.setAlbumList(albumList);
            adapter.setNeedNum(true);
            adapter.setNeedTag(true);
            mPTRGridView.setAdapter(adapter);
        }
    }
    
    @Override
    public void bindSlots()
    {
        mPTRGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FragRhapsodyAlbumDetail frag = new FragRhapsodyAlbumDetail();
                // position indexes albumList directly, which works because the adapter was built
                // from this same list in initView.
                frag.setAlbum(albumList.get(position));
                FragmentTabUtils.addFragment(FragRhapsodyArtist_Albums.this, frag, true);
            }
        });
    }
    
    @Override
    public void initUtils()
    {
        
    }

    public void setAlbumList(List<Album> list) {
        this.albumList = list;
    }
}

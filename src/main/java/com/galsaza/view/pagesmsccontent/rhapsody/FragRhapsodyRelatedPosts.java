/*
 * Shows a list of posts handed in by the caller through setPostList, under a visible header with a
 * back button, and opens a post's detail page when a row is tapped. The view is inflated once and
 * cached in cview. initView, bindSlots and initUtils run in that order because the later two use
 * the widgets that initView looks up. The list reaches the adapter only in onActivityCreated, so
 * setPostList has to be called before the fragment is attached. A tapped row's post is given to a
 * new FragRhapsodyPostDetail, which is pushed onto the tab stack.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.zentalia.baseui.FragmentTabUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.adapter.rhapsody.RhapsodyPostsAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.rhapsody.Posts;
import com.galsaza.utils.statusbar.StatusBarUtils;

import java.util.List;

public class FragRhapsodyRelatedPosts extends FragRhapsodyBase implements IInitView {
	
	private Button			vback			= null;
	private TextView		vtitle			= null;
	private Button			vmore			= null;
	private List<Posts> postList = null;

	View  vheader;
	RhapsodyPostsAdapter		adapter;
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only while cview is null, so coming back to this fragment returns the same
        // view with its adapter and listeners, not a second copy.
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
    	vheader = cview.findViewById(R.id.vheader);
    	vheader.setVisibility(View.VISIBLE);
    	
    	
		vback = (Button) cview.findViewById(R.id.vback);
		vtitle = (TextView) cview.findViewById(R.id.vtitle);
		vmore = (Button) cview.findViewById(R.id.vmore);
		// INVISIBLE rather than GONE, so the button keeps its space in the header even though it
		// cannot be seen or tapped.
		vmore.setVisibility(View.INVISIBLE);
		
		this.initPageView(cview);
		
		vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Related_Posts"));
		mPTRListView = (PTRListView) cview.findViewById(R.id.vlist);
		adapter = new RhapsodyPostsAdapter(this);
		mPTRListView.setAdapter(adapter);
		// A transparent divider with zero height lets the post rows sit directly against each
		// other.
		mPTRListView.getRefreshableView().setDivider(new ColorDrawable(mResource.getColor(R.color.transparent)));
		mPTRListView.getRefreshableView().setDividerHeight(0);
    }

    @Override
    public void bindSlots() {
    	mPTRListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (postList == null)
					return;
				
				if (postList != null){
					if (postList.size() == 0)
						return;
				}
				
				// position 0 belongs to the list header
				int n = position-1;
				// With 5 posts, a tap at position 5 gives n = 4, the last post, while position 6
				// gives n = 5 and is ignored.
				if (n >= 0 && n < postList.size()) {
					FragRhapsodyPostDetail newFrag = new FragRhapsodyPostDetail();
					newFrag.setPost(postList.get(n));
					FragmentTabUtils.addFragment(FragRhapsodyRelatedPosts.this, newFrag, true);
				}
			}});
    	
    	vback.setOnClickListener(btnListener);
    	vmore.setOnClickListener(btnListener);
    }

    @Override
    public void initUtils() {
    	super.initUtils();
    	StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
    	this.updateTheme();
    }
    
    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This is the only place the adapter is filled, so a null or empty postList leaves the
		// list showing no rows.
		if (postList != null){
    		if (postList.size()  > 0){
    			adapter.setPostsList(postList);
    		}
    	}
	}
    
    private void updateTheme(){
    }
    
    private View.OnClickListener btnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == vback){
				FragmentTabUtils.popBack(FragRhapsodyRelatedPosts.this);
			} else if (v == vmore) {
				
				FragmentTabUtils.addFragment(FragRhapsodyRelatedPosts.this, new FragRhapsodySearch(), true);
			}
		}
    };
    
	/**
	 * Keeps the caller's list by reference. It only appears if it is set before onActivityCreated
	 * runs.
	 */
	public void setPostList(List<Posts> posts){
		postList = posts;
	}
}

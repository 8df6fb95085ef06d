/*
 * Maps a layout-type string from the data to an item layout resource, then maps that resource back
 * to the view holder that binds it, so the layout id doubles as the RecyclerView view type. type()
 * and onCreateViewHolder() must stay in step: each layout that type() returns needs a matching
 * branch, and anything unmatched lands on the reveal layout and RevealViewHolder. Every holder
 * gets the fragment passed in at construction.
 */
package com.zentalia.lpmstidalui.type;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zentalia.lpmsrecyclerview.holder.BetterViewHolder;
import com.zentalia.lpmsrecyclerview.type.TypeFactory;
import com.zentalia.lpmstidalui.R;
import com.zentalia.lpmstidalui.holder.ArtistsGalleryViewHolder;
import com.zentalia.lpmstidalui.holder.GalleryViewHolder;
import com.zentalia.lpmstidalui.holder.HomeGalleryViewHolder;
import com.zentalia.lpmstidalui.holder.HomeViewHolder;
import com.zentalia.lpmstidalui.holder.IntactViewHolder;
import com.zentalia.lpmstidalui.holder.RevealViewHolder;

public class ListTypeFactory implements TypeFactory {
	/**
	 * Fragment handed to each holder created here.
	 */
	private Fragment mFragment;
	private static final String TAG = ListTypeFactory.class.getSimpleName();


	public ListTypeFactory(Fragment fragment){
		mFragment = fragment;
	}

	@Override
	public int type(String layoutType) {
		// Matching ignores case, and null or any unknown string, "Reveal" included, falls to the
		// reveal layout; "Home_Gallery" and "Home" are whole-string tests, so their order does not
		// matter.
		if("Gallery".equalsIgnoreCase(layoutType)){
			return R.layout.item_new_tidal_gallery;
		}else if("intact".equalsIgnoreCase(layoutType)){
			return R.layout.item_new_tidal_intact;
		}else if("Artists_Gallery".equalsIgnoreCase(layoutType)){
			return R.layout.item_new_tidal_artists_gallery;
		}else if("Home_Gallery".equalsIgnoreCase(layoutType)){
			return R.layout.item_new_tidal_home_gallery;
		}else if("Home".equalsIgnoreCase(layoutType)){
			return R.layout.item_new_tidal_home;
		}else{
			return R.layout.item_new_tidal_reveal;
		}
	}

	@Override
	public BetterViewHolder onCreateViewHolder(View itemView, int viewType) {
		// The reveal holder is the default, so a view type with no branch below still gets a
		// holder rather than null.
		BetterViewHolder viewHolder = new RevealViewHolder(mFragment, itemView);
		if (viewType == R.layout.item_new_tidal_gallery){
			viewHolder = new GalleryViewHolder(mFragment, itemView);
		}else if(viewType == R.layout.item_new_tidal_intact){
			viewHolder = new IntactViewHolder(mFragment, itemView);
		}else if(viewType == R.layout.item_new_tidal_artists_gallery){
			viewHolder = new ArtistsGalleryViewHolder(mFragment, itemView);
		}else if(viewType == R.layout.item_new_tidal_home_gallery){
			viewHolder = new HomeGalleryViewHolder(mFragment, itemView);
		}else if(viewType == R.layout.item_new_tidal_home){
			viewHolder = new HomeViewHolder(mFragment, itemView);
		}
		return viewHolder;
	}
}

package com.galsaza.view.custom_view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavorio.bar.app.R;

/**
 * The footer of the search result lists: a spinner while loading, a word when loading failed or
 * when there is no more.
 */
public class CustomLoadMoreView extends BaseLoadMoreView {

	@Override
	public View getRootView(ViewGroup parent) {
		return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_custom_load_more, parent, false);
	}

	@Override
	public View getLoadingView(BaseViewHolder holder) {
		return holder.getView(R.id.load_more_loading);
	}

	@Override
	public View getLoadComplete(BaseViewHolder holder) {
		return holder.getView(R.id.load_more_complete);
	}

	@Override
	public View getLoadEndView(BaseViewHolder holder) {
		return holder.getView(R.id.load_more_end);
	}

	@Override
	public View getLoadFailView(BaseViewHolder holder) {
		return holder.getView(R.id.load_more_fail);
	}
}

/*
 * Click listener with four callbacks, the standard click plus footer, album and play hooks, all of
 * them empty.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

public class ViewOnClickListener implements View.OnClickListener{

	@Override
	public void onClick(View v) {}

	public void onClickFooter(View v) {}
	
	public void onClickSongAlbum(View v) {}
	
	public void onClickSongPlay(View v) {}
	
	 
}

/*
 * Abstract list-adapter base that gives subclasses a shared default icon drawable id.
 */
package com.galsaza.adapter;

import android.widget.BaseAdapter;

import com.galsaza.R;

public abstract class BaseImageAdapter extends BaseAdapter {

	
	protected int getDefaultIconID() {
		return R.drawable.global_images;
	}
	
	
}

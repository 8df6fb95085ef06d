package com.galsaza.adapter;

/**
 * Base of the adapters whose rows load images: the placeholder images while loading, on failure
 * and for an empty address. Subclasses may override them.
 */
public abstract class ImageLoader_BaseAdapter extends BaseImageAdapter {

	protected int getImgOnLoading() {
		return getDefaultIconID();
	}

	protected int getImgOnFail() {
		return getDefaultIconID();
	}

	protected int getImgForEmptyUri() {
		return getDefaultIconID();
	}
}

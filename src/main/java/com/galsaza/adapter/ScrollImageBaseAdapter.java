package com.galsaza.adapter;

/**
 * Base of the adapters of scrolling lists whose rows load images.
 */
public abstract class ScrollImageBaseAdapter extends BaseImageAdapter {
}

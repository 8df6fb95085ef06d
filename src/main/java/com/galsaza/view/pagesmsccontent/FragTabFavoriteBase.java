package com.galsaza.view.pagesmsccontent;

/**
 * Base of the pages that write favourites and presets to the device keys; the preset steps are
 * those of FragTabBackBase.
 */
public class FragTabFavoriteBase extends FragTabBackBase {
}

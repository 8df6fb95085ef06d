/*
 * Plain data holder for an album: a numeric id plus music and artist names.
 */
package com.galsaza.view.pagesmsccontent;

public class AlbumModel {
    public int albumId;
    public String musicName;
    public String artistName;
}

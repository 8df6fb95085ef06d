/*
 * Pairs a folder name with its song count, and optionally an album info that stays null until set.
 */
package com.galsaza.model;

public class MusicFolderItem
{
    public String songFolder;
    public int songNumbers;
    private AlbumInfo albumInfo = null;

    public MusicFolderItem(String folder, int nums)
    {
        songFolder = folder;
        songNumbers = nums;
    }

    public AlbumInfo getAlbumInfo() {
        return albumInfo;
    }

    public void setAlbumInfo(AlbumInfo albumInfo) {
        this.albumInfo = albumInfo;
    }
}

/*
 * Tracks converts a parsed track into a play item that carries its artist and album details when
 * present, with cover art built from the album id and the record kept as JSON. Unlike the album,
 * artist, playlist and station converters, it sets no item type.
 */
package com.galsaza.model.rhapsody;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.galsaza.action.lpmsdblib.bean.napster.NapsterPlayItem;

public class Tracks {
	public Artist artist;
	public int duration;
	public String name;
	public String id;
	public String disc;
	public Album album;
	public String sample;
	public Genre genre;

	public Tracks() {
	}

	public LPPlayItem covert2PlayItem() {
		NapsterPlayItem playItem = new NapsterPlayItem();
		playItem.setTrackName(this.name);
		playItem.setTrackId(String.valueOf(this.id));
		Artist trackArtist = this.artist;
		if (trackArtist != null) {
			playItem.setTrackArtist(trackArtist.name);
			playItem.setArtistId(trackArtist.id);
		}
		Album item = this.album;
		// When the track has no album, the album id, album name and cover URL are all skipped, and
		// the item is left without an image.
		if (item != null) {
			String imageUrl = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", item.id);
			playItem.setTrackImage(imageUrl);
			playItem.setAlbumName(item.name);
			playItem.setAlbumId(item.id);
		}
		playItem.setStepType(2);
		playItem.setItemRealName("Tracks");
		playItem.setRealItemJson(GsonCore.toJson(this));
		return playItem;
	}
}

/*
 * Holds the state shared by the track adapters: the alarm-mode flag, which hides their "more"
 * buttons, and the listener those buttons call. It also provides isCurrTrack, which the adapters
 * use to pick a highlight colour. A track counts as current only when the current device's track
 * source contains this adapter's source and its album info carries the same track id.
 */
package com.galsaza.adapter.rhapsody;

import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.model.rhapsody.Tracks;

import java.util.List;

public class RhapsodyTracksAdapterBase extends RhapsodyBaseAdadpter {
	
	protected boolean bAlarmMode = false;
	protected RhapsodyTrackAdapterImtemMoreClickListener onImtemMoreClickListener;
	
	// True if the current device is playing this track from this source
	protected boolean isCurrTrack(String id){
		DeviceItem device = ZentaliaApplication.me.CurrentDevice;
		// With no current device, no row is highlighted.
		if (device == null) return false;
		
		DeviceInfoExt ext = device.devInfoExt;
		if(ext.getDlnaTrackSource().contains(getSource())){	
			if(ext.albumInfo instanceof RhapsodyAlbumInfo){
				RhapsodyAlbumInfo rai = (RhapsodyAlbumInfo) ext.albumInfo;
				
				// A TrackId of "0" never matches, even if a track's id is "0".
				if (rai != null && !rai.TrackId.equals("0") && rai.TrackId.equals(id)) {
					return true;
				}
			}
		}
		return false;
	}
	
	public interface RhapsodyTrackAdapterImtemMoreClickListener {
		void onItemMoreClicked(int position,List<Tracks> tracks);
	}
	
	/**
	 * Nothing is refreshed here, and subclasses read the flag the next time they bind rows.
	 */
	public void setAlarmMode(boolean b) {
		this.bAlarmMode = b;
	}
	
	public void setOnItemMoreClickListener(RhapsodyTrackAdapterImtemMoreClickListener l) {
		this.onImtemMoreClickListener = l;
	}
}

/*
 * Holds the AlbumInfo list for one music source together with its type tag, "local" by default or
 * "radio". Albums are read by index or found by play URI. setAlbumInfoList swaps the list whole,
 * and volatile makes the new reference visible to other threads. getAlbumInfoList returns the live
 * list.
 */
package com.galsaza.utils;

import com.galsaza.model.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

public class MusicListProvider {
	public interface IMusicProviderType{
		public final static String Radio="radio";
		public final static String Local="local";	
	}	
	private String musicProviderType = IMusicProviderType.Local;
	private volatile List<AlbumInfo> albumInfoList = new ArrayList<AlbumInfo>();
	public MusicListProvider(){
		setMusicProviderType(IMusicProviderType.Local);
	}
	/**
	 * An out-of-range position throws IndexOutOfBoundsException from the list.
	 */
	public AlbumInfo getAlbumInfo(int position){
		return albumInfoList.get(position);
	}
	
	/**
	 * Linear search that returns the first album whose playUri equals playuri; returns null for
	 * null input or when nothing matches.
	 */
	public AlbumInfo getAlbumInfo(String playuri){
		if(playuri == null){
			return null;
		}
		
		for (AlbumInfo albumInfo:albumInfoList){
			if(albumInfo.playUri.equals(playuri)){
				return albumInfo;
			}
		}
		return null;
	}
	
	public int getSize(){
		return albumInfoList.size();
	}	
	public List<AlbumInfo> getAlbumInfoList() {
		return albumInfoList;
	}
	public String getMusicProviderType() {
		return musicProviderType;
	}
	/**
	 * Keeps the caller's list reference, so later changes the caller makes to it show here.
	 */
	public void setAlbumInfoList(List<AlbumInfo> albumInfoList) {
		this.albumInfoList = albumInfoList;
	}
	public void setMusicProviderType(String musicProviderType) {
		this.musicProviderType = musicProviderType;		
	}
}

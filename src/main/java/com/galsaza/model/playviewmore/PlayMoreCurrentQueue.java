/*
 * Holds the state of the current play queue as strings: search URL, last play index, paging
 * counts, user name, list name, parent source, album info and track count. The search URL, user
 * name and list name are stored as given and passed through PlayQueueXmlCreator.XMLUtil.Decode on
 * every read. The other fields are returned exactly as stored.
 */
package com.galsaza.model.playviewmore;

import android.text.TextUtils;

import com.galsaza.utils.PlayQueueXmlCreator;

public class PlayMoreCurrentQueue {
	private String search_url = "";
	/**
	 * Defaults before anything is set: last play index "1", current page and total pages "0".
	 */
	private String lastPlayIndex = "1";	
	private String currentpage = "0";	
	private String totalpages = "0";
	private String loginUserName = "";

	private String listname = "";
	
	
	private String SrcParent = "";
	
	public String getSrcParent() {
		return SrcParent;
	}

	public void setSrcParent(String srcParent) {
		this.SrcParent = srcParent;
	}

	
	private String albumInfos = "";
	
	public String getAlbumInfos() {
		return albumInfos;
	}

	public void setAlbumInfos(String albumInfos) {
		this.albumInfos = albumInfos;
	}
	
	/**
	 * Track count also starts as the string "0", not as a number.
	 */
	private String tracknum = "0";

	
	public String getSearch_url() {
		
		// A null or empty value returns "" without calling Decode, so Decode only ever receives
		// non-empty text. The user name and list name getters follow the same rule.
		if (TextUtils.isEmpty(search_url)) {
            return "";
        }
		
		
		return PlayQueueXmlCreator.XMLUtil.Decode(search_url);
	}
 
	public void setSearch_url(String search_url) {
		this.search_url = search_url;
	}

	


	public String getLastPlayIndex() {
		return lastPlayIndex;
	}


	public void setLastPlayIndex(String lastPlayIndex) {
		this.lastPlayIndex = lastPlayIndex;
	}

	

	public String getCurrentpage() {
		return currentpage;
	}


	public void setCurrentpage(String currentpage) {
		this.currentpage = currentpage;
	}


	public String getTotalpages() {
		return totalpages;
	}


	public void setTotalpages(String totalpages) {
		this.totalpages = totalpages;
	}


	public String getLoginUserName() {
		
		
		
		
		if (TextUtils.isEmpty(loginUserName)) {
            return "";
        }
		
		return PlayQueueXmlCreator.XMLUtil.Decode(loginUserName);
	}


	public void setLoginUserName(String loginUserName) {
		this.loginUserName = loginUserName;
	}


	public String getListname() {
		
		
		
		if (TextUtils.isEmpty(listname)) {
            return "";
        }
		
		return PlayQueueXmlCreator.XMLUtil.Decode(listname);
	}


	public void setListname(String listname) {
		this.listname = listname;
	}


	public String getTracknum() {
		return tracknum;
	}


	public void setTracknum(String tracknum) {
		this.tracknum = tracknum;
	}


}

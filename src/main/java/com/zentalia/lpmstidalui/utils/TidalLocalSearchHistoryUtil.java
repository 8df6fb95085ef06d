/*
 * Keeps the tracks picked from search results, newest first, in a static list and writes it as
 * JSON to the Tidal shared preferences after each change. initLocalSearchHistory must run first:
 * it binds the search fragment and loads the stored list. Add, remove and clear then update
 * memory, rewrite or delete the stored value, and ask the fragment to show or hide its history.
 * getSearchHistoryMusicList wraps the current list as one display section.
 */
package com.zentalia.lpmstidalui.utils;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmdpkit.utils.SharedPreferencesUtils;
import com.zentalia.lpmstidal.LPMSTidalManager;
import com.zentalia.lpmstidal.bean.TidalHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidalui.page.FragTidalSearch;
import com.zentalia.utils.LPMSCommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TidalLocalSearchHistoryUtil {
	private static final String TIDAL_LOCAL_SEARCH_HISTORY = "new_tidal_local_search_history";
	/**
	 * In-memory history; null until loaded or after clearing, and may hold null entries.
	 */
	private static List<TidalPlayItem> mCurrentHistoryList;
	/**
	 * Fragment told about each change; being static, it stays referenced until the next init call.
	 */
	private static FragTidalSearch mTidalSearch;

	public static void initLocalSearchHistory(FragTidalSearch fragTidalSearch){
		mTidalSearch = fragTidalSearch;
		// Reloads from preferences on each init; the TypeToken lets Gson build TidalPlayItem
		// elements instead of generic maps.
		mCurrentHistoryList = GsonCore.fromModelJson(SharedPreferencesUtils.getParam(LPMSTidalManager.getInstance().getSharedPreferences(), TIDAL_LOCAL_SEARCH_HISTORY), new TypeToken<List<TidalPlayItem>>() {});
	}

	public static void addToLocalSearchHistory(TidalPlayItem item){
		// The keyboard is hidden before the null check, so even a null item dismisses it.
		if (mTidalSearch != null) LPMSCommonUtils.hideSoftKeyboard(mTidalSearch.getActivity());

		if (item == null) return;

		if (mCurrentHistoryList == null) mCurrentHistoryList = new ArrayList<>();
		if (mCurrentHistoryList.isEmpty()) {
			mCurrentHistoryList.add(item);
		} else {
			// An entry with the same track id is removed before inserting at index 0, so
			// re-picking a track moves it to the top instead of duplicating it: history [B, A]
			// plus A becomes [A, B]. No size cap is applied.
			removeIfContains(item);
			mCurrentHistoryList.add(0, item);
		}
		SharedPreferencesUtils.setParamJson(LPMSTidalManager.getInstance().getSharedPreferences(), TIDAL_LOCAL_SEARCH_HISTORY, mCurrentHistoryList);
		if (mTidalSearch != null) mTidalSearch.showOrHideSearchHistory();
	}

	private static void removeIfContains(TidalPlayItem playItem) {
		// Items without a track id never match, so such an item can be added again and again; ids
		// compare ignoring case.
		if (mCurrentHistoryList == null || playItem == null || TextUtils.isEmpty(playItem.getTrackId())) return;
		int index = -1;
		for (int i = 0; i < mCurrentHistoryList.size(); i++) {
			TidalPlayItem tidalPlayItem = mCurrentHistoryList.get(i);
			if (tidalPlayItem != null && !TextUtils.isEmpty(tidalPlayItem.getTrackId())
					&& playItem.getTrackId().equalsIgnoreCase(tidalPlayItem.getTrackId())) {
				index = i;
				break;
			}
		}
		// Only the first match is removed.
		if (index >= 0) mCurrentHistoryList.remove(index);
	}

	public static void removeFromLocalSearchHistory(TidalPlayItem playItem) {
		if (playItem == null) return;
		removeIfContains(playItem);
		// The list is written back even when nothing matched.
		SharedPreferencesUtils.setParamJson(LPMSTidalManager.getInstance().getSharedPreferences(), TIDAL_LOCAL_SEARCH_HISTORY, mCurrentHistoryList);
		if (mTidalSearch != null) mTidalSearch.showOrHideSearchHistory();
	}

	public static void clearLocalSearchHistory() {
		// Setting null instead of emptying makes getSearchHistoryMusicList return null until a new
		// item is added.
		mCurrentHistoryList = null;
		SharedPreferencesUtils.removeParam(LPMSTidalManager.getInstance().getSharedPreferences(), TIDAL_LOCAL_SEARCH_HISTORY);
		if (mTidalSearch != null) mTidalSearch.showOrHideSearchHistory();
	}

	public static List<LPPlayMusicList> getSearchHistoryMusicList(){
		// Returns null, not an empty list, when there is no history.
		if(mCurrentHistoryList == null || mCurrentHistoryList.isEmpty()) return null;

		LPPlayMusicList lpPlayMusicList = new LPPlayMusicList();
		TidalHeader header = new TidalHeader();
		header.setHeadTitle("TIDAL SEARCH");
		header.setHeadId("TIDAL SEARCH");
		header.setSearchType(true);
		header.setSearchHistory(true);
		// Layout "intact" selects the intact holder in ListTypeFactory.
		header.setLayoutType("intact");
		TidalPlayItem itemShow = new TidalPlayItem();
		itemShow.setTrackName("TIDAL SEARCH");
		itemShow.setTrackId("TIDAL SEARCH Tracks");
		itemShow.setLayoutType("intact");
		// Item type 5 is the same value onItemClick treats as a track to play.
		itemShow.setItemType(5);
		itemShow.setPath("Tracks");
		header.setFatherPlayItem(itemShow);
		lpPlayMusicList.setHeader(header);
		lpPlayMusicList.setAccount(LPMSTidalManager.getInstance().getTidalAccount());
		List<LPPlayItem> lpPlayItemList = new ArrayList<>();
		for(int i = 0; i < mCurrentHistoryList.size(); i++){
			TidalPlayItem item = mCurrentHistoryList.get(i);
			// Null entries from the stored JSON are skipped.
			if(item != null) lpPlayItemList.add(item);
		}
		lpPlayMusicList.setList(lpPlayItemList);
		// The result is a one-element immutable list.
		return Collections.singletonList(lpPlayMusicList);
	}
}

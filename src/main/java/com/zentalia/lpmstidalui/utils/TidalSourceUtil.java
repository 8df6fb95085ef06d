/*
 * Builds the fixed data for the Tidal home and My Music pages, formats durations and track counts,
 * filters a loaded list by name, stores a per-list shuffle flag, adds tracks to a playlist, and
 * routes an item tap to playback or the next page. Both page builders zip parallel arrays by
 * index, so each page's arrays must keep the same length and order. Adding to a playlist chains
 * two requests and reports the outcome through a toast, the loading view and a pop back. Taps
 * branch on item type and the My Music flag to choose playback, FragTidalMyMusic, FragTidalDetail
 * or FragTidalIndex.
 */
package com.zentalia.lpmstidalui.utils;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.baseui.LoadingBaseFragment;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.zentalia.lpmdpkit.utils.SharedPreferencesUtils;
import com.zentalia.lpmstidal.LPMSTidalManager;
import com.zentalia.lpmstidal.bean.TidalHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidal.callback.LPTidalRequestCallback;
import com.zentalia.lpmstidal.utils.TidalUrlUtil;
import com.zentalia.lpmstidalui.R;
import com.zentalia.lpmstidalui.page.FragTidalDetail;
import com.zentalia.lpmstidalui.page.FragTidalIndex;
import com.zentalia.lpmstidalui.page.FragTidalMyMusic;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.LPMSObserverManager;
import com.zentalia.utils.LPMSCommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TidalSourceUtil {

	//随机播放状态存取sharedpreferences
	private static final String TIDAL_SHUFFLE_STATE = "tidal_shuffle_state:";

	/**
	 * 设置随机播放状态，并存于sharedpreferences
	 */
	public static void setShuffleState(String listUUID, boolean state){
		// A null or empty id writes nothing, so each stored key carries a list id after the
		// prefix.
		if(TextUtils.isEmpty(listUUID)) return;
		if(state) {
			SharedPreferencesUtils.setParamBoolean(LPMSTidalManager.getInstance().getSharedPreferences(), TIDAL_SHUFFLE_STATE + listUUID, true);
		}else{
			// Turning shuffle off deletes the key instead of storing false, so preferences hold
			// entries only for shuffled lists.
			SharedPreferencesUtils.removeParam(LPMSTidalManager.getInstance().getSharedPreferences(), TIDAL_SHUFFLE_STATE + listUUID);
		}
	}

	/**
	 * 获取保存的随机播放状态
	 */
	public static boolean getShuffleState(String listUUID){
		// Mirrors the setter: no id means not shuffled.
		if(TextUtils.isEmpty(listUUID)) return false;
		return SharedPreferencesUtils.getParamBoolean(LPMSTidalManager.getInstance().getSharedPreferences(), TIDAL_SHUFFLE_STATE + listUUID);
	}

	/**
	 * 构建首页ui所需数据
	 */
	public static LPPlayMusicList getHomeData() {
		LPPlayMusicList lpPlayMusicList = new LPPlayMusicList();
		lpPlayMusicList.setAccount(LPMSTidalManager.getInstance().getTidalAccount());
		TidalHeader header = new TidalHeader();
		header.setHeadTitle("TIDAL");
		header.setMediaSource("Tidal");
		header.setHeadId("TIDAL");
		// "Home" picks the home layout in ListTypeFactory.
		header.setLayoutType("Home");
		lpPlayMusicList.setHeader(header);
		//初始化默认数据以及图片
		String[] mTidalHeadNames = getHomeItemNames();
		String[] mTidalHeadPaths = getHomeItemPaths();
		String[] mTidalLayoutTypes = getHomeItemTypes();
		int[] mTidalIconResIds = getHomeItemIconIds();
		List<LPPlayItem> lpPlayItemList = new ArrayList<>();
		for(int position = 0; position < mTidalHeadNames.length; position++){
			TidalPlayItem item = new TidalPlayItem();
			item.setTrackName(mTidalHeadNames[position]);
			item.setPath(mTidalHeadPaths[position]);
			item.setImageRes(mTidalIconResIds[position]);
			item.setLayoutType(mTidalLayoutTypes[position]);
			lpPlayItemList.add(item);
		}
		lpPlayMusicList.setList(lpPlayItemList);
		return lpPlayMusicList;
	}

	private static String[] getHomeItemNames(){
		return new String[]{
				LPMSConfig.getSafeString(R.string.new_tidal_What_s_New),
				LPMSConfig.getSafeString(R.string.new_tidal_TIDAL_Rising),
				LPMSConfig.getSafeString(R.string.new_tidal_Moods),
				LPMSConfig.getSafeString(R.string.new_tidal_Genres),
				LPMSConfig.getSafeString(R.string.new_tidal_Mixes_For_You),
				LPMSConfig.getSafeString(R.string.new_tidal_Master_Quality_Authenticated_Albums),
				LPMSConfig.getSafeString(R.string.new_tidal_Master_Quality_Authenticated_Playlists),
				LPMSConfig.getSafeString(R.string.new_tidal_My_Music),
				LPMSConfig.getSafeString(R.string.new_tidal_Account)
		};
	}

	private static String[] getHomeItemPaths(){
		// Order must match getHomeItemNames; the last, Account, entry has an empty path.
		return new String[]{
				"featured",
				"rising",
				"moods",
				"genres",
				"mixes",
				"master/recommended/albums",
				"master/recommended/playlists",
				"users",
				""
		};
	}

	private static String[] getHomeItemTypes(){
		// "Reveal" has no branch in ListTypeFactory.type, so it uses that method's default reveal
		// layout.
		return new String[]{
				"Home",
				"Reveal",
				"Home_Gallery",
				"Home_Gallery",
				"Gallery",
				"Gallery",
				"Gallery",
				"Home",
				"Home"
		};
	}

	private static int[] getHomeItemIconIds(){
		return new int[]{
				R.mipmap.sourcemanage_tidalhome_002,
				R.mipmap.sourcemanage_tidalhome_003,
				R.mipmap.sourcemanage_tidalhome_005,
				R.mipmap.sourcemanage_tidalhome_006,
				R.mipmap.sourcemanage_tidalhome_008,
				R.mipmap.sourcemanage_tidalhome_011,
				R.mipmap.sourcemanage_tidalhome_015,
				R.mipmap.sourcemanage_tidalhome_007,
				R.mipmap.sourcemanage_tidalhome_001
		};
	}

	public static LPPlayMusicList getMyMusicData() {
		LPPlayMusicList lpPlayMusicList = new LPPlayMusicList();
		lpPlayMusicList.setAccount(LPMSTidalManager.getInstance().getTidalAccount());
		TidalHeader header = new TidalHeader();
		header.setHeadTitle(LPMSConfig.getSafeString(R.string.new_tidal_My_Music));
		header.setMediaSource("Tidal");
		header.setHeadId(LPMSConfig.getSafeString(R.string.new_tidal_My_Music));
		header.setLayoutType("Home");
		lpPlayMusicList.setHeader(header);
		//初始化默认数据以及图片
		String[] mTidalHeadNames = getMyMusicItemNames();
		String[] mTidalHeadPaths = getMyMusicItemPaths();
		String[] mTidalLayoutTypes = getMyMusicItemLayoutTypes();
		int[] mTidalIconResIds = getMyMusicItemIconIds();
		// Fifth parallel array, stored as each item's My Music type.
		int[] mTidalMyMusicItemType = getMyMusicItemTypes();
		List<LPPlayItem> lpPlayItemList = new ArrayList<>();
		for(int position = 0; position < mTidalHeadNames.length; position++){
			TidalPlayItem item = new TidalPlayItem();
			item.setTrackName(mTidalHeadNames[position]);
			item.setPath(mTidalHeadPaths[position]);
			item.setImageRes(mTidalIconResIds[position]);
			item.setLayoutType(mTidalLayoutTypes[position]);
			item.setMyMusicType(mTidalMyMusicItemType[position]);
			lpPlayItemList.add(item);
		}
		lpPlayMusicList.setList(lpPlayItemList);
		return lpPlayMusicList;
	}

	private static String[] getMyMusicItemNames(){
		return new String[]{
				LPMSConfig.getSafeString(R.string.new_tidal_Playlists),
				LPMSConfig.getSafeString(R.string.new_tidal_Albums),
				LPMSConfig.getSafeString(R.string.new_tidal_Tracks),
				LPMSConfig.getSafeString(R.string.new_tidal_Artists),
		};
	}

	private static String[] getMyMusicItemPaths() {
		return new String[]{
				TidalUrlUtil.getUserPath("playlists"),
				TidalUrlUtil.getUserPath("albums"),
				TidalUrlUtil.getUserPath("tracks"),
				TidalUrlUtil.getUserPath("artists")
		};
	}

	private static String[] getMyMusicItemLayoutTypes(){
		return new String[]{
				"intact",
				"Gallery",
				"intact",
				"intact"
		};
	}

	private static int[] getMyMusicItemTypes() {
		// Codes follow the names' order: Playlists 1, Albums 2, Tracks 5, Artists 3.
		return new int[]{
				1,
				2,
				5,
				3
		};
	}

	private static int[] getMyMusicItemIconIds(){
		return new int[]{
				R.mipmap.tidal_mymusic_002,
				R.mipmap.tidal_mymusic_003,
				R.mipmap.tidal_mymusic_004,
				R.mipmap.tidal_mymusic_006
		};
	}

	/**
	 * Input is in seconds, and only the largest non-zero unit is shown, rounded down: 3725 gives
	 * hour 1, so "1 hour"; 125 gives "2 minutes"; 45 gives "45 seconds". Seconds always use the
	 * plural string, and zero or negative input gives "".
	 */
	public static String toTimeString(long time) {
		long hour = time / 3600;
		long temp = time % 3600;
		long min = temp / 60;
		long sec = temp % 60;
		String timeString = "";
		if (hour > 0) {
			if (hour == 1) {
				timeString = hour + " " + LPMSConfig.getSafeString(R.string.new_tidal_hour);
			} else {
				timeString = hour + " " + LPMSConfig.getSafeString(R.string.new_tidal_hours);
			}
		} else if (min > 0) {
			if (min == 1) {
				timeString = min + " " + LPMSConfig.getSafeString(R.string.new_tidal_minute);
			} else {
				timeString = min + " " + LPMSConfig.getSafeString(R.string.new_tidal_minutes);
			}
		} else if (time > 0) {
			timeString = sec + " " + LPMSConfig.getSafeString(R.string.new_tidal_seconds);
		}
		// The leading space and parentheses are added only when a unit was produced, so an empty
		// result stays empty.
		if (!TextUtils.isEmpty(timeString)){
			timeString = " (" + timeString + ")";
		}
		return timeString;
	}

	/**
	 * Clock form from seconds: 3725 gives "01:02:05", 125 gives "02:05". Minutes and seconds come
	 * from remainders, so stay under 60; hours of 10 or more are not padded, and 360000 gives
	 * "100:00:00".
	 */
	public static String toTime(long time) {
		long hour = time / 3600;
		long temp = time % 3600;
		long min = temp / 60;
		long sec = temp % 60;
		if (hour > 0) {
			return (hour < 10 ? "0" : "") + hour + ":" + (min < 10 ? "0" : "") + min + ":" + (sec < 10 ? "0" : "") + sec;
		} else {
			return (min < 10 ? "0" : "") + min + ":" + (sec < 10 ? "0" : "") + sec;
		}
	}

	/**
	 * A count of 1 is upper-cased with Locale.ROOT; larger counts use the TRACKS string as it is;
	 * null or zero gives "".
	 */
	public static String showTrackNum(TidalPlayItem item) {
		String showName = "";
		if (item != null && item.getNumberOfTracks() > 0) {
			if(item.getNumberOfTracks() == 1){
				showName = item.getNumberOfTracks() + " " + LPMSConfig.getSafeString(R.string.new_tidal_Track);
				showName = showName.toUpperCase(Locale.ROOT);
			} else{
				showName = item.getNumberOfTracks() + " " + LPMSConfig.getSafeString(R.string.new_tidal_TRACKS);
			}
		}
		return showName;
	}

	/**
	 * 根据关键字搜索本地内容
	 */
	public static LPPlayMusicList localSearchByKey(String key, LPPlayMusicList sourceMusicList) {
		// Returns null for an empty source; the source header must be a TidalHeader and is cloned
		// rather than shared.
		if(sourceMusicList == null || sourceMusicList.getList() == null || sourceMusicList.getList().isEmpty()) return null;
		LPPlayMusicList lpPlayMusicList = new LPPlayMusicList();
		if(sourceMusicList.getHeader() != null) {
			lpPlayMusicList.setHeader(((TidalHeader) sourceMusicList.getHeader()).clone());
		}
		lpPlayMusicList.setAccount(LPMSTidalManager.getInstance().getTidalAccount());
		List<LPPlayItem> lpPlayItemList = new ArrayList<>();
		for (LPPlayItem lpPlayItem : sourceMusicList.getList()) {
			if(lpPlayItem == null) continue;
			// Case-insensitive substring match, so "lov" matches "Love Song" and an empty key
			// matches every named item; key must not be null once a named item is reached, and
			// items must be TidalPlayItem for the cast.
			if(!TextUtils.isEmpty(lpPlayItem.getTrackName()) && lpPlayItem.getTrackName().toLowerCase().contains(key.toLowerCase())){
				lpPlayItemList.add((TidalPlayItem) lpPlayItem);
			}
		}
		lpPlayMusicList.setList(lpPlayItemList);
		return lpPlayMusicList;
	}

	/**
	 * 添加音乐到歌单
	 */
	public static void addTrackToPlaylist(final Fragment fragment, final String playlistUUID, final String itemIds) {
		if(fragment == null) return;
		if(fragment instanceof LoadingBaseFragment) ((LoadingBaseFragment)fragment).showLoadingView();
		// The tracks URL is fetched with 0, 0 arguments; only the eTag from that reply is used,
		// passed on to the add call.
		LPMSTidalManager.getInstance().getData(TidalUrlUtil.getTracksOnPlaylistsUrl(playlistUUID, 0, 0), new LPTidalRequestCallback() {
			@Override
			public void onSuccess(String response, String eTag) {
				LPMSTidalManager.getInstance().addItemToPlaylists(playlistUUID, itemIds, eTag, new LPTidalRequestCallback() {
					@Override
					public void onSuccess(String response, String eTag) {
						LPMSUtil.showToast(LPMSConfig.sContext, LPMSConfig.getSafeString(R.string.new_tidal_Added_successfully));
						if(fragment instanceof LoadingBaseFragment) ((LoadingBaseFragment)fragment).dismissLoadingView();
						// Observers get a "Tidal" notification of type 0, then the fragment is
						// popped; every outcome ends with a pop back.
						LPMSObserverManager.getInstance().notifyRefreshUIObserver(LPMSNotification.builder()
								.setSource("Tidal")
								.setType(0)
								.build());
						FragmentTabUtils.popBack(fragment);
					}

					@Override
					public void onError(Exception e) {
						e.printStackTrace();
						LPMSUtil.showToast(LPMSConfig.sContext, LPMSConfig.getSafeString(R.string.new_tidal_Added_failed));
						if(fragment instanceof LoadingBaseFragment) ((LoadingBaseFragment)fragment).dismissLoadingView();
						FragmentTabUtils.popBack(fragment);
					}
				});
			}

			@Override
			public void onError(Exception e) {
				e.printStackTrace();
				LPMSUtil.showToast(LPMSConfig.sContext, LPMSConfig.getSafeString(R.string.new_tidal_Added_failed));
				if(fragment instanceof LoadingBaseFragment) ((LoadingBaseFragment)fragment).dismissLoadingView();
				FragmentTabUtils.popBack(fragment);
			}
		});
	}

	public static void onItemClick(TidalPlayItem item, TidalHeader header, Fragment fragment){
		if(fragment == null) return;
		// item must not be null; the keyboard is hidden before any branch.
		LPMSCommonUtils.hideSoftKeyboard(fragment.getActivity());
		if (item.getItemType() == 5) {
			// Type 5 plays at once: the play list is built from header and item and starts at this
			// track's id; nothing happens if no helper is set.
			if(LPMSConfig.sLPMSHelper != null) LPMSConfig.sLPMSHelper.play(fragment.getActivity(), LPMSTidalManager.getInstance().getPlayMusicList(header, item, null), item.getTrackId());
		} else {
			// The My Music check comes before the type checks, so such items open FragTidalMyMusic
			// whatever their item type.
			if(item.isMyMusicItem()){
				FragTidalMyMusic fragTidalMyMusic = new FragTidalMyMusic();
				fragTidalMyMusic.setTidalPlayItem(item);
				FragmentTabUtils.addFragment(fragment, fragTidalMyMusic, true);
			}else {
				// Types 1, 2 and 3 open the detail page; every other type opens the index page.
				if(item.getItemType() == 1 || item.getItemType() == 2 || item.getItemType() == 3){
					FragTidalDetail fragTidalDetail = new FragTidalDetail();
					fragTidalDetail.setTidalPlayItem(item);
					FragmentTabUtils.addFragment(fragment, fragTidalDetail, true);
				}else {
					FragTidalIndex fragTidalIndex = new FragTidalIndex();
					fragTidalIndex.setTidalPlayItem(item);
					FragmentTabUtils.addFragment(fragment, fragTidalIndex, true);
				}
			}
		}
	}

}

/*
 * Persists Qobuz account data, the streaming quality setting and the user's genre selection in
 * Android SharedPreferences, using a separate preferences file for login info, user info, quality
 * and genres. The public singleton only forwards to three private static helpers, one per concern,
 * and keeps only the last saved or loaded user info in memory. Each helper reopens its file on
 * every call, and each save clears that file before writing and commits synchronously, so a save
 * replaces everything held there. Genres are stored as a count plus index-suffixed keys per item,
 * with each path list flattened to a comma-joined string.
 */
package com.galsaza.action.qobuz;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.zentalia.app.LPMSConfig;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzGetUserInfoItem;
import com.galsaza.model.qobuz.playlist.GenresItem;
import com.galsaza.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class QobuzSharedPreference {
	/**
	 * In-memory copy of the user info; it is set on each save and filled from storage on the first
	 * read while it is null.
	 */
	private QobuzGetUserInfoItem mCurrentUserInfo;
	/**
	 * Created eagerly and handed out by getInstance; the private constructor keeps this the only
	 * instance.
	 */
	private static final QobuzSharedPreference me = new QobuzSharedPreference();

	/**
	 * Preferences file that holds only the username and the encrypted password written by
	 * setLoginInfo.
	 */
	private static final String Local_LoginInfo = "local qobuz login info";

	private static final String username = "username";
	private static final String password = "password";

	private static final String ACCESS_TOKEN = "auth_token";
	private static final String GUID = "guid";
	private static final String LOGIN = "login";
	private static final String USERID = "user_id";
	private static final String hires_purchases_streaming = "hires_purchases_streaming";
	private static final String Local_UserInfo = "local qobuz user info";

	private static final String Qobuz_Streaming_Quality = "Qobuz_Streaming_Quality";
	private static final String STREAMING_Quality = "streaming_quality";

	/**
	 * Genres file layout: genreids_size holds the count n, and each index i from 0 to n-1 gets
	 * genre_id_i, genre_name_i, genre_checked_i and genre_path_i, e.g. genre_name_2 for the third
	 * item.
	 */
	private static final String Genres = "genres";
	private static final String GenreIds_Size = "genreids_size";
	private static final String Genre_id = "genre_id_";
	private static final String Genre_name = "genre_name_";
	private static final String Genre_checked = "genre_checked_";
	private static final String Genre_path = "genre_path_";

	private QobuzSharedPreference() {
	}

	/**
	 * 保存用户信息
	 */
	public void saveUserInfo(QobuzGetUserInfoItem item, String UUID) {
		// The cache is replaced before writing, so a null item leaves the cache null and the next
		// getUserInfo reloads from the now-cleared file and gets the default values.
		mCurrentUserInfo = item;
		QobuzSharedP.saveUserInfo(item, UUID);
	}

	/**
	 * 保存用户信息
	 */
	public void saveUserInfo(QobuzGetUserInfoItem item) {
		saveUserInfo(item, "");
	}

	/**
	 * 获取用户信息
	 */
	public QobuzGetUserInfoItem getUserInfo() {
		return getUserInfo("");
	}

	/**
	 * 获取用户信息
	 */
	public QobuzGetUserInfoItem getUserInfo(String UUID) {
		// Storage is read only on the first call or after a null save; later calls return the same
		// cached object whatever UUID is passed.
		if (mCurrentUserInfo == null)
			mCurrentUserInfo = QobuzSharedP.getUserInfo(UUID);
		return mCurrentUserInfo;
	}

	public void setLoginInfo(QobuzGetUserInfoItem item) {
		// Login info bypasses the cache and is written straight to its own file.
		QobuzSharedP.saveLoginInfo(item, "");
	}

	/**
	 * 获取登陆返回信息
	 */
	public QobuzGetUserInfoItem getLoginInfo() {
		return QobuzSharedP.getLoginInfo("");
	}

	/**
	 * 获取所有流派信息
	 */
	public List<QobuzBaseItem> getAllGenresItems() {
		return QobuzGenres.getAllGenresItem();
	}

	/**
	 * 获取被选流派id
	 */
	public String getCheckedValidGenreIds() {
		// Returns an empty string when nothing is checked and also when every stored genre is
		// checked; see QobuzGenres.getCheckedValidGenreIds.
		return QobuzGenres.getCheckedValidGenreIds();
	}

	/**
	 * 保存流派信息
	 */
	public void saveGenresItems(List<QobuzBaseItem> items) {
		QobuzGenres.saveGenresItem(items);
	}

	/**
	 * 获取流量信息
	 */
	public int getStreamingQuality() {
		// Returns -1 when no quality has been saved yet.
		return QobuzStreaming.getStreamingQuality();
	}

	/**
	 * 保存流量信息
	 */
	public void saveStreamingQuality(int quality) {
		QobuzStreaming.saveStreamingQuality(quality);
	}

	public static QobuzSharedPreference getInstance() {
		return me;
	}

	private static class QobuzSharedP {
		private static SharedPreferences spref;

		public static QobuzGetUserInfoItem getLoginInfo(String UUID) {
			spref = ZentaliaApplication.me.getSharedPreferences(Local_LoginInfo, Context.MODE_PRIVATE);
			QobuzGetUserInfoItem item = new QobuzGetUserInfoItem();
			item.username = spref.getString(username, "");
			// The stored value passes through LPMSUtil.keyStoreDecrypt; when no password was
			// saved, the empty default is what gets passed to it.
			item.password = LPMSUtil.keyStoreDecrypt(LPMSConfig.sContext, spref.getString(password, ""));
			return item;
		}

		public static void saveLoginInfo(QobuzGetUserInfoItem item, String UUID) {
			spref = ZentaliaApplication.me.getSharedPreferences(Local_LoginInfo, Context.MODE_PRIVATE);
			Editor spEditor = spref.edit();
			// Clearing first means the file holds only these two keys after the commit.
			spEditor.clear();
			spEditor.putString(username, item.username);
			spEditor.putString(password, LPMSUtil.keyStoreEncrypt(LPMSConfig.sContext, item.password));
			spEditor.commit();
		}

		public static QobuzGetUserInfoItem getUserInfo(String UUID) {
			spref = ZentaliaApplication.me.getSharedPreferences(Local_UserInfo, Context.MODE_PRIVATE);
			QobuzGetUserInfoItem item = new QobuzGetUserInfoItem();
			// A missing username, login or id comes back as a fixed placeholder rather than empty;
			// token and guid default to empty and the hi-res flag defaults to false.
			item.username = spref.getString(username, "++++++");
			item.password = LPMSUtil.keyStoreDecrypt(LPMSConfig.sContext, spref.getString(password, ""));

			item.auth_token = spref.getString(ACCESS_TOKEN, "");
			item.guid = spref.getString(GUID, "");
			item.login = spref.getString(LOGIN, "++++++");
			item.id = spref.getString(USERID, "++++++");
			item.credentialItem.parameters_hires_purchases_streaming = spref.getBoolean(hires_purchases_streaming,
					false);
			return item;
		}

		public static void saveUserInfo(QobuzGetUserInfoItem item, String UUID) {
			spref = ZentaliaApplication.me.getSharedPreferences(Local_UserInfo, Context.MODE_PRIVATE);
			Editor spEditor = spref.edit();
			// The file is cleared before the null check, so saving null wipes every stored user
			// field.
			spEditor.clear();
			if (item != null) {
				spEditor.putString(username, item.username);
				spEditor.putString(LOGIN, item.login);
				spEditor.putString(password, LPMSUtil.keyStoreEncrypt(LPMSConfig.sContext, item.password));
				spEditor.putString(ACCESS_TOKEN, item.auth_token);
				spEditor.putString(GUID, item.guid);
				spEditor.putString(USERID, item.id);
				spEditor.putBoolean(hires_purchases_streaming, item.credentialItem.parameters_hires_purchases_streaming);
			}
			spEditor.commit();
		}

	}

	private static class QobuzStreaming {
		private static SharedPreferences spref;

		public static int getStreamingQuality() {
			spref = ZentaliaApplication.me.getSharedPreferences(Qobuz_Streaming_Quality, Context.MODE_PRIVATE);
			// -1 tells callers the setting was never saved.
			return spref.getInt(STREAMING_Quality, -1);
		}

		public static void saveStreamingQuality(int quality) {
			spref = ZentaliaApplication.me.getSharedPreferences(Qobuz_Streaming_Quality, Context.MODE_PRIVATE);
			Editor spEditor = spref.edit();
			// Only one key lives in this file, so clearing just drops the old value.
			spEditor.clear();
			spEditor.putInt(STREAMING_Quality, quality);
			spEditor.commit();
		}
	}

	private static class QobuzGenres {
		private static SharedPreferences spref;

		public static List<QobuzBaseItem> getAllGenresItem() {
			List<QobuzBaseItem> lstGenres = new ArrayList<QobuzBaseItem>();
			spref = ZentaliaApplication.me.getSharedPreferences(Genres, Context.MODE_PRIVATE);
			// A missing or zero count yields null, not an empty list, so callers must check for
			// null.
			int size = spref.getInt(GenreIds_Size, 0);
			if (size <= 0)
				return null;
			for (int i = 0; i < size; i++) {
				GenresItem item = new GenresItem();
				item.name = spref.getString(Genre_name + i, "");
				item.id = spref.getString(Genre_id + i, "");
				// An absent checked flag counts as checked here, while getCheckedGenresItem treats
				// it as unchecked.
				item.bChecked = spref.getBoolean(Genre_checked + i, true);
				String strPath = spref.getString(Genre_path + i, "");
				// A stored path "0,3" splits to ["0","3"] and gives path [0, 3]; an empty stored
				// path splits to [""], whose empty piece is skipped, leaving the path empty. A
				// non-numeric piece makes parseInt throw NumberFormatException out of this method.
				String[] lstPath = strPath.split(",");
				if (lstPath != null && lstPath.length > 0) {
					for (int j = 0; j < lstPath.length; j++) {
						String str = lstPath[j];
						if (StringUtils.isEmpty(str))
							continue;
						int idx = Integer.parseInt(str);
						item.path.add(idx);
					}
				} else {
					continue;
				}
				lstGenres.add(item);
			}
			return lstGenres;
		}

		public static String getCheckedValidGenreIds() {
			String strValidIDs = "";
			spref = ZentaliaApplication.me.getSharedPreferences(Genres, Context.MODE_PRIVATE);
			int originalSize = spref.getInt(GenreIds_Size, 0);
			StringBuffer sBuffer = new StringBuffer();
			// The total count is read separately so the size of the checked list can be compared
			// with it.
			List<QobuzBaseItem> lstCommonGenres = getCheckedGenresItem();
			if (lstCommonGenres == null || lstCommonGenres.size() == 0) {
				return strValidIDs;
			}
			int size = lstCommonGenres.size();
			// Ids are joined only when some genres are unchecked; e.g. with 5 stored and ids 12
			// and 34 checked the result is "12,34", but with all 5 checked the size equals
			// originalSize and the result stays empty.
			if (size < originalSize) {
				for (int i = 0; i < size; i++) {
					GenresItem item = (GenresItem) lstCommonGenres.get(i);
					sBuffer.append(item.id);
					if (i < size - 1) {
						sBuffer.append(",");
					}
				}
				strValidIDs = sBuffer.toString();
			}

			return strValidIDs;

		}

		private static List<QobuzBaseItem> getCheckedGenresItem() {
			List<QobuzBaseItem> lstGenres = new ArrayList<QobuzBaseItem>();
			spref = ZentaliaApplication.me.getSharedPreferences(Genres, Context.MODE_PRIVATE);
			int size = spref.getInt(GenreIds_Size, 0);
			if (size <= 0)
				return null;
			for (int i = 0; i < size; i++) {
				GenresItem item = new GenresItem();
				// Entries that are unchecked or have no flag are skipped before their other keys
				// are read.
				item.bChecked = spref.getBoolean(Genre_checked + i, false);
				if (!item.bChecked)
					continue;
				item.name = spref.getString(Genre_name + i, "");
				item.id = spref.getString(Genre_id + i, "");
				String strPath = spref.getString(Genre_path + i, "");
				String[] lstPath = strPath.split(",");
				if (lstPath != null && lstPath.length > 0) {
					for (int j = 0; j < lstPath.length; j++) {
						String str = lstPath[j];
						if (StringUtils.isEmpty(str))
							continue;
						int idx = Integer.parseInt(str);
						item.path.add(idx);
					}
				} else {
					continue;
				}
				lstGenres.add(item);
			}
			return lstGenres;
		}

		public static void saveGenresItem(List<QobuzBaseItem> lstItems) {
			spref = ZentaliaApplication.me.getSharedPreferences(Genres, Context.MODE_PRIVATE);
			Editor spEditor = spref.edit();
			// Clearing drops keys for indexes beyond the new count; saving 3 items after 5 removes
			// every genre_*_3 and genre_*_4 key. Each item must be a GenresItem, or the cast
			// throws ClassCastException.
			spEditor.clear();
			spEditor.putInt(GenreIds_Size, lstItems.size());
			for (int i = 0; i < lstItems.size(); i++) {
				GenresItem gItem = (GenresItem) lstItems.get(i);
				spEditor.putString(Genre_name + i, gItem.name);
				spEditor.putString(Genre_id + i, gItem.id);
				spEditor.putBoolean(Genre_checked + i, gItem.bChecked);

				StringBuffer buffer = new StringBuffer();
				List<Integer> lstPath = gItem.path;
				// Joins the path with commas and no trailing separator, e.g. [0, 3] becomes "0,3",
				// the format that the readers split back apart.
				for (int j = 0; j < lstPath.size(); j++) {
					buffer.append(lstPath.get(j).intValue());
					if (j < lstPath.size() - 1) {
						buffer.append(",");
					}
				}
				spEditor.putString(Genre_path + i, buffer.toString());
			}
			spEditor.commit();
		}
	}
}

/*
 * Sends TIDAL account requests (login, logout, user info, favorites) to a DLNA device looked up by
 * uuid in DlnaServiceProviderPool and turns each JSON reply into model items. Each public method
 * reports onFailure at once when no provider exists for the uuid; otherwise the provider's
 * asynchronous callback reads the JSON string under the Result key, hands it to a parser, and
 * reports onSuccess or onFailure. The private parsers return null on malformed JSON, which the
 * callbacks turn into onFailure. Login and user-info parsing also write a received countryCode
 * into the shared static TiDalRequestURLContent.countryCode.
 */
package com.galsaza.action.tidal;

import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalLoginBaseItem;
import com.galsaza.model.tidal.TiDalLoginItem;
import com.galsaza.model.tidal.TiDalLogoutItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.dlna.IDlnaQueryListener;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TiDalLoginRequest {

	private static TiDalLoginRequest instance;

	public static TiDalLoginRequest getInstance() {
		if (instance == null) {
			instance = new TiDalLoginRequest();
		}
		return instance;
	} 

	/**
	 * A null listener still sends the logout request; only the result handling is skipped.
	 */
	public void getUserLogout(String uuid, String username, final IUserLoginListener listener) {
		DlnaServiceProvider service = DlnaServiceProviderPool.me().getDlanHelper(uuid);
		if (null == service) {
			if (listener != null) {
				listener.onFailure(new Exception("dlna service is null"));
			}
			return;
		}
		service.makeDlnaUserLogout(username, new IDlnaQueryListener() {

			@Override
			public void onSuccess(Map datamap) {
				if (listener != null) {
					Object data = datamap.get("Result");
					String udata = data.toString();
					// The parsed item is null when Result is not valid JSON, and the listener
					// then receives onFailure.
					TiDalLoginBaseItem item = parseLogoutDataResult(udata);
					if (item == null) {
						listener.onFailure(new Exception("User Logout Result Parse Failed."));
						return;
					}
					listener.onSuccess(item);
				}
			} 

			@Override
			public void onFailure(Throwable error) {
				if (listener != null) {
					listener.onFailure(new Exception("User Login Failed."));
				}
			}
		});
	}

	/**
	 * The four account arguments go to the provider unchanged; a parsed reply reaches onSuccess
	 * even when its status or msg fields describe a refused login, since only a JSON parse error
	 * leads to onFailure.
	 */
	public void getUserLogin(String uuid, String accountSource, String username, String password, String proxy,
			final IUserLoginListener listener) {

		DlnaServiceProvider service = DlnaServiceProviderPool.me().getDlanHelper(uuid);
		if (null == service) {
			if (listener != null) {
				listener.onFailure(new Exception("dlna service is null"));
			}
			return;
		}
		service.makeDlnaUserLogin(accountSource, username, password, proxy, new IDlnaQueryListener() {

			@Override
			public void onSuccess(Map datamap) {
				if (listener != null) {
					Object data = datamap.get("Result");
					String udata = data.toString();
					TiDalLoginBaseItem item = parseLoginDataResult(udata);
					if (item == null) {
						listener.onFailure(new Exception("User Login Result Parse Failed."));
						return;
					}
					listener.onSuccess(item);
				}
			}

			@Override
			public void onFailure(Throwable error) {
				if (listener != null) {
					listener.onFailure(new Exception("User Login Failed."));
				}
			}
		});
	}

	/**
	 * The item passed to onSuccess may carry only msg; see the not-login and timeout case in
	 * parseGetUserInfoResult.
	 */
	public void getUserInfo(String uuid, String clientToken, final IGetUserInfoListener listener) {

		DlnaServiceProvider service = DlnaServiceProviderPool.me().getDlanHelper(uuid);
		if (null == service) {
			if (listener != null) {
				listener.onFailure(new Exception("dlna service is null"));
			}
			return;
		}
		service.makeDlnaGetUserInfo(clientToken, new IDlnaQueryListener() {

			@Override
			public void onSuccess(Map datamap) {
				if (listener != null) {
					Object data = datamap.get("Result");
					String udata = data.toString();
					TiDalGetUserInfoItem item = parseGetUserInfoResult(udata);
					if (item == null) {
						listener.onFailure(new Exception("Get User Info Result Parse Failed."));
						return;
					}
					listener.onSuccess(item);
				}
			}

			@Override
			public void onFailure(Throwable error) {
				if (listener != null) {
					listener.onFailure(new Exception("Get User Info Failed."));
				}
			}
		});
	}

	/**
	 * type picks the item parser and must be playlists, artists, albums or tracks for a list to be
	 * built; imgSize goes only to that parser, filter only to the provider.
	 */
	public void getUserFavorites(String uuid, String clientToken, final String type, String filter,
																  final String imgSize, final IGetUserFavoritesListener listener) {

		DlnaServiceProvider service = DlnaServiceProviderPool.me().getDlanHelper(uuid);
		if (null == service) {
			if (listener != null) {
				listener.onFailure(new Exception("dlna service is null"));
			}
			return;
		}
		service.makeDlnaGetUserFavorites(clientToken, type, filter,new IDlnaQueryListener() {
			@Override
			public void onSuccess(Map datamap) {
				Object oo = datamap.get("Result");
				String jsonStr;
				jsonStr = oo.toString();
				try {
					JSONObject json = new JSONObject(jsonStr);
					// totalNumberOfItems is optional and reported as 0 when absent.
					int totalCount = 0;
					if (json.has("totalNumberOfItems")) {
						totalCount = json.getInt("totalNumberOfItems");
					}
					if (json.has("items")) {
						List<?> list = null;
						// Any other type leaves list null, and onSuccess is then called with the
						// total and a null list.
						if (type.equals("playlists")) {
							list = TiDalRequestAction.parsePlaylistsTracks(imgSize, json.getJSONArray("items"));
						} else if (type.equals("artists")) {
							list = TiDalRequestAction.parseArtistsItems(imgSize, json.getJSONArray("items"));
						} else if (type.equals("albums")) {
							list = TiDalRequestAction.parseAlbumsItems(imgSize, json.getJSONArray("items"));
						} else if (type.equals("tracks")) {
							list = TiDalRequestAction.parseTracksItems(imgSize, json.getJSONArray("items"));
						}
						if (listener != null) {
							listener.onSuccess(totalCount, (List<TiDalTracksBaseItem>) list);
						}
					} else {
						if (listener != null) {
							listener.onFailure(new Throwable("no items failed."));
						}
					}
				} catch (JSONException e1) {
					// Unlike the other failure paths, the JSONException itself is passed on rather
					// than wrapped in a new message.
					e1.printStackTrace();
					if (listener != null) {
						listener.onFailure(e1);
					}
				}
			}

			@Override
			public void onFailure(Throwable error) {
				// The provider's error is dropped; the listener only gets a fixed message.
				if (listener != null) {
					listener.onFailure(new Exception("Get User Favorites Failed."));
				}
			}
		});

	}

	/**
	 * Missing string fields become empty strings, except countryCode, which is left unset.
	 */
	private TiDalLoginBaseItem parseLoginDataResult(String jsonStr) {
		TiDalLoginItem item;
		try {
			JSONObject json = new JSONObject(jsonStr);
			item = new TiDalLoginItem();
			String str;
			if (json.has("userId")) {
				str = json.getString("userId");
				item.userId = str;
			} else {
				item.userId = "";
			}

			if (json.has("sessionId")) {
				str = json.getString("sessionId");
				item.sessionId = str;
			} else {
				item.sessionId = "";
			}

			// Side effect: the shared static countryCode is overwritten whenever the reply carries
			// one.
			if (json.has("countryCode")) {
				str = json.getString("countryCode");
				item.countryCode = str;
				TiDalRequestURLContent.countryCode = item.countryCode;
			}

			if (json.has("status")) {
				str = json.getString("status");
				item.status = str;
			} else {
				item.status = "";
			}

			if (json.has("subStatus")) {
				str = json.getString("subStatus");
				item.subStatus = str;
			} else {
				item.subStatus = "";
			}

			if (json.has("userMessage")) {
				str = json.getString("userMessage");
				item.userMessage = str;
			} else {
				item.userMessage = "";
			}

			if (json.has("msg")) {
				str = json.getString("msg");
				item.msg = str;
			} else {
				item.msg = "";
			}

		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return item;
	}

	/**
	 * Only msg is read; a reply without msg still yields an item, with msg set to an empty string.
	 */
	private TiDalLoginBaseItem parseLogoutDataResult(String jsonStr) {
		TiDalLogoutItem item;
		try {
			JSONObject json = new JSONObject(jsonStr);
			item = new TiDalLogoutItem();
			String str;
			if (json.has("msg")) {
				str = json.getString("msg");
				item.msg = str;
			} else {
				item.msg = "";
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return item;
	}

	/**
	 * The item is created before the try block, but a parse error still makes this return null.
	 */
	private TiDalGetUserInfoItem parseGetUserInfoResult(String jsonStr) {
		TiDalGetUserInfoItem item;
		item = new TiDalGetUserInfoItem();
		try {
			JSONObject json = new JSONObject(jsonStr);
			String str;
			if (json.has("msg")) {
				str = json.getString("msg");
				item.msg = str;
			} else {
				// Marker for a reply without msg, so the profile branch below still runs.
				item.msg = "Auto_Define";
			}

			// When msg is not login or action timeout, the reply holds no profile, so only msg is
			// set and every other field keeps the item's defaults; for example {"msg":"not login"}
			// yields an item whose msg is not login and nothing else read.
			if ((item.msg == null) || (!item.msg.equals("not login") && !item.msg.equals("action timeout"))) {
				if (json.has("id")) {
					str = json.getString("id");
					item.userId = str;
				} else {
					item.userId = "";
				}

				if (json.has("username")) {
					str = json.getString("username");
					item.username = str;
				} else {
					item.username = "";
				}

				// firstName, lastName, created, gender and dateOfBirth become null when absent,
				// while id, username, email, picture and sessionId become empty strings.
				if (json.has("firstName")) {
					str = json.getString("firstName");
					item.firstName = str;
				} else {
					item.firstName = null;
				}

				if (json.has("lastName")) {
					str = json.getString("lastName");
					item.lastName = str;
				} else {
					item.lastName = null;
				}

				if (json.has("email")) {
					str = json.getString("email");
					item.email = str;
				} else {
					item.email = "";
				}

				if (json.has("created")) {
					str = json.getString("created");
					item.created = str;
				} else {
					item.created = null;
				}

				// The raw picture value is replaced by the URL getImageUrl builds for the 100x100
				// size.
				if (json.has("picture")) {
					str = json.getString("picture");
					item.picture = str;
					item.picture = TiDalRequestURLContent.getImageUrl(item.picture, "100x100");
				} else {
					item.picture = "";
				}

				if (json.has("newsletter")) {
					// getBoolean here and getLong below throw JSONException when the value cannot
					// be read as that type, which makes the whole parse return null.
					boolean bValue = json.getBoolean("newsletter");
					item.newsletter = bValue;
				} else {
					item.newsletter = false;
				}

				if (json.has("gender")) {
					str = json.getString("gender");
					item.gender = str;
				} else {
					item.gender = null;
				}

				if (json.has("dateOfBirth")) {
					str = json.getString("dateOfBirth");
					item.dateOfBirth = str;
				} else {
					item.dateOfBirth = null;
				}

				if (json.has("facebookUid")) {
					long lValue = json.getLong("facebookUid");
					item.facebookUid = lValue;
				} else {
					item.facebookUid = 0;
				}

				if (json.has("sessionId")) {
					str = json.getString("sessionId");
					item.sessionId = str;
				} else {
					item.sessionId = "";
				}

				// As in login parsing, a present countryCode also updates the shared static; an
				// absent one leaves both unchanged.
				if (json.has("countryCode")) {
					str = json.getString("countryCode");
					item.countryCode = str;
					TiDalRequestURLContent.countryCode = item.countryCode;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return item;
	}

	/**
	 * Shared by login and logout; onSuccess receives a TiDalLoginItem or a TiDalLogoutItem
	 * depending on which request was made.
	 */
	public interface IUserLoginListener {
		public void onSuccess(TiDalLoginBaseItem item);

		public void onFailure(Throwable error);
	}

	public interface IGetUserInfoListener {
		public void onSuccess(TiDalGetUserInfoItem item);

		public void onFailure(Throwable error);
	}

	/**
	 * onSuccess may receive a null list when the requested type matched none of the parsers.
	 */
	public interface IGetUserFavoritesListener {
		public void onSuccess(int totalCount, List<TiDalTracksBaseItem> list);

		public void onFailure(Throwable error);
	}

}

package com.galsaza.action.qobuz;

import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.purchases.QobuzPurchasesAlbumItem;
import com.galsaza.model.qobuz.search.SearchArticlesItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QobuzRequestAction {

	/**
	 * Builds the purchased-track list from the "items" array. Null input or a missing or null
	 * "items" key gives null rather than an empty list.
	 */
	private static List<QobuzBaseItem> getPurchasesTrackItems(JSONObject jsonObject) {
		if (jsonObject == null) {
			return null;
		}
		if (jsonObject.isNull("items")) {
			return null;
		}
		try {
			JSONArray array = jsonObject.getJSONArray("items");
			if (array == null) {
				return null;
			}
			List<QobuzBaseItem> data = new ArrayList<QobuzBaseItem>();
			int len = array.length();
			for (int i = 0; i < len; i++) {
				JSONObject tmpObject = array.getJSONObject(i);
				QobuzBaseItem tmpItem = getPurchasesTrackItem(tmpObject);
				// Entries the per-track parser rejects are dropped, so the list can be shorter
				// than the array, or empty.
				if (tmpItem != null) {
					data.add(tmpItem);
				}
			}
			return data;
		} catch (JSONException e) {
			// One malformed entry, such as a non-object element, discards the whole list: the
			// caller gets null, not the items parsed so far.
			e.printStackTrace();
		}
		return null;
	}

	
	/**
	 * Maps one purchased-album JSON object onto a QobuzPurchasesAlbumItem. Every key is optional:
	 * an absent or JSON-null key leaves that field at its default.
	 */
	private static QobuzBaseItem getPurchasesAlbumItem(JSONObject jsonObject) {
		if (jsonObject == null) {
			return null;
		}

		// Declared outside the try so a parse failure still returns whatever was filled in before
		// it.
		QobuzPurchasesAlbumItem item = null;
		try {
			item = new QobuzPurchasesAlbumItem();
		
			if (!jsonObject.isNull("tracks_count")) {
				item.tracks_count = jsonObject.getString("tracks_count");
			}
			// sub object genre
			if (!jsonObject.isNull("genre")) {

				// A "genre" value that is present but not an object throws here. That stops the
				// parse, so none of the later fields are set.
				JSONObject jsonObjectGenre = jsonObject.getJSONObject("genre");
				if (!jsonObjectGenre.isNull("id")) {
					item.genre_id = jsonObjectGenre.getString("id");
				}
				if (!jsonObjectGenre.isNull("color")) {
					item.genre_color = jsonObjectGenre.getString("color");
				}
				if (!jsonObjectGenre.isNull("name")) {
					item.genre_name = jsonObjectGenre.getString("name");
				}
				if (!jsonObjectGenre.isNull("slug")) {
					item.genre_slug = jsonObjectGenre.getString("slug");
				}
			}
			// sub articles list
			if (!jsonObject.isNull("articles")) {
				JSONArray articles_array = jsonObject.getJSONArray("articles");
				if (articles_array != null) {
					int len = articles_array.length();
					for (int i = 0; i < len; i++) {
						JSONObject tmpObject = articles_array.getJSONObject(i);
						SearchArticlesItem tmpItem = getArticlesItem(tmpObject);
						// Articles the per-article parser rejects are skipped, not added as empty
						// entries.
						if (tmpItem != null) {
							item.mArticlesList.add(tmpItem);
						}
					}
				}
			}
			// sub object image
			if (!jsonObject.isNull("image")) {
				JSONObject jsonObjectImages = jsonObject.getJSONObject("image");
				if (!jsonObjectImages.isNull("thumbnail")) {
					item.image_thumbnail = jsonObjectImages.getString("thumbnail");
				}
				if (!jsonObjectImages.isNull("small")) {
					item.image_small = jsonObjectImages.getString("small");
				}
				if (!jsonObjectImages.isNull("large")) {
					item.image_large = jsonObjectImages.getString("large");
				}
			}
			
			if (!jsonObject.isNull("media_count")) {
				item.media_count = jsonObject.getString("media_count");
			}

			// sub object label
			if (!jsonObject.isNull("label")) {
				JSONObject jsonObjectLabel = jsonObject.getJSONObject("label");
				if (!jsonObjectLabel.isNull("id")) {
					item.label_id = jsonObjectLabel.getString("id");
				}
				if (!jsonObjectLabel.isNull("supplier_id")) {
					item.label_supplier_id = jsonObjectLabel.getString("supplier_id");
				}
				if (!jsonObjectLabel.isNull("albums_count")) {
					item.label_albums_count = jsonObjectLabel.getString("albums_count");
				}
				if (!jsonObjectLabel.isNull("name")) {
					item.label_name = jsonObjectLabel.getString("name");
				}
				if (!jsonObjectLabel.isNull("slug")) {
					item.label_slug = jsonObjectLabel.getString("slug");
				}
			}
			if (!jsonObject.isNull("id")) {
				item.id = jsonObject.getString("id");
			}
			if (!jsonObject.isNull("duration")) {
				item.duration = jsonObject.getString("duration");
			}
			if (!jsonObject.isNull("released_at")) {
				item.released_at = jsonObject.getString("released_at");
			}
			if (!jsonObject.isNull("release_date_original")) {
				item.release_date_original = jsonObject.getString("release_date_original");
			}
			if (!jsonObject.isNull("title")) {
				item.title = jsonObject.getString("title");
			}
			// sub object artist
			if (!jsonObject.isNull("artist")) {
				JSONObject jsonObjectArtist = jsonObject.getJSONObject("artist");
				if (!jsonObjectArtist.isNull("picture")) {
					item.artist_picture = jsonObjectArtist.getString("picture");
				}
				if (!jsonObjectArtist.isNull("id")) {
					item.artist_id = jsonObjectArtist.getString("id");
				}
				if (!jsonObjectArtist.isNull("albums_count")) {
					item.artist_albums_count = jsonObjectArtist.getString("albums_count");
				}
				if (!jsonObjectArtist.isNull("name")) {
					item.artist_name = jsonObjectArtist.getString("name");
				}
				if (!jsonObjectArtist.isNull("image")) {
					item.artist_image = jsonObjectArtist.getString("image");
				}
				if (!jsonObjectArtist.isNull("slug")) {
					item.artist_slug = jsonObjectArtist.getString("slug");
				}
			}
			if (!jsonObject.isNull("qobuz_id")) {
				item.qobuz_id = jsonObject.getString("qobuz_id");
			}
			if (!jsonObject.isNull("popularity")) {
				item.popularity = jsonObject.getString("popularity");
			}
			if (!jsonObject.isNull("purchasable")) {
				// getBoolean accepts only a boolean or the strings "true"/"false". Any other value
				// throws and leaves all later fields unset.
				item.purchasable = jsonObject.getBoolean("purchasable");
			}
			if (!jsonObject.isNull("streamable")) {
				item.streamable = jsonObject.getBoolean("streamable");
			}
			if (!jsonObject.isNull("previewable")) {
				item.previewable = jsonObject.getBoolean("previewable");
			}
			if (!jsonObject.isNull("sampleable")) {
				item.sampleable = jsonObject.getBoolean("sampleable");
			}
			if (!jsonObject.isNull("downloadable")) {
				item.downloadable = jsonObject.getBoolean("downloadable");
			}
			if (!jsonObject.isNull("displayable")) {
				item.displayable = jsonObject.getBoolean("displayable");
			}
			if (!jsonObject.isNull("purchasable_at")) {
				item.purchasable_at = jsonObject.getString("purchasable_at");
			}
			if (!jsonObject.isNull("streamable_at")) {
				item.streamable_at = jsonObject.getString("streamable_at");
			}
			if (!jsonObject.isNull("maximum_sampling_rate")) {
				item.maximum_sampling_rate = jsonObject.getString("maximum_sampling_rate");
			}
			if (!jsonObject.isNull("maximum_bit_depth")) {
				item.maximum_bit_depth = jsonObject.getString("maximum_bit_depth");
			}
			if (!jsonObject.isNull("hires")) {
				item.hires = jsonObject.getBoolean("hires");
			}
			if (!jsonObject.isNull("purchased_at")) {
				item.purchased_at = jsonObject.getString("purchased_at");
			}
			if (!jsonObject.isNull("order_id")) {
				item.order_id = jsonObject.getString("order_id");
			}
			if (!jsonObject.isNull("order_line_id")) {
				item.order_line_id = jsonObject.getString("order_line_id");
			}
			if (!jsonObject.isNull("hires_purchased")) {
				item.hires_purchased = jsonObject.getBoolean("hires_purchased");
			}
			
		} catch (JSONException e) {
			// The exception is only logged. The method still returns the partly filled item
			// instead of null.
			e.printStackTrace();
		}
		// Null only when the input was null. Otherwise callers get an item, even one left
		// incomplete by a failed parse, and cannot tell the two cases apart.
		return item;
	}	
	
}

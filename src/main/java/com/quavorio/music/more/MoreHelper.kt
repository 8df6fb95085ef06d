/*
 * Turns the callback-based track actions of a play-more manager, and the DLNA queue calls of a
 * device's service provider, into plain or suspending calls. Each track action builds a fresh
 * manager from PlayMoreFactory for the given source and flag. The favourite, my-music and
 * track-radio actions suspend until a MoreCallBack fires, inside a repeatWithTimeout bound, and
 * return a Boolean. The playlist, artist and album actions only hand an Activity to the manager
 * and return nothing. The queue methods first look up a provider in DlnaServiceProviderPool by the
 * device's wifi uuid, then browse or play its current queue.
 */
package com.quavorio.music.more

import android.app.Activity
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools.repeatWithTimeout
import com.quavorio.discover.util.Tools.safeResume
import com.quavorio.log.Logger
import com.galsaza.app.WAApplication
import com.galsaza.service.DlnaServiceProvider
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.utils.source.SourceCurrentQueueItem
import com.galsaza.view.pagesmsccenter.more.MoreCallBack
import com.galsaza.view.pagesmsccenter.more.PlayMoreFactory
import kotlinx.coroutines.suspendCancellableCoroutine

object MoreHelper {

	/**
	 * 30 000 ms bound for fetching a device queue in requestQueueItems, while the 10 000 ms bound
	 * below applies to every suspending track action.
	 */
	private const val QUERY_PLAYLIST_ACTION_TIMEOUT_MILLS = 30_000L
	private const val IN_APP_MUSIC_ACTION_TIMEOUT_MILLS = 10_000L

	/**
	 * Resumes with true on onSuccess and false on onFail. The status argument passed to onSuccess
	 * is not read, so any onSuccess call counts as success.
	 */
	suspend fun addToFavourite(logTag: String?,
							   trackSource: String?,
							   isAlexaOrPandora: Boolean): Boolean {
		Logger.d(logTag,
				"addToFavourite() >>> track[$trackSource] isAlexaOrPandora[$isAlexaOrPandora]")
		val playMoreManager = PlayMoreFactory.createPlayMoreManager(trackSource, isAlexaOrPandora)
		// A null result from repeatWithTimeout becomes false through the elvis operator, and the
		// comparison with true turns the nullable Boolean into a plain one. For example, a null
		// result gives null ?: false, which is false, and false == true is false.
		return (repeatWithTimeout(timeoutMills = IN_APP_MUSIC_ACTION_TIMEOUT_MILLS) {
			suspendCancellableCoroutine<Boolean> { continuation ->
				playMoreManager.AddToFavorites(object : MoreCallBack {
					override fun onSuccess(status: Boolean) {
						Logger.d(logTag,
								"addToFavourite.onSuccess() >>> track[$trackSource] isAlexaOrPandora[$isAlexaOrPandora]")
						continuation.safeResume(true)
					}

					override fun onFail(e: Throwable) {
						Logger.e(logTag,
								"addToFavourite.onFail() >>> track[$trackSource] isAlexaOrPandora[$isAlexaOrPandora] $e")
						continuation.safeResume(false)
					}
				})
			}
		} ?: (false)) == true
	}

	/**
	 * Follows the same flow as addToFavourite, calling RemoveFromFavorites instead: onSuccess
	 * gives true, and onFail or a null wrapper result gives false.
	 */
	suspend fun removeFromFavourite(logTag: String?,
									trackSource: String?,
									isAlexaOrPandora: Boolean): Boolean {
		Logger.d(logTag,
				"removeFromFavourite() >>> track[$trackSource] isAlexaOrPandora[$isAlexaOrPandora]")
		val playMoreManager = PlayMoreFactory.createPlayMoreManager(trackSource, isAlexaOrPandora)
		return (repeatWithTimeout(timeoutMills = IN_APP_MUSIC_ACTION_TIMEOUT_MILLS) {
			suspendCancellableCoroutine<Boolean> { cont ->
				playMoreManager.RemoveFromFavorites(object : MoreCallBack {
					override fun onSuccess(status: Boolean) {
						Logger.d(logTag,
								"removeFromFavourite.onSuccess() >>> track[$trackSource] isAlexaOrPandora[$isAlexaOrPandora]")
						cont.safeResume(true)
					}

					override fun onFail(e: Throwable) {
						Logger.e(logTag,
								"removeFromFavourite.onFail() >>> track[$trackSource] isAlexaOrPandora[$isAlexaOrPandora] e:$e")
						cont.safeResume(false)
					}
				})
			}
		} ?: (false)) == true
	}

	/**
	 * Nothing is awaited and no timeout applies here. The manager gets the Activity and handles
	 * the request itself, so the caller learns nothing about the outcome.
	 */
	fun addToPlaylist(logTag: String,
					  activity: Activity,
					  trackSource: String?,
					  isAlexaOrPandora: Boolean) {
		Logger.d(logTag,
				"addToPlaylist() >>> track[$trackSource] isAlexaOrPandora[$isAlexaOrPandora]")
		val playMoreManager = PlayMoreFactory.createPlayMoreManager(trackSource, isAlexaOrPandora)
		playMoreManager.AddToPlayList(activity)
	}

	/**
	 * Calls AddToMyMusic under the 10 000 ms bound. The result is true only if onSuccess resumes
	 * the continuation.
	 */
	suspend fun addToMyMusic(logTag: String?,
							 trackSource: String?,
							 isAlexaOrPandora: Boolean): Boolean {
		Logger.d(logTag,
				"addToMyMusic() >>> track[$trackSource] isAlexaOrPandora[$isAlexaOrPandora]")
		val playMoreManager = PlayMoreFactory.createPlayMoreManager(trackSource, isAlexaOrPandora)
		return (repeatWithTimeout(timeoutMills = IN_APP_MUSIC_ACTION_TIMEOUT_MILLS) {
			return@repeatWithTimeout suspendCancellableCoroutine<Boolean> { cont ->
				playMoreManager.AddToMyMusic(object : MoreCallBack {
					override fun onSuccess(status: Boolean) {
						Logger.d(logTag,
								"addToMyMusic.onSuccess() >>> track[$trackSource] isAlexaOrPandora[$isAlexaOrPandora]")
						cont.safeResume(true)
					}

					override fun onFail(e: Throwable) {
						Logger.e(logTag,
								"addToMyMusic.onFail() >>> track[$trackSource] isAlexaOrPandora[$isAlexaOrPandora] e:$e")
						cont.safeResume(false)
					}
				})
			}
		} ?: (false)) == true
	}

	/**
	 * Mirrors addToMyMusic with RemoveFromMyMusic. A failure or a null wrapper result both give
	 * false.
	 */
	suspend fun removeFromMyMusic(logTag: String?,
								  trackSource: String?,
								  isAlexaOrPandora: Boolean): Boolean {
		Logger.d(logTag,
				"removeFromMyMusic() >>> track[$trackSource] isAlexaOrPandora[$isAlexaOrPandora]")
		val playMoreManager = PlayMoreFactory.createPlayMoreManager(trackSource, isAlexaOrPandora)
		return (repeatWithTimeout(timeoutMills = IN_APP_MUSIC_ACTION_TIMEOUT_MILLS) {
			return@repeatWithTimeout suspendCancellableCoroutine<Boolean> { cont ->
				playMoreManager.RemoveFromMyMusic(object : MoreCallBack {
					override fun onSuccess(status: Boolean) {
						Logger.d(logTag,
								"removeFromMyMusic.onSuccess() >>> track[$trackSource] isAlexaOrPandora[$isAlexaOrPandora]")
						cont.safeResume(true)
					}

					override fun onFail(e: Throwable) {
						Logger.e(logTag,
								"removeFromMyMusic.onFail() >>> track[$trackSource] isAlexaOrPandora[$isAlexaOrPandora] e:$e")
						cont.safeResume(false)
					}
				})
			}
		} ?: (false)) == true
	}

	/**
	 * Like addToPlaylist, this only hands the Activity to the manager, which opens the artist
	 * view, and returns nothing.
	 */
	fun viewArtist(logTag: String,
				   activity: Activity,
				   trackSource: String?,
				   isAlexaOrPandora: Boolean) {
		Logger.d(logTag,
				"viewArtist() >>> track[$trackSource] isAlexaOrPandora[$isAlexaOrPandora]")
		val playMoreManager = PlayMoreFactory.createPlayMoreManager(trackSource, isAlexaOrPandora)
		playMoreManager.ViewArtist(activity)
	}

	fun viewAlbum(logTag: String,
				  activity: Activity,
				  trackSource: String?,
				  isAlexaOrPandora: Boolean) {
		Logger.d(logTag,
				"viewAlbum() >>> track[$trackSource] isAlexaOrPandora[$isAlexaOrPandora]")
		val playMoreManager = PlayMoreFactory.createPlayMoreManager(trackSource, isAlexaOrPandora)
		playMoreManager.ViewAlbum(activity)
	}

	/**
	 * Starts a radio from the track through the manager and gives true only when onSuccess arrives
	 * within the 10 000 ms bound.
	 */
	suspend fun playTrackRadio(logTag: String?,
							   trackSource: String?,
							   isAlexaOrPandora: Boolean): Boolean {
		Logger.d(logTag,
				"playTrackRadio() >>> track[$trackSource] isAlexaOrPandora[$isAlexaOrPandora]")
		val playMoreManager = PlayMoreFactory.createPlayMoreManager(trackSource, isAlexaOrPandora)
		return (repeatWithTimeout(timeoutMills = IN_APP_MUSIC_ACTION_TIMEOUT_MILLS) {
			return@repeatWithTimeout suspendCancellableCoroutine<Boolean> { cont ->
				playMoreManager.PlayTrackRadio(object : MoreCallBack {
					override fun onSuccess(status: Boolean) {
						Logger.d(logTag,
								"playTrackRadio.onSuccess() >>> track[$trackSource] isAlexaOrPandora[$isAlexaOrPandora]")
						cont.safeResume(true)
					}

					override fun onFail(e: Throwable) {
						Logger.e(logTag,
								"playTrackRadio.onFail() >>> track[$trackSource] isAlexaOrPandora[$isAlexaOrPandora] e:$e")
						cont.safeResume(false)
					}
				})
			}
		} ?: (false)) == true
	}

	/**
	 * Returns null when no provider is found, when onFailure fires, or when repeatWithTimeout
	 * yields null. A non-null list, which may be empty, means the browse succeeded.
	 */
	suspend fun requestQueueItems(logTag: String?, device: OneDevice): List<ItemQueue>? {
		val provider = device.wifiDevice?.deviceItem?.uuid?.let {
			DlnaServiceProviderPool.me().getDlanHelper(it)
		}
		if (provider != null) {
			return repeatWithTimeout(timeoutMills = QUERY_PLAYLIST_ACTION_TIMEOUT_MILLS) {
				return@repeatWithTimeout suspendCancellableCoroutine<List<ItemQueue>?> { cont ->
					WAApplication.me.SetCurrentServerProvider(provider)
					Logger.d(logTag,
							"requestQueueItems() >>> start to fetch queue. device[${device.uuid}]")
					provider.makeDlnaBrowseCurrentQueue(object : DlnaServiceProvider.IQueryCurrentQueue {
						override fun onSuccess(currentQueueItem: SourceCurrentQueueItem?) {
							// lst stays null when the queue item or its tracksList is null.
							// Callers can then tell a missing track list apart from an empty one.
							var lst: MutableList<ItemQueue>? = null
							val tracks = currentQueueItem?.tracksList
							if (tracks != null) {
								lst = mutableListOf()
								tracks.forEach {
									// Tracks are wrapped in order, so a tracksList of 3 entries
									// gives 3 ItemQueue values at the same indices. A null entry
									// makes the non-null assertion throw.
									lst.add(ItemQueue(it!!))
								}
							}
							Logger.d(logTag,
									"requestQueueItems.onSuccess() >>> tracks.size[${lst?.size}]")
							cont.safeResume(lst)
						}

						override fun onFailure(e: Throwable) {
							Logger.e(logTag,
									"requestQueueItems.onFailure() >>> device[${device.uuid}]. e:$e")
							cont.safeResume(null)
						}
					})
				}
			}
		}
		// Reached only when the provider lookup gives null, because a found provider always
		// returns from inside the if block.
		Logger.e(logTag,
				"requestQueueItems() >>> cannot get provider by device[${device.uuid}]")
		return null
	}

	/**
	 * Not suspending: it returns true as soon as the play request is sent to the "CurrentQueue"
	 * queue, without waiting for the device to confirm. idx is passed on unchecked, so its range
	 * is left to the provider.
	 */
	fun playQueueByIndex(logTag: String, device: OneDevice, idx: Int): Boolean {
		val provider = device.wifiDevice?.deviceItem?.uuid?.let {
			DlnaServiceProviderPool.me().getDlanHelper(it)
		}
		if (provider != null) {
			provider.makeDlnaPlayQueueWithIndex("CurrentQueue", idx)
			return true
		}
		Logger.e(logTag,
				"playQueueByIndex() >>> cannot get provider by device[${device.uuid}]")
		return false
	}
}

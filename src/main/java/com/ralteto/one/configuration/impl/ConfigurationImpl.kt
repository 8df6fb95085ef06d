/*
 * Serves device support lists, per-model configuration, OTA and preset EQ settings, third-party
 * links and locally unpacked hybrid web pages from one process-wide object that is also its own IO
 * coroutine scope. Public load calls register observers under observerLock and put a ConfigRequest
 * on requestQueue. The listener installed in init drains that queue only while isNetworkConnected
 * is true and sends each request type to a private do… worker. Workers skip URLs that
 * Tools.isDuplicateRequestAndIncrementCount reports as repeated, and hand network work to
 * coroutines. Zip packages are downloaded to a temporary ".alpha" file, checked, renamed and
 * unpacked under a lock before observers are notified. A Context must first reach one of the
 * functions that take it: while weakContext is unset or cleared, workers do nothing or report
 * NOT_INITIALIZED, and the local-URL getters return null.
 */
package com.ralteto.one.configuration.impl

import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quavorio.log.Logger
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.model.AppSupportedModels
import com.ralteto.one.configuration.model.AuraCastSupportedModels
import com.ralteto.one.configuration.model.AuthButton
import com.ralteto.one.configuration.model.BandBoxMicModels
import com.ralteto.one.configuration.model.HmAuraCastCmdFormat
import com.ralteto.one.configuration.model.HmAuraCastPartyIcon
import com.ralteto.one.configuration.model.HmBleAdvFormat
import com.ralteto.one.configuration.model.HmBuType
import com.ralteto.one.configuration.model.ModelConfig
import com.ralteto.one.configuration.model.MultichannelCombinationConfig
import com.ralteto.one.configuration.model.MultichannelPlacementConfig
import com.ralteto.one.configuration.model.MusicServiceConfig
import com.ralteto.one.configuration.model.OtaConfig
import com.ralteto.one.configuration.model.PresetEQDataConfig
import com.ralteto.one.configuration.model.ProductFeature
import com.ralteto.one.configuration.model.ThirdPartyConfig
import com.ralteto.one.configuration.observer.FailureCode
import com.ralteto.one.configuration.observer.LoadObserver
import com.ralteto.one.configuration.observer.notifyFailureAndRemoveObserver
import com.ralteto.one.configuration.observer.notifySuccessAndRemoveObserver
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.URLDecoder
import java.util.HashMap
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import java.util.zip.ZipException
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The object delegates CoroutineScope to a scope on Dispatchers.IO, so a bare launch inside it, as
 * in the EQ and band box workers, runs on the IO dispatcher. Most other workers instead create a
 * fresh CoroutineScope(Dispatchers.IO) for each job.
 */
internal object ConfigurationImpl : CoroutineScope by CoroutineScope(Dispatchers.IO) {

    internal const val TAG = "ConfigurationImpl"

    /**
     * Holds the application context weakly. It is assigned only while it is null, so the first
     * Context-taking call fixes it and later calls never replace it. If the referent is cleared,
     * every worker behaves as if nothing had been initialised.
     */
    private var weakContext: WeakReference<Context>? = null

    /**
     * Each unpacked package has its own lock guarding deletion and extraction of its zip.
     * checkAndUnzipIfNeed takes the same lock again that the local-URL getters already hold, which
     * works because ReentrantLock lets the holding thread lock it again.
     */
    private val localZipFileLock = ReentrantLock()
    private val localAddProductZipFileLock = ReentrantLock()
    internal val localOneDeviceAbnormalZipFileLock = ReentrantLock()
    internal val localAuracastAssistantZipFileLock = ReentrantLock()
    /**
     * Guards the observer maps whenever the public load calls and the device-control and
     * add-product workers add, notify or remove entries.
     */
    private val observerLock = ReentrantLock()

    /**
     * Observers waiting for a package. Device control is keyed by lowercased pid and the other
     * three maps by config URL. Each key holds a list, so several callers asking for the same
     * package wait on one request.
     */
    private val deviceControlLoadObservers = HashMap<String, LinkedList<LoadObserver>>()
    private val addProductLoadObservers = HashMap<String, LinkedList<LoadObserver>>()
    internal val oneDeviceAbnormalLoadObservers = HashMap<String, LinkedList<LoadObserver>>()
    internal val auracastAssistantLoadObservers = HashMap<String, LinkedList<LoadObserver>>()

    /**
     * Shared Gson for parsing cached configs. A few cache reads build a new default Gson()
     * instead, which parses these types the same way.
     */
    internal val GSON = Gson()
    /**
     * In-memory caches filled by the request workers and keyed by config URL. loadModelConfig,
     * loadOtaConfig and loadPresetEQDataConfig return early when an entry for the URL already
     * exists.
     */
    internal val modelConfigMap = ConcurrentHashMap<String, ModelConfig>()
    internal val presetEqConfigMap = ConcurrentHashMap<String, LinkedList<PresetEQDataConfig>>()
    internal val otaConfigMap = ConcurrentHashMap<String, OtaConfig>()

    /**
     * Parsed lists and configs, each null until first loaded. Several load and worker functions
     * treat a non-null value or a non-empty list as already fetched and do not fetch it again.
     */
    internal var configsSupportModels: AppSupportedModels? = null
    internal var redirectionSupportModels: AppSupportedModels? = null
    internal var crossAuraCastSupportModels: AuraCastSupportedModels? = null
    internal var multichannelCombinationConfig: MultichannelCombinationConfig? = null
    internal var multichannelPlacementConfig: MultichannelPlacementConfig? = null
    internal var musicServiceConfig: MusicServiceConfig? = null
    internal var thirdPartyConfig: ThirdPartyConfig? = null

    /**
     * Pending ConfigRequest items, added with offer by the load functions and removed with poll by
     * the listener registered in init.
     */
    private val requestQueue = RequestQueue()

    /**
     * Connectivity as seen by the drain loop. It is set at first initialisation, by
     * networkObserver, and again on every loadDeviceControlZipFile call.
     */
    private var isNetworkConnected = false

    /**
     * On reconnect the flag is set before resume() is called, so a drain started by the resume
     * does not stop at its connectivity check. Losing the network only clears the flag and leaves
     * queued requests where they are.
     */
    private val networkObserver = object : NetworkObserver {
        override fun onAvailable() {
            isNetworkConnected = true
            requestQueue.resume()
        }

        override fun onUnavailable() {
            isNetworkConnected = false
        }
    }

    /**
     * Drains the queue in one pass. It stops when offline, leaving the remaining requests queued,
     * or when poll returns null. Otherwise it runs each request synchronously on whatever thread
     * calls the listener. The device-control and add-product workers download in place, so they
     * hold up later requests until they finish.
     */
    init {
        requestQueue.registerListener {
            do {
                if (!isNetworkConnected) {
                    break
                }

                val request = requestQueue.poll() ?: break
                when (request.requestType) {
                    RequestType.REQUEST_SUPPORT_LIST -> doRequestSupportList(request.requestContent)
                    RequestType.REQUEST_REDIRECTION_SUPPORT_LIST -> doRequestRedirectionSupportList(
                        request.requestContent
                    )

                    RequestType.REQUEST_AURA_CAST_SUPPORT_LIST -> doRequestAuraCastSupportList(
                        request.requestContent
                    )

                    RequestType.REQUEST_MUSIC_SERVICE -> doRequestMusicService(request.requestContent)
                    RequestType.REQUEST_EQ -> doRequestPresetEQDataConfig(request.requestContent)
                    // retry travels with the request, so a forced reload reaches the worker's
                    // duplicate check with retry still set.
                    RequestType.REQUEST_CONTROL_PAGE -> doLoadDeviceControlZipFile(
                        request.requestContent, request.retry
                    )

                    RequestType.REQUEST_MODEL_CONFIG -> doRequestModelConfig(request.requestContent)
                    RequestType.REQUEST_OTA -> doRequestOtaConfig(request.requestContent)
                    RequestType.REQUEST_ADD_PRODUCT_PAGE -> doLoadAddProductZipFile(request.requestContent)
                    // doLoadOneDeviceAbnormalZipFile and doLoadAuracastAssistantZipFile return as
                    // soon as they have launched their loader coroutine. After that, the URL's
                    // observer list is removed here under observerLock.
                    RequestType.REQUEST_ONE_DEVICE_ABNORMAL -> {
                        doLoadOneDeviceAbnormalZipFile(request.requestContent)
                        observerLock.withLock {
                            oneDeviceAbnormalLoadObservers.remove(request.requestContent)
                        }
                    }

                    RequestType.REQUEST_AURACAST_ASSISTANT -> {
                        doLoadAuracastAssistantZipFile(request.requestContent)
                        observerLock.withLock {
                            auracastAssistantLoadObservers.remove(request.requestContent)
                        }
                    }
                    RequestType.REQUEST_BAND_BOX_MIC_MODELS ->
                        doLoadBandBoxMicModels(request.requestContent)
                    RequestType.REQUEST_MULTICHANNEL_COMBINATION ->
                        doRequestMultichannelCombination(request.requestContent)
                    RequestType.REQUEST_MULTICHANNEL_PLACEMENT ->
                        doRequestMultichannelPlacement(request.requestContent)
                    RequestType.REQUEST_THIRD_PARTY_CONFIG ->
                        doRequestThirdPartyConfig(request.requestContent)
                }
            } while (true)
        }
    }

    // urls ---------------------------------------------------------------

    internal fun googlePlayGoogleHomeUrl(): String? {
        // Each link getter reads one field of thirdPartyConfig and passes it through
        // safeDecodeUrl. A missing config, a missing field or a blank value therefore all give
        // null. let runs even when the chain yields null, and safeDecodeUrl accepts null.
        return thirdPartyConfig?.googleCastUrl?.googlePlayGoogleHome.let { return safeDecodeUrl(it) }
    }

    internal fun googleCastIntroUrl(): String? {
        return thirdPartyConfig?.googleCastUrl?.googleCastIntro.let { return safeDecodeUrl(it) }
    }

    internal fun alexaMRMUrl(): String? {
        return thirdPartyConfig?.amazonUrl?.alexaMrm.let { return safeDecodeUrl(it) }
    }

    internal fun setupPreferredSpeakerUrl(): String? {
        return thirdPartyConfig?.amazonUrl?.setupPreferredSpeaker.let { return safeDecodeUrl(it) }
    }

    internal fun multiRoomMusicUrl(): String? {
        return thirdPartyConfig?.amazonUrl?.multiRoomMusic.let { return safeDecodeUrl(it) }
    }

    internal fun multiRoomMusicAlexaUrl(): String? {
        // Reads the same amazonUrl.multiRoomMusic field as multiRoomMusicUrl, so both always
        // return the same string.
        return thirdPartyConfig?.amazonUrl?.multiRoomMusic.let { return safeDecodeUrl(it) }
    }

    /**
     * Always returns null without reading any config.
     */
    internal fun multiroomMusicGoogleUrl(): String? {
        return null
    }

    internal fun googlePlayAmazonAlexaUrl(): String? {
        return thirdPartyConfig?.amazonUrl?.googlePlayAmazonAlexa.let { return safeDecodeUrl(it) }
    }

    /**
     * These two getters, and the two further down declared with = null, always return null and
     * read no config.
     */
    internal fun myAssistantActivity(): String? = null

    internal fun musicStreamingWithAlexaCastUrl(): String? = null

    internal fun streamWithSpotifyUrl(): String? {
        return thirdPartyConfig?.spotifyUrl?.howToStreamWithSpotifyConnect.let { return safeDecodeUrl(it) }
    }

    internal fun tidalConnectUrl(): String? {
        return thirdPartyConfig?.tidalUrl?.tidalConnect.let { return safeDecodeUrl(it) }
    }

    internal fun voiceLanguageUrl(): String? = null
    internal fun chromecastBuiltInUrl(): String? = null

    internal fun googlePlayQobuzUrl(): String? {
        return thirdPartyConfig?.qobuzUrl?.googlePlayQobuz.let { return safeDecodeUrl(it) }
    }

    internal fun googlePlayTidalUrl(): String? {
        return thirdPartyConfig?.tidalUrl?.googlePlayTidal.let { return safeDecodeUrl(it) }
    }

    internal fun googlePlaySpotifyUrl(): String? {
        return thirdPartyConfig?.spotifyUrl?.googlePlaySpotify.let { return safeDecodeUrl(it) }
    }

    internal fun learnMoreAboutVaUrl(): String? {
        // The only link getter that reads the main support list's helpUrl rather than
        // thirdPartyConfig.
        return configsSupportModels?.helpUrl?.learnMoreAboutVa.let { return safeDecodeUrl(it) }
    }

    internal fun roonHomeUrl(): String? {
        return thirdPartyConfig?.roonUrl?.roonHome.let { return safeDecodeUrl(it) }
    }

    internal fun roonRedeemFormat(): String? {
        return thirdPartyConfig?.roonUrl?.roonRedeemFormat.let { return safeDecodeUrl(it) }
    }

    internal fun googlePlayRoonUrl(): String? {
        return thirdPartyConfig?.roonUrl?.googlePlayRoon.let { return safeDecodeUrl(it) }
    }

    internal fun learnMoreAboutAirPlayUrl(): String? {
        return thirdPartyConfig?.airplayUrl?.learnMoreAboutAirplay.let { return safeDecodeUrl(it) }
    }

    internal fun learnMoreAboutQobuzUrl(): String? {
        return thirdPartyConfig?.qobuzUrl?.learnMoreAboutQobuz.let { return safeDecodeUrl(it) }
    }

    // base functions -----------------------------------------------------

    internal fun loadRemoteSupportList(context: Context, configUrl: String) {
        // The first Context-taking call stores the application context, reads current connectivity
        // and registers networkObserver. Later calls skip all three, so connectivity then changes
        // only through the observer or loadDeviceControlZipFile.
        if (null == weakContext) {
            weakContext = WeakReference(context.applicationContext)
            isNetworkConnected = Utils.isNetworkConnected(context.applicationContext)
            Utils.registerNetworkChange(networkObserver)
        }

        // The request is always offered to the queue. When offline it is also started directly,
        // and the queued copy passes the worker's duplicate check again once the network returns.
        // Unlike the other list loaders this one has no early return, so every call offers a new
        // request.
        requestQueue.offer(ConfigRequest(RequestType.REQUEST_SUPPORT_LIST, configUrl))

        if (!isNetworkConnected) {
            doRequestSupportList(configUrl)
        }
    }

    /**
     * Restores the main support list and each listed model's config from the SharedPreferences
     * cache, without any network use. It sets weakContext without reading connectivity or
     * registering networkObserver. The other loaders register only while weakContext is null, so
     * calling this first means they skip that registration.
     */
    internal fun loadCacheSupportListAndModelConfig(applicationCtx: Context, key: String) {
        if (null == weakContext) {
            weakContext = WeakReference(applicationCtx.applicationContext)
        }
        // A cached list is used only if nothing is loaded yet. With no cache, the list becomes an
        // empty AppSupportedModels, so configsSupportModels is non-null afterwards and pid(),
        // category() and similar lookups no longer log the not-loaded error.
        if (null == configsSupportModels) {
            configsSupportModels = weakContext?.get()?.let {
                Tools.fetchConfigFromSp<AppSupportedModels>(
                    it,
                    key,
                    object : TypeToken<AppSupportedModels>() {}.type, Gson()
                )
            } ?: AppSupportedModels()
        }

        // modelList keys are pids. Each model config is cached under the remote device path plus
        // "model_config.json", which is the same key that loadOtaConfig builds to look up
        // capabilities. A failure for one model is logged and the loop continues with the next.
        configsSupportModels?.modelList?.forEach { (pid, _) ->
            val localModelPath = AppConfigurationUtils.getRemoteConfigDevicePath(pid) + "model_config.json"
            try {
                val modelConfig = weakContext?.get()?.let {
                    Tools.fetchConfigFromSp<ModelConfig>(
                        it,
                        localModelPath,
                        object : TypeToken<ModelConfig>() {}.type,
                        GSON
                    )
                }
                modelConfig?.let { modelConfigMap[localModelPath] = it }
            } catch (e: Throwable) {
                Logger.e(TAG, "loadCacheSupportList() >>> exception", e)
            }
        }

        // Runs on every call after loading, so that only the current key's support list stays in
        // preferences.
        clearOvertimeSupportListCache(key)
    }

    /**
     * Deletes every preference key that starts with "support_list_" except excludeKey. With keys
     * support_list_a, support_list_b and model_x and excludeKey support_list_b, only
     * support_list_a is cleared.
     */
    private fun clearOvertimeSupportListCache(excludeKey: String) {
        weakContext?.get()?.let {
            Utils.listSpKeys(it)?.filter { key ->
                key != excludeKey && key.startsWith(
                    "support_list_"
                )
            }?.forEach { key ->
                Utils.clearSp(it, key)
            }
        }
    }

    /**
     * Returns at once when a non-empty redirection list is already loaded. Otherwise it makes the
     * field non-null before queueing, so lookups made while the request is pending see an empty
     * list rather than null.
     */
    internal fun loadRedirectionSupportList(context: Context, configUrl: String) {
        if (null == weakContext) {
            weakContext = WeakReference(context.applicationContext)
            isNetworkConnected = Utils.isNetworkConnected(context.applicationContext)
            Utils.registerNetworkChange(networkObserver)
        }
        if (redirectionSupportModels?.modelList?.isNotEmpty() == true) {
            return
        }
        if (null == redirectionSupportModels) {
            redirectionSupportModels = AppSupportedModels()
        }

        requestQueue.offer(ConfigRequest(RequestType.REQUEST_REDIRECTION_SUPPORT_LIST, configUrl))

        if (!isNetworkConnected) {
            doRequestRedirectionSupportList(configUrl)
        }
    }

    /**
     * Unlike the support-list loaders, this leaves multichannelCombinationConfig null until the
     * worker fills it. An empty combinationList counts as not loaded and leads to another request.
     */
    internal fun loadMultichannelCombination(context: Context, configUrl: String) {
        if (null == weakContext) {
            weakContext = WeakReference(context.applicationContext)
            isNetworkConnected = Utils.isNetworkConnected(context.applicationContext)
            Utils.registerNetworkChange(networkObserver)
        }
        if (multichannelCombinationConfig?.combinationList?.isNotEmpty() == true) {
            return
        }
        requestQueue.offer(
            ConfigRequest(
                RequestType.REQUEST_MULTICHANNEL_COMBINATION,
                configUrl,
            )
        )

        if (!isNetworkConnected) {
            doRequestMultichannelCombination(configUrl)
        }
    }

    /**
     * Same flow as loadMultichannelCombination. Its emptiness check also reads a field named
     * combinationList, here on the placement config.
     */
    internal fun loadMultichannelPlacement(context: Context, configUrl: String) {
        if (null == weakContext) {
            weakContext = WeakReference(context.applicationContext)
            isNetworkConnected = Utils.isNetworkConnected(context.applicationContext)
            Utils.registerNetworkChange(networkObserver)
        }
        if (multichannelPlacementConfig?.combinationList?.isNotEmpty() == true) {
            return
        }
        requestQueue.offer(
            ConfigRequest(
                RequestType.REQUEST_MULTICHANNEL_PLACEMENT,
                configUrl,
            )
        )

        if (!isNetworkConnected) {
            doRequestMultichannelPlacement(configUrl)
        }
    }

    /**
     * Same pattern as loadRedirectionSupportList, applied to the cross-AuraCast list and its own
     * request type.
     */
    internal fun loadCrossAuraCastSupportList(context: Context, configUrl: String) {
        if (null == weakContext) {
            weakContext = WeakReference(context.applicationContext)
            isNetworkConnected = Utils.isNetworkConnected(context.applicationContext)
            Utils.registerNetworkChange(networkObserver)
        }
        if (crossAuraCastSupportModels?.modelList?.isNotEmpty() == true) {
            return
        }
        if (null == crossAuraCastSupportModels) {
            crossAuraCastSupportModels = AuraCastSupportedModels()
        }

        requestQueue.offer(ConfigRequest(RequestType.REQUEST_AURA_CAST_SUPPORT_LIST, configUrl))

        if (!isNetworkConnected) {
            doRequestAuraCastSupportList(configUrl)
        }
    }

    /**
     * Registers the observer, creating a list for the URL even when loadObserver is null, and then
     * decides between answering at once and queueing. Offline, it reports success immediately when
     * the add-product package is already on disk. Offline without local files, it still queues,
     * and observers wait until the network returns and the worker runs.
     */
    internal fun loadAddProductZipFile(
        configUrl: String, loadObserver: LoadObserver?,
    ) {
        observerLock.withLock {
            if (null == addProductLoadObservers[configUrl]) {
                addProductLoadObservers[configUrl] = LinkedList<LoadObserver>()
            }
            addProductLoadObservers[configUrl]?.let { list ->
                loadObserver?.let { observer ->
                    list.add(observer)
                }
            }
        }
        if (!isNetworkConnected) {
            weakContext?.get()?.let {
                if (Tools.hasLocalAddProductHybridFilesUrl(it)) {
                    observerLock.withLock {
                        addProductLoadObservers[configUrl]?.let { list ->
                            notifySuccessAndRemoveObserver(list, addProductLoadObservers, configUrl)
                        }
                        addProductLoadObservers.remove(configUrl)
                    }
                    return
                }
            } ?: let {
                // Reached only when there is no context. Observers are told success here, although
                // nothing was checked on disk.
                observerLock.withLock {
                    addProductLoadObservers[configUrl]?.let { list ->
                        notifySuccessAndRemoveObserver(list, addProductLoadObservers, configUrl)
                    }
                    addProductLoadObservers.remove(configUrl)
                }
                return
            }
        }
        requestQueue.offer(
            ConfigRequest(
                RequestType.REQUEST_ADD_PRODUCT_PAGE,
                configUrl
            )
        )
    }

    /**
     * Offline with local files, the observers are notified of success at once. Offline with no
     * context, the call returns without queueing or notifying, and the registered observer stays
     * in the map until a later queued load for this URL removes the list.
     */
    internal fun loadOneDeviceAbnormalZipFile(
        configUrl: String, loadObserver: LoadObserver?,
    ) {
        observerLock.withLock {
            if (null == oneDeviceAbnormalLoadObservers[configUrl]) {
                oneDeviceAbnormalLoadObservers[configUrl] = LinkedList()
            }
            oneDeviceAbnormalLoadObservers[configUrl]?.let { list ->
                loadObserver?.let { observer ->
                    list.add(observer)
                }
            }
        }
        if (!isNetworkConnected) {
            weakContext?.get()?.let {
                if (Tools.hasLocalOneDeviceAbnormalHybridFilesUrl(it)) {
                    observerLock.withLock {
                        oneDeviceAbnormalLoadObservers[configUrl]?.let { list ->
                            notifySuccessAndRemoveObserver(list, oneDeviceAbnormalLoadObservers, configUrl)
                        }
                        oneDeviceAbnormalLoadObservers.remove(configUrl)
                    }
                    return
                }
            } ?: let {
                return
            }
        }
        requestQueue.offer(
            ConfigRequest(
                RequestType.REQUEST_ONE_DEVICE_ABNORMAL,
                configUrl
            )
        )
    }

    /**
     * Same flow as loadOneDeviceAbnormalZipFile. On the offline success path, however, it leaves
     * any map cleanup to notifySuccessAndRemoveObserver and does not remove the key itself.
     */
    internal fun loadAuracastAssistantZipFile(
        configUrl: String, loadObserver: LoadObserver?,
    ) {
        observerLock.withLock {
            if (null == auracastAssistantLoadObservers[configUrl]) {
                auracastAssistantLoadObservers[configUrl] = LinkedList()
            }
            auracastAssistantLoadObservers[configUrl]?.let { list ->
                loadObserver?.let { observer ->
                    list.add(observer)
                }
            }
        }
        if (!isNetworkConnected) {
            weakContext?.get()?.let {
                if (Tools.hasLocalAuracastAssistantHybridFilesUrl(it)) {
                    observerLock.withLock {
                        auracastAssistantLoadObservers[configUrl]?.let { list ->
                            notifySuccessAndRemoveObserver(list, auracastAssistantLoadObservers, configUrl)
                        }
                    }
                    return
                }
            } ?: let {
                return
            }
        }
        requestQueue.offer(
            ConfigRequest(
                RequestType.REQUEST_AURACAST_ASSISTANT,
                configUrl
            )
        )
    }

    /**
     * Reverse lookup from display name to pid, case-insensitive. It searches the main list first
     * and then the cross-AuraCast list; the redirection list is not searched. If several entries
     * share a name, firstOrNull takes whichever the map iterates first.
     */
    internal fun pid(modelName: String): String? {
        if (null == configsSupportModels) {
            Logger.e(TAG, "pid() >>> Please call function requestSupportList first")
            return null
        }
        configsSupportModels?.modelList?.let { map ->
            map.filterValues { model ->
                model.modelName.equals(modelName, true)
            }.keys.firstOrNull()?.let { return it }
        }
        crossAuraCastSupportModels?.modelList?.let { map ->
            map.filterValues { model ->
                model.modelName.equals(modelName, true)
            }.keys.firstOrNull()?.let { return it }
        }
        return null
    }

    /**
     * Lowercases the pid before lookup, so modelList keys must be stored in lowercase to match.
     * Kotlin's lowercase() is locale-independent, the same as the lowercase(Locale.ROOT) used
     * further down.
     */
    internal fun isSupportedDevice(pid: String): Boolean {
        val lowerCasePid = pid.lowercase()
        if (null == configsSupportModels) {
            Logger.e(TAG, "isSupportedDevice() >>> Please call function requestSupportList first")
            return false
        }
        return configsSupportModels?.modelList?.contains(lowerCasePid) ?: false
    }

    /**
     * True only when the main list is loaded, lacks the pid, and the redirection list has it. With
     * the main list null, the comparison null == false fails and the result is false. A pid in
     * both lists gives false; a pid only in the redirection list gives true.
     */
    internal fun isSupportedRedirection(pid: String): Boolean {
        val lowerCasePid = pid.lowercase()
        if (configsSupportModels?.modelList?.contains(lowerCasePid) == false) {
            return redirectionSupportModels?.modelList?.contains(lowerCasePid) == true
        }
        return false
    }

    /**
     * Needs no main list; a null cross-AuraCast list simply gives false.
     */
    internal fun isSupportedCrossAuraCast(pid: String): Boolean {
        val lowerCasePid = pid.lowercase()
        return crossAuraCastSupportModels?.modelList?.contains(lowerCasePid) ?: false
    }

    /**
     * Falls back from the main list to the redirection list and then to the cross-AuraCast list,
     * taking the first non-null model name.
     */
    internal fun defaultModelName(pid: String): String? {
        val lowerCasePid = pid.lowercase()
        if (null == configsSupportModels) {
            Logger.e(TAG, "defaultModelName() >>> Please call function requestSupportList first")
            return null
        }
        return configsSupportModels?.modelList?.get(lowerCasePid)?.modelName
            ?: (redirectionSupportModels?.modelList?.get(lowerCasePid)?.modelName
                ?: crossAuraCastSupportModels?.modelList?.get(lowerCasePid)?.modelName)
    }

    /**
     * Consults only the main and redirection lists, so a pid known only to the cross-AuraCast list
     * has no category here.
     */
    internal fun category(pid: String): String? {
        val lowerCasePid = pid.lowercase()
        if (null == configsSupportModels) {
            Logger.e(TAG, "category() >>> Please call function requestSupportList first")
            return null
        }

        configsSupportModels?.modelList?.get(lowerCasePid)?.category?.let { return it }
        return redirectionSupportModels?.modelList?.get(lowerCasePid)?.category
    }

    /**
     * Throws IllegalStateException instead of returning null when the main support list is null,
     * so callers must load that list first. The answer itself comes only from the redirection
     * list.
     */
    internal fun redirectionApp(pid: String): String? {
        val lowerCasePid = pid.lowercase()
        if (null == configsSupportModels) {
            throw IllegalStateException("Please call function loadRedirectionSupportList first")
        }

        return redirectionSupportModels?.modelList?.get(lowerCasePid)?.redirectionApp
    }

    /**
     * Skips a URL already in otaConfigMap. Otherwise it queues the request when the cached model
     * config lists BTOta, HomeBTOta or USBOta, or when withoutModelCheck is true. That parameter
     * defaults to true, so callers must pass false to get the capability check. There is no direct
     * offline call, so nothing runs until the queue is drained while online.
     */
    internal fun loadOtaConfig(configUrl: String, pid: String, withoutModelCheck: Boolean? = true) {
        if (null != otaConfigMap[configUrl]) {
            return
        }
        val lowerCasePid = pid.lowercase()
        val remoteDevicePath = AppConfigurationUtils.getRemoteConfigDevicePath(lowerCasePid)
        val remoteModelConfigUrl = remoteDevicePath + "model_config.json"
        val capability = modelConfigMap[remoteModelConfigUrl]?.capability
        // The empty branch is the accepting case: meeting any condition falls through to the offer
        // below, and only the else branch returns.
        if (capability?.contains(ProductFeature.BTOta) == true ||
            capability?.contains(ProductFeature.HomeBTOta) == true ||
            capability?.contains(ProductFeature.USBOta) == true ||
            withoutModelCheck == true
        ) {

        } else {
            return
        }
        requestQueue.offer(ConfigRequest(RequestType.REQUEST_OTA, configUrl))
    }

    internal fun getOtaConfig(configUrl: String): OtaConfig? {
        return otaConfigMap[configUrl]
    }

    /**
     * Registers the observer under the lowercased pid and refreshes isNetworkConnected. It then
     * queues a download when Tools.needToLoadDeviceControlPage says so, or reports success when
     * unpacked files already exist. If neither holds, or there is no context, nothing is queued or
     * notified, and a registered observer stays in the map until a later load for that pid
     * finishes.
     */
    internal fun loadDeviceControlZipFile(
        pid: String,
        loadObserver: LoadObserver?,
        retry: Boolean? = false,
    ) {
        val lowerCasePid = pid.lowercase()

        loadObserver?.let {
            observerLock.withLock {
                if (null == deviceControlLoadObservers[lowerCasePid]) {
                    deviceControlLoadObservers[lowerCasePid] = LinkedList()
                }
                deviceControlLoadObservers[lowerCasePid]?.let { list ->
                    list.add(loadObserver)
                }
            }
        }
        val applicationContext = weakContext?.get()?.applicationContext
        // Connectivity is read again on each call instead of relying on the observer flag, and the
        // fresh value is also what the drain loop sees.
        isNetworkConnected = Utils.isNetworkConnected(applicationContext)
        weakContext?.get()?.let {
            if (true == Tools.needToLoadDeviceControlPage(
                    it,
                    isNetworkConnected,
                    lowerCasePid,
                    retry,
                    configsSupportModels
                )
            ) {
                requestQueue.offer(
                    ConfigRequest(
                        RequestType.REQUEST_CONTROL_PAGE,
                        lowerCasePid,
                        retry
                    )
                )
                return
            }
        }
        weakContext?.get()?.let {
            if (true == Tools.hasLocalDeviceControlHybridFilesUrl(
                    it,
                    lowerCasePid,
                    configsSupportModels
                )
            ) {
                observerLock.withLock {
                    deviceControlLoadObservers[lowerCasePid]?.let { list ->
                        notifySuccessAndRemoveObserver(list, deviceControlLoadObservers, lowerCasePid)
                    }
                }
                return
            }
        }
    }

    /**
     * Returns early when this URL's EQ list is already in memory. When offline, the worker is also
     * run directly, so the preferences copy is loaded right away.
     */
    internal fun loadPresetEQDataConfig(configUrl: String) {
        if (null != presetEqConfigMap[configUrl]) {
            return
        }
        requestQueue.offer(ConfigRequest(RequestType.REQUEST_EQ, configUrl))

        if (!isNetworkConnected) {
            doRequestPresetEQDataConfig(configUrl)
        }
    }

    /**
     * musicServiceConfig is a single value, not keyed by URL. Once any URL has loaded it, calls
     * with a different URL do nothing.
     */
    internal fun loadMusicService(configUrl: String) {
        if (null != musicServiceConfig) {
            return
        }
        requestQueue.offer(ConfigRequest(RequestType.REQUEST_MUSIC_SERVICE, configUrl))

        if (!isNetworkConnected) {
            doRequestMusicService(configUrl)
        }
    }

    internal fun getPresetEQDataConfig(configUrl: String): LinkedList<PresetEQDataConfig>? {
        return presetEqConfigMap[configUrl]
    }

    internal fun getLocalDeviceControlHybridFilesUrl(pid: String): String? {
        var onlineSupport: String? = null
        weakContext?.get()?.let {
            if (null != configsSupportModels) {
                if (Tools.hasLocalDeviceControlHybridFilesUrl(it, pid, configsSupportModels)) {
                    localZipFileLock.withLock {
                        val file = Tools.getLocalDeviceControlZipFilePath(
                            it,
                            pid.lowercase(),
                            configsSupportModels
                        )?.let {
                            File(it)
                        }
                        val f = Tools.getDeviceControlLocalHybridDir(
                            it,
                            pid.lowercase(),
                            configsSupportModels
                        )?.let {
                            File(
                                it
                            )
                        }

                        file?.let {
                            checkAndUnzipIfNeed(
                                localZipFileLock,
                                f,
                                it,
                                false
                            )
                        }
                    }
                    onlineSupport = Uri.fromFile(
                        File(
                            "${
                                Tools.getDeviceControlLocalHybridDir(
                                    it,
                                    pid.lowercase(),
                                    configsSupportModels
                                )
                            }/index.html"
                        )
                    ).toString()
                }
            }
        }

        return onlineSupport
    }

    /**
     * Unpacks the add-product package under its lock if needed, then points at index.html.
     * getLocalSetupProductHybridFilesUrl differs only in returning pairing.html from the same
     * directory.
     */
    internal fun getLocalAddProductHybridFilesUrl(): String? {
        var onlineUrl: String? = null
        weakContext?.get()?.let {
            if (Tools.hasLocalAddProductHybridFilesUrl(it)) {
                localAddProductZipFileLock.withLock {
                    val file = File(Tools.getLocalAddProductZipFilePath(it))

                    val f = File(Tools.getAddProductLocalHybridDir(it))

                    checkAndUnzipIfNeed(
                        localAddProductZipFileLock,
                        f,
                        file,
                        false
                    )
                }

                onlineUrl = Uri.fromFile(
                    File("${Tools.getAddProductLocalHybridDir(it)}/index.html")
                ).toString()
            }
        }

        return onlineUrl
    }

    internal fun getLocalSetupProductHybridFilesUrl(): String? {
        var onlineUrl: String? = null
        weakContext?.get()?.let {
            if (Tools.hasLocalAddProductHybridFilesUrl(it)) {
                localAddProductZipFileLock.withLock {
                    val file = File(Tools.getLocalAddProductZipFilePath(it))

                    val f = File(Tools.getAddProductLocalHybridDir(it))

                    checkAndUnzipIfNeed(
                        localAddProductZipFileLock,
                        f,
                        file,
                        false
                    )
                }

                onlineUrl = Uri.fromFile(
                    File("${Tools.getAddProductLocalHybridDir(it)}/pairing.html")
                ).toString()
            }
        }

        return onlineUrl
    }

    /**
     * Serves whats_new_index.html from the one-device-abnormal package, so it depends on that
     * package being present locally.
     */
    internal fun getLocalWhatIsNewHybridFilesUrl(): String? {
        var onlineUrl: String? = null
        weakContext?.get()?.let {
            if (Tools.hasLocalOneDeviceAbnormalHybridFilesUrl(it)) {
                localOneDeviceAbnormalZipFileLock.withLock {
                    val file = File(Tools.getLocalOneDeviceAbnormalZipFilePath(it))

                    val f = File(Tools.getOneDeviceAbnormalLocalHybridDir(it))

                    checkAndUnzipIfNeed(
                        localOneDeviceAbnormalZipFileLock,
                        f,
                        file,
                        false
                    )
                }

                onlineUrl = Uri.fromFile(
                    File("${Tools.getOneDeviceAbnormalLocalHybridDir(it)}/whats_new_index.html")
                ).toString()
            }
        }

        return onlineUrl
    }

    internal fun getLocalAuracastAssistantHybridFilesUrl(): String? {
        var onlineUrl: String? = null
        weakContext?.get()?.let {
            if (Tools.hasLocalAuracastAssistantHybridFilesUrl(it)) {
                localAuracastAssistantZipFileLock.withLock {
                    val file = File(Tools.getAuracastAssistantZipFilePath(it))

                    val f = File(Tools.getAuracastAssistantLocalHybridDir(it))

                    checkAndUnzipIfNeed(
                        localAuracastAssistantZipFileLock,
                        f,
                        file,
                        false
                    )
                }

                onlineUrl = Uri.fromFile(
                    File("${Tools.getAuracastAssistantLocalHybridDir(it)}/index.html")
                ).toString()
            }
        }

        return onlineUrl
    }

    /**
     * Uses the same package and lock as getLocalWhatIsNewHybridFilesUrl, but returns index.html as
     * the entry page.
     */
    internal fun oneDeviceAbnormalUrl(): String? {
        var onlineSupport: String? = null
        weakContext?.get()?.let {
            if (Tools.hasLocalOneDeviceAbnormalHybridFilesUrl(it)) {
                localOneDeviceAbnormalZipFileLock.withLock {
                    val file = File(Tools.getLocalOneDeviceAbnormalZipFilePath(it))

                    val f = File(Tools.getOneDeviceAbnormalLocalHybridDir(it))

                    checkAndUnzipIfNeed(
                        localOneDeviceAbnormalZipFileLock,
                        f,
                        file,
                        false
                    )
                }

                onlineSupport = Uri.fromFile(
                    File("${Tools.getOneDeviceAbnormalLocalHybridDir(it)}/index.html")
                ).toString()
            }
        }

        return onlineSupport
    }

    /**
     * Skips a URL already in modelConfigMap. When offline, the worker is also started directly in
     * addition to the queued request.
     */
    internal fun loadModelConfig(configUrl: String) {
        if (null != modelConfigMap[configUrl]) {
            return
        }
        requestQueue.offer(ConfigRequest(RequestType.REQUEST_MODEL_CONFIG, configUrl))

        if (!isNetworkConnected) {
            doRequestModelConfig(configUrl)
        }
    }

    /**
     * As with music service, thirdPartyConfig is one value shared by all URLs, so the first
     * successful load blocks later URLs.
     */
    internal fun loadThirdPartyConfig(configUrl: String) {
        if (null != thirdPartyConfig) {
            return
        }
        requestQueue.offer(ConfigRequest(RequestType.REQUEST_THIRD_PARTY_CONFIG, configUrl))

        if (!isNetworkConnected) {
            doRequestThirdPartyConfig(configUrl)
        }
    }

    /**
     * Checks memory first, then the preferences cache keyed by the same URL. A value found in
     * preferences is returned without being stored in modelConfigMap, so each miss reads
     * preferences again. Without a context the fallback gives null.
     */
    internal fun modelConfig(configUrl: String): ModelConfig? {
        var modelConfig: ModelConfig? = modelConfigMap[configUrl]
        if (modelConfig == null) {
            modelConfig = weakContext?.get()?.let {
                Tools.fetchConfigFromSp<ModelConfig>(
                    it,
                    configUrl,
                    object : TypeToken<ModelConfig>() {}.type,
                    Gson()
                )
            }
        }
        return modelConfig
    }

    /**
     * Public accessor for bandBoxMicModels; it returns null until that field has been set.
     */
    fun getBandBoxMicModels(): BandBoxMicModels? = this.bandBoxMicModels

    /**
     * Searches the main, cross-AuraCast and redirection lists in that order. When
     * HmBleAdvFormat.valueOfStr yields null for an entry's advFormat string, the search moves on
     * to the next list.
     */
    internal fun getBleAdvFormat(pid: String): HmBleAdvFormat? {
        val pid = pid.lowercase(Locale.ROOT)
        supportList()?.modelList?.get(pid)?.advFormat?.let {
            HmBleAdvFormat.valueOfStr(it)
        }?.let {
            return it
        }

        crossAuraCastSupportList()?.modelList?.get(pid)?.advFormat?.let {
            HmBleAdvFormat.valueOfStr(it)
        }?.let {
            return it
        }

        redirectionSupportList()?.modelList?.get(pid)?.advFormat?.let {
            HmBleAdvFormat.valueOfStr(it)
        }?.let {
            return it
        }

        return null
    }

    /**
     * Only the main and cross-AuraCast lists are consulted for cmdFormat; the redirection list is
     * not.
     */
    internal fun getAuraCastCmdFormat(pid: String): HmAuraCastCmdFormat? {
        val pid = pid.lowercase(Locale.ROOT)
        supportList()?.modelList?.get(pid)?.cmdFormat?.let {
            HmAuraCastCmdFormat.valueOfStr(it)
        }?.let {
            return it
        }

        crossAuraCastSupportList()?.modelList?.get(pid)?.cmdFormat?.let {
            HmAuraCastCmdFormat.valueOfStr(it)
        }?.let {
            return it
        }

        return null
    }

    /**
     * Reads only the main list and falls back to AuthButton.None, so the result is never null.
     */
    internal fun getAuthButton(pid: String): AuthButton {
        val pid = pid.lowercase(Locale.ROOT)
        supportList()?.modelList?.get(pid)?.authButton?.let {
            AuthButton.valueOfStr(it)
        }?.let {
            return it
        }

        return AuthButton.None
    }

    /**
     * Reads only the cross-AuraCast list and falls back to HmBuType.BU_NONE for unknown pids or
     * unparsed values.
     */
    internal fun getBuType(pid: String): HmBuType {
        val pid = pid.lowercase(Locale.ROOT)
        crossAuraCastSupportList()?.modelList?.get(pid)?.buType?.let {
            HmBuType.valueOfStr(it)
        }?.let {
            return it
        }
        return HmBuType.BU_NONE
    }

    /**
     * Falls back to HmAuraCastPartyIcon.Auracast for unknown pids or icons that valueOfStr does
     * not map.
     */
    internal fun getAuraCastPartyIcon(pid: String): HmAuraCastPartyIcon {
        val crossAuraCastSupportedModels = crossAuraCastSupportList()
        val pid = pid.lowercase(Locale.ROOT)
        crossAuraCastSupportedModels?.modelList?.get(pid)?.partyIcon?.let {
            HmAuraCastPartyIcon.valueOfStr(it)
        }?.let {
            return it
        }
        return HmAuraCastPartyIcon.Auracast
    }

    // getters ------------------------------------------------------------

    internal fun supportList(): AppSupportedModels? = configsSupportModels

    internal fun redirectionSupportList(): AppSupportedModels? = redirectionSupportModels

    internal fun crossAuraCastSupportList(): AuraCastSupportedModels? =
        crossAuraCastSupportModels

    internal fun multichannelCombinationConfig(): MultichannelCombinationConfig? =
        multichannelCombinationConfig

    internal fun multichannelPlacementConfig(): MultichannelPlacementConfig? =
        multichannelPlacementConfig

    internal fun musicServiceConfig(): MusicServiceConfig? = musicServiceConfig

    // --------------------------------------------------------------------

    private fun doRequestSupportList(configUrl: String) {
        // The URL must be non-blank, and Tools.isDuplicateRequestAndIncrementCount must not report
        // it as repeated. That call also increments the URL's count. Only then does the
        // context-taking overload run on a new IO scope created for this job.
        Logger.d(TAG, "doRequestSupportList request url: $configUrl")
        weakContext?.get()?.let {
            if (configUrl.isBlank()) {
                return
            }

            if (Tools.isDuplicateRequestAndIncrementCount(configUrl)) {
                return
            }

            CoroutineScope(Dispatchers.IO).launch {
                doRequestSupportList(it, configUrl)
            }
        }
    }

    /**
     * Here the blank check comes before the context check, and the duplicate check comes before
     * the already-loaded check. A call for a list that is already filled therefore still goes
     * through the duplicate counter.
     */
    private fun doRequestRedirectionSupportList(configUrl: String) {
        Logger.d(TAG, "doRequestRedirectionSupportList request url: $configUrl")
        if (configUrl.isBlank()) {
            return
        }
        weakContext?.get()?.let {
            if (Tools.isDuplicateRequestAndIncrementCount(configUrl)) {
                return
            }

            if (redirectionSupportModels?.modelList?.isNotEmpty() == true) {
                return
            }

            CoroutineScope(Dispatchers.IO).launch {
                doRequestRedirectionSupportList(it, configUrl)
            }
        }
    }

    /**
     * The fetch is done by an AuraCastSupportListRequest object that is invoked as a function on a
     * fresh IO scope.
     */
    private fun doRequestAuraCastSupportList(configUrl: String) {
        Logger.d(TAG, "doRequestAuraCastSupportList request url: $configUrl")
        if (configUrl.isBlank()) {
            return
        }
        weakContext?.get()?.let {
            if (Tools.isDuplicateRequestAndIncrementCount(configUrl)) {
                return
            }

            if (crossAuraCastSupportModels?.modelList?.isNotEmpty() == true) {
                return
            }

            CoroutineScope(Dispatchers.IO).launch {
                AuraCastSupportListRequest(it, configUrl)()
            }
        }
    }

    private fun doRequestMultichannelCombination(configUrl: String) {
        Logger.d(TAG, "doRequestMultichannelCombination request url: $configUrl")
        if (configUrl.isBlank()) {
            return
        }
        weakContext?.get()?.let {
            if (Tools.isDuplicateRequestAndIncrementCount(configUrl)) {
                return
            }

            if (multichannelCombinationConfig?.combinationList?.isNotEmpty() == true) {
                return
            }

            CoroutineScope(Dispatchers.IO).launch {
                doRequestMultichannelCombination(it, configUrl)
            }
        }
    }

    private fun doRequestMultichannelPlacement(configUrl: String) {
        Logger.d(TAG, "doRequestMultichannelPlacement request url: $configUrl")
        if (configUrl.isBlank()) {
            return
        }
        weakContext?.get()?.let {
            if (Tools.isDuplicateRequestAndIncrementCount(configUrl)) {
                return
            }

            if (multichannelPlacementConfig?.combinationList?.isNotEmpty() == true) {
                return
            }

            CoroutineScope(Dispatchers.IO).launch {
                doRequestMultichannelPlacement(it, configUrl)
            }
        }
    }

    private fun doRequestMusicService(configUrl: String) {
        if (configUrl.isBlank()) {
            return
        }

        weakContext?.get()?.let {
            if (Tools.isDuplicateRequestAndIncrementCount(configUrl)) {
                return
            }

            // Once a config is loaded the worker stops here, after the duplicate counter has
            // already been touched for this URL.
            if (null != musicServiceConfig) {
                return
            }

            Logger.d(TAG, "doRequestMusicService() >>>, $configUrl")
            CoroutineScope(Dispatchers.IO).launch {
                doRequestMusicService(it, configUrl)
            }
        }
    }

    private fun doRequestThirdPartyConfig(configUrl: String) {
        if (configUrl.isBlank()) {
            return
        }

        weakContext?.get()?.let {
            if (Tools.isDuplicateRequestAndIncrementCount(configUrl)) {
                return
            }

            if (null != thirdPartyConfig) {
                return
            }

            Logger.d(TAG, "doRequestThirdPartyConfig() >>>, $configUrl")
            CoroutineScope(Dispatchers.IO).launch {
                doRequestThirdPartyConfig(it, configUrl)
            }
        }
    }

    /**
     * Runs synchronously under the lock that Tools.genDownloadLockByString gives for the pid. The
     * steps are: resolve local and remote paths, drop undersized zips, skip duplicates unless
     * retry is set, ask whether the remote copy changed, then download or reuse the local zip and
     * unpack it. Each exit path notifies the pid's observers of success or failure.
     */
    private fun doLoadDeviceControlZipFile(pid: String, retry: Boolean? = false) {
        weakContext?.get()?.let {

            Tools.genDownloadLockByString(pid).withLock {
                try {
                    val localHybridDir = Tools.getDeviceControlLocalHybridDir(
                        it,
                        pid,
                        configsSupportModels
                    )?.let { path ->
                        File(
                            path
                        )
                    }
                    val localZipFilePath =
                        Tools.getLocalDeviceControlZipFilePath(it, pid, configsSupportModels)
                    // Without a local zip path there is nothing to store or compare, so observers
                    // get CANT_ACCESS_REMOTE_CONFIG; a missing remote URL is handled the same way
                    // just below.
                    if (null == localZipFilePath) {
                        observerLock.withLock {
                            deviceControlLoadObservers[pid]?.let { list ->
                                notifyFailureAndRemoveObserver(
                                    list,
                                    deviceControlLoadObservers,
                                    pid,
                                    FailureCode.CANT_ACCESS_REMOTE_CONFIG
                                )
                            }
                        }
                        return
                    }
                    val localZipFile = File(localZipFilePath)

                    val remoteZipFilePath =
                        Tools.getRemoteDeviceControlZipFilePath(it, pid, configsSupportModels)
                    if (null == remoteZipFilePath) {
                        observerLock.withLock {
                            deviceControlLoadObservers[pid]?.let { list ->
                                notifyFailureAndRemoveObserver(
                                    list,
                                    deviceControlLoadObservers,
                                    pid,
                                    FailureCode.CANT_ACCESS_REMOTE_CONFIG
                                )
                            }
                        }
                        return
                    }
                    Logger.d(
                        TAG,
                        "doLoadDeviceControlZipFile() >>> localZipFile?.exists(), ${localZipFile.absolutePath} ${localZipFile.exists()}"
                    )
                    Logger.d(
                        TAG,
                        "doLoadDeviceControlZipFile() >>> remoteZipFilePath $remoteZipFilePath, \nlocalZipFile $localZipFile"
                    )

                    // 删除无效文件
                    if (localZipFile.exists() && localZipFile.length() <= 100L) {
                        // A file of 100 bytes or fewer counts as broken: an 80-byte zip is
                        // deleted, while a 101-byte zip is kept and goes on to the update check.
                        val length = localZipFile.length()
                        Logger.d(
                            TAG,
                            "doLoadDeviceControlZipFile() >>> delete invalid file $localZipFile, because file length is $length"
                        )
                        localZipFile.delete()
                    }

                    // Unless retrying, a pid that was already requested is reported as success
                    if (true != retry && Tools.isDuplicateRequestAndIncrementCount(pid)) {
                        observerLock.withLock {
                            deviceControlLoadObservers[pid]?.let { list ->
                                notifySuccessAndRemoveObserver(list, deviceControlLoadObservers, pid)
                            }
                        }
                        return
                    }

                    // Asked only after the duplicate check, so a skipped duplicate never queries
                    // the remote modification time.
                    val isUpdated =
                        Utils.isRemoteUpdated(it, remoteZipFilePath, TAG)

                    // A changed remote copy discards the local zip before downloading, so a failed
                    // download leaves no local zip rather than the previous one.
                    if (localZipFile.exists() && isUpdated) {
                        Logger.d(TAG, "Delete the old version of the file $localZipFile")
                        localZipFile.delete()
                    }

                    // Download when there is no local zip or the remote copy changed; otherwise
                    // the existing zip is reused.
                    if (!localZipFile.exists() || isUpdated) {
                        // 本地文件（分许缓存目录）暂时给一个后缀名。下载完成后在把后缀名重拼为官方文件名
                        val tempLocalZipFilePath = localZipFile.absolutePath + ".alpha"
                        // deleteOnExit only registers the temporary file for removal at normal VM
                        // exit. The same ".alpha" path is reused by every download for this pid.
                        File(tempLocalZipFilePath).deleteOnExit()

                        // A copy of the observer list is taken under observerLock and passed to
                        // the download, so it works on that copy while other threads may still add
                        // to the live list.
                        if (null == downloadRemoteZipFile(
                                remoteZipFilePath,
                                tempLocalZipFilePath,
                                observerLock.withLock { deviceControlLoadObservers[pid]?.toList() }
                            )
                        ) {
                            observerLock.withLock {
                                deviceControlLoadObservers[pid]?.let { list ->
                                    notifyFailureAndRemoveObserver(
                                        list,
                                        deviceControlLoadObservers,
                                        pid,
                                        FailureCode.DOWNLOAD_FAILED
                                    )
                                }
                            }
                            return
                        }

                        // The validated ".alpha" file is renamed to the final zip name before
                        // unzipping, so the final name receives a file that passed
                        // Tools.isValidZipFile.
                        val f = localZipFile.absolutePath.let { path -> File(path) }
                        File(tempLocalZipFilePath).renameTo(f)
                        // Extraction here is not forced; checkAndUnzipIfNeed still consults
                        // Utils.checkZipExtraction first.
                        checkAndUnzipIfNeed(
                            localZipFileLock,
                            localHybridDir,
                            f,
                            false
                        )
                    } else {
                        // 走到这部分说明本地缓存中已经有较新的文件了
                        if (!Tools.hasLocalDeviceControlHybridFilesUrl(
                                it,
                                pid,
                                configsSupportModels
                            )
                        ) {
                            // With a current local zip, unpacking is forced only when
                            // Tools.hasLocalDeviceControlHybridFilesUrl finds no unpacked files.
                            checkAndUnzipIfNeed(
                                localZipFileLock,
                                localHybridDir,
                                localZipFile,
                                true
                            )
                        }
                    }

                    // Both the downloaded path and the reused-zip path end here and report
                    // success.
                    observerLock.withLock {
                        deviceControlLoadObservers[pid]?.let { list ->
                            notifySuccessAndRemoveObserver(list, deviceControlLoadObservers, pid)
                        }
                    }
                } catch (e: Exception) {
                    Logger.e(
                        TAG,
                        "doLoadDeviceControlZipFile exception : pid:$pid; $e",
                        e
                    )
                    // The failure code separates offline, as last recorded in isNetworkConnected,
                    // from every other exception.
                    observerLock.withLock {
                        deviceControlLoadObservers[pid]?.let { list ->
                            notifyFailureAndRemoveObserver(
                                list,
                                deviceControlLoadObservers,
                                pid,
                                if (!isNetworkConnected)
                                    FailureCode.UNAVAILABLE_NETWORK
                                else FailureCode.UNKNOWN_ERROR
                            )
                        }
                    }
                }
                Tools.removeDownloadLockByString(pid)
            }
            return
        }

        // Reached only without a context: observers fail with NOT_INITIALIZED and an error is
        // logged.
        observerLock.withLock {
            deviceControlLoadObservers[pid]?.let { list ->
                notifyFailureAndRemoveObserver(
                    list,
                    deviceControlLoadObservers,
                    pid,
                    FailureCode.NOT_INITIALIZED
                )
            }
        }
        Logger.e(TAG, "doLoadDeviceControlZipFile() >>> Please call function requestSupportList first")
    }

    /**
     * Uses the same download pipeline as device control, keyed by config URL, with three
     * differences. The remote URL is the config URL itself. There is no duplicate-request check,
     * so every queued call compares and may download. The finally block removes the URL's observer
     * list whatever the outcome.
     */
    private fun doLoadAddProductZipFile(configUrl: String) {
        weakContext?.get()?.let {
            Tools.genDownloadLockByString(configUrl).withLock {
                try {
                    val localZipFilePath = Tools.getLocalAddProductZipFilePath(it)
                    val localZipFile = File(localZipFilePath)
                    val localHybridDir =
                        Tools.getAddProductLocalHybridDir(it).let { path ->
                            File(
                                path
                            )
                        }

                    val remoteZipFilePath = configUrl

                    Logger.d(TAG, "localZipFile?.exists(), ${localZipFile.absolutePath} ${localZipFile.exists()}")

                    // 删除无效文件
                    if (localZipFile.exists() && localZipFile.length() <= 100L) {
                        val length = localZipFile.length()
                        Logger.d(TAG, "delete invalid file $localZipFile, because file length is $length")
                        localZipFile.delete()
                    }

                    val isUpdated =
                        Utils.isRemoteUpdated(it, remoteZipFilePath, TAG)

                    // Without a duplicate check, a repeat request for an unchanged URL takes the
                    // else branch and unpacks only if the local files are absent.
                    if (localZipFile.exists() && isUpdated) {
                        localZipFile.delete()
                    }

                    if (!localZipFile.exists() || isUpdated) {
                        // 本地文件（分许缓存目录）暂时给一个后缀名。下载完成后在把后缀名重拼为官方文件名
                        val tempLocalZipFilePath = localZipFile.absolutePath + ".alpha"
                        File(tempLocalZipFilePath).deleteOnExit()

                        if (null == downloadRemoteZipFile(
                                remoteZipFilePath,
                                tempLocalZipFilePath,
                                observerLock.withLock { addProductLoadObservers[configUrl]?.toList() }
                            )
                        ) {
                            observerLock.withLock {
                                addProductLoadObservers[configUrl]?.let { list ->
                                    notifyFailureAndRemoveObserver(
                                        list,
                                        addProductLoadObservers,
                                        configUrl,
                                        FailureCode.DOWNLOAD_FAILED
                                    )
                                }
                                addProductLoadObservers.remove(configUrl)
                            }
                            return
                        }

                        val f = localZipFile.absolutePath.let { path -> File(path) }
                        File(tempLocalZipFilePath).renameTo(f)
                        checkAndUnzipIfNeed(
                            localAddProductZipFileLock,
                            localHybridDir,
                            f,
                            false
                        )
                    } else {
                        if (!Tools.hasLocalAddProductHybridFilesUrl(
                                it
                            )
                        ) {
                            checkAndUnzipIfNeed(
                                localAddProductZipFileLock,
                                localHybridDir,
                                localZipFile,
                                true
                            )
                        }
                    }

                    observerLock.withLock {
                        addProductLoadObservers[configUrl]?.let { list ->
                            notifySuccessAndRemoveObserver(list, addProductLoadObservers, configUrl)
                        }
                    }
                } catch (e: Exception) {
                    Logger.e(
                        TAG,
                        "doLoadAddProductZipFile exception : configUrl:$configUrl",
                        e
                    )
                    observerLock.withLock {
                        addProductLoadObservers[configUrl]?.let { list ->
                            notifyFailureAndRemoveObserver(
                                list,
                                addProductLoadObservers,
                                configUrl,
                                if (!isNetworkConnected)
                                    FailureCode.UNAVAILABLE_NETWORK
                                else FailureCode.UNKNOWN_ERROR
                            )
                        }
                    }
                } finally {
                    // Removing the list here, even after success or failure has been reported,
                    // means the next caller for this URL starts with a fresh list.
                    observerLock.withLock { addProductLoadObservers.remove(configUrl) }
                }
                Tools.removeDownloadLockByString(configUrl)
            }
            return
        }

        observerLock.withLock {
            addProductLoadObservers[configUrl]?.let { list ->
                notifyFailureAndRemoveObserver(
                    list,
                    addProductLoadObservers,
                    configUrl,
                    FailureCode.NOT_INITIALIZED
                )
            }
            addProductLoadObservers.remove(configUrl)
        }
        Logger.e(TAG, "doLoadAddProductZipFile() >>> Please call function requestSupportList first")
    }

    /**
     * Prepares paths and trims an undersized zip under the package lock. It then hands download
     * and unpacking to OneDeviceAbnormalZipLoader on a new IO coroutine, so this call returns
     * before the package is ready.
     */
    private fun doLoadOneDeviceAbnormalZipFile(configUrl: String) {
        weakContext?.get()?.let {
            val localZipFilePath = Tools.getLocalOneDeviceAbnormalZipFilePath(it)
            val localZipFile = File(localZipFilePath)
            // The download target comes from Tools.getZipFileCachePath rather than from a ".alpha"
            // name next to the zip.
            val tempLocalZipFilePath = Tools.getZipFileCachePath(it)
            val localHybridDir =
                Tools.getOneDeviceAbnormalLocalHybridDir(it).let { path ->
                    File(
                        path
                    )
                }

            // A repeated URL reports success only if the hybrid directory already exists.
            // Otherwise it returns with observers neither notified nor failed, and the drain loop
            // then drops their list.
            if (Tools.isDuplicateRequestAndIncrementCount(configUrl)) {
                if (localHybridDir.exists()) {
                    oneDeviceAbnormalLoadObservers[configUrl]?.let { list ->
                        notifySuccessAndRemoveObserver(list, oneDeviceAbnormalLoadObservers, configUrl)
                    }
                }
                return
            }

            Logger.d(TAG, "localZipFile?.exists(), ${localZipFile.absolutePath} ${localZipFile.exists()}")

            localOneDeviceAbnormalZipFileLock.withLock {
                // 删除无效文件
                if (localZipFile.exists() && localZipFile.length() <= 100L) {
                    val length = localZipFile.length()
                    Logger.d(TAG, "delete invalid file $localZipFile, because file length is $length")
                    localZipFile.delete()
                }
            }

            CoroutineScope(Dispatchers.IO).launch {
                OneDeviceAbnormalZipLoader(
                    localZipFile,
                    it,
                    configUrl,
                    File(tempLocalZipFilePath),
                    localHybridDir
                )()
            }
            return
        }

        oneDeviceAbnormalLoadObservers[configUrl]?.let { list ->
            notifyFailureAndRemoveObserver(
                list,
                oneDeviceAbnormalLoadObservers,
                configUrl,
                FailureCode.NOT_INITIALIZED
            )
        }
        Logger.e(TAG, "doLoadOneDeviceAbnormalZipFile() >>> Please call function requestSupportList first")
    }

    /**
     * Mirrors doLoadOneDeviceAbnormalZipFile for the AuraCast assistant package, using its own
     * paths, lock and AuracastAssistantZipLoader.
     */
    private fun doLoadAuracastAssistantZipFile(configUrl: String) {
        weakContext?.get()?.let {
            val localZipFilePath = Tools.getAuracastAssistantZipFilePath(it)
            val localZipFile = File(localZipFilePath)
            val tempLocalZipFilePath = Tools.getZipFileCachePath(it)
            val localHybridDir =
                Tools.getAuracastAssistantLocalHybridDir(it).let { path ->
                    File(
                        path
                    )
                }

            if (Tools.isDuplicateRequestAndIncrementCount(configUrl)) {
                if (localHybridDir.exists()) {
                    auracastAssistantLoadObservers[configUrl]?.let { list ->
                        notifySuccessAndRemoveObserver(list, auracastAssistantLoadObservers, configUrl)
                    }
                }
                return
            }

            Logger.d(TAG, "localZipFile?.exists(), ${localZipFile.absolutePath} ${localZipFile.exists()}")

            localAuracastAssistantZipFileLock.withLock {
                // 删除无效文件
                if (localZipFile.exists() && localZipFile.length() <= 100L) {
                    val length = localZipFile.length()
                    Logger.d(TAG, "delete invalid file $localZipFile, because file length is $length")
                    localZipFile.delete()
                }
            }

            CoroutineScope(Dispatchers.IO).launch {
                AuracastAssistantZipLoader(
                    localZipFile,
                    it,
                    configUrl,
                    File(tempLocalZipFilePath),
                    localHybridDir
                )()
            }
            return
        }

        auracastAssistantLoadObservers[configUrl]?.let { list ->
            notifyFailureAndRemoveObserver(
                list,
                auracastAssistantLoadObservers,
                configUrl,
                FailureCode.NOT_INITIALIZED
            )
        }
        Logger.w(TAG, "doLoadAuracastAssistantZipFile() >>> Please call function requestSupportList first")
    }

    /**
     * Checks isEmpty rather than isBlank, so a whitespace-only URL goes on to the duplicate check
     * and the launch.
     */
    private fun doRequestOtaConfig(configUrl: String) {
        if (configUrl.isEmpty()) return
        weakContext?.get()?.let {
            if (Tools.isDuplicateRequestAndIncrementCount(configUrl)) {
                return
            }

            if (null != otaConfigMap[configUrl]) {
                return
            }

            Logger.d(TAG, "doRequestOtaConfig() >>> , $configUrl")
            CoroutineScope(Dispatchers.IO).launch {
                doRequestOtaConfig(it, configUrl)
            }
        }
    }

    /**
     * Loads the preferences copy into presetEqConfigMap before the duplicate check. Callers
     * therefore see cached EQ data immediately, and the remote request, if not a duplicate, runs
     * afterwards on this object's own scope.
     */
    private fun doRequestPresetEQDataConfig(configUrl: String) {
        if (configUrl.isEmpty()) return
        weakContext?.get()?.let {
            if (null != presetEqConfigMap[configUrl]) {
                return
            }
            // 首次在本地缓存找
            Tools.fetchConfigFromSp<LinkedList<PresetEQDataConfig>>(
                it,
                configUrl,
                object : TypeToken<LinkedList<PresetEQDataConfig>>() {}.type, GSON
            )?.let { presetEQDataConfig ->
                presetEqConfigMap[configUrl] = presetEQDataConfig
            }

            if (Tools.isDuplicateRequestAndIncrementCount(configUrl)) {
                Logger.d(TAG, "this url is requested. $configUrl")
                return
            }

            Logger.d(TAG, "doRequestPresetEQDataConfig() >>> , $configUrl")
            launch {
                doRequestPresetEQDataConfig(it, configUrl)
            }
        }
    }

    /**
     * The duplicate check comes before the in-memory check, as in the other workers;
     * ModelConfigRequest does the fetch on a fresh IO scope.
     */
    private fun doRequestModelConfig(configUrl: String) {
        if (configUrl.isBlank()) {
            return
        }

        weakContext?.get()?.let {
            if (Tools.isDuplicateRequestAndIncrementCount(configUrl)) {
                return
            }

            if (null != modelConfigMap[configUrl]) {
                return
            }

            Logger.d(TAG, "doRequestModelConfig() >>> request model config with URL: $configUrl")

            CoroutineScope(Dispatchers.IO).launch {
                ModelConfigRequest(it, configUrl)()
            }
        }
    }

    /**
     * Downloads to targetPath and keeps the result only if it is a valid zip. Only then is the
     * modification time for remoteUrl saved through Utils.saveModifyTime, so a rejected download
     * leaves the stored time as it was. An invalid or absent file gives null and deletes any
     * partial file. The declared IOException is caught by the doLoad… workers as a failure.
     */
    @Throws(IOException::class)
    internal fun downloadRemoteZipFile(
        remoteUrl: String,
        targetPath: String,
        listeners: List<LoadObserver>?,
    ): File? {
        Logger.d(TAG, "downloadRemoteZipFile() >>> $remoteUrl")
        // 返回的tempZipFile是以".alpha"结尾的文件
        val tempZipFile = Utils.downloadFile(remoteUrl, targetPath, listeners)
        Logger.d(TAG, "downloadRemoteZipFile() >>> temporary file : $targetPath")
        if (tempZipFile != null && true == Tools.isValidZipFile(tempZipFile)) {
            Logger.i(TAG, "downloadRemoteZipFile() >>> $targetPath is valid zip file")
            weakContext?.get()?.let {
                Utils.saveModifyTime(it, remoteUrl)
            }
            return tempZipFile
        }
        Logger.w(TAG, "downloadRemoteZipFile() >>> $targetPath is INVALID zip file")
        tempZipFile?.delete()
        return null
    }

    /**
     * Unpacks localZipFile into the directory that contains it, not into localDir. This happens
     * when forceUnzip is true, localDir is null, or Utils.checkZipExtraction returns false;
     * localDir is only used for that check. A ZipException deletes the zip so the corrupt archive
     * is not kept. Any other Throwable is only logged, and the file stays.
     */
    internal fun checkAndUnzipIfNeed(
        locker: ReentrantLock,
        localDir: File?,
        localZipFile: File,
        forceUnzip: Boolean = false,
    ) {
        locker.withLock {
            try {
                if (forceUnzip || localDir == null || !Utils.checkZipExtraction(
                        localZipFile.absolutePath,
                        localDir.absolutePath,
                        TAG
                    )
                ) {
                    // A zip path with no parent directory is not unpacked at all.
                    localZipFile.parent?.let {
                        Utils.unZipFolder(
                            localZipFile.absolutePath,
                            it
                        )
                    }
                }
            } catch (e: Throwable) {
                Logger.e(TAG, "", e)
                if (e is ZipException) {
                    localZipFile.delete()
                }
            }
        }
    }

    /**
     * Escapes every percent sign before decoding, so existing escapes survive and URLDecoder only
     * turns '+' into a space. For example, a%20b+c becomes a%2520b+c, which decodes to a%20b c.
     * Null, empty or blank input gives null.
     */
    private fun safeDecodeUrl(url: String?): String? {
        val encode = url?.replace("%", "%25")
        return if (encode.isNullOrBlank()) null else URLDecoder.decode(encode, "UTF-8")
    }

    // jbl specific band box mic start // ------------------------------------
    internal var bandBoxMicModels: BandBoxMicModels? = null

    /**
     * Follows the same order as the EQ worker: the preferences copy is loaded into
     * bandBoxMicModels first, then a non-duplicate URL is fetched by BandBoxMicModelsLoader on
     * this object's scope. Once bandBoxMicModels is set, later calls stop before reaching the
     * duplicate check.
     */
    private fun doLoadBandBoxMicModels(configUrl: String) {
        if (configUrl.isEmpty()) return
        weakContext?.get()?.let {
            if (null != bandBoxMicModels) {
                return
            }
            // 首次在本地缓存找
            Tools.fetchConfigFromSp<BandBoxMicModels>(
                it,
                configUrl,
                object : TypeToken<BandBoxMicModels>() {}.type, GSON
            )?.let { bandBoxMicSModels ->
                bandBoxMicModels = bandBoxMicSModels
            }

            if (Tools.isDuplicateRequestAndIncrementCount(configUrl)) {
                Logger.d(TAG, "this url is requested. $configUrl")
                return
            }

            launch {
                BandBoxMicModelsLoader(it, configUrl)()
            }
        }
    }

    /**
     * Only queues the request. It neither sets up the context nor runs directly when offline, so
     * the load waits for a drain while connected and for a context set by another load call.
     */
    internal fun loadBandBoxMicModels(configUrl: String) {
        if (bandBoxMicModels == null)
            requestQueue.offer(ConfigRequest(RequestType.REQUEST_BAND_BOX_MIC_MODELS, configUrl))
    }

    // jbl specific band box mic end // ---------------------------------------
}

/*
 * Builds remote configuration URLs from a host, flavor and versions set by init, and passes load
 * and lookup calls on to ConfigurationImpl, which holds the loaded data. App-wide files sit
 * directly under remoteConfigMainPath. Per-device files sit under a category folder and a
 * lowercased pid folder, OTA files under a separate ota tree, and Cross AuraCast assets under
 * auraCastMainPath. loadEssentialConfig starts the app-wide loads; per-device getters then read a
 * pid's model_config.json and test its capability, stream service or tag lists. mapCid and
 * mapGenVersion normalize color ids and version ids before they become file names. init has to run
 * first, because every path reads the shared host and version fields.
 */
package com.ralteto.one.configuration

import android.content.Context
import com.ralteto.one.configuration.impl.ConfigurationImpl
import com.ralteto.one.configuration.impl.Utils
import com.ralteto.one.configuration.model.AppFeature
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
import com.ralteto.one.configuration.model.Orientation
import com.ralteto.one.configuration.model.OtaConfig
import com.ralteto.one.configuration.model.PresetEQDataConfig
import com.ralteto.one.configuration.model.ProductFeature
import com.ralteto.one.configuration.model.RemoteControllerStyle
import com.ralteto.one.configuration.model.StreamService
import com.ralteto.one.configuration.observer.LoadObserver
import java.util.LinkedList

/**
 * Holds process-wide mutable roots that every path getter reads at call time, so calling init
 * again or changing the flavor changes every URL built afterwards.
 */
object AppConfigurationUtils {
    var appConfigurationHost: String? = null
    var configVersion: String? = null
    var crossAuraCastVersion: String? = null
    /**
     * The flavor is a path segment under the host, and it also decides whether getOtaRootPath
     * returns a root at all: only values containing hk_one or jbl_one get an OTA path.
     */
    var remoteConfigurationFlavor = "hk_one" // hk_one, jbl_one
    /**
     * Despite its name, this value is put in front of the version: buildSupportListCacheKey("12")
     * yields "support_list_12".
     */
    const val SUPPORT_LIST_CACHE_KEY_SUFFIX = "support_list_"
    /**
     * Fallback that auracastAssistantScanTimeout returns when the model config has no value of its
     * own.
     */
    const val AURACAST_ASSISTANT_SCAN_TIMEOUT_DEFAULT = 60

    /**
     * Until this runs, the host and versions are null, and Kotlin string templates write the text
     * "null" into every URL built from them.
     */
    fun init(
        appConfigurationHost: String,
        configVersion: String,
        crossAuraCastVersion: String,
    ) {
        this.appConfigurationHost = appConfigurationHost
        this.configVersion = configVersion
        this.crossAuraCastVersion = crossAuraCastVersion
    }

    val remoteConfigMainPath: String get() = "$appConfigurationHost/$remoteConfigurationFlavor/app_config/$configVersion/"
    /**
     * Lowercases the pid before both the category lookup and the folder name, so "AB12" and "ab12"
     * resolve to the same folder: main path + category + "/ab12/". A null category is written into
     * the path as "null".
     */
    internal fun getRemoteConfigDevicePath(pid: String): String {
        val lowerPid = pid.lowercase()
        val deviceCategory = getCategory(lowerPid)
        return "$remoteConfigMainPath$deviceCategory/$lowerPid/"
    }

    /**
     * Cross AuraCast files live in their own tree beside the flavor tree and follow
     * crossAuraCastVersion rather than configVersion.
     */
    internal val auraCastMainPath: String get() = "$appConfigurationHost/cross_auracast/$crossAuraCastVersion/"

    /**
     * Sets up network monitoring first and then starts each app-wide load in a fixed order. Only
     * the support-list and multichannel loads take the context; the zip, music service and OTA
     * loads do not.
     */
    fun loadEssentialConfig(context: Context) {
        Utils.monitorNetworkChanges(context)
        loadRedirectionSupportList(context)
        loadCrossAuraCastSupportList(context)
        loadMultichannelCombination(context)
        loadMultichannelPlacement(context)
        loadAddProductZipFile()
        loadMusicService()
        loadAiMicOtaConfig()
        loadOneDeviceAbnormalZipFile()
        loadPlatformFeaturesZipFile()
    }

    fun loadRedirectionSupportList(context: Context) {
        ConfigurationImpl.loadRedirectionSupportList(context, "${remoteConfigMainPath}redirection_support_list.json")
    }

    private fun loadCrossAuraCastSupportList(context: Context) {
        ConfigurationImpl.loadCrossAuraCastSupportList(context, "${auraCastMainPath}hkone_support_list.json")
    }

    private fun loadMultichannelCombination(context: Context) {
        ConfigurationImpl.loadMultichannelCombination(
            context,
            "${remoteConfigMainPath}multichannel_combination_config.json"
        )
    }

    private fun loadMultichannelPlacement(context: Context) {
        ConfigurationImpl.loadMultichannelPlacement(
            context,
            "${remoteConfigMainPath}multichannel_placement_config.json"
        )
    }

    /**
     * The observer defaults to null, so loadEssentialConfig starts this download without one,
     * while other callers can pass their own.
     */
    fun loadAddProductZipFile(loadObserver: LoadObserver? = null) {
        ConfigurationImpl.loadAddProductZipFile("${remoteConfigMainPath}add_product.zip", loadObserver)
    }

    private fun loadOneDeviceAbnormalZipFile(loadObserver: LoadObserver? = null) {
        ConfigurationImpl.loadOneDeviceAbnormalZipFile("${remoteConfigMainPath}device_abnormal.zip", loadObserver)
    }

    /**
     * The archive sits in the platform_features subfolder of the main path and is loaded through
     * the AuraCast assistant loader.
     */
    private fun loadPlatformFeaturesZipFile(loadObserver: LoadObserver? = null) {
        ConfigurationImpl.loadAuracastAssistantZipFile("${remoteConfigMainPath}platform_features/auracast_assistant.zip", loadObserver)
    }

    /**
     * Reads from the pid's folder, so the pid's category must resolve, or the path contains
     * "null".
     */
    fun loadPresetEQConfig(pid: String) {
        val path = "${getRemoteConfigDevicePath(pid)}preset_eq.json"
        ConfigurationImpl.loadPresetEQDataConfig(path)
    }

    fun loadBandBoxMicModels(pid: String) {
        val lowerPid = pid.lowercase()
        val localPidPath = getRemoteConfigDevicePath(pid)
        val path = "${localPidPath}mic_models.json"
        ConfigurationImpl.loadBandBoxMicModels(path)
    }

    fun getBandBoxMicModels(): BandBoxMicModels? {
        return ConfigurationImpl.bandBoxMicModels
    }

    /**
     * Builds the same preset_eq.json path string that loadPresetEQConfig loads from and asks
     * ConfigurationImpl for the entry under that path.
     */
    fun getRemoteEq(pid: String): LinkedList<PresetEQDataConfig>? {
        val lowerPid = pid.lowercase()
        val mainPath = getRemoteConfigDevicePath(pid)
        val path = "${mainPath}preset_eq.json"
        return ConfigurationImpl.getPresetEQDataConfig(path)
    }

    /**
     * retry is nullable and defaults to false; all three arguments are passed through unchanged.
     */
    fun loadDeviceControlZipFile(
        pid: String,
        loadObserver: LoadObserver? = null,
        retry: Boolean? = false
    ) {
        ConfigurationImpl.loadDeviceControlZipFile(pid, loadObserver, retry)
    }

    fun getLocalDeviceControlHybridFilesUrl(pid: String): String? {
        return ConfigurationImpl.getLocalDeviceControlHybridFilesUrl(pid)
    }

    fun getLocalAddProductHybridFilesUrl(): String? {
        return ConfigurationImpl.getLocalAddProductHybridFilesUrl()
    }

    fun getOneDeviceAbnormalUrl(): String? {
        return ConfigurationImpl.oneDeviceAbnormalUrl()
    }

    fun getLocalSetupProductHybridFilesUrl(): String? {
        return ConfigurationImpl.getLocalSetupProductHybridFilesUrl()
    }

    fun getLocalWhatIsNewHybridFilesUrl(): String? {
        return ConfigurationImpl.getLocalWhatIsNewHybridFilesUrl()
    }

    fun getLocalAuracastAssistantHybridFilesUrl(): String? {
        return ConfigurationImpl.getLocalAuracastAssistantHybridFilesUrl()
    }

    /**
     * Models supported by this app.
     * Remember to call [AppConfigurationUtils.isSupportedDevice] before you use the getter methods
     * */
    fun getSupportModelList(): AppSupportedModels? {
        return ConfigurationImpl.supportList()
    }

    fun getSupportPidList(): List<String>? {
        // The keys of modelList are the pids. Returns null, not an empty list, when the support
        // list or its model map is absent.
        return getSupportModelList()?.modelList?.map { it.key }
    }

    fun getSupportModelNameList(): List<String>? {
        // A model without a name contributes an empty string, so the result keeps one entry per
        // model in the same order as getSupportPidList.
        return getSupportModelList()?.modelList?.map { it.value.modelName ?: "" }
    }

    /**
     * Models which are redirected to another app.
     * **Warning**: Remember to call [isSupportedRedirection] before you use the getter methods
     * */
    fun getRedirectionSupportList(): AppSupportedModels? {
        return ConfigurationImpl.redirectionSupportList()
    }
    /**
     * Support list of Cross Auracast products
     */
    fun getCrossAuraCastSupportList(): AuraCastSupportedModels? {
        return ConfigurationImpl.crossAuraCastSupportList()
    }

    private fun loadMusicService() {
        ConfigurationImpl.loadMusicService("${remoteConfigMainPath}music_service.json")
    }

    fun getMusicService(): MusicServiceConfig? {
        return ConfigurationImpl.musicServiceConfig()
    }

    fun getMultichannelCombinationConfig(): MultichannelCombinationConfig? {
        return ConfigurationImpl.multichannelCombinationConfig()
    }

    fun getMultichannelPlacementConfig(): MultichannelPlacementConfig? {
        return ConfigurationImpl.multichannelPlacementConfig()
    }

    /* Default color is 01 */
    fun getModelRenderPath(pid: String, colorId: String?): String? {
        // Returns null when the pid has no category. Otherwise, color "0x3" for a non-V5 pid gives
        // "<main>/<category>/<pid>/03.png".
        return getCategory(pid)?.let {
            "${getRemoteConfigDevicePath(pid)}${mapCid(pid,colorId)}" + ".png"
        }
    }

    fun getModelRenderBehindPath(pid: String, colorId: String?): String? {
        return getCategory(pid)?.let {
            "${getRemoteConfigDevicePath(pid)}${mapCid(pid,colorId)}_behind" +
                    ".png"
        }
    }

    /**
     * Looks the model up with the pid as given, but the asset folder uses its lowercase form. If
     * the pid is missing from the Cross AuraCast list, the inner return leaves the whole function
     * with null; a missing list also yields null.
     */
    fun getAuraCastModelRenderPath(pid: String, colorId: String?): String? {
        return getCrossAuraCastSupportList()?.modelList?.let {
            it[pid] ?: return null
            "${auraCastMainPath}assets/${pid.lowercase()}/${mapCid(pid,colorId)}" + ".png"
        }
    }

    /**
     * Wireless Mic load from remote, not from local
     * genVersion: wireless mic version, default 3
     * */
    fun getWirelessMicRenderPath(speakerPid: String, micColorId: String?, genVersion: String?=null): String {
        // Unlike the other render getters, this one never returns null: the category is inserted
        // even when it is null. A genVersion of "0x03" gives
        // "<main>/<category>/wireless_mic_gen3/<cid>.png".
        return "$remoteConfigMainPath${getCategory(speakerPid)}" +
                "/wireless_mic_gen${mapGenVersion(genVersion)}" +
                "/${mapCid(speakerPid,micColorId)}.png"
    }

    /* The pid is the name of the parent directory of the render file */
    fun getPidByRenderPath(renderPath: String?): String? {
        // Takes the text between the last two slashes. "x/portable/ab12/01.png" returns "ab12".
        // "01.png" has no slash and "ab12/01.png" has only one, so both return null.
        renderPath ?: return null
        val index = renderPath.lastIndexOf('/')
        if (index == -1) return null
        val cutOffIndex = renderPath.substring(0, index).lastIndexOf('/')
        if (cutOffIndex == -1) return null
        return renderPath.substring(cutOffIndex + 1, index)
    }

    fun getOOBEAuthPath(pid: String, colorId: String?): String? {
        return getCategory(pid)?.let {
            "${getRemoteConfigDevicePath(pid)}${mapCid(pid,colorId)}_oobe_auth" +
                    ".png"
        }
    }

    /**
     * The color defaults to "01". Returns null if the model name has no pid or the pid has no
     * category.
     */
    fun getModelRenderPathByModelName(modelName: String, colorId: String = "01"): String? {
        return getPidByModelName(modelName)?.let {
            getModelRenderPath(it, colorId)
        }
    }

    /* Url part */
    fun getGoogleCastIntroUrl(): String? {
        return ConfigurationImpl.googleCastIntroUrl()
    }

    fun getGPGoogleHomeUrl(): String? {
        return ConfigurationImpl.googlePlayGoogleHomeUrl()
    }

    fun getMusicStreamingWithAlexaCastUrl(): String? {
        return ConfigurationImpl.musicStreamingWithAlexaCastUrl()
    }

    fun getMultiRoomMusicUrl(): String? {
        return ConfigurationImpl.multiRoomMusicUrl()
    }

    fun getSetupPreferredSpeakerUrl(): String? {
        return ConfigurationImpl.setupPreferredSpeakerUrl()
    }

    fun getGPAmazonAlexaUrl(): String? {
        return ConfigurationImpl.googlePlayAmazonAlexaUrl()
    }

    fun getStreamWithSpotifyUrl(): String? {
        return ConfigurationImpl.streamWithSpotifyUrl()
    }

    fun getGPSpotifyUrl(): String? {
        return ConfigurationImpl.googlePlaySpotifyUrl()
    }

    fun getTidalConnectUrl(): String? {
        return ConfigurationImpl.tidalConnectUrl()
    }

    fun getGPTidalUrl(): String? {
        return ConfigurationImpl.googlePlayTidalUrl()
    }

    fun getRoonHomeUrl(): String? {
        return ConfigurationImpl.roonHomeUrl()
    }

    fun getRoonRedeemFormat(): String? {
        return ConfigurationImpl.roonRedeemFormat()
    }

    fun getGPRoonUrl(): String? {
        return ConfigurationImpl.googlePlayRoonUrl()
    }

    fun getAlexaMRMUrl(): String? {
        return ConfigurationImpl.alexaMRMUrl()
    }

    fun getLearnMoreAboutVaUrl(): String? {
        return ConfigurationImpl.learnMoreAboutVaUrl()
    }

    fun getChromecastBuiltInUrl(): String? {
        return ConfigurationImpl.chromecastBuiltInUrl()
    }

    fun getMultiroomMusicGoogleUrl(): String? {
        return ConfigurationImpl.multiroomMusicGoogleUrl()
    }

    fun getMyAssistantActivity(): String? {
        return ConfigurationImpl.myAssistantActivity()
    }

    fun getMultiroomMusicAlexaUrl(): String? {
        return ConfigurationImpl.multiRoomMusicAlexaUrl()
    }

    fun getVoiceLanguageUrl(): String? {
        return ConfigurationImpl.voiceLanguageUrl()
    }

    fun getLearnMoreAboutAirPlayUrl(): String? {
        return ConfigurationImpl.learnMoreAboutAirPlayUrl()
    }

    fun getLearnMoreAboutQobuzUrl(): String? {
        return ConfigurationImpl.learnMoreAboutQobuzUrl()
    }

    fun getGPQobuzUrl(): String? {
        return ConfigurationImpl.googlePlayQobuzUrl()
    }

    /**
     * Read from the help URLs inside the support list itself rather than through a dedicated
     * ConfigurationImpl accessor.
     */
    fun getWiFiSetupFailUrl(): String? {
        return getSupportModelList()?.helpUrl?.wifiSetupFailUrl
    }

    /**
     * The category is looked up with the lowercase pid, while the color mapping uses the pid as
     * given. A null cid still becomes "01" inside mapCid.
     */
    fun getModelMomentTriggerImgPath(pid: String, cid: String? = "01"): String? {
        val lowerPid = pid.lowercase()
        val colorId = mapCid(pid,cid)
        return getCategory(lowerPid)?.let {
            "${getRemoteConfigDevicePath(pid)}${colorId}_moment_trigger.png"
        }
    }

    fun getModelTopPanelCoverImgPath(pid: String, colorId: String? = "01"): String? {
        val lowerPid = pid.lowercase()
        val cid = mapCid(pid,colorId)
        return getCategory(lowerPid)?.let {
            "${getRemoteConfigDevicePath(pid)}${cid}_top_panel_cover.png"
        }
    }

    /**
     * Loads the device OTA config, then the wireless mic config under wirelessmic/ when an OTA
     * root exists. If the pid has no root, the first call still receives an empty path and the
     * second call is skipped. withoutModelCheck is passed only to the first call.
     */
    fun loadOtaConfig(pid: String, withoutModelCheck: Boolean? = false) {
        val lowerPid  = pid.lowercase()
        ConfigurationImpl.loadOtaConfig(getOtaConfigPath(pid),lowerPid, withoutModelCheck)
        val pathWirelessMic = getWirelessMicOtaConfigPath(pid)
        if (pathWirelessMic.isNotBlank()) ConfigurationImpl.loadOtaConfig(pathWirelessMic,lowerPid)
    }

    fun otaCrcType(pid: String): String? {
        return getModelConfig(pid)?.otaCrcType
    }

    /**
     * Uses the same path as the first load in loadOtaConfig.
     */
    fun getOtaConfig(pid: String): OtaConfig? {
        return ConfigurationImpl.getOtaConfig(getOtaConfigPath(pid))
    }

    /**
     * Returns "" rather than null when there is no OTA root; callers test the result with isBlank.
     */
    private fun getOtaConfigPath(pid: String): String {
        val otaRoot = getOtaRootPath(pid)
        return if (otaRoot.isBlank()) "" else "${otaRoot}ota_config.json"
    }

    fun getOtaRootPath(pid: String): String {
        val lowerPid = pid.lowercase()
        // Returns "" only when the capability list exists and lacks all of BTOta, HomeBTOta and
        // USBOta. If the model config or its capability list is null, each comparison is null ==
        // false, which is false, so the check falls through to the flavor test. The model config
        // is fetched up to three times here.
        if ((getModelConfig(pid)?.capability?.contains(ProductFeature.BTOta)
                == false) && (getModelConfig(pid)?.capability?.contains(
                ProductFeature.HomeBTOta) == false) && (getModelConfig(pid)?.capability?.contains(
                ProductFeature.USBOta) == false)
        ) return ""
        // With flavor "jbl_one" and pid "AB12", this gives "<host>/jbl_one/ota/ab12/". Any other
        // flavor gives "".
        return if (remoteConfigurationFlavor.contains("jbl_one") || remoteConfigurationFlavor.contains("hk_one")) "$appConfigurationHost/$remoteConfigurationFlavor/ota/${lowerPid}/" else ""
    }

    // wireless mic ota config
    fun getWirelessMicOtaConfig(pid: String): OtaConfig? {
        return ConfigurationImpl.getOtaConfig(getWirelessMicOtaConfigPath(pid))
    }

    private fun getWirelessMicOtaConfigPath(pid: String): String {
        val otaRoot = getOtaRootPath(pid)
        return if (otaRoot.isBlank()) "" else "${otaRoot}wirelessmic/ota_config.json"
    }

    /**
     * Configs are requested by full path, so the pid is lowercased before the path is built. Every
     * per-pid feature check below goes through here.
     */
    fun getModelConfig(pid: String): ModelConfig? {
        val lowerPid  = pid.lowercase()
        val path = "${getRemoteConfigDevicePath(lowerPid)}model_config.json"
        return ConfigurationImpl.modelConfig(path)
    }

    fun getModelConfigByModelName(modelName: String): ModelConfig? {
        return getPidByModelName(modelName)?.let { pid ->
            getModelConfig(pid)
        }
    }

    fun getPidByModelName(modelName: String): String? {
        return ConfigurationImpl.pid(modelName)
    }

    fun isSupportedDevice(pid: String?): Boolean {
        // A null pid returns false without calling ConfigurationImpl; the next two checks behave
        // the same way.
        return pid?.let {  ConfigurationImpl.isSupportedDevice(it) } ?: false
    }

    fun isSupportedRedirection(pid: String?): Boolean {
        return pid?.let {  ConfigurationImpl.isSupportedRedirection(it) } ?: false
    }

    fun isSupportedCrossAuraCast(pid: String?): Boolean {
        return pid?.let {  ConfigurationImpl.isSupportedCrossAuraCast(it) } ?: false
    }

    fun isSupportBattery(pid: String?): Boolean {
        val lowerPid  = pid?.lowercase()
        // Each check in this group lowercases the pid, reads the model config and tests one
        // capability. It returns false when the pid is null, the config is missing or the
        // capability list is absent.
        return lowerPid?.let { getModelConfig(it)?.capability?.contains(ProductFeature.Battery) } ?: false
    }

    fun isSupportBleControl(pid: String?): Boolean {
        val lowerPid  = pid?.lowercase()
        return lowerPid?.let { getModelConfig(it)?.capability?.contains(ProductFeature.BLEControl) } ?: false
    }

    fun isSupportBleControlOnBT(pid: String?): Boolean {
        val lowerPid  = pid?.lowercase()
        return lowerPid?.let { getModelConfig(it)?.capability?.contains(ProductFeature.BLEControlOnBT) } ?: false
    }

    fun isSupportPairStereo(pid: String?): Boolean {
        val lowerPid  = pid?.lowercase()
        return lowerPid?.let { getModelConfig(it)?.capability?.contains(ProductFeature.PairStereo) } ?: false
    }

    fun isSupportWiFiControl(pid: String?): Boolean {
        val lowerPid  = pid?.lowercase()
        return lowerPid?.let { getModelConfig(it)?.capability?.contains(ProductFeature.WiFiControl) } ?: false
    }

    fun isSupportStreamServiceQobuzConnect(pid: String?): Boolean {
        val lowerPid  = pid?.lowercase()
        // Tests the streamService list instead of the capability list, with the same false
        // fallback.
        return lowerPid?.let { getModelConfig(it)?.streamService?.contains(StreamService.QobuzConnect) } ?:
                false
    }

    fun isSupportStreamServiceRoonReady(pid: String?): Boolean {
        val lowerPid  = pid?.lowercase()
        return lowerPid?.let { getModelConfig(it)?.streamService?.contains(StreamService.RoonReady) } ?:
                false
    }

    fun isSupportMood(pid: String?): Boolean {
        val lowerPid  = pid?.lowercase()
        return lowerPid?.let { getModelConfig(it)?.capability?.contains(ProductFeature.Mood) } ?: false
    }

    fun isSupportInstantPair(pid: String?): Boolean {
        val lowerPid  = pid?.lowercase()
        return lowerPid?.let { getModelConfig(it)?.capability?.contains(ProductFeature.InstantPair) } ?: false
    }

    fun isSupportCustomerService(): Boolean {
        // App-level features come from the support list rather than a model config, so these
        // checks take no pid.
        return getSupportModelList()?.appFeatures?.contains(AppFeature.CustomerService) ?:
                false
    }

    fun isSupportDiagnosisReport(): Boolean {
        return getSupportModelList()?.appFeatures?.contains(AppFeature.DiagnosisReport) ?:
                false
    }

    fun isSupportBrEdr(pid: String?): Boolean {
        val lowerPid  = pid?.lowercase()
        return lowerPid?.let { getModelConfig(it)?.capability?.contains(ProductFeature.BrEdr) } ?: false
    }

    fun isSupportLeAudio(pid: String?): Boolean {
        val lowerPid  = pid?.lowercase()
        return lowerPid?.let { getModelConfig(it)?.capability?.contains(ProductFeature.LeAudio) } ?: false
    }

    fun isSupportMicSensitivity(pid: String?): Boolean {
        val lowerPid  = pid?.lowercase()
        return lowerPid?.let { getModelConfig(it)?.capability?.contains(ProductFeature.MicSensitivity) } ?: false
    }

    fun isSupportAIVocalRemoval(pid: String?): Boolean {
        val lowerPid  = pid?.lowercase()
        return lowerPid?.let { getModelConfig(it)?.capability?.contains(ProductFeature.AIVocalRemoval) } ?: false
    }

    fun isSupportGuitarVolume(pid: String?): Boolean {
        val lowerPid  = pid?.lowercase()
        return lowerPid?.let { getModelConfig(it)?.capability?.contains(ProductFeature.GuitarVolume) } ?: false
    }

    fun isSupportAuraCastAssistant(pid: String?): Boolean {
        val lowerPid  = pid?.lowercase()
        return lowerPid?.let { getModelConfig(it)?.capability?.contains(ProductFeature.AuracastAssistant) } ?: false
    }

    fun isSupportScreenLock(pid: String?): Boolean {
        val lowerPid  = pid?.lowercase()
        return lowerPid?.let { getModelConfig(it)?.capability?.contains(ProductFeature.ScreenLock) } ?: false
    }

    fun iSupportMood(pid: String?): Boolean {
        val lowerPid  = pid?.lowercase()
        // Performs the same check as isSupportMood.
        return lowerPid?.let { getModelConfig(it)?.capability?.contains(ProductFeature.Mood) } ?: false
    }

    fun isSupportGen4DJTone(pid: String?): Boolean? {
        val lowerPid  = pid?.lowercase()
        // Returns Boolean?, so callers see null when the pid is null or the config or capability
        // list is missing, as distinct from an explicit false.
        return lowerPid?.let { getModelConfig(it)?.capability?.contains(ProductFeature.Gen4DJTone) }
    }

    fun isSupportSpeakerMicVolume(pid: String?): Boolean? {
        val lowerPid  = pid?.lowercase()
        return lowerPid?.let { getModelConfig(it)?.capability?.contains(ProductFeature.SpeakerMicVolume) }
    }

    // Support config jump into the function of Easysing Mic Sensitivity Controller.
    fun isSupportEasysingMicSensitivity(pid: String?): Boolean? {
        val lowerPid  = pid?.lowercase()
        return lowerPid?.let { getModelConfig(it)?.capability?.contains(ProductFeature.EasysingMicSensitivity) }
    }

    fun getDefaultModelName(pid: String?): String? {
        return pid?.let {  ConfigurationImpl.defaultModelName(it) }
    }

    fun getCategory(pid: String?): String? {
        return pid?.let {  ConfigurationImpl.category(it) }
    }

    fun getRedirectionApp(pid: String?): String? {
        return pid?.let { ConfigurationImpl.redirectionApp(it) }
    }

    fun getImageVer(pid: String): String? {
        return getModelConfig(pid)?.imageVer
    }

    fun getAuraCastImageVer(pid: String): String? {
        // Looks the model up with the pid as given, without lowercasing, unlike the render path
        // builders.
        return getCrossAuraCastSupportList()?.modelList?.let { modelList ->
            modelList[pid]?.imageVer
        }
    }

    fun getAuraCastFaqUrl(): String {
        // The FAQ pages are plain URLs under the AuraCast tree and do not wait for any load.
        return "${auraCastMainPath}faq/index.html"
    }

    fun getAuraCastPartyIcon(pid:String): HmAuraCastPartyIcon? {
        return ConfigurationImpl.getAuraCastPartyIcon(pid)
    }

    fun getCreatePartyFaqUrl(): String {
        return "${auraCastMainPath}faq/how_to_create.html"
    }

    fun getHowToQuitPartyFaqUrl(): String {
        return "${auraCastMainPath}faq/how_to_quit.html"
    }

    fun getCantFindMySpeakerFaqUrl(): String {
        return "${auraCastMainPath}faq/cant_find_my_speaker.html"
    }

    fun getOfficialColorName(pid: String, colorId: String): String? {
        // colorId is used as a raw map key, without mapCid normalization, so it must match the
        // stored key format.
        return getModelConfig(pid)?.colorNamesMap?.get(colorId)
    }

    fun getColorIdByOfficialColorName(pid: String, officialColorName: String): String? {
        // A reverse lookup that returns the first key whose name matches exactly, case included.
        // With duplicate names, the first in the map's iteration order wins; no match gives null.
        return getModelConfig(pid)?.colorNamesMap?.let { map ->
            map.filterValues {
                it == officialColorName
            }.keys.firstOrNull()
        }
    }

    fun remoteControllerStyle(pid: String): RemoteControllerStyle? {
        // The stored value is converted through RemoteControllerStyle.getByValue; the result is
        // null when the config has no style.
        return getModelConfig(pid)?.remoteControllerStyle?.let { RemoteControllerStyle.getByValue(it) }
    }

    fun getBleAdvFormat(pid: String): HmBleAdvFormat? {
        return ConfigurationImpl.getBleAdvFormat(pid)
    }

    fun getAuraCastCmdFormat(pid: String): HmAuraCastCmdFormat? {
        return ConfigurationImpl.getAuraCastCmdFormat(pid)
    }

    /* Authorization button state */
    fun getAuthButton(pid: String): AuthButton? {
        return ConfigurationImpl.getAuthButton(pid)
    }

    fun getBuType(pid: String): HmBuType? {
        return ConfigurationImpl.getBuType(pid)
    }

    fun supportAuracastForGroupDevice(pid: String): Boolean {
         // True only when the BU type is exactly PORTABLE; a null type gives false.
         return HmBuType.PORTABLE == getBuType(pid)
    }

    /*
    Loads the support list from the given url.
     */
    fun loadRemoteSupportList(context: Context, productInfoUrl: String) {
        ConfigurationImpl.loadRemoteSupportList(context, productInfoUrl)
    }

    fun loadCacheSupportList(applicationCtx: Context, key: String) {
        ConfigurationImpl.loadCacheSupportListAndModelConfig(applicationCtx, key)
    }

    fun buildSupportListCacheKey(version: String): String {
        // For example, version "2.1" gives "support_list_2.1".
        return SUPPORT_LIST_CACHE_KEY_SUFFIX + version
    }

    fun stereoIdentifyStyle(pid: String): String? {
        val lowerPid  = pid.lowercase()
        return getModelConfig(lowerPid)?.stereoIdentifyStyle
    }

    private fun loadAiMicOtaConfig() {
        // Loads the OTA config of a fixed pid with the model check disabled, as one step of
        // loadEssentialConfig.
        loadOtaConfig("2182", true)
    }

    fun hasPresetEqConfig(pid:  String?): Boolean {
        // The == true comparison turns a missing config or a null flag into false.
        return pid?.let { getModelConfig(it)?.hasPresetEqConfig == true } ?: false
    }

    fun needEqAlgorithm(pid: String?): Boolean {
        return pid?.let { getModelConfig(it)?.capability?.contains(ProductFeature.NeedEqAlgorithm) == true } ?: false
    }

    fun tags(pid: String): LinkedList<String>? {
        val lowerPid  = pid.lowercase()
        return getModelConfig(lowerPid)?.tags
    }

    /**
     * The tag match ignores case, so "soundbar" also counts. Null tags give false, and isSub and
     * isOneCommander follow the same pattern.
     */
    fun isSoundBar(pid: String): Boolean = tags(pid)?.any { it.equals("Soundbar", true) } ?: false

    fun isSub(pid: String): Boolean = tags(pid)?.any { it.equals("Sub", true) } ?: false

    fun isOneCommander(pid: String): Boolean = tags(pid)?.any { it.equals("OneCommander", true) } ?: false

    fun supportLightControl(pid: String): Boolean {
        // The pid is not nullable here and is not lowercased first, but getModelConfig lowercases
        // it anyway.
        return getModelConfig(pid)?.capability?.contains(ProductFeature.LightControl) == true
    }

    fun maxVolume(pid: String): Int {
        val lowerPid  = pid.lowercase()
        // Falls back to 100 when the config or its maxVolume is missing.
        return getModelConfig(lowerPid)?.maxVolume ?: 100
    }

    fun supportBluetoothReconnect(pid: String?): Boolean {
        return pid?.let { getModelConfig(it)?.capability?.contains(ProductFeature.BluetoothConfiguration) == true } ?: false
    }

    fun otaBatteryThreshold(pid: String): Int {
        // The return inside let exits with the configured value; otherwise the elvis operator
        // yields 30. otaRebootTimeout does the same with 600.
        return getModelConfig(pid.lowercase())?.otaBatteryThreshold ?.let{ return it }?: 30
    }

    fun otaRebootTimeout(pid: String): Int {
        return getModelConfig(pid.lowercase())?.otaRebootTimeout ?.let{ return it }?: 600
    }

    fun deviceAnalyticsCategory(pid: String?): String?{
        // Gives null for a null pid or a missing config.
        return pid?.lowercase()?.let { return getModelConfig(it)?.deviceAnalyticsCategory }
    }

    // Normalizes the color id: a blank id defaults to "01", a hex prefix is removed
    // and the id is padded to two digits. Non-V5 devices map "00" to "01".
    private fun mapCid(pId: String? = null,colorId: String?): String {
        // The literal text "null" is treated like a missing id.
        val cid = if (colorId.isNullOrBlank() || colorId == "null") "01" else colorId
        // For example, "0xA" becomes "A" and then "0A", and "7" becomes "07".
        val mapCid = cid.removePrefix("0x").removePrefix("0X").padStart(2, '0')
        // V5 devices keep "00", while other devices get "01" in place of "00". isV5Device fetches
        // the advertisement format on every call.
        return if (isV5Device(pId)) mapCid else mapCid.replace("00", "01")
    }

    // Normalizes the wireless mic gen version, defaulting to "3".
    private fun mapGenVersion(genVersion: String?): String {
        // For example, "0x03" becomes "03" and then "3". "0" trims to an empty string and falls
        // back to "3".
        val version = if (genVersion.isNullOrBlank() || genVersion == "null") "3" else genVersion
        val mapVersion = version.removePrefix("0x").removePrefix("0X").trimStart('0')
        return mapVersion.ifEmpty { "3" }
    }

    fun isV5Device(pid: String?): Boolean {
        // A blank or null pid returns false without a lookup. Otherwise the pid counts as V5 only
        // when its BLE advertisement format is AdvFormat6.
        return !pid.isNullOrBlank() && getBleAdvFormat(pid) == HmBleAdvFormat.AdvFormat6
    }

    /* Default color is 01 */
    fun getGroupDevicesOtaTipsRenderPath(pid: String, colorId: String?): String? {
        // Uses the same naming as getModelRenderPath with a "_group_devices_ota_tips" suffix, and
        // returns null when there is no category.
        return getCategory(pid)?.let {
            "${getRemoteConfigDevicePath(pid)}${mapCid(pid,colorId)}" + "_group_devices_ota_tips" + ".png"
        }
    }

    fun getDefaultFullName(pid: String): String? {
        return getModelConfig(pid)?.defaultFullName
    }

    fun isPortraitDevice(pid: String?): Boolean {
        // Compares the stored orientation string with the enum value. A missing value makes both
        // this check and isLandscapeDevice false, so a device can be neither.
        return pid?.let { getModelConfig(it)?.orientation?.equals(Orientation.PORTRAIT.value) == true } ?: false
    }

    fun isLandscapeDevice(pid: String?): Boolean {
        return pid?.let { getModelConfig(it)?.orientation?.equals(Orientation.LANDSCAPE.value) == true } ?: false
    }

    fun getOrientation(pid: String?): String {
        // Falls back to the landscape value when the pid is null or the orientation is missing, so
        // this can report landscape while isLandscapeDevice is false.
        return pid?.let { getModelConfig(it)?.orientation ?: Orientation.LANDSCAPE.value }?: Orientation.LANDSCAPE.value
    }

    fun isHomeBtOta(pid: String?): Boolean {
        // return@let yields the flag from the lambda; a null pid gives false.
        return pid?.let {
            val config = getModelConfig(it)
            val bool = config?.capability?.contains(ProductFeature.HomeBTOta) == true
            return@let bool
        } ?: false
    }

    fun auracastAssistantScanTimeout(pid: String): Int {
        // The configured timeout wins; otherwise the 60 default constant is returned.
        return getModelConfig(pid.lowercase())?.auracastAssistantScanTimeout  ?.let{ return it }?: AURACAST_ASSISTANT_SCAN_TIMEOUT_DEFAULT
    }

    fun supportTimeSyncInOobe(pid: String?): Boolean {
        // Same pattern as isHomeBtOta: a missing config, a missing capability list or a null pid
        // yields false.
        return pid?.let {
            val config = getModelConfig(it)
            val bool = config?.capability?.contains(ProductFeature.TimeSyncInOobe) == true
            return@let bool
        } ?: false
    }

}

package com.ralteto.one.configuration

import com.blankj.utilcode.util.Utils
import com.quavorio.counterfeit.WebPackageVerifier
import com.quavorio.discover.DeviceStore
import com.ralteto.one.configuration.impl.ConfigurationImpl
import com.ralteto.one.configuration.impl.Tools
import com.ralteto.one.configuration.model.ModelConfig
import com.ralteto.one.configuration.model.OtaConfig
import com.ralteto.one.configuration.model.ProductFeature
import com.ralteto.one.configuration.observer.FailureCode
import com.ralteto.one.configuration.observer.LoadObserver
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Product questions asked by pid, answered from the remote model configuration that
 * [AppConfigurationUtils] loads: its capability list and its tags. A product belongs to a family
 * or line when its model config carries that tag ("FamilyH", "LineOne", "LuxurySpeaker" …).
 */
object ProductCatalog {

    /** PartyBand pids (Trio or Solo) seen by discovery. */
    private val partyBandPids = ConcurrentHashMap.newKeySet<String>()

    private fun hasTag(pid: String?, tag: String): Boolean =
        !pid.isNullOrBlank() && AppConfigurationUtils.tags(pid)?.any { it.equals(tag, true) } == true

    private fun hasFeature(pid: String?, feature: ProductFeature): Boolean =
        !pid.isNullOrBlank() && AppConfigurationUtils.getModelConfig(pid)?.capability?.contains(feature) == true

    fun findProduct(pid: String?): ModelConfig? =
        if (pid.isNullOrBlank()) null else AppConfigurationUtils.getModelConfig(pid)

    fun getProductConfig(pid: String?): ModelConfig? = findProduct(pid)

    fun isSupported(pid: String?): Boolean = AppConfigurationUtils.isSupportedDevice(pid)

    fun isFamilyH(pid: String): Boolean = hasTag(pid, "FamilyH")
    fun isFamilyJ(pid: String): Boolean = hasTag(pid, "FamilyJ")
    fun isFamilyK(pid: String): Boolean = hasTag(pid, "FamilyK")
    fun isFamilyL(pid: String): Boolean = hasTag(pid, "FamilyL")
    fun isFamilyN(pid: String): Boolean = hasTag(pid, "FamilyN")
    fun isFamilyO(pid: String): Boolean = hasTag(pid, "FamilyO")

    fun isLineOne(pid: String): Boolean = hasTag(pid, "LineOne")
    fun isLineTwo(pid: String): Boolean = hasTag(pid, "LineTwo")
    fun isLineThree(pid: String): Boolean = hasTag(pid, "LineThree")
    fun isLineFour(pid: String): Boolean = hasTag(pid, "LineFour")
    fun isLineFive(pid: String): Boolean = hasTag(pid, "LineFive")
    fun isLineSix(pid: String): Boolean = hasTag(pid, "LineSix")
    fun isLineSeven(pid: String): Boolean = hasTag(pid, "LineSeven")
    fun isLineEight(pid: String): Boolean = hasTag(pid, "LineEight")
    fun isLineNine(pid: String): Boolean = hasTag(pid, "LineNine")
    fun isLineTen(pid: String): Boolean = hasTag(pid, "LineTen")

    fun isLuxuryHeadphone(pid: String): Boolean = hasTag(pid, "LuxuryHeadphone")
    fun isLuxurySpeaker(pid: String): Boolean = hasTag(pid, "LuxurySpeaker")
    fun isLuxurySoundbar(pid: String): Boolean = hasTag(pid, "LuxurySoundbar")
    fun isLuxurySubwoofer(pid: String): Boolean = hasTag(pid, "LuxurySubwoofer")
    fun isLuxuryEarbuds(pid: String): Boolean = hasTag(pid, "LuxuryEarbuds")
    fun isLuxuryAmplifier(pid: String): Boolean = hasTag(pid, "LuxuryAmplifier")

    /**
     * Products tagged "PortableEq" report their EQ in the portable layout.
     */
    fun usesPortableEqInfo(pid: String?): Boolean = hasTag(pid, "PortableEq")

    fun isPortableEq(pid: String?): Boolean = usesPortableEqInfo(pid)

    /**
     * The device's own name when it has one, else the product's default name.
     */
    fun getProductName(name: String?, pid: String?): String? =
        if (!name.isNullOrBlank()) name
        else pid?.takeIf { it.isNotBlank() }?.let { AppConfigurationUtils.getDefaultFullName(it) ?: AppConfigurationUtils.getDefaultModelName(it) }

    fun getOtaHost(pid: String): String = AppConfigurationUtils.getOtaRootPath(pid)

    fun getOtaBaseUrl(pid: String): String = AppConfigurationUtils.getOtaRootPath(pid)

    fun getFirmwareBaseUrl(pid: String): String = AppConfigurationUtils.getOtaRootPath(pid)

    fun getOtaConfig(pid: String): OtaConfig? = AppConfigurationUtils.getOtaConfig(pid)

    fun syncOtaConfig(pid: String) = AppConfigurationUtils.loadOtaConfig(pid)

    fun isHomeBtOta(pid: String?): Boolean = AppConfigurationUtils.isHomeBtOta(pid)

    fun isV5Device(pid: String?): Boolean = AppConfigurationUtils.isV5Device(pid)

    /** How long the product may take to reboot after an update, in seconds (600 unless configured). */
    fun rebootMinutes(pid: String): Int = AppConfigurationUtils.otaRebootTimeout(pid)

    fun getRebootMinutes(pid: String): Int = rebootMinutes(pid)

    /** The product's image in the given colour. */
    fun buildLabel(pid: String, colorId: String?): String? = AppConfigurationUtils.getModelRenderPath(pid, colorId)

    fun findProductConfig(pid: String?): ModelConfig? = findProduct(pid)

    /** Products tagged "InstantSync" report their new group state at once; others need a moment. */
    fun isInstantSyncPid(pid: String?): Boolean = hasTag(pid, "InstantSync")

    /** Whether the product of the known device [deviceId] offers playtime boost. */
    fun isPlaytimeBoostDevice(deviceId: String?): Boolean =
        deviceId?.let { DeviceStore.find(it)?.pid }?.let { hasTag(it, "PlaytimeBoost") } == true

    /** The folder of the remote configuration. */
    fun rootPath(): String = AppConfigurationUtils.remoteConfigMainPath

    /** The product's folder in the remote configuration. */
    fun pidPath(pid: String): String = AppConfigurationUtils.getRemoteConfigDevicePath(pid)

    /**
     * True while the product's OTA configuration has not been loaded.
     */
    fun needsUpdate(pid: String): Boolean = AppConfigurationUtils.getOtaConfig(pid) == null

    fun update(pid: String) {
        AppConfigurationUtils.loadOtaConfig(pid)
    }

    fun markPartyBand(pid: String) {
        partyBandPids.add(pid.lowercase())
    }

    fun refreshConfig(pid: String) {
        if (AppConfigurationUtils.hasPresetEqConfig(pid)) AppConfigurationUtils.loadPresetEQConfig(pid)
    }

    /**
     * PartyBand products also fetch their microphone models.
     */
    fun refreshResources(pid: String) {
        if (partyBandPids.contains(pid.lowercase())) AppConfigurationUtils.loadBandBoxMicModels(pid)
    }

    /**
     * Every supported product with a model configuration has a device control page.
     */
    fun hasDeviceControlZip(pid: String?): Boolean = findProduct(pid) != null

    /**
     * Once the zip is loaded its signature is checked and reported, then the load succeeds.
     */
    fun loadDeviceControlZipFile(pid: String, callback: ZipDownloadCallback) {
        AppConfigurationUtils.loadDeviceControlZipFile(pid, object : LoadObserver {
            override fun onSucceed() {
                CoroutineScope(Dispatchers.IO).launch {
                    val context = Utils.getApp()
                    val models = ConfigurationImpl.configsSupportModels
                    val outcome = Tools.getLocalDeviceControlZipFilePath(context, pid.lowercase(), models)
                        ?.let { WebPackageVerifier.verifyFilePath(it) }
                        ?: WebPackageVerifier.VerifyOutcome.Skipped
                    callback.onVerifyResult(outcome, Tools.getRemoteDeviceControlZipFilePath(context, pid, models))
                    callback.onSuccess()
                }
            }
            override fun onFailed(code: FailureCode) = callback.onFailure(code)
            override fun onProgress(progress: Float) = callback.onProgress(progress)
        })
    }

    suspend fun findCounterfeitConfig(pid: String): CounterfeitConfig? = CounterfeitConfig.find(pid)

    object DeviceUtils {
        fun getConfig(pid: String?): ModelConfig? = findProduct(pid)
        fun supportsStereo(pid: String): Boolean = AppConfigurationUtils.isSupportPairStereo(pid)
        fun supportsParty(pid: String): Boolean = AppConfigurationUtils.isSupportedCrossAuraCast(pid)
        fun supportsAuracast(pid: String): Boolean = AppConfigurationUtils.isSupportAuraCastAssistant(pid)
        fun supportsAuthentication(pid: String): Boolean = hasFeature(pid, ProductFeature.BLEAuthentication)
        fun supportsLeAudio(pid: String): Boolean = AppConfigurationUtils.isSupportLeAudio(pid)
        fun supportsSpp(pid: String): Boolean = AppConfigurationUtils.isSupportBrEdr(pid)
        fun supportsExtendedEq(pid: String): Boolean = AppConfigurationUtils.needEqAlgorithm(pid)
    }
}

package com.ralteto.one.configuration

import com.ralteto.one.configuration.model.ModelConfig
import com.ralteto.one.configuration.model.ProductFeature
import com.ralteto.one.configuration.observer.FailureCode
import com.ralteto.one.configuration.observer.LoadObserver
import java.util.concurrent.ConcurrentHashMap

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

    fun loadDeviceControlZipFile(pid: String, callback: ZipDownloadCallback) {
        AppConfigurationUtils.loadDeviceControlZipFile(pid, object : LoadObserver {
            override fun onSucceed() = callback.onSuccess()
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

/*
 * Decides which music sources the app offers for a device and keeps each source's on/off switch in
 * shared preferences. Candidates from defaultSource are narrowed by the service config, by the
 * device-capability check in Tools and by a release check, then sorted with open sources first.
 * Switches live in one of two preference stores, picked by whether the phone language is Chinese,
 * so reads and writes follow the current language. getSupportSourceMainItems fills a cache that
 * getSupportSourceMenuSlideItems reads first, refreshing each cached item's bOpen from
 * preferences.
 */
package com.quavorio.music.service

import android.content.Context
import com.blankj.utilcode.util.SPUtils
import com.quavorio.log.Logger
import com.quavorio.music.Tools
import com.ralteto.one.configuration.model.MusicServiceConfig
import com.galsaza.model.DeviceItem
import com.galsaza.model.MenuSlideItem
import com.galsaza.model.local_music.MainItem
import com.galsaza.utils.UserPhoneInfo
import com.galsaza.view.alarm.bean.ItemAlarmSource

object MusicServiceProvider {
    private const val TAG = "MusicServiceProvider"

    /**
     * Fixed candidate list: getSupportSources filters and re-sorts it, while getAlarmSource uses
     * it in this declared order.
     */
    private val defaultSource = listOf(
        EnumMusicServiceSource.AMAZON_PRIME,
        EnumMusicServiceSource.CALM_RADIO,
        EnumMusicServiceSource.IHEART,
        EnumMusicServiceSource.NAPSTER,
        EnumMusicServiceSource.QOBUZ,
        EnumMusicServiceSource.TIDAL,
        EnumMusicServiceSource.TUNEIN_NEW,
    )

    //中文与其他语言环境下分别保存音源开关状态
    private const val SOURCE_STATUS_EN = "music_open_status_sp"
    private const val SOURCE_STATUS_CN = "music_open_status_sp_cn"

    private fun isZhLan() = UserPhoneInfo.isLanguageZH()

    /**
     * The store is picked anew on each call, so after a language change the other store's saved
     * switches apply.
     */
    private fun getSpSourceStatus(): SPUtils {
        return if (isZhLan()){
            SPUtils.getInstance(SOURCE_STATUS_CN, Context.MODE_PRIVATE)
        } else {
            SPUtils.getInstance(SOURCE_STATUS_EN, Context.MODE_PRIVATE)
        }
    }

    private fun isSourceOpen(source: EnumMusicServiceSource?): Boolean {
        if (source == null) return false
        // A source that was never saved reads as closed.
        return getSpSourceStatus().getBoolean(source.tagValue, false)
    }

    @Volatile
    private var cachedMainItems: List<MainItem>? = null

    private fun getCachedMainItems(): List<MainItem>? {
        // Updates bOpen in place on the cached objects; items whose Key maps to no source keep
        // their previous bOpen.
        cachedMainItems?.forEach { mainItem ->
            val source = EnumMusicServiceSource.key2Enum(mainItem.Key)
            source ?: return@forEach
            mainItem.bOpen = isSourceOpen(source)
        }
        return cachedMainItems
    }

    /**
     * Puts null sources last and open sources before closed ones, and otherwise orders by strValue
     * ignoring case. For example, a closed "A" and an open "B" give B first, while two closed ones
     * give A first.
     */
    private val sourceComparator = Comparator<EnumMusicServiceSource?> { a, b ->
        if (a == null && b == null) {
            return@Comparator 0
        }
        if (a == null) {
            return@Comparator 1
        }
        if (b == null) {
            return@Comparator -1
        }
        val aOpen = isSourceOpen(a)
        val bOpen = isSourceOpen(b)
        when {
            aOpen && !bOpen -> -1
            !aOpen && bOpen -> 1
            a.strValue.uppercase() <= b.strValue.uppercase() -> {
                if (a.strValue.uppercase() >= b.strValue.uppercase()){
                    0
                } else {
                    -1
                }
            }
            else -> 1
        }
    }

    private val mainItemComparator = Comparator<MainItem> { a, b ->
        val sourceA = EnumMusicServiceSource.key2Enum(a.Key)
        val sourceB = EnumMusicServiceSource.key2Enum(b.Key)
        sourceComparator.compare(sourceA, sourceB)
    }

    private val menuSlideItemComparator = Comparator<MenuSlideItem> { a, b ->
        val sourceA = EnumMusicServiceSource.key2Enum(a.Key)
        val sourceB = EnumMusicServiceSource.key2Enum(b.Key)
        sourceComparator.compare(sourceA, sourceB)
    }

    /**
     * Entries whose Key has no tag are skipped, and each write goes to the store for the current
     * language.
     */
    fun saveSourceStatus(mainItems: List<MainItem>?) {
        mainItems?.forEach {mainItem ->
            val tag = EnumMusicServiceSource.key2Tag(mainItem.Key)
            tag ?: return@forEach
            getSpSourceStatus().put(tag, mainItem.bOpen)
        }
    }

    fun saveSourceStatus(mainItem: MainItem?) {
        if (null == mainItem) return
        val tag = EnumMusicServiceSource.key2Tag(mainItem.Key)
        tag ?: return
        getSpSourceStatus().put(tag, mainItem.bOpen)
    }

    fun getSupportSources(currentDevice: DeviceItem?): List<EnumMusicServiceSource> {
        return defaultSource.filter { source ->
            isSupportMusicService(MusicServiceRepo.getMusicServiceConfig(), source)
        }.filter { source ->
            Tools.supportSourceByDeviceCap(currentDevice, source.keyValue)
        }.filter { source ->
            filterByReleaseVersion(source, currentDevice)
        }.sortedWith(sourceComparator)
    }

    fun getEnableSources(currentDevice: DeviceItem?): List<EnumMusicServiceSource> {
        return getSupportSources(currentDevice).filter {
            isSourceOpen(it)
        }
    }

    fun getSupportSourceMainItems(currentDevice: DeviceItem?): List<MainItem> {
        // Keeps the sorted order of getSupportSources and drops sources that Tools cannot convert.
        // The cache holds the mapped list, while the caller gets a separate mutable copy.
        return getSupportSources(currentDevice).mapNotNull { source ->
            val mainItem = Tools.toMainItem(source)
            mainItem?.apply {
                bOpen = isSourceOpen(source)
            }
            mainItem
        }.also {
            cachedMainItems = it
        }.toMutableList()
    }

    fun getSupportSourceMenuSlideItems(currentDevice: DeviceItem?): List<MenuSlideItem> {
        // Once the cache is set, currentDevice is not consulted, so the items reflect whichever
        // device last filled it.
        var dataSrc = getCachedMainItems() //优先读缓存
        if (null == dataSrc) dataSrc = getSupportSourceMainItems(currentDevice)
        // Only items with bOpen become menu items. Among them sourceComparator orders by name and
        // puts keys that map to no source last.
        return dataSrc.filter {
            it.bOpen
        }.mapNotNull {
            Tools.toMenuSlideItem(it)
        }.sortedWith(menuSlideItemComparator).toMutableList()
    }

    private fun filterByReleaseVersion(source: EnumMusicServiceSource, device: DeviceItem?): Boolean {
        if (null == device) return true
        if (source == EnumMusicServiceSource.AMAZON_PRIME) {
            // A missing or non-numeric release keeps the source. Only AMAZON_PRIME is checked, and
            // it is dropped when the release parses below 20190710.
            val releaseValue = device.devStatus?.release?.toIntOrNull() ?: return true
            if (releaseValue < 20190710) {
                Logger.i(TAG, "filterByReleaseVersion() >>> filter channel PRIME")
                return false
            }
        }
        return true
    }

    private fun isSupportMusicService(
        config: MusicServiceConfig,
        source: EnumMusicServiceSource
    ): Boolean {
        // A null or empty supportedService means no source is supported. Otherwise strValue must
        // equal an entry exactly, case included.
        val supportedService = config.supportedService ?: return false
        if (supportedService.isEmpty()) return false
        var isSupport = false
        supportedService.forEach {
            if (source.strValue == it) {
                isSupport = true
                return@forEach
            }
        }
        return isSupport
    }

    private const val AMAZON_ALEXA = "AMAZON_ALEXA"

    /**
     * 语音助手是否开启
     */
    fun saveAlexaStatus(open: Boolean) {
        getSpSourceStatus().put(AMAZON_ALEXA, open)
    }

    fun getAlexaStatus(): Boolean {
        // Unlike sources, the assistant counts as on until a value is saved.
        return getSpSourceStatus().getBoolean(AMAZON_ALEXA, true)
    }

    /**
     * 音源是否被禁用
     */
    fun isSourceDisabled(source: String?): Boolean {
        // Null, blank or unrecognised names count as disabled, as does a known source whose switch
        // is off.
        return when {
            source.isNullOrBlank() -> true
            else -> {
                val enumSource = EnumMusicServiceSource.str2Enum(source)
                enumSource ?: return true
                !isSourceOpen(enumSource)
            }
        }
    }

    fun getAlarmSource(device: DeviceItem?) : MutableList<ItemAlarmSource> {
        val mutableListOf = mutableListOf<ItemAlarmSource>()
        // Not filtered by config and not sorted; sources for which Tools returns null are left
        // out.
        defaultSource.forEach { s ->
            val sourc = Tools.toItemAlarmSource(s, device)
            sourc?.let {
                mutableListOf.add(it)
            }
        }
        return mutableListOf
    }

    fun getMainItemComparator(): Comparator<MainItem> {
        return mainItemComparator
    }
}

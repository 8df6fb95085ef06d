/*
 * Shows a top-panel settings screen for the device returned by parseAsPartyBoxDevice: a cover
 * image above a list of setting buttons, which can currently hold only a light-show entry.
 * onCreate closes the screen when no device is returned; otherwise it builds the views first and
 * the button list second. Each onResume requests the device's light info in a coroutine and, on
 * success, rewrites the light-show button's subtitle with the names of the selectable patterns.
 * The button list and the adapter rows share one order, so a clicked position maps back to its
 * ButtonInfo by index.
 */
package com.quavorio.partybox

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavorio.bar.app.databinding.ActivityPartyboxTopPanelBinding
import com.quavorio.command.partybox.gatt.light.EnumLightPattern
import com.quavorio.connect.syncGetLightInfoWithTimeout
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.getBLEProtocol
import com.quavorio.getSupportedLightPatternByPid
import com.quavorio.getTopPanelCoverImgPath
import com.quavorio.hkone.DeviceImageUtil
import com.quavorio.isRemoteConfigAutoSupportLightShow
import com.quavorio.parseAsPartyBoxDevice
import com.quavorio.partybox.lightshow.LightShowProvider
import com.quavorio.partybox.lightshow.PartyBoxLightShowKnobActivity
import com.quavorio.utils.Utils
import com.zalsabex.SkinResourcesUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.utils.NavigationBarColorHelper
import com.galsaza.view.pagesdevcenter.devicesetting.partybox.TopPanelAdapter
import com.galsaza.view.pagesmsccontent.menu_settings.ContentSettingItem
import com.galsaza.view.pagesmsccontent.menu_settings.SETTING_ITEM_TYPE
import kotlinx.coroutines.launch

class PartyBoxTopPanelActivity : AppCompatActivity() {

    /**
     * Pairs a button's kind with the row model handed to the adapter, so clicks can be dispatched
     * by kind instead of by row text.
     */
    data class ButtonInfo(
        val type: ButtonType,
        val info: ContentSettingItem
    )

    enum class ButtonType{
        LightShow
    }

    companion object{
        val TAG = "PartyBoxTopPanelActivity"
    }

    private var topPanelAdapter: TopPanelAdapter? = null
    private val binding: ActivityPartyboxTopPanelBinding by lazy { ActivityPartyboxTopPanelBinding.inflate(layoutInflater) }
    /**
     * Evaluated once, on first access in onCreate; a null result makes onCreate finish the
     * activity before any view or data setup.
     */
    private val mainDev by lazy { parseAsPartyBoxDevice() }
    private var lightShowItem: ButtonInfo? = null
    private var itemList: List<ContentSettingItem> = emptyList()

    /**
     * This order is the adapter's row order; listOfNotNull drops the light-show entry when it was
     * never built, leaving an empty list.
     */
    private fun getButtonList() = listOfNotNull(lightShowItem)

    /**
     * Returns 0 while the light-show entry exists, and -1 when lightShowItem is null, since
     * indexOfFirst then finds no match.
     */
    fun getLightShowIndex() : Int = getButtonList().indexOfFirst { it == lightShowItem }

    override fun onCreate(savedInstanceState: Bundle?) {
        Utils.decorateHarmanWindow(this)
        super.onCreate(savedInstanceState)
        if (mainDev == null){
            finish()
        }else{
            setContentView(binding.root)
            initView()
            initData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the knob screen reads the light info again and
        // refreshes the subtitle.
        syncLightInfo()
        NavigationBarColorHelper.setNavigationBarColor(this)
    }

    private fun initView(){
        binding.let {
            it.appbar.ivLeading.setOnClickListener {
                finish()
            }
            it.appbar.tvTitle.text = SkinResourcesUtils.getString("newStructure_Top_PanelSettings")
            val coverPath = mainDev?.getTopPanelCoverImgPath()
            DeviceImageUtil.loadAsBitmap(it.ivPanel, coverPath, null, null, ImageView.ScaleType.FIT_CENTER)
            it.recycleView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            // The adapter starts with the still-empty itemList; initData, called right after
            // initView, fills it in.
            topPanelAdapter = TopPanelAdapter(this, itemList).also {
                it.setClickListener(object : TopPanelAdapter.OnItemClickListener{
                    override fun onClick(pos: Int, enableClick: Boolean) {
                        run {
                            // getOrNull turns a position outside the button list into a null type,
                            // which is only logged.
                            val buttonType = getButtonList().getOrNull(pos)?.type
                            LogsUtil.d(TAG, "topPanelAdapter onClick pos=${pos};enableClick=${enableClick};buttonType=${buttonType}")
                            when (buttonType) {
                                null -> LogsUtil.d(TAG, "buttonType is null")
                                ButtonType.LightShow -> {
                                    // The flag reported by the adapter decides whether the knob
                                    // screen opens; the light-show row is built with bEnableClick
                                    // set to true.
                                    if (enableClick){
                                        toLightKnob()
                                    }
                                }
                            }
                        }
                    }
                })
            }
            it.recycleView.adapter = topPanelAdapter
            // With no item animator, the notifyItemChanged subtitle refresh redraws the row
            // without a change animation.
            it.recycleView.itemAnimator = null
        }
    }

    private fun toLightKnob() {
        // The knob screen receives only the uuid, under the "uuid" extra; a null or empty uuid
        // stops the navigation and is logged.
        val uuid = mainDev?.uuid
        if (uuid.isNullOrEmpty()){
            LogsUtil.e(TAG, "toLightKnob uuid isNullOrEmpty")
            return
        }

        startActivity(
            Intent(this, PartyBoxLightShowKnobActivity::class.java)
                .apply {
                    putExtra("uuid", uuid)
                }
        )
    }

    private fun initData() {
        initLightShow()
        // Must follow initLightShow, because the rows are mapped from lightShowItem; calling it
        // first would leave the list empty.
        itemList = getButtonList().map { it.info }
        topPanelAdapter?.itemList = itemList
        topPanelAdapter?.notifyDataSetChanged()
    }

    private fun initLightShow(){
        val devLocal = mainDev
        if (devLocal == null) {
            LogsUtil.e(TAG, "initLightShow devLocal is null")
            return
        }
        // Without this support lightShowItem stays null, so no button appears and later subtitle
        // refreshes change nothing visible.
        val hasLightShow = devLocal.isRemoteConfigAutoSupportLightShow()
        LogsUtil.d(TAG, "initLightShow isLightShowSupported=$hasLightShow")
        if (!hasLightShow){
            return
        }
        lightShowItem =
            ButtonInfo(
                ButtonType.LightShow,
                ContentSettingItem().apply {
                    title = SkinResourcesUtils.getString("light_show")
                    strBGName = "0"
                    bvisibleMore = true
                    icon_name = "icon_feature_light_show"
                    icon_more_name = "component_svg_icon_arrow_forward_square"
                    bEnableClick = true
                    item_type = SETTING_ITEM_TYPE.OPTION_1
                }
            )
    }

    private fun syncLightInfo(){
        val devLocal = mainDev
        if (devLocal == null) {
            LogsUtil.e(TAG, "syncLightInfo devLocal is null")
            return
        }
        val logTag = TAG
        LogsUtil.d(TAG, "syncLightInfo start")
        lifecycleScope.launch {
            // A failure thrown by the sync call or the refresh is caught here and logged, leaving
            // the previous subtitle in place.
            runCatching {
                devLocal.syncGetLightInfoWithTimeout(logTag, devLocal.getBLEProtocol())
                LogsUtil.d(TAG, "syncLightInfo stop")
                // Runs after the suspending sync returns, so the subtitle is built from whatever
                // lightInfo the device holds at that point.
                refreshLightShowButtonDesc()
            }.onFailure {
                LogsUtil.e(TAG, "syncLightInfo error=${it.message}")
            }
        }
    }

    private fun refreshLightShowButtonDesc() {
        val desc = parseLightShowButtonDesc()
        // The ContentSettingItem changed here is the same object the adapter holds in itemList, so
        // notifying its row redraws the new text.
        lightShowItem?.info?.sub_desc = desc
        topPanelAdapter?.notifyItemChanged(getLightShowIndex())
    }

    private fun parseLightShowButtonDesc() : String {
        val supportLightPatterns = run {
            // Falls back to the product-id list when lightInfo or its supported-pattern list is
            // null.
            mainDev?.lightInfo?.supportLightPatterns ?: getSupportedLightPatternByPid()
        }
        val inActivePatterns = mainDev?.lightInfo?.inActivePatterns ?: emptyList()
        // Drops CUSTOM and every inactive pattern; for example, supported [A, CUSTOM, B] with
        // inactive [B] leaves only [A].
        val canClickPatterns = supportLightPatterns.filter { it != EnumLightPattern.CUSTOM }.filter { it !in inActivePatterns }
        val showButtonDesc = canClickPatterns.joinToString {
            // Each name is a string resource looked up through getString with line breaks removed,
            // joined with the default ", "; a pattern without a display name still adds an empty
            // entry, as in "A, , C".
            LightShowProvider.INSTANCE.getLightShowDisplayName(it)?.let(::getString)?.replace("\n","") ?: ""
        }
        LogsUtil.d(TAG, "parseLightShowButtonInfo supportLightPatterns: ${supportLightPatterns};desc=${showButtonDesc}")
        return showButtonDesc
    }

    /**
     * Yields an empty list when there is no device.
     */
    private fun getSupportedLightPatternByPid() = mainDev?.getSupportedLightPatternByPid() ?: emptyList()
}

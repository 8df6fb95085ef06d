/*
 * Shows a three-row settings list (party pad, light show, moment) next to a panel image whose tap
 * areas open the same three rows. onCreate builds the light-show names. initView then sets up the
 * adapter and the tap areas, and initData fills item1, item2 and item3 as rows 0, 1 and 2. Each
 * onResume starts a coroutine that reads the DJ pad, the light-show button config and the
 * smart-button config from the device in turn, then rewrites the row subtitles and refreshes the
 * adapter. Rows 0 and 1 open detail screens, and the light-show screen sends its selection back
 * through requestDataLauncher.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.partybox

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.RectF
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.doOnLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityTopPanelBinding
import com.quavorio.command.one.bean.DJPad
import com.quavorio.command.one.bean.GeneralConfigType
import com.quavorio.connect.syncGetDJPad
import com.quavorio.connect.syncGetGeneralConfig
import com.quavorio.connect.syncGetSmartBtnConfigWithTimeout
import com.quavorio.joinToString
import com.quavorio.log.Logger
import com.quavorio.moment.EnumMoment
import com.quavorio.moment.MomentActivity
import com.quavorio.parseAsOneDevice
import com.quavorio.utils.Utils
import com.quavorio.widget.MultiTapPointImageView
import com.galsaza.action.lan.LocaleLanConfigUtil
import com.galsaza.app.WAApplication
import com.galsaza.utils.NavigationBarColorHelper
import com.galsaza.view.pagesdevcenter.devicesetting.partybox.partypad.DJPadParamsUtil.getDJPadNameMap
import com.galsaza.view.pagesdevcenter.devicesetting.partybox.partypad.DJPadParamsUtil.mType1
import com.galsaza.view.pagesdevcenter.devicesetting.partybox.partypad.DJPadParamsUtil.mType2
import com.galsaza.view.pagesdevcenter.devicesetting.partybox.partypad.DJPadParamsUtil.mType3
import com.galsaza.view.pagesdevcenter.devicesetting.partybox.partypad.DJPadParamsUtil.mType4
import com.galsaza.view.pagesdevcenter.devicesetting.partybox.partypad.PartyPadActivity
import com.galsaza.view.pagesmsccontent.menu_settings.ContentSettingItem
import com.galsaza.view.pagesmsccontent.menu_settings.SETTING_ITEM_TYPE
import java.util.Arrays
import java.util.regex.Matcher
import java.util.regex.Pattern
import java.util.stream.Collectors
import kotlinx.coroutines.launch

class TopPanelActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_REQUEST_CODE = "extra_request_code"

        private const val REQUEST_CODE_B = 1
        private const val REQUEST_CODE_C = 2
        private const val TAG = "TopPanel_Activity"
    }

    internal var topPanelAdapter: TopPanelAdapter? = null
    /**
     * Rows in display order; positions 0, 1 and 2 hold item1, item2 and item3, and both the click
     * handler and requestDataLauncher depend on these positions.
     */
    private val itemList = mutableListOf<ContentSettingItem>()
    internal var item1 = ContentSettingItem()

    internal var item2 = ContentSettingItem()

    internal var item3 = ContentSettingItem()

    /**
     * Local DJ pad state, created in initData as type "1" and sent as JSON to PartyPadActivity;
     * onResume overwrites its fields from the device response.
     */
    private var mDJPad: DJPad? = null
    /**
     * Values parsed from the device's curSet; getDJPadItemNameByType reads them only for type
     * "100".
     */
    private var mValueList: MutableList<Int> = mutableListOf()
    /**
     * Six light-show names, where each name's index matches the position of its flag in the
     * light-show config value.
     */
    private var mLightShowNameList: List<String>? = null
    private val mainDev by lazy { parseAsOneDevice() }

    private val binding by lazy { ActivityTopPanelBinding.inflate(layoutInflater) }

    private val requestDataLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A RESULT_OK reply writes the returned select_list string into row 1 (item2) and
                // redraws only its subtitle by passing the view id as payload.
                result.data?.getStringExtra("select_list").let {
                    itemList[1].sub_desc = it
                    topPanelAdapter?.notifyItemChanged(1, R.id.tv_sub_title)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        Utils.decorateHarmanWindow(this)
        super.onCreate(savedInstanceState)
        // Without a parsed device the screen closes before inflating the layout, and the later
        // non-null assertions on mainDev depend on this check.
        if (mainDev == null) {
            finish()
            return
        }
        setContentView(binding.root)
        // Built before initView and initData because initData joins these names into item2's
        // default subtitle.
        mLightShowNameList = mutableListOf<String>().apply {
            add(getString(R.string.light_control_neon))
            add(getString(R.string.light_control_loop))
            add(getString(R.string.light_control_bounce))
            add(getString(R.string.light_control_trim))
            add(getString(R.string.light_control_switch))
            add(getString(R.string.light_control_freeze))
        }
        // initView must run first because it creates topPanelAdapter; otherwise initData's
        // notifyDataSetChanged call on the null adapter would do nothing.
        initView()
        initData()
    }

    override fun attachBaseContext(newBase: Context?) {
        // A null base context is passed through as is; otherwise the context is rewrapped with the
        // app language and also stored on the application.
        if (newBase == null) {
            super.attachBaseContext(newBase)
            return
        }
        val context = LocaleLanConfigUtil.changeAppLan(newBase)
        WAApplication.me.mAppLanguageContext = context
        super.attachBaseContext(context)
    }

    override fun onResume() {
        super.onResume()
        NavigationBarColorHelper.setNavigationBarColor(this)
        // The three device reads run one after another in this coroutine; a null result from one
        // is logged and the next read still runs.
        lifecycleScope.launch {
            mainDev!!.syncGetDJPad().also { response ->
                if (response != null) {
                    Logger.d(TAG, "getDJPad fromJson onSuccess: $response")
                    val type = response.type
                    val curSet = response.curSet
                    var valueList: MutableList<Int> = mutableListOf()
                    // Copies customizeSet and status onto the local pad; type and curSet change
                    // only when the response has a type.
                    mDJPad?.also {
                        it.customizeSet = response.customizeSet
                        it.status = response.status
                    }
                    if (type != null) {
                        mDJPad?.type = type
                        curSet?.let {
                            // Collects every run of digits in curSet, so "1,0,12" gives [1, 0,
                            // 12]; a null curSet falls back to the type-1 preset values.
                            val pattern: Pattern = Pattern.compile("\\d+")
                            val matcher: Matcher = pattern.matcher(curSet)

                            while (matcher.find()) {
                                valueList.add(matcher.group().toInt())
                            }
                        } ?: run {
                            valueList = mType1 as ArrayList<Int>
                        }
                        // Preset types 1 to 4 replace curSet with their fixed values, type "100"
                        // keeps the parsed values, and any other type leaves curSet unchanged.
                        when (type) {
                            "1" -> mDJPad?.curSet = mType1.joinToString()
                            "2" -> mDJPad?.curSet = mType2.joinToString()
                            "3" -> mDJPad?.curSet = mType3.joinToString()
                            "4" -> mDJPad?.curSet = mType4.joinToString()
                            "100" -> mDJPad?.curSet = valueList.joinToString()
                        }
                        mValueList = valueList
                        val name = getDJPadItemNameByType(type)
                        // Status "1" shows the joined pad names as OPTION_1; any other status
                        // shows the Off text as OPTION_2, which is the state initData starts with.
                        if (response.status == "1") {
                            item1.sub_desc = name
                            item1.item_type = SETTING_ITEM_TYPE.OPTION_1
                        } else {
                            item1.sub_desc = getString(R.string.raltator_iheartradio_Off)
                            item1.item_type = SETTING_ITEM_TYPE.OPTION_2
                        }
                    }
                    topPanelAdapter?.notifyDataSetChanged()
                } else {
                    Logger.d(TAG, "getDJPad onFailure")
                }
            }

            // The light-show value is read as a string of digit runs; a missing or non-string
            // value only logs, and item2 keeps its previous subtitle.
            val lightShowResponse =
                mainDev!!.syncGetGeneralConfig(GeneralConfigType("Light Show Button", "All"))
            (lightShowResponse?.value as? String)?.also {
                val valueList = mutableListOf<Int>()
                val pattern: Pattern = Pattern.compile("\\d+")
                val matcher: Matcher = pattern.matcher(it)

                while (matcher.find()) {
                    valueList.add(matcher.group().toInt())
                }
                // Each nonzero entry selects the name at its index, so [1, 0, 1] shows the first
                // and third names.
                item2.sub_desc = getLightShowItemName(valueList.toIntArray().toTypedArray())
                Logger.d(TAG, "getGeneralConfig LightShow valueList: $valueList")
                topPanelAdapter?.notifyDataSetChanged()
            } ?: run {
                Logger.d(TAG, "get LightShowButton onFailure")
            }

            // Any missing step (no device, config, soundscape, moment or adapter) is logged as a failure
            mainDev?.syncGetSmartBtnConfigWithTimeout("GetSmartBtnConfig")?.let {
                // Only a null result from the call reaches the log below; a missing soundscape, a
                // missing id or an unknown moment value leaves item3 unchanged and logs nothing.
                it.soundscape?.let { moment ->
                    moment.activeSoundscapeId?.let { mid ->
                        EnumMoment.fromValue(mid)?.let {
                            item3.sub_desc = getString(it.displayNameStringRes)
                            topPanelAdapter?.notifyDataSetChanged()
                        }
                    }
                }
            } ?: run {
                Logger.e(TAG, "get GetSmartBtnConfig onFailure")
            }
        }

        updateItem()
    }

    private fun initView() {
        binding.appbar.ivLeading.setOnClickListener {
            finish()
        }
        binding.appbar.tvTitle.text = getString(R.string.newStructure_Top_PanelSettings)
        binding.recycleView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        topPanelAdapter = TopPanelAdapter(this, itemList)
        // One listener serves both list clicks and panel taps. Rows 0 and 1 open their screens
        // only when enableClick is true, while row 2 opens the moment screen in every case.
        topPanelAdapter?.setClickListener(object : TopPanelAdapter.OnItemClickListener {
            override fun onClick(pos: Int, enableClick: Boolean) {
                when (pos) {
                    0 -> {
                        if (enableClick) {
                            val intent = Intent(this@TopPanelActivity, PartyPadActivity::class.java)
                            intent.putExtra("uuid", mainDev!!.uuid)
                            // The pad state is sent as JSON, so PartyPadActivity receives the
                            // values most recently loaded in onResume.
                            intent.putExtra("key_cur_set", GsonUtils.toJson(mDJPad))
                            startActivity(intent)
                        }
                    }

                    1 -> {
                        if (enableClick) {
                            val intent = Intent(this@TopPanelActivity, LightShowKnobActivity::class.java)
                            intent.putExtra("uuid", mainDev!!.uuid)
                            // Launched through requestDataLauncher so that the returned selection
                            // updates row 1.
                            requestDataLauncher.launch(intent)
                        }
                    }

                    2 -> {
                        MomentActivity.portal(this@TopPanelActivity, mainDev)
                    }
                }
            }
        })
        binding.recycleView.adapter = topPanelAdapter

        // Runs after layout so that width and height are known. Left and size scale with the width
        // and top with the height; for example, a 1000x800 view gives partyPad RectF(520, 232,
        // 630, 342).
        binding.mtpivPanel.doOnLayout {
            it as MultiTapPointImageView

            // 1.定义一个辅助函数                      百分比                区域名称       矩形占宽
            val createRectF = { left: Float, top: Float, areaName: String, sizeRatio: Float ->
                val size = it.width * sizeRatio
                areaName to RectF(
                    left, // 左边距
                    top, // 上边距
                    left + size, // 右边距
                    top + size  // 下边距
                )
            }

            // 2.标记底盘
            // 左边距   上边距   区域名称                 矩形占宽
            val partyPadArea = createRectF(it.width * 0.52f, it.height * 0.29f, "partyPad", 0.11f)
            (it.tapRects as MutableMap<String, RectF>)[partyPadArea.first] = partyPadArea.second

            // 3.标记灯光
            // 左边距   上边距   区域名称                 矩形占宽
            val lightShowArea = createRectF(it.width * 0.25f, it.height * 0.45f, "lightShow", 0.11f)
            (it.tapRects as MutableMap<String, RectF>)[lightShowArea.first] = lightShowArea.second

            // 4.标记时刻
            // 左边距   上边距   区域名称                 矩形占宽
            val momentArea = createRectF(it.width * 0.48f, it.height * 0.43f, "moment", 0.07f)
            (it.tapRects as MutableMap<String, RectF>)[momentArea.first] = momentArea.second

            // The value each tap reports is matched against the area names used as tapRects keys,
            // then sent to the adapter's listener with that row's bEnableClick, just like a list
            // click.
            it.multiTapListener = { rectF ->
                when (rectF) {
                    partyPadArea.first -> topPanelAdapter?.onItemClickListener?.onClick(0, item1.bEnableClick)
                    lightShowArea.first -> topPanelAdapter?.onItemClickListener?.onClick(1, item2.bEnableClick)
                    momentArea.first -> topPanelAdapter?.onItemClickListener?.onClick(2, item3.bEnableClick)
                    else -> {
                        /*no-op*/
                    }
                }
            }

            it.postInvalidate()
        }
    }

    private fun initData() {
        // Starts as preset type "1" with its values as curSet, which matches the Off subtitle that
        // item1 shows until onResume reads the device.
        mDJPad = DJPad().also { pad ->
            pad.type = "1"
        }
        mDJPad?.curSet = mType1.joinToString()
        item1.title = getString(R.string.party_pad)
        item1.sub_desc = getString(R.string.raltator_iheartradio_Off)
        item1.strBGName = "0"
        item1.bvisibleMore = true
        item1.icon_name = "icon_feature_party_pad"
        item1.icon_more_name = "component_svg_icon_arrow_forward_square"
        item1.bEnableClick = true
        item1.item_type = SETTING_ITEM_TYPE.OPTION_2
        itemList.add(item1)

        item2.title = getString(R.string.light_show)
        // Until the device answers, the light-show subtitle lists all six names.
        item2.sub_desc = mLightShowNameList?.joinToString(" , ")
        item2.strBGName = "0"
        item2.bvisibleMore = true
        item2.icon_name = "icon_feature_light_show"
        item2.icon_more_name = "component_svg_icon_arrow_forward_square"
        item2.bEnableClick = true
        item2.item_type = SETTING_ITEM_TYPE.OPTION_1
        itemList.add(item2)

        item3.title = getString(R.string.raltator_jbl_Moment)
        item3.sub_desc = getString(R.string.raltator_jbl_Set_Up_Moment)
        item3.strBGName = "0"
        item3.bvisibleMore = true
        item3.icon_name = "icon_feature_moment"
        item3.icon_more_name = "component_svg_icon_arrow_forward_square"
        item3.bEnableClick = true
        item3.item_type = SETTING_ITEM_TYPE.OPTION_1
        itemList.add(item3)

        topPanelAdapter?.notifyDataSetChanged()
    }

    private fun getLightShowItemName(valueList: Array<Int>): String {
        val selectNameList = mutableListOf<String>()
        // Flags beyond the sixth index are dropped by getOrNull, and an all-zero list produces an
        // empty string.
        valueList.forEachIndexed { index: Int, element: Int ->
            if (element != 0) {
                mLightShowNameList?.getOrNull(index)?.let { selectNameList.add(it) }
            }
        }
        return Arrays.stream<String>(selectNameList.toTypedArray()).collect(Collectors.joining(" , "))
    }

    private fun getDJPadItemNameByType(type: String): String {
        var list: List<Int> = mutableListOf()
        val name = mutableListOf<String>()
        // Chooses the preset list for types 1 to 4 or the parsed mValueList for "100"; an unknown
        // type keeps the empty list and returns an empty string.
        when (type) {
            "1" -> {
                list = mType1
            }

            "2" -> {
                list = mType2
            }

            "3" -> {
                list = mType3
            }

            "4" -> {
                list = mType4
            }

            "100" -> {
                list = mValueList
            }
        }
        // Each value is looked up in the pad name map, and values with no entry are skipped.
        list.forEachIndexed { index, i ->
            getDJPadNameMap()[i]?.also { name.add(it) }
        }
        return Arrays.stream<String>(name.toTypedArray()).collect(Collectors.joining(" , "))
    }

    private fun updateItem() {
    }
}

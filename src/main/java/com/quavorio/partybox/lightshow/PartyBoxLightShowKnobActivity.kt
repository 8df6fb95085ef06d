/*
 * Lists the light patterns a connected device supports and lets the user switch each one on or
 * off. On create, the screen resolves the device from the "uuid" intent extra and closes if none
 * is found. Otherwise it builds the list and adapter, then syncs the device's light info in a
 * coroutine before filling itemList and refreshing the adapter. itemList is shared by the adapter
 * and the toggle handler. The handler sends the new state to the device first and only then
 * updates the item and redraws its row, and it always keeps at least one pattern switched on.
 */
package com.quavorio.partybox.lightshow

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityPartyboxLightShowKnobBinding
import com.quavorio.command.partybox.gatt.light.EnumLightPattern
import com.quavorio.connect.syncGetLightInfoWithTimeout
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.getBLEProtocol
import com.quavorio.getSupportedLightPatternByPid
import com.quavorio.isVisibleLightShowButtonInfo
import com.quavorio.partybox.lightshow.model.PartyBoxLightShowKnobItem
import com.quavorio.utils.Utils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.utils.NavigationBarColorHelper
import com.galsaza.view.pagesdevcenter.devicesetting.partybox.LightShowKnobAdapter
import com.galsaza.view.pagesmsccontent.showToast
import kotlinx.coroutines.launch

class PartyBoxLightShowKnobActivity : AppCompatActivity() {

    /**
     * Inflated lazily, so it is first built in onCreate after the window setup, and setContentView
     * uses that same instance.
     */
    private val binding by lazy { ActivityPartyboxLightShowKnobBinding.inflate(layoutInflater) }
    private var lightShowKnobAdapter: LightShowKnobAdapter? = null
    /**
     * Passed to the adapter in initView, then cleared and refilled in place but never reassigned.
     */
    private val itemList = mutableListOf<PartyBoxLightShowKnobItem>()
    val gson = Gson()
    /**
     * Looked up once from the "uuid" extra, and a missing extra is searched as an empty string. A
     * null result makes onCreate finish the screen.
     */
    private val mainDev: PartyBoxDevice? by lazy {
        val uuid = intent.getStringExtra("uuid")
        DeviceStore.findPartyBox(uuid ?: "")
    }

    private fun getSelectedItemList(): List<PartyBoxLightShowKnobItem> {
        // Counts the items that are currently checked. The toggle handler uses this count to block
        // switching off the last one.
        return itemList.filter { it.isChecked }
    }

    private fun isVisibleLightShowButton(): Boolean {
        // A missing device counts as false, which selects the knob description text.
        return mainDev?.isVisibleLightShowButtonInfo() ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Utils.decorateHarmanWindow(this)
        super.onCreate(savedInstanceState)
        // Returns before setContentView when no device matches, so views and data are never set up
        // without a device.
        mainDev ?: run {
            finish()
            return
        }
        setContentView(binding.root)
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        NavigationBarColorHelper.setNavigationBarColor(this)
    }

    private fun initView() {
        binding.appbar.tvTitle.text = getString(R.string.light_show)
        binding.tvDesc.setText(
            if (isVisibleLightShowButton()) R.string.str_show_hide_lightshow_button_msg else R.string.light_show_knob_desc
        )
        binding.appbar.ivLeading.setOnClickListener {
            finish()
        }
        binding.recycleView.layoutManager = LinearLayoutManager(this@PartyBoxLightShowKnobActivity, RecyclerView.VERTICAL, false)
        lightShowKnobAdapter = LightShowKnobAdapter(this@PartyBoxLightShowKnobActivity, itemList)
        // Every switch toggle in the list goes through updatePanelSelectedList, which decides
        // whether the change is applied.
        lightShowKnobAdapter?.setListener(object : LightShowKnobAdapter.OnItemSwitchListener {
            override fun onCheckChanged(pos: Int, isChecked: Boolean) {
                updatePanelSelectedList(pos, isChecked)
            }
        })
        binding.recycleView.adapter = lightShowKnobAdapter
    }

    private fun updatePanelSelectedList(pos: Int, isChecked: Boolean) {
        LogsUtil.d(TAG, "updatePanelSelectedList pos=$pos;isChecked=$isChecked")
        // Prevent turning off the last active option
        if (getSelectedItemList().size == 1 && !isChecked) {
            // For example, with one item checked, an uncheck request is refused with a toast, and
            // both the device and itemList stay unchanged.
            showToast(getString(R.string.str_block_last_light_button_pattern))
            return
        }
        lifecycleScope.launch {
            val devLocal = mainDev
            if (devLocal == null) {
                LogsUtil.e(TAG, "syncLightInfo devLocal is null")
                return@launch
            }
            // The device call comes first, and the item and its row change only after it returns.
            // Passing R.id.switch_status as the payload asks the adapter to rebind just that row's
            // switch.
            devLocal.setLightPatternState(devLocal.getBLEProtocol(), itemList[pos].pattern, isChecked)
            itemList[pos].isChecked = isChecked
            lightShowKnobAdapter?.notifyItemChanged(pos, R.id.switch_status)
        }
    }

    private fun initData() {
        getLightShowButtonList()
    }

    private fun buildLightShowItem(lightPattern: EnumLightPattern): PartyBoxLightShowKnobItem {
        // Patterns in the device's inactive list start unchecked. With no light info, every
        // pattern starts checked.
        val inActive = mainDev?.lightInfo?.inActivePatterns ?: emptyList()
        return PartyBoxLightShowKnobItem(lightPattern).apply {
            // A missing name resource gives an empty title, and a missing icon resource gives 0.
            title = LightShowProvider.INSTANCE.getLightShowDisplayName(lightPattern)?.run { getString(this) } ?: ""
            drawableResId = LightShowProvider.INSTANCE.getLightShowIcon(pattern) ?: 0
            isChecked = !inActive.contains(lightPattern)
        }
    }

    private fun getLightShowButtonList() {
        LogsUtil.e(TAG, "getLightShowButtonList")
        val devLocal = mainDev
        if (devLocal == null) {
            LogsUtil.e(TAG, "syncLightInfo devLocal is null")
            return
        }
        // The list is rebuilt only after the sync returns. Any exception thrown in the block is
        // logged and ends the update without a toast.
        lifecycleScope.launch {
            runCatching {
                devLocal.syncGetLightInfoWithTimeout(TAG, devLocal.getBLEProtocol())
                itemList.clear()
                itemList.addAll(parseLightShowCardInfo())
                lightShowKnobAdapter?.notifyDataSetChanged()
            }.onFailure { e ->
                LogsUtil.e(TAG, "getLightShowButtonList error=${e.message}")
            }
        }
    }

    private fun parseLightShowCardInfo(): List<PartyBoxLightShowKnobItem> {
        // Prefers the pattern list reported by the device. It falls back to the per-product list
        // only when the light info or its support list is null.
        val supportLightPatterns = mainDev?.lightInfo?.supportLightPatterns
            ?: getSupportedLightPatternByPid()
        // CUSTOM is dropped, so it never appears as a toggle. For example, a supported list of
        // ROCK, FLOW and CUSTOM yields two items.
        val cards = supportLightPatterns.filterNot { it == EnumLightPattern.CUSTOM }.map { buildLightShowItem(it) }
        LogsUtil.d(TAG, "parseLightShowButtonInfo supportLightPatterns: $supportLightPatterns;cards=$cards")
        return cards
    }

    private fun getSupportedLightPatternByPid(): List<EnumLightPattern> {
        // When the device is gone, this returns an empty list, which leaves the screen empty
        // rather than raising an error.
        return mainDev?.getSupportedLightPatternByPid() ?: emptyList()
    }

    companion object {
        val TAG: String = PartyBoxLightShowKnobActivity::class.java.simpleName
    }
}

/*
 * Shows the light-show switches for the device named by the "uuid" extra and returns the enabled
 * titles to the caller. onCreate builds the rows from a string array, then asks the device for its
 * "Light Show Button" config and overwrites their checked flags from the reply. A switch tap
 * reaches updatePanelSelectedList through the adapter listener. That method sends a set request
 * and changes itemList only when the device confirms. selectedItemList is rebuilt from itemList's
 * checked flags after every change, and the back arrow joins it with " , " into the "select_list"
 * result.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.partybox

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityLightShowKnobBinding
import com.quavorio.command.one.bean.GeneralConfig
import com.quavorio.command.one.bean.GeneralConfigType
import com.galsaza.view.pagesdevcenter.devicesetting.partybox.GeneralConfig.LightShowButtonType
import com.quavorio.connect.syncGetGeneralConfig
import com.quavorio.connect.syncSetGeneralConfig
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.OneDevice
import com.quavorio.utils.Utils
import com.galsaza.utils.NavigationBarColorHelper
import com.galsaza.view.pagesmsccontent.showToast
import kotlinx.coroutines.launch
import java.util.StringJoiner

class LightShowKnobActivity : AppCompatActivity() {

    companion object {
        val TAG: String = LightShowKnobActivity::class.java.simpleName
    }

    private var lightShowKnobAdapter: LightShowKnobAdapter? = null
    private val selectedItemList = mutableListOf<String>() // 当前已经选中的item列表
    private val itemList = mutableListOf<LightShowKnobItem>()
    /**
     * Subtracted in the last-item guard so that overlapping switch-offs cannot together clear
     * every item. Example: with 2 selected and one switch-off still waiting (pending 1), a second
     * switch-off sees 2 - 1 == 1 and is refused.
     */
    private var pendingUnchecks = 0 // switch-off requests still waiting for the device reply
    val gson = Gson()
    /**
     * Looked up on first access in onCreate. When it is null the activity finishes before any view
     * or coroutine reaches the !! reads below.
     */
    private val mainDev: OneDevice? by lazy {
        DeviceStore.findOne(intent.getStringExtra("uuid") ?: "")
    }

    private val binding by lazy {
        ActivityLightShowKnobBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Utils.decorateHarmanWindow(this)
        super.onCreate(savedInstanceState)
        if (mainDev == null) {
            finish()
            return
        }
        setContentView(binding.root)
        initView()
        initData()
        // The reply arrives asynchronously and replaces the checked flags that initData set up.
        getLightShowButtonList("All")
    }

    override fun onResume() {
        super.onResume()
        NavigationBarColorHelper.setNavigationBarColor(this)

    }

    private fun initView() {
        binding.appbar.tvTitle.text = getString(R.string.light_show)
        binding.appbar.ivLeading.setOnClickListener {
            val intent = Intent()
            val joiner = StringJoiner(" , ")
            selectedItemList.forEach {
                joiner.add(it)
            }
            // Example: with Neon and Loop enabled the extra is "Neon , Loop". An empty selection
            // gives an empty string.
            intent.putExtra("select_list", joiner.toString())
            setResult(RESULT_OK, intent)
            finish()
        }


        binding.recycleView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        lightShowKnobAdapter = LightShowKnobAdapter(this, itemList)
        lightShowKnobAdapter?.setListener(object : LightShowKnobAdapter.OnItemSwitchListener {

            override fun onCheckChanged(pos: Int, isChecked: Boolean) {
                updatePanelSelectedList(pos, isChecked)
            }

        })
        binding.recycleView.adapter = lightShowKnobAdapter
    }

    private fun updatePanelSelectedList(pos :Int, isChecked: Boolean) {
        // 当要关闭选项时，已选数量剩下一个时不允许生效并提示
        if (selectedItemList.size - pendingUnchecks == 1 && !isChecked) {
            val errorTip = getString(R.string.must_keep_at_least1_light_show)
            showToast(errorTip)
            return
        }
        // Counted before the request starts, so a second tap that arrives before the reply already
        // sees this pending switch-off.
        if (!isChecked) pendingUnchecks++
        lifecycleScope.launch {
            // The device subtype is the 1-based row number as text, so row 0 sends "1" and row 5
            // sends "6". The value is 1 to enable and 0 to disable.
            val setType = (pos + 1).toString()
            val setResult = mainDev!!.syncSetGeneralConfig(
                GeneralConfig(
                    "Light Show Button",
                    if (isChecked) 1 else 0,
                    setType
                )
            )
            // Decremented whether or not the request succeeded, so a failed switch-off stops
            // holding back the guard.
            if (!isChecked) pendingUnchecks--
            if (setResult) {
                Log.d(TAG, "setGeneralConfig:success")
                // The model changes only after the device confirms. On failure the row keeps its
                // old state, which the adapter already restored on screen.
                itemList[pos].isChecked = isChecked
                // The adapter has no payload-aware bind, so this payload still rebinds the whole
                // row from itemList[pos].
                lightShowKnobAdapter!!.notifyItemChanged(pos, R.id.switch_status)
                selectedItemList.clear()
                selectedItemList.addAll(itemList.filter { it.isChecked }.map {
                    it.title
                })
            } else {
                Log.d(TAG, "setGeneralConfig:fail")
            }
        }
    }

    private fun initData() {
        // Each array entry is both the row title and the name passed to
        // LightShowButtonType.valueOf in buildLightShowItem.
        resources.getStringArray(R.array.light_show_item).forEach { value ->
            itemList.add(buildLightShowItem(value))
        }

        // 自动存入默认选中的lightShow到列表中
       selectedItemList.addAll(itemList.filter { it.isChecked }.map {
            it.title
        })
    }

    private fun buildLightShowItem(value :String): LightShowKnobItem {
        val item = LightShowKnobItem()
        item.title = value
        // A name matching none of these branches leaves drawableResId at whatever
        // LightShowKnobItem starts with.
        when (LightShowButtonType.valueOf(value)) {
            LightShowButtonType.Neon -> {
                item.drawableResId = R.drawable.icon_lightshow_neon
            }

            LightShowButtonType.Loop -> {
                item.drawableResId = R.drawable.icon_lightshow_loop
            }
            LightShowButtonType.Bounce -> {
                item.drawableResId = R.drawable.icon_lightshow_bounce
            }
            LightShowButtonType.Trim -> {
                item.drawableResId = R.drawable.icon_lightshow_trim
            }
            LightShowButtonType.Switch -> {
                item.drawableResId = R.drawable.icon_lightshow_switch
            }
            LightShowButtonType.Freeze -> {
                item.drawableResId = R.drawable.icon_lightshow_freeze
            }
            else -> {

            }

        }
        return item
    }

    private fun getLightShowButtonList(subType: String) {
        lifecycleScope.launch {
            // Not null here, because onCreate finishes before this call when the lookup fails.
            val mainDev = mainDev!!
            val response = mainDev.syncGetGeneralConfig(
                GeneralConfigType("Light Show Button", subType))
            if (response != null) {
                Log.d(TAG, "getGeneralConfig:success")
                try {
                    // A non-String value throws here and is caught below, so itemList keeps its
                    // current flags.
                    val result = response.value as String
                    if (!TextUtils.isEmpty(result)) {
                        // Example: "[1,0,1]" becomes "1,0,1" and then ["1","0","1"]. A trailing
                        // comma yields an empty last piece, which is dropped. Only an exact "1"
                        // counts as on, so " 1" with a leading space is treated as off.
                        val array =
                            result.replace("[", "").replace("]", "")
                                .split(",".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                        if (array.isEmpty()) {
                            // Reached for a reply such as "[]". Stripping the brackets leaves "",
                            // which splits to one empty piece, and dropLastWhile removes it.
                            return@launch
                        }
                        // Index i sets itemList[i]. A shorter reply leaves later items unchanged.
                        // Extra slots in a longer one are ignored.
                        for (i in 0 until minOf(array.size, itemList.size)) {
                            itemList[i].isChecked = array[i] == "1"
                        }

                        // A full refresh is used because any number of rows may have changed.
                        lightShowKnobAdapter!!.notifyDataSetChanged()
                        // 自动存入默认选中的lightShow到列表中
                        selectedItemList.clear()
                        selectedItemList.addAll(itemList.filter { it.isChecked }.map {
                            it.title
                        })
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                Log.d(TAG, "getGeneralConfig:fail")
            }
        }
    }
}

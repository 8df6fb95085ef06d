/*
 * Shows a list of party pad presets for one device and lets the user pick, edit or add a preset
 * and turn the feature on or off. Every change goes through PartyPadViewModelV2. onCreate first
 * resolves the device from the "uuid" extra. It then reads the current DJPad from the
 * "key_cur_set" extra before initView builds the list, so mDJPad is set when the screen state is
 * restored from it. mDJPad is the shared state: item clicks, the switch and results from
 * CreatePartyPadActivity each replace or change it and then pass it to vm.setDJPad.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.partybox.partypad

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.quavorio.bar.app.R
import com.quavorio.command.one.bean.CustomizeSet
import com.quavorio.command.one.bean.DJPad
import com.quavorio.discover.DeviceStore
import com.quavorio.joinToString
import com.quavorio.log.Logger
import com.quavorio.utils.Utils
import com.zentalia.utils.StatusBarUtils
import com.galsaza.utils.NavigationBarColorHelper

/**
 * Acts as its own listener for the back button and for the on/off switch.
 */
class PartyPadActivity : AppCompatActivity(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

    companion object {
        private const val TAG = "PartyPad_Activity"
    }

    /**
     * Activity-scoped view model that receives the device, builds the preset list and is sent
     * every DJPad change.
     */
    private val vm: PartyPadViewModelV2 by viewModels()


    private var coverImageView: ImageView? = null
    private var nestedScrollView: NestedScrollView? = null
    private var recyclerView: RecyclerView? = null
    private var layoutSwitchStatus: ConstraintLayout? = null
    private var tvCustomizePartyPad: TextView? = null
    private var switchButton: Switch? = null
    private var partyPadAdapter: PartyPadAdapter? = null

    /**
     * Evaluated on first access, which is the null check in onCreate. A found device is also
     * handed to the view model as a side effect, so vm.mainDev is set before initView runs.
     */
    private val mainDev by lazy {
        val device = DeviceStore.findOne(intent.getStringExtra("uuid")!!)
        if (device != null)
            vm.mainDev = device
        device
    }

    /**
     * Current settings being shown and edited. It is null when the "key_cur_set" extra is missing
     * or doesn't parse, and then no status or initial selection is restored.
     */
    private var mDJPad: DJPad? = null

    /**
     * Registered as a field initializer so registration happens before the activity starts, which
     * the result API requires. Both the edit path and the add path launch CreatePartyPadActivity
     * through it.
     */
    private var requestDataLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // Only an OK result carrying "key_customize_set" changes anything; a cancelled or
                // empty result leaves the screen as it was.
                val curSetStr = it.data?.getStringExtra("key_customize_set")
                if (curSetStr != null) {
                    val customizeSet = GsonUtils.fromJson(
                        curSetStr,
                        DJPad::class.java
                    )
                    // The last index of the returned list is taken as the new selection and as the
                    // row to scroll to.
                    val partyPadList = vm.updateList(customizeSet!!)
                    val lastIndex = partyPadList.size - 1
                    // findViewByPosition gives null for a row that isn't laid out; then the scroll
                    // is skipped, but the selection and the cover still change.
                    val targetChildView = recyclerView?.layoutManager?.findViewByPosition(lastIndex)
                    targetChildView?.let { childView ->
                        val top = childView.top
                        nestedScrollView?.smoothScrollTo(0, top)
                    }
                    partyPadAdapter?.setItemSelected(lastIndex)
                    partyPadAdapter?.notifyDataSetChanged()
                    // A saved custom preset shows the same cover as type "100".
                    coverImageView?.setImageResource(R.drawable.icon_party_pad_top_3)
                    Logger.d(TAG, "PartyPad set djPad: $customizeSet")
                    // The parsed object replaces mDJPad as a whole, including its status and
                    // customizeSet.
                    mDJPad = customizeSet
                    vm.setDJPad(customizeSet)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window styling is applied before super.onCreate.
        StatusBarUtils.setFullScreen(this)
        Utils.decorateHarmanWindow(this)
        super.onCreate(savedInstanceState)
        // Finishing before setContentView means no views or listeners are set up for an unknown
        // device.
        if (mainDev == null) {
            finish()
            return
        }
        setContentView(R.layout.activity_party_pad)
        // Must run before initView, which reads mDJPad to set the switch, the cover and the
        // selection.
        initIntentData()
        initView()
    }

    override fun onResume() {
        super.onResume()
        NavigationBarColorHelper.setNavigationBarColor(this)
    }

    private fun initIntentData() {
        mDJPad = GsonUtils.fromJson(
            intent.getStringExtra("key_cur_set"),
            DJPad::class.java
        )
        Logger.d(TAG, "initIntentData: $mDJPad")
    }

    private fun initView() {
        coverImageView = findViewById(R.id.iv_cover)
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        recyclerView = findViewById(R.id.recycle_view)
        nestedScrollView = findViewById(R.id.nestedScrollView)
        layoutSwitchStatus = findViewById(R.id.layout_switch_status)
        tvCustomizePartyPad = findViewById(R.id.tv_customize_party_pad)
        switchButton = findViewById(R.id.switch_button)
        switchButton?.setOnCheckedChangeListener(this)
        recyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // initList fills vm.partyPadList; if that stays null, no adapter is created and every
        // adapter call below does nothing.
        vm.initList()
        partyPadAdapter = vm.partyPadList?.let { PartyPadAdapter(this, it) }
        recyclerView?.adapter = partyPadAdapter
        mDJPad?.let {
            Logger.d(TAG, "PartyPad initView $it")
            // The switch row and the customize label are shown only when a status is known; with a
            // null status they keep their layout visibility.
            if (it.status != null) {
                when (it.status) {
                    "1" -> {
                        // Setting isChecked here fires onCheckedChanged when the state changes,
                        // but the button isn't pressed, so only clickability is updated there, not
                        // mDJPad.
                        switchButton?.isChecked = true
                        recyclerView?.alpha = 1f
                        partyPadAdapter?.setItemClickable(true)
                    }
                    "0" -> {
                        switchButton?.isChecked = false
                        recyclerView?.alpha = 0.5f
                        partyPadAdapter?.setItemClickable(false)
                    }
                    else -> {
                        // Any other status leaves the switch unchecked and the rows unclickable,
                        // but the list alpha is not changed.
                        switchButton?.isChecked = false
                        partyPadAdapter?.setItemClickable(false)
                    }
                }
                layoutSwitchStatus?.visibility = View.VISIBLE
                switchButton?.visibility = View.VISIBLE
                tvCustomizePartyPad?.visibility = View.VISIBLE
            }
        }

        partyPadAdapter?.setOnItemClickListener(object : PartyPadAdapter.OnClickListener {
            override fun onClick(
                v: View,
                position: Int,
                djPad: PartyPad,
                clickable: Boolean
            ) {
                // While the switch is off the adapter reports items as not clickable, so taps do
                // nothing.
                if (clickable) {
                    // The edit area opens the editor prefilled with this preset's type and its
                    // three item values joined into one string.
                    if (v?.id == R.id.cl_edit) {
                        val intent = Intent(this@PartyPadActivity, CreatePartyPadActivity::class.java)
                        val customizeSet = CustomizeSet().apply {
                            if (djPad != null) {
                                type = djPad.type
                                set = arrayListOf(
                                    djPad.leftItem!!.value,
                                    djPad.centerItem!!.value,
                                    djPad.rightItem!!.value
                                ).joinToString()
                            }
                        }
                        intent.putExtra("key_cur_set", GsonUtils.toJson(customizeSet))
                        requestDataLauncher.launch(intent)
                    } else {
                        // A plain tap picks the preset: the cover follows its type and the row is
                        // marked as selected.
                        if (djPad != null) {
                            when (djPad.type) {
                                "1" -> {
                                    coverImageView?.setImageResource(R.drawable.icon_party_pad_top_1)
                                }
                                "100" -> {
                                    coverImageView?.setImageResource(R.drawable.icon_party_pad_top_3)
                                }
                                else -> {
                                    coverImageView?.setImageResource(R.drawable.icon_party_pad_top_2)
                                }
                            }
                        }
                        partyPadAdapter?.setItemSelected(position)
                        partyPadAdapter?.notifyDataSetChanged()
                    }

                    // Both the edit path and a plain tap end here. A new DJPad is built with
                    // status "1", the tapped preset's three values as curSet and the previous
                    // customizeSet carried over, then sent to the view model. So opening the
                    // editor already selects that preset before any result comes back.
                    if (djPad != null) {
                        mDJPad = DJPad().apply {
                            type = djPad.type
                            status = "1"
                            curSet = arrayListOf(
                                djPad.leftItem?.value!!,
                                djPad.centerItem?.value!!,
                                djPad.rightItem?.value!!
                            ).joinToString()
                            customizeSet = mDJPad?.customizeSet!!
                        }
                        Logger.d(TAG, "PartyPad set djPad:$mDJPad")
                        if (mDJPad != null) {
                            vm.setDJPad(mDJPad!!)
                        }
                    }
                }
            }

            // Adding starts the editor with no "key_cur_set" extra.
            override fun onAdd(clickable: Boolean) {
                if (clickable) {
                    val intent = Intent(this@PartyPadActivity, CreatePartyPadActivity::class.java)
                    requestDataLauncher.launch(intent)
                }
            }

        })


        // Restores the initial cover, list state and scroll position from the incoming type; a
        // null type skips all of them.
        mDJPad?.let {
            val selectedCode = it.type ?: return@let
            when (selectedCode) {
                "1" -> {
                    coverImageView?.setImageResource(R.drawable.icon_party_pad_top_1)
                }
                "100" -> {
                    coverImageView?.setImageResource(R.drawable.icon_party_pad_top_3)
                }
                else -> {
                    coverImageView?.setImageResource(R.drawable.icon_party_pad_top_2)
                }
            }

            val partyPadList = vm.updateList(it)
            vm.updateSelect(selectedCode)

            // Maps the type to a row. Numeric types below 100 count from 1, so "3" gives position
            // 2. A type of 100 or more goes to the last row, for example 4 when there are five
            // presets. A non-numeric type stays at 0.
            var position = 0
            val code = selectedCode.toIntOrNull()
            if (code != null) {
                position = if (code >= "100".toInt()) {
                    (partyPadList?.size ?: 1) - 1
                } else {
                    code - 1
                }
            }
            val viewTreeObserver = recyclerView?.viewTreeObserver
            // Rows have positions only after the first layout, so the scroll waits for it. The
            // listener removes itself first, so it runs only once.
            viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    recyclerView?.let {
                        val viewTreeObserver = it.viewTreeObserver
                        viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    }
                    mDJPad?.let {
                        // Scrolls only when the feature is on and the target isn't the first row.
                        if (it.status != null && it.status == "1" && position != 0) {
                            val targetChildView =
                                recyclerView?.layoutManager?.findViewByPosition(position)
                            targetChildView?.let { childView ->
                                val top = childView.top
                                nestedScrollView?.smoothScrollTo(0, top)
                            }
                        }
                    }

                }
            })
        }
        partyPadAdapter?.notifyDataSetChanged()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // isPressed tells a user tap apart from the programmatic isChecked calls in initView. Only
        // a user tap changes the status, dims or undims the list and sends mDJPad to the view
        // model.
        if (buttonView.isPressed) {
            if (isChecked) {
                mDJPad?.status = "1"
                recyclerView?.alpha = 1f
            } else {
                mDJPad?.status = "0"
                recyclerView?.alpha = 0.5f
            }
            if (mDJPad != null) {
                vm.setDJPad(mDJPad!!)
            }
        }

        // Runs for both user and programmatic changes, so row clickability always follows the
        // switch.
        partyPadAdapter?.setItemClickable(isChecked)
        partyPadAdapter?.notifyDataSetChanged()
    }
}

/*
 * Lets the user rename the stereo group of one speaker, looked up by UUID, and sends the new name
 * over the link its protocol calls for. portal starts the screen with only the device's UUID.
 * onCreate finds the device in DeviceStore, seeds groupName and binds the layout, and closes the
 * screen at once if the lookup fails. Save starts one rename coroutine at a time. That coroutine
 * turns the save button off, connects if needed and sends the name, then closes the screen on
 * success or re-links the button to groupName so the user can try again.
 */
package com.quavorio.control

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.quavorio.getBLEProtocol
import com.quavorio.bar.app.databinding.ActivityGroupRenameBinding
import com.quavorio.connect.syncBrEdrConnect
import com.quavorio.connect.syncInsecureGattConnect
import com.quavorio.connect.syncGen3RenameStereoWithTimeout
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.utils.Utils
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class GroupRenameActivity : AppCompatActivity() {
    companion object {
        private const val TAG = "GroupRenameActivity"

        // Bundle
        private const val BUNDLE_UUID = "UUID"

        /**
         * Returns false and starts nothing if either argument is null. Only the UUID travels in
         * the intent, so the new screen must find the device in DeviceStore again.
         */
        fun portal(context: Context?, device: PartyBoxDevice?): Boolean {
            if (context == null) return false
            if (device == null) return false
            val intent = Intent(context, GroupRenameActivity::class.java)
            intent.putExtra(BUNDLE_UUID, device.uuid)
            context.startActivity(intent)
            return true
        }
    }

    private var binding: ActivityGroupRenameBinding? = null

    private var renameJob: Job? = null

    /*---- Internal Business Handler ----*/

    private val _device = MutableLiveData<PartyBoxDevice>()
    val device: LiveData<PartyBoxDevice>
        get() = _device

    val groupName = MutableLiveData<String>()

    // Restores the last accepted text when the UTF-8 size exceeds 26 bytes
    val groupNameTextWatcher = object : TextWatcher {
        // Starts as null, so if the first edit is over the limit, setText(null) empties the field.
        private var lastGroupName: String? = null

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun afterTextChanged(editable: Editable?) {
            val newStr = editable?.toString() ?: ""
            val byteArray = newStr.toByteArray(charset = Charsets.UTF_8)

            val byteSize = byteArray.size

            // This counts bytes, not characters. For example, nine three-byte characters make 27
            // bytes and are rolled back, even though LengthFilter(26) lets them through. The
            // setText call fires afterTextChanged again with the old text, which fits, so
            // lastGroupName is simply stored again.
            if (byteSize > 26) {
                binding?.etGroupName?.setText(lastGroupName)
            } else {
                lastGroupName = newStr
            }
        }
    }

    /**
     * Caps the number of characters; the watcher above caps the UTF-8 byte count.
     */
    val etFilters = arrayOf<InputFilter>(InputFilter.LengthFilter(26))

    /**
     * This only follows groupName while groupName is attached as a source. bindSaveBtnEnable and
     * releaseSaveBtnEnable attach and detach it.
     */
    private val _saveBtnEnable = MediatorLiveData<Boolean>()
    val saveBtnEnable: LiveData<Boolean>
        get() = _saveBtnEnable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Utils.decorateHarmanWindow(this)

        val target = parseAndSearch(intent)
        if (target == null) {
            Logger.e(TAG, "onCreate() >>> fail to parse and search partybox device")
            finish()
            return
        }
        Logger.i(TAG, "onCreate() >>> target device: $target")
        _device.value = target

        // binding
        groupName.value = target.groupName
        val binding = ActivityGroupRenameBinding.inflate(layoutInflater)
        binding.activity = this
        binding.lifecycleOwner = this
        this.binding = binding
        bindSaveBtnEnable()
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        binding?.etGroupName?.requestFocus()
        binding?.etGroupName?.let { Tools.showSoftKeyboard(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.etGroupName?.let { Tools.hideSoftKeyboard(it) }
    }

    /**
     * Returns null for a missing intent, a blank UUID or a device that is not in the store;
     * onCreate then closes the screen.
     */
    private fun parseAndSearch(intent: Intent?): PartyBoxDevice? {
        intent ?: return null
        val uuid = intent.getStringExtra(BUNDLE_UUID)
        if (uuid.isNullOrBlank()) return null

        // search device from device store
        return DeviceStore.findPartyBox(uuid)
    }

    /*---- UI Handler ----*/

    fun onBackBtnClick() {
        finish()
    }

    /**
     * A blank name closes the screen without renaming. The isActive check ignores taps while a
     * rename is still running.
     */
    fun onSaveBtnClick() {
        if (groupName.value.isNullOrBlank()) {
            Logger.e(TAG, "onSaveBtnClick() >>> invalid target group name")
            finish()
            return
        }

        val target = device.value
        if (target == null) {
            Logger.e(TAG, "onSaveBtnClick() >>> missing target device")
            finish()
            return
        }

        if (Tools.isActive(renameJob)) {
            Logger.d(TAG, "onSaveBtnClick() >>> prev job is still active")
            return
        }

        // The !! depends on the blank check above, which runs on the same thread just before.
        renameJob = doRename(target, groupName.value!!)
    }

    private fun doRename(target: PartyBoxDevice, newGroupName: String) =
        this.lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            // Detaching groupName first stops typing from turning save back on while the rename
            // runs.
            releaseSaveBtnEnable()

            val protocol = target.getBLEProtocol()
            // The async block is awaited at once, so it acts like a direct call inside this
            // coroutine.
            val rst = async {
                when (protocol) {
                    // BR/EDR
                    1 -> brEdrRename(target, newGroupName)

                    // GATT
                    2 -> gattRename(target, newGroupName)

                    else -> false
                }
            }.await()
            Logger.i(TAG, "doRename() >>> protocol[$protocol] result[$rst]")
            // On failure, adding the source back makes the mediator re-read groupName, which
            // restores the button state.
            if (rst) finish() else bindSaveBtnEnable()
        }

    private suspend fun gattRename(target: PartyBoxDevice, newGroupName: String): Boolean {
        // Connects only when no link exists yet; a failed connect ends the rename with false.
        if (!target.isGattConnected()) {
            val rst = target.syncInsecureGattConnect(this)
            if (!rst) {
                Logger.w(TAG, "gattRename() >>> fail to gatt connect with[${target.uuid}]")
                return false
            }
        }

        // Passes 2 here and 1 in brEdrRename, the same codes doRename uses to pick each path.
        return target.syncGen3RenameStereoWithTimeout(
            newGroupName,
            2
        )
    }

    private suspend fun brEdrRename(target: PartyBoxDevice, newGroupName: String): Boolean {
        if (!target.isBrEdrConnected()) {
            val rst = target.syncBrEdrConnect(this)
            if (!rst) {
                Logger.w(TAG, "brEdrRename() >>> fail to BR/EDR connect with[${target.uuid}]")
                return false
            }
        }

        return target.syncGen3RenameStereoWithTimeout(
            newGroupName,
            1
        )
    }

    private fun bindSaveBtnEnable() {
        // The source is removed first because LiveData throws if the same source is added again
        // with a different observer, and this method runs once in onCreate and again after each
        // failed rename.
        _saveBtnEnable.removeSource(groupName)
        _saveBtnEnable.addSource(groupName) {
            _saveBtnEnable.value = !groupName.value.isNullOrBlank()
        }
    }

    private fun releaseSaveBtnEnable() {
        _saveBtnEnable.removeSource(groupName)
        // Removing the source leaves the last value in place, so the button is turned off
        // explicitly.
        _saveBtnEnable.value = false
    }

}

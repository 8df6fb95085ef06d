/*
 * Debug screen for one device, found in DeviceStore by the "uuid" intent extra. onCreate stops
 * device scanning, wires buttons that open other device screens or start an OTA from a local file,
 * and then starts two independent coroutines. One reads the firmware version over the device's
 * GATT session into a label; the other checks for an online update and enables the OTA button only
 * if one is found.
 */
package com.quavorio.partyband.debug

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityPartyBandDebugBinding
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.V5BaseDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.log.Logger
import com.quavorio.ota.PartyOtaChecker
import com.quavorio.ota.PartyOtaCheckerParams
import com.quavorio.partyband.control.ToneShifterDialog
import com.quavorio.partyband.drummetronome.DrumMetronomeActivity
import com.quavorio.partyband.ota.PartyBandOtaActivity
import com.quavorio.partylight.util.fitSystemBar
import com.quavorio.product.info.ProductInfoActivity
import com.quavorio.product.setting.activity.BaseProductSettingsActivity
import com.quavorio.v5protocol.bean.devinfofeat.V5FirmwareVersion
import com.quavorio.v5protocol.bean.devinfofeat.v5ClzDevInfoFeatIDMap
import com.quavorio.v5protocol.command.V5GetDeviceInfoCommand
import com.quavorio.v5protocol.command.v5DeviceInfoParser
import com.quavorio.widget.AppCompatBaseActivity
import com.ralteto.one.configuration.model.Firmware
import kotlinx.coroutines.launch

class PartyBandDebugActivity: AppCompatBaseActivity() {
    private val binding by lazy { ActivityPartyBandDebugBinding.inflate(layoutInflater) }
    /**
     * Resolved lazily on first access, and throws if the "uuid" extra is missing, no stored device
     * matches, or the match is not a V5Device.
     */
    internal val device by lazy { DeviceStore.find(intent.getStringExtra("uuid")!!)!! as V5Device }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        fitSystemBar()
        // Scanning stops before the UI is built, so nothing is discovered in the background while
        // the screen is open.
        DeviceScanner.stopScan(this, false)
        build()
        fetchData()
        testGuitarLooper()
        testUsbOutput()
    }

    private fun testUsbOutput() {
        binding.btnUsbOutput.setOnClickListener {
        }
    }

    private fun testGuitarLooper() {
        binding.btnGuitarLooper.setOnClickListener {
        }
    }


    private fun build() {
        binding.fab.setOnClickListener {
            // The communication screen gets the same "uuid" key, so it can resolve the same
            // device.
            val bundle = bundleOf("uuid" to device.uuid)
            startActivity(Intent(this, PartybandDebugCommunicationActivity::class.java).putExtras(bundle))
        }
        binding.btnPitch.setOnClickListener {
            ToneShifterDialog(this, device).show(supportFragmentManager, null)
        }
        binding.btnDrum.setOnClickListener {
            // The second argument is 1 here and 2 for the metronome button below.
            DrumMetronomeActivity.launch(this, 1, this.device.uuid!!)
        }
        binding.btnMetronome.setOnClickListener {
            DrumMetronomeActivity.launch(
                this,
                2,
                this.device.uuid!!
            )
        }
        binding.btnOtaOffline.setOnClickListener {
            val dir = getExternalFilesDir(null)!!
            // Only files in the app-specific external directory whose names contain "BandBox_OTA"
            // are offered; with none, the dialog shows an empty list.
            val files = dir.listFiles()!!.filter { it.name.contains("BandBox_OTA") }
            val items = files.map { it.name }.toTypedArray()
            AlertDialog.Builder(this)
                .setTitle("choose ota file")
                .setItems(items) { dialog, which ->
                    dialog.dismiss()
                    // items was mapped from files in the same order, so the dialog index selects
                    // the matching file.
                    val file = files[which]
                    // the version is taken from the tail of the file name
                    val version = file.name.takeLast(18).removeSuffix(".bin")
                    // Unlike the online path in fetchData, this passes the local file path along
                    // with the firmware.
                    lifecycleScope.launch { PartyBandOtaActivity.launch(this@PartyBandDebugActivity, device.uuid!!, Firmware(version), file.absolutePath) }
                }
                .show()
        }
        binding.btnInfo.setOnClickListener {
            ProductInfoActivity.launchProductInfoPage(this, device)
        }
        binding.btnSetting.setOnClickListener {
            BaseProductSettingsActivity.portal(this, device, 0)
        }
        binding.btnTuner.setOnClickListener {
        }
    }


    private fun fetchData() {
        lifecycleScope.launch {
            // Without a GATT session the version label stays unchanged.
            val session = (device as V5BaseDevice<*>).gattSession ?: return@launch
            val fw = try {
                // Only the firmware-version feature ID is requested, so the first response entry
                // is expected to be that feature; any other type casts to null.
                val cmd = V5GetDeviceInfoCommand(listOf(v5ClzDevInfoFeatIDMap[V5FirmwareVersion::class]!!))
                val info = session.syncSendCommand(cmd, v5DeviceInfoParser)
                info.resp?.first() as? V5FirmwareVersion
            } catch (e: Exception) {
                Logger.e("V5GattSession", "parse device info feature data exception ${V5FirmwareVersion::class},${e.stackTraceToString()}")
                null
            }
            fw?.let {
                binding.tvFwVersion.text = getString(R.string.raltator_jbl_Current_version___, it.version)
            }
        }

        lifecycleScope.launch {
            // The button stays disabled for the whole check and remains disabled if no update is
            // returned.
            binding.btnOta.isEnabled = false
            binding.btnOta.text = "Checking OTA..."
            // The check uses the device's stored firmwareVersion, not the value read in the
            // coroutine above, because both run independently.
            val firmware = PartyOtaChecker.hasUpdate(PartyOtaCheckerParams(device.pid!!, device.firmwareVersion))
            if (firmware == null) {
                binding.btnOta.text = "Check OTA Filed"
            } else {
                binding.btnOta.isEnabled = true
                binding.btnOta.text = "Enter OTA"
                // This replaces any earlier click listener and captures the firmware that was
                // found.
                binding.btnOta.setOnClickListener {
                    lifecycleScope.launch { PartyBandOtaActivity.launch(this@PartyBandDebugActivity, device.uuid!!, firmware) }
                }
            }
        }
    }
}

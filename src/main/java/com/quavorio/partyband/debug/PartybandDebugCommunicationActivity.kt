/*
 * Screen for sending hand-typed hex commands to the device and viewing the messages in a list. The
 * screen and its adapter both go through PartybandDebugCommunicationViewModel, which handles
 * sending and clearing. On creation, the input is prefilled with a packet built around the
 * FirmwareVersion feature ID.
 */
package com.quavorio.partyband.debug

import android.os.Bundle
import android.text.SpannableStringBuilder
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavorio.bar.app.databinding.ActivityPartybandDebugCommunicationBinding
import com.quavorio.v5protocol.V5Identifier
import com.quavorio.v5protocol.V5Package
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.widget.AppCompatBaseActivity
import java.nio.ByteBuffer
import java.nio.ByteOrder

class PartybandDebugCommunicationActivity : AppCompatBaseActivity() {

    private val binding by lazy { ActivityPartybandDebugCommunicationBinding.inflate(layoutInflater) }
    private val vm by viewModels<PartybandDebugCommunicationViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        build()
    }

    /**
     * The opt-in is needed for ByteArray.toHexString used below.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun build() {
        with(binding) {
            appbar.tvTitle.text = "Communication Debug"
            appbar.ivLeading.setOnClickListener { finish() }
            rvNotify.layoutManager = LinearLayoutManager(this@PartybandDebugCommunicationActivity)
            rvNotify.adapter = PartybandDebugCommunicationAdapter(vm, this@PartybandDebugCommunicationActivity)
            btnSend.setOnClickListener {
                // Empty input is sent as an empty string, never null.
                vm.sendCommand(binding.tietCmdContent.text?.toString() ?: "")
            }
            btnClean.setOnClickListener { vm.cleanMsg() }
            //初始化一个版本信息
            with(binding.tietCmdContent) {
                val payloadId = V5DevInfoFeatID.FirmwareVersion.id
                // The feature ID is packed as a two-byte little-endian short, so an ID of 0x0102
                // would become the bytes 02 01.
                val payloadBytes = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(payloadId.toShort()).array()
                // The length argument comes from the payload array itself, which is always 2 here.
                val vp = V5Package(V5Identifier.Direct, 0x01, 0x01, 0x00, payloadBytes.size, payloadBytes)
                setText(SpannableStringBuilder(vp.toBytes().toHexString()))
                requestFocus()
            }
        }
    }

}

/*
 * Screen for leaving a PartyStage: it finds the device by the "uid" intent extra and shows an app
 * bar whose back arrow closes the screen. Its dismiss button opens a confirmation sheet.
 * Confirming sends the stage quit-group command to that device and closes the activity; cancelling
 * does nothing.
 */
package com.quavorio.partylight.stage

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityDismissStageBinding
import com.quavorio.command.partylight.ReqStickStage
import com.quavorio.command.partylight.StageStatus
import com.quavorio.discover.DeviceStore
import com.quavorio.partylight.widget.CommBottomSheet
import com.quavorio.utils.Utils

class DismissStageActivity : AppCompatActivity() {

    private val binding by lazy {
        ActivityDismissStageBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Utils.decorateHarmanWindow(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        buildView()
    }
    /**
     * Only read inside the confirm action, so an unknown uid throws on confirm rather than at
     * launch.
     */
    private val mainDev by lazy {
        val uid = intent.getStringExtra("uid")
        DeviceStore.partyLightDevices.find { it.UUID == uid }!!
    }

    private fun buildView() {
        binding.appbar.root.let {
            // Adds the status bar height to the top padding so the app bar content clears the
            // status bar, keeping the other paddings.
            it.setPadding(
                it.paddingLeft, BarUtils.getStatusBarHeight(), it.paddingRight, it.paddingBottom
            )
        }
        binding.appbar.tvTitle.text = "PartyStage"
        binding.appbar.ivLeading.setOnClickListener {
            finish()
        }

        binding.tvDismiss.setOnClickListener { onDismiss() }
    }


    private fun onDismiss() {
        CommBottomSheet(
            this,
            getString(R.string.ptl_stage_dismiss_desc),
            getString(R.string.text_dismiss),
            {
                // finish runs right after the send call returns, so the screen closes whatever the
                // device does next.
                mainDev.sendCommand(ReqStickStage(StageStatus.STAGE_QUIT_GROUP))
                finish()
            },
            getColor(R.color.red_1),
            ContextCompat.getDrawable(this, R.drawable.bg_on_card_radius_24),
            getString(R.string.jbl_CANCEL),
            {},
            getColor(R.color.fg_primary)
        ).show()
    }
}

/*
 * Shows the outcome of saving a stage: one view group for success and another for every other
 * result. Both exit controls finish the activity, and the demo control sends a stage-demo command
 * to the matching device. The result and the device uid come from intent extras and are read
 * lazily on first use.
 */
package com.quavorio.partylight.stage

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quavorio.bar.app.databinding.ActivityStageResultBinding
import com.quavorio.command.partylight.ReqStickStage
import com.quavorio.command.partylight.StageStatus
import com.quavorio.discover.DeviceStore
import com.quavorio.partylight.util.gone
import com.quavorio.partylight.util.visible
import com.quavorio.utils.Utils

class StageResultActivity : AppCompatActivity() {

    /**
     * The cast throws if the extra is missing, because null cannot be cast to this non-null type.
     */
    private val stageRet by lazy {
        intent.extras?.get("stageRet") as StageSaveResult
    }

    /**
     * Resolved only on the first demo tap. The !! throws if no stored party-light device has the
     * uid from the extras.
     */
    private val mainDev by lazy {
        DeviceStore.partyLightDevices.find {
            intent.extras?.get("uid") as String == it.uuid
        }!!
    }

    private val binding by lazy {
        ActivityStageResultBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Utils.decorateHarmanWindow(this)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        buildView()
    }

    private fun buildView() {
        with(binding) {
            appbar.ivLeading.setOnClickListener {
                finish()
            }

            tvExit.setOnClickListener {
                finish()
            }

            tvDemo.setOnClickListener {
                // Each tap sends a new command and does not change anything on this screen.
                val cmd = ReqStickStage(StageStatus.STAGE_DEMO)
                mainDev.sendCommand(cmd)
            }

            // Exactly one of the two groups is visible: this one for SUCCESS, gEmpty for
            // NO_STICK_HANDEL, NOT_ENOUGH and OTHER_ERROR.
            gSuccess.apply {
                if (stageRet == StageSaveResult.SUCCESS)
                    visible()
                else gone()
            }

            gEmpty.apply {
                if (stageRet != StageSaveResult.SUCCESS)
                    visible()
                else gone()
            }
        }

    }
}

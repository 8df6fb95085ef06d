/*
 * Runs a firmware upgrade screen backed by PLOtaViewModel. onCreate raises the processing flag,
 * builds the list and confirm button, subscribes to the model's processStatus and errorMsg, then
 * starts a high-performance device scan. Each status change reruns buildProcess, which swaps the
 * loading and content groups and restyles the confirm button and tip line. Leaving goes through
 * handleOnBackPressed, and exit finishes only after vm.exitOta returns. onDestroy undoes the
 * processing flag and screen-on setting made in onCreate.
 */
package com.quavorio.ota.partylight

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityPlOtaBinding
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.EnumScanPerformance
import com.quavorio.partylight.setPlOtaProcessing
import com.quavorio.partylight.util.fitSystemBar
import com.quavorio.partylight.util.gone
import com.quavorio.partylight.util.visible
import com.galsaza.view.pagesdevcenter.devicesetting.partybox.SpaceItemDecoration
import kotlinx.coroutines.launch

class PLOtaActivity : AppCompatActivity() {
    private val vm: PLOtaViewModel by viewModels()

    private val binding by lazy { ActivityPlOtaBinding.inflate(layoutInflater) }

    /**
     * Both the system back press and the toolbar's leading icon call this, so a running update is
     * abandoned only through the dialog's confirm callback, which calls exit.
     */
    private fun handleOnBackPressed() {
        if (vm.processStatus.value == ProcessStatus.Processing) {
            ExitPartyLightOtaDialog(this) { exit() }.show()
        } else {
            exit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fitSystemBar()
        window.decorView.keepScreenOn = true
        // Paired with setPlOtaProcessing(false) in onDestroy, so the flag stays raised for the
        // activity's whole lifetime, not just while it is in the foreground.
        setPlOtaProcessing(true)
        setContentView(binding.root)

        initView()
        observeModel()
        DeviceScanner.startScan(this, EnumScanPerformance.HIGH)
    }

    override fun onResume() {
        super.onResume()
        // The window keep-screen-on flag is held only between onResume and onPause, on top of the
        // decorView setting made in onCreate.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        super.onPause()
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onBackPressed() {
        handleOnBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        window.decorView.keepScreenOn = false
        setPlOtaProcessing(false)
    }

    fun initView() {
        binding.appbar.tvTitle.text = getString(R.string.ptl_firmware_upgrade)
        binding.appbar.ivLeading.setOnClickListener { handleOnBackPressed() }

        initRv()

        binding.tvConfirm.setOnClickListener { vm.updateAll() }
    }

    private fun observeModel() {
        // The non-null assertion means a null emission from processStatus throws here instead of
        // reaching buildProcess.
        vm.processStatus.observe(this) { buildProcess(it!!) }
        vm.errorMsg.observe(this) { ToastUtils.showShort(it) }
    }

    fun exit() {
        // exitOta is awaited inside lifecycleScope, so finish runs only after it returns; if the
        // scope is cancelled first, finish is skipped.
        lifecycleScope.launch { vm.exitOta();finish() }
    }

    private fun initRv() {
        binding.rv.adapter = RvAdapter(vm, this)
        binding.rv.layoutManager = LinearLayoutManager(this)
        binding.rv.addItemDecoration(SpaceItemDecoration(ConvertUtils.dp2px(10f), 1))
        binding.rv.itemAnimator = null
    }

    private fun buildProcess(process: ProcessStatus) {
        if (process == ProcessStatus.Checking) binding.gContent.gone() else binding.gContent.visible()
        if (process == ProcessStatus.Checking) binding.gLoading.visible() else binding.gLoading.gone()
        // Ready gives a visible, clickable, primary-tinted button; CanNotUpdate keeps it visible
        // but unclickable and greyed; every other status hides it with INVISIBLE, which keeps its
        // layout space.
        binding.tvConfirm.visibility = if (process == ProcessStatus.Ready || process == ProcessStatus.CanNotUpdate) View.VISIBLE else View.INVISIBLE
        binding.tvConfirm.isClickable = process != ProcessStatus.CanNotUpdate
        binding.tvConfirm.backgroundTintList = if (process == ProcessStatus.CanNotUpdate) {
            ColorStateList.valueOf(ColorUtils.getColor(R.color.bg_on_card))
        } else {
            ColorStateList.valueOf(ColorUtils.getColor(R.color.fg_primary))
        }
        binding.tvConfirm.setTextColor(if (process == ProcessStatus.CanNotUpdate) ColorUtils.getColor(R.color.bg_s3) else ColorUtils.getColor(R.color.fg_inverse))
        binding.tvTips.visibility = if (process == ProcessStatus.CanNotUpdate) View.INVISIBLE else View.VISIBLE
        // Checking and CanNotUpdate fall to the empty-string branch, and CanNotUpdate also hides
        // the tip line.
        binding.tvTips.text = when (process) {
            // estimateMins is read each time Ready is rendered, so the text reflects the model's
            // value at that moment.
            ProcessStatus.Ready -> getString(R.string.estimated_update_time, "${vm.estimateMins}")
            ProcessStatus.Processing -> getString(R.string.ptl_update_tip)
            ProcessStatus.AllUpdated -> getString(R.string.ptl_all_updated)
            else -> ""
        }
        // Only AllUpdated uses the activate colour; every other status uses the secondary colour.
        binding.tvTips.setTextColor(ContextCompat.getColor(this, if (process == ProcessStatus.AllUpdated) R.color.fg_activate else R.color.fg_secondary))
    }
}

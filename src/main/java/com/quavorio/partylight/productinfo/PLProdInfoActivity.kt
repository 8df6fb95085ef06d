/*
 * Shows a product information screen for the main device held by PLProdInfoViewModel, with rows
 * for serial number, firmware update, power-on time, reset, quick start guide and product support.
 * onCreate checks the view model's data, then sets up the rows and click handlers, and then
 * subscribes to the view model's LiveData, which shows or hides rows as values arrive. Device data
 * is fetched again on every resume. Usage is fetched only after a remote config check on the IO
 * dispatcher allows it. Clicks open the OTA screen, the product setup flow, the quick start web
 * page or a browser.
 */
package com.quavorio.partylight.productinfo

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityPlProdInfoBinding
import com.quavorio.log.Logger
import com.quavorio.modelName
import com.quavorio.ota.partylight.PLOtaActivity
import com.quavorio.partylight.quickStartGuideUrl
import com.quavorio.partylight.util.gone
import com.quavorio.partylight.util.visible
import com.quavorio.service.CredentialManager
import com.quavorio.thread.DISPATCHER_IO
import com.quavorio.utils.Utils
import com.quavorio.webview.AddNewProductHybridActivity
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.OneAppContentRemoteConfigUtils
import com.galsaza.view.pagesdevcenter.devicesetting.QuickStartGuideWebActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PLProdInfoActivity : AppCompatActivity() {

    companion object {
        const val TAG = "PLProdInfoActivity"
    }

    private val vm by viewModels<PLProdInfoViewModel>()

    private val binding by lazy {
        ActivityPlProdInfoBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Utils.decorateHarmanWindow(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Calling finish() inside onCreate makes Android skip onStart and onResume, so invalid
        // data never reaches buildView, observeVM or fetchData.
        if (!vm.isDataValid()) {
            finish()
            return
        }
        buildView()
        observeVM()
        readProductUsage()
    }

    override fun onResume() {
        super.onResume()
        // Fetching on each resume refreshes the rows through the observers when the user comes
        // back from the OTA or setup screens.
        vm.fetchData()
    }

    private fun readProductUsage() {
        // The version name is read before the coroutine starts; orEmpty covers a null versionName.
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName
        // The check runs in a standalone scope on DISPATCHER_IO, and fetchUsage is called only if
        // the config allows usage for this package, version and model.
        CoroutineScope(DISPATCHER_IO).launch {
            val apiKey = CredentialManager().supportListApiKey()
            val modelName = vm.mainDev?.modelName()
            val result = OneAppContentRemoteConfigUtils.isSupportProductUsage(
                apiKey, packageName, versionName.orEmpty(), modelName
            )
            if (result) {
                vm.fetchUsage()
            }
        }
    }

    private fun buildView() {
        binding.appbar.tvTitle.text = getString(R.string.product_information)
        binding.appbar.ivLeading.setOnClickListener {
            finish()
        }
        // remove ripple
        binding.reset.root.background = null
        binding.qStart.root.background = null
        binding.sn.tvMain.text = getString(R.string.ptl_serial_number)
        binding.update.run {
            root.setOnClickListener { onUpdateClick() }
            tvMain.text = getString(R.string.ptl_firmware_upgrade)
        }
        binding.usage.tvMain.text = getString(R.string.ptl_total_power_time)
        binding.reset.run {
            root.setOnClickListener { onResetClick() }
            tvMain.text = getString(R.string.ptl_reset_product)
        }
        binding.qStart.run {
            root.setOnClickListener { onQuickStartClick() }
            tvMain.text = getString(R.string.ptl_start_guide)
            ivRight.setImageResource(R.drawable.icon_arrow_outward)
            // Clearing the tint list draws the arrow icon in its own colors.
            ivRight.imageTintList = null
        }
        updateSupportEntrance()
    }

    private fun updateSupportEntrance() {
        // A null pid, a missing model config or a missing urls entry all give a null url, which
        // hides the support row.
        val url = vm.mainDev?.pid?.let {
            AppConfigurationUtils.getModelConfig(it)?.run {
                urls?.urlSupport
            }
        }
        if (url.isNullOrBlank()) {
            // no support url found
            binding.productSupport.root.gone()
        } else {
            binding.productSupport.root.visible()
            binding.productSupport.run {
                tvMain.text = getString(R.string.jbl_Product_Support)
                ivRight.setImageResource(R.drawable.icon_arrow_outward)
            }
            binding.productSupport.root.setOnClickListener {
                onProductSupportClick()
            }
        }
    }

    private fun observeVM() {
        vm.snState.observe(this) {
            // A null serial number hides the whole row instead of showing an empty value.
            if (it == null) {
                binding.sn.root.gone()
            } else {
                binding.sn.root.visible()
                binding.sn.tvSec.text = it
            }
        }
        vm.usageMinutesState.observe(this) {
            if (it == null) {
                // A null value hides the whole llUsage container, which is also the state when
                // fetchUsage is never called.
                binding.llUsage.gone()
            } else {
                binding.llUsage.visible()
                binding.usage.tvSec.text = formatUsageTime(it)
            }
        }
        vm.hasNewVersion.observe(this) {
            binding.update.vIndicator.run {
                if (it) visible() else gone()
            }
        }
    }

    /**
     * Example: 125 minutes gives h = 2, so the hours_format text for 2, a space, then "5 " and
     * ptl_minute; 45 minutes has h = 0 and gives only "45 " and ptl_minute.
     */
    private fun formatUsageTime(leftMins: Int): String {
        val sb = StringBuilder()
        val h = leftMins / 60
        if (h > 0) {
            sb.append(getString(R.string.hours_format, h.toString())).append(" ")
        }
        sb.append((leftMins % 60).toString()).append(" ").append(getString(R.string.ptl_minute))
        return sb.toString()
    }

    private fun onUpdateClick() {
        // The uid reaches PLOtaActivity under the extra key "uid"; the non-null assertion throws
        // if mainDev is null when the row is tapped.
        val uid = vm.mainDev!!.uuid
        val bundle = bundleOf("uid" to uid)
        val intent = Intent(this, PLOtaActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun onResetClick() {
        val pid = vm.mainDev?.pid
        if (pid != null) {
            AddNewProductHybridActivity.launchSetupProduct(this, pid)
        }
    }

    private fun onQuickStartClick() {
        // With no device the pid falls back to orEmpty, so the guide screen opens anyway.
        val pid = vm.mainDev?.pid.orEmpty()
        val bundle = bundleOf("quick_start_guide_url" to quickStartGuideUrl(pid))
        val intent = Intent(this, QuickStartGuideWebActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun onProductSupportClick() {
        val pid = vm.mainDev?.pid
        if (pid == null) {
            Logger.e(TAG, "onProductSupportClick() >>> missing mainDev pid")
            return
        }
        // The support url is looked up again at click time, not reused from updateSupportEntrance.
        val url = AppConfigurationUtils.getModelConfig(pid)?.urls?.urlSupport
        // A blank support URL is only logged, and the click does nothing.
        if (url.isNullOrBlank()) {
            Logger.e(TAG, "onProductSupportClick() >>> empty support url for PID[$pid]")
            return
        }

        loadingUrlInBrowser(url)
    }

    private fun loadingUrlInBrowser(linkUrl: String) {
        Logger.d(TAG, "loadingUrlInBrowser Url: ${linkUrl}")
        // startActivity throws ActivityNotFoundException when no app handles ACTION_VIEW for the
        // url; any Throwable is logged and the click has no other effect.
        try {
            val intent = Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(linkUrl)
            }
            startActivity(intent)
        } catch (t: Throwable) {
            Logger.e(TAG, "", t)
        }
    }
}

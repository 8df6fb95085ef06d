/*
 * Shows product details for the view model's device: firmware version, usage time, whether an OTA
 * update is available, and rows that open help, quick start guide and add-new-product pages.
 * onCreate first asks the view model whether the device is ready, and closes the screen if it is
 * not. Otherwise it sets up the rows, observes the view model's values, and starts a background
 * check that may trigger a usage fetch. onResume asks the view model for fresh data each time the
 * screen returns. Click handlers read the device's pid or uid from the view model when they run.
 */
package com.quavorio.product.info

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.ralteto.one.configuration.ProductCatalog
import com.quavorio.http.ApiServicesRepo
import com.quavorio.log.Logger
import com.quavorio.ota.partylight.PLOtaActivity
import com.quavorio.partylight.quickStartGuideUrl
import com.quavorio.productIdentifier
import com.quavorio.webview.AddNewProductHybridActivity
import com.galsaza.view.pagesdevcenter.devicesetting.QuickStartGuideWebActivity
import com.quavorio.thread.AppDispatchers
import com.quavorio.service.CredentialManager
import com.quavorio.bar.app.databinding.ProdInfoBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.quavorio.bar.app.R.drawable as DrawableRes
import com.quavorio.bar.app.R.string as StringRes
import com.quavorio.partylight.util.fitSystemBar
import com.quavorio.partylight.util.gone as makeGone
import com.quavorio.partylight.util.visible as makeVisible

class PLProdInfoActivity : AppCompatActivity() {

    private val viewModel: PLProdInfoViewModel by viewModels()
    /**
     * Inflated on first access, which is setContentView in onCreate, so every later use of the
     * binding sees the same views.
     */
    private val binding: ProdInfoBinding by lazy { ProdInfoBinding.inflate(layoutInflater) }

    private fun initViews() {
        binding.titleBar.tvTitle.text = getString(StringRes.q2_product_info)

        binding.itemFirmwareVersion.tvTitle.text = getString(StringRes.q2_firmware_version_title)
        binding.itemOtaUpdate.tvTitle.text = getString(StringRes.q2_check_for_ota_updates)

        binding.itemUsage.tvTitle.text = getString(StringRes.q2_usage_title)
        binding.itemQuickStartGuide.tvTitle.text = getString(StringRes.q2_quick_start_guide)
        binding.itemAddNewProduct.tvTitle.text = getString(StringRes.q2_add_details_new_product_title)

        binding.itemAddNewProduct.root.background = null
        binding.itemQuickStartGuide.root.background = null

        // OTA updates
        binding.itemOtaUpdate.root.onClickListener = {
            openOtaPage()
        }

        // add new product
        binding.itemAddNewProduct.root.onClickListener = {
            openAddNewProductPage()
        }

        // quick start guide
        binding.itemQuickStartGuide.root.onClickListener = {
            openQuickStartGuide()
        }
        binding.itemQuickStartGuide.ivArrow.setImageResource(DrawableRes.ic_list_item_arrow)
        // A null tint list lets the arrow drawable show its own colors instead of a theme tint.
        binding.itemQuickStartGuide.ivArrow.imageTintList = null

        // The help row's visibility is decided once, here; it is not checked again in onResume.
        updateSupportVisibility()

        binding.titleBar.ivBack.setOnClickListener { finish() }
    }

    private fun updateSupportVisibility() {
        // The help row is shown only when a pid exists, the catalog has that product, and its
        // FAQ URL is not blank. A null at any step hides the row.
        val hasUrl = viewModel.device?.pid?.let { pid ->
            ProductCatalog.findProduct(pid)?.urls?.urlFaq?.takeIf { !it.isNullOrBlank() }
        } != null
        if (!hasUrl) {
            binding.itemSupport.root.makeGone()
            return
        } else {
            binding.itemSupport.root.makeVisible()
            binding.itemSupport.tvTitle.text = getString(StringRes.general_help)
            binding.itemSupport.ivArrow.setImageResource(DrawableRes.ic_list_item_arrow)
            // A click handler is attached only on the visible path, so a hidden row never has one.
            binding.itemSupport.root.onClickListener = {
                onProductSupportClick()
            }
        }
    }

    private fun onProductSupportClick() {
        val pid = viewModel.device?.pid
        if (pid == null) {
            Logger.warn(TAG, "onProductSupportClick() >>> missing mainDev pid")
            return
        }
        // The row's visibility checks the same FAQ URL that this click opens. A blank
        // FAQ URL is only logged.
        val urlFaq = ProductCatalog.findProduct(pid)?.urls?.urlFaq
        if (urlFaq.isNullOrBlank()) {
            Logger.warn(TAG, "onProductSupportClick() >>> empty faq url for PID[$pid]")
        } else {
            openUrlInBrowser(urlFaq)
        }
    }

    private fun openAddNewProductPage() {
        // With no device or no pid, tapping the row does nothing.
        viewModel.device?.pid?.let {
            AddNewProductHybridActivity.start(this@PLProdInfoActivity, it)
        }
    }

    private fun openQuickStartGuide() {
        // A missing pid becomes an empty string rather than blocking the guide from opening.
        val pid = viewModel.device?.pid.orEmpty()
        val extra = bundleOf("quick_start_guide_url" to quickStartGuideUrl(pid))
        Intent(this, QuickStartGuideWebActivity::class.java).apply {
            putExtras(extra)
        }.also {
            startActivity(it)
        }
    }

    private fun observeViewModel() {
        viewModel.firmwareVersion.observe(this) { version ->
            binding.itemFirmwareVersion.let {
                when {
                    // A null version hides the whole row, and any non-null value shows it with
                    // that text.
                    version == null -> it.root.makeGone()
                    else -> {
                        it.root.makeVisible()
                        it.tvValue.text = version
                    }
                }
            }
        }
        viewModel.batteryLevel.observe(this) { usage ->
            binding.llUsage.let {
                when {
                    // A null value hides the whole usage block, not just the usage row.
                    usage == null -> binding.llUsage.makeGone()
                    else -> {
                        binding.llUsage.makeVisible()
                        binding.itemUsage.tvValue.text = formatUsageTime(usage)
                    }
                }
            }
        }
        viewModel.available.observe(this) { haveNew ->
            if (haveNew) {
                // The red dot marks that a newer firmware is reported as available.
                binding.itemOtaUpdate.redDot.makeVisible()
            } else {
                binding.itemOtaUpdate.redDot.makeGone()
            }
        }
    }

    private fun loadProductUsage() {
        // versionName can be null, so an empty string is passed in its place below.
        val packageVersion = packageManager.getPackageInfo(packageName, 0).versionName
        // The support check runs on the IO dispatcher so the network call stays off the main
        // thread, and fetchUsage is called from that thread.
        CoroutineScope(AppDispatchers.io()).launch {
            val isSupport = ApiServicesRepo.isSupportProductUsage2(
                CredentialManager().supportListApiKey(),
                packageName,
                packageVersion ?: "",
                viewModel.device?.productIdentifier()
            )
            // Usage is fetched only when the service reports support; otherwise the usage block
            // keeps whatever the observer last set.
            if (isSupport) {
                viewModel.fetchUsage()
            }
        }
    }

    /**
     * Splits a minute count into whole hours and leftover minutes: 135 gives hours 2 and 15
     * minutes, so the result is the q2_hours text for 2, then "15", then the minutes label; 45
     * gives hours 0, so only "45" and the minutes label appear.
     */
    private fun formatUsageTime(minutes: Int): String {
        val hours = minutes / 60
        val remainingMinutes = minutes % 60
        return buildString {
            if (hours > 0) {
                append(getString(StringRes.q2_hours, hours.toString()))
                append(" ")
            }
            append(remainingMinutes)
            append(" ")
            append(getString(StringRes.q2_usage_minutes))
        }
    }

    private fun openUrlInBrowser(linkUrl: String) {
        Logger.info(TAG, "loadingUrlInBrowser Url: $linkUrl")
        // Starting the view intent can throw, for example when no app can handle the link; the
        // failure is logged and the screen stays open.
        runCatching {
            val intent = Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(linkUrl)
            }
            startActivity(intent)
        }.onFailure {
            Logger.error(TAG, "", it)
        }
    }

    private fun openOtaPage() {
        // The device must be non-null when this runs, or the !! operator throws; its uid is passed
        // under the "uid" key.
        val extra = bundleOf("uid" to viewModel.device!!.uid)
        Intent(this, PLOtaActivity::class.java).apply {
            putExtras(extra)
        }.also {
            startActivity(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // fitSystemBar is called before super.onCreate and before the content view is set.
        fitSystemBar()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // When the device is not ready, the screen finishes without setting up any views or
        // observers.
        if (viewModel.isDeviceReady()) {
            initViews()
            observeViewModel()
            loadProductUsage()
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate, so the values are reloaded
        // when the user comes back from the OTA page or another page opened from here.
        viewModel.fetchData()
    }

    companion object {
        private const val TAG = "PLProdInfoActivity"
    }
}

/*
 * Shows a loading screen that fetches a device's control resources for a pid and hands a Boolean
 * result back to whoever pushed it. The companion's launch skips the screen when a dashboard URL
 * already exists and otherwise suspends until this activity pops its result. onCreate starts the
 * load, which runs through Tools.repeatWithTimeout with a 30-second limit. On success the screen
 * finishes, and on failure it shows a retry panel with an error. The overridden finish() pops
 * isLoadSuccess, so leaving through the back button reports false unless a load has succeeded.
 */
package com.quavorio.product.list

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityLoadingDevControlResBinding
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.partylight.util.gone
import com.quavorio.partylight.util.popResult
import com.quavorio.partylight.util.syncPush
import com.quavorio.partylight.util.visible
import com.quavorio.thread.DISPATCHER_IO
import com.quavorio.webview.HybridTools
import com.quavorio.widget.AppCompatBaseActivity
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.observer.FailureCode
import com.ralteto.one.configuration.observer.LoadObserver
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoadingDevControlResActivity : AppCompatBaseActivity() {

    companion object {
        private const val TAG = "LoadingDevControlResActivity"
        private const val REQ_PID = "pid"

        private const val RESOURCE_LOAD_TIMEOUT_MILLS = 30 * 1000L

        /**
         * Returns true without any UI when a dashboard URL is already available; a null result
         * from syncPush is treated as false.
         */
        suspend fun launch(context: ComponentActivity, pid: String): Boolean {
            val dashboardUrl = HybridTools.getDashboardUrl(context, pid)
            if (dashboardUrl != null) {
                // Dashboard is already available, no loading screen needed
                return true
            } else {
                // Open the loading screen and wait for its result
                return context.syncPush<LoadingDevControlResActivity, Boolean>(bundleOf(REQ_PID to pid)) ?: false
            }
        }
    }

    /**
     * Stays false until a load returns SUCCESS; finish() reads it to decide the result handed back
     * to the caller.
     */
    private var isLoadSuccess = false

    private val binding by lazy {
        ActivityLoadingDevControlResBinding.inflate(layoutInflater)
    }

    private val pid by lazy {
        // Non-null asserted, so the activity must be started with a "pid" string extra, as launch
        // does; otherwise the first access throws.
        intent.getStringExtra(REQ_PID)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        buildView()
        loadDevControlRes()
    }

    override fun finish() {
        Logger.d(TAG, "finish() >>> isLoadSuccess[$isLoadSuccess]")
        this.popResult(isLoadSuccess)
        super.finish()
    }

    private fun loadDevControlRes() {
        lifecycleScope.launch {
            Logger.i(TAG, "loadDevControlRes() >>> start loading hybrid resource")
            binding.gLoading.visible()
            binding.gRetry.gone()

            // A null from repeatWithTimeout becomes TIMEOUT, so ret always holds a code for the
            // branches below.
            val ret = Tools.repeatWithTimeout(timeoutMills = RESOURCE_LOAD_TIMEOUT_MILLS) {
                loadDeviceControlRes(pid)
            } ?: FailureCode.TIMEOUT
            Logger.i(TAG, "loadDevControlRes() >>> ret[$ret]")

            // Only SUCCESS closes the screen; every other code, TIMEOUT included, keeps it open
            // with the retry panel shown.
            isLoadSuccess = ret == FailureCode.SUCCESS
            if (isLoadSuccess) {
                finish()
            } else {
                binding.gLoading.gone()
                binding.gRetry.visible()
                // Only UNAVAILABLE_NETWORK gets the no-internet image and text; every other
                // failure shares the generic loading-fail message.
                if (ret == FailureCode.UNAVAILABLE_NETWORK) {
                    binding.ivError.setImageResource(R.drawable.ic_no_internet)
                    binding.tvError.text = getString(R.string.no_internet)
                } else {
                    binding.ivError.setImageResource(R.drawable.ic_speaker_disable)
                    binding.tvError.text = getString(R.string.loading_fail)
                }
            }
        }
    }

    private fun buildView() {
        binding.appbar.ivLeading.setOnClickListener { finish() }
        // Retry reruns the whole load, which switches back to the loading view before trying
        // again.
        binding.btnRetry.setOnClickListener { loadDevControlRes() }
    }

    /**
     * Bridges the callback-based loader to a suspend call: the observer completes the deferred
     * with SUCCESS or the failure code, and await suspends until that happens. Progress callbacks
     * are only logged.
     */
    private suspend fun loadDeviceControlRes(pid: String): FailureCode {
        val deferred = CompletableDeferred<FailureCode>()

        // The loader is started on the IO dispatcher; the await below runs after withContext
        // returns, back on the caller's context.
        withContext(DISPATCHER_IO) {
            AppConfigurationUtils.loadDeviceControlZipFile(pid, object : LoadObserver {
                override fun onSucceed() {
                    Logger.d(TAG, "onSucceed()")
                    deferred.complete(FailureCode.SUCCESS)
                }

                override fun onFailed(code: FailureCode) {
                    Logger.d(TAG, "onFailed(), $code")
                    deferred.complete(code)
                }

                override fun onProgress(progress: Float) {
                    Logger.d(TAG, "onProgress(): $progress")
                }
            }, true)
        }

        return deferred.await()
    }
}

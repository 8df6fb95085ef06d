/*
 * Shows the devices that can produce a diagnosis report. The view model's device list is mapped to
 * UI beans, sorted, and published through productBeans. The view model is created lazily through
 * its factory and also observes this activity's lifecycle. Its error signal is shown as a toast.
 * The adapter must exist before the layout binding is inflated, because the binding is handed that
 * adapter, and the base context is wrapped with the app's language setting before the activity
 * starts.
 */
package com.quavorio.customer.service

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityDiagnosisReportBinding
import com.quavorio.log.Logger
import com.quavorio.widget.AppCompatBaseActivity
import com.galsaza.action.lan.LocaleLanConfigUtil
import com.galsaza.app.WAApplication
import com.galsaza.view.pagesmsccontent.showErrorToast
import java.lang.ref.WeakReference

class DiagnosisReportActivity : AppCompatBaseActivity() {

    /**
     * Created on first access, which happens in onCreate when the adapter is built. The same
     * instance is then shared by the adapter, every row binding and the layout.
     */
    private val viewModel: DiagnosisReportViewModel
            by lazy {
                ViewModelProvider(this, DiagnosisReportViewModelFactory(this))
                    .get(DiagnosisReportViewModel::class.java)
            }

    var adapter: DiagnosisReportProductsAdapter? = null
    var recyclerViewDecoration: DiagnosisReportRecyclerViewDecoration? = null

    private val _productBeans: MutableLiveData<List<DiagnosisReportProductUIBean>> =
        MutableLiveData()

    // Sort by: supportDiagnosisReport > isWiFiOnline > hasValidReportID > touchTime
    private val comparator: java.util.Comparator<DiagnosisReportProductUIBean> =
        java.util.Comparator { o1, o2 ->

            if (o1.supportDiagnosisReport != o2.supportDiagnosisReport) {
                return@Comparator if (o1.supportDiagnosisReport) -1 else 1
            }

            // Reached only when support ties, so a supported but offline device still sorts above
            // an unsupported online one.
            if (o1.isWiFiOnline != o2.isWiFiOnline) {
                return@Comparator if (o1.isWiFiOnline) -1 else 1
            }

            // Example: two supported, online devices, one with a report ID and one without, put
            // the one with the ID first whatever their touch times.
            if (o1.hasValidReportID != o2.hasValidReportID) {
                return@Comparator if (o1.hasValidReportID) -1 else 1
            }

            // Latest touched first
            o2.firstTouchTime.compareTo(o1.firstTouchTime)
        }

    val productBeans: LiveData<List<DiagnosisReportProductUIBean>> get() = _productBeans

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapter holds the activity weakly and reads productBeans.value while being built,
        // before the observer in bindViewModel has published any list.
        val productsAdapter = DiagnosisReportProductsAdapter(WeakReference(this), viewModel)
        recyclerViewDecoration = DiagnosisReportRecyclerViewDecoration(productsAdapter)
        adapter = productsAdapter
        // adapter is assigned on the line above first because genBinding hands it to the layout;
        // swapping these two lines would give the layout a null adapter.
        setContentView(genBinding().root)
        bindViewModel()
    }

    private fun bindViewModel() {
        // Lets the view model react to this activity's lifecycle events.
        lifecycle.addObserver(viewModel)
        // A null device list becomes an empty list, so this observer never publishes null to
        // productBeans.
        viewModel.devices.observe(this) { documents ->
            _productBeans.value = documents
                ?.let { DiagnosisReportViewModel.run { it.mapToProductBeans() } }
                ?.sortedWith(comparator)
                .orEmpty()

            Logger.d(TAG, "_productBeans: ${_productBeans.value}")
        }

        // Only the three listed error types raise a toast; any other value is ignored.
        viewModel.showErrorType.observe(this) { errorType ->
            when (errorType) {
                ErrorType.Offline -> {
                    R.string.make_sure_the_product_is_connected_to_the_same_network_with_your_phone
                        .let(::getString)
                        .let(::showErrorToast)
                }

                ErrorType.GenerateError -> {
                    R.string.something_went_wrong_please_try_again_later
                        .let(::getString)
                        .let(::showErrorToast)
                }

                ErrorType.NotSupport -> {
                    R.string.feature_is_not_supported_by_the_current_software_version
                        .let(::getString)
                        .let(::showErrorToast)
                }

                else -> {}
            }
        }

    }


    private fun genBinding(): ActivityDiagnosisReportBinding {
        return ActivityDiagnosisReportBinding.inflate(layoutInflater)
            .apply {
                this.viewModel = this@DiagnosisReportActivity.viewModel
                this.activity = this@DiagnosisReportActivity
                // Needed so LiveData read by the layout's binding expressions update while this
                // activity is active.
                this.lifecycleOwner = this@DiagnosisReportActivity
                this.adapter = this@DiagnosisReportActivity.adapter
            }
    }


    override fun attachBaseContext(newBase: Context?) {
        // A null base is passed through unchanged; otherwise the language-adjusted context is used
        // and also kept on the application object.
        if (newBase == null) {
            super.attachBaseContext(newBase)
            return
        }
        super.attachBaseContext(LocaleLanConfigUtil.changeAppLan(newBase).also {
            WAApplication.me.mAppLanguageContext = it
        })
    }

    companion object {
        private const val TAG = "DiagnosisReportActivity"
        fun launchDiagnosisReportActivity(context: Context) {
            val intent = Intent(context, DiagnosisReportActivity::class.java)
            // Lets callers start the screen from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

}

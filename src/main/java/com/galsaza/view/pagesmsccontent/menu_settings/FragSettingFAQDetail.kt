/*
 * Shows a titled list of FAQ entries and opens an item's web page with an ACTION_VIEW intent.
 * viewModel.faqList runs on a background dispatcher, and the adapter is then built and attached on
 * the main dispatcher. currType decides which of a model's URLs an item opens.
 */
package com.galsaza.view.pagesmsccontent.menu_settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.quavorio.bar.app.databinding.FragSettingFaqDetailBinding
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.ralteto.one.configuration.AppConfigurationUtils
import com.galsaza.view.pagesmsccontent.ContainerActivity
import com.galsaza.view.pagesmsccontent.FragTabBackBase
import com.galsaza.view.pagesmsccontent.FragTabUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FragSettingFAQDetail : FragTabBackBase() {
    private val viewModel by lazy {
        ViewModelProvider(this, FragSettingFaqDetailViewModelFactory(this))
            .get(FragSettingFaqDetailViewModel::class.java)
    }

    lateinit var binding: FragSettingFaqDetailBinding
    /**
     * Read once in onCreateView, so it must be set before the view is created.
     */
    var mStrTitle: String = ""
    /**
     * A value of 0 opens the FAQ URL, and any other value opens the product registration URL.
     */
    var currType = 0
    /**
     * Stays uninitialized until the FAQ list has loaded, and reading it earlier throws.
     */
    lateinit var adapter: FaqItemsDetailAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = viewBinding(inflater, container)

        // The list loads off the main thread, and the adapter is attached on the main dispatcher
        // because that step touches the view.
        CoroutineScope(DISPATCHER_DEFAULT).launch {
            val list = viewModel.faqList()
            CoroutineScope(DISPATCHER_FAST_MAIN).launch {
                adapter = FaqItemsDetailAdapter(this@FragSettingFAQDetail,list)
                binding.recycleView.adapter = adapter
            }
        }
        binding.tvTitleLabel.text = mStrTitle
        lifecycle.addObserver(viewModel)

        return binding.root
    }

    fun onItemClick(faqItem: ContentSettingItem) {
        Logger.i(TAG, "onItemClick ${faqItem.title} ${faqItem.model_name}")

        // Maps the model name to a pid, the pid to a model config, and the config to its urls. If
        // any step gives null, url stays null and nothing opens.
        val url = AppConfigurationUtils.getPidByModelName(faqItem.model_name)
            ?.let { AppConfigurationUtils.getModelConfig(it) }
            ?.urls?.let { if (currType == 0) it.urlFaq else it.urlProductRegister }

        if (url != null) {
            // Parsing the URL or starting the activity can throw, for example when no app handles
            // the URI, and the failure is only logged.
            runCatching {
                val uri: Uri = Uri.parse(url)
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = uri
                if (activity?.packageManager != null) activity?.startActivity(intent)
            }.onFailure { Logger.e(TAG, "", it) }
        }
    }

    private fun viewBinding(inflater: LayoutInflater, container: ViewGroup?): FragSettingFaqDetailBinding {
        return FragSettingFaqDetailBinding.inflate(inflater, container, false).also {
            it.lifecycleOwner = this
            it.fragment = this
            it.viewModel = viewModel
        }
    }

    companion object {
        private const val TAG = "FragSettingFAQDetail"
    }

    override fun onBackKeyDown() {
        super.onBackKeyDown()
        // When the page is hosted in a ContainerActivity, going back finishes that activity.
        // Otherwise the page is popped through FragTabUtils.
        if(activity is ContainerActivity){
            activity?.finish()
        }else {
            FragTabUtils.popBack(activity)
        }
    }
}

/*
 * Shows the app language picker, with its list and title bound to LanguageViewModel. onCreate
 * creates the adapter and decoration before genBinding, because the binding receives that adapter.
 * The title is then refreshed on each languageSettingsBeanLiveData emission. attachBaseContext
 * applies the stored language to the incoming context and keeps it on WAApplication.me. Back first
 * checks whether the language changed, then either returns to the home pages to refresh them or
 * simply finishes.
 */
package com.quavorio.language

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityLanguageBinding
import com.quavorio.home.HomePagesActivity
import com.quavorio.log.Logger
import com.quavorio.music.Tools
import com.quavorio.widget.AppCompatBaseActivity
import com.galsaza.action.lan.LocaleLanConfigUtil
import com.galsaza.app.WAApplication

class LanguageActivity : AppCompatBaseActivity() {

    companion object {
        private const val TAG = "LanguageActivity"

        fun launchLanguageActivity(context: Context, activity: Activity?) {
            context.startActivity(Intent(context, LanguageActivity::class.java))
        }
    }

    /**
     * The ViewModel is created lazily on first access, which happens in onCreate after
     * super.onCreate has run.
     */
    private val viewModel by lazy {
        ViewModelProvider(
                this, LanguageViewModelFactory(this@LanguageActivity)
        ).get(LanguageViewModel::class.java)
    }

    var adapter: LanguageRecyclerViewAdapter? = null
    var recyclerViewDecoration: LanguageRecyclerViewDecoration? = null
    private var binding: ActivityLanguageBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = LanguageRecyclerViewAdapter(viewModel)
        // The decoration needs the adapter, so this line must stay after the adapter is assigned.
        recyclerViewDecoration = LanguageRecyclerViewDecoration(adapter!!)
        binding = genBinding()
        setContentView(binding?.root)
        setupLiveDataObserver()
    }

    private fun setupLiveDataObserver() {
        viewModel.languageSettingsBeanLiveData.observe(this) { it ->
            Logger.d(TAG, "setupLiveDataObserver : $it")
            // The text is re-read from the language context so the title follows a newly chosen
            // language; the emitted bean itself is only logged.
            binding?.tvTitleLabel?.text = Tools.languageContext().getString(R.string.raltator_jbl_Language)
        }
    }

    private fun genBinding(): ActivityLanguageBinding {
        val binding = ActivityLanguageBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        binding.activity = this
        binding.lifecycleOwner = this
        binding.adapter = adapter
        return binding
    }

    override fun handleBackPressed(): Boolean {
        backPressed()
        // Returning true reports the back press as consumed, so only backPressed decides what
        // happens next.
        return true
    }

    override fun attachBaseContext(newBase: Context?) {
        if (newBase == null) {
            super.attachBaseContext(newBase)
        } else {
            /** 多语言切换帮助类 */
            val baseContext = LocaleLanConfigUtil.changeAppLan(newBase)
            WAApplication.me.mAppLanguageContext = baseContext
            super.attachBaseContext(baseContext)
        }
    }

    fun backPressed() {
        // If the user changed the language, the home screen is asked to refresh instead of just
        // closing this one.
        if (viewModel.originLan != viewModel.currentLan) {
            HomePagesActivity.resumeDashboardRefreshLanguage(this)
        } else {
            this.finish()
        }
    }

}

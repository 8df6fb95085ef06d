/*
 * Shows the product language list. launch opens the screen with a UUID extra, and onCreate sets up
 * the app bar and the list, then collects the view model's screen data. Each successful result is
 * submitted to the adapter, whose rows carry their own click callbacks, so the activity handles no
 * selection itself.
 */
package com.quavorio.product.setting.horizon

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityProductLanguageBinding
import com.quavorio.log.Logger
import com.quavorio.widget.AppCompatBaseActivity
import kotlinx.coroutines.launch

class ProductLanguageActivity :AppCompatBaseActivity(){

    companion object{
        const val TAG = "ProductLanguageActivity"
        fun launch(act:Activity,uuid:String){
            val intent = Intent(act, ProductLanguageActivity::class.java)
            // The extra is stored under the key "UUID", and any reader of it must use the same
            // key.
            intent.putExtras(bundleOf(
                "UUID" to uuid
            ))
            act.startActivity(intent)
        }
    }

    private val binding by lazy { ActivityProductLanguageBinding.inflate(layoutInflater) }
    private val vm:ProductLanguageViewModel by viewModels()
    private val adapter = ProductLanguageAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        buildAppbar()
        buildRecycleView()
        observeUiState()
    }

    private fun buildAppbar(){
        binding.appbar.tvTitle.text = getString(R.string.product_language)
        binding.appbar.ivLeading.setOnClickListener { finish() }
    }

    private fun buildRecycleView(){
        binding.recycleView.run {
            // With no item animator, a resubmitted list with a new selection redraws rows without
            // change animations.
            itemAnimator = null
            layoutManager = LinearLayoutManager(this@ProductLanguageActivity,RecyclerView.VERTICAL,false)
            // Inside run, the left side is the RecyclerView's adapter property, and the qualified
            // right side is this activity's ListAdapter.
            adapter = this@ProductLanguageActivity.adapter
        }
    }

    private fun observeUiState(){
        lifecycleScope.launch {
            // collect suspends for the lifetime of lifecycleScope, so updates keep arriving until
            // the activity is destroyed. Loading leaves the current list unchanged.
            vm.screenData.collect {
                Logger.d(TAG, "screenData=$it")
                when(it){
                    is ProductLanguageViewModel.ScreenData.Loading ->{

                    }
                    is ProductLanguageViewModel.ScreenData.Success ->{
                        updateScreen(it)
                    }
                }
            }
        }
    }

    private fun updateScreen(screenData: ProductLanguageViewModel.ScreenData.Success){
        adapter.submitList(screenData.supportLanguageList)
    }
}

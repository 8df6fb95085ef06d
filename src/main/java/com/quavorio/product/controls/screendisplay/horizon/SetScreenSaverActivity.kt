/*
 * Shows the clock themes from SetScreenSaverViewModel in a two-column grid. launch packs the uuid
 * under BUNDLE_UUID and starts the activity. onCreate first inflates the layout and wires the back
 * arrow to finish. It then sets up the grid and starts collecting the view model's screenData in
 * lifecycleScope. Loading states change nothing on screen, and each Success state hands its
 * clockThemeList to the adapter through submitList.
 */
package com.quavorio.product.controls.screendisplay.horizon

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivitySetScreenSaverBinding
import com.quavorio.hkone.ScreenUtil
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.adapter.GridSpaceItemDecoration2 as GridSpaceItemDecoration
import com.quavorio.log.Logger
import com.quavorio.widget.AppCompatBaseActivity
import kotlinx.coroutines.launch

class SetScreenSaverActivity : AppCompatBaseActivity() {

    /**
     * Lazy, so inflation waits until onCreate first reads binding, when layoutInflater is usable.
     */
    private val binding by lazy {
        ActivitySetScreenSaverBinding.inflate(layoutInflater)
    }

    private val vm: SetScreenSaverViewModel by viewModels()

    private val adapter = ScreenSaverAdapter()

    companion object {

        const val TAG = "SetScreenSaverActivity"

        const val BUNDLE_UUID = "UUID"

        // The uuid travels as an intent extra under BUNDLE_UUID, and act is used both to build the
        // intent and to start it.
        fun launch(act: Activity, uuid: String){
            val bundle = bundleOf(BUNDLE_UUID to uuid)
            Intent(act, SetScreenSaverActivity::class.java).apply {
                putExtras(bundle)
                act.startActivity(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        buildAppbar()
        buildRecycleView()
        observeUiState()
    }

    private fun buildAppbar() {
        binding.appbar.tvTitle.text = getString(R.string.set_screen_saver)
        binding.appbar.ivLeading.setOnClickListener {
            finish()
        }
    }

    private fun buildRecycleView() {
        // Without an item animator, swapping in a new list via submitList updates cells without
        // change animations.
        binding.clockThemeRecycleView.itemAnimator = null

        val spanCount = 2

        val context = this@SetScreenSaverActivity
        binding.clockThemeRecycleView.layoutManager = GridLayoutManager(this, spanCount)
        binding.clockThemeRecycleView.adapter = adapter

        val decorationDimen = ScreenUtil.dip2px(context, 12f)
        // This guard stops a second decoration from stacking extra spacing if buildRecycleView
        // runs again on the same view.
        if (binding.clockThemeRecycleView.itemDecorationCount == 0) {
            binding.clockThemeRecycleView.addItemDecoration(GridSpaceItemDecoration(spanCount, decorationDimen, false))
        }
    }

    private fun observeUiState() {
        // Without repeatOnLifecycle, collection keeps running until the activity is destroyed,
        // including while it is in the background.
        lifecycleScope.launch {
            vm.screenData.collect { screenData ->
                Logger.d(TAG, "observeUiState screenData=$screenData")
                // Loading leaves whatever list is already shown, and each Success replaces the
                // whole list.
                when (screenData) {
                    is SetScreenSaverViewModel.ScreenData.Loading -> {}
                    is SetScreenSaverViewModel.ScreenData.Success -> updateScreen(screenData)
                }
            }
        }
    }

    internal fun updateScreen(screenData: SetScreenSaverViewModel.ScreenData.Success) {
        adapter.submitList(screenData.clockThemeList)
    }
}

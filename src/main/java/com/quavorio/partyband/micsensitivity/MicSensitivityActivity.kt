/*
 * Microphone sensitivity screen with a horizontal classify list above a content area that the view
 * model's isCustom flag switches between a vertical model list and the ccsView level control.
 * onCreate wires the app bar, both lists and the control, then subscribes to the view model. The
 * control reports its settled value to the view model, and customDbUiValue pushes values back into
 * it.
 */
package com.quavorio.partyband.micsensitivity

import android.app.Activity
import android.content.Intent
import android.graphics.Outline
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityMicSensitivityBinding
import com.quavorio.partyband.widget.dp2px
import com.quavorio.partylight.util.invisible
import com.quavorio.partylight.util.visible
import com.quavorio.v5protocol.bean.devinfofeat.V5ChannelNumber
import com.quavorio.widget.AppCompatBaseActivity

class MicSensitivityActivity : AppCompatBaseActivity() {

    companion object {
        private const val TAG = "MicSensitivityActivity"
        /**
         * Anything reading this intent must use the keys "uuid" and "chNum"; bundleOf throws if
         * chNum's type cannot go into a Bundle.
         */
        fun launch(act: Activity, uuid: String, chNum: V5ChannelNumber) {
            Intent(act, MicSensitivityActivity::class.java).apply {
                putExtras(bundleOf("uuid" to uuid, "chNum" to chNum))
            }.run(act::startActivity)
        }
    }

    /**
     * Inflated on first access, which is setContentView in onCreate, so every builder works on
     * that same view tree.
     */
    val binding by lazy { ActivityMicSensitivityBinding.inflate(layoutInflater) }

    /**
     * Activity-scoped, so it survives recreation and its LiveData hands the latest state to the
     * new observers.
     */
    val vm by viewModels<MicSensitivityViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        buildAppbar()
        buildRecycleListView()
        buildDbView()
        // Runs last so the views are configured before any LiveData value arrives.
        observeModel()
    }

    private fun buildAppbar() {
        binding.appbar.tvTitle.text = getString(R.string.mic_sensitivity)
        binding.appbar.ivLeading.setOnClickListener {
            finish()
        }
    }

    private fun buildRecycleListView() {
        with(binding.rcListClassify) {
            layoutManager = LinearLayoutManager(this@MicSensitivityActivity, LinearLayoutManager.HORIZONTAL, false)
            // 6 dp converted to pixels and truncated, e.g. 18 px at density 3.
            addItemDecoration(SpaceItemDecoration(space = 6f.dp2px(this@MicSensitivityActivity).toInt()))
            adapter = MicclassifyAdapter(this@MicSensitivityActivity)
            itemAnimator = null
        }

        with(binding.rcListModels) {
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // 圆角半径
                    val radius = view.context.resources.getDimension(R.dimen.large)
                    // 裁剪（这里的作用是设置了RecyclerView的圆角）
                    outline.setRoundRect(0, 0, view.width, view.height, radius)
                }
            }
            // Without this the rounded outline would not clip the list's content.
            clipToOutline = true
            layoutManager = LinearLayoutManager(this@MicSensitivityActivity, LinearLayoutManager.VERTICAL, false)
            adapter = MicSensitivityModelAdapter(this@MicSensitivityActivity)
            itemAnimator = null
        }

    }

    private fun buildDbView() {
        // Only the final value is forwarded; toInt drops any fraction toward zero, so 42.9 becomes
        // 42.
        binding.ccsView.onValueChangeLastTime = {
            vm.onUiDbValueChange(it.toInt())
        }
    }

    private fun observeModel() {
        // Each branch sets the title and shows exactly one of the level layout and the model list.
        vm.isCustom.observe(this) { isCustom ->
            if (isCustom) {
                binding.tvContentTitle.text = getString(R.string.levels)
                binding.layoutMicSensitivityInDbv.visible()
                binding.rcListModels.invisible()
            } else {
                binding.tvContentTitle.text = getString(R.string.models)
                binding.layoutMicSensitivityInDbv.invisible()
                binding.rcListModels.visible()
            }
        }

        vm.customDbUiValue.observe(this) {
            // Null values are skipped, so the control keeps its previous value.
            it?.let(binding.ccsView::setCurrentValue)
        }
    }

}

/*
 * Shows a device's tuner string set as a list of tappable rows and marks the one currently chosen.
 * The view model's string value drives the screen: each new value sets the type label, builds the
 * rows if there are none yet, then recolors every row's checker. A tap on a row goes back through
 * the view model, which updates that value, so the highlight follows through the same observer.
 * The screen is opened with a device uuid, which the view model reads back from its saved state.
 */
package com.quavorio.partyband.tuner

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.lifecycle.distinctUntilChanged
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityTuningBinding
import com.quavorio.bar.app.databinding.ItemTuningBinding
import com.quavorio.dp
import com.quavorio.v5protocol.bean.devinfofeat.V5TunerString
import com.quavorio.widget.AppCompatBaseActivity

class TuningActivity : AppCompatBaseActivity() {
    private val binding by lazy { ActivityTuningBinding.inflate(layoutInflater) }
    private val vm by viewModels<TuningViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        buildAppbar()
        observeModel()
    }

    private fun buildAppbar() {
        binding.appbar.ivLeading.setOnClickListener { finish() }
        binding.appbar.tvTitle.text = getString(R.string.tuning)
    }

    private fun observeModel() {
        // distinctUntilChanged stops an equal value from restyling the rows again.
        vm.string.distinctUntilChanged().observe(this) {
            binding.tvType.text = getTunerStringTypeName(this, it.stringType)
            buildContainer(it)
            buildCheckers(it)
        }
    }

    private fun buildContainer(currentString: V5TunerString.TString) {
        // Rows are built only once, from the type of the first string observed, so a later value
        // with a different type keeps the old rows.
        if (binding.llContainer.childCount == 0) {
            V5TunerString.getTunerStringByStringType(currentString.stringType).forEach { item ->
                val binding = ItemTuningBinding.inflate(layoutInflater)
                binding.tvName.text = item.mName
                // The names are joined and their digits dropped, so names such as "E2" and "A2"
                // show as "EA".
                binding.tvChecker.text = item.stringNames.joinToString("").filter { !it.isDigit() }
                // The tag holds the row's string so that buildCheckers can compare it with the
                // current value.
                binding.root.tag = item
                binding.root.setOnClickListener { vm.changeString(item) }
                this@TuningActivity.binding.llContainer.addView(
                    binding.root, LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 56.dp()
                    )
                )
            }
        }
    }

    private fun buildCheckers(currentString: V5TunerString.TString) {
        binding.llContainer.children.forEach {
            val binding = ItemTuningBinding.bind(it)
            // A row is highlighted only when its tagged string equals the current value; all other
            // rows get the disabled color and icon.
            if (currentString == it.tag) {
                binding.tvChecker.setTextColor(getColor(R.color.fg_activate))
                binding.tvChecker.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.drawable.svg_icon_security_selected, 0
                )
            } else {
                binding.tvChecker.setTextColor(getColor(R.color.fg_disabled))
                binding.tvChecker.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.drawable.svg_icon_security_unselected, 0
                )
            }
        }
    }

    companion object {
        fun launch(context: Context, uuid: String) {
            // The key must match the one TuningViewModel reads from its SavedStateHandle, which
            // gets the intent extras as default arguments.
            val bundle: Bundle? = bundleOf("uuid" to uuid)
            val intent = Intent(context, TuningActivity::class.java)
            bundle?.let { intent.putExtras(it) }
            context.startActivity(intent)
        }
    }
}

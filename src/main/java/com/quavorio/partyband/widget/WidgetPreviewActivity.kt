/*
 * Debug screen that drives the app's custom widgets with sample values and buttons, all reached
 * through one lazily inflated view binding. onCreate sets the content view, then runs each demo in
 * a fixed order. Every demo wires listeners or starts coroutines against that binding. Later demos
 * can replace click listeners set by earlier ones on the same buttons, so the order of calls
 * decides which handlers stay active. Coroutines run on lifecycleScope, so they stop when the
 * activity is destroyed.
 */
package com.quavorio.partyband.widget

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.quavorio.bar.app.databinding.ActivityWidgetPreviewDebugBinding
import com.quavorio.partyband.guitarpreset.widget.KnobSize
import com.quavorio.partyband.guitarpreset.widget.PresetKnobView
import com.quavorio.partyband.tuner.ToneView
import com.quavorio.partyband.tuner.ToneViewState
import com.quavorio.widget.AppCompatBaseActivity
import com.galsaza.app.Splash2Activity
import kotlin.math.abs
import kotlin.random.Random
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WidgetPreviewActivity : AppCompatBaseActivity() {
    /**
     * Inflated on first access; setContentView must attach this same instance before any demo
     * touches its views.
     */
    private val binding by lazy { ActivityWidgetPreviewDebugBinding.inflate(layoutInflater) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        looperViewDemo()
        circularRingProgressViewDemo()
        circleSliderViewDemo()
        verticalScaleViewDemo()
        // Must run after verticalScaleViewDemo: it re-registers both vertical-scale button
        // listeners, and setOnClickListener keeps only the last one.
        verticalScaleView2Demo()
        horizontalScaleViewDemo()

        // Opens Splash2Activity with a fixed "uuid" extra, the same key that launch() passes to
        // this screen.
        binding.btToLaunch.setOnClickListener {
            val context = it.context
            context.startActivity(
                Intent(context, Splash2Activity::class.java).putExtras(
                    bundleOf(
                        "uuid" to "xxxxx"
                    )
                )
            )
        }
        binding.btToOutput.setOnClickListener {
        }
        presetKnobViewDemo()
        toneView()
    }

    private fun toneView() {
        binding.tv.apply {
            // Shows a fixed tone label in its highlighted state.
            toneName = "A#2"
            state = ToneViewState.Highlight
        }
    }

    private fun presetKnobViewDemo() {
        binding.pkv.apply {
            size = KnobSize.L
            color = 0xFFFF8686.toInt()
            // The value 4 lies inside the 2..6 range set just before it.
            valueRange = 2..6
            value = 4
        }
    }

    private fun looperViewDemo() {
        // Timed script: after 3 s it starts free-hand recording, and after 10 s more it sets a
        // total of 10000 ms and starts playback.
        lifecycleScope.launch {
            delay(3000)
            binding.lv.startFreeHandRecord()
            delay(10000)
            binding.lv.totalDurationMs = 10000
            binding.lv.startFreeHandPlay()

            delay(10000)
        }
    }


    private fun horizontalScaleViewDemo() {
        binding.hsv2.apply {

            // The standard value 4400 sits inside 4200..4600, and each change is written raw to
            // tvHsv2Value.
            setStandardValue(4400)
            setValueRange(4200..4600)
            setOnValueChanged { v, manual ->
                binding.tvHsv2Value.text = v.toString()
            }
            // Scale labels divide by 10, so 4400 is drawn as "440.0".
            setOnDrawScaleText {
                (it / 10.0f).toString()
            }
        }
    }

    /**
     * Both button listeners set here are replaced by verticalScaleView2Demo; only reverse and
     * onValueChange stay in effect.
     */
    private fun verticalScaleViewDemo() {
        //testVerticalScaleView
        binding.butVerticalScale1.setOnClickListener {
            val delta = Random.nextInt()
            val delta1 = abs(delta % 30)
            binding.viewVerticalScaleView1.value = binding.viewVerticalScaleView1.value - 1
        }
        binding.butVerticalScale2.setOnClickListener {
            val delta = Random.nextInt()
            val delta1 = abs(delta % 30)
            binding.viewVerticalScaleView1.value = binding.viewVerticalScaleView1.value + 1
        }
        binding.viewVerticalScaleView1.reverse = false
        // Shows the value truncated to an integer, e.g. 12.7 becomes "12". vsv2 writes to the same
        // TextView, so the latest change from either view wins.
        binding.viewVerticalScaleView1.onValueChange = { value, maxValue, fromTouch, isTouchMove ->
            binding.tvVerticalScaleView.text = value.toInt().toString()

        }
    }

    /**
     * Each tap moves viewVerticalScaleView1 and vsv2 together by one step, down or up.
     */
    private fun verticalScaleView2Demo() {
        //testVerticalScaleView
        binding.butVerticalScale1.setOnClickListener {
            binding.viewVerticalScaleView1.value = binding.viewVerticalScaleView1.value - 1
            binding.vsv2.value = binding.vsv2.value - 1
        }
        binding.butVerticalScale2.setOnClickListener {
            binding.viewVerticalScaleView1.value = binding.viewVerticalScaleView1.value + 1
            binding.vsv2.value = binding.vsv2.value + 1
        }
        binding.vsv2.onValueChanged = { v, manual ->
            binding.tvVerticalScaleView.text = v.toInt().toString()
        }


    }

    /**
     * The two buttons move the circular slider by 10 down or up through setValue.
     */
    private fun circleSliderViewDemo() {
        //testCircleSliderView
        binding.butCircleSlider1.setOnClickListener {
            binding.viewWidgetCircleSlider.setValue(
                binding.viewWidgetCircleSlider.value - 10
            )
        }
        binding.butCircleSlider2.setOnClickListener {
            binding.viewWidgetCircleSlider.setValue(
                binding.viewWidgetCircleSlider.value + 10
            )
        }
    }

    /**
     * Minus takes 20 and plus adds 10, so the steps are not the same size. The label shows only
     * the first view's value with two decimals, e.g. 40 becomes "40.00" (default locale format).
     */
    private fun circularRingProgressViewDemo() {
//testCircularRingProgressView
        try {
            val viewWidgetCircleProgress = binding.viewWidgetCircleProgress
            val viewWidgetCircleProgress2 = binding.viewWidgetCircleProgress2
            val tvShowValue1 = binding.tvShowValue1
            binding.but1.setOnClickListener {
                viewWidgetCircleProgress.setValue(
                    viewWidgetCircleProgress.value - 20
                )
                viewWidgetCircleProgress2.setValue(
                    viewWidgetCircleProgress2.value - 20
                )
                tvShowValue1.text =
                    String.format("%.2f", viewWidgetCircleProgress.value.toFloat())
            }
            binding.but2.setOnClickListener {
                viewWidgetCircleProgress.setValue(
                    viewWidgetCircleProgress.value + 10
                )
                viewWidgetCircleProgress2.setValue(
                    viewWidgetCircleProgress2.value + 10
                )
                tvShowValue1.text =
                    String.format("%.2f", viewWidgetCircleProgress.value.toFloat())
            }
            val etEdit = binding.etEdit
            binding.butOk.setOnClickListener {
                try {
                    Log.i("CircularRingProgressView", etEdit.text.toString())
                    // Text that is not an integer throws NumberFormatException, which the catch
                    // below prints and ignores.
                    val i = etEdit.text.toString().toInt()
                    viewWidgetCircleProgress.setValue(i, true)
                    tvShowValue1.text =
                        String.format("%.2f", viewWidgetCircleProgress.value.toFloat())
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            // Every 3 s both rings get a random value in [0, maxValue). The second ring's bound
            // also comes from the first view's maxValue.
            lifecycleScope.launch {
                while (true) {
                    delay(3.seconds)
                    viewWidgetCircleProgress.setValue(Random.nextInt(viewWidgetCircleProgress.maxValue))
                    viewWidgetCircleProgress2.setValue(Random.nextInt(viewWidgetCircleProgress.maxValue))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "WidgetPreviewActivity"
        /**
         * Starts this screen with the given uuid under the "uuid" extra key.
         */
        fun launch(act: Activity, uuid: String) {
            act.startActivity(
                Intent(act, WidgetPreviewActivity::class.java).putExtras(
                    bundleOf(
                        "uuid" to uuid
                    )
                )
            )
        }
    }
}

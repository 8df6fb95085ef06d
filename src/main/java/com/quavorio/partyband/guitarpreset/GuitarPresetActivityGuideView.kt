/*
 * Shows a three-page guide overlay over the guitar preset screen, on first visit and on request. A
 * Boolean LiveData, passed through distinctUntilChanged, is the only switch: checkGuide seeds it
 * from a stored flag, show forces it true, and the back icon or "got it" button set it false. The
 * observer is registered in init against the activity's lifecycle. It reveals the overlay, builds
 * the pager adapter and page listener once, and places highlight images using the live positions
 * of views in the activity's layout. Hiding collapses the overlay and rewinds to the first page.
 */
package com.quavorio.partyband.guitarpreset

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SPUtils
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityGuitarPresetBinding
import com.quavorio.bar.app.databinding.ViewGuitarPresetGuide1Binding
import com.quavorio.bar.app.databinding.ViewGuitarPresetGuide2Binding
import com.quavorio.bar.app.databinding.ViewGuitarPresetGuide3Binding
import com.quavorio.dp
import com.quavorio.partylight.util.gone
import com.quavorio.partylight.util.invisible
import com.quavorio.partylight.util.visible

class GuitarPresetActivityGuideView(
    val activity: GuitarPresetActivity,
){
    /**
     * Read once at construction, so activity.binding must already be available when this object is
     * created.
     */
    private val binding : ActivityGuitarPresetBinding = activity.binding
    /**
     * Starts with no value, so the observer does nothing until checkGuide or show is called.
     */
    private val showGuide = MutableLiveData<Boolean>()
    init {
        observeGuide()
    }

    companion object {
        /**
         * A missing key is read as true, so the guide keeps appearing until the user taps "got
         * it".
         */
        private const val guideSpKey = "needBandBoxGuitarPresetGuide"
    }

    fun checkGuide() {
        showGuide.value = SPUtils.getInstance().getBoolean(guideSpKey, true)
    }

    fun show() {
        showGuide.value = true
    }

    private fun observeGuide() {
        // distinctUntilChanged keeps a repeated true from re-running the setup while the guide is
        // already visible.
        showGuide.distinctUntilChanged().observe(activity) { show ->
            if (show) {
                binding.clGuide.visible()
                binding.appbarGuide.tvTitle.text = activity.getString(R.string.raltator_content_Preset)
                // Closing from the back icon does not clear the stored flag, so a later checkGuide
                // shows the guide again.
                binding.appbarGuide.ivLeading.setOnClickListener {
                    showGuide.value = false
                }
                // The tag marks that setup has run. Without it, every show would attach another
                // page listener to the same pager.
                if (binding.vpGuide.tag == null) {
                    val guidePageSize = 3
                    binding.vpGuide.adapter = object : PagerAdapter() {
                        override fun getCount(): Int {
                            return guidePageSize
                        }

                        override fun isViewFromObject(view: View, `object`: Any): Boolean {
                            return view == `object`
                        }

                        override fun instantiateItem(container: ViewGroup, position: Int): Any {
                            val root = when (position) {
                                0 -> ViewGuitarPresetGuide1Binding.inflate(activity.layoutInflater).root
                                1 -> {
                                    ViewGuitarPresetGuide2Binding.inflate(activity.layoutInflater).apply {
                                        val binding = this
                                        // Posting waits until layout has run, so left, top and
                                        // height of the target views hold real values. runCatching
                                        // drops any failure, such as a view that is not found or
                                        // params that are not margin params.
                                        binding.root.post {
                                            runCatching {
                                                val ivNoiseGate = activity.window.findViewById<View>(R.id.ivNoiseGate)
                                                val ivMod = activity.window.findViewById<View>(R.id.ivMod)
                                                binding.iv.let {
                                                    val lp = it.layoutParams as ViewGroup.MarginLayoutParams
                                                    lp.leftMargin = ivNoiseGate.left - 16.dp()
                                                    // The status bar inset is subtracted because the
                                                    // overlay and the screen are offset differently; it
                                                    // counts as 0 when insets are unavailable. Example:
                                                    // vp2.top 400px, inset 80px and ivNoiseGate.top 50px
                                                    // give 370px before the 26dp offset.
                                                    lp.topMargin = this@GuitarPresetActivityGuideView.binding.vp2.top - (ViewCompat.getRootWindowInsets(this@GuitarPresetActivityGuideView.binding.root)?.getInsets(
                                                        WindowInsetsCompat.Type.systemBars())?.top ?: 0) + ivNoiseGate.top - 26.dp()
                                                    it.layoutParams = lp
                                                }

                                                binding.iv2.let {
                                                    val lp = it.layoutParams as ViewGroup.MarginLayoutParams
                                                    lp.leftMargin = ivMod.left - 16.dp()
                                                    // Measured up from the bottom of ivMod's parent.
                                                    // Example: a parent height of 600px and ivMod.bottom
                                                    // of 500px leave 100px, less 29dp.
                                                    lp.bottomMargin = (ivMod.parent as ViewGroup).height - ivMod.bottom - 29.dp()
                                                    it.layoutParams = lp
                                                }
                                            }
                                        }
                                    }.root

                                }
                                else -> {
                                    ViewGuitarPresetGuide3Binding.inflate(activity.layoutInflater).apply {
                                        val binding = this
                                        binding.root.post {
                                            runCatching {
                                                val ivNoiseGate = activity.window.findViewById<View>(R.id.ivNoiseGate)
                                                binding.iv.let {
                                                    val lp = it.layoutParams as ViewGroup.MarginLayoutParams
                                                    lp.leftMargin = ivNoiseGate.left - 16.dp()
                                                    lp.topMargin = this@GuitarPresetActivityGuideView.binding.vp2.top - (ViewCompat.getRootWindowInsets(this@GuitarPresetActivityGuideView.binding.root)?.getInsets(
                                                        WindowInsetsCompat.Type.systemBars())?.top ?: 0) + ivNoiseGate.top - 9.dp()
                                                    it.layoutParams = lp
                                                }
                                            }
                                        }
                                    }.root
                                }
                            }
                            // The page view itself is the key object, which is what
                            // isViewFromObject compares against.
                            container.addView(root)
                            return root
                        }

                        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                            // A removed page is inflated again when revisited, and its posted
                            // positioning runs again.
                            container.removeView(`object` as View)
                        }
                    }
                    binding.vpGuide.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                        ) {}

                        override fun onPageSelected(position: Int) {
                            binding.indicatorGuide.setCurrentIndex(position)
                            // Index 2 is the last page, so the button appears only there.
                            // invisible keeps its space so the layout does not shift.
                            if (position == guidePageSize - 1) {
                                binding.tvGuideGotIt.visible()
                            } else {
                                binding.tvGuideGotIt.invisible()
                            }
                        }

                        override fun onPageScrollStateChanged(state: Int) {}
                    })
                    binding.vpGuide.tag = true
                }
                binding.tvGuideGotIt.setOnClickListener {
                    showGuide.value = false
                    // Once stored as false, checkGuide no longer opens the guide; only show does.
                    SPUtils.getInstance().put(guideSpKey, false)
                }
            } else {
                binding.clGuide.gone()
                // Rewinding makes the next show start at page one. If the pager was on another
                // page, this fires onPageSelected(0), which hides the "got it" button again.
                binding.vpGuide.currentItem = 0
            }
        }
    }
}

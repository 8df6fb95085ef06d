/*
 * Shows a bottom pop-up that cannot be cancelled and walks the user through two guide pages, each
 * pairing two images with a localized caption. onCreate inflates a data-bound layout that receives
 * the dialog itself. bindViewData then fills the LiveData that the layout observes: the page list,
 * a starting index of 0 and the adapter. Once onPageChangeCallback is registered on a ViewPager2,
 * it writes each selected page into currentIndex. Both buttons run their optional callback before
 * dismissing.
 */
package com.quavorio.auracast.fragment

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import com.quavorio.BottomPopUpDialog
import com.quavorio.auracast.widget.AuraCastGuideAdapter
import com.quavorio.auracast.widget.AuraCastGuideModel
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogAuracastGuideBinding

class AuraCastGuideDialog(
    context: Context,
    private val onPositive: (() -> Unit)? = null,
    private val onNegative: (() -> Unit)? = null,
) : BottomPopUpDialog(context, R.style.SlideDialogAnim) {

    /**
     * The backing state is private and mutable, and the getters below expose it read-only so the
     * bound layout can observe it but not change it.
     */
    private val _guideModels = MutableLiveData<List<AuraCastGuideModel>>()
    private val _currentIndex = MutableLiveData<Int>()
    private val _adapter = MutableLiveData<AuraCastGuideAdapter>()

    val guideModels: LiveData<List<AuraCastGuideModel>> get() = _guideModels
    val currentIndex: LiveData<Int> get() = _currentIndex
    val adapter: LiveData<AuraCastGuideAdapter> get() = _adapter

    val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            _currentIndex.value = position
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touches outside the dialog no longer close it, but onBackPressed below still dismisses
        // it without calling onNegative.
        setCancelable(false)

        DialogAuracastGuideBinding.inflate(layoutInflater).apply {
            // Without a lifecycle owner, the binding would not observe the LiveData fields and
            // bound views would never refresh.
            lifecycleOwner = this@AuraCastGuideDialog
            dialog = this@AuraCastGuideDialog
            setContentView(root)
        }

        bindViewData()
    }

    private fun bindViewData() {
        val models = mutableListOf<AuraCastGuideModel>()
        models.add(
            AuraCastGuideModel(
                R.mipmap.auracast_guide1,
                R.drawable.auracast_welcome1,
                context.resources.getString(R.string.Wirelessly_connect_multiple_speakers_to_create_an_instant_)
            )
        )
        models.add(
            AuraCastGuideModel(
                R.mipmap.auracast_guide2,
                R.drawable.auracast_welcome2,
                context.resources.getString(R.string.Enjoy_boosted_sound_in_a_single_indoor_space_)
            )
        )
        // Pages follow list order, so index 0 is the first guide page, which matches the reset of
        // currentIndex to 0.
        _guideModels.value = models
        _currentIndex.value = 0
        _adapter.value = AuraCastGuideAdapter(this@AuraCastGuideDialog)
    }

    fun onCreateGroupBtnClick() {
        // The callback runs before dismiss, and when it is null the button only closes the dialog.
        onPositive?.invoke()
        dismiss()
    }

    fun onNotNowBtnClick() {
        onNegative?.invoke()
        dismiss()
    }

    override fun onBackPressed() {
        dismiss()
    }
}

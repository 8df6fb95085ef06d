/*
 * Shows a bottom pop-up dialog with up to three adjustable soundscape elements for one moment, all
 * driven by LiveData. In onCreate it gets a MomentViewModel from the activity, inflates a
 * data-binding layout that receives the dialog and a listener, and observes the view model's
 * custom items. From those items it takes the soundscape whose id matches moment.id and loads its
 * first three elements into three slot LiveData values, from which each element's name, thumbnail,
 * bar height and thumb offset are mapped. Dragging updates the matching slot locally and reports
 * it. Releasing sends the value to the view model, which observes the dialog's lifecycle only
 * between onStart and onStop.
 */
package com.quavorio.moment

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.blankj.utilcode.util.SizeUtils
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogCustomMomentElementsBinding
import com.quavorio.command.one.bean.SoundscapeV2Element
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import kotlin.math.min

class CustomMomentElementsDialog(
    private val device: OneDevice, private val moment: EnumMoment,
    private val context: FragmentActivity, private val reportListener: IMomentReportListener
) : BottomPopUpDialog(context, R.style.SlideDialogAnim) {

    companion object {
        private const val TAG = "CustomSoundscapeDialog"
    }

    /**
     * Assigned in onCreate, so a touch release arriving before then is dropped by the safe call in
     * onStopTrackingTouch.
     */
    private var viewModel: MomentViewModel? = null

    /**
     * Never reassigned here, so the background and title mappings emit once, from the
     * constructor's moment.
     */
    private val _moment = MutableLiveData(moment)

    val dialogBgResId: LiveData<Int?> = _moment.map {
        it.customDialogBgImgRes
    }
    val title: LiveData<String> = _moment.map {
        Tools.getStringFromResource(context, it.customDialogTitleRes)
    }

    private val _elementOneData = MutableLiveData<ProgressBarData>()
    /**
     * Each read of this getter builds a new distinctUntilChanged wrapper; the derived name, thumb
     * and height values below all hang off the one created during initialization.
     */
    val elementOneData: LiveData<ProgressBarData>
        get() = _elementOneData.distinctUntilChanged()

    val elementOneName = elementOneData.map {
        // The slot's id is used as a list index into moment.elements, not looked up by value; an
        // empty slot or an out-of-range index gives null.
        val name = moment.elements?.getOrNull(it?.id ?: return@map null)?.nameRes
        Tools.getStringFromResource(context, name)
    }
    val elementOneThumbRes = elementOneData.map {
        moment.elements?.getOrNull(it?.id ?: return@map null)?.thumbRes
    }

    /**
     * These lambdas read progressBaseHeight and thumbBaseHeight, which are declared further down.
     * They only run once a slot gets a value, which happens after construction. An empty slot
     * falls back to the base size.
     */
    val elementOneBarHeight = elementOneData.map {
        it?.progress?.toProgressHeight() ?: progressBaseHeight
    }
    val elementOneThumbHeight = elementOneData.map {
        it?.progress?.toThumbMarginBottom() ?: thumbBaseHeight
    }

    private val _elementTwoData = MutableLiveData<ProgressBarData>()
    val elementTwoData: LiveData<ProgressBarData>
        get() = _elementTwoData.distinctUntilChanged()

    val elementTwoName = elementTwoData.map {
        val name = moment.elements?.getOrNull(it?.id ?: return@map null)?.nameRes
        Tools.getStringFromResource(context, name)
    }
    val elementTwoThumbRes = elementTwoData.map {
        moment.elements?.getOrNull(it?.id ?: return@map null)?.thumbRes
    }

    val elementTwoBarHeight = elementTwoData.map {
        it?.progress?.toProgressHeight() ?: progressBaseHeight
    }
    val elementTwoThumbHeight = elementTwoData.map {
        it?.progress?.toThumbMarginBottom() ?: thumbBaseHeight
    }

    private val _elementThreeData = MutableLiveData<ProgressBarData>()
    val elementThreeData: LiveData<ProgressBarData>
        get() = _elementThreeData.distinctUntilChanged()

    val elementThreeName = elementThreeData.map {
        val name = moment.elements?.getOrNull(it?.id ?: return@map null)?.nameRes
        Tools.getStringFromResource(context, name)
    }
    val elementThreeThumbRes = elementThreeData.map {
        moment.elements?.getOrNull(it?.id ?: return@map null)?.thumbRes
    }

    val elementThreeBarHeight = elementThreeData.map {
        it?.progress?.toProgressHeight() ?: progressBaseHeight
    }
    val elementThreeThumbHeight = elementThreeData.map {
        it?.progress?.toThumbMarginBottom() ?: thumbBaseHeight
    }

    private val elementDataChangeListener = object : IMomentElementDataListener {
        override fun onChanged(elementId: Int, progress: Int) {
            reportListener.onReport()

            Logger.d(TAG, "elementData.onChanged() >>> elementId[$elementId] val[$progress]")

            // Slots are checked in order, so with duplicate ids only the first matching slot
            // changes. An id matching no slot is ignored, but it has already been reported above.
            if (_elementOneData.value?.id?.let { elementId == it } == true) {
                _elementOneData.value = _elementOneData.value?.clone(progress)
            } else if (_elementTwoData.value?.id?.let { elementId == it } == true) {
                _elementTwoData.value = _elementTwoData.value?.clone(progress)
            } else if (_elementThreeData.value?.id?.let { elementId == it } == true) {
                _elementThreeData.value = _elementThreeData.value?.clone(progress)
            }
        }

        override fun onStopTrackingTouch(elementId: Int, progress: Int) {
            Logger.d(
                TAG,
                "elementData.onStopTrackingTouch() >>> elementId[$elementId] val[$progress]"
            )

            // The config goes to the view model only on release, not for each intermediate
            // progress step during a drag.
            viewModel?.setSoundscapeV2Config(elementId, progress)
        }
    }

    /**
     * Sizes are in pixels, converted from dp once when the dialog is built.
     */
    private val progressBaseHeight = SizeUtils.dp2px(58f)
    private val progressMaxHeight = SizeUtils.dp2px(192f)
    private val thumbBaseHeight = SizeUtils.dp2px(5f)
    private val thumbMaxHeight = SizeUtils.dp2px(192f)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Logger.d(TAG, "onCreate() >>> moment: ${Tools.printList(moment.elements)}")

        // Keyed to the activity, so every dialog opened from the same activity shares this
        // instance, and it outlives this dialog.
        val viewModel = ViewModelProvider(context, MomentViewModelFactory(device))[MomentViewModel::class.java]
            .also {
                this.viewModel = it
            }

        // inflate contentView
        val contentView = DialogCustomMomentElementsBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@CustomMomentElementsDialog
            dialog = this@CustomMomentElementsDialog
            elementDataChangeListener = this@CustomMomentElementsDialog.elementDataChangeListener
        }.root

        setContentView(contentView)

        // data binding
        bindingData(viewModel)
    }

    override fun onStart() {
        super.onStart()

        // Added while started, the view model first gets the catch-up lifecycle events, then is
        // detached in onStop so it hears nothing while hidden.
        viewModel?.let { lifecycle.addObserver(it) }
    }

    override fun onStop() {
        super.onStop()

        viewModel?.let { lifecycle.removeObserver(it) }
    }

    private fun bindingData(viewModel: MomentViewModel) {
        // When no soundscape matches or it has no element list, the slots keep their previous
        // values.
        viewModel.momentCustomItems.observe(this@CustomMomentElementsDialog) {
            val soundscape = it?.run {
                find { item -> item.soundscapeId == moment.id }
            }

            val elementList = soundscape?.elementList

            if (elementList != null) {
                Logger.d(TAG, "elementList >>> ${Tools.printList(elementList)}")

                // Only the first three elements are shown; with fewer, the missing slots become
                // null, which the maps turn into base heights and no thumbnail.
                _elementOneData.value = elementList.getOrNull(0)?.toUIData()
                _elementTwoData.value = elementList.getOrNull(1)?.toUIData()
                _elementThreeData.value = elementList.getOrNull(2)?.toUIData()
            }
        }
    }

    fun onCloseBtnClick() {
        dismiss()
    }

    private fun SoundscapeV2Element.toUIData(): ProgressBarData {
        val realMax = max ?: 100
        // The minimum is capped at the maximum, so with max null and min 150 both become 100.
        val realMin = min(min ?: 0, realMax)
        val realStep = step ?: 1
        val realProgress = Tools.roundInsideLimit(value ?: 0, realMin, realMax)

        return ProgressBarData(id, realMax, realMin, realStep, realProgress)
    }

    private fun Int.toProgressHeight(): Int {
        // Multiplying before dividing keeps integer precision; with progressMaxHeight 600 px and a
        // percentage of 50, the bar gets base + 300.
        return progressBaseHeight + progressMaxHeight * Tools.roundPercentage(this) / 100
    }

    private fun Int.toThumbMarginBottom(): Int {
        return thumbBaseHeight + thumbMaxHeight * Tools.roundPercentage(this) / 100
    }
}

/*
 * Bottom dialog for tuning the radio by hand: it shows the current frequency, lets the user drag a
 * looping scale or press plus and minus, and reports each new station to an IEventListener.
 * onCreate sizes the scale from radioInfo's settings, and dataBinding places its pointer at the
 * current frequency. Each change works on radioInfo.deepCopy(), not on radioInfo itself. The shown
 * code never updates radioInfo, so the frequency text on screen is what carries the latest value
 * from one plus or minus click to the next.
 */
package com.quavorio.radio

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.databinding.DialogAdjustFrequencyBinding
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.radio.bean.ScanStationListBean
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 调节频率控件
 */
class AdjustFrequencyDialog(
    context: Context,
    private val radioInfo: RadioInfo?
) : BottomPopUpDialog(context) {

    companion object {
        private const val TAG = "AdjustFrequencyDialog"
    }

    /**
     * Set in onCreate; the click handlers read tvFrequencyNumber through it, so they must not run
     * before the dialog is created.
     */
    private lateinit var binding: DialogAdjustFrequencyBinding

    /**
     * Holds the formatted frequency text; outside code gets it only through the read-only
     * frequencyNum.
     */
    private val _frequencyNum = MutableLiveData<String>()
    val frequencyNum: LiveData<String>
        get() = _frequencyNum

    /**
     * Optional; when it is unset, slides and clicks still update the dialog but nobody is told.
     */
    private var mIEventListener: IEventListener? = null

    interface IEventListener {
        fun onScaleSlide(newStation: RadioInfo.Station)
        fun onPlusClick(newStation: RadioInfo.Station)
        fun onMinusClick(newStation: RadioInfo.Station)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        binding = DialogAdjustFrequencyBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.dialog = this
        dataBinding(binding)
        setContentView(binding.root)
    }

    private fun dataBinding(binding: DialogAdjustFrequencyBinding) {
        radioInfo?.setting?.run {
            // Item size is half a unit divided by the step and then truncated, e.g. step 0.1 gives
            // 5 and step 0.05 gives 10, while any step above 0.5 gives 0.
            manualSeekStep?.let { binding.loopScaleView.setScaleItemSize((0.5f / it).toInt()) }
            startFrequency?.let { binding.loopScaleView.setMinScaleValue(it.toFloat()) }
            endFrequency?.let { binding.loopScaleView.setMaxScaleValue(it.toFloat()) }
        }
        // Nothing is shown and the scale isn't positioned when there is no current station or it
        // has no frequency.
        radioInfo?.currentStation?.run {
            frequency?.let {
                _frequencyNum.value = formatFrequency(it)
                binding.loopScaleView.setCurrentScale(it.toFloat())
            }
        }
        radioInfo?.let { itRadioInfo ->
            binding.loopScaleView.setOnValueChangeListener(object : LoopScaleView.OnValueChangeListener {
                override fun onValueChanged(newValue: Float) {
                    /* LoopScaleView传递的数据，
                    精度是float类型，比如设置频率只能到87.7499，但是如果直接设置setScale(2, RoundingMode)
                    就会向上取整（精度 2 ）。87.7499的向上取整就是87.75，
                    所以此处并未回显到LoopScaleView，防止来回回调导致论盘一直动的现象。
                     */
                    val formatFrequency = BigDecimal(newValue.toDouble()).setScale(2, RoundingMode.HALF_UP).toFloat()
                    // If the copy has no current station, the slide is dropped and the text is
                    // left unchanged.
                    itRadioInfo.deepCopy().run {
                        currentStation?.run {
                            frequency = formatFrequency
                            _frequencyNum.value = formatFrequency(formatFrequency)
                            mIEventListener?.onScaleSlide(this)
                        }
                    }
                }
            })
        }
    }

    /**
     * Steps down one manualSeekStep from the value parsed out of the frequency text, rounded to
     * two places. It does nothing while that text is blank, and BigDecimal throws if the text
     * isn't a plain decimal.
     */
    fun onFreqHandyMinusClick() {
        radioInfo?.deepCopy()?.run {
            currentStation?.let { currentStation ->
                setting?.let { setting ->
                    val oldFrequencyNum = binding.tvFrequencyNumber.text.toString()
                    // These throw when the setting lacks a band edge or step, but only once a
                    // current station and a setting are both present.
                    val startFrequency = setting.startFrequency!!
                    val endFrequency = setting.endFrequency!!
                    val step = setting.manualSeekStep!!
                    if (oldFrequencyNum.isNotBlank()) {
                        var newFrequency =
                            BigDecimal(oldFrequencyNum).setScale(
                                2,
                                RoundingMode.HALF_UP
                            )
                                .toFloat()
                        // Wrap-around: at or below the band start, jump to end plus step, so the
                        // subtraction below lands exactly on the end. With start 87.5, end 108.0
                        // and step 0.1, pressing minus at 87.5 gives 108.0, and at 100.0 it gives
                        // 99.9.
                        if (newFrequency <= startFrequency) {
                            newFrequency = endFrequency.plus(step)
                        }
                        // The float result goes through double and two-place HALF_UP rounding, so
                        // float error such as 99.90000153 becomes 99.90 before it is stored, shown
                        // and sent.
                        newFrequency =
                            BigDecimal(newFrequency.minus(step).toDouble()).setScale(
                                2,
                                RoundingMode.HALF_UP
                            ).toFloat()
                        currentStation.frequency = newFrequency
                        _frequencyNum.value = formatFrequency(newFrequency)
                        binding.loopScaleView.setCurrentScale(newFrequency)
                        mIEventListener?.onMinusClick(currentStation)
                    }
                }

            }
        }
    }

    /**
     * Mirror of the minus handler: one step up from the shown text, wrapping from the band end to
     * the start.
     */
    fun onFreqHandyPlusClick() {
        radioInfo?.deepCopy()?.run {
            currentStation?.let { currentStation ->
                setting?.let { setting ->
                    val oldFrequencyNum = binding.tvFrequencyNumber.text.toString()
                    val startFrequency = setting.startFrequency!!
                    val endFrequency = setting.endFrequency!!
                    val step = setting.manualSeekStep!!
                    if (oldFrequencyNum.isNotBlank()) {
                        var newFrequency =
                            BigDecimal(oldFrequencyNum).setScale(
                                2,
                                RoundingMode.HALF_UP
                            )
                                .toFloat()
                        // With start 87.5, end 108.0 and step 0.1, pressing plus at 108.0 or above
                        // sets start minus step, which the addition below turns into 87.5.
                        if (newFrequency >= endFrequency) {
                            newFrequency = startFrequency.minus(step)
                        }
                        newFrequency =
                            BigDecimal(newFrequency.plus(step).toDouble()).setScale(
                                2,
                                RoundingMode.HALF_UP
                            ).toFloat()
                        currentStation.frequency = newFrequency
                        _frequencyNum.value = formatFrequency(newFrequency)
                        binding.loopScaleView.setCurrentScale(newFrequency)
                        mIEventListener?.onPlusClick(currentStation)
                    }
                }
            }
        }
    }

    /**
     * Only closes the dialog; values were already reported as they changed.
     */
    fun onOkClick() {
        dismiss()
    }

    private fun formatFrequency(frequency: Float): String = ScanStationListBean.formatFrequency(frequency)


    /**
     * Replaces any earlier listener.
     */
    fun setOnEventListener(listener: IEventListener) {
        mIEventListener = listener
    }
}

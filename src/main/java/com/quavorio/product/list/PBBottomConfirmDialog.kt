/*
 * Bottom confirmation dialog that serves two modes, power-off and standby, from one layout.
 * setDialogType records the mode, posts the matching title and content to LiveData, and sets the
 * positive button's text directly on the binding. Each button handler dismisses the dialog first,
 * then reports the click to the optional listener with the current mode.
 */
package com.quavorio.product.list

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogPbBottomConfirmBinding
import com.quavorio.setTextResource

class PBBottomConfirmDialog @JvmOverloads constructor(
    context: Context, private val listener: IPBBottomConfirmDialogListener? = null
) : BottomPopUpDialog(context) {

    companion object {
        private const val TAG = "PBBottomConfirmDialog"
    }

    enum class DIALOG_TYPE{ POWER_OFF, STANDBY }

    /**
     * Every method has an empty default body, so an implementer overrides only the clicks it cares
     * about.
     */
    interface IPBBottomConfirmDialogListener {
        fun onCloseBtnClick(dialogType: DIALOG_TYPE) {}
        fun onPositiveBtnClick(dialogType: DIALOG_TYPE) {}
        fun onNegativeBtnClick(dialogType: DIALOG_TYPE) {}
    }

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    private val _content = MutableLiveData<CharSequence>()
    val content: LiveData<CharSequence> = _content

    /**
     * Lazy, so setDialogType can reach btnPositive before onCreate runs, and onCreate then shows
     * that same inflated view.
     */
    private val binding by lazy { DialogPbBottomConfirmBinding.inflate(layoutInflater) }

    /**
     * Defaults to POWER_OFF, so clicks report that mode if setDialogType was never called.
     */
    private var type = DIALOG_TYPE.POWER_OFF

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a lifecycle owner, LiveData expressions in the layout would not observe title
        // and content.
        binding.lifecycleOwner = this
        binding.dialog = this
        // A back press or an outside tap does not close it.
        setCancelable(false)
        setContentView(binding.root)
    }

    fun onCloseBtnClick() {
        dismiss()
        listener?.onCloseBtnClick(type)
    }

    fun onPositiveBtnClick() {
        dismiss()
        listener?.onPositiveBtnClick(type)
    }

    fun onNegativeBtnClick() {
        dismiss()
        listener?.onNegativeBtnClick(type)
    }

    fun setDialogType(type: DIALOG_TYPE) {
        this.type = type
        when(type) {
            DIALOG_TYPE.POWER_OFF -> {
                // postValue is applied later on the main thread, so title and content can appear
                // after the button text, which is set at once.
                _title.postValue(context.getString(R.string.turn_off_speaker))
                _content.postValue(context.getString(R.string.are_you_sure_to_turn_off_and_disconnect_your_speaker_from_jbl_one_app))
                binding.btnPositive.setTextResource(R.string.turn_off)
            }
            DIALOG_TYPE.STANDBY -> {
                _title.postValue(context.getString(R.string.ptb_standby_speaker))
                _content.postValue(context.getString(R.string.ptb_sure_to_standby))
                binding.btnPositive.setTextResource(R.string.standby)
            }
        }
    }

}

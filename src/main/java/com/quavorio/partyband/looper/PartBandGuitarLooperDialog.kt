/*
 * Bottom pop-up dialog that shows a description with confirm and cancel buttons and passes their
 * clicks to listener. The view binding is inflated lazily and set as content in onCreate. The
 * click handlers are attached in onStart.
 */
package com.quavorio.partyband.looper

import android.content.Context
import android.os.Bundle
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.databinding.DialogPartbandGuitarlooperBinding

class PartBandGuitarLooperDialog(context: Context) : BottomPopUpDialog(context) {

    private val binding: DialogPartbandGuitarlooperBinding by lazy { DialogPartbandGuitarlooperBinding.inflate(layoutInflater) }

    var listener: DialogIF? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setContentView(binding.root)
    }

    override fun onStart() {
        super.onStart()
        build()
    }

    /**
     * Writes to the lazy binding, so calling this before show inflates the views early and keeps
     * the text.
     */
    fun setContent(desc:String,confirmStr:String,cancelStr:String){
        binding.tvDesc.text=desc
        binding.btConfirm.setBtnText(confirmStr)
        binding.btCancel.setBtnText(cancelStr)
    }



    private fun build() {
        with(binding) {
            // Neither handler closes the dialog, and listener is read on each click, so it can be
            // set after showing.
            btConfirm.setOnClickListener {
                listener?.onConfirm()
            }
            btCancel.setOnClickListener {
                listener?.onDismiss()
            }

        }
    }

    interface DialogIF {
        fun onConfirm()
        fun onDismiss()
    }
}

/*
 * Bottom pop-up that lists phone numbers and passes the user's choice or cancellation to the
 * supplied listener. onCreate inflates the data-bound layout and exposes the dialog to it. The
 * lazy adapter wraps the numbers with this dialog, and the row bindings reach back to the same
 * dialog.
 */
package com.quavorio.customer.service

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogPhoneNumberBinding

class SelectPhoneNumberDialog(
    context: Context,
    val numbers : List<String>,
    val listener: IPhoneNumberClickListener
) : BottomPopUpDialog (context, R.style.SlideDialogAnim) {

    /**
     * Created on first access and then reused; itemDecoration reads it, so first touching
     * itemDecoration also creates the adapter.
     */
    val adapter by lazy { SelectPhoneNumberAdapter(data = numbers, dialog = this) }
    val itemDecoration by lazy { MultiPhoneNumberRecyclerViewDecoration(adapter, context) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        // The binding is set up before setContentView, so the layout's expressions already see the
        // dialog and a lifecycle owner.
        val binding = DialogPhoneNumberBinding.inflate(inflater)
        binding.apply {
            dialog = this@SelectPhoneNumberDialog
            lifecycleOwner = this@SelectPhoneNumberDialog
        }
        setContentView(binding.root)
    }

    /**
     * Forwards to the listener and does not dismiss the dialog itself.
     */
    fun onCancel() {
        listener.onCancel()
    }

    fun onClick(number: String) {
        listener.onClick(number)
    }
}

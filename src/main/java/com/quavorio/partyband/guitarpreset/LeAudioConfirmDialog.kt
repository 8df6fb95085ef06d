package com.quavorio.partyband.guitarpreset

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import com.quavorio.BottomPopUpDialogFragment
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogLeAudioConfirmBinding
import com.quavorio.discover.bean.PartyBoxDevice

class LeAudioConfirmDialog(
  private val device: PartyBoxDevice? = null, private val listener: Listener? = null
) : BottomPopUpDialogFragment() {


  interface Listener {
    fun onConfirm() {
    }

    fun onCancel() {

    }
  }

  /**
   * Lazy, so device is assigned on first access, before fetchData reads the lateinit property.
   * A dialog without a device has closed in onCreate and never reaches it.
   */
  private val vm: LeAudioViewModel by lazy {
    viewModels<LeAudioViewModel>().value.apply {
      this.device = this@LeAudioConfirmDialog.device!!
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A dialog the system re-created has no device or listener of its own, so it closes.
    if (device == null) dismiss()
  }

  private val binding: DialogLeAudioConfirmBinding by lazy {
    DialogLeAudioConfirmBinding.inflate(layoutInflater)
  }


  override fun getContentView(): LinearLayout {
    return binding.root
  }

  override fun buildContentView(view: View) {
    binding.tvDone.setOnClickListener {
      listener?.onConfirm()
      dismiss()
    }
    binding.tvCancel.setOnClickListener {
      listener?.onCancel()
      dismiss()
    }
    // Closing counts as cancel for the listener.
    binding.ivClose.setOnClickListener {
      listener?.onCancel()
      dismiss()
    }
  }

  override fun observeModel() {
    vm.status.observe(this) {
      // True means LE Audio is on, so the dialog offers to deactivate it.
      if (it) {
        binding.tvTitle.setText(R.string.ptb_le_deactivate_title)
        binding.tvContent.setText(R.string.ptb_le_deactivate_msg)
        binding.tvDone.setText(R.string.ptb_le_deactivate)
      } else {
        binding.tvTitle.setText(R.string.ptb_le_activate_title)
        binding.tvContent.setText(R.string.ptb_le_activate_msg)
        binding.tvDone.setText(R.string.ptb_le_activate)
      }
    }
  }

  override fun prepareData() {
    vm.fetchData()
  }


}

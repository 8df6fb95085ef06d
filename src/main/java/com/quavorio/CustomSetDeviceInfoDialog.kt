/*
 * Shows a dialog that fills the screen and sits at the bottom, and passes the text held in
 * contentHex to a listener when the user confirms. The inflated layout gets this fragment through
 * data binding, so the layout can reach contentHex and the click methods. Window styling is set in
 * onCreateView and sizing in onStart. The soft keyboard is shown on resume and hidden on dismiss.
 */
package com.quavorio

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogSetDeviceInfoBinding
import com.quavorio.discover.util.Tools

/**
 * 设置设备配置信息对话框
 */
class CustomSetDeviceInfoDialog : DialogFragment() {

	private var binding: DialogSetDeviceInfoBinding? = null
	val contentHex = MutableLiveData<String>()

	/**
	 * Gets the confirmed text. It is cleared in onDestroy so the dialog keeps no reference to its
	 * caller after that.
	 */
	var customSetDeviceInfoListener: ICustomSetDeviceInfoObserver? = null

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return super.onCreateDialog(savedInstanceState).apply {
			context?.let {
				window?.navigationBarColor = ContextCompat.getColor(it, R.color.fg_inverse)
			}
			setCanceledOnTouchOutside(true)
			setCancelable(true)
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// Runs before the view is inflated and returned, because Window.requestFeature in
		// decoOnCreateView must be called before the dialog's content is set.
		dialog?.let { decoOnCreateView(it) }
		binding = DialogSetDeviceInfoBinding.inflate(inflater, container, false)

		binding?.etContentHex?.setHorizontallyScrolling(true)
		// With a lifecycle owner, LiveData that the layout reads, such as contentHex, updates its
		// views for as long as this fragment is active.
		binding?.lifecycleOwner = this
		binding?.dialog = this
		return binding?.root
	}

	override fun onStart() {
		super.onStart()
		val dialog = dialog
		if (dialog != null) {
			val width = ViewGroup.LayoutParams.MATCH_PARENT
			val height = ViewGroup.LayoutParams.MATCH_PARENT
			dialog.window?.setLayout(width, height)
			// onStart runs after onCreateView, so this gravity replaces the CENTER gravity set in
			// decoOnCreateView.
			dialog.window?.setGravity(Gravity.BOTTOM)
		}
	}

	override fun onResume() {
		super.onResume()
		binding?.etContentHex?.apply {
			// 让 EditText 获取焦点
			requestFocus()
			// 弹出软键盘
			Tools.showSoftKeyboard(this)
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		customSetDeviceInfoListener = null
	}

	override fun dismiss() {
		// When the fragment has no FragmentManager, nothing happens, and that includes hiding the
		// keyboard.
		if (fragmentManager != null) {
			super.dismiss()
			//关闭时释放键盘
			binding?.etContentHex?.let {
				Tools.hideSoftKeyboard(it)
			}
		}
	}

	fun onConfirmClick() {
		// A null or blank value skips the callback but still closes the dialog. For example, a
		// value of two spaces is blank, so the listener is not called.
		contentHex.value?.let {
			if (it.isNotBlank()) {
				customSetDeviceInfoListener?.onContent(it)
			}
		}
		dismiss()
	}

	/**
	 * 释放键盘焦点
	 */
	fun releaseFocus() {
		binding?.etContentHex?.let {
			Tools.hideSoftKeyboard(it)
		}
	}

	fun onBoarderClick() {
		dismiss()
	}

	private fun decoOnCreateView(dialog: Dialog) {
		//去除标题
		dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
		dialog.window?.setBackgroundDrawable(ColorDrawable(0))
		//定义显示动画效果
		dialog.window?.setGravity(Gravity.CENTER)
		dialog.window?.attributes?.windowAnimations = R.style.BottomDialogAnimation
		//1.窗口背景变暗的标识 2.设置背景变暗的深度数值,0~1越大越暗
		dialog.window?.attributes?.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
		dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
		dialog.window?.attributes?.dimAmount = 0.4f
		//点击外部关闭对话框
		dialog.setCanceledOnTouchOutside(true)
		dialog.setCancelable(true)

		// A back press or a touch outside goes through dismissAllowingStateLoss rather than the
		// overridden dismiss above.
		dialog.setOnCancelListener {
			dismissAllowingStateLoss()
		}
	}

	companion object {

		private const val TAG = "CustomSetDeviceInfoDialog"
	}
}

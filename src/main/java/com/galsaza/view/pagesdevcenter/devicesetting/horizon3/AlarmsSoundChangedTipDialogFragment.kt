/*
 * Shows a tip about choosing radio as the alarm sound source and hands the user's choice back to
 * the caller instead of closing itself. The caller passes a ButtonClickListener to show. onClick
 * then reports the confirm button as positive and the outside-touch view as negative. Neither path
 * dismisses the dialog, so the listener decides when to close it.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.horizon3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogFragmentAlarmsSoundChangedTipBinding
import com.zalsabex.SkinResourcesUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.view.oobe.BaseBottomDialogFragment

class AlarmsSoundChangedTipDialogFragment : BaseBottomDialogFragment(),
		View.OnClickListener
{
	companion object
	{
		// simpleName is nullable, so TAG is a String?. It is the tag passed to show.
		val TAG = AlarmsSoundChangedTipDialogFragment::class.simpleName
	}
	
	private lateinit var binding: DialogFragmentAlarmsSoundChangedTipBinding
	// Stays null until show runs. With no listener, onClick does nothing for either view.
	private var mButtonClickListener: ButtonClickListener? = null
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
	{
		binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_alarms_sound_changed_tip, container, false)
		LogsUtil.i("UI", "page=${javaClass.simpleName}:onCreate")

		initView()
		
		return binding.root
	}
	
	private fun initView()
	{
		// Hiding the title leaves only the message and the button.
		binding.tvTitle.visibility = View.GONE
		binding.tvContent.text = SkinResourcesUtils.getString("if_radio_is_selected_as_the_alarm_sound_source_tip")
		binding.btnPositive.setBtnText(SkinResourcesUtils.getString("ptl_got_it"))

		binding.viewTouchOutside.setOnClickListener(this)
		binding.btnPositive.setOnClickListener(this)
	}
	
	fun show(fragmentManager: FragmentManager, listener: ButtonClickListener)
	{
		// show only commits the fragment transaction. Assigning the listener right after this
		// still comes before any click on the view inflated later.
		show(fragmentManager, TAG)
		mButtonClickListener = listener
	}
	
	override fun onClick(v: View?)
	{
		when (v?.id)
		{
			R.id.btn_positive    ->
			{
				mButtonClickListener?.onPositiveButtonClick()
			}
			R.id.view_touch_outside ->
			{
				mButtonClickListener?.onNegativeButtonClick()
			}
		}
	}
	
	interface ButtonClickListener
	{
		fun onNegativeButtonClick()
		fun onPositiveButtonClick()
	}
}

/*
 * Shows a tip about the maximum number of alarms, with a message and one confirm button but no
 * title text set. Like the light tip, onCreateView inflates the binding before initView fills it.
 * Tapping either the button or the outside view closes the dialog.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.horizon3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogFragmentAlarmsNumberTipBinding
import com.zalsabex.SkinResourcesUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.view.oobe.BaseBottomDialogFragment

class AlarmsNumberTipDialogFragment : BaseBottomDialogFragment(),
		View.OnClickListener
{
	private lateinit var binding: DialogFragmentAlarmsNumberTipBinding
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
	{
		// The container is passed only for layout parameters; the framework attaches the returned
		// root itself.
		binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_alarms_number_tip, container, false)
		LogsUtil.i("UI", "page=${javaClass.simpleName}:onCreate")
		
		initView()
		
		return binding.root
	}
	
	private fun initView()
	{
		binding.tvContent.text = SkinResourcesUtils.getString("alarms_maximum_number_tips")
		binding.btnPositive.setBtnText(SkinResourcesUtils.getString("jbl_GOT_IT"))
		
		// A tap on the outside view is handled in onClick the same way as the button, so it also
		// closes the dialog.
		binding.viewTouchOutside.setOnClickListener(this)
		binding.btnPositive.setOnClickListener(this)
	}
	
	fun show(fragmentManager: FragmentManager)
	{
		show(fragmentManager, "AlarmsNumberTipDialogFragment")
	}
	
	override fun onClick(v: View?)
	{
		// Any other id, or a null view, matches no branch and does nothing.
		when (v?.id)
		{
			R.id.btn_positive    ->
			{
				dismissAllowingStateLoss()
			}
			R.id.view_touch_outside ->
			{
				dismissAllowingStateLoss()
			}
		}
	}
}

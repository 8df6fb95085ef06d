/*
 * Shows a tip dialog about the alarm light switch, with a title, a message and one confirm button.
 * onCreateView inflates the data-binding layout and then calls initView, so initView relies on
 * binding already being set. The confirm button and the outside-touch view both close the dialog
 * in the same way.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.horizon3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogFragmentAlarmsLightTipBinding
import com.zalsabex.SkinResourcesUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.view.oobe.BaseBottomDialogFragment

class AlarmsLightTipDialogFragment : BaseBottomDialogFragment(),
		View.OnClickListener
{
	private lateinit var binding: DialogFragmentAlarmsLightTipBinding
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
	{
		// attachToRoot is false because the fragment framework adds the returned root view to the
		// container itself.
		binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_alarms_light_tip, container, false)
		LogsUtil.i("UI", "page=${javaClass.simpleName}:onCreate")
		
		initView()
		
		return binding.root
	}
	
	private fun initView()
	{
		binding.tvTitle.text = SkinResourcesUtils.getString("sunrise")
		binding.tvContent.text = SkinResourcesUtils.getString("alarms_light_switch_tip")
		binding.btnPositive.setBtnText(SkinResourcesUtils.getString("jbl_GOT_IT"))
		
		binding.viewTouchOutside.setOnClickListener(this)
		binding.btnPositive.setOnClickListener(this)
	}
	
	fun show(fragmentManager: FragmentManager)
	{
		// The fixed tag lets callers look this dialog up in the FragmentManager by that string.
		show(fragmentManager, "AlarmsLightTipDialogFragment")
	}
	
	override fun onClick(v: View?)
	{
		when (v?.id)
		{
			R.id.btn_positive    ->
			{
				// dismissAllowingStateLoss still closes the dialog after the host has saved its
				// state, where a plain dismiss would throw.
				dismissAllowingStateLoss()
			}
			R.id.view_touch_outside ->
			{
				dismissAllowingStateLoss()
			}
		}
	}
}

/*
 * Shows the stereo pair placement step and then moves on to calibration. When the view is created,
 * it reads the primary device from the shared view model and builds a placement item from it with
 * a fixed count of 2 and fixed image and text keys. It uses that item to make the title, with the
 * count-and-model text highlighted. The selected devices are copied once for the layout, which
 * binds to this fragment. Tapping next prepares model names and colours in the view model before
 * it switches the activity to the calibrating fragment.
 */
package com.quavorio.btstereopair

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavorio.bar.app.databinding.FragmentBtStereoPairPlacementBinding
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.log.Logger
import com.quavorio.modelName
import com.ralteto.one.configuration.model.PlacementItem
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.app.WAApplication
import com.galsaza.utils.StringSpannableUtils

class BTStereoPairPlacementFragment(private val activity: BTStereoPairActivity? = null) : Fragment() {

    companion object {
        private const val TAG = "BTStereoPairPlacementFragment"
    }

    /**
     * This view model is the same activity-scoped instance the other pairing fragments use.
     */
    private val viewModel by activityViewModels<BTStereoPairViewModel>()

    private val _selectedDevices = MutableLiveData<List<PartyBoxDevice>>()
    val selectedDevices: LiveData<List<PartyBoxDevice>>
        get() = _selectedDevices

    private val _titleSpannableText = MutableLiveData<SpannableString>()
    val titleSpannableText: LiveData<SpannableString>
        get() = _titleSpannableText

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentBtStereoPairPlacementBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fragment = this

        // If there is no primary device, the model name and pid fall back to empty strings instead
        // of failing.
        val anchorPointTmp = viewModel.getPrimaryDevice()

        val aniModelNameTmp = anchorPointTmp?.modelName()?:""
        val aniPidTmp = anchorPointTmp?.pid?:""


        val placement = PlacementItem(aniModelNameTmp, aniPidTmp, 2, "placement_image_front_lr", "placement_text_front_lr")
        _selectedDevices.value = viewModel.getSelectDevices()

        // The text key comes from the placement item. The count-and-model string fills the format
        // placeholder and is also the part that gets highlighted.
        _titleSpannableText.value = getFormatString(
            placement.placementTextToRealStringKey(),
            placement.getCountAndModel()
        )

        return binding.root
    }

    /**
     * Looks up the string resource by key and formats it with countAndModel. The `!!` throws if
     * the lookup returns null, and a null countAndModel is formatted as the text "null". Only the
     * highlighted part gets the activate colour and bold font, and it is not underlined.
     */
    private fun getFormatString(reminderString: String, countAndModel: String?): SpannableString {
        val txt = String.format(SkinResourcesUtils.getString(reminderString)!!, countAndModel)
        val stringSpannableUtils = StringSpannableUtils().apply {
            setTextBody(txt)
            setTextHighlight(
                countAndModel,
                WAApplication.me.getColor(com.quavorio.bar.app.R.color.fg_activate),
            )
            setUnderlineText(false)
            setSpannableString(null)
            setHighTxtTypeface(FontUtils.getInstance().getResFontTypeface(com.quavorio.bar.app.R.font.open_sans_bold))
        }
        return stringSpannableUtils.spannableString
    }

    fun onNextClick() {
        Logger.d(TAG, "onNextClick grouping anchorPoint = ")
        // Model names and colours are prepared before navigation, so the calibrating step sees
        // them already set.
        viewModel.initModelNameAndColors()
        (activity ?: requireActivity() as BTStereoPairActivity).gotoCalibratingFragment()
    }
}

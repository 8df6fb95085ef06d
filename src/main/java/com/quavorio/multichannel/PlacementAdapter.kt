/*
 * Shows one row per speaker placement option. Each row gets a speaker illustration, a localized
 * title with the count-and-model part highlighted, and a skin drawable. A combination id starting
 * with "2.0" draws the speakers from the devices currently selected in the view model. Any other
 * id draws the placement's model name repeated once per speaker.
 */
package com.quavorio.multichannel

import android.text.SpannableString
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.quavorio.BaseMultiAdapter
import com.quavorio.modelName
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ItemPlacementBinding
import com.quavorio.hkone.MultiChannelSpeakerView
import com.ralteto.one.configuration.model.PlacementCombinationItem
import com.ralteto.one.configuration.model.PlacementItem
import com.zalsabex.SkinResourcesID
import com.zalsabex.SkinResourcesUtils
import com.galsaza.app.WAApplication
import com.galsaza.utils.StringSpannableUtils

class PlacementAdapter(
    private val viewModel: MultichannelViewModel,
    private val fragment: Fragment,
    datas: List<PlacementItem>?,
    private val placementCombinationItem: PlacementCombinationItem,
) :
    BaseMultiAdapter<PlacementItem>(datas) {

    /**
     * Every position gets the same view type, so the list has a single row kind.
     */
    override fun viewType(position: Int): Int {
        return EnumViewType.MC_ITEM.ordinal
    }

    /**
     * Always item_placement, whatever view type is passed in.
     */
    override fun layoutId(viewType: Int): Int {
        return R.layout.item_placement
    }

    override fun bind(binding: ViewDataBinding, position: Int) {
        // A binding of another layout, or a position where getOrNull yields nothing, leaves the
        // row unbound instead of throwing.
        if (binding !is ItemPlacementBinding) return
        val placementItem = getOrNull(position) ?: return
        binding.model = placementItem
        val mcView = binding.mcView
        initMcView(mcView, placementItem)
        val title = binding.title
        title.text = getFormatString(
            placementItem.placementTextToRealStringKey(),
            placementItem.getCountAndModel()
        )
        val image = binding.image
        image.setImageResource(
            SkinResourcesID.getDrawableId(placementItem.placementImageToRealImageName())
        )
        // Gives the binding a lifecycle owner so that observable expressions in the layout update
        // while the fragment is alive.
        binding.lifecycleOwner = fragment
    }

    fun initMcView(multiChannelSpeakerView: MultiChannelSpeakerView, placementItem: PlacementItem) {
        val combinationId = placementCombinationItem.getCombinationId()
        if (combinationId.startsWith("2.0")) {
            val combinationItemList =
                HarmancastManager.getInstance().getCombinationItemList()
            for (combinationItem in combinationItemList ?: emptyList()) {
                if (combinationItem == null) continue
                val multichannelCombinationId = combinationItem.combinationId
                if (multichannelCombinationId == null) continue
                if (multichannelCombinationId.equals(
                        placementCombinationItem.getCombinationId(),
                        true
                    )
                ) break
            }
            val selectDevice = viewModel.getSelectDevice()
            // Matching is substring and case-sensitive: a placement model "Bar" matches a device
            // model "Bar 500" but not "bar 500".
            val list = selectDevice.filter { it.modelName()?.contains(placementItem.modelName, false) == true }
            multiChannelSpeakerView.setDeviceImagesByDeviceList(list)
        } else {
            val list = ArrayList<String>()
            // With speakerCount 3 the list holds the model name three times; with 0 or less the
            // view gets an empty list.
            for (i in 0 until placementItem.speakerCount) {
                list.add(placementItem.modelName)
            }
            multiChannelSpeakerView.setDeviceImagesByModelNameList(list)
        }
    }

    /**
     * 获取格式化后的字符串
     *
     * @return 格式化后的字符串
     */
    private fun getFormatString(reminderString: String?, countAndModel: String): SpannableString {
        // The skin string must be a format pattern containing one %s-style slot for countAndModel.
        // The !! throws if the lookup returns null.
        val orgString = SkinResourcesUtils.getString(reminderString)
        val string = String.format(orgString!!, countAndModel)
        return StringSpannableUtils().apply {
            setTextBody(string)
            // Colors only the inserted countAndModel text, so the rest of the sentence keeps its
            // default color.
            setTextHighlight(countAndModel, WAApplication.me.getColor(R.color.fg_activate))
            setUnderlineText(false)
            setSpannableString(null)
        }.getSpannableString()
    }


    /**
     * Identity and content are both plain equals, so any changed field makes the list treat the
     * entry as a different item.
     */
    override fun isSameItem(old: PlacementItem, item: PlacementItem): Boolean {
        return old == item
    }

    override fun isSameContent(old: PlacementItem, item: PlacementItem): Boolean {
        return old == item
    }
}

/*
 * A multi-type list adapter for the product list shown by MyProductsFragment. Each item's viewType
 * picks a row layout. bind() pairs the binding class with the matching bean class, sets the
 * fragment, the bean and the lifecycle owner on the binding, and then fills the battery and status
 * views in code for some row types. isSameItem and isSameContent decide whether a changed list
 * entry is the same row and whether that row must be redrawn.
 */
package com.quavorio.product.list

import android.view.View
import androidx.databinding.ViewDataBinding
import com.blankj.utilcode.util.ColorUtils
import com.quavorio.BaseMultiAdapter
import com.quavorio.bar.app.databinding.LayoutItemMyProductGeneralBinding
import com.quavorio.bar.app.databinding.LayoutItemMyProductOneBinding
import com.quavorio.bar.app.databinding.LayoutItemMyProductOneMultichannelBinding
import com.quavorio.bar.app.databinding.LayoutItemMyProductOneStereoBinding
import com.quavorio.bar.app.databinding.LayoutItemMyProductPartybandBinding
import com.quavorio.bar.app.databinding.LayoutItemMyProductPartyboxStereoBinding
import com.quavorio.bar.app.databinding.LayoutItemMyProductPartylightBinding
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools.hasWhatsNew
import com.quavorio.discover.util.Tools.isStereoPair
import com.quavorio.hkone.BatteryView
import com.quavorio.hkone.EnumBatteryViewChannel
import com.quavorio.loadImage
import com.quavorio.loadingStyle2
import com.quavorio.partylight.util.gone
import com.quavorio.partylight.util.invisible
import com.quavorio.partylight.util.visible
import com.quavorio.product.list.bean.BaseProductUIBean
import com.quavorio.product.list.bean.GeneralProductUIBean
import com.quavorio.product.list.bean.OneHarmanCastMultiChannelUIBean
import com.quavorio.product.list.bean.OneHarmanCastStereoUIBean
import com.quavorio.product.list.bean.OneProductUIBean
import com.quavorio.product.list.bean.PartyBandUIBean
import com.quavorio.product.list.bean.PartyBoxStereoUIBean
import com.quavorio.product.list.bean.PartyLightGroupUIBean

/**
 * The fragment is kept for three uses: binding variables, the lifecycle owner and item clicks. The
 * starting item list is read from its productBeans value once, when the adapter is built.
 */
class MyProductsAdapter(private val fragment: MyProductsFragment) :
    BaseMultiAdapter<BaseProductUIBean<*>>(
        fragment.productBeans.value
    ) {

    /**
     * A position outside the list gives the GENERAL ordinal instead of failing, so every position
     * still maps to a layout.
     */
    override fun viewType(position: Int): Int {
        return getOrNull(position)?.viewType ?: EnumViewHolderType.GENERAL.ordinal
    }

    /**
     * getLayoutId gives null for an unknown view type, and the general layout is used then.
     * GENERAL is the fallback here just as in viewType.
     */
    override fun layoutId(viewType: Int): Int {
        return EnumViewHolderType.getLayoutId(viewType) ?: EnumViewHolderType.GENERAL.layoutId
    }

    /**
     * A branch runs only when both the binding class and the bean class match. If a bean of one
     * type ends up in another layout, for example through the GENERAL fallback, no branch runs and
     * the row is left unbound. Setting lifecycleOwner lets LiveData used in the layout's binding
     * expressions update while the fragment is alive.
     */
    override fun bind(binding: ViewDataBinding, position: Int) {
        // If the position is out of range, nothing is bound.
        val item = getOrNull(position) ?: return
        when {
            binding is LayoutItemMyProductGeneralBinding && item is GeneralProductUIBean -> {
                binding.fragment = fragment
                binding.bean = item
                binding.lifecycleOwner = fragment
            }

            // One rows have their battery views set in code after the data binding variables are
            // assigned.
            binding is LayoutItemMyProductOneBinding && item is OneProductUIBean -> {
                binding.fragment = fragment
                binding.bean = item
                binding.lifecycleOwner = fragment
                buildOneProduct(binding, item)
            }
            binding is LayoutItemMyProductOneStereoBinding && item is OneHarmanCastStereoUIBean -> {
                binding.fragment = fragment
                binding.bean = item
                binding.lifecycleOwner = fragment
            }
            binding is LayoutItemMyProductOneMultichannelBinding && item is OneHarmanCastMultiChannelUIBean->{
                binding.fragment = fragment
                binding.bean = item
                binding.lifecycleOwner = fragment
            }

            binding is LayoutItemMyProductPartylightBinding && item is PartyLightGroupUIBean -> {
                binding.fragment = fragment
                binding.bean = item
                binding.lifecycleOwner = fragment
            }

            binding is LayoutItemMyProductPartyboxStereoBinding && item is PartyBoxStereoUIBean -> {
                binding.fragment = fragment
                binding.bean = item
                binding.lifecycleOwner = fragment
                buildPartyStereoProduct(binding, item)
            }

            // The PartyBand row sets no binding variables, so its click, texts, images and loading
            // view are all set by hand in buildPartyBandProduct.
            binding is LayoutItemMyProductPartybandBinding && item is PartyBandUIBean -> {
                buildPartyBandProduct(binding, item)
            }
        }
    }


    /**
     * Two beans count as the same row when their dataSource objects are equal, even if every UI
     * field differs.
     */
    override fun isSameItem(old: BaseProductUIBean<*>, bean: BaseProductUIBean<*>): Boolean {
        return old.dataSource == bean.dataSource
    }

    /**
     * Content is compared per bean type. A pair of different bean types, or a type not listed
     * here, gives false, so that row is always redrawn.
     */
    override fun isSameContent(old: BaseProductUIBean<*>, bean: BaseProductUIBean<*>): Boolean {
        return when {
            // Battery level and charging state are read from the device behind the bean, after a
            // cast to BaseDevice.
            old is GeneralProductUIBean && bean is GeneralProductUIBean -> {
                old.uiConnectStatus == bean.uiConnectStatus
                        && old.deviceName == bean.deviceName
                        && old.pid == bean.pid
                        && old.uiConnectStatus == bean.uiConnectStatus
                        && old.batteryRelatedVisible == bean.batteryRelatedVisible
                        && (old.dataSource as BaseDevice).batteryLevel == (bean.dataSource as BaseDevice).batteryLevel
                        && (old.dataSource as BaseDevice).isCharging == (bean.dataSource as BaseDevice).isCharging
                        && old.imgUrl == bean.imgUrl
            }

            // hasWhatsNew is compared so that a change in that state on the device redraws the
            // row. batteryUi is compared with equals, as a whole.
            old is OneProductUIBean && bean is OneProductUIBean -> {
                old.uiConnectStatus == bean.uiConnectStatus
                        && old.pid == bean.pid
                        && old.deviceName == bean.deviceName
                        && old.dataSource.hasWhatsNew() == bean.dataSource.hasWhatsNew()
                        && old.uiConnectStatus == bean.uiConnectStatus
                        && old.batteryRelatedVisible == bean.batteryRelatedVisible
                        && old.imgUrl == bean.imgUrl
                        && old.batteryUi == bean.batteryUi
            }

            old is OneHarmanCastStereoUIBean && bean is OneHarmanCastStereoUIBean -> {
                old.uiConnectStatus == bean.uiConnectStatus
                        && old.pid == bean.pid
                        && old.deviceName == bean.deviceName
                        && old.dataSource.hasWhatsNew() == bean.dataSource.hasWhatsNew()
                        && old.uiConnectStatus == bean.uiConnectStatus
                        && old.batteryRelatedVisible == bean.batteryRelatedVisible
                        && old.offset == bean.offset
                        && old.leftBatteryUi == bean.leftBatteryUi
                        && old.rightBatteryUi == bean.rightBatteryUi
            }

            // Only the number of online devices in the group is compared, not which devices they
            // are. A group whose members change while the count stays the same counts as
            // unchanged. Two null lists also count as equal.
            old is OneHarmanCastMultiChannelUIBean && bean is OneHarmanCastMultiChannelUIBean -> {
                old.uiConnectStatus == bean.uiConnectStatus
                        && old.displayDeviceName == bean.displayDeviceName

                        && old.uiConnectStatus == bean.uiConnectStatus
                        && old.deviceImgPath == bean.deviceImgPath
                        &&old.getGroupInfo.onlineDevices?.size == bean.getGroupInfo.onlineDevices?.size

            }

            // Full bean equality decides this case, on top of the connect status check.
            old is PartyLightGroupUIBean && bean is PartyLightGroupUIBean -> {
                old.uiConnectStatus == bean.uiConnectStatus && old == bean
            }

            // The stereo-pair state of the device is compared too, so a change in pairing redraws
            // the row even when every other field is the same.
            old is PartyBoxStereoUIBean && bean is PartyBoxStereoUIBean -> {
                old.uiConnectStatus == bean.uiConnectStatus
                        && old.groupName == bean.groupName
                        && old.pid == bean.pid
                        && old.batteryRelatedVisible == bean.batteryRelatedVisible
                        && old.getLeftImgUrl() == bean.getLeftImgUrl()
                        && old.getRightImgUrl() == bean.getRightImgUrl()
                        && old.offset == bean.offset
                        && old.getDeviceBattery() == bean.getDeviceBattery()
                        && old.dataSource.isStereoPair() == bean.dataSource.isStereoPair()
            }
            // PartyBand beans are compared only with their own equals.
            old is PartyBandUIBean && bean is PartyBandUIBean -> {
                old == bean
            }

            else -> false
        }
    }

    /**
     * Each view in this row is updated on every bind, and each view is shown or hidden explicitly.
     */
    private fun buildPartyBandProduct(
        binding: LayoutItemMyProductPartybandBinding,
        item: PartyBandUIBean
    ) {
        binding.llRoot.setOnClickListener { fragment.onDeviceItemClick(item) }
        binding.tvDeviceName.apply {
            text = item.deviceName
            setTextColor(ColorUtils.getColor(item.statusDeviceNameTextColor))
        }
        // Only the first battery item is shown. A null bean, a null item list or an empty item
        // list hides the battery view.
        binding.batteryLeft.run {
            val batteryLeft = item.batteryAreaUiBean?.items?.firstOrNull()
            if (batteryLeft != null) {
                visible()
                setBattery(
                    batteryLeft.batteryLv,
                    batteryLeft.isCharging,
                    batteryLeft.channel
                )
            }
            if (batteryLeft == null) {
                gone()
            }
        }
        binding.ivDevImg.loadImage(item.deviceImg)
        binding.connectStatusIcon.run {
            val res = item.icConnectStatusRes
            if (res != null) {
                visible()
                setImageResource(res)
            } else {
                gone()
            }
        }
        // If either resource id is null, the !! throws inside runCatching. The failure is caught
        // and the title is hidden. Any exception from getColor or getString is handled the same
        // way. The text color may already have been set when the text lookup fails.
        binding.connectStatusTitle.runCatching {
            setTextColor(context.getColor(item.tvConnectStatusColor!!))
            text = context.getString(item.tvConnectStatusText!!)
            visible()
        }.onFailure {
            binding.connectStatusTitle.gone()
        }
        // This reads the title visibility set just above, so it must run after the status title
        // block. The divider shows only when a status title and a battery area are both present.
        binding.batteryDivider.run {
            if (binding.connectStatusTitle.visibility == View.VISIBLE && item.batteryAreaUiBean != null) {
                visible()
            } else {
                gone()
            }
        }

        //ble connect loading
        binding.lottieLoading.visibility =
            if (item.isBLEConnecting) View.VISIBLE else View.GONE
        // The loading view's visibility is set from isBLEConnecting just before, and loadingStyle2
        // gets the same flag.
        binding.lottieLoading.loadingStyle2(item.isBLEConnecting)
    }


    /**
     * A null batteryUi hides the divider and both battery views. With one item, only the left view
     * is filled and the right one is hidden. With two items, both are filled. For any other count,
     * the divider and the left view are made visible, but neither battery view is filled and the
     * right one is not changed.
     */
    private fun buildOneProduct(binding: LayoutItemMyProductOneBinding, item: OneProductUIBean) {
        item.batteryUi?.run {
            binding.batteryDivider.visible()
            binding.batteryLeft.visible()
            when (items.size) {
                1 -> {
                    items[0].let {
                        item.dataSource.decoBattery(
                            binding.batteryLeft,
                            it.isCharging,
                            it.batteryLv,
                            it.channel
                        )
                    }
                    binding.batteryRight.gone()
                }

                2 -> {
                    items[0].let {
                        item.dataSource.decoBattery(
                            binding.batteryLeft,
                            it.isCharging,
                            it.batteryLv,
                            it.channel
                        )
                    }
                    items[1].let {
                        item.dataSource.decoBattery(
                            binding.batteryRight,
                            it.isCharging,
                            it.batteryLv,
                            it.channel
                        )
                    }
                    binding.batteryRight.visible()
                }
            }
        } ?: run {
            binding.batteryDivider.gone()
            binding.batteryLeft.gone()
            binding.batteryRight.gone()
        }
    }

    /**
     * A device that OneProductUIBean.isSoundBarSodState reports true for is drawn with
     * setSODBattery. Any other device uses setBattery. Both calls get the same level, charging
     * flag and channel.
     */
    private fun OneDevice.decoBattery(
        batteryView: BatteryView,
        isCharging: Boolean,
        batteryLv: Int,
        channel: EnumBatteryViewChannel,
    ) {
        if (OneProductUIBean.isSoundBarSodState(this)) {
            batteryView.setSODBattery(
                batteryLv,
                isCharging,
                channel,
            )
        } else {
            batteryView.setBattery(
                batteryLv,
                isCharging,
                channel,
            )
        }
    }

    /**
     * At least two battery items are needed when batteryUi is present. items[0] fills the left
     * view and items[1] the right one, so a shorter list throws IndexOutOfBoundsException.
     */
    private fun buildOneStereoProduct(
        binding: LayoutItemMyProductOneStereoBinding,
        item: OneHarmanCastStereoUIBean
    ) {
        item.batteryUi?.run {
            binding.batteryDivider.visible()
            binding.batteryLeft.visible()
            binding.batteryRight.visible()
            items[0].let {
                binding.batteryLeft.setBattery(
                    it.batteryLv,
                    it.isCharging,
                    it.channel
                )
            }
            items[1].let {
                binding.batteryRight.setBattery(
                    it.batteryLv,
                    it.isCharging,
                    it.channel
                )
            }
        } ?: run {
            binding.batteryDivider.gone()
            binding.batteryLeft.gone()
            binding.batteryRight.gone()
        }
    }


    /**
     * batteryRelatedVisible alone decides whether the battery area is shown, and then the items
     * list must hold two entries. When the area is hidden, invisible() is used instead of gone(),
     * so the row keeps the space for it.
     */
    private fun buildPartyStereoProduct(
        binding: LayoutItemMyProductPartyboxStereoBinding,
        item: PartyBoxStereoUIBean
    ) {
        val deviceBattery = item.getDeviceBattery()
        if (item.batteryRelatedVisible) {
            binding.batteryDivider.visible()
            binding.batteryLeft.visible()
            binding.batteryRight.visible()
            deviceBattery.items[0].run {
                // A channel powered by AC without a battery shows its channel and the AC marker
                // instead of a level and charging state.
                if (this.isAcWithoutBattery) {
                    binding.batteryLeft.decoChannel(this.channel)
                    binding.batteryLeft.setACWithNoBattery(true)
                } else {
                    binding.batteryLeft.setBattery(this.batteryLv, this.isCharging, this.channel)
                }
            }
            deviceBattery.items[1].run {
                if (this.isAcWithoutBattery) {
                    binding.batteryRight.decoChannel(this.channel)
                    binding.batteryRight.setACWithNoBattery(true)
                } else {
                    binding.batteryRight.setBattery(this.batteryLv, this.isCharging, this.channel)
                }
            }
        } else {
            binding.batteryDivider.invisible()
            binding.batteryLeft.invisible()
            binding.batteryRight.invisible()
        }
    }

    /**
     * Only rows backed by a PartyBoxDevice are changed. For those, the first battery item fills
     * the left view and the right view is hidden. Other devices leave the battery views as they
     * are.
     */
    private fun buildPartyProduct(
        binding: LayoutItemMyProductGeneralBinding,
        item: GeneralProductUIBean
    ) {
        if (item.dataSource is PartyBoxDevice) {
            val deviceBattery = item.getDeviceBattery()
            binding.batteryDivider.visible()
            binding.batteryLeft.visible()
            binding.batteryRight.gone()
            deviceBattery.items[0].run {
                binding.batteryLeft.setBattery(this.batteryLv, this.isCharging, this.channel)
            }
        }
    }
}

package com.quavorio.ota.partylight

import com.quavorio.bar.app.databinding.ItemPartylightUpdateAvailableBinding

/**
 * Header row above the devices that can be updated; it binds nothing.
 */
class UpdateAvailableViewHolder(binder: ItemPartylightUpdateAvailableBinding) :
    BaseViewHolder<ItemPartylightUpdateAvailableBinding>(binder)

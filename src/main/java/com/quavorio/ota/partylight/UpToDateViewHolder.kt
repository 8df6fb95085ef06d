package com.quavorio.ota.partylight

import com.quavorio.bar.app.databinding.ItemPartylightUpToDateBinding

/**
 * Header row above the devices that are up to date; it binds nothing.
 */
class UpToDateViewHolder(binder: ItemPartylightUpToDateBinding) :
    BaseViewHolder<ItemPartylightUpToDateBinding>(binder)

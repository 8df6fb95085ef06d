/*
 * Holder for one list item bound through ItemPartylightOtaBinding.
 */
package com.quavorio.ota.partylight

import com.quavorio.bar.app.databinding.ItemPartylightOtaBinding

class ItemViewHolder(binder:ItemPartylightOtaBinding): BaseViewHolder<ItemPartylightOtaBinding>(binder)

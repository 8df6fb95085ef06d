/*
 * Concrete holder for one access point row; it adds no behaviour to the shared base holder.
 */
package com.quavorio.oobe.wifi

import com.quavorio.bar.app.databinding.LayoutOobeApItemBinding

class APItemViewHolder(binder: LayoutOobeApItemBinding) : BaseViewHolder<LayoutOobeApItemBinding>(binder)

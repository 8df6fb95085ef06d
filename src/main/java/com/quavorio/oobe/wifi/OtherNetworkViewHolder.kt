/*
 * Holds an "other network" list row through BaseViewHolder and adds no behaviour.
 */
package com.quavorio.oobe.wifi

import com.quavorio.bar.app.databinding.LayoutOobeOtherNetworkItemBinding

class OtherNetworkViewHolder(binder: LayoutOobeOtherNetworkItemBinding) :
    BaseViewHolder<LayoutOobeOtherNetworkItemBinding>(binder)

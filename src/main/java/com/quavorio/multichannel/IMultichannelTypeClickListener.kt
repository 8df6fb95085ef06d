/*
 * Click callback receiving a possibly null MultichannelTypeUIModel.
 */
package com.quavorio.multichannel

interface IMultichannelTypeClickListener {
    fun onClick(multichannelTypeUIModel: MultichannelTypeUIModel?)
}

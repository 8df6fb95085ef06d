/*
 * Wraps one row of the type list: an optional CombinationItem, its status, the row kind and an
 * optional title text resource. The status decides both whether the row can be tapped and whether
 * its status line shows, since blank text means enabled and hidden. Equality and hash depend only
 * on the combination id, and the adapter's diff checks rely on them.
 */
package com.quavorio.multichannel

import android.view.View

import com.quavorio.bar.app.R
import com.ralteto.one.configuration.model.CombinationItem
import com.ralteto.one.configuration.model.EnumCombinationStatus
import com.zalsabex.SkinResourcesUtils
import com.galsaza.app.WAApplication

class MultichannelTypeUIModel {
    var data: CombinationItem? = null
    var enumCombinationStatus: EnumCombinationStatus? = null
    var dataType: DataType? = null
    var textResId: Int? = null

    /**
     * Only two statuses map to text, read from skin strings by key. Any other status, including
     * null, yields an empty string, which counts as no blocker.
     */
    fun getStatusText(): String {
        return when (enumCombinationStatus) {
            EnumCombinationStatus.CONNECT_PRODUCT_TO_WIFI_TO_CONTINUE -> {
                SkinResourcesUtils.getString("connect_product_to_wi_fi_to_continue")
            }

            EnumCombinationStatus.UPDATE_PRODUCT_SOFTWARE_TO_CONTINUE -> {
                SkinResourcesUtils.getString("update_product_software_to_continue")
            }

            else -> {
                ""
            }
        }
    }

    /**
     * This is the exact opposite of enable(): the status line is visible exactly when the row is
     * disabled. Both recompute getStatusText on every call.
     */
    fun visibleInt(): Int = if (getStatusText().isBlank()) View.GONE else View.VISIBLE

    fun enable(): Boolean = getStatusText().isBlank()

    /**
     * The stereo check wins over one-commander. One-commander returns the raw combinationType,
     * which may be null. Null data falls to the last branch with a null format argument.
     */
    fun getTypeListTitle(): String? = if (data?.isStereo() == true) {
        WAApplication.me.getString(R.string.stereo_not_translate)
    } else if (data?.isOneCommanderGroup() == true) {
        data?.combinationType
    } else {
        WAApplication.me.getString(R.string.immersive_type_not_translate, data?.combinationType)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MultichannelTypeUIModel

        // A null id on either side gives false unless the two are the same instance, so the
        // comparison stays symmetric.
        data?.combinationId?.let {
            if (it == other.data?.combinationId) {
                return true
            }
        }

        return false
    }

    /**
     * Returns 0 when there is no id. This stays consistent with equals, because equal objects
     * either share an id or are the same instance.
     */
    override fun hashCode(): Int = data?.combinationId?.hashCode() ?: 0

}

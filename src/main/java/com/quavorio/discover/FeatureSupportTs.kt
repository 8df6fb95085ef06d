/*
 * Wraps a possibly null FeatureSupport; each query returns false when the support data or a nested
 * value it needs is null.
 */
package com.quavorio.discover

import com.quavorio.command.one.bean.FeatureSupport

data class FeatureSupportTs(val featSupport: FeatureSupport?) : ParamTs() {
    fun isPresetSupport(): Boolean {
        return featSupport?.userEQ?.isPresetSupport() ?: false
    }

    fun isMediaPlayerSupport(): Boolean {
        return featSupport?.isMediaPlayerSupport() ?: false
    }
}

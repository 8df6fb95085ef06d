/*
 * Decodes the device's list of supported features, one byte per feature, and answers membership
 * checks against the decoded list.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5BandBoxSupportedFeatureList(val features:List<BandboxSupportFeatureEnum>):IV5Read{
    companion object{
        @V5Create
        fun fromPayload(payload:ByteArray):V5BandBoxSupportedFeatureList{
            val ret = mutableListOf<BandboxSupportFeatureEnum>()
            // Each byte is matched against BandboxSupportFeatureEnum values. Unknown bytes are
            // skipped, duplicates are kept, and an empty payload gives an empty list.
            for(p in payload){
                val bsfe = BandboxSupportFeatureEnum.entries.find { it.value == p }
                if(null != bsfe){
                    ret.add(bsfe)
                }
            }

            return V5BandBoxSupportedFeatureList(ret)
        }
    }

    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.BandBoxSupportedFeatureList

    /**
     * This is a linear search, and it returns true whenever the feature's byte appeared at least
     * once.
     */
    fun isSupport(feature:BandboxSupportFeatureEnum):Boolean {
        return features.contains(feature)
    }
}

/*
 * Maps integer group codes to group types; both lookups fall back to STANDALONE rather than null,
 * so callers always get a usable value.
 */
package com.quavorio.discover.info

enum class GroupType(val value: Int, val desc: String) {
    STANDALONE(0, "Standalone"),
    STEREO(1, "Stereo"),
    PARTY(2, "Party"),
    MULTI_CHANNEL(3, "Multi Channel");
    companion object{
        fun getGroupType(type:Int?):GroupType{
            for (enum in entries){
                type?.let {
                    if (it == enum.value) {
                        return enum
                    }
                }
            }
            return STANDALONE
        }
        /**
         * Parses decimal text, so "3" gives MULTI_CHANNEL while "abc" or blank text gives
         * STANDALONE.
         */
        fun getGroupType(type:String?):GroupType{
            type?.let {
                if (it.isNotBlank()){
                    return getGroupType(it.toIntOrNull())
                }
            }
            return STANDALONE
        }
    }
}

/*
 * Maps numeric algorithm indexes to the two supported verification algorithms.
 */
package com.ralteto.counterfeit.enums

enum class EnumAlgo(val index: Int) {

    /**
     * 0x02: Dynamic RSA2048
     */
    RSA_2048_DYNAMIC(0x02),

    /**
     * 0x03: AES256-CBC
     */
    AES_256_CBC(0x03);

    companion object {
        /**
         * An unknown index, such as 0x01, yields null.
         */
        fun fromIndex(index: Int) = entries.firstOrNull {
            it.index == index
        }
    }
}

/*
 * Describes a verification outcome as PASS, a FAIL reason, or an UNKNOWN reason when no verdict
 * could be reached; callers branch with the three is-checks instead of naming each reason.
 */
package com.ralteto.counterfeit.enums

/**
 * 签名验签结果
 */
interface EnumVerifyResult {

    /**
     * 无法判定结果
     */
    enum class UNKNOWN : EnumVerifyResult {
        ERROR_ROUND_REMOTE_CONFIG,
        NOT_ENABLE,
        UNSUPPORTED_FW,
        UNSUPPORTED_ALGO,
        AUTH_ALGO_REQ_FAIL,
        INVALID_ALGO,
        ADVANCE_AUTH_DEVICE_REQ_FAIL,
        RANDOM_SEED_GEN_FAIL,
        RSA_KEY_PAIR_GEN_FAIL,
        APP_KLV_DATA_GEN_FAIL,
        RANDOM_SEED_UNMATCHED,
        FW_SIGNATURE_NOT_CONFIGURED,
        FW_SIGNATURE_KEY_INVALID,
        RSA_KLV_VERIFY_FAIL,
        RSA_KLV_VERIFY_DATA_INVALID,
        AES_KLV_VERIFY_FAIL,
        AES_KLV_VERIFY_DATA_INVALID,
        SIGNATURE_VERIFY_ERROR
    }

    /**
     * 验证通过
     */
    data object PASS : EnumVerifyResult

    /**
     * 验证未通过
     */
    enum class FAIL : EnumVerifyResult {
        WRONG_SIGNATURE
    }

    /**
     * Compares by equality, so this is true only for the single PASS object.
     */
    fun isPass() = this == PASS

    /**
     * This is a type check, so any FAIL constant counts; isUnknown below works the same way for
     * UNKNOWN.
     */
    fun isFail() = this is FAIL

    fun isUnknown() = this is UNKNOWN
}

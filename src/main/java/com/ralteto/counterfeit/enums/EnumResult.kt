package com.ralteto.counterfeit.enums

/**
 * Codes split by sign: zero is success, negative codes are Kotlin-side checks (-1 to -17), and
 * positive codes are native failures (1 to 23, the HMDA_ entries).
 */
enum class EnumResult(val code: Int) {

    /**
     * 执行成功, 值为0
     */
    SUCCESS(0x00000000),

    /**
     * KLV解析失败
     */
    KLV_PARSE_FAIL(-1),

    /**
     * C0 KLV数据缺失: 原始验签KLV数据 C0 KLV数据，不可空
     */
    MISSING_ENCRYPTED_DATA(-2),

    /**
     * 原始验签KLV数据缺失 80 KLV 数据，不可空
     */
    MISSING_XOR_SIGNATURE(-3),

    /**
     * RSA 方式没有解密出数据
     */
    RSA_DECRYPT_FAIL(-4),

    /**
     * RSA 方式下, 解密数据中没有 0x83 的 KLV
     */
    MISSING_RANDOM_SEED(-5),

    /**
     * 解密出的数据缺失: 解密数据中未包含 0x81 的 KLV
     */
    MISSING_CHIP_ID(-6),

    /**
     * 解密出的数据缺失: 解密数据中 0x83 的 KLV 值与原始 KLV 数据中 0x83 的值不匹配
     */
    RANDOM_SEED_MISMATCH(-7),

    /**
     * 验签失败: 计算的签名与解密出的签名不匹配
     */
    SIGNATURE_VERIFY_FAIL(-8),

    /**
     * 异或运算失败
     */
    XOR_ERROR(-9),

    /**
     * AES方式的KLV数据中，未发现 0xC1 KLV
     */
    MISSING_AES_KEY_ALGORITHM_INDEX(-10),

    /**
     * AES方式的KLV数据中，发现 0xC1 KLV 的值非法
     */
    INVALID_AES_KEY_ALGORITHM_INDEX(-11),

    /**
     * AES方式的KLV数据中，发现 0xC1 KLV 的值与预期值不匹配
     */
    AES_KEY_ALGORITHM_INDEX_MISMATCH(-12),

    /**
     * AES256密钥生成失败
     */
    AES_KEY_GENERATION_FAIL(-13),

    /**
     * AES256 解密失败
     */
    AES_DECRYPT_FAIL(-14),

    /**
     * 原始数据中缺失签名数据
     */
    MISSING_SIGNATURE(-15),

    /**
     * 调用JNI方法时，发生异常
     */
    JNI_EXCEPTION(-16),

    /**
     * JNI返回了未定义的返回值
     */
    UNKNOWN_RESULT_CODE(-17),

    /**
     * Native 层通用错误
     */
    HMDA_ERROR(1),

    /**
     * 生成RSA密钥对方法调用失败
     */
    HMDA_GEN_RSAKEY(2),

    /**
     * RSA方式的 C0 KLV 数据解密失败
     */
    HMDA_RSA_DECRYPT(3),

    /**
     * 公钥加密时，方法调用失败
     */
    HMDA_RSA_ENCRYPT(4),

    /**
     * 异或运算失败
     */
    HMDA_XOR(5),

    /**
     * RSA验签时，方法调用失败
     */
    HMDA_RSA_VERIFY_ERR(6),

    /**
     * RSA验签时，签名数据不匹配
     */
    HMDA_RSA_VERIFY_FAIL(7),

    /**
     * 验签 KLV 数据中未发现 0x01 KLV
     */
    HMDA_VERIFY_KLV_MISS_01(8),

    /**
     * 验签 KLV 数据中未发现 0x80 KLV
     */
    HMDA_VERIFY_KLV_MISS_80(9),

    /**
     * 验签 KLV 数据中未发现 0x81 KLV
     */
    HMDA_VERIFY_KLV_MISS_81(10),

    /**
     * 验签 KLV 数据中未发现 0x83 KLV
     */
    HMDA_VERIFY_KLV_MISS_83(11),

    /**
     * 验签 KLV 数据中未发现 0xC0 KLV
     */
    HMDA_VERIFY_KLV_MISS_C0(12),

    /**
     * 解密得到的随机种子与原始数据中的随机种子不匹配
     */
    HMDA_VERIFY_KLV_RANDOM_SEED(13),

    /**
     * KLV 数据生成失败
     */
    HMDA_GEN_KLV(14),

    /**
     * AES 密钥生成方法调用失败
     */
    HMDA_GEN_AESKEY(15),

    /**
     * AES 偏移向量生成方法调用失败
     */
    HMDA_GEN_AESIV(16),

    /**
     * AES 解密方法调用失败
     */
    HMDA_AES_DECRYPT(17),

    /**
     * AES 加密方法调用失败
     */
    HMDA_AES_ENCRYPT(18),

    /**
     * RSA 方式验签数据生成方法调用失败
     */
    HMDA_GEN_RSA_VERIFY_KLV_DATA(19),

    /**
     * AES 方式验签数据生成方法调用失败
     */
    HMDA_GEN_AES_VERIFY_KLV_DATA(20),

    /**
     * SHA256 Hash 生成方法调用失败
     */
    HMDA_SHA256(21),

    /**
     * DER 格式密钥转为 PEM 格式密钥过程中失败
     */
    HMDA_DER_TO_PEM(22),

    /**
     * PEM 格式密钥转为 DER 格式密钥处理过程中失败
     */
    HMDA_PEM_TO_DER(23);

    companion object {
        /**
         * Returns null for a null code or any value no entry defines, e.g. 24 or -18.
         */
        fun fromCode(code: Int?) = entries.firstOrNull { it.code == code }

        /**
         * Compares the raw int, so it also works on codes fromCode cannot map.
         */
        fun isSuccess(code: Int) = code == 0

        /**
         * Sign alone decides the side, so an undefined code such as -40 still counts as Java.
         */
        fun isJavaError(code: Int) = code < 0

        /**
         * Any positive code counts as native, including undefined values above 23.
         */
        fun isNativeError(code: Int) = code > 0
    }
}

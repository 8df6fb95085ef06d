/*
 * Lists the kinds of configuration request, from supported-model lists and OTA through model
 * config, pages and music service to third-party and assistant configs.
 */
package com.ralteto.one.configuration.impl

internal enum class RequestType {
    REQUEST_SUPPORT_LIST,
    REQUEST_REDIRECTION_SUPPORT_LIST,
    REQUEST_AURA_CAST_SUPPORT_LIST,
    REQUEST_OTA,
    REQUEST_MODEL_CONFIG,
    REQUEST_EQ,                         // Equalize
    REQUEST_CONTROL_PAGE,               // Control Page
    REQUEST_ADD_PRODUCT_PAGE,           // Add Product Landing Page
    REQUEST_MUSIC_SERVICE,
    REQUEST_ONE_DEVICE_ABNORMAL,
    REQUEST_BAND_BOX_MIC_MODELS,
    REQUEST_MULTICHANNEL_COMBINATION,
    REQUEST_MULTICHANNEL_PLACEMENT,
    REQUEST_THIRD_PARTY_CONFIG,
    REQUEST_AURACAST_ASSISTANT,
}

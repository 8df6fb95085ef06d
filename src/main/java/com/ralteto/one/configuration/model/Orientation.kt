package com.ralteto.one.configuration.model

/**
 * Values of the "orientation" key of a model config.
 */
enum class Orientation(val value: String) {
    PORTRAIT("portrait"),
    LANDSCAPE("landscape")
}

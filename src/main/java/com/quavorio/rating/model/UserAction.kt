package com.quavorio.rating.model

/**
 * What the user did when asked to rate the app.
 */
enum class UserAction {
    ACTION_RATE_US
}

package com.quavorio.rating.model

/**
 * How the user is asked to rate the app: not at all, or with the store's in-app review.
 */
enum class RatingGuideType {
    RATING_NONE,
    RATING_IN_APP
}

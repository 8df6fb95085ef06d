package com.quavorio.partyband.guitarpreset.widget

import androidx.constraintlayout.widget.ConstraintSet

fun ConstraintSet.topToParentTop(viewId: Int, margin: Int = 0) {
    connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, margin)
}

/**
 * Uses absolute LEFT and RIGHT sides, so a bias of 0 always pins to the left edge, even in
 * right-to-left layouts.
 */
private fun ConstraintSet.centerParentHorizontally(viewId: Int, bias: Float = 0.5f) {
    centerHorizontally(viewId, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0, bias)
}

private fun ConstraintSet.topToTop(viewIdStart: Int, viewIdEnd: Int, margin: Int = 0) {
    connect(viewIdStart, ConstraintSet.TOP, viewIdEnd, ConstraintSet.TOP, margin)
}

fun ConstraintSet.topToBottom(viewIdStart: Int, viewIdEnd: Int, margin: Int = 0) {
    connect(viewIdStart, ConstraintSet.TOP, viewIdEnd, ConstraintSet.BOTTOM, margin)
}

private fun ConstraintSet.startToStart(viewIdStart: Int, viewIdEnd: Int, margin: Int = 0) {
    connect(viewIdStart, ConstraintSet.START, viewIdEnd, ConstraintSet.START, margin)
}

fun ConstraintSet.startToEnd(viewIdStart: Int, viewIdEnd: Int, margin: Int = 0) {
    connect(viewIdStart, ConstraintSet.START, viewIdEnd, ConstraintSet.END, margin)
}

fun ConstraintSet.endToStart(viewIdStart: Int, viewIdEnd: Int, margin: Int = 0) {
    connect(viewIdStart, ConstraintSet.END, viewIdEnd, ConstraintSet.START, margin)
}

/**
 * The chain spans parent left to parent right. Weights may be null, and the default packed style
 * groups the views in the middle.
 */
private fun ConstraintSet.horizontalChainInParent(viewIds: IntArray, chainStyle: Int = ConstraintSet.CHAIN_PACKED, weights: FloatArray? = null) {
    createHorizontalChain(ConstraintSet.PARENT_ID, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, viewIds, weights, chainStyle)
}

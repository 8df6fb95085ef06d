/*
 * Direction of a move, either DOWN or UP.
 */
package com.quavorio.product.list

enum class EnumMoveDirection {
    DOWN,
    UP
}

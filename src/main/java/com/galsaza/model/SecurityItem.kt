/*
 * Pairs a string value with a mutable flag marking whether it is selected.
 */
package com.galsaza.model

data class SecurityItem(
    val value: String,
    var isSelected: Boolean = false
)

/*
 * Pairs an IP from the neighbour table with its resolved host name.
 */
package com.galsaza.utils.device

data class ArpItem(val ip: String, val hostname: String)

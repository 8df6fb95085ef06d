/*
 * Marker interface with no members, extended by every session interface.
 */
package com.quavorio.connect.session

interface BaseBusinessSession

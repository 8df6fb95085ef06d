/*
 * An empty marker interface with no members and no behaviour of its own.
 */
package com.quavorio.connect

interface DefaultSppBusinessSession

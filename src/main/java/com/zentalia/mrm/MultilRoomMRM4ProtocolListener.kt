/*
 * Callback contract for a single string result delivered when an operation completes.
 */
package com.zentalia.mrm

interface MultilRoomMRM4ProtocolListener {
    fun onCompleted(result: String)
}

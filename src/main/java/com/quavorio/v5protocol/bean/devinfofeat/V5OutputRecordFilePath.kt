/*
 * Decodes the entire payload as UTF-8 text into a recording output path; no encoding method is
 * defined here.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5OutputRecordFilePath(
    val path: String,
) : IV5Payload {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.OutputRecordFilePath

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5OutputRecordFilePath {
            return V5OutputRecordFilePath(String(payload, Charsets.UTF_8))
        }
    }
}

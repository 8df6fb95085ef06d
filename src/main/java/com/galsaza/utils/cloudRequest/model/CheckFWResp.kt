/*
 * Holds a parsed upgrade-check reply: an outer status code, message and request id, and an
 * optional list of results, each with version and release details and its own image list. Every
 * nested class is Serializable, so the whole tree can travel as one value.
 */
package com.galsaza.utils.cloudRequest.model

import java.io.Serializable

/**
 * @ClassName CheckFWResp
 * @Description 模组升级接口返回bean
 */
data class CheckFWResp(
    val code: Int,
    val message: String?,
    val requestId: String?,
    val result: List<Result>?
) : Serializable {
    /**
     * Each result carries its own code and message beside the outer ones.
     */
    data class Result(
        val code: Int,
        val domain: String?,
        val imgList: List<Img>?,
        val message: String?,
        val newOta: String?,
        val projectId: String?,
        val releaseDate: Long?,
        val releaseNotes: String?,
        val releaseNotesSubject: String?,
        val requestId: String?,
        val upgradeWay: Int?,
        val version: String?
    ) : Serializable {
        /**
         * fileSize is kept as a String, not a number.
         */
        data class Img(
            val downloadCode: String?,
            val fileName: String?,
            val fileSize: String?,
            val imgHash: String?,
            val imgName: String?, //镜像名称
            val imgVersion: String?, //镜像版本
            val uri: String? //镜像地址
        ) : Serializable
    }
}

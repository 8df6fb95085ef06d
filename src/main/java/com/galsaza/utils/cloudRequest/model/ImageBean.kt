package com.galsaza.utils.cloudRequest.model

import java.io.Serializable

/**
 * @ClassName ImageBean
 * @Description 升级设备镜像信息
 */
data class ImageBean(
    val imgName: String,
    val imgVersion: String
) : Serializable

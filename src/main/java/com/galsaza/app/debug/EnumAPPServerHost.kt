/*
 * Lists the selectable server hosts, each pairing a short key with a base URL; id defaults to the
 * URL's hash code.
 */
package com.galsaza.app.debug

enum class EnumAPPServerHost(val key: String, val value: String, val id: Int = value.hashCode()) {
    PROD("prod", "https://appstorage.service.example"),
    STAGE("stage", "https://appstorage-stage.service.example"),
    DEV("dev", "https://appstorage-dev.service.example"),
}

/*
 * Holds one search request (keywords, header type, device uuid) plus paging state, where startPage
 * is advanced by the number of rows received and perPage defaults to 50.
 */
package com.galsaza.action.unifiedsearch.model

class UnifiedSearchItem(
    var keywords: String,
    var headerType: Int,
    var uuid: String
) {
    var startPage: Int = 0
    var perPage: Int = 50
    var totalSize: Int = 0

    constructor(
        keywords: String,
        headerType: Int,
        uuid: String,
        startPage: Int,
        perPage: Int,
        totalSize: Int
    ) : this(keywords, headerType, uuid) {
        this.startPage = startPage
        this.perPage = perPage
        this.totalSize = totalSize
    }

    //复制对象
    fun shallowCopy(): UnifiedSearchItem {
        // Every field is a String or Int, so the copy shares nothing mutable with the original.
        return UnifiedSearchItem(keywords, headerType, uuid, startPage, perPage, totalSize)
    }
}

/*
 * Base for snapshots stamped at construction; refreshTimeStamp re-stamps in place.
 */
package com.quavorio.discover

abstract class ParamTs {
    var timeStamp: Long = System.currentTimeMillis()
        protected set

    fun refreshTimeStamp() {
        timeStamp = System.currentTimeMillis()
    }

}

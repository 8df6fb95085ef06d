package com.quavorio.product.list

import com.quavorio.product.list.bean.BaseProductUIBean

/**
 * Offline beans sort last. Otherwise a newer firstTouchTime comes first, so 200 sorts before 100.
 * Two offline beans fall through to time order.
 */
val productBeanComparator = Comparator<BaseProductUIBean<*>> { o1, o2 ->
    // Always put the offline speakers at the end
    if (o1.uiConnectStatus != o2.uiConnectStatus) {
        if (o1.uiConnectStatus == EnumUIConnectStatus.OFFLINE) {
            return@Comparator 1
        }
        if (o2.uiConnectStatus == EnumUIConnectStatus.OFFLINE) {
            return@Comparator -1
        }
    }
    when {
        // Same status, latest added speaker above the earlier
        o1.firstTouchTime > o2.firstTouchTime -> -1
        o1.firstTouchTime < o2.firstTouchTime -> 1
        else -> 0
    }
}

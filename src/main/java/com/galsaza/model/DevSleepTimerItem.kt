/*
 * Holds one device's sleep timer values and broadcasts the remaining time to listeners.
 */
package com.galsaza.model

import com.galsaza.app.ZentaliaApplication
import com.galsaza.model.rightfrag_obervable.MenuRightFragInstaller
import com.galsaza.model.rightfrag_obervable.MessageDataItem
import java.io.Serializable

class DevSleepTimerItem(private var uuid: String) : Serializable {

    var sleep_timer: Int = 0

    var remain_time: Int = 0

    /**
     * Reads remain_time as it is now and sends it, tagged with this uuid, first to the right-menu
     * observers and then to the SDK helper.
     */
    fun updateRemainTime() {
        val data = MessageDataItem()
        data.strDevUUID = uuid
        data.obj = remain_time
        MenuRightFragInstaller.getInstance().notifyDevice_SleepTimerStatus(data)
        ZentaliaApplication.me.mSDKHelper.updateSleepTimerEvent(remain_time, uuid)
    }
}

/*
 * Groups speakers into multi-room sets. Each entry point compares the user's selection with the
 * current device's slaves, splits the difference into devices to join and slaves to drop, and
 * builds one join or exit task per device. It then starts all the tasks and waits for every one to
 * report. manageMultilRoom also handles an A98 master by handing the master role to a non-A98
 * joiner. multilRoomMRM4Protocol rejects an empty change or mismatched joiner versions, and its
 * listener gets a status string. The shared fields startMRMTimer and mrmResult are reset when a
 * run starts and read in its completion callback, so a second run started before the first ends
 * overwrites them.
 */
package com.zentalia.mrm

import android.text.TextUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.model.DeviceItem
import com.galsaza.presenter.autotrack.AutoTrackKit
import com.galsaza.utils.devmanager.LPDeviceManagerUtil
import java.util.concurrent.atomic.AtomicInteger

const val TAG = "ZentaliaMRM"

object CompatibleMultiRoomManager {
    /**
     * Completion callbacks subtract this from the current time and pass the elapsed milliseconds,
     * cast to Int, to the tracking record.
     */
    var startMRMTimer: Long = 0 // 记录MRM组网开始时间
    /**
     * Set to true at the start of each run and set to false by any task error or by a version
     * mismatch; callbacks map it to 1 or 0 for tracking.
     */
    private var mrmResult = true // 记录MRM最终结果标记

    /**
     * Used only for log lines; any device that isn't A98 is labelled "A31".
     */
    private fun getType(device: DeviceItem): String {
        return if (MultiRoomUtils.isA98(device)) {
            "A98"
        } else {
            "A31"
        }
    }

    /**
     * Receives no result, so callers of manageMultilRoom learn only that the run finished, not
     * whether it worked.
     */
    interface MultiRoomListener {
        fun onCompleted()
    }

    // exitDevices 解组， joinDevices 加组
    fun manageMultilRoom(current: DeviceItem, selectedList: List<DeviceItem>, listener: MultiRoomListener) {
        // 移除组选择列表内的当前设备
        val selectedDevices: MutableList<DeviceItem> = ArrayList<DeviceItem>()
        // The current device is removed by exact uuid equality, while the slave matching below
        // uses isSameDevice.
        for (device in selectedList) {
            if (device.uuid != current.uuid) {
                selectedDevices.add(device)
            }
        }
        val joinDevices = ArrayList<DeviceItem?>()
        val exitDevices = ArrayList<DeviceItem?>()
        // Example: if the current slaves are {B, C} and the selection is {A (current), C, D}, the
        // join list is {D}, the exit list is {B}, and C is left alone.
        val slaveDevices = MultiRoomUtils.slaveList(current)
        for (device in selectedDevices) {
            val isSlave = slaveDevices.any { `val` ->
                LPDeviceManagerUtil
                    .getInstance()
                    .isSameDevice(`val`.uuid, device.uuid)
            }
            if (!isSlave) {
                joinDevices.add(device)
            }
        }
        for (device in slaveDevices) {
            val isSelected = selectedDevices.any { `val` ->
                LPDeviceManagerUtil.getInstance().isSameDevice(`val`.uuid,
                    device.uuid)
            }
            if (!isSelected) {
                exitDevices.add(device)
            }
        }

        // The success count from the tasks is dropped here.
        manageMultilRoom(current, joinDevices, exitDevices, { result: Int -> listener.onCompleted() })
    }

    /**
     * Chooses one of three task plans based on the master's model and the joiners' models; in each
     * plan, the completion callback reports and then sends a tracking record.
     */
    private fun manageMultilRoom(master: DeviceItem, joinList: ArrayList<DeviceItem?>, exitList: ArrayList<DeviceItem?>, onComplete: (result: Int) -> Unit) {
        LogsUtil.i("ZentaliaMRM", "开始组网")
        LogsUtil.i("ZentaliaMRM", "主音箱: " + master.Name + "  " + getType(master) + "  " + master.uuid)
        mrmResult = true
        startMRMTimer = System.currentTimeMillis()
        val slaveDevices = MultiRoomUtils.slaveList(master)
        for (slave in slaveDevices) {
            LogsUtil.i("ZentaliaMRM", "   子音箱: " + slave.Name + "  " + getType(slave) + "  " + slave.uuid)
        }
        for (exit in exitList) {
            LogsUtil.i("ZentaliaMRM", "解组: " + exit!!.Name + "  " + getType(exit) + "  " + exit.uuid)
        }
        for (join in joinList) {
            LogsUtil.i("ZentaliaMRM", "加组: " + join!!.Name + "  " + getType(join) + "  " + join.uuid)
        }
        // An empty change completes at once with 0 and sends no tracking record.
        if (joinList.isEmpty() && exitList.isEmpty()) {
            LogsUtil.i("ZentaliaMRM", "组网结束")
            onComplete.invoke(0)
            return
        }

        // A98 主音箱且加组设备中有非 A98 设备时，由该设备接替主音箱
        val newMaster = joinList.firstOrNull { !MultiRoomUtils.isA98(it!!) }
        // With an A98 master and at least one non-A98 joiner, the first such joiner becomes the
        // new master. The old master only kicks the exit devices, and every other joiner plus
        // every remaining old slave is joined to the new master.
        if (MultiRoomUtils.isA98(master) && newMaster != null) {
            LogsUtil.i("ZentaliaMRM", "主音箱由 " + master.Name + " 变成 " + newMaster.Name)
            // Removing the new master stops it from being asked to join itself; because the same
            // list is later passed to tracking, that record also leaves the new master out.
            joinList.remove(newMaster)
            val tasks: MutableList<MultiRoomTask> = ArrayList<MultiRoomTask>()
            for (exit in exitList) {
                tasks.add(MultiRoomExitTask(master, exit!!))
            }
            for (join in joinList) {
                tasks.add(MultiRoomJoinTask(newMaster, join!!))
            }
            // 未解组的原子音箱加入新主音箱
            val remainSlaves: MutableList<DeviceItem> = ArrayList<DeviceItem>()
            // Old slaves that are not in the exit list (compared with isSameDevice) are moved to
            // the new master.
            for (slave in slaveDevices) {
                val isExit = exitList.any { `val` ->
                    LPDeviceManagerUtil.getInstance().isSameDevice(`val`!!.uuid, slave.uuid)
                }
                if (!isExit) {
                    remainSlaves.add(slave)
                }
            }
            for (slave in remainSlaves) {
                tasks.add(MultiRoomJoinTask(newMaster, slave))
            }
            executeMultiRoomTasks(tasks, { result: Int ->
                LogsUtil.i("ZentaliaMRM", "组网结束")
                onComplete.invoke(result)

                // 保存逻辑
                val resultNum: Int = if (mrmResult) {
                    1
                } else {
                    0
                }
                AutoTrackKit.geInstance().multiroom(master, joinList, exitList, resultNum, 1, (System.currentTimeMillis() - startMRMTimer).toInt())
            })
        } else if (MultiRoomUtils.isA98(master)) {
            val tasks: MutableList<MultiRoomTask> = ArrayList<MultiRoomTask>()
            for (join in joinList) {
                tasks.add(MultiRoomJoinTask(master, join!!))
            }
            for (exit in exitList) {
                tasks.add(MultiRoomExitTask(master, exit!!))
            }
            executeMultiRoomTasks(tasks, { result: Int ->
                LogsUtil.i("ZentaliaMRM", "组网结束 " + result)
                onComplete.invoke(result)

                // 保存逻辑
                val resultNum: Int = if (mrmResult) {
                    1
                } else {
                    0
                }
                AutoTrackKit.geInstance().multiroom(master, joinList, exitList, resultNum, 1, (System.currentTimeMillis() - startMRMTimer).toInt())
            })
        } else {
            // Any master that isn't A98 keeps its role too, with the same join-then-exit task
            // list.
            val tasks: MutableList<MultiRoomTask> = ArrayList<MultiRoomTask>()
            for (join in joinList) {
                tasks.add(MultiRoomJoinTask(master, join!!))
            }
            for (exit in exitList) {
                tasks.add(MultiRoomExitTask(master, exit!!))
            }
            executeMultiRoomTasks(tasks, { result: Int ->
                LogsUtil.i("ZentaliaMRM", "组网结束 " + result)
                onComplete.invoke(result)

                // 保存逻辑
                val resultNum: Int = if (mrmResult) {
                    1
                } else {
                    0
                }
                AutoTrackKit.geInstance().multiroom(master, joinList, exitList, resultNum, 1, (System.currentTimeMillis() - startMRMTimer).toInt())
            })
        }
    }

    /**
     * Same selection diff as manageMultilRoom, but slaves are matched by plain uuid equality
     * instead of isSameDevice.
     */
    fun multilRoomMRM4Protocol(current: DeviceItem, selectedList: List<DeviceItem>, listener: MultilRoomMRM4ProtocolListener) {
        // 移除组选择列表内的当前设备
        val selectedDevices: MutableList<DeviceItem> = ArrayList<DeviceItem>()
        for (device in selectedList) {
            if (device.uuid != current.uuid) {
                selectedDevices.add(device)
            }
        }
        val joinDevices = ArrayList<DeviceItem?>()
        val exitDevices = ArrayList<DeviceItem?>()
        val slaveDevices = MultiRoomUtils.slaveList(current)
        for (device in selectedDevices) {
            val isSlave = slaveDevices.any { `val` -> `val`.uuid == device.uuid }
            if (!isSlave) {
                joinDevices.add(device)
            }
        }
        for (device in slaveDevices) {
            val isSelected = selectedDevices.any { `val` -> `val`.uuid == device.uuid }
            if (!isSelected) {
                exitDevices.add(device)
            }
        }

        manageMRM4ProtocolMultilRoom(current, joinDevices, exitDevices, { status: String ->
            listener.onCompleted(
                status
            )
        })
    }

    /**
     * Unlike manageMultilRoom, a null master or an empty change is reported as MRM_OTHER_ERROR,
     * with no tracking record. The timer and mrmResult are reset before these checks.
     */
    private fun manageMRM4ProtocolMultilRoom(master: DeviceItem?, joinList: ArrayList<DeviceItem?>?, exitList: ArrayList<DeviceItem?>?, onComplete: (result: String) -> Unit) {
        LogsUtil.i("ZentaliaMRM", "MRM 开始组网")
        mrmResult = true
        startMRMTimer = System.currentTimeMillis()
        if (master == null) {
            LogsUtil.i("ZentaliaMRM", "组网结束,主设备为空")
            onComplete.invoke(MultiRoomUtils.MRM_OTHER_ERROR)
            return
        }
        if ((joinList == null || joinList.isEmpty()) && (exitList == null || exitList.isEmpty())) {
            LogsUtil.i("ZentaliaMRM", "组网结束,加解组设备都为空")
            onComplete.invoke(MultiRoomUtils.MRM_OTHER_ERROR)
            return
        }
        LogsUtil.i("ZentaliaMRM", "主音箱: " + master.Name + "  " + getType(master) + "  " + master.uuid)
        val slaveDevices = MultiRoomUtils.slaveList(master)
        for (slave in slaveDevices) {
            LogsUtil.i("ZentaliaMRM", "   子音箱: " + slave.Name + "  " + getType(slave) + "  " + slave.uuid)
        }
        for (exit in exitList!!) {
            LogsUtil.i("ZentaliaMRM", "解组: " + exit!!.Name + "  " + getType(exit) + "  " + exit.uuid)
        }
        for (join in joinList!!) {
            LogsUtil.i("ZentaliaMRM", "加组: " + join!!.Name + "  " + getType(join) + "  " + join.uuid)
        }

        // 加组的设备执行保护机制，如果多于一台，需要版本号相同
        if (!joinList.isEmpty()) {
            val referDevice = joinList.get(0)
            for (joinItem in joinList) {
                if (!TextUtils.equals(joinItem!!.devStatus.wmrm_version, referDevice!!.devStatus.wmrm_version)) {
                    LogsUtil.i("ZentaliaMRM", "组网结束,加组设备版本号不一致")
                    onComplete.invoke(MultiRoomUtils.MRM_DIFF_VERSION)

                    // 保存逻辑提前
                    mrmResult = false
                    AutoTrackKit.geInstance().multiroom(master, joinList, exitList, 0, 3, (System.currentTimeMillis() - startMRMTimer).toInt())
                    return
                }
            }
        }

        managerMRM4Protocol(master, joinList, exitList, onComplete)
    }

    /**
     * Success means every task succeeded: with 3 tasks of which 2 complete, the count 2 is not 3,
     * so the status is MRM_OTHER_ERROR. Called directly with two empty lists, the count 0 equals
     * the size 0, which gives MRM_SUCCESS.
     */
    fun managerMRM4Protocol(master: DeviceItem, joinList: ArrayList<DeviceItem?>, exitList: ArrayList<DeviceItem?>, onComplete: (result: String) -> Unit) {
        val defaultSelectedDevices: MutableList<MultiRoomTask> = ArrayList<MultiRoomTask>()
        for (join in joinList) {
            defaultSelectedDevices.add(MultiRoomMRM4ProtocolJoinTask(master, join!!))
        }
        for (exit in exitList) {
            defaultSelectedDevices.add(MultiRoomMRM4ProtocolExitTask(master, exit!!))
        }
        executeMultiRoomMRM4ProtocolTasks(defaultSelectedDevices, { result: Int ->
            LogsUtil.i("ZentaliaMRM", "组网结束")
            // Reports MRM_SUCCESS only if every task succeeded, otherwise MRM_OTHER_ERROR.
            onComplete.invoke(if (result == defaultSelectedDevices.size) MultiRoomUtils.MRM_SUCCESS else MultiRoomUtils.MRM_OTHER_ERROR)

            // 保存逻辑
            val resultNum: Int = if (mrmResult) {
                1
            } else {
                0
            }
            AutoTrackKit.geInstance().multiroom(master, joinList, exitList, resultNum, 1, (System.currentTimeMillis() - startMRMTimer).toInt())
        })
    }

    /**
     * Builds the same tasks but always reports MRM_SUCCESS, whatever the count, and sends no
     * tracking record.
     */
    fun managerMRMProtocolA31(master: DeviceItem, joinList: ArrayList<DeviceItem?>, exitList: ArrayList<DeviceItem?>, onComplete: (result: String) -> Unit) {
        val defaultSelectedDevices: MutableList<MultiRoomTask> = ArrayList<MultiRoomTask>()
        for (join in joinList) {
            defaultSelectedDevices.add(MultiRoomMRM4ProtocolJoinTask(master, join!!))
        }
        for (exit in exitList) {
            defaultSelectedDevices.add(MultiRoomMRM4ProtocolExitTask(master, exit!!))
        }
        executeMultiRoomMRM4ProtocolTasks(defaultSelectedDevices, { result: Int ->
            LogsUtil.i("ZentaliaMRM", "组网结束")
            onComplete.invoke(MultiRoomUtils.MRM_SUCCESS)
        })
    }

    private fun executeMultiRoomMRM4ProtocolTasks(tasks: List<MultiRoomTask>?, onComplete: (result: Int) -> Unit) {
        executeMultiRoomTasks(tasks, onComplete)
    }

    /**
     * Starts every task in the loop without waiting on its callbacks. Each success adds to
     * completeCount and each error adds to errorCount, and onComplete fires with the number of
     * successes once the two together reach the task count. Example with three tasks reporting
     * success, failure, success: 1+0, 1+1, then 2+1=3, which calls onComplete(2). A task that
     * never calls back leaves onComplete uncalled, and onComplete runs on whichever thread
     * delivered the last callback.
     */
    private fun executeMultiRoomTasks(tasks: List<MultiRoomTask>?, onComplete: (result: Int) -> Unit) {
        if (tasks != null && !tasks.isEmpty()) {
            val count = tasks.size
            val completeCount = AtomicInteger(0)
            val errorCount = AtomicInteger(0)
            for (tmpTask in tasks) {
                tmpTask.execute({
                    if (completeCount.addAndGet(1) + errorCount.get() == count) {
                        onComplete.invoke(completeCount.get())
                    }
                }, { error ->
                    LogsUtil.e("ZentaliaMRM", "组网失败 " + error)
                    mrmResult = false
                    if (completeCount.get() + errorCount.addAndGet(1) == count) {
                        onComplete.invoke(completeCount.get())
                    }
                })
            }
        } else {
            // A null or empty list completes at once with 0 successes.
            onComplete.invoke(0)
        }
    }
}

/*
 * Tracks party-light devices through six upgrade stages (idle, queued, transferring, waiting to
 * reconnect, complete and failed), each held in its own LiveData, and derives from them a page
 * state and one merged device list. Subclasses move devices between stages by setting the stage
 * holders. Every emission from any holder makes both mediators recompute, using the new value plus
 * the current values of the other five. The merged list is ordered by deviceDisplayOrder, which
 * subclasses fill through offerIfAbsent and reorder through popToTail. Reordering alone emits
 * nothing, so a new order appears only after the next stage change.
 */
package com.quavorio.ota.partylight

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavorio.discover.bean.PartyLightDevice
import com.quavorio.discover.util.Tools
import java.util.LinkedList

abstract class PartyLightOtaBaseViewModel : ViewModel() {

    /**
     * 可选择升级设备列表
     */
    protected val _idleDevices = MutableLiveData<List<PartyLightDevice>>()

    /**
     * 排队等待升级设备列表
     */
    protected val _queueDevices = MutableLiveData<List<PartyLightDevice>>()

    /**
     * 当前正在升级的设备
     */
    protected val _transDevice = MutableLiveData<PartyLightDevice>()

    /**
     * 等待重连设备列表
     */
    protected val _waitingDevices = MutableLiveData<List<PartyLightDevice>>()

    /**
     * 升级完成设备列表
     */
    protected val _completeDevices = MutableLiveData<List<PartyLightDevice>>()

    /**
     * 升级失败设备列表
     */
    protected val _failDevices = MutableLiveData<List<PartyLightDevice>>()

    /**
     * 当前页面的状态值
     */
    protected val _stateViewState: MediatorLiveData<StateViewStyle>

    /**
     * 当前列表的合集
     */
    protected val _devices: MediatorLiveData<List<PartyLightDevice>>

    /**
     * Device uuids in display order, and combine sorts by each device's index here. It is a plain
     * LinkedList with no locking, read from inside the mediator callbacks, which LiveData runs on
     * the main thread.
     */
    private val deviceDisplayOrder: LinkedList<String> = LinkedList()

    /**
     * The stage holders are declared above this block, so they are already initialised when
     * addSource captures them here. Moving their declarations below init would leave them null at
     * this point.
     */
    init {
        // Each source passes its fresh value as it and reads the other five through .value, which
        // stays null for any holder never set, and nulls count as empty. Sources feed the mediator
        // only while it has an active observer.
        _stateViewState = MediatorLiveData<StateViewStyle>().apply {
            addSource(_idleDevices) {
                setValue(
                    mapStateViewStyle(
                        it,
                        _queueDevices.value,
                        _transDevice.value,
                        _waitingDevices.value,
                        _completeDevices.value,
                        _failDevices.value
                    )
                )
            }
            addSource(_queueDevices) {
                setValue(
                    mapStateViewStyle(
                        _idleDevices.value,
                        it,
                        _transDevice.value,
                        _waitingDevices.value,
                        _completeDevices.value,
                        _failDevices.value
                    )
                )
            }
            addSource(_transDevice) {
                setValue(
                    mapStateViewStyle(
                        _idleDevices.value,
                        _queueDevices.value,
                        it,
                        _waitingDevices.value,
                        _completeDevices.value,
                        _failDevices.value
                    )
                )
            }
            addSource(_waitingDevices) {
                setValue(
                    mapStateViewStyle(
                        _idleDevices.value,
                        _queueDevices.value,
                        _transDevice.value,
                        it,
                        _completeDevices.value,
                        _failDevices.value
                    )
                )
            }
            addSource(_completeDevices) {
                setValue(
                    mapStateViewStyle(
                        _idleDevices.value,
                        _queueDevices.value,
                        _transDevice.value,
                        _waitingDevices.value,
                        it,
                        _failDevices.value
                    )
                )
            }
            addSource(_failDevices) {
                setValue(
                    mapStateViewStyle(
                        _idleDevices.value,
                        _queueDevices.value,
                        _transDevice.value,
                        _waitingDevices.value,
                        _completeDevices.value,
                        it
                    )
                )
            }
        }
        // Same wiring as the state mediator, but it produces the merged list, so a change in any
        // one stage rebuilds the whole list.
        _devices = MediatorLiveData<List<PartyLightDevice>>().apply {
            addSource(_idleDevices) {
                setValue(
                    combine(
                        it,
                        _queueDevices.value,
                        _transDevice.value,
                        _waitingDevices.value,
                        _completeDevices.value,
                        _failDevices.value
                    )
                )
            }
            addSource(_queueDevices) {
                setValue(
                    combine(
                        _idleDevices.value,
                        it,
                        _transDevice.value,
                        _waitingDevices.value,
                        _completeDevices.value,
                        _failDevices.value
                    )
                )
            }
            addSource(_transDevice) {
                setValue(
                    combine(
                        _idleDevices.value,
                        _queueDevices.value,
                        it,
                        _waitingDevices.value,
                        _completeDevices.value,
                        _failDevices.value
                    )
                )
            }
            addSource(_waitingDevices) {
                setValue(
                    combine(
                        _idleDevices.value,
                        _queueDevices.value,
                        _transDevice.value,
                        it,
                        _completeDevices.value,
                        _failDevices.value
                    )
                )
            }
            addSource(_completeDevices) {
                setValue(
                    combine(
                        _idleDevices.value,
                        _queueDevices.value,
                        _transDevice.value,
                        _waitingDevices.value,
                        it,
                        _failDevices.value
                    )
                )
            }
            addSource(_failDevices) {
                setValue(
                    combine(
                        _idleDevices.value,
                        _queueDevices.value,
                        _transDevice.value,
                        _waitingDevices.value,
                        _completeDevices.value,
                        it
                    )
                )
            }
        }
    }

    /**
     * 根据各设备列表计算页面状态
     */
    private fun mapStateViewStyle(
        idles: List<PartyLightDevice>?,
        queues: List<PartyLightDevice>?,
        trans: PartyLightDevice?,
        waitings: List<PartyLightDevice>?,
        completes: List<PartyLightDevice>?,
        fails: List<PartyLightDevice>?
    ): StateViewStyle {
        // The order of the branches matters: with idles empty, the first branch wins when nothing
        // else is pending. completes is never consulted, so idles empty with two completed devices
        // gives Complete, idles empty with one queued device gives Working, and any idle device
        // gives Idle whatever the rest hold.
        return when {
            // 所有升级有关设备为空情况
            (idles.isNullOrEmpty() &&
                    queues.isNullOrEmpty() &&
                    trans == null &&
                    waitings.isNullOrEmpty() &&
                    fails.isNullOrEmpty()) -> StateViewStyle.Complete

            // 无可升级设备情况，返回工作页面，用于显示不同升级状态的设备
            idles.isNullOrEmpty() -> StateViewStyle.Working

            // 可见设备情况，返回数据页面
            else -> StateViewStyle.Idle
        }
    }

    /**
     * 组合所有设备列表
     */
    private fun combine(
        idles: List<PartyLightDevice>?,
        queues: List<PartyLightDevice>?,
        trans: PartyLightDevice?,
        waitings: List<PartyLightDevice>?,
        completes: List<PartyLightDevice>?,
        fails: List<PartyLightDevice>?
    ): List<PartyLightDevice> = mutableListOf<PartyLightDevice>().apply {
        // Devices are appended stage by stage, so before sorting the list reads idle, queued,
        // transferring, waiting, complete, failed.
        safeAdd(idles)
        safeAdd(queues)
        safeAdd(trans)
        safeAdd(waitings)
        safeAdd(completes)
        safeAdd(fails)
        // 按 deviceDisplayOrder 保证设备的显示顺序
        if (size <= 1) return@apply
        // indexOf returns -1 for a uuid never offered, so such devices go first, and because
        // sortBy is stable, ties keep the stage order. Example: order [A, B, C] and merged [C, A,
        // X] give indexes 2, 0, -1 and the result X, A, C. Each lookup walks the linked list, so
        // cost grows with order length times device count.
        sortBy { deviceDisplayOrder.indexOf(it.uuid) }
    }

    /**
     * 安全添加
     */
    private fun MutableList<PartyLightDevice>.safeAdd(devices: List<PartyLightDevice>?) {
        // Null or empty lists add nothing, which lets combine pass holders that were never set
        // straight through.
        if (devices.isNullOrEmpty()) return

        addAll(devices)
    }

    /**
     * Overload for the single transferring device; a null slot means nothing is transferring and
     * adds nothing.
     */
    private fun MutableList<PartyLightDevice>.safeAdd(device: PartyLightDevice?) {
        if (device == null) return

        add(device)
    }

    /**
     * 刷新所有设备
     */
    protected fun updateToAll(device: PartyLightDevice) {
        // with(Tools) brings its extension functions into scope, and the device is passed to all
        // six holders, so it is handled whichever stage it sits in. Each holder that emits
        // triggers both mediators, so one call may recompute several times.
        with(Tools) {
            _idleDevices.updateIfExists(device)
            _queueDevices.updateIfExists(device)
            _transDevice.updateIfMatch(device)
            _waitingDevices.updateIfExists(device)
            _completeDevices.updateIfExists(device)
            _failDevices.updateIfExists(device)
        }
    }

    /**
     * 移除所有设备
     */
    protected fun removeFromAll(device: PartyLightDevice) {
        // Same fan-out as updateToAll, but for removal. The uuid stays in deviceDisplayOrder, so a
        // device added back later keeps its old position.
        with(Tools) {
            _idleDevices.removeIfExists(device)
            _queueDevices.removeIfExists(device)
            _transDevice.removeIfMatch(device)
            _waitingDevices.removeIfExists(device)
            _completeDevices.removeIfExists(device)
            _failDevices.removeIfExists(device)
        }
    }

    /**
     * Appends the uuid at the tail only the first time, and a repeat call keeps the existing
     * position. Example: offering A, then B, then A again leaves [A, B].
     */
    protected fun offerIfAbsent(device: PartyLightDevice) {
        if (deviceDisplayOrder.contains(device.uuid)) return

        deviceDisplayOrder.offer(device.uuid)
    }

    /**
     * Moves a known uuid to the tail, so that device sorts last in the merged list after the next
     * emission. An unknown uuid is ignored rather than added.
     */
    protected fun popToTail(device: PartyLightDevice) {
        if (deviceDisplayOrder.remove(device.uuid)) {
            deviceDisplayOrder.offer(device.uuid)
        }
    }
}

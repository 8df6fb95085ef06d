/*
 * Runs device control package downloads one at a time, ordering pending work by priority and
 * first-seen time and merging repeat submissions of a pid. submit turns a device into a Task, and
 * enqueue inserts it into a sorted list; startNextIfIdle moves the head into currentTask and
 * launches ProductCatalog.loadDeviceControlZipFile on an IO scope. The callback's success or
 * failure calls finishDownload, which clears currentTask and starts the next task, so the chain
 * drives itself without a worker loop. queue, currentTask and completedPids are only touched
 * inside the *Locked helpers and takeNextTask.
 */
package com.quavorio.discover

import com.ralteto.one.configuration.ProductCatalog
import com.quavorio.counterfeit.WebPackageVerifier
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger2
import com.ralteto.one.configuration.observer.FailureCode
import com.quavorio.thread.AppDispatchers
import com.ralteto.one.configuration.ZipDownloadCallback
import java.util.Comparator
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 统一调度设备控制包下载。
 *
 * 职责边界：
 * 1. 只负责顺序下载与去重，不负责验签。
 */
object DeviceControlZipDownloadQueue {
    private const val TAG = "DeviceControlZipDownloadQueue"

    /**
     * Declaration order matters: compareTasks and mergeTasks treat the lower ordinal, HIGH, as
     * more urgent.
     */
    private enum class Priority {
        HIGH,
        LOW
    }

    internal enum class DownloadResult {
        SUCCESS,
        FAILURE
    }

    /**
     * onVerifyResult comes from the first submission of a pid; later submissions are merged into
     * that task without their listener.
     */
    private data class Task(
        val pid: String,
        val priority: Priority,
        val firstTouchTime: Long,
        val onVerifyResult: (WebPackageVerifier.VerifyOutcome, String?) -> Unit
    )

    private val lock = ReentrantLock()
    private val queue = mutableListOf<Task>()
    /**
     * Holds only pids whose download succeeded; these are never queued again, while failed pids
     * can be resubmitted.
     */
    private val completedPids = linkedSetOf<String>()
    /**
     * SupervisorJob keeps one failing download coroutine from cancelling the scope for later
     * tasks.
     */
    private val scope = CoroutineScope(SupervisorJob() + AppDispatchers.io())

    /**
     * Non-null from takeNextTask until the matching finishLocked, so at most one download runs.
     */
    private var currentTask: Task? = null

    private val taskComparator = Comparator<Task> { a, b -> compareTasks(a, b) }

    fun submit(device: BaseDevice<*, *, *, *, *, *>, onVerifyResult: (WebPackageVerifier.VerifyOutcome, String?) -> Unit) {
        val task = createTask(device, onVerifyResult) ?: return
        enqueue(task)
    }

    private fun createTask(device: BaseDevice<*, *, *, *, *, *>, onVerifyResult: (WebPackageVerifier.VerifyOutcome, String?) -> Unit): Task? {
        // Pids are lowercased and trimmed, so "ABC " and "abc" collapse to one task; a missing or
        // blank pid drops the submission.
        val pid = device.pid()?.lowercase()?.trim()?.takeIf(String::isNotEmpty) ?: return null
        // A connected, active or selected device goes ahead of devices that are only discovered.
        val priority = if (device.isConnected() || device.isActive() || device.isSelected()) Priority.HIGH else Priority.LOW
        // A non-positive discovered time is replaced by now, placing the device behind
        // earlier-seen devices of equal priority.
        val firstTouchTime = device.discoveredTime().takeIf { it > 0L } ?: System.currentTimeMillis()
        return Task(
            pid = pid,
            priority = priority,
            firstTouchTime = firstTouchTime,
            onVerifyResult = onVerifyResult
        )
    }

    private fun enqueue(task: Task) {
        // On the main thread wait at most 5 s for the lock, then go on without it.
        val shouldStart = if (Tools.isMainThread()) {
            if (!lock.tryLock(5, TimeUnit.SECONDS)) {
                enqueueLocked(task)
            } else {
                try {
                    enqueueLocked(task)
                } finally {
                    lock.unlock()
                }
            }
        } else {
            lock.withLock {
                enqueueLocked(task)
            }
        }
        // A download is started only if none was running at enqueue time; otherwise the running
        // task's finish picks up the queue.
        if (shouldStart) {
            startNextIfIdle()
        }
    }

    private fun enqueueLocked(task: Task): Boolean {
        // A pid that already succeeded or is downloading now is ignored, and this submission's
        // onVerifyResult is never called.
        if (task.pid in completedPids || currentTask?.pid == task.pid) return false
        val existingIndex = queue.indexOfFirst { it.pid == task.pid }
        if (existingIndex >= 0) {
            queue[existingIndex] = mergeTasks(queue[existingIndex], task)
        } else {
            queue += task
        }
        // Re-sorting after each insert keeps the head of queue as the task takeNextTask should run
        // next.
        queue.sortWith(taskComparator)
        return currentTask == null
    }

    private fun finishDownload(task: Task, result: DownloadResult) {
        val finished = if (Tools.isMainThread()) {
            if (!lock.tryLock(5, TimeUnit.SECONDS)) {
                finishLocked(task, result)
            } else {
                try {
                    finishLocked(task, result)
                } finally {
                    lock.unlock()
                }
            }
        } else {
            lock.withLock {
                finishLocked(task, result)
            }
        } ?: return
        logDownloadResult(TAG, finished, result)
        startNextIfIdle()
    }

    private fun finishLocked(task: Task, result: DownloadResult): Task? {
        val current = currentTask ?: return null
        if (current.pid != task.pid) return null
        currentTask = null
        // Failures are not recorded, so a later submit of the same pid is queued again.
        if (result == DownloadResult.SUCCESS) {
            completedPids += task.pid
        }
        return current
    }

    private fun logDownloadResult(tag: String, task: Task, result: DownloadResult) {
        Logger2.d(tag) { "finishDownload() >>> pid[${task.pid}] result[$result]" }
    }

    /**
     * Keeps the existing pid and listener, taking the more urgent priority and the earlier time:
     * LOW at 500 merged with HIGH at 900 gives HIGH at 500.
     */
    private fun mergeTasks(existing: Task, incoming: Task): Task {
        return existing.copy(
            priority = if (existing.priority.ordinal <= incoming.priority.ordinal) existing.priority else incoming.priority,
            firstTouchTime = minOf(existing.firstTouchTime, incoming.firstTouchTime)
        )
    }

    private fun takeNextTask(): Task? {
        // Returns null while a download runs, so concurrent callers cannot start a second one.
        if (currentTask != null || queue.isEmpty()) return null
        val next = queue.removeAt(0)
        currentTask = next
        return next
    }

    private fun startNextIfIdle() {
        val nextTask = if (Tools.isMainThread()) {
            if (!lock.tryLock(5, TimeUnit.SECONDS)) {
                takeNextTask()
            } else {
                try {
                    takeNextTask()
                } finally {
                    lock.unlock()
                }
            }
        } else {
            lock.withLock {
                takeNextTask()
            }
        } ?: return

        // The task is already taken and the lock released here, so callbacks can re-enter
        // finishDownload.
        scope.launch {
            runCatching {
                ProductCatalog.loadDeviceControlZipFile(
                    nextTask.pid,
                    object : ZipDownloadCallback {
                        override fun onProgress(progress: Float) = Unit

                        override fun onSuccess() {
                            finishDownload(nextTask, DownloadResult.SUCCESS)
                        }

                        // A verification outcome goes straight to the submitter and does not end
                        // the task; only onSuccess or onFailure does.
                        override fun onVerifyResult(result: WebPackageVerifier.VerifyOutcome, remoteUrl: String?) {
                            nextTask.onVerifyResult(result, remoteUrl)
                        }

                        override fun onFailure(code: FailureCode) {
                            finishDownload(nextTask, DownloadResult.FAILURE)
                        }
                    }
                )
            }.onFailure { throwable ->
                Logger2.e(TAG, throwable) { "startNextIfIdle() >>> loadDeviceControlZipFile failed before callback, pid[${nextTask.pid}]" }
                // Handles an exception thrown before any callback; otherwise currentTask would
                // stay set and the queue would stall.
                finishDownload(nextTask, DownloadResult.FAILURE)
            }
        }
    }

    private fun compareTasks(a: Task, b: Task): Int {
        // HIGH sorts before LOW regardless of time; within one priority, the earlier
        // firstTouchTime comes first, so 100 comes before 250.
        if (a.priority != b.priority) return a.priority.ordinal - b.priority.ordinal
        if (a.firstTouchTime < b.firstTouchTime) return -1
        if (a.firstTouchTime > b.firstTouchTime) return 1
        return 0
    }

}

/*
 * Runs submitted coroutine blocks one at a time in submission order, with cancellation by task ID.
 * submit creates a lazy job, tracks it and queues it. The consumer started in init joins each
 * non-canceled job in turn and then untracks it. cancelTask marks and cancels the matching tracked
 * tasks; cancel closes the queue and cancels the scope.
 */
package com.quavorio.discover.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * 依次执行提交任务的队列，可按taskId取消任务。
 *
 * 内部定义了一个Channel存储待执行的任务，提交时在{@link scope}中以LAZY方式创建job，
 * 由消费协程按顺序对每个未取消的任务执行join，等待其执行完成后再执行下个任务。
 * */
class JobQueue(private val scope: CoroutineScope) {
    class Task(
        val taskId: String?,
        val job: Job,
        var canceled: Boolean = false
    )

    private val queue = Channel<Task>(Int.MAX_VALUE)

    /** Tasks submitted and not yet finished by the consumer; guarded by this. */
    private val tasks = mutableListOf<Task>()

    init {
        scope.launch {
            for (task in queue) {
                if (!task.canceled) {
                    // join starts the LAZY job, so each block starts only after the previous one
                    // has finished.
                    task.job.join()
                }
                synchronized(this@JobQueue) { tasks.remove(task) }
            }
        }
    }

    @Synchronized
    fun submit(
        taskId: String?,
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit,
    ) {
        val job = scope.launch(context, CoroutineStart.LAZY, block)
        // 无限容量的Channel，trySend会立即返回。
        val task = Task(taskId, job)
        tasks.add(task)
        queue.trySend(task)
    }

    fun cancel() {
        queue.cancel()
        scope.cancel()
    }

    @Synchronized
    fun cancelTask(taskId: String?) {
        for (task in tasks) {
            // A null taskId matches every task that was submitted with a null ID.
            if (task.taskId == taskId) {
                task.canceled = true
                task.job.cancel()
            }
        }
    }
}

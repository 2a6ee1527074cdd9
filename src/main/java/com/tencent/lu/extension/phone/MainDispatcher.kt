/*
 * Implements Dispatcher for Android. Blocks given to runOnMain run through a main-looper Handler,
 * and blocks given to runAsync run on a lazily created worker pool. The pool keeps 2 core threads
 * and grows up to the CPU count, with a minimum of 2. Idle threads, core ones included, end after
 * one minute. On API 21 and up, the queue accepts a task only when an idle worker takes it at
 * once; below API 21, it accepts a task only into an empty queue. A refused offer makes
 * ThreadPoolExecutor start another thread. At the maximum, the rejection handler puts the task
 * into the same queue, so it waits instead of being dropped.
 */
package com.tencent.lu.extension.phone

import android.os.Build
import android.os.Handler
import android.os.Looper
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.LinkedTransferQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

internal class MainDispatcher : Dispatcher {

    /**
     * Posts run on the main thread in the order they were posted.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Created on first runAsync only; the default synchronized lazy yields a single pool even
     * under concurrent first calls.
     */
    private val workerPool: ExecutorService by lazy {
        LuExecutorFactory.createExecutor()
    }

    private val mExecutor: ExecutorService
        get() = workerPool

    override fun isMainThread(): Boolean {
        // A thread without a looper has a null myLooper and yields false.
        return Looper.getMainLooper() == Looper.myLooper()
    }

    private fun runBlock(block: () -> Unit) {
        block.invoke()
    }

    override fun runOnMain(block: () -> Unit) {
        // Always posts, even from the main thread, so the block runs later rather than inline.
        mainHandler.post {
            runBlock(block)
        }
    }

    private fun runOnWorker(block: () -> Unit) {
        block.invoke()
    }

    override fun runAsync(block: () -> Unit) {
        mExecutor.execute {
            runOnWorker(block)
        }
    }

    private object LuExecutorFactory {
        fun createExecutor(): ThreadPoolExecutor {
            val cpuCount = Runtime.getRuntime().availableProcessors()
            val coreSize = 2
            // Example: with 8 CPUs the pool grows to 8 threads; with 1 CPU the maximum is raised
            // to 2.
            val maxSize = cpuCount.coerceAtLeast(2)

            // LinkedTransferQueue exists on Android only from API 21, so older devices use
            // FallbackQueue.
            val workQueue: BlockingQueue<Runnable> = if (Build.VERSION.SDK_INT >= 21) {
                TransferQueue()
            } else {
                FallbackQueue()
            }

            val threadId = AtomicInteger(0)
            val executor = ThreadPoolExecutor(
                coreSize,
                maxSize,
                1L,
                TimeUnit.MINUTES,
                workQueue,
                ThreadFactory { runnable ->
                    newThread(threadId, runnable)
                },
                RejectedExecutionHandler { task, exec ->
                    enqueueBlocking(workQueue, task, exec)
                },
            )

            // Lets the pool shrink to zero threads after a minute without work; the next task
            // starts a thread again.
            executor.allowCoreThreadTimeOut(true)

            return executor
        }

        private fun newThread(threadId: AtomicInteger, runnable: Runnable): Thread {
            // The counter belongs to this pool, giving LUWorker-0, LUWorker-1 and so on.
            val name = "LUWorker-${threadId.getAndIncrement()}"
            return object : Thread(runnable, name) {
                override fun run() {
                    // Set inside run because setThreadPriority without a thread id applies to the
                    // calling thread, which here is the worker itself.
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND)
                    super.run()
                }
            }
        }

        // Tasks refused by the queue once the pool is at its maximum size are queued here instead.
        private fun enqueueBlocking(
            workQueue: BlockingQueue<Runnable>,
            task: Runnable?,
            exec: ThreadPoolExecutor?,
        ) {
            // put does not go through the overridden offer, so the task is accepted even though
            // offer refused it. Example: with 8 CPUs and 8 busy workers, a ninth task is refused,
            // no thread can be added, and it lands here until a worker next polls.
            workQueue.put(task)
        }

        private class TransferQueue : LinkedTransferQueue<Runnable>() {
            override val size: Int
                get() = queueSize()

            fun queueSize(): Int {
                return super.size
            }

            override fun offer(e: Runnable?): Boolean {
                return offerTask(e)
            }

            // Only hands the task to an idle worker, so the pool grows new threads while all are busy.
            fun offerTask(e: Runnable?): Boolean {
                // tryTransfer fails at once when no worker waits in poll or take. For example,
                // with two core threads both running tasks, a third task is refused and a third
                // thread starts.
                return tryTransfer(e)
            }

            override fun contains(element: Runnable): Boolean {
                return containsTask(element)
            }

            override fun remove(element: Runnable?): Boolean {
                return removeTask(element)
            }

            fun containsTask(task: Runnable?): Boolean {
                return super.contains(task)
            }

            fun removeTask(task: Runnable?): Boolean {
                return super.remove(task)
            }
        }

        private class FallbackQueue : LinkedBlockingQueue<Runnable>() {
            override val size: Int
                get() = queueSize()

            fun queueSize(): Int {
                return super.size
            }

            override fun offer(element: Runnable?): Boolean {
                return offerTask(element)
            }

            // Accepts a task only into an empty queue, so the pool grows new threads while work is pending.
            fun offerTask(runnable: Runnable?): Boolean {
                // Example: with one task already waiting, a second offer returns false and the
                // executor adds a thread, up to the maximum.
                return if (!isEmpty()) {
                    false
                } else {
                    super.offer(runnable)
                }
            }

            override fun contains(element: Runnable): Boolean {
                return containsTask(element)
            }

            override fun remove(element: Runnable?): Boolean {
                return removeTask(element)
            }

            fun containsTask(task: Runnable?): Boolean {
                return super.contains(task)
            }

            fun removeTask(task: Runnable?): Boolean {
                return super.remove(task)
            }
        }
    }
}

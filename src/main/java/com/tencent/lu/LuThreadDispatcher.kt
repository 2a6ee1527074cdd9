/*
 * Runs lambdas either on the main thread through a Handler or on a lazily built pool of background
 * worker threads. The pool's queue refuses tasks in offer, so ThreadPoolExecutor adds threads up
 * to its maximum instead. Once the pool is at its maximum, the rejection handler puts the task
 * into that same queue, so the work waits rather than failing.
 */
package com.tencent.lu

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import androidx.annotation.RequiresApi
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.LinkedTransferQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class LuThreadDispatcher : ThreadDispatcher {

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun isMainThread(): Boolean {
        // A thread with no Looper yields null here, so it counts as not being the main thread.
        return Looper.getMainLooper() == Looper.myLooper()
    }

    override fun runOnMainThread(block: () -> Unit) {
        // This always posts, even when called from the main thread, so the block runs later and
        // never inline.
        mainHandler.post(BlockRunnable(block))
    }

    override fun runOnWorkerThread(block: () -> Unit) {
        executors.execute(BlockRunnable(block))
    }

    private val executors: ExecutorService by lazy {
        val queue: BlockingQueue<Runnable> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) TransferTaskQueue()
            else BlockingTaskQueue()
        // The pool has two core threads and a maximum equal to the CPU count but at least 2. The
        // floor keeps the maximum from falling below the core size, which the constructor would
        // reject; for example, on 8 cores it allows up to 8 workers.
        ThreadPoolExecutor(
            2,
            Runtime.getRuntime().availableProcessors().coerceAtLeast(2),
            1,
            TimeUnit.MINUTES,
            queue,
            object : ThreadFactory {
                private val seq = AtomicInteger()
                override fun newThread(r: Runnable): Thread {
                    return object : Thread(r, "LUWorker-${seq.getAndIncrement()}") {
                        override fun run() {
                            // The priority is set inside run, so the background priority applies
                            // to the worker thread itself.
                            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                            super.run()
                        }
                    }
                }
            },
            // the queue refuses tasks so the pool grows first; once at its limit, queue them blocking
            RejectedExecutionHandler { r, _ ->
                queue.put(r)
            }
        ).apply {
            // Core threads also exit after one idle minute, so an unused pool holds no threads.
            allowCoreThreadTimeOut(true)
        }
    }

    private class BlockingTaskQueue : LinkedBlockingQueue<Runnable>() {
        fun baseSize(): Int {
            return super.size
        }

        /**
         * contains, size and remove forward to the base queue; only offer behaves differently.
         */
        override fun contains(element: Runnable): Boolean {
            return containsTask(element)
        }

        override val size: Int
            get() = baseSize()

        override fun offer(e: Runnable): Boolean {
            return offerTask(e)
        }

        override fun remove(element: Runnable): Boolean {
            return removeTask(element)
        }

        // accepts a task only while nothing else is waiting
        fun offerTask(r: Runnable): Boolean {
            // Example: with two busy workers and an empty queue, a new task is queued. The next
            // task is refused, so a new worker is started while the pool is below its maximum.
            return if (isEmpty()) super.offer(r)
            else false
        }

        fun containsTask(r: Runnable): Boolean {
            return super.contains(r)
        }

        fun removeTask(r: Runnable): Boolean {
            return super.remove(r)
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private class TransferTaskQueue : LinkedTransferQueue<Runnable>() {
        fun baseSize(): Int {
            return super.size
        }

        override fun contains(element: Runnable): Boolean {
            return containsTask(element)
        }

        override val size: Int
            get() = baseSize()

        override fun offer(e: Runnable): Boolean {
            return offerTask(e)
        }

        override fun remove(element: Runnable): Boolean {
            return removeTask(element)
        }

        // accepts a task only if an idle worker takes it right away
        fun offerTask(e: Runnable): Boolean {
            // This succeeds only when a worker is already waiting in take or poll. Otherwise the
            // pool grows, and once it is at the maximum the rejection handler queues the task.
            return tryTransfer(e)
        }

        fun containsTask(r: Runnable): Boolean {
            return super.contains(r)
        }

        fun removeTask(r: Runnable): Boolean {
            return super.remove(r)
        }
    }
}

/*
 * Exercises the thread service that the RAFT registry hands out: the shared IO pool, named
 * single-thread pools, IO tasks serialized by key, and the shutdown of a pool. The work runs on
 * real threads, so each test waits through a BlockingQueue poll, a CountDownLatch or
 * awaitTermination, each with a 5-second limit. It then checks what the tasks recorded.
 */
package com.tencent.qqlive.modules.vb.threadservice.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.tencent.qqlive.modules.vb.threadservice.api.ThreadPriority;
import com.tencent.raft.raftframework.RAFT;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class VBThreadServiceTest {

    /** The service as the app gets it, once RAFTFrameworkTask has run at boot. */
    private final IVBThreadService service = RAFT.get(IVBThreadService.class);

    @Test
    public void tasksRunOnTheServicePoolsNamedAndPrioritised() throws Exception {
        // Repeated lookups return the same instance.
        assertSame(service, RAFT.get(IVBThreadService.class));
        BlockingQueue<String> ran = new LinkedBlockingQueue<>();
        service.execIOTask(() -> ran.add(Thread.currentThread().getName()));
        // Threads of the shared IO pool carry the public_io_pool- prefix.
        assertTrue(ran.poll(5, TimeUnit.SECONDS).startsWith("public_io_pool-"));

        ExecutorService render = service.newSingleThreadPool("render", ThreadPriority.THREAD_PRIORITY_BACKGROUND);
        // The task reports its thread's name together with the Linux priority the thread actually
        // got.
        render.execute(() -> ran.add(Thread.currentThread().getName() + " " + Process.getThreadPriority(Process.myTid())));
        // The thread name is the pool's name plus a number, and THREAD_PRIORITY_BACKGROUND is
        // Android's value 10.
        assertTrue(ran.poll(5, TimeUnit.SECONDS).matches("render-\\d+ 10"));
    }

    @Test
    public void serialTasksOfOneKeyRunInOrderOneAtATime() throws Exception {
        // Synchronized because the tasks may run on different pool threads.
        List<Integer> order = Collections.synchronizedList(new ArrayList<>());
        AtomicInteger running = new AtomicInteger();
        AtomicBoolean overlapped = new AtomicBoolean();
        CountDownLatch done = new CountDownLatch(20);
        List<Integer> expected = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            final int index = i;
            expected.add(i);
            service.execSerialIOTask("save", () -> {
                // running counts the tasks inside this body at the same moment; a count above 1
                // sets overlapped, and compareAndSet keeps it true once it has been set.
                overlapped.compareAndSet(false, running.incrementAndGet() > 1);
                // Yielding here gives another task with the same key a chance to start while this
                // one is still inside, so an overlap would be more likely to show.
                Thread.yield();
                order.add(index);
                running.decrementAndGet();
                done.countDown();
            });
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertFalse(overlapped.get());
        // The tasks must finish in submission order, 0 to 19.
        assertEquals(expected, order);

        // A task that throws doesn't hold up the key's next one.
        CountDownLatch next = new CountDownLatch(1);
        service.execSerialIOTask("save", () -> {
            throw new IllegalStateException("save failed");
        });
        // This task runs only if the key's queue moves past the task that threw before it.
        service.execSerialIOTask("save", next::countDown);
        assertTrue(next.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void shutdownRunsQueuedTasksAndRejectsNewOnes() throws Exception {
        ExecutorService pool = service.newSingleThreadPool("one", ThreadPriority.THREAD_PRIORITY_DEFAULT);
        CountDownLatch release = new CountDownLatch(1);
        List<String> ran = Collections.synchronizedList(new ArrayList<>());
        // The first task blocks on release, so the second task is still queued when shutdown is
        // called.
        pool.execute(() -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                return;
            }
            ran.add("first");
        });
        pool.execute(() -> ran.add("queued"));
        pool.shutdown();
        // Once the pool is shut down, new work is rejected while the task already queued is kept.
        assertThrows(RejectedExecutionException.class, () -> pool.execute(() -> ran.add("late")));
        release.countDown();
        assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS));
        // Both tasks submitted before shutdown ran, in order, and the late one never ran.
        assertEquals(Arrays.asList("first", "queued"), ran);
    }
}

/*
 * Drives TaskManager and Task through a recording TaskExecutor that queues each runnable instead
 * of running it and notes in dispatch which executor call was used. Probe tasks append their name
 * to log when they run and throw when the name starts with "fail", so log shows the order in which
 * tasks ran. Tasks with no post, delay or async setting run inside start(), while dispatched ones
 * wait for drain(). manager() gives every test a manager with errors rethrown and only the
 * strictness varying.
 */
package com.tencent.news.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.tencent.news.boot.api.PipelineListener;
import com.tencent.news.boot.api.TaskRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {
    /**
     * Task names in the order Probe.run was called.
     */
    private final List<String> log = new ArrayList<>();
    /** What the tasks handed the executor, in order; drain() runs them. */
    private final List<Runnable> queued = new ArrayList<>();
    /**
     * The executor method that each runnable came through, with the delay appended, for example
     * "ui+300".
     */
    private final List<String> dispatch = new ArrayList<>();

    /**
     * This executor only records and queues, so dispatched work runs only when drain() is called.
     */
    private final TaskExecutor executor = new TaskExecutor() {
        @Override
        public void execute(Runnable runnable) {
            dispatch.add("ui");
            queued.add(runnable);
        }

        @Override
        public void executeDelayed(Runnable runnable, long delay) {
            dispatch.add("ui+" + delay);
            queued.add(runnable);
        }

        @Override
        public void executeAsync(Runnable runnable) {
            dispatch.add("async");
            queued.add(runnable);
        }

        @Override
        public void executeAsyncDelayed(Runnable runnable, long delay) {
            dispatch.add("async+" + delay);
            queued.add(runnable);
        }
    };

    private class Probe extends Task {
        Probe(String name) {
            super(name);
        }

        @Override
        public void run() {
            log.add(mName);
            // A name starting with "fail" makes the task throw after it is logged, so failing
            // tasks still show in log.
            if (mName.startsWith("fail")) {
                throw new IllegalStateException(mName);
            }
        }
    }

    /**
     * Only strictness varies here; rethrowErrors is always on, and the failing-task test shows
     * that an error escapes start only when strict mode is also set.
     */
    private TaskManager manager(boolean strict) {
        return new TaskManager.Builder().setExecutor(executor).setStrictMode(strict).setRethrowErrors(true).build();
    }

    /**
     * Takes runnables from the front until the queue is empty, so any work queued while draining
     * also runs, in FIFO order.
     */
    private void drain() {
        while (!queued.isEmpty()) {
            queued.remove(0).run();
        }
    }

    @Test
    public void dependenciesThenPriorityDecideTheOrder() {
        TaskManager manager = manager(false);
        List<String> events = new ArrayList<>();
        manager.addPipelineListener(new PipelineListener() {
            public void onStart() { events.add("start"); }
            public void onReady() { events.add("ready"); }
            public void onFinish(String taskName, TaskRecord record) { }
            public void onFinishWithThread(String taskName, String groupName, TaskRecord record) { }
        });
        Task a = new Probe("a");
        // b, c and d each wait only for a, so priority alone orders them: the expected log runs c
        // (-1), then d with the default priority, then b (5).
        Task b = new Probe("b").dependsOn(a).setExecutePriority(5);
        Task c = new Probe("c").dependsOn(a).setExecutePriority(-1);
        Task d = new Probe("d").dependsOn(a);
        // last waits for both b and c, so it runs after b, the later of the two.
        Task last = new Probe("last").dependsOn(b, c);
        for (Task t : Arrays.asList(a, b, c, d, last)) {
            manager.addDependentTask(t);
        }
        // None of these tasks is posted or delayed, so each runs inside start and log is complete
        // when start returns, without drain().
        manager.start();
        assertEquals(Arrays.asList("a", "c", "d", "b", "last"), log);
        // Ready waits for startBootFinishTask, whatever else has finished.
        assertEquals(Arrays.asList("start"), events);
        manager.startBootFinishTask();
        assertEquals(Arrays.asList("start", "ready"), events);
        assertTrue(manager.isStarted());
        // Adding a task after the manager has started is refused.
        assertThrows(RuntimeException.class, () -> manager.addDependentTask(new Probe("late")));
    }

    @Test
    public void stateMachineAndGraphGuards() {
        Task a = new Probe("a");
        assertEquals(Task.STATE_IDLE, a.getCurrentState());
        // A task may not depend on itself.
        assertThrows(RuntimeException.class, () -> a.dependsOn(a));
        a.start(); // main thread, no post, no delay: runs inside start
        assertTrue(a.isFinished());
        // A finished task cannot be started a second time.
        assertThrows(RuntimeException.class, a::start);
        // A finished predecessor adds no edge.
        assertTrue(new Probe("b").dependsOn(a).getPredecessorSet().isEmpty());

        TaskManager manager = manager(false);
        manager.addDependentTask(new Probe("x"));
        // A second task with a name already added is refused.
        assertThrows(RuntimeException.class, () -> manager.addDependentTask(new Probe("x")));
        // A predecessor that was never added to the manager makes the addition of its dependent
        // task fail.
        Task orphan = new Probe("y").dependsOn(new Probe("never added"));
        assertThrows(RuntimeException.class, () -> manager.addDependentTask(orphan));
    }

    @Test
    public void threadAndDelaySettingsPickTheExecutorCall() {
        manager(false); // tasks take the executor that the last manager set
        // postRun queues the task even on the main thread, leaving it in STATE_WAIT until the
        // queue is drained.
        Task posted = new Probe("posted").postRun();
        posted.start();
        assertEquals(Task.STATE_WAIT, posted.getCurrentState());
        new Probe("delayed").delayRun(300).start();
        // delay(0) still goes through the delayed call and is recorded as "ui+0".
        new Probe("zero").delay(0).start();
        new Probe("async").asyncRun().start();
        new Probe("asyncDelayed").delayAsyncRun(50).start();
        // Each setting picks a different executor method, recorded in the order the tasks were
        // started.
        assertEquals(Arrays.asList("ui", "ui+300", "ui+0", "async", "async+50"), dispatch);
        assertTrue(log.isEmpty());
        drain();
        // The queue runs in FIFO order, so log matches the order of the start calls.
        assertEquals(Arrays.asList("posted", "delayed", "zero", "async", "asyncDelayed"), log);
        assertTrue(posted.isFinished());
    }

    @Test
    public void serialTasksRunTheirChildrenInOrderUnderTheGroupName() {
        SerialTasks group = new SerialTasks("group", true);
        group.tasks.add(new Probe("one"));
        // The middle child throws, and the group still goes on to run the third child.
        group.tasks.add(new Probe("fail-two"));
        group.tasks.add(new Probe("three"));
        List<String> finished = new ArrayList<>();
        List<TaskRecord> records = new ArrayList<>();
        TaskManager manager = manager(false);
        manager.addPipelineListener(new PipelineListener() {
            public void onStart() { }
            public void onReady() { }
            public void onFinish(String taskName, TaskRecord record) { finished.add(taskName); }
            public void onFinishWithThread(String taskName, String groupName, TaskRecord record) {
                finished.add(groupName + "/" + taskName);
                records.add(record);
            }
        });
        // runTask runs the group directly, outside start and the dependency graph.
        manager.runTask(group);
        assertEquals(Arrays.asList("one", "fail-two", "three"), log);
        // Each child reports through onFinishWithThread with the group's name, and then the group
        // itself finishes through onFinish.
        assertEquals(Arrays.asList("group/one", "group/fail-two", "group/three", "group"), finished);
        assertEquals("group", records.get(0).group);
        assertNotNull(records.get(1).error);
        assertNull(records.get(2).error);
    }

    @Test
    public void aFailingTaskIsRecordedAndItsSuccessorsStillStart() {
        List<TaskRecord> records = new ArrayList<>();
        TaskManager lenient = manager(false);
        lenient.addPipelineListener(new PipelineListener() {
            public void onStart() { }
            public void onReady() { }
            public void onFinish(String taskName, TaskRecord record) {
                // Only records carrying an error are kept; the record passed in may be null.
                if (record != null && record.error != null) {
                    records.add(record);
                }
            }
            public void onFinishWithThread(String taskName, String groupName, TaskRecord record) { }
        });
        Task fail = new Probe("fail");
        lenient.addDependentTask(fail);
        lenient.addDependentTask(new Probe("after").dependsOn(fail));
        lenient.start();
        // after still runs even though its predecessor threw.
        assertEquals(Arrays.asList("fail", "after"), log);
        // The record's errorMessage is the thrown exception's message, which for a Probe is its
        // name.
        assertEquals("fail", records.get(0).errorMessage);
        // The failed task stays in STATE_RUNNING and never reaches the finished state.
        assertEquals(Task.STATE_RUNNING, fail.getCurrentState());

        // Strict mode with rethrow: the error leaves start.
        manager(true);
        // The manager built just above is strict, so this task, which belongs to no manager,
        // throws out of its own start.
        assertThrows(IllegalStateException.class, () -> new Probe("fail-strict").start());
    }

    @Test
    public void delayedAndKeyedTasksWaitForBootOrTheirGroup() {
        TaskManager manager = manager(false);
        manager.addDependentTask(new Probe("key"));
        // Added before boot has finished, the delayed task is held back and its 100 ms delay is
        // not yet dispatched.
        manager.addDelayedTask(new Probe("pending"), 100);
        // The keyed task runs as soon as the task named "key" has finished.
        manager.addKeyedTask(new Probe("keyed"), "key");
        manager.start();
        assertEquals(Arrays.asList("key", "keyed"), log);
        manager.startBootFinishTask();
        // Pending tasks start at ready with their own settings; the delay counts after boot only.
        assertEquals(Arrays.asList("key", "keyed", "pending"), log);
        // Once boot has finished, a delayed task goes straight to the executor with its delay.
        manager.addDelayedTask(new Probe("afterBoot"), 100);
        // dispatch holds only this one call, so every earlier task in this test ran on the calling
        // thread.
        assertEquals(Arrays.asList("ui+100"), dispatch);
        // After boot, a key naming no known task runs the task at once.
        manager.addKeyedTask(new Probe("keyedAfterBoot"), "unknown");
        assertEquals("keyedAfterBoot", log.get(log.size() - 1));
    }
}

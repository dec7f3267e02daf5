/*
 * Checks which thread TaskRunner runs tasks on, and when, using Robolectric's paused main looper
 * to decide when posted work executes. Each task records its name with @main or @worker, chosen by
 * comparing the current looper with the main one. The list is synchronized because the second test
 * adds to it from a worker thread.
 */
package com.cisco.veop.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.cisco.veop.core.VeopApplication.class)
public class TaskRunnerTest {
    private final List<String> ran = Collections.synchronizedList(new ArrayList<String>());

    private TaskRunner.Task task(final String name) {
        return new TaskRunner.Task() {
            @Override
            public void execute() {
                ran.add(name + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : "@worker"));
            }
        };
    }

    @Test
    public void uiTasksRunOnTheMainThread() {
        TaskRunner.post(task("posted"));
        // The test thread is the main looper's thread under Robolectric, so run executes inline,
        // before the task posted earlier.
        TaskRunner.run(task("run"));
        // run on the main thread is at once, post is later
        assertEquals(Collections.singletonList("run@main"), ran);
        // Runs the messages already due on the main looper, which includes the posted task.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("posted@main", ran.get(1));

        TaskRunner.postDelayed(task("delayed"), 500);
        // idle runs only messages already due, so the task delayed by 500 ms stays pending until
        // idleFor advances the clock.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ran.size());
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        assertEquals("delayed@main", ran.get(2));
    }

    @Test
    public void backgroundTasksRunOnAWorkerAndCanWaitForTheMainThread() throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        final Thread[] worker = {null};
        TaskRunner.runInBackground(new TaskRunner.Task() {
            @Override
            public void execute() {
                worker[0] = Thread.currentThread();
                // With true, the worker blocks here until the main looper has executed the task,
                // which is why "after" is recorded second.
                TaskRunner.run(task("waited"), true);
                ran.add("after");
                done.countDown();
            }
        });
        // the worker waits until the main thread has run its task
        while (!done.await(10, TimeUnit.MILLISECONDS)) {
            // The worker's waiting run completes only when the main looper is driven. Without this
            // idle the latch would never open and the loop would not end.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotSame(Thread.currentThread(), worker[0]);
        assertEquals("waited@main", ran.get(0));
        assertEquals("after", ran.get(1));
    }
}

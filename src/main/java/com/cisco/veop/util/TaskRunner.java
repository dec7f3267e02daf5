package com.cisco.veop.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the app's tasks: UI tasks on the main thread's Handler, background and network tasks on
 * worker threads.
 */
public class TaskRunner {

    public interface Task {
        void execute();
    }

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService workers = Executors.newCachedThreadPool();

    /**
     * Runs the task on the main thread, later.
     */
    public static void post(final Task task) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                task.execute();
            }
        });
    }

    /**
     * Runs the task on the main thread after the given delay.
     */
    public static void postDelayed(final Task task, long delayMillis) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                task.execute();
            }
        }, delayMillis);
    }

    /**
     * Runs the task on the main thread: at once when called there, otherwise later.
     */
    public static void run(final Task task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.execute();
        } else {
            post(task);
        }
    }

    /**
     * Runs the task on the main thread; with wait set, the calling thread waits until it is done.
     */
    public static void run(final Task task, boolean wait) {
        if (!wait || Looper.myLooper() == Looper.getMainLooper()) {
            run(task);
            return;
        }
        final CountDownLatch done = new CountDownLatch(1);
        post(new Task() {
            @Override
            public void execute() {
                try {
                    task.execute();
                } finally {
                    done.countDown();
                }
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Runs the task on a worker thread.
     */
    public static void runInBackground(final Task task) {
        workers.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.execute();
                } catch (Exception e) {
                    Log2.logException(e);
                }
            }
        });
    }
}

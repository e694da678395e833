/*
 * Runs KeyedTask work one at a time in arrival order, posting each execute to the main thread, and
 * drops a task whose key is already running or pending. enqueue starts work when the queue is
 * idle. The next task starts only after onTaskFinished names the running key.
 */
package com.draririo.app.task;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * 顺序任务队列：一次只执行一个任务，执行者完成后调用 onTaskFinished(key) 才执行下一个；
 * 已在排队或执行中的键不会重复入队。
 */
public class SyncTaskQueue {

    private static SyncTaskQueue instance;
    private final Deque<KeyedTask> pending = new ArrayDeque<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set from the queue head before execute is posted and cleared only by onTaskFinished, so a
     * task that never reports its finish holds back every later one.
     */
    private KeyedTask running;

    public static synchronized SyncTaskQueue getInstance() {
        if (instance == null) {
            instance = new SyncTaskQueue();
        }
        return instance;
    }

    public synchronized void enqueue(KeyedTask task) {
        if (running != null && running.key.equals(task.key)) return;
        for (KeyedTask t : pending) {
            if (t.key.equals(task.key)) return;
        }
        pending.add(task);
        if (running == null) next();
    }

    /**
     * A key other than the running one is ignored, so a late or repeated finish cannot start two
     * tasks at once.
     */
    public synchronized void onTaskFinished(String key) {
        if (running != null && running.key.equals(key)) {
            running = null;
            next();
        }
    }

    private void next() {
        running = pending.poll();
        if (running != null) {
            final KeyedTask task = running;
            handler.post(task::execute);
        }
    }
}

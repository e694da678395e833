/*
 * Base for work that SyncTaskQueue runs, deduplicated by its key string.
 */
package com.draririo.app.task;

/**
 * 带键的任务：同一键同时只排队一次
 */
public abstract class KeyedTask {

    public final String key;

    public KeyedTask(String key) {
        this.key = key;
    }

    public abstract void execute();
}

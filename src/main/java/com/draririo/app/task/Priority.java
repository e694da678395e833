package com.draririo.app.task;

/**
 * 任务执行的优先级
 */
public enum Priority {
    /**
     * 高优先级
     */
    HIGH,
    /**
     * 普通优先级
     */
    NORMAL,
    /**
     * 低优先级
     */
    LOW;
}

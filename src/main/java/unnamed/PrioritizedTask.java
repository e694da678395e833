/*
 * Base for Runnable tasks that carry a priority, a name and a millisecond time; subclasses supply
 * run.
 */
package unnamed;

import com.draririo.app.task.Priority;

/**
 * 可优先级任务
 *
 * run()  —— 子类实现具体逻辑
 */
public abstract class PrioritizedTask implements Runnable {

    /** 执行优先级 */
    public Priority priority = Priority.NORMAL;

    /** 任务名称 */
    public String name;

    /** 时间（毫秒） */
    public long timeMillis;

    public PrioritizedTask() {}

    public PrioritizedTask(Priority priority) {
        // A null priority falls back to NORMAL, the same as the field's default.
        this.priority = priority != null ? priority : Priority.NORMAL;
    }
}

/*
 * A Runnable that also carries a delay and a repeat flag; the no-argument constructor sets zero
 * delay and no repeat.
 */
package unnamed;

import kotlin.jvm.JvmField;

public abstract class ScheduledTask implements Runnable {

    @JvmField
    public long delay;
    @JvmField
    public boolean repeating;

    public ScheduledTask(long delay, boolean repeating) {
        this.delay = delay;
        this.repeating = repeating;
    }

    public ScheduledTask() {
        this(0, false);
    }
}

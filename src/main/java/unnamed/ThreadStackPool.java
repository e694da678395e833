/*
 * Gives each calling thread its own Stack, kept in a Hashtable keyed by thread, and caches the
 * last caller's stack so repeat calls from the same thread skip the lookup. getStack is
 * synchronized, so the cache fields and the table change under one lock. Each change of caller
 * raises a counter; past a threshold, the stacks of threads no longer alive are dropped and the
 * counter restarts.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;

/**
 * 每个线程持有一个栈，定期移除已结束线程的栈
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ThreadStackPool implements StackProvider {
    public static final int MAX_CLEANUP_THRESHOLD = 20000;
    public static final int MIN_CLEANUP_THRESHOLD = 100;
    public Hashtable stacksByThread = new Hashtable();
    public Stack currentStack;
    public Thread lastThread;
    public int callCount = 0;

    public ThreadStackPool() {
    }

    @Override
    public void release() {
    }

    @Override
    public synchronized Stack getStack() {
        if (Thread.currentThread() != this.lastThread) {
            this.lastThread = Thread.currentThread();
            this.currentStack = (Stack) this.stacksByThread.get(this.lastThread);
            if (this.currentStack == null) {
                this.currentStack = new Stack();
                this.stacksByThread.put(this.lastThread, this.currentStack);
            }

            ++this.callCount;
            int activeThreadCount = Math.max(1, this.stacksByThread.size());
            // The threshold shrinks as more threads hold stacks, with a floor of 100. For example,
            // 10 threads give 2000, while 500 threads give 40, which is raised to 100.
            int threshold = Math.max(100, 20000 / activeThreadCount);
            if (this.callCount > threshold) {
                Stack threadList = new Stack();
                Enumeration threadEnumeration = this.stacksByThread.keys();

                Thread thread;
                while (threadEnumeration.hasMoreElements()) {
                    thread = (Thread) threadEnumeration.nextElement();
                    if (!thread.isAlive()) {
                        threadList.push(thread);
                    }
                }

                // Dead threads are removed in a second loop, so the table is not changed while its
                // keys are being enumerated.
                threadEnumeration = threadList.elements();

                while (threadEnumeration.hasMoreElements()) {
                    thread = (Thread) threadEnumeration.nextElement();
                    this.stacksByThread.remove(thread);
                }

                this.callCount = 0;
            }
        }

        return this.currentStack;
    }
}

// Stand-in for Cactus (com.gyf.cactus, keep-alive library, not served): told each time the
// keep-alive work runs (with how many times it has run) and when it stops.
package com.gyf.cactus.callback;

public interface CactusCallback {
    void doWork(int times);

    void onStop();
}

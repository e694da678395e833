/*
 * Second half of a fence refresh: hands the list from FenceParseTask to applyFenceList, unless the
 * service was destroyed or a newer refresh raised requestSeq meanwhile.
 */
package com.draririo.app.map;

import java.util.List;

public class FenceApplyTask implements Runnable {
    public final FenceParseTask parseTask;
    public final List managedList;

    public FenceApplyTask(FenceParseTask parseTask, List managedList) {
        this.parseTask = parseTask;
        this.managedList = managedList;
    }

    @Override
    public void run() {
        if (parseTask.service.destroyed || parseTask.requestSeq != parseTask.service.requestSeq) {
            return;
        }
        parseTask.service.applyFenceList(parseTask.managedJson, managedList, parseTask.timestamp, parseTask.startId);
    }
}

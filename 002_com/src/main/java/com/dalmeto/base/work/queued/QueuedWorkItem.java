package com.dalmeto.base.work.queued;

import com.dalmeto.base.work.Work;

/**
 * A work item queued for the work processor: the work, its id and its status
 * (1 scheduled, 3 running, 4 completed). After completion the work holds its result.
 */
public class QueuedWorkItem {

    private Work work;

    private String workId;

    private int status;

    public synchronized void setWork(Work work, String workId, int status) {
        this.work = work;
        this.workId = workId;
        this.status = status;
    }

    public synchronized Work getResult() {
        return work;
    }

    public synchronized String getWorkId() {
        return workId;
    }

    public synchronized int getStatus() {
        return status;
    }
}

package com.dalmeto.base.work.queued;

import java.util.Hashtable;

/**
 * The work items queued in this server, by their id: the scheduler puts an item before it sends
 * the item's id to the work queue, the work processor gets it by that id.
 */
public class WorkItemsCache {

    private static final WorkItemsCache instance = new WorkItemsCache();

    private Hashtable items = new Hashtable();

    private WorkItemsCache() {
    }

    public static WorkItemsCache getInstance() {
        return instance;
    }

    public void put(QueuedWorkItem item) {
        items.put(item.getWorkId(), item);
    }

    /** The item of the id, or null where none is cached under it (or the id is null). */
    public Object get(String workId) {
        return (workId == null) ? null : items.get(workId);
    }

    public Object remove(String workId) {
        return (workId == null) ? null : items.remove(workId);
    }
}

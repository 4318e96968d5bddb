package com.dalmeto.base.util;

import com.dalmeto.base.IDWLIDFactory;

/**
 * Generates unique primary keys in process: the current time in milliseconds times 1000 plus a
 * counter, so up to 1000 keys per millisecond, always increasing.
 */
public class DWLIDFactory implements IDWLIDFactory {

    private static long lastTime = 0;
    private static int counter = 0;

    /**
     * @param obj not used
     * @return a new key, as a java.lang.Long
     */
    public Object generateID(Object obj) {
        return new Long(nextID());
    }

    private static synchronized long nextID() {
        long now = System.currentTimeMillis();
        if (now > lastTime) {
            lastTime = now;
            counter = 0;
        } else if (++counter == 1000) {
            // the keys of this millisecond are used up: borrow the next one
            lastTime++;
            counter = 0;
        }
        return lastTime * 1000 + counter;
    }
}

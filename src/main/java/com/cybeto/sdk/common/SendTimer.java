/*
 * Holds the time events were last sent, starting at 0; synchronized accessors let threads see each
 * other's updates.
 */
package com.cybeto.sdk.common;

public class SendTimer {
    private long lastEventsSentTime;

    public synchronized long getLastEventsSentTime() {
        return lastEventsSentTime;
    }

    public synchronized void setLastEventsSentTime(long lastEventsSentTime) {
        this.lastEventsSentTime = lastEventsSentTime;
    }
}

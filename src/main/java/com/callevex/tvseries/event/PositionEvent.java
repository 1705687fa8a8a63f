/*
 * Event payload carrying a single int position to its subscribers.
 */
package com.callevex.tvseries.event;

public class PositionEvent {
    public int position;

    public PositionEvent(int position) {
        this.position = position;
    }
}

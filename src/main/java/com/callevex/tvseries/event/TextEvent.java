/*
 * Event payload carrying one text string to its subscribers.
 */
package com.callevex.tvseries.event;

public class TextEvent {
    public String text;

    public TextEvent(String text) {
        this.text = text;
    }
}

/*
 * Event payload naming a tab index; ModuleAlmostFragment restores focus only on index 1.
 */
package com.callevex.tvseries.event;

public class TabEvent {
    public int tabIndex;

    public TabEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}

package com.callevex.tvseries.model;

/**
 * One row of a player setting list.
 */
public class PlaySetEntity {

    /**
     * Only the label is held; unlike DialogFunEntity's options, no value comes with it.
     */
    private String text;

    public String getText() {
        return text;
    }
}

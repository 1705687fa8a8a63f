package com.callevex.tvseries.model;

import java.util.List;

/**
 * One settings row from the assets' mainset/main2set/playset.json: its name and its options.
 */
public class DialogFunEntity {

    private String fun;
    /**
     * Null when the JSON has no list.
     */
    private List<ListEntity> list;

    public String getFun() {
        return fun;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * One option: the label shown and the value stored.
     */
    public static class ListEntity {
        private String text;
        /**
         * Must be an integer in the JSON; a text value makes Gson fail the whole parse.
         */
        private int value;

        public String getText() {
            return text;
        }

        public int getValue() {
            return value;
        }
    }
}

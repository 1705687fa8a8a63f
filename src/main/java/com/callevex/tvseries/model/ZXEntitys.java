/*
 * Holds a single parse URL string in a public field, with no logic.
 */
package com.callevex.tvseries.model;

public class ZXEntitys {

    public static class ExtraEntity {
        public String parseUrl;
    }
}

/*
 * Holds an AES key and IV as two public strings, with no logic.
 */
package com.callevex.tvseries.model;

public class ZZYSEntitys {
    public static class ExtraEntity {
        public String aesIv;
        public String aesKey;
    }
}

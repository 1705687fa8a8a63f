package com.callevex.tvseries.config;

/**
 * Bases of list rows' view ids (base + position); any class can reassign these statics at runtime.
 */
public class Thresholds {
    public static int playRowIdBase = 10000;
    public static int playListRowIdBase = 1000;
    public static int sourceRowIdBase = 2000;
}

package com.callevex.tvseries.config;

/**
 * Shared mutable limits; any class can reassign these statics at runtime.
 */
public class Thresholds {
    public static int maxLimit = 10000;
    public static int firstLimit = 1000;
    public static int secondLimit = 2000;
}

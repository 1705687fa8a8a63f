package com.callevex.tvseries.util;

/**
 * 时长显示
 */
public class DurationFormat {

    /**
     * Seconds as minutes and seconds, "mm:ss" (90 gives "01:30").
     */
    public static String formatSeconds(int seconds) {
        // Minutes don't roll into hours: 3700 gives "61:40".
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}

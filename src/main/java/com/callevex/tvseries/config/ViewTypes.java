package com.callevex.tvseries.config;

/**
 * Item view types of the home and details lists; vlayout routes holders by them, so each is
 * distinct.
 */
public class ViewTypes {
    /**
     * Only distinctness matters. A new type takes an unused number, such as 12.
     */
    public static final int TYPE_HEAD = 1;
    public static final int TYPE_BANNER = 2;
    public static final int SERIES_TITLE = 3;
    public static final int HORIZONTAL = 4;
    public static final int GRID_ITEM = 5;
    public static final int AD_GRID_ITEM = 6;
    public static final int THREE_ITEM = 7;
    public static final int AD_THREE_ITEM = 8;
    public static final int TYPE_GRID = 9;
    public static final int TYPE_AD = 10;
    public static final int PLAY_ITEM = 11;
}

package com.callevex.tvseries.model;

/**
 * Startup tips; flag 0 shows them only to unpaid users, limitAll hides the home view.
 */
public class AppTipsEntity {

    private String title;
    private String content;
    private String image;
    private String leftText;
    private String rightText;
    /**
     * A missing flag reads as 0, which limits the tips to unpaid users.
     */
    private int flag;
    /**
     * Public with no getter, so it is read directly. A missing value reads as false.
     */
    public boolean limitAll;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getLeftText() {
        return leftText;
    }

    public String getRightText() {
        return rightText;
    }

    public int getFlag() {
        return flag;
    }
}

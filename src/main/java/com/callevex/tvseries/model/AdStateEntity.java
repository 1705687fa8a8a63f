package com.callevex.tvseries.model;

/**
 * Ad QR or scheme to show, and the watched state polled by scene.
 */
public class AdStateEntity {

    public String showTxt;
    public String image;
    public String scene;
    public String scheme;
    public String webUrl;
    /**
     * False until the server reports the ad watched; a missing status also reads as false.
     */
    public boolean status;
    public AppUpdateEntity appUpdate;
}

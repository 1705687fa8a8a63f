package com.callevex.tvseries.model;

/**
 * Stored ad image; type "splash" marks the launch screen ads.
 */
public class AdImageEntity {

    /**
     * Compared against the literal "splash"; any other type is not a launch screen ad.
     */
    private String type;
    private String image;

    public String getType() {
        return type;
    }

    public String getImage() {
        return image;
    }
}

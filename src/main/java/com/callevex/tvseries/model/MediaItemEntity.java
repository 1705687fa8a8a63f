/*
 * Describes one media item as a flat set of fields, mostly strings, plus an optional nested
 * AdInfo. Beyond getters and setters there is no behaviour, and each of these reads or writes one
 * field unchanged. Both this class and AdInfo implement Serializable, so an item and its AdInfo
 * can be serialized together.
 */
package com.callevex.tvseries.model;

import java.io.Serializable;

public class MediaItemEntity implements Serializable {

    private String actor;

    /**
     * Stays null until setAdInfo is called, so readers of getAdInfo must handle null.
     */
    private AdInfo adInfo;

    private String area;

    /**
     * date and year are separate Strings with nothing linking them, and setting one does not touch
     * the other.
     */
    private String date;

    private String desc;

    private String direct;

    private String func;

    /**
     * This is the only primitive field, so it reads 0 when never set, whereas every other field
     * reads null.
     */
    private int hot;

    private String image;

    private String name;

    private String referer;

    /**
     * Kept as a String rather than a number, so any parsing or comparison of scores is left to the
     * caller.
     */
    private String score;

    private String source;

    private String state;

    private String subText;

    private String type;

    /**
     * url and referer are stored independently, and nothing here checks their format or that
     * either is non-null.
     */
    private String url;

    private String year;

    public String getActor() {
        return actor;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public String getArea() {
        return area;
    }

    public String getDate() {
        return date;
    }

    public String getDesc() {
        return desc;
    }

    public String getDirect() {
        return direct;
    }

    public String getFunc() {
        return func;
    }

    /**
     * Returns the primitive, so an unset value cannot be told apart from an explicit 0.
     */
    public int getHot() {
        return hot;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getReferer() {
        return referer;
    }

    public String getScore() {
        return score;
    }

    public String getSource() {
        return source;
    }

    public String getState() {
        return state;
    }

    public String getSubText() {
        return subText;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getYear() {
        return year;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    /**
     * Stores the reference as given, so later changes to that AdInfo are seen through getAdInfo.
     */
    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public void setFunc(String func) {
        this.func = func;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Static nested class, so an AdInfo can exist apart from any MediaItemEntity. All six fields
     * are Strings, including price, minPprice and orders, so no numeric checks happen here.
     */
    public static class AdInfo implements Serializable {
        private String coupon;

        private String minPprice;

        private String orders;

        private String price;

        private String qrCode;

        private String show;

        public String getCoupon() {
            return coupon;
        }

        public String getMinPprice() {
            return minPprice;
        }

        public String getOrders() {
            return orders;
        }

        public String getPrice() {
            return price;
        }

        public String getQrCode() {
            return qrCode;
        }

        public String getShow() {
            return show;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        public void setMinPprice(String minPprice) {
            this.minPprice = minPprice;
        }

        public void setOrders(String orders) {
            this.orders = orders;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public void setShow(String show) {
            this.show = show;
        }
    }
}

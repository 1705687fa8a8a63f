package com.callevex.tvseries.model;

/**
 * Goods ad from /api/ad/goods; shown only when enable is true.
 */
public class AdEntity {

    /**
     * A missing enable stays false, so the ad stays hidden.
     */
    private boolean enable;
    private String image;
    private String name;
    private AdInfoEntity adInfo;

    public boolean isEnable() {
        return enable;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public AdInfoEntity getAdInfo() {
        return adInfo;
    }

    /**
     * Price and coupon texts; a QR code image, else show is the text a QR is made from.
     */
    public static class AdInfoEntity {
        /**
         * All texts are kept as sent; price is not parsed as a number.
         */
        private String price;
        private String coupon;
        private String qrCode;
        private String show;

        public String getPrice() {
            return price;
        }

        public String getCoupon() {
            return coupon;
        }

        public String getQrCode() {
            return qrCode;
        }

        public String getShow() {
            return show;
        }
    }
}

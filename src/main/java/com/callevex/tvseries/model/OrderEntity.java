/*
 * Holds the fields of one order response as private Strings, each with a plain getter and setter
 * and no validation. Gson's SerializedName links the packageX field to the key package, and no
 * other key mapping is declared. Values such as timeStamp stay as text, so callers must convert
 * them when they need a number.
 */
package com.callevex.tvseries.model;

import com.google.gson.annotations.SerializedName;

public class OrderEntity {
    private String appId;
    private String codeUrl;
    private String nonceStr;
    private String orderSn;
    /**
     * package is a reserved Java word and cannot name a field, so this annotation makes Gson read
     * and write the field under the key package while code uses packageX.
     */
    @SerializedName("package")
    private String packageX;
    private String paySign;
    private String payType;
    private String signType;
    private String timeStamp;

    public String getAppId() {
        return appId;
    }

    public String getCodeUrl() {
        return codeUrl;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getPaySign() {
        return paySign;
    }

    public String getPayType() {
        return payType;
    }

    public String getSignType() {
        return signType;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCodeUrl(String codeUrl) {
        this.codeUrl = codeUrl;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}

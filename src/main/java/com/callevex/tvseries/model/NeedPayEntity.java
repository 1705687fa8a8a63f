/*
 * Holds one package-private boolean, needPay, read by isNeedPay and written by setNeedPay; it
 * starts false.
 */
package com.callevex.tvseries.model;

public class NeedPayEntity {
    boolean needPay;

    public boolean isNeedPay() {
        return needPay;
    }

    public void setNeedPay(boolean needPay) {
        this.needPay = needPay;
    }
}

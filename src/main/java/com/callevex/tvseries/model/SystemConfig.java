/*
 * Holds configuration values as private fields, most of them exposed raw through getters and
 * setters. Three flags, showMoreStyle, useIku2Url and checkLiteSource, are stored as ints but read
 * only through boolean methods that test for exactly 1; their setters still take ints. The other
 * int switches, such as check_pay or jd_ad_switch, are returned unchanged, so callers decide what
 * each value means.
 */
package com.callevex.tvseries.model;

public class SystemConfig {

    private int id;
    private String updated_date;
    private String wx_public_qrcode;
    private String public_name;
    private String wx_pay_qrcode;
    private int check_update;
    private String appLink;
    private int check_pay;
    private int pay_type;
    private int default_show_dialog;
    private int func_user;
    private int public_type;
    private int jd_ad_switch;
    private int db_ad_switch;
    private String spider_download_url;
    private int checkLiteSource;
    private int spider_version;
    private int useIku2Url;
    /**
     * Has no raw int getter; isShowMoreStyle is the only way to read it.
     */
    private int showMoreStyle;

    /**
     * True only when the stored value is exactly 1. A value of 0, 2 or -1 gives false, so a stored
     * 2 reads as false here.
     */
    public boolean isShowMoreStyle() {
        return showMoreStyle == 1;
    }

    public int getDefault_show_dialog() {
        return default_show_dialog;
    }

    public void setDefault_show_dialog(int default_show_dialog) {
        this.default_show_dialog = default_show_dialog;
    }

    /**
     * Takes an int even though the read side is boolean, so pass 1 to make isShowMoreStyle return
     * true.
     */
    public void setShowMoreStyle(int showMoreStyle) {
        this.showMoreStyle = showMoreStyle;
    }

    /**
     * Uses the same exactly-1 test as isShowMoreStyle: 1 gives true and any other value gives
     * false.
     */
    public boolean isUseIku2Url() {
        return useIku2Url == 1;
    }

    public void setUseIku2Url(int useIku2Url) {
        this.useIku2Url = useIku2Url;
    }

    /**
     * Uses the same rule: only 1 reads as true, and the default 0 reads as false when nothing is
     * set.
     */
    public boolean isCheckLiteSource() {
        return checkLiteSource == 1;
    }

    public void setCheckLiteSource(int checkLiteSource) {
        this.checkLiteSource = checkLiteSource;
    }

    /**
     * Returned as the raw int; no comparison with another version is made here.
     */
    public int getSpider_version() {
        return spider_version;
    }

    public void setSpider_version(int spider_version) {
        this.spider_version = spider_version;
    }

    public String getSpider_download_url() {
        return spider_download_url;
    }

    public void setSpider_download_url(String spider_download_url) {
        this.spider_download_url = spider_download_url;
    }

    public int getId() {
        return id;
    }

    public String getUpdated_date() {
        return updated_date;
    }

    public String getWx_public_qrcode() {
        return wx_public_qrcode;
    }

    public String getPublic_name() {
        return public_name;
    }

    public String getWx_pay_qrcode() {
        return wx_pay_qrcode;
    }

    public int getCheck_update() {
        return check_update;
    }

    public String getAppLink() {
        return appLink;
    }

    /**
     * The int getters from here on pass the stored value through with no mapping, so callers
     * decide what 0, 1 or any other value means.
     */
    public int getCheck_pay() {
        return check_pay;
    }

    public int getPay_type() {
        return pay_type;
    }

    public int getFunc_user() {
        return func_user;
    }

    public int getPublic_type() {
        return public_type;
    }

    public int getJd_ad_switch() {
        return jd_ad_switch;
    }

    public int getDb_ad_switch() {
        return db_ad_switch;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }

    public void setWx_public_qrcode(String wx_public_qrcode) {
        this.wx_public_qrcode = wx_public_qrcode;
    }

    public void setPublic_name(String public_name) {
        this.public_name = public_name;
    }

    public void setWx_pay_qrcode(String wx_pay_qrcode) {
        this.wx_pay_qrcode = wx_pay_qrcode;
    }

    public void setCheck_update(int check_update) {
        this.check_update = check_update;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public void setCheck_pay(int check_pay) {
        this.check_pay = check_pay;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public void setFunc_user(int func_user) {
        this.func_user = func_user;
    }

    public void setPublic_type(int public_type) {
        this.public_type = public_type;
    }

    public void setJd_ad_switch(int jd_ad_switch) {
        this.jd_ad_switch = jd_ad_switch;
    }

    public void setDb_ad_switch(int db_ad_switch) {
        this.db_ad_switch = db_ad_switch;
    }
}

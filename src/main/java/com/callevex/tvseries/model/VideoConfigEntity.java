/*
 * Holds one video source's settings as private fields. It is Serializable so instances can pass
 * through Java serialization. Most fields have the usual get and set pair, but localRequest and
 * localSearch are read through methods without the get prefix, and needLogin is read only as a
 * boolean that tests for exactly 1. Ints start at 0 and Strings at null when not set.
 */
package com.callevex.tvseries.model;

import java.io.Serializable;

public class VideoConfigEntity implements Serializable {

    private String source;
    private String funType;
    private String cartoonType;
    private String host;
    private String showStatus;
    private String extra;
    private String player;
    private String moveType;
    /**
     * Read through localRequest() rather than a get-prefixed method, and the raw int is returned,
     * not a boolean.
     */
    private int localRequest;
    /**
     * Reached through get_id and set_id, which are named after the field as it stands.
     */
    private int _id;
    private String name;
    private String teleplayType;
    private String updated_date;
    private int localLogin;
    private int localSearch;
    private String sourceType;
    private int level;
    private int pageCount;
    /**
     * Starts at 0, so needLogin() returns false until the value is set to 1.
     */
    private int needLogin;

    public String getCartoonType() {
        return cartoonType;
    }

    public String getExtra() {
        return extra;
    }

    public String getFunType() {
        return funType;
    }

    public String getHost() {
        return host;
    }

    /**
     * level and pageCount are returned as stored, with no range check.
     */
    public int getLevel() {
        return level;
    }

    public int getLocalLogin() {
        return localLogin;
    }

    public String getMoveType() {
        return moveType;
    }

    public String getName() {
        return name;
    }

    public int getPageCount() {
        return pageCount;
    }

    public String getPlayer() {
        return player;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public String getSource() {
        return source;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getTeleplayType() {
        return teleplayType;
    }

    public String getUpdated_date() {
        return updated_date;
    }

    public int get_id() {
        return _id;
    }

    /**
     * Returns the raw int with no test, unlike needLogin, so a stored 2 comes back as 2.
     */
    public int localRequest() {
        return localRequest;
    }

    public int localSearch() {
        return localSearch;
    }

    /**
     * True only for exactly 1, so a stored 0 or 2 gives false. No raw int getter exists for this
     * field; setNeedLogin takes the int.
     */
    public boolean needLogin() {
        return needLogin == 1;
    }

    public void setCartoonType(String cartoonType) {
        this.cartoonType = cartoonType;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setFunType(String funType) {
        this.funType = funType;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLocalLogin(int localLogin) {
        this.localLogin = localLogin;
    }

    public void setLocalRequest(int localRequest) {
        this.localRequest = localRequest;
    }

    public void setLocalSearch(int localSearch) {
        this.localSearch = localSearch;
    }

    public void setMoveType(String moveType) {
        this.moveType = moveType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedLogin(int needLogin) {
        this.needLogin = needLogin;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setTeleplayType(String teleplayType) {
        this.teleplayType = teleplayType;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}

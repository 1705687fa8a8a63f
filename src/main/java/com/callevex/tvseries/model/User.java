/*
 * Holds user fields in private members with plain getters and setters and no checks.
 */
package com.callevex.tvseries.model;

public class User {

    private String token;
    /**
     * vip is a raw int; its values are not mapped to anything here.
     */
    private int vip;
    private String nickname;
    /**
     * Package-private, unlike the other fields, so classes in this package can read and write it
     * directly without going through the setter.
     */
    String phone;
    private String avatar;
    /**
     * A long with no unit stated here; it is stored and returned unchanged, and is 0 when never
     * set.
     */
    private long expire_time;

    public String getAvatar() {
        return avatar;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public int getVip() {
        return vip;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}

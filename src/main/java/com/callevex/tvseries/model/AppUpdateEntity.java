/*
 * Plain data holder for an update check: version, download address, dialog title, content and
 * button labels. Numbers that were never set read 0 and texts read null.
 */
package com.callevex.tvseries.model;

/**
 * Update check result; updateType 0 means no update, 2 a forced one, 3 asks Bugly, 5 needs an ad watched first.
 */
public class AppUpdateEntity {

    private int updateType;
    private int versionCode;
    private String versionName;
    private String downloadUrl;
    private String title;
    private String content;
    /**
     * leftText and rightText have getters but no setters, so code that builds this object through
     * setters cannot fill them.
     */
    private String leftText;
    private String rightText;

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLeftText() {
        return leftText;
    }

    public String getRightText() {
        return rightText;
    }
}

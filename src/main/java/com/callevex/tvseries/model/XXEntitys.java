/*
 * Plain data holders grouped as static nested classes, each a set of fields with no logic, read
 * and written directly by other code.
 */
package com.callevex.tvseries.model;

public class XXEntitys {
    public static class PlayEntity {
        public String data;
    }

    /**
     * Unlike its sibling classes, this one keeps its three version strings package-private and
     * exposes them only through getters and setters.
     */
    public static class ExtraEntity {
        String apiVersion;
        String ver;
        String version;

        public String getApiVersion() {
            return apiVersion;
        }

        public String getVer() {
            return ver;
        }

        public String getVersion() {
            return version;
        }

        public void setApiVersion(String apiVersion) {
            this.apiVersion = apiVersion;
        }

        public void setVer(String ver) {
            this.ver = ver;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    public static class DecryptEntity {
        public String playUrl;
        public String trdPlay;
    }

    /**
     * Every field starts at its default, 0 or null, until something sets it.
     */
    public static class TrdPlayEntity {
        public int code;
        public String part;
        public String player;
        public int success;
        public String title;
        public String type;
        public String url;
    }
}

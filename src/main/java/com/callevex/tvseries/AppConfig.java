/*
 * Holds process-wide mutable settings, a debug flag and base URLs, which other classes read and
 * change as public static fields.
 */
package com.callevex.tvseries;

public class AppConfig {
    public static boolean isDebug = false;
    public static String apiUrl = "https://api.rr.tv";
    public static String siteUrl = "http://site.example";
    public static String siteUrlV2 = "http://v2.site.example";

    public static void resetSiteUrl() {
        if (AppConfig.isDebug) {
            AppConfig.siteUrl = "http://site.example";
        }
    }
}

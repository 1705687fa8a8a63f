/*
 * Reports whether traffic likely passes through a VPN or an HTTP proxy. It always returns false
 * while AppConfig debug is on.
 */
package com.lib.util;

import android.text.TextUtils;

import com.lib.AppConfig;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 网络工具类
 */

public class NetworkUtils {

    public static boolean isProxyOrVpn() {
        if (AppConfig.isDebug())
            return false;
        boolean proxyOrVpn = false;
        try {
            List<String> interfaceName = new ArrayList<String>();
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (intf.isUp()) {
                    interfaceName.add(intf.getName());
                }
            }
            // A tun0 or ppp0 interface that is up counts as a VPN. Otherwise, a proxy counts only
            // when both the host and port properties are set.
            if (interfaceName.contains("tun0") || interfaceName.contains("ppp0")) {
                proxyOrVpn = true;
            } else {
                String proxyAddress = System.getProperty("http.proxyHost");
                String portStr = System.getProperty("http.proxyPort");
                // A non-numeric port throws here; the exception is caught and the result stays
                // false.
                int proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
                proxyOrVpn = (!TextUtils.isEmpty(proxyAddress) && proxyPort != -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return proxyOrVpn;
    }
}

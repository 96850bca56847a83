/*
 * Two independent network checks whose failures are logged, not thrown. logPublicIp sends an HTTP
 * GET to an address read from a system property, with a built-in default, on a new background
 * thread, and writes the response body or the error to the debug log. isVpnUsed scans the device's
 * network interfaces and reports whether one that is up is named tun0 or ppp0.
 */
package com.proxy.turtle.core;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;

public class NetworkUtil {
    /** Setting (system property) holding the address that logPublicIp asks; tests point it at 127.0.0.1. */
    public static final String IP_CHECK_URL_KEY = "turtle.ip_check_url";

    /**
     * Returns at once and gives the caller no result; the request, reading and cleanup all run on
     * a new unnamed thread.
     */
    public static void logPublicIp() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                BufferedReader reader = null;
                try {
                    // System.getProperty falls back to the built-in address only when the property
                    // is unset, so tests can redirect the request by setting it.
                    URL url = new URL(System.getProperty(IP_CHECK_URL_KEY, "http://ky.myip.top"));

                    connection = (HttpURLConnection) url.openConnection();

                    connection.setRequestMethod("GET");
                    // Both limits are 2000 ms; the read limit applies to each blocking read, not
                    // to the whole response.
                    connection.setConnectTimeout(2000);
                    connection.setReadTimeout(2000);

                    InputStream in = connection.getInputStream();
                    reader = new BufferedReader(new InputStreamReader(in));

                    StringBuilder sb = new StringBuilder();
                    String line;
                    // Lines are joined without separators, so a body of "a" then "b" on two lines
                    // is logged as "ab".
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }

                    Log.d("TurTleproxy", sb.toString());

                } catch (Exception e) {
                    Log.d("TurTleproxy", e.toString());
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            Log.d("TurTleproxy", e.toString());
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }


    /**
     * Only interfaces that are up and have at least one address are checked, and the name match is
     * exact, so for example tun1 does not count.
     */
    public static boolean isVpnUsed() {
        try {
            Enumeration<NetworkInterface> niList = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces returns null when no interfaces are found, which falls through
            // to false.
            if (niList != null) {
                for (NetworkInterface intf : Collections.list(niList)) {

                    if (!intf.isUp() || intf.getInterfaceAddresses().size() == 0) {
                        continue;
                    }
                    Log.d("NetCheckUtil", "isVpnUsed() NetworkInterface Name: " + intf.getName());
                    if ("tun0".equals(intf.getName()) || "ppp0".equals(intf.getName())) {
                        return true; // The VPN is up
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Reached both when no interface matched and when enumeration threw, so a failure reads
        // the same as no VPN.
        return false;
    }


}

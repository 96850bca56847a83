package com.proxy.turtle.core;

import com.proxy.turtle.ProxyMode;

/**
 * Settings of one proxy run: ProxyManagerImpl writes them, TunnelController, the plugins and the
 * VpnService.Builder read them. The app lists are comma-separated and empty when unset.
 */
public class ProxyConfig {
    public ProxyMode mode;
    public String serverAddr;
    public String serverIp;
    public String proxyIp;
    public String dnsServer;
    public String localIp;
    public String netmask;
    public String password;
    public String username;
    public String oem;
    public String version;
    public String deviceSn;
    public String deviceType;
    public String imei;
    public String userIp;
    public String sessionId;
    public String allowedPackages = "";
    public String disallowedPackages = "";
    public int mtu;
    public int socksPort;
    public long uid;
    public long vipTime;
    public boolean logEnabled;
}

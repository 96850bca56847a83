/*
 * Gson model for VIP time and connection settings. Each string getter returns "" instead of null.
 * The server IP and port are stored as received and passed through CipherUtil.decrypt with a fixed
 * key string on every getter call, so the setters expect the encrypted form.
 */
package com.dravafen.xuanfeng.entity;

import com.dravafen.xuanfeng.util.CipherUtil;

import com.google.gson.annotations.SerializedName;

public class VipTimeBean {
    /**
     * A primitive long, so it reads as 0 when the JSON lacks vip_duration.
     */
    @SerializedName("vip_duration")
    private long vipDuration;
    @SerializedName("client_ip")
    private String clientIp;
    @SerializedName("close_vpn")
    private String closeVpn;
    @SerializedName("server_ip")
    private String serverIp;
    @SerializedName("server_port")
    private String serverPort;
    /**
     * No annotation, so Gson uses the field name "dns" as the JSON key.
     */
    private String dns;

    public String getClientIp() {
        return clientIp == null ? "" : clientIp;
    }

    public String getCloseVpn() {
        return closeVpn == null ? "" : closeVpn;
    }

    public String getDns() {
        return dns == null ? "" : dns;
    }

    public String getServerIp() {
        // Decrypts on each call rather than caching; a null value returns "" without calling
        // CipherUtil.
        return serverIp == null ? "" : CipherUtil.decrypt(serverIp, "YOUR_SERVER_KEY");
    }

    public String getServerPort() {
        // Same as getServerIp: decrypted on every read, "" when null.
        return serverPort == null ? "" : CipherUtil.decrypt(serverPort, "YOUR_SERVER_KEY");
    }

    public long getVipDuration() {
        return vipDuration;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp == null ? "" : clientIp;
    }

    public void setCloseVpn(String closeVpn) {
        this.closeVpn = closeVpn == null ? "" : closeVpn;
    }

    public void setDns(String dns) {
        this.dns = dns == null ? "" : dns;
    }

    /**
     * Stores the value as given, so pass the encrypted string the getter expects; null is turned
     * into "".
     */
    public void setServerIp(String serverIp) {
        this.serverIp = serverIp == null ? "" : serverIp;
    }

    public void setServerPort(String serverPort) {
        this.serverPort = serverPort;
    }

    public void setVipDuration(long vipDuration) {
        this.vipDuration = vipDuration;
    }
}

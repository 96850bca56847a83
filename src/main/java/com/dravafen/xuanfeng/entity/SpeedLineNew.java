/*
 * Describes one server line as Gson maps it from JSON, and implements Serializable so instances
 * can go through Java object serialization. Snake_case keys are bound through @SerializedName,
 * while unannotated fields such as ip, port and load use their own names as keys. String getters
 * replace null with an empty string. getSn also decrypts the stored value through CipherUtil on
 * every call, so the field holds the stored form and callers receive the decrypted one.
 */
package com.dravafen.xuanfeng.entity;

import com.dravafen.xuanfeng.util.CipherUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SpeedLineNew implements Serializable {

    @SerializedName("cate_line")
    private String cateLine;

    /**
     * 当前连接数
     */
    @SerializedName("connect_num")
    private int connectNum;

    private String country;

    @SerializedName("country_id")
    private String countryId;

    /**
     * 通讯延迟
     */
    @SerializedName("delay_time")
    private int delayTime;

    @SerializedName("gn_ip")
    private String gnIp;

    private int id;

    private String ip;

    /**
     * 当前负载
     */
    private int load;

    private String name;

    private int port;

    /**
     * 服务器描述
     */
    private String remark;

    private int score;

    /**
     * Defaults to false unless the JSON has a select key or setSelect is called.
     */
    private boolean select;

    private String sn;

    private int soUdpPort;

    private int sorter;

    @SerializedName("srv_code")
    private String srvCode;

    /**
     * Kept as a string, while port and soUdpPort are ints, so it needs parsing before it can be
     * used as a number.
     */
    @SerializedName("srv_port")
    private String srvPort;

    public String getCateLine() {
        return cateLine == null ? "" : cateLine;
    }

    public int getConnectNum() {
        return connectNum;
    }

    public String getCountry() {
        return country == null ? "" : country;
    }

    public String getCountryId() {
        return countryId == null ? "" : countryId;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public String getGnIp() {
        return gnIp == null ? "" : gnIp;
    }

    public int getId() {
        return id;
    }

    public String getIp() {
        return ip == null ? "" : ip;
    }

    public int getLoad() {
        return load;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public int getPort() {
        return port;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public int getScore() {
        return score;
    }

    // 返回解密后的值
    public String getSn() {
        // Decrypts on each call with no caching, so repeated calls repeat the work. setSn stores
        // its argument as is, so after setSn(x) this returns the decryption of x, not x itself.
        // The null check only covers a field that was never set, because setSn turns null into an
        // empty string before storing it.
        return sn == null ? "" : CipherUtil.decrypt(sn, "YOUR_SN_KEY_HERE");
    }

    public int getSoUdpPort() {
        return soUdpPort;
    }

    public int getSorter() {
        return sorter;
    }

    public String getSrvCode() {
        return srvCode == null ? "" : srvCode;
    }

    public String getSrvPort() {
        return srvPort == null ? "" : srvPort;
    }

    public boolean isSelect() {
        return select;
    }

    public void setCateLine(String cateLine) {
        this.cateLine = cateLine == null ? "" : cateLine;
    }

    public void setConnectNum(int connectNum) {
        this.connectNum = connectNum;
    }

    public void setCountry(String country) {
        this.country = country == null ? "" : country;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId == null ? "" : countryId;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * Stores null unchanged, unlike the other String setters; getGnIp still returns an empty
     * string for it.
     */
    public void setGnIp(String gnIp) {
        this.gnIp = gnIp;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIp(String ip) {
        this.ip = ip == null ? "" : ip;
    }

    public void setLoad(int load) {
        this.load = load;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setRemark(String remark) {
        this.remark = remark == null ? "" : remark;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSn(String sn) {
        this.sn = sn == null ? "" : sn;
    }

    public void setSoUdpPort(int soUdpPort) {
        this.soUdpPort = soUdpPort;
    }

    public void setSorter(int sorter) {
        this.sorter = sorter;
    }

    public void setSrvCode(String srvCode) {
        this.srvCode = srvCode == null ? "" : srvCode;
    }

    public void setSrvPort(String srvPort) {
        this.srvPort = srvPort == null ? "" : srvPort;
    }
}

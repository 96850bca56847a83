/*
 * Describes one purchasable item as Gson maps it from JSON, binding each field to the snake_case
 * key named in its @SerializedName. Every String getter turns a null field into an empty string,
 * so callers can format or compare values without null checks. The int fields id, day and sort
 * read 0 when their keys are absent. Setters store what they are given, null included, and the
 * getters still hide that null. toString prints the raw fields instead of the getters.
 */
package com.dravafen.xuanfeng.entity;

import com.dravafen.xuanfeng.base.SerializableBase;

import com.google.gson.annotations.SerializedName;

public class PayBean extends SerializableBase {

    /**
     * Primitive, so a missing id key leaves 0 rather than null; the same holds for day and sort.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("status")
    private String status;
    @SerializedName("oem")
    private String oem;
    @SerializedName("device_os")
    private String deviceOs;
    @SerializedName("popup")
    private String popup;
    @SerializedName("day")
    private int day;
    @SerializedName("sn")
    private String sn;
    @SerializedName("value")
    private String value;
    /**
     * Prices are kept as strings exactly as the JSON sends them. No field here is parsed into a
     * number, so any arithmetic on price, originPrice or reducePrice has to parse the returned
     * text first.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("key")
    private String key;
    @SerializedName("name")
    private String name;
    @SerializedName("sub_name")
    private String subName;
    @SerializedName("price_symbol")
    private String priceSymbol;
    @SerializedName("apple_pay_sn")
    private String applePaySn;
    @SerializedName("origin_price")
    private String originPrice;
    @SerializedName("corner")
    private String corner;
    @SerializedName("pak_tips")
    private String pakTips;
    @SerializedName("reduce_price")
    private String reducePrice;
    @SerializedName("coupon_num")
    private String couponNum;
    @SerializedName("price_merge")
    private String priceMerge;
    @SerializedName("subscribe")
    private String subscribe;
    @SerializedName("sort")
    private int sort;
    @SerializedName("type")
    private String type;
    /**
     * The JSON key default is a Java keyword and cannot be a field name, so the field is called
     * mDefault and its accessors are getmDefault and setmDefault.
     */
    @SerializedName("default")
    private String mDefault;

    /**
     * Returns the empty string both for a missing key and for a null set through setApplePaySn, so
     * the two cases cannot be told apart here. Each String getter below follows the same rule.
     */
    public String getApplePaySn() {
        return applePaySn == null ? "" : applePaySn;
    }

    public String getCorner() {
        return corner == null ? "" : corner;
    }

    public String getCouponNum() {
        return couponNum == null ? "" : couponNum;
    }

    public int getDay() {
        return day;
    }

    public String getDeviceOs() {
        return deviceOs == null ? "" : deviceOs;
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key == null ? "" : key;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getOem() {
        return oem == null ? "" : oem;
    }

    public String getOriginPrice() {
        return originPrice == null ? "" : originPrice;
    }

    public String getPakTips() {
        return pakTips == null ? "" : pakTips;
    }

    public String getPopup() {
        return popup == null ? "" : popup;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public String getPriceMerge() {
        return priceMerge == null ? "" : priceMerge;
    }

    public String getPriceSymbol() {
        return priceSymbol == null ? "" : priceSymbol;
    }

    public String getReducePrice() {
        return reducePrice == null ? "" : reducePrice;
    }

    public String getSn() {
        return sn == null ? "" : sn;
    }

    /**
     * Returned as stored; nothing in this class compares or orders PayBean values by it.
     */
    public int getSort() {
        return sort;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getSubName() {
        return subName == null ? "" : subName;
    }

    public String getSubscribe() {
        return subscribe == null ? "" : subscribe;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public String getmDefault() {
        return mDefault == null ? "" : mDefault;
    }

    /**
     * Setters apply no null check, so after a setter is called with null the field is null while
     * its getter still reports an empty string.
     */
    public void setApplePaySn(String applePaySn) {
        this.applePaySn = applePaySn;
    }

    public void setCorner(String corner) {
        this.corner = corner;
    }

    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDeviceOs(String deviceOs) {
        this.deviceOs = deviceOs;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOem(String oem) {
        this.oem = oem;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public void setPakTips(String pakTips) {
        this.pakTips = pakTips;
    }

    public void setPopup(String popup) {
        this.popup = popup;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceMerge(String priceMerge) {
        this.priceMerge = priceMerge;
    }

    public void setPriceSymbol(String priceSymbol) {
        this.priceSymbol = priceSymbol;
    }

    public void setReducePrice(String reducePrice) {
        this.reducePrice = reducePrice;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setSubscribe(String subscribe) {
        this.subscribe = subscribe;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setmDefault(String mDefault) {
        this.mDefault = mDefault;
    }

    /**
     * Concatenates the raw fields, so a null field prints as the word null where its getter would
     * give an empty string, and mDefault is not among the listed fields. Example: a PayBean parsed
     * with only id 3 prints starting PayBean{id=3, status='null'.
     */
    @Override
    public String toString() {
        return "PayBean{" +
                "id=" + id +
                ", status='" + status + '\'' +
                ", oem='" + oem + '\'' +
                ", deviceOs='" + deviceOs + '\'' +
                ", popup='" + popup + '\'' +
                ", day=" + day +
                ", sn='" + sn + '\'' +
                ", value='" + value + '\'' +
                ", price='" + price + '\'' +
                ", key='" + key + '\'' +
                ", name='" + name + '\'' +
                ", subName='" + subName + '\'' +
                ", priceSymbol='" + priceSymbol + '\'' +
                ", applePaySn='" + applePaySn + '\'' +
                ", originPrice='" + originPrice + '\'' +
                ", corner='" + corner + '\'' +
                ", pakTips='" + pakTips + '\'' +
                ", reducePrice='" + reducePrice + '\'' +
                ", couponNum='" + couponNum + '\'' +
                ", priceMerge='" + priceMerge + '\'' +
                ", subscribe='" + subscribe + '\'' +
                ", sort=" + sort +
                ", type='" + type + '\'' +
                '}';
    }
}

/*
 * Holds the start-up settings the server returns, one field per JSON key, filled by Gson through
 * the @SerializedName annotations. Every String getter except getOemGoogleUpSwitch turns a null
 * field into "", so callers can use the text without null checks. The int flags stay 0 when their
 * key is absent, because the implicit no-arg constructor sets no other value. The nested log_off
 * object is parsed into LogOffBean and handed back as it is. Setters differ: some turn null into
 * "" when storing and others keep null, but both kinds read back the same through the getters.
 */
package com.dravafen.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;
import com.dravafen.xuanfeng.base.SerializableBase;

/**
 * 初始化的实体
 */
public class InitBean extends SerializableBase {
    /**
     * Gson matches on the annotation string, not the field name. A field can be renamed freely,
     * but each key must be copied exactly, including the mixed "service_" and "server_" prefixes.
     */
    @SerializedName("service_qq")
    private String serviceQq;

    @SerializedName("server_qq_group")
    private String serverQqGroup;

    @SerializedName("server_wechat")
    private String serverWechat;

    @SerializedName("server_email")
    private String serverEmail;

    @SerializedName("service_qqurl")
    private String serviceQqurl;

    @SerializedName("service_weixin")
    private String serviceWeixin;

    @SerializedName("service_weibo")
    private String serviceWeibo;

    @SerializedName("company_name")
    private String companyName;

    @SerializedName("client_api_url")
    private String clientApiUrl;

    @SerializedName("pay_url")
    private String payUrl;

    @SerializedName("chk_enable_url")
    private String chkEnableUrl;

    @SerializedName("agreement_url")
    private String agreementUrl;

    @SerializedName("privacy_url")
    private String privacyUrl;

    @SerializedName("help_url")
    private String helpUrl;

    @SerializedName("web_jump_url")
    private String webJumpUrl;

    @SerializedName("disallowpackage")
    private String disallowpackage;

    @SerializedName("radius_pre")
    private String radiusPre;

    @SerializedName("default_package")
    private String defaultPackage;

    @SerializedName("google_pay_notify")
    private String googlePayNotify;

    @SerializedName("h5_referer")
    private String h5Referer;

    @SerializedName("free_radius_account")
    private String freeRadiusAccount;

    @SerializedName("free_radius_password")
    private String freeRadiusPassword;

    /**
     * The key pay_model fills paySwtich, and the accessors keep that spelling (getPaySwtich). A
     * missing key reads as 0, the same as an explicit 0 from the server.
     */
    @SerializedName("pay_model")
    private int paySwtich;

    /**
     * The key app_pay_type fills appAayType, and the accessor names follow the field's spelling.
     */
    @SerializedName("app_pay_type")
    private int appAayType;

    /**
     * This is an int flag like is_jiasu and show_sign_btn, and its getter returns the raw number
     * with no default applied.
     */
    @SerializedName("is_exclude_shield")
    private int isExcludeShield;

    @SerializedName("is_jiasu")
    private int isJiasu;

    @SerializedName("service_phone")
    private String servicePhone;

    @SerializedName("show_sign_btn")
    private int showSignBtn;

    @SerializedName("buy_corner_text")
    private String buyCornerText;//会员开通按钮角标

    @SerializedName("vip_expire_pop")
    private String vipExpirePop;//会员过期弹窗
    /**
     * This is a String, not an int like the other switches, and getOemGoogleUpSwitch is the only
     * String getter that can return null.
     */
    @SerializedName("oem_google_up_switch")
    private String oemGoogleUpSwitch;
    /**
     * This stays null when the response has no log_off object. getLogoff does not replace null, so
     * callers must check before reading the switch or the steps.
     */
    @SerializedName("log_off")
    private LogOffBean logoff;

    @SerializedName("oem_switch")
    private String oemSwitch;

    /**
     * The getter and setter both turn null into "", so after setOemSwitch(null) the field holds
     * "". A field Gson left null still reads as "".
     */
    public String getOemSwitch() {
        return oemSwitch == null ? "" : oemSwitch;
    }

    public void setOemSwitch(String oemSwitch) {
        this.oemSwitch = oemSwitch == null ? "" : oemSwitch;
    }

    public LogOffBean getLogoff() {
        return logoff;
    }

    public void setLogoff(LogOffBean logoff) {
        this.logoff = logoff;
    }

    /**
     * The value is returned unchanged, so a missing key gives null here, not "".
     */
    public String getOemGoogleUpSwitch() {
        return oemGoogleUpSwitch;
    }

    public void setOemGoogleUpSwitch(String oemGoogleUpSwitch) {
        this.oemGoogleUpSwitch = oemGoogleUpSwitch;
    }

    public String getVipExpirePop() {
        return vipExpirePop == null ? "" : vipExpirePop;
    }

    /**
     * The setter stores null as given, and the getter still turns it into "" when read. Reading
     * the field directly, for example when the object is serialized, can still see null.
     */
    public void setVipExpirePop(String vipExpirePop) {
        this.vipExpirePop = vipExpirePop;
    }

    public String getBuyCornerText() {
        return buyCornerText == null ? "" : buyCornerText;
    }

    public void setBuyCornerText(String buyCornerText) {
        this.buyCornerText = buyCornerText;
    }

    public int getShowSignBtn() {
        return showSignBtn;
    }

    public void setShowSignBtn(int showSignBtn) {
        this.showSignBtn = showSignBtn;
    }

    public String getServicePhone() {
        return servicePhone == null ? "" : servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    /**
     * The int getters from here on return the stored number as is. Absent keys give 0.
     */
    public int getIsExcludeShield() {
        return isExcludeShield;
    }

    public void setIsExcludeShield(int isExcludeShield) {
        this.isExcludeShield = isExcludeShield;
    }

    public int getIsJiasu() {
        return isJiasu;
    }

    public void setIsJiasu(int isJiasu) {
        this.isJiasu = isJiasu;
    }

    public int getAppAayType() {
        return appAayType;
    }

    public void setAppAayType(int appAayType) {
        this.appAayType = appAayType;
    }

    public int getPaySwtich() {
        return paySwtich;
    }

    public void setPaySwtich(int paySwtich) {
        this.paySwtich = paySwtich;
    }

    /**
     * The contact getters return "" for null, while their setters keep null. A later
     * setServiceQq(null) therefore still reads back as "".
     */
    public String getServiceQq() {
        return serviceQq == null ? "" : serviceQq;
    }

    public void setServiceQq(String serviceQq) {
        this.serviceQq = serviceQq;
    }

    public String getServerQqGroup() {
        return serverQqGroup == null ? "" : serverQqGroup;
    }

    public void setServerQqGroup(String serverQqGroup) {
        this.serverQqGroup = serverQqGroup;
    }

    public String getServerWechat() {
        return serverWechat == null ? "" : serverWechat;
    }

    public void setServerWechat(String serverWechat) {
        this.serverWechat = serverWechat;
    }

    public String getServerEmail() {
        return serverEmail == null ? "" : serverEmail;
    }

    public void setServerEmail(String serverEmail) {
        this.serverEmail = serverEmail;
    }

    public String getServiceQqurl() {
        return serviceQqurl == null ? "" : serviceQqurl;
    }

    public void setServiceQqurl(String serviceQqurl) {
        this.serviceQqurl = serviceQqurl;
    }

    public String getServiceWeixin() {
        return serviceWeixin == null ? "" : serviceWeixin;
    }

    public void setServiceWeixin(String serviceWeixin) {
        this.serviceWeixin = serviceWeixin;
    }

    public String getServiceWeibo() {
        return serviceWeibo == null ? "" : serviceWeibo;
    }

    public void setServiceWeibo(String serviceWeibo) {
        this.serviceWeibo = serviceWeibo;
    }

    public String getCompanyName() {
        return companyName == null ? "" : companyName;
    }

    /**
     * From setCompanyName on, every setter except setH5Referer also turns null into "" when
     * storing. The field then never holds null after a set.
     */
    public void setCompanyName(String companyName) {
        this.companyName = companyName == null ? "" : companyName;
    }

    public String getClientApiUrl() {
        return clientApiUrl == null ? "" : clientApiUrl;
    }

    public void setClientApiUrl(String clientApiUrl) {
        this.clientApiUrl = clientApiUrl == null ? "" : clientApiUrl;
    }

    public String getPayUrl() {
        return payUrl == null ? "" : payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl == null ? "" : payUrl;
    }

    public String getChkEnableUrl() {
        return chkEnableUrl == null ? "" : chkEnableUrl;
    }

    public void setChkEnableUrl(String chkEnableUrl) {
        this.chkEnableUrl = chkEnableUrl == null ? "" : chkEnableUrl;
    }

    public String getAgreementUrl() {
        return agreementUrl == null ? "" : agreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl == null ? "" : agreementUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl == null ? "" : privacyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl == null ? "" : privacyUrl;
    }

    /**
     * The whole key value comes back as one string with no splitting. With no disallowpackage key,
     * Gson leaves the field null and this returns "".
     */
    public String getDisallowpackage() {
        return disallowpackage == null ? "" : disallowpackage;
    }

    public void setDisallowpackage(String disallowpackage) {
        this.disallowpackage = disallowpackage == null ? "" : disallowpackage;
    }

    public String getRadiusPre() {
        return radiusPre == null ? "" : radiusPre;
    }

    public void setRadiusPre(String radiusPre) {
        this.radiusPre = radiusPre == null ? "" : radiusPre;
    }

    public String getDefaultPackage() {
        return defaultPackage == null ? "" : defaultPackage;
    }

    public void setDefaultPackage(String defaultPackage) {
        this.defaultPackage = defaultPackage == null ? "" : defaultPackage;
    }

    public String getHelpUrl() {
        return helpUrl == null ? "" : helpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl == null ? "" : helpUrl;
    }

    public String getH5Referer() {
        return h5Referer == null ? "" : h5Referer;
    }

    /**
     * Unlike the setters around it, this stores null as given. The getter above still reads it as
     * "".
     */
    public void setH5Referer(String h5Referer) {
        this.h5Referer = h5Referer;
    }

    public String getWebJumpUrl() {
        return webJumpUrl == null ? "" : webJumpUrl;
    }

    public void setWebJumpUrl(String webJumpUrl) {
        this.webJumpUrl = webJumpUrl == null ? "" : webJumpUrl;
    }

    /**
     * This account getter and the password getter below give "" when the server sends neither key,
     * so a caller cannot tell an absent value from an empty one.
     */
    public String getFreeRadiusAccount() {
        return freeRadiusAccount == null ? "" : freeRadiusAccount;
    }

    public void setFreeRadiusAccount(String freeRadiusAccount) {
        this.freeRadiusAccount = freeRadiusAccount == null ? "" : freeRadiusAccount;
    }

    public String getFreeRadiusPassword() {
        return freeRadiusPassword == null ? "" : freeRadiusPassword;
    }

    public void setFreeRadiusPassword(String freeRadiusPassword) {
        this.freeRadiusPassword = freeRadiusPassword == null ? "" : freeRadiusPassword;
    }

    /**
     * The setter turns null into "" just as the URL setters do, so the field holds "" after
     * setGooglePayNotify(null).
     */
    public String getGooglePayNotify() {
        return googlePayNotify == null ? "" : googlePayNotify;
    }

    public void setGooglePayNotify(String googlePayNotify) {
        this.googlePayNotify = googlePayNotify == null ? "" : googlePayNotify;
    }
}

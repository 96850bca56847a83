// Stands in for the WeChat OpenSDK's PayReq (not served): the signed order the WeChat app is asked to pay.
package com.tencent.mm.opensdk.modelpay;

public class PayReq {
    public String appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign;
}

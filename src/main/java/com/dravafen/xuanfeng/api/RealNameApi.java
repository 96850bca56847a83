/*
 * Wraps the real-name endpoints: three requests that send no fields and fetch an access token or a
 * ticket, and one that submits identity details. Each call posts through
 * HttpRequests.postWithParams with the caller's callback and tag.
 */
package com.dravafen.xuanfeng.api;

import com.dravafen.xuanfeng.net.callback.ApiCallback;
import com.dravafen.xuanfeng.entity.AccessTokenBean;
import com.dravafen.xuanfeng.entity.TicketBean;
import com.dravafen.xuanfeng.net.http.HttpRequests;
import com.dravafen.xuanfeng.net.model.BaseResponse;

import java.util.HashMap;
import java.util.Map;

public class RealNameApi {
    private static final String accessTokenUrl = "api/real/access_token";
    private static final String signTicketUrl = "api/real/sign_ticket";
    private static final String nonceTicketUrl = "api/real/nonce_ticket";
    private static final String realCheckUrl = "api/real/real_chk";

    public static void getAccessToken( ApiCallback<BaseResponse<AccessTokenBean>> callback,Object tag){
        // An empty map is passed so that these field-less requests still go through postWithParams
        // like every other call in this class.
        HttpRequests.postWithParams(accessTokenUrl, new HashMap<>(), callback, tag);
    }

    public static void getNonceTicket(  ApiCallback<BaseResponse<TicketBean>> callback,Object tag){
        HttpRequests.postWithParams(nonceTicketUrl, new HashMap<>(), callback, tag);
    }
    public static void getSignTicket(  ApiCallback<BaseResponse<TicketBean>> callback,Object tag){
        HttpRequests.postWithParams(signTicketUrl, new HashMap<>(), callback, tag);
    }
    /**
     * Only idCard, name and order vary per call; nonce_str and result are constants, so every
     * submission carries those same two values.
     */
    public static void checkRealName(  String idCard,String name,String order,ApiCallback<BaseResponse<TicketBean>> callback,Object tag){
        Map<String, String> params = new HashMap<>();
        params.put("id_card", idCard);//身份证号
        params.put("name", name);//用户姓名
        params.put("order_no", order);//商户流水号
        params.put("nonce_str", "5201483202954784562103258458XUAN");//随机码
        params.put("result", "1");//验证结果 1:验证通过
        HttpRequests.postWithParams(realCheckUrl, params, callback, tag);
    }

}

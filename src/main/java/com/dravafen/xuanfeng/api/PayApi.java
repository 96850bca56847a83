/*
 * Exposes payment, package, coupon and parcel endpoints as static methods that share no state
 * between calls. Each method copies its arguments into a new string map, turning ints such as page
 * numbers into decimal text, and posts it through HttpRequests.postWithParams with the caller's
 * callback and tag. The reply type is fixed only by the callback's generic parameter. Several
 * methods key on an order_id, so an order is followed up by id through getOrder, checkPaySuccess,
 * getPayParcel, getPakPayPopup, getWechatSign and notifyGooglePay.
 */
package com.dravafen.xuanfeng.api;

import com.android.billingclient.api.Purchase;
import com.blankj.utilcode.util.LogUtils;
import com.dravafen.xuanfeng.net.callback.ApiCallback;
import com.dravafen.xuanfeng.entity.CouponListBean;
import com.dravafen.xuanfeng.entity.GIftPackageShowBean;
import com.dravafen.xuanfeng.entity.PakPriceBean;
import com.dravafen.xuanfeng.entity.ParcelListBean;
import com.dravafen.xuanfeng.entity.PayBean;
import com.dravafen.xuanfeng.entity.PayOrderBean;
import com.dravafen.xuanfeng.entity.PayQMBean;
import com.dravafen.xuanfeng.entity.PayRecordBean;
import com.dravafen.xuanfeng.net.http.HttpRequests;
import com.dravafen.xuanfeng.net.model.BaseResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayApi {
    private static final String orderListUrl = "api/rtb/order_list";
    private static final String pakListUrl = "api/rtb/pak_list";
    private static final String googlePayNotifyUrl = "wapi/pay/notify/pay_type/google_pay";
    /**
     * Shared by getOrder and createOrder, which differ only in the fields they post: an order id,
     * or a package serial with pay type and coupon.
     */
    private static final String orderUrl = "api/rtb/order";
    private static final String appPayOrderUrl = "api/apppay/order ";
    private static final String checkPaySuccessUrl = "api/rtb/chk_pay_success";
    private static final String couponListUrl = "api/coupon/get_coupon";
    private static final String exchangeCouponUrl = "api/coupon/set_exchange";
    private static final String parcelListUrl = "api/coupon/get_parcel";
    private static final String pakPriceUrl = "api/rtb/pak_price";
    private static final String payParcelUrl = "api/msg/get_pay_parcel";
    private static final String wechatSignUrl = "api/rtb/wechat_sign";
    private static final String pakPayPopupUrl = "api/account/pak_pay_popup";


    //获取赠送礼包
    public static void exchangeCoupon( String exchangeSn, ApiCallback<BaseResponse<Void>> callback, Object tag){
        // Only the exchange serial is posted; the Void type parameter means the reply carries
        // nothing beyond BaseResponse's own fields.
        Map<String, String> params = new HashMap<>();
        params.put("exchange_sn", exchangeSn);
        HttpRequests.postWithParams(exchangeCouponUrl, params, callback, tag);
    }

    public static void getPakPayPopup( String orderId, ApiCallback<BaseResponse<GIftPackageShowBean>> callback, Object tag){
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        HttpRequests.postWithParams(pakPayPopupUrl, params, callback, tag);
    }

    public static void getOrderList(int page, int prePage, ApiCallback<BaseResponse<List<PayRecordBean>>> callback,Object tag){
        Map<String, String> params = new HashMap<>();
        // page + "" renders the int in decimal, so page 2 with prePage 20 posts page=2 and
        // pre_page=20; no range check is made, so zero or negative values are sent as they are.
        params.put("page",  page + "");
        params.put("pre_page",  prePage + "");
        HttpRequests.postWithParams(orderListUrl, params, callback, tag);
    }

    public static void getPayParcel(String orderId,  ApiCallback<BaseResponse<GIftPackageShowBean>> callback,Object tag){
        Map<String, String> params = new HashMap<>();
        params.put("order_id",  orderId);
        HttpRequests.postWithParams(payParcelUrl, params, callback, tag);
    }

    public static void getCouponList(String pakSn, int page, int prePage, ApiCallback<BaseResponse<CouponListBean>> callback,Object tag){
        Map<String, String> params = new HashMap<>();
        params.put("page",  page + "");
        // Coupons are narrowed by package serial alongside the same page and pre_page pair that
        // the order and parcel lists use.
        params.put("pak_sn",pakSn);
        params.put("pre_page",  prePage + "");
        HttpRequests.postWithParams(couponListUrl, params, callback, tag);
    }

    public static void getOrder(String orderId, ApiCallback<BaseResponse<PayOrderBean>> callback,Object tag){
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        HttpRequests.postWithParams(orderUrl, params, callback, tag);
    }

    /**
     * The reply reuses PayOrderBean, the same type getOrder returns, since both post to orderUrl.
     */
    public static void createOrder(String account,String pakSn,String payType,String coupon, ApiCallback<BaseResponse<PayOrderBean>> callback,Object tag){
        Map<String, String> params = new HashMap<>();
        params.put("pak_sn", pakSn);
        params.put("pay_type", payType);
        // A null coupon is accepted by HashMap and stored as a null value in the map handed to
        // postWithParams.
        params.put("coupon", coupon);
        LogUtils.e("test","支付数据："+new com.google.gson.Gson().toJson(params));
        HttpRequests.postWithParams(orderUrl, params, callback, tag);
    }
    public static void checkPaySuccess(String orderId, ApiCallback<BaseResponse<Void>> callback,Object tag){
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        HttpRequests.postWithParams(checkPaySuccessUrl, params, callback, tag);
    }


    /**
     * Unlike createOrder, this puts the account into the map and targets the apppay path, with the
     * reply parsed as PayQMBean.
     */
    public static void createAppPayOrder(String account,String pakSn,String payType,String coupon, ApiCallback<BaseResponse<PayQMBean>> callback,Object tag){
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("pak_sn", pakSn);
        params.put("pay_type", payType);
        params.put("coupon", coupon);
        HttpRequests.postWithParams(appPayOrderUrl, params, callback, tag);
    }

    public static void getPakPrice( String couponSn,String pakSn, ApiCallback<BaseResponse<PakPriceBean>> callback,Object tag){
        Map<String, String> params = new HashMap<>();
        params.put("coupon_sn", couponSn);
        // The package serial is posted under the key paksn here, whereas createOrder,
        // createAppPayOrder and getCouponList use pak_sn.
        params.put("paksn", pakSn);
        HttpRequests.postWithParams(pakPriceUrl, params, callback, tag);
    }

    /**
     * Paged like getOrderList, with the same decimal conversion of page and prePage, but parsed as
     * a ParcelListBean wrapper instead of a bare list.
     */
    public static void getParcelList( int page, int prePage, ApiCallback<BaseResponse<ParcelListBean>> callback,Object tag){
        Map<String, String> params = new HashMap<>();
        params.put("page",  page + "");
        params.put("pre_page",  prePage + "");
        HttpRequests.postWithParams(parcelListUrl, params, callback, tag);
    }

    /**
     * The type string is the only filter; the reply is a plain list of PayBean packages.
     */
    public static void getPakList( String type, ApiCallback<BaseResponse<List<PayBean>>> callback,Object tag){
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        HttpRequests.postWithParams(pakListUrl, params, callback, tag);
    }

    public static void notifyGooglePay( String orderId, Purchase purchase, ApiCallback<BaseResponse<Void>> callback,Object tag){
        Map<String, String> params = new HashMap<>();
        // getOriginalJson gives the purchase's raw JSON from Play Billing, which is posted
        // unchanged next to the order id; a null purchase throws NullPointerException here, before
        // any request starts.
        params.put("inapp_purchase_data", purchase.getOriginalJson());
        params.put("order_id", orderId);
        HttpRequests.postWithParams(googlePayNotifyUrl, params, callback, tag);
    }

    /**
     * Asks for signing data on an existing order id; the reply is parsed as PayOrderBean like the
     * order calls.
     */
    public static void getWechatSign(String orderId, ApiCallback<BaseResponse<PayOrderBean>> callback,Object tag){
        Map<String, String> params = new HashMap<>();
        params.put("order_id",  orderId);
        HttpRequests.postWithParams(wechatSignUrl, params, callback, tag);
    }


}

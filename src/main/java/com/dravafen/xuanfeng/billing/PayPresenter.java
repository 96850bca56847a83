/*
 * Runs one payment for a package and reports the outcome through a PayCallback. payWithSn,
 * payWithBean and payByRecord store the pay type and package sn, then ask the server to create or
 * fetch an order. orderCallback then picks a route by pay type: Alipay runs on a worker thread and
 * posts its result to payHandler; the WeChat app gets a signed request and answers later through a
 * PayEvent on EventBus; Google Play goes through BillingData; WeChat H5 opens a web view. Alipay
 * and WeChat successes go through confirmOrder, and Google purchases through notifyGooglePurchase.
 * Both send the orderId field, which is set only when an order response arrives.
 */
package com.dravafen.xuanfeng.billing;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.android.billingclient.api.Purchase;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.account.UserSession;
import com.dravafen.xuanfeng.api.PayApi;
import com.dravafen.xuanfeng.net.callback.ApiCallback;
import com.dravafen.xuanfeng.net.error.ApiError;
import com.dravafen.xuanfeng.net.model.BaseResponse;
import com.dravafen.xuanfeng.entity.PayBean;
import com.dravafen.xuanfeng.entity.PayEvent;
import com.dravafen.xuanfeng.entity.PayOrderBean;
import com.dravafen.xuanfeng.entity.PayRecordBean;
import com.dravafen.xuanfeng.entity.WebEntity;
import com.dravafen.xuanfeng.utils.ToastUtil;
import com.dravafen.xuanfeng.navigation.AppNavigator;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayPresenter extends BillingTask {

    /**
     * Tags the raw Alipay result that runAlipayPay posts, so payHandler knows to parse it.
     */
    private static final int PAY_RESULT_WHAT = 1;

    /**
     * Pay type values are sent to createOrder and compared in orderCallback to choose the payment
     * route.
     */
    public static final String ALIPAY_APP = "alipay_app";
    public static final String WECHAT_APP = "wechat_app";
    public static final String GOOGLE_PAY = "google_pay";
    public static final String WECHAT_H5 = "wechat_h5";


    private PayCallback callback;
    private FragmentActivity activity;
    /**
     * Set from the order response in orderCallback; confirmOrder and notifyGooglePurchase send
     * this value, so they depend on an order having arrived first.
     */
    private String orderId;
    /**
     * Last Google Play purchase captured by PurchaseListener and later passed to
     * notifyGooglePurchase.
     */
    private Purchase purchase;
    /**
     * Created lazily by initBilling on the first Google Play payment and reused after that.
     */
    private BillingData billingHelper;
    private boolean orderInProgress = true;
    private String packageSn;
    private String price;
    private String payType;

    /**
     * Shared by all three payment entry points: on error it reports failure and shows the server
     * message; on success it stores the order id and starts the route matching payType.
     */
    private final ApiCallback<BaseResponse<PayOrderBean>> orderCallback = new ApiCallback<BaseResponse<PayOrderBean>>() {
        @Override
        public void onError(ApiError error) {
            super.onError(error);
            orderInProgress = true;
            callback.onPayFailed();
            ToastUtil.showWarning(error.getMessage());
        }

        @Override
        public void onSuccess(BaseResponse<PayOrderBean> orderBean) {
            orderId = orderBean.data.getOrderId();
            if (ALIPAY_APP.equals(payType)) {
                LogUtils.e("安装支付宝：" + isAlipayInstalled(activity));
                if (isAlipayInstalled(activity)) {
                    startAlipay(orderBean.data.getPayParam());
                } else {
                    ToastUtil.showWarning("请先安装支付宝APP");
                    callback.onPayCancel();
                }
            } else if (WECHAT_APP.equals(payType)) {
                try {
                    // WeChat is detected by package name, unlike Alipay; an exception from this
                    // branch only becomes an error toast.
                    if (AppUtils.isAppInstalled("com.tencent.mm")) {
                        requestWechatSign(orderBean.data.getOrderId());
                        orderInProgress = true;
                    } else {
                        callback.onPayFailed();
                        ToastUtil.showError(activity.getString(R.string.content_please_install_wechat_first));
                    }
                } catch (Exception e) {
                    ToastUtil.showError(e.toString());
                }
            } else if (GOOGLE_PAY.equals(payType)) {
                // Google Play ignores the server's pay param and buys the product named by
                // packageSn.
                launchGooglePay();
            } else if (WECHAT_H5.equals(payType)) {
                // The web entity carries a title, the server's pay param, the order id and the
                // current time formatted as yyyy.MM.dd HH:mm; no callback is invoked on this
                // route.
                AppNavigator.openWxWebView(activity, new WebEntity(
                        activity.getString(R.string.title_wechat_payment),
                        orderBean.data.getPayParam(),
                        "",
                        orderBean.data.getOrderId(),
                        TimeUtils.millis2String(TimeUtils.getNowMills(), new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()))));
                LogUtils.d("微信支付", orderBean.data.getPayParam());
            }
        }
    };

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the presenter, so the
     * Alipay result from the worker thread is handled there, along with its toasts and callbacks.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_RESULT_WHAT: {
                    AlipayResult payResult = new AlipayResult((String) msg.obj);
                    payResult.parse();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    LogUtils.e("test", "支付宝支付结果:" + resultStatus);
                    // Only status 9000 leads to confirmOrder, and the success toast shows before
                    // the server confirms. Every other status, including 8000 (still confirming)
                    // and 6001 (cancel), reports onPayFailed and never onPayCancel; only the toast
                    // text differs.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        confirmOrder();
                        ToastUtil.showSuccess(activity.getResources().getString(R.string.pay_success));
                    } else {
                        //判断resultStatus 为非9000则代表可能支付失败
                        // “8000” 为支付结果确认中，
                        // “6001” 为取消
                        // “6002” 为网络连接出错
                        // “6004” 为支付结果未知,
                        // “4000” 为支付失败
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.showWarning(activity.getResources().getString(R.string.pay_in));
                            callback.onPayFailed();
                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            ToastUtil.showWarning(activity.getResources().getString(R.string.pay_fial));
                            callback.onPayFailed();
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtil.showWarning(activity.getResources().getString(R.string.pay_cancel_fial));
                            callback.onPayFailed();
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            ToastUtil.showWarning(activity.getResources().getString(R.string.pay_network_fial));
                            callback.onPayFailed();
                        } else if (TextUtils.equals(resultStatus, "6004")) {
                            ToastUtil.showWarning(activity.getResources().getString(R.string.pay_handle_fial));
                            callback.onPayFailed();
                        } else {
                            ToastUtil.showWarning(activity.getResources().getString(R.string.pay_other_fial));
                            callback.onPayFailed();
                        }
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
    };

    /**
     * Registers with EventBus so that wxPayResult receives WeChat payment results.
     */
    public PayPresenter(FragmentActivity activity, PayCallback callback) {
        EventBus.getDefault().register(this);
        this.activity = activity;
        this.callback = callback;
    }

    /** Hands the signed order to the WeChat app; the result comes back as a PayEvent. */
    private void onWechatSignResult(PayOrderBean result) {
        PayReq req = new PayReq();
        req.appId = result.getAppid();
        req.partnerId = result.getPartnerid();
        req.prepayId = result.getPrepayid();
        req.packageValue = result.getPackageX();
        req.nonceStr = result.getNoncestr();
        req.timeStamp = String.valueOf(result.getTimestamp());
        req.sign = result.getSign();
        // If sendReq returns false, the request never reached WeChat, so failure is reported at
        // once; otherwise the outcome comes later through wxPayResult.
        if (!WXAPIFactory.createWXAPI(activity, result.getAppid()).sendReq(req)) {
            callback.onPayFailed();
        }
    }


    /**
     * Only success is handled here; errors get the default ApiCallback handling. The tag
     * "wechat_sign" means the cancelTag("pay") call in execute does not cancel this request.
     */
    private void requestWechatSign(String orderId) {
        PayApi.getWechatSign(orderId, new ApiCallback<BaseResponse<PayOrderBean>>() {
            @Override
            public void onSuccess(BaseResponse<PayOrderBean> response) {
                onWechatSignResult(response.data);
            }
        }, "wechat_sign");
    }


    private void launchGooglePay() {
        if (billingHelper == null) initBilling();
        billingHelper.launchPurchase(activity, packageSn);
    }

    /**
     * Checks for Alipay by asking whether any activity can handle the alipays scheme URI, not by
     * package name.
     */
    private static boolean isAlipayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * PayTask.pay blocks until the user finishes in Alipay, which is why startAlipay runs this on
     * a new thread; the raw result string is handed back through payHandler.
     */
    private void runAlipayPay(String payParam) {
        PayTask payTask = new PayTask(activity);
        String payResult = payTask.pay(payParam, true);
        Message msg = new Message();
        msg.what = PAY_RESULT_WHAT;
        msg.obj = payResult;
        payHandler.sendMessage(msg);
    }

    private void startAlipay(final String payParam) {
        Runnable payRunnable = () -> runAlipayPay(payParam);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Delivered on the main thread. Event type "0" counts as success and is confirmed with the
     * server; any other value reports failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPayResult(PayEvent event) {
        if ("0".equals(event.getType())) {
            confirmOrder();
        } else {
            callback.onPayFailed();
        }
    }

    /**
     * Cancels pending requests tagged "pay" and drops the callback and activity. Requests tagged
     * "wechat_sign" and running Alipay threads are left as they are.
     */
    @Override
    public void execute() {
        OkGo.getInstance().cancelTag("pay");
        callback = null;
        activity = null;
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    /**
     * Static BillingData settings are applied before getInstance: auto-connect off, logging on,
     * and the current skuIds value. This means skuIds must be assigned before the first Google
     * Play payment.
     */
    public void initBilling() {
        BillingData.setAutoConnect(false);
        BillingData.setLoggingEnabled(true);
        BillingData.setSkuIds(skuIds, null);
        PurchaseListener billingListener = new PurchaseListener();
        billingHelper = BillingData.getInstance()
                .setListener(activity, billingListener)
                .connect(activity);
    }


    public void payWithSn(String sn, String price, String couponCode, String payType) {
        orderInProgress = true;
        orderInProgress = false;
        // ObjectUtils.isNotEmpty is false for null or empty, so both become "" before the order
        // request.
        if (!ObjectUtils.isNotEmpty(couponCode)) couponCode = "";
        this.payType = payType;
        this.packageSn = sn;
        this.price = price;
        PayApi.createOrder(UserSession.getInstance().getUsername(), packageSn, payType, couponCode, orderCallback, "pay");
    }

    /**
     * Unlike payWithSn, the coupon code is passed as given, null included.
     */
    public void payWithBean(PayBean bean, String payType, String couponCode) {
        orderInProgress = true;
        orderInProgress = false;
        this.payType = payType;
        this.packageSn = bean.getSn();
        this.price = bean.getPrice();
        PayApi.createOrder(UserSession.getInstance().getUsername(), bean.getSn(), payType, couponCode, orderCallback, "pay");
    }

    /**
     * Fetches an existing order by its order sn instead of creating one; price is left as it was.
     */
    public void payByRecord(PayRecordBean record) {
        this.payType = record.getPayType();
        this.packageSn = record.getPakSn();
        PayApi.getOrder(record.getOrderSn(), orderCallback, "pay");
    }

    /**
     * Static, so it is shared by every presenter; initBilling reads it.
     */
    public static String[] skuIds;

    /** Asks the server whether the order is paid; only then is the payment reported as done. */
    private void confirmOrder() {
        PayApi.checkPaySuccess(orderId, new ApiCallback<BaseResponse<Void>>() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);
                callback.onPayFailed();
            }

            @Override
            public void onSuccess(BaseResponse<Void> response) {
                callback.onPaySuccess(orderId);
            }
        }, "pay");
    }

    /**
     * Reports the Play purchase to the server for the current orderId. Success, or an error whose
     * code is 200, reports onPaySuccess; any other error gets only the default handling.
     */
    private void notifyGooglePurchase(Purchase purchase) {
        LogUtils.d("payNotify");
        PayApi.notifyGooglePay(orderId, purchase, new ApiCallback<BaseResponse<Void>>() {

            @Override
            public void onError(ApiError error) {
                super.onError(error);
                if (error.getCode() == 200) {
                    ToastUtil.showSuccess("购买完成");
                    callback.onPaySuccess(orderId);
                }
            }

            @Override
            public void onSuccess(BaseResponse<Void> s) {
                ToastUtil.showSuccess("购买完成");
                callback.onPaySuccess(orderId);
            }
        }, "pay");
    }

    /**
     * Keeps the latest Play purchase in the outer purchase field, from both shouldVerify and
     * handlePurchase. On a buy-again warning it reports that stored purchase to the server.
     */
    private class PurchaseListener extends BillingListener {

        @Override
        public void onPurchaseWarning(@NonNull String sku, boolean isBuyAgain) {
            super.onPurchaseWarning(sku, isBuyAgain);
            if (isBuyAgain) {
                notifyGooglePurchase(purchase);
            }
            LogUtils.d("ok");
        }

        @Override
        public void onPurchaseFailed(@NonNull BillingData.PurchaseResult result, int responseCode, boolean shouldCheckFailedPurchase) {
            super.onPurchaseFailed(result, responseCode, shouldCheckFailedPurchase);
            // A failure reaches the callback only for response code 1 with
            // shouldCheckFailedPurchase set; every other case is only logged.
            if (responseCode == 1) {
                if (shouldCheckFailedPurchase)
                    callback.onPayFailed();
            }
            LogUtils.d("onFail");
        }

        @Override
        public boolean shouldVerify(@NonNull Purchase purchase, boolean isPurchaseAutoRenew) {
            PayPresenter.this.purchase = purchase;
            return super.shouldVerify(purchase, isPurchaseAutoRenew);
        }

        @Override
        public boolean handlePurchase(@NonNull String productId, @NonNull Purchase purchase, boolean shouldVerify) {
            PayPresenter.this.purchase = purchase;
            return true;
        }
    }


}

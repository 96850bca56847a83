/*
 * Shows a grid of purchasable packages with a price, coupon and pay-channel selection, and starts
 * a payment through PayPresenter. initView reads the arguments and sets up the pay channels and
 * the presenter. It then builds the adapter and requests the package list. The list callback marks
 * the selected package, shows its price and coupon, and hands every package sn to billing.
 * selectedPayBean, payWay and packageSn are shared state that tvToPayClick passes to payWithBean.
 * Coupon changes arrive as CouponBean events on the main thread while the fragment is registered,
 * from onCreate until onDestroy.
 */
package com.dravafen.xuanfeng.module.main.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gcssloop.widget.RCRelativeLayout;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.base.TitleBarFragment;
import com.dravafen.xuanfeng.entity.AdBean;
import com.dravafen.xuanfeng.entity.CouponBean;
import com.dravafen.xuanfeng.entity.PayBean;
import com.dravafen.xuanfeng.entity.PayQMBean;
import com.dravafen.xuanfeng.entity.WxPayEvent;
import com.dravafen.xuanfeng.account.AppConfig;
import com.dravafen.xuanfeng.account.UserSession;
import com.dravafen.xuanfeng.module.main.adapter.BuyAdapter;
import com.dravafen.xuanfeng.module.main.widget.Ad2View;
import com.dravafen.xuanfeng.navigation.AppNavigator;
import com.dravafen.xuanfeng.api.PayApi;
import com.dravafen.xuanfeng.net.callback.ApiCallback;
import com.dravafen.xuanfeng.net.error.ApiError;
import com.dravafen.xuanfeng.net.model.BaseResponse;
import com.dravafen.xuanfeng.billing.PayCallback;
import com.dravafen.xuanfeng.billing.PayPresenter;
import com.dravafen.xuanfeng.utils.ToastUtil;
import com.dravafen.xuanfeng.widget.LoadingDialog;

import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class BuyFragment extends TitleBarFragment {


    private PayPresenter payPresenter;
    /**
     * Only read from the arguments in the showback branch of initView. loadPayPackages reads its
     * sn and money whenever packageSn matches a loaded package.
     */
    private CouponBean coupon;//扣去的优惠券，可能为空
    private BuyAdapter buyAdapter;
    /**
     * Assigned by showPrice and the coupon branch of the list callback. tvToPayClick does nothing
     * while it is null.
     */
    private PayBean selectedPayBean;//选中的套餐
    private AdBean adBean;
    private boolean adLoaded;
    /**
     * Holds the package sn passed in with a coupon until the list loads. It then holds the applied
     * coupon's sn, and is empty when no coupon applies. ObjectUtils.isNotEmpty on it decides the coupon branch in
     * loadPayPackages.
     */
    private String packageSn = "";

    /**
     * Overwritten through payWayClick inside initPayWays before any package loads. Its values are
     * "alipay_app", "google_pay" or "wechat_h5", and it is passed unchanged to payWithBean.
     */
    private String payWay = "alipay_app";//支付渠道


    @BindView(R.id.list_buy)
    RecyclerView mListBuy;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_to_pay)
    TextView mTvToPay;
    @BindView(R.id.tv_coupon_num)
    TextView mTvCouponNum;
    @BindView(R.id.iv_pay_text)
    ImageView mIvPayText;
    @BindView(R.id.rl_coupon)
    RelativeLayout mRlCoupon;
    @BindView(R.id.iv_ad1)
    ImageView mIvAd1;
    @BindView(R.id.iv_ad1_visibility)
    ImageView mIvAd1Visibility;
    @BindView(R.id.rl_ad1_bg)
    RCRelativeLayout mRlAd1Bg;
    @BindView(R.id.rl_alipay)
    RelativeLayout mRlAlipay;
    @BindView(R.id.rl_weichat)
    RelativeLayout mRlWeichat;
    @BindView(R.id.rl_google_pay)
    RelativeLayout mRlGooglePay;
    @BindView(R.id.scroll_layout)
    ScrollView mScrollLayout;
    @BindView(R.id.tv_ad_title)
    TextView mTvAdTitle;
    @BindView(R.id.ll_ad_bottom1)
    LinearLayout mLlAdBottom1;
    @BindView(R.id.ll_ad_bottom2)
    LinearLayout mLlAdBottom2;
    @BindViews({R.id.iv_alipay_click, R.id.iv_wechat_click, R.id.iv_google_pay_click})
    List<View> mPayWayList;
    @BindViews({R.id.ad_foot_1, R.id.ad_foot_2, R.id.ad_foot_3, R.id.ad_foot_4})
    List<Ad2View> mFootAdViews;

    /**
     * Parses the price as a whole number, so a price string such as "1990" shows as 1990, while
     * "19.90" throws NumberFormatException. It is also where the current selection is recorded.
     */
    private void showPrice(PayBean payBean) {
        long price = Long.parseLong(payBean.getPrice());
        mTvMoney.setText(price + "");
        selectedPayBean = payBean;
    }


    /**
     * Created lazily by showLoading and reused for every later payment.
     */
    private LoadingDialog payLoadingDialog;

    /**
     * Does nothing when no dialog has been created yet.
     */
    private void dismissLoading() {
        if (payLoadingDialog != null) {
            payLoadingDialog.cancel();
        }
    }

    /**
     * Ignores its argument and only resets the coupon label.
     */
    private void showNoCoupon(PayBean payBean) {
        mTvCouponNum.setText("暂无可用");
    }

    /**
     * Requests a "wechat_app" order for the selected package with an empty fourth argument. On
     * success it passes the inner data string to showWechatQrCode; on error it closes the loading
     * dialog.
     */
    private void payByWechat() {// 微信支付
        PayApi.createAppPayOrder(UserSession.getInstance().getUsername(),
                selectedPayBean.getSn(), "wechat_app", "", new ApiCallback<BaseResponse<PayQMBean>>() {

                    @Override
                    public void onError(ApiError error) {
                        super.onError(error);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(BaseResponse<PayQMBean> qrBaseEntity) {
                        showWechatQrCode(qrBaseEntity.data.getData());
                    }
                }, BuyFragment.this);
    }

    private void showWechatQrCode(String s) {

    }

    /**
     * Opens without a back button and without a coupon.
     */
    public static BuyFragment newInstance() {
        return newInstanceWithBack(false);
    }

    /**
     * Setting showback to true sends initView into the branch that reads package_sn and
     * coupon_bean. The coupon must be non-null whenever packSn can match a loaded package.
     */
    public static BuyFragment newInstanceWithCoupon(String packSn, CouponBean coupon) {
        Bundle arguments = new Bundle();
        arguments.putString("package_sn", packSn);
        arguments.putSerializable("coupon_bean", coupon);
        arguments.putBoolean("showback", true);
        BuyFragment buyFragment = new BuyFragment();
        buyFragment.setArguments(arguments);
        return buyFragment;
    }

    public static BuyFragment newInstanceWithBack(boolean showback) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("showback", showback);
        BuyFragment buyFragment = new BuyFragment();
        buyFragment.setArguments(arguments);
        return buyFragment;
    }

    private void showLoading() {
        if (payLoadingDialog == null) {
            payLoadingDialog = LoadingDialog.create().withMessage("").withCancelable(true).withOutsideCancelable(true);
        }
        payLoadingDialog.show();
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_buy;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setBackTitleText("套餐购买");
        if (!getArguments().getBoolean("showback")) {
            hideLeftView();
        } else {
            // The default loading shown here is hidden by hideLoading at the end of the list
            // success callback.
            showDefaultLoading(false);
            packageSn = getArguments().getString("package_sn", "");
            coupon = (CouponBean) getArguments().getSerializable("coupon_bean");
        }
        initPayWays();
        initRecyclerView();
        loadPayPackages();
        checkAdData();
        initAdView();
    }

    private void initAdView() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets selectPayBean receive CouponBean events; onDestroy undoes it.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Also unregisters payPresenter from the same bus when initPayWays has created it.
        if (payPresenter != null) EventBus.getDefault().unregister(payPresenter);
    }

    @OnClick({R.id.iv_ad1, R.id.iv_ad1_visibility})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_ad1:

                break;
            case R.id.iv_ad1_visibility:
                // Closing hides the whole ad container, not just the image.
                mRlAd1Bg.setVisibility(View.GONE);
                break;
        }
    }

    private void checkAdData() {
        // The cached "ad_init" entry is only checked for null and logged; nothing is stored or
        // shown from it.
        AdBean adNewsBean = (AdBean) CacheDoubleUtils.getInstance().getSerializable("ad_init");
        if (adNewsBean == null) {
            LogUtils.d("adNewsBean null");
        }
    }

    private void loadPayPackages() {
        // Only the success path is handled here, so the loading and the coupon row stay hidden
        // when the request fails.
        PayApi.getPakList("com", new ApiCallback<BaseResponse<List<PayBean>>>() {

            @Override
            public void onSuccess(BaseResponse<List<PayBean>> payPackageListBaseEntity) {
                LogUtils.e("test", "getPayPackageList:" + new Gson().toJson(payPackageListBaseEntity.data));
                buyAdapter.addData(payPackageListBaseEntity.data);
                // Coupon branch, for example packageSn "P2" and packages [P1, P2, P3]. P1 is
                // cleared, P2 is flagged "true" and selected, and packageSn becomes the coupon sn.
                // P3 is then compared against the coupon sn and is cleared.
                if (ObjectUtils.isNotEmpty(packageSn)) {//如果有优惠券
                    for (int i = 0; i < payPackageListBaseEntity.data.size(); i++) {
                        if (payPackageListBaseEntity.data.get(i).getSn().equals(packageSn)) {
                            payPackageListBaseEntity.data.get(i).setmDefault("true");
                            selectedPayBean = payPackageListBaseEntity.data.get(i);

                            packageSn = coupon.getSn();

                            showPrice(selectedPayBean);
                            mTvCouponNum.setText("-¥" + coupon.getMoney());
                            mTvCouponNum.setSelected(true);
                        } else {
                            payPackageListBaseEntity.data.get(i).setmDefault("");
                        }
                    }
                } else {//无优惠券
                    // Every package the server flags "true" is shown in turn, so if several are
                    // flagged the last one stays selected.
                    for (PayBean payBean : payPackageListBaseEntity.data) {
                        if ("true".equals(payBean.getmDefault())) {
                            showPrice(payBean);
                            showNoCoupon(payBean);
                        }
                    }
                }

                // Billing is only set up when the version type is not "0"
                if (!"0".equals(AppConfig.getInstance().getVersionType())) {
                    // skuIds follows list order, so three packages give an array of three sns. It
                    // is stored in the static field before initBilling runs.
                    String[] skuIds = new String[payPackageListBaseEntity.data.size()];
                    for (int i = 0; i < payPackageListBaseEntity.data.size(); i++) {
                        skuIds[i] = payPackageListBaseEntity.data.get(i).getSn();
                    }
                    PayPresenter.skuIds = skuIds;

                    payPresenter.initBilling();
                }
                // The pay label and the coupon row appear only after a successful load.
                mIvPayText.setVisibility(View.VISIBLE);
                mRlCoupon.setVisibility(View.VISIBLE);
                hideLoading();
            }
        }, this);
    }

    private void initRecyclerView() {
        buyAdapter = new BuyAdapter();
        mListBuy.setNestedScrollingEnabled(false);
        mListBuy.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mListBuy.setAdapter(buyAdapter);
        buyAdapter.setOnItemClickListener(((adapter, view, position) -> {
            onPayPackageClick(adapter, view, position);
        }));
    }

    /**
     * An app pay type of 1 shows only Alipay and 2 shows only WeChat; any other value shows both
     * with Alipay preselected. The Google Pay row is not touched. The presenter starts with empty
     * callbacks that tvToPayClick replaces.
     */
    private void initPayWays() {
        //初始化支付宝，微信支付
        if (AppConfig.getInstance().getConfig().getAppAayType() == 1) {
            mRlAlipay.setVisibility(View.VISIBLE);
            mRlWeichat.setVisibility(View.GONE);
            payWayClick(mRlAlipay);
        } else if (AppConfig.getInstance().getConfig().getAppAayType() == 2) {
            mRlAlipay.setVisibility(View.GONE);
            mRlWeichat.setVisibility(View.VISIBLE);
            payWayClick(mRlWeichat);
        } else {
            mRlAlipay.setVisibility(View.VISIBLE);
            mRlWeichat.setVisibility(View.VISIBLE);
            payWayClick(mRlAlipay);
        }

        payPresenter = new PayPresenter(getActivity(), new PayCallback() {
            @Override
            public void onPaySuccess(String payMethod) {
            }

            @Override
            public void onPayFailed() {

            }

            @Override
            public void onPayCancel() {

            }
        });
    }

    //点击切换价格
    private void onPayPackageClick(BaseQuickAdapter adapter, View view, int position) {
        // Clears every default flag before flagging the clicked item, so exactly one package is
        // marked. Emptying packageSn drops any applied coupon, and notifyDataSetChanged redraws
        // all cells.
        for (PayBean payBean : buyAdapter.getData()) {
            payBean.setmDefault("");
        }
        buyAdapter.getItem(position).setmDefault("true");
        //选择优惠券票券不使用
        PayBean item = buyAdapter.getItem(position);
        showPrice(item);
        showNoCoupon(item);

        packageSn = "";

        buyAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.rl_coupon})
    public void onCouponClicked() {
        // The coupon row only shows a toast.
        ToastUtil.show("暂无优惠券功能");
    }

    @OnClick({R.id.rl_alipay, R.id.rl_google_pay, R.id.rl_weichat})
    public void payWayClick(View view) {
        // Clears all three indicators first, then selects one by its index in mPayWayList: 0 is
        // Alipay, 1 is WeChat, 2 is Google Pay. The WeChat row maps to "wechat_h5", not
        // "wechat_app".
        for (View iv : mPayWayList) {
            iv.setSelected(false);
        }
        switch (view.getId()) {
            case R.id.rl_alipay:
                payWay = "alipay_app";
                mPayWayList.get(0).setSelected(true);
                break;
            case R.id.rl_google_pay:
                payWay = "google_pay";
                mPayWayList.get(2).setSelected(true);
                break;
            case R.id.rl_weichat:
                payWay = "wechat_h5";
                mPayWayList.get(1).setSelected(true);
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectPayBean(CouponBean couponBean) {
        if (selectedPayBean.getSn().equals(couponBean.getPackSn())) {
            packageSn = couponBean.getSn();
            showPrice(selectedPayBean);
            mTvCouponNum.setText("-¥" + couponBean.getMoney());
        } else if (ObjectUtils.isEmpty(couponBean.getSn())) {
            showNoCoupon(selectedPayBean);
            packageSn = "";
            showPrice(selectedPayBean);
        } else {
            LogUtils.d("222");
        }
    }

    @OnClick(R.id.tv_to_bottom)
    public void toBottomView() {
        //ScrollView滑动到底部
        mScrollLayout.fullScroll(ScrollView.FOCUS_DOWN);
    }

    @OnClick(R.id.tv_to_pay)
    public void tvToPayClick(View view) {
        // DebouncingUtils.isValid(view) gates the click. When it returns false, the tap is dropped before any check or
        // loading.
        if (!DebouncingUtils.isValid(view)) {
            return;
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtil.showError("网络异常，请检测网络连接");
            return;
        }
        if (selectedPayBean != null) {
            // WeChat H5 payments skip the loading dialog; all other channels show it.
            if (!payWay.equals("wechat_h5")) {
                showLoading();
            }
            // packageSn holds the applied coupon's sn here, or is empty.
            payPresenter.payWithBean(selectedPayBean, payWay, packageSn);
            // The callback is set after payWithBean. Each result handler clears it so a later
            // result does not reach a stale one. onPayCancel leaves the loading dialog open.
            payPresenter.setCallback(new PayCallback() {
                @Override
                public void onPaySuccess(String payMethod) {
                    dismissLoading();
                    EventBus.getDefault().post(
                            new WxPayEvent(payMethod));
                    payPresenter.setCallback(null);
                }

                @Override
                public void onPayFailed() {
                    dismissLoading();
                    // The cancel dialog's retry action reruns tvToPayClick with the current
                    // package, channel and coupon.
                    showPayCancelDialog();
                    LogUtils.d("支付失败");
                    payPresenter.setCallback(null);
                }

                @Override
                public void onPayCancel() {
                }
            });
        }
    }

    private void retryPay() {
        // Goes through the full click path with mTvToPay, so the debounce and network checks apply
        // again.
        tvToPayClick(mTvToPay);
    }

    private void showPayCancelDialog() {
        AppNavigator.showPayCancelDialog(getActivity(), () -> retryPay());
    }
}

/*
 * A payment dialog pinned to the bottom of the screen: it shows a PayBean's price, lets the user
 * pick a payment channel and starts the payment through PayPresenter. newInstance puts the bean
 * and coupon code in the arguments, and onCreate reads them and creates the presenter with this
 * dialog as its PayCallback. onCreateDialog binds the views, fills in the price and shows channel
 * rows according to AppConfig's pay type, preselecting one. onViewClicked keeps payChannel and the
 * three selection marks in step, and go-pay hands the bean, channel and coupon to the presenter.
 */
package com.dravafen.xuanfeng.module.pay.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.account.AppConfig;
import com.dravafen.xuanfeng.billing.PayCallback;
import com.dravafen.xuanfeng.billing.PayPresenter;
import com.dravafen.xuanfeng.entity.PayBean;
import com.dravafen.xuanfeng.entity.WxPayEvent;
import com.dravafen.xuanfeng.widget.SafeDialogFragment;

import org.greenrobot.eventbus.EventBus;

public class PayDialog extends SafeDialogFragment implements DialogInterface.OnKeyListener, PayCallback {
    /**
     * Argument key for the serialized PayBean. The coupon code uses the literal key "coupon_sn"
     * instead.
     */
    private static final String EXTRA_PAY_BEAN = "extra_paybean";
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_pay_price)
    TextView mTvPayPrice;
    @BindView(R.id.jian_price)
    TextView mJianPrice;
    @BindView(R.id.iv_alipay_click)
    ImageView mIvAlipayClick;
    @BindView(R.id.iv_ailpay)
    ImageView mIvAilpay;
    @BindView(R.id.rl_alipay)
    RelativeLayout mRlAlipay;
    @BindView(R.id.iv_wechat_click)
    ImageView mIvWechatClick;
    @BindView(R.id.iv_wechat)
    ImageView mIvWechat;
    @BindView(R.id.rl_weichat)
    RelativeLayout mRlWeichat;
    @BindView(R.id.tv_go_pay)
    TextView mTvGoPay;
    @BindView(R.id.iv_google_pay_click)
    ImageView mIvGooglePayClick;
    @BindView(R.id.rl_google_pay)
    RelativeLayout mRlGooglePay;
    private PayBean payBean;
    private String couponSn;
    /**
     * Channel code passed to payWithBean. It starts as "wechat_app" and each channel-row click
     * overwrites it, so it holds the last row chosen.
     */
    private String payChannel = "wechat_app";
    /**
     * Created in onCreate with the host activity, and it receives this dialog as its PayCallback.
     */
    private PayPresenter payPresenter;

    /**
     * Returned by ButterKnife.bind in onCreateDialog and released in onDestroyView.
     */
    Unbinder unbinder;

    public static PayDialog newInstance(PayBean payBean, String couponSn) {
        PayDialog payDialog = new PayDialog();
        Bundle data = new Bundle();
        data.putSerializable(EXTRA_PAY_BEAN, payBean);
        data.putString("coupon_sn", couponSn);
        payDialog.setArguments(data);
        return payDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            payBean = (PayBean) arguments.getSerializable(EXTRA_PAY_BEAN);
            // A missing coupon_sn gives "" instead of null.
            couponSn = arguments.getString("coupon_sn", "");
        } else {
            dismiss();
        }
        // The presenter is built even when there are no arguments, in which case payBean stays
        // null.
        payPresenter = new PayPresenter(getActivity(), this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_pay, null);
        unbinder = ButterKnife.bind(this, view);
        // The "¥ " prefix is added here whatever the bean's own price symbol is.
        mTvPayPrice.setText("¥ " + payBean.getPrice());
        if (!"".equals(payBean.getReducePrice())) {
            mJianPrice.setVisibility(View.VISIBLE);
            mJianPrice.setText(payBean.getReducePrice());
        }
        // performClick goes through the bound listener into onViewClicked, so the preselection
        // sets payChannel and the selection marks just as a tap would. Pay types "0" and "2"
        // preselect WeChat and "1" preselects Google Pay. Any other value keeps the layout's
        // default visibility and leaves payChannel at "wechat_app".
        if("0".equals(AppConfig.getInstance().getPayType())){//只显示支付宝、微信
            mRlAlipay.setVisibility(View.VISIBLE);
            mRlWeichat.setVisibility(View.VISIBLE);
            mRlGooglePay.setVisibility(View.GONE);
            mRlWeichat.performClick();
        }else if ("1".equals(AppConfig.getInstance().getPayType())) {//只显示谷歌支付
            mRlAlipay.setVisibility(View.GONE);
            mRlWeichat.setVisibility(View.GONE);
            mRlGooglePay.setVisibility(View.VISIBLE);
            mRlGooglePay.performClick();
        }else if ("2".equals(AppConfig.getInstance().getPayType())) {//显示支付宝微信谷歌支付
            mRlAlipay.setVisibility(View.VISIBLE);
            mRlWeichat.setVisibility(View.VISIBLE);
            mRlGooglePay.setVisibility(View.VISIBLE);
            mRlWeichat.performClick();
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        dialog.setContentView(view);
        dialog.setOnKeyListener(this);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_close, R.id.rl_alipay, R.id.rl_weichat, R.id.tv_go_pay, R.id.rl_google_pay})
    public void onViewClicked(View view) {
        // DebouncingUtils.isValid rejects a repeat click on the same view within a short window,
        // so a quick double tap on go-pay starts only one payment.
        if (!DebouncingUtils.isValid(view)) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // Each channel case sets payChannel and marks exactly one of the three selection
            // images, which keeps the visible mark in step with the channel that will be sent.
            case R.id.rl_alipay:
                payChannel = "alipay_app";
                mIvAlipayClick.setSelected(true);
                mIvWechatClick.setSelected(false);
                mIvGooglePayClick.setSelected(false);
                break;
            case R.id.rl_weichat:
                payChannel = "wechat_app";
                mIvAlipayClick.setSelected(false);
                mIvWechatClick.setSelected(true);
                mIvGooglePayClick.setSelected(false);
                break;
            case R.id.rl_google_pay:
                payChannel = "google_pay";
                mIvAlipayClick.setSelected(false);
                mIvWechatClick.setSelected(false);
                mIvGooglePayClick.setSelected(true);
                break;
            case R.id.tv_go_pay:
                // The dialog dismisses right after asking the presenter to pay, without waiting
                // for a result. Outcomes are handled by this dialog's PayCallback methods.
                payPresenter.payWithBean(payBean, payChannel, couponSn);
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().unregister(payPresenter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the bound fields and the click listeners, and it throws if called twice on
        // the same binding.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // The window is anchored to the bottom and stretched to full width, with its height
            // wrapping the content.
            params.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The back key is consumed and outside touches are disabled, so the user can only leave
        // through the close icon or the go-pay button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    @Override
    public void onPaySuccess(String orderId) {
        LogUtils.d(orderId);
        // The order id is posted as a WxPayEvent on the default EventBus for any subscribers.
        // dismissAllowingStateLoss allows dismissal even if this callback arrives after the
        // fragment's state has been saved.
        EventBus.getDefault().post(new WxPayEvent(orderId));
        dismissAllowingStateLoss();
    }

    @Override
    public void onPayFailed() {
        LogUtils.d("支付失败");
    }

    @Override
    public void onPayCancel() {

    }
}

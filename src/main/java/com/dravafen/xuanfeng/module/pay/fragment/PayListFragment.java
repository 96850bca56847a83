/*
 * Shows the senior package list and the coupon row for the chosen package. loadData fetches the
 * packages, marks the one matching the packageSn argument (or keeps the server's default), and
 * posts that PayBean on EventBus for NewPayListFragment, followed by the initial coupon. Tapping a
 * row re-marks the choice and posts it again. selectCoupon updates the coupon row when a
 * CouponBean event arrives, and tapping the row opens the coupon list for the chosen package.
 * selectedPayBean stays null until a package is chosen, and both coupon handlers return early
 * until then.
 */
package com.dravafen.xuanfeng.module.pay.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.base.BaseLoadingFragment;
import com.dravafen.xuanfeng.entity.CouponBean;
import com.dravafen.xuanfeng.entity.PayBean;
import com.dravafen.xuanfeng.module.coupon.fragment.CouponListTitleFragment;
import com.dravafen.xuanfeng.module.pay.adapter.PayListAdapter;
import com.dravafen.xuanfeng.api.PayApi;
import com.dravafen.xuanfeng.net.callback.ApiCallback;
import com.dravafen.xuanfeng.net.error.ApiError;
import com.dravafen.xuanfeng.net.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 超级用户支付列表
 */
public class PayListFragment extends BaseLoadingFragment {

    @BindView(R.id.rl_coupon)
    RelativeLayout mRlCoupon;
    @BindView(R.id.rv_pay)
    RecyclerView mRvPay;
    @BindView(R.id.iv_pay_text)
    ImageView mIvPayText;
    /**
     * Coupon row text: either how many coupons fit the chosen package or the discount of the
     * applied coupon.
     */
    @BindView(R.id.tv_coupon_num)
    TextView mTvCouponNum;


    /**
     * Type stamped on each package chosen here. NewPayListFragment files any non-VIP type under
     * the senior tab, and the coupon list receives this type as well.
     */
    private static final String OLD_TYPE_TAG = "OLD_type";
    private String packageSn;

    private List<PayBean> payBeans = new ArrayList<>();
    private PayListAdapter payAdapter;
    /**
     * True until the first response or error, so the loading view is hidden only once.
     */
    private boolean firstLoad = true;
    /**
     * The row whose mDefault is "true". It stays null until the list arrives with a default or the
     * user taps a row.
     */
    private PayBean selectedPayBean;
    /**
     * Sn of the coupon applied to selectedPayBean, or empty when there is none. It is passed to
     * the coupon list.
     */
    private String selectedCouponSn = "";
    /**
     * Coupon from the arguments. It is posted after the default package each time the list loads
     * with a default.
     */
    private CouponBean initialCoupon;


    private void initRecycler() {
        payAdapter = new PayListAdapter(payBeans);
        payAdapter.setEnableLoadMore(false);
        mRvPay.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvPay.setAdapter(payAdapter);

        mRvPay.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag first, so exactly one row is marked "true" after a tap.
                for (PayBean bean : payBeans) {
                    bean.setmDefault("");
                }
                payBeans.get(position).setmDefault("true");
                selectedPayBean = payBeans.get(position);
                selectedPayBean.setType(OLD_TYPE_TAG);
                // couponNum is a string. "0" shows the grey no-coupon text; any other value shows
                // the orange count text.
                if (selectedPayBean.getCouponNum().equals("0")) {
                    mTvCouponNum.setTextColor(getResources().getColor(R.color.color_b3b3b3));
                    mTvCouponNum.setText("暂无可用");
                } else {
                    mTvCouponNum.setTextColor(getResources().getColor(R.color.color_ff4f00));
                    mTvCouponNum.setText(selectedPayBean.getCouponNum() + "张可用");
                }
                // The parent stores the new package for the senior tab and redraws the price if
                // that tab is visible.
                EventBus.getDefault().post(selectedPayBean);
                payAdapter.notifyDataSetChanged();
                // The previous coupon was picked for another package, so the sn sent to the coupon
                // list is reset.
                selectedCouponSn = "";
            }
        });
    }

    public static PayListFragment newInstance(String packageSn) {
        Bundle bundle = new Bundle();
        bundle.putString("package_sn", packageSn);
        PayListFragment fragment = new PayListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static PayListFragment newInstanceWithCoupon(String packageSn, CouponBean couponBean) {
        Bundle bundle = new Bundle();
        bundle.putString("package_sn", packageSn);
        bundle.putSerializable("coupon_bean", couponBean);
        PayListFragment fragment = new PayListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ObjectUtils.isNotEmpty(getArguments())) {
            packageSn = getArguments().getString("package_sn");
            initialCoupon = (CouponBean) getArguments().getSerializable("coupon_bean");
        }
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 这里是页面初始化时的一些参数处理
     */
    @Override
    protected void initParams(Bundle bundle) {
        super.initParams(bundle);
    }

    /**
     * 这里是页面元素初始化完成后可以处理逻辑的回调
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        initRecycler();
    }

    /**
     * 这里是页面数据初始化的方法
     */
    @Override
    protected void loadData() {
        // Shows the loading view that the first callback of requestPayList hides.
        showDefaultLoading(true);
        requestPayList();
    }

    public void requestPayList() {
        PayApi.getPakList("com", new ApiCallback<BaseResponse<List<PayBean>>>() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);
                // Only the first request hides the loading view. Later failures leave the page as
                // it is.
                if (firstLoad) {
                    hideLoading();
                    firstLoad = false;
                }
            }

            @Override
            public void onSuccess(BaseResponse<List<PayBean>> response) {
                if (firstLoad) {
                    hideLoading();
                    firstLoad = false;
                }
                // Replaces the whole list with the response. The adapter shares payBeans, so it
                // shows only the latest packages.
                payBeans.clear();
                payBeans.addAll(response.data);
                LogUtils.d("Sn:  " + packageSn);
                // With a packageSn, only the matching package is flagged and every other flag is
                // cleared; if none matches, nothing is chosen. Without a packageSn, the server's
                // own mDefault flags are kept.
                if (ObjectUtils.isNotEmpty(packageSn)) {
                    for (int i = 0; i < payBeans.size(); i++) {
                        if (payBeans.get(i).getSn().equals(packageSn)) {
                            payBeans.get(i).setmDefault("true");
                        } else {
                            payBeans.get(i).setmDefault("");
                        }
                    }
                }
                // The first flagged package becomes the selection, and the break stops there, so a
                // second flagged package is ignored. If none is flagged, no event is posted and
                // selectedPayBean keeps its old value.
                for (PayBean bean : payBeans) {
                    if ("true".equals(bean.getmDefault())) {
                        selectedPayBean = bean;
                        selectedPayBean.setType(OLD_TYPE_TAG);
                        if (selectedPayBean.getCouponNum().equals("0")) {
                            mTvCouponNum.setTextColor(getResources().getColor(R.color.color_b3b3b3));
                            mTvCouponNum.setText("暂无可用");
                        } else {
                            mTvCouponNum.setTextColor(getResources().getColor(R.color.color_ff4f00));
                            mTvCouponNum.setText(selectedPayBean.getCouponNum() + "张可用");
                        }
                        // The package is posted before the coupon, so NewPayListFragment and
                        // selectCoupon below already hold it when the coupon arrives and can
                        // match its packSn.
                        EventBus.getDefault().post(selectedPayBean);
                        if (ObjectUtils.isNotEmpty(initialCoupon)) {
                            EventBus.getDefault().post(initialCoupon);
                        }
                        break;
                    }
                }
                payAdapter.notifyDataSetChanged();
                // The coupon row and the text image appear only after a successful load.
                mRlCoupon.setVisibility(View.VISIBLE);
                mIvPayText.setVisibility(View.VISIBLE);
            }
        }, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectCoupon(CouponBean couponBean) {
        if (selectedPayBean == null) return; // this page has no package chosen yet
        // A coupon for the chosen package replaces the count text with its discount, so money "5"
        // shows "-¥5". Its sn is kept for the coupon list.
        if (selectedPayBean.getSn().equals(couponBean.getPackSn())) {
            selectedCouponSn = couponBean.getSn();
            mTvCouponNum.setText("-¥" + couponBean.getMoney());
        } else {
            // An empty sn clears the coupon and restores the count text. A coupon for another
            // package leaves both the row and selectedCouponSn unchanged.
            if (ObjectUtils.isEmpty(couponBean.getSn())) {
                if ("0".equals(selectedPayBean.getCouponNum())) {
                    mTvCouponNum.setTextColor(getResources().getColor(R.color.color_b3b3b3));
                    mTvCouponNum.setText("暂无可用");
                } else {
                    mTvCouponNum.setTextColor(getResources().getColor(R.color.color_ff4f00));
                    mTvCouponNum.setText(selectedPayBean.getCouponNum() + "张可用");
                }
                selectedCouponSn = "";
            } else {
                LogUtils.d("222");
            }
        }
    }

    @OnClick(R.id.rl_coupon)
    public void onViewClicked() {
        if (selectedPayBean == null) return; // no package chosen yet, so no coupon list to open
        // Opens the coupon list with the chosen package's sn, its type and the sn of the coupon
        // already applied.
        addFragment(CouponListTitleFragment.newInstance(selectedPayBean.getSn(), selectedPayBean.getType(), selectedCouponSn));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_list;
    }
}

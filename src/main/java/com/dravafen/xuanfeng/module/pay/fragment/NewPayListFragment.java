/*
 * Hosts two package lists in a ViewPager, the senior list at page 0 and the VIP list at page 1,
 * and shows the price to pay for the visible one in a bottom bar. Package choices and coupons
 * arrive as EventBus events. selectPayBean and selectCoupon store them in a per-tab slot
 * (vipPayBean/vipCoupon or seniorPayBean/seniorCoupon) and recompute the price. currentType is set
 * by the page listener and decides which slot a coupon event and the pay button use. initView must
 * fill pageFragments before initTabs sets the adapter.
 */
package com.dravafen.xuanfeng.module.pay.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.base.TitleBarFragment;
import com.dravafen.xuanfeng.entity.CouponBean;
import com.dravafen.xuanfeng.entity.PayBean;
import com.dravafen.xuanfeng.entity.WxPayEvent;
import com.dravafen.xuanfeng.navigation.AppNavigator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付列表（采用ViewPager嵌套渲染VIP和超级用户的支付列表）
 */
public class NewPayListFragment extends TitleBarFragment {

    @BindView(R.id.moretab_indicator)
    ScrollIndicatorView scrollIndicatorView;
    @BindView(R.id.moretab_viewPager)
    ViewPager viewPager;
    /**
     * Bottom-bar price text. onPageSelected, selectPayBean and selectCoupon rewrite it as "¥ "
     * followed by a whole number.
     */
    @BindView(R.id.tv_pay_price)
    TextView mTvPayPrice;
    /**
     * Bottom bar. It is made visible once a package, or a coupon with a non-empty sn, has been
     * received.
     */
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;

    /**
     * Type value that marks a PayBean as VIP. Any other type, and the empty currentType, means the
     * senior tab.
     */
    private static final String VIP_TYPE_TAG = "vip_type";
    /**
     * Tab labels from resources, indexed by page position in getViewForTab.
     */
    String[] tabTitles;
    private LayoutInflater inflater;
    private int selectedTab;
    private IndicatorViewPager indicatorPager;
    /**
     * Package sn from the arguments. It is passed to only one of the two list pages, so that page
     * preselects the package.
     */
    private String packageSn;
    private String packageFlag;
    /**
     * Index 0 holds the senior list page and index 1 the VIP page. The list is filled once in
     * initView.
     */
    private List<Fragment> pageFragments = new ArrayList<>();
    /**
     * Empty for the senior tab and VIP_TYPE_TAG for the VIP tab. It is set only in onPageSelected,
     * so it starts with the senior value.
     */
    private String currentType = "";
    /**
     * Last package posted for each tab and the coupon applied to it. Each is null until an event
     * or argument fills it, and a coupon is set back to null when it stops matching its package.
     */
    private PayBean vipPayBean;
    private CouponBean vipCoupon;
    private PayBean seniorPayBean;
    private CouponBean seniorCoupon;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both coupon slots start from the same "coupon_bean" argument, and each tab later keeps
        // or drops its own copy. packageFlag comes from the "type" argument: "1" opens the senior
        // tab and passes packageSn to its list page, anything else does so for the VIP tab.
        if (ObjectUtils.isNotEmpty(getArguments())) {
            packageSn = getArguments().getString("package_sn");
            packageFlag = getArguments().getString("type");
            vipCoupon = (CouponBean) getArguments().getSerializable("coupon_bean");
            seniorCoupon = (CouponBean) getArguments().getSerializable("coupon_bean");
        }

        // Registered from onCreate until onDestroy, so the Subscribe methods below receive the
        // events posted by the child pages between those two calls.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initTabs() {
        // tab选项标题
        tabTitles = getResources().getStringArray(R.array.pay_tab_vip_or_senior_txt);

        // 设置滚动条为底部颜色
        scrollIndicatorView.setScrollBar(new TextWidthColorBar(
                getActivity(), scrollIndicatorView, getResources().getColor(R.color.color_48a3f2), 4));
        selectedTab = -1;

        // 切换指示器监听，可以设置选中/非选中标签字体大小和颜色
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(R.color.color_48a3f2),
                getResources().getColor(R.color.color_949494)).setSize(18, 15));
        // 缓存相邻的Fragment
        viewPager.setOffscreenPageLimit(2);
        // Links the indicator and the pager so that tab taps and swipes stay in step.
        indicatorPager = new IndicatorViewPager(scrollIndicatorView, viewPager);

        // Set before the adapter because getViewForTab uses it to inflate the tab views.
        inflater = LayoutInflater.from(getContext());
        // 设置适配器
        indicatorPager.setAdapter(new PayTabAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            // Refreshes the bottom price for the page just shown. Position 1 is the VIP page, and
            // any other position is the senior page with an empty currentType. A coupon is
            // subtracted only when its packSn equals the package sn, otherwise it is dropped. If no
            // package has arrived yet, the old text stays.
            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    currentType = VIP_TYPE_TAG;
                    if (ObjectUtils.isNotEmpty(vipPayBean)) {
                        if (ObjectUtils.isNotEmpty(vipCoupon)) {
                            if (vipCoupon.getPackSn().equals(vipPayBean.getSn())) {
                                // Example: price "30" with coupon money "5" shows "¥ 25". Both
                                // strings must parse with Long.valueOf.
                                long finalPrice = Long.valueOf(vipPayBean.getPrice()) - Long.valueOf(vipCoupon.getMoney());
                                mTvPayPrice.setText("¥ " + finalPrice);
                            } else {
                                mTvPayPrice.setText("¥ " + vipPayBean.getPrice());
                                // The coupon belongs to another package, so it is cleared and the
                                // pay button will not send it.
                                vipCoupon = null;
                            }
                        } else {
                            mTvPayPrice.setText("¥ " + vipPayBean.getPrice());
                        }
                    }
                } else {
                    currentType = "";
                    if (ObjectUtils.isNotEmpty(seniorPayBean)) {
                        if (ObjectUtils.isNotEmpty(seniorCoupon)) {
                            if (seniorCoupon.getPackSn().equals(seniorPayBean.getSn())) {
                                long finalPrice = Long.valueOf(seniorPayBean.getPrice()) - Long.valueOf(seniorCoupon.getMoney());
                                mTvPayPrice.setText("¥ " + finalPrice);
                            } else {
                                mTvPayPrice.setText("¥ " + seniorPayBean.getPrice());
                                seniorCoupon = null;
                            }
                        } else {
                            mTvPayPrice.setText("¥ " + seniorPayBean.getPrice());
                        }
                    }
                }
            }
        });
        // Opens the tab for the package being bought. Type "1" selects page 0 (senior), and
        // anything else, null included, selects page 1 (VIP). The indicator and the pager are both
        // moved.
        scrollIndicatorView.setCurrentItem("1".equals(packageFlag) ? 0 : 1);
        viewPager.setCurrentItem("1".equals(packageFlag) ? 0 : 1);
    }

    /**
     * Packs the three values under the keys that onCreate reads back.
     */
    public static NewPayListFragment newInstance(String packageSn, String packageFlag, CouponBean couponBean) {
        Bundle bundle = new Bundle();
        bundle.putString("package_sn", packageSn);
        bundle.putString("type", packageFlag);
        bundle.putSerializable("coupon_bean", couponBean);
        NewPayListFragment fragment = new NewPayListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_new_pay;
    }

    /**
     * Serves the child fragments from pageFragments and builds a text tab for each one.
     */
    private class PayTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public PayTabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * The tab count follows pageFragments, and tabTitles must hold at least that many entries
         * for getViewForTab to index.
         */
        @Override
        public int getCount() {
            return pageFragments.size();
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return pageFragments.get(position);
        }

        @Override
        public View getViewForTab(int position, View reusedView, ViewGroup tabItemLayout) {
            // Inflates only when the indicator has no view to reuse. The layout root must be a
            // TextView for the cast below.
            if (reusedView == null) {
                reusedView = inflater.inflate(R.layout.tab_top_txt_with_icon, tabItemLayout, false);
            }
            TextView textView = (TextView) reusedView;
            textView.setText(tabTitles[position]);
            textView.setPadding(10, 0, 10, 0);
            Drawable drawable = getResources().getDrawable(R.drawable.icon_fire_pay_list_top_nor);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            Drawable drawableHover = getResources().getDrawable(R.drawable.icon_fire_pay_list_top);
            drawableHover.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // The VIP tab at position 1 always shows the highlighted icon and the senior tab the
            // normal one, whichever tab is selected.
            if (position == 1) {
                textView.setCompoundDrawables(null, null, drawableHover, null);
            } else {
                textView.setCompoundDrawables(null, null, drawable, null);
            }
            return reusedView;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every page as changed after
            // notifyDataSetChanged, so pages are rebuilt instead of kept.
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * 这里是页面元素初始化完成后可以处理逻辑的回调
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        setBackTitleRes(R.string.t_packag_purchase);
        // Adds the senior list page, then the VIP page. The senior page gets packageSn only when
        // packageFlag is "1", the VIP page otherwise; the coupon goes to that same page.
        if (ObjectUtils.isNotEmpty(seniorCoupon) && "1".equals(packageFlag)) {
            pageFragments.add(PayListFragment.newInstanceWithCoupon(packageSn, seniorCoupon));
        } else {
            pageFragments.add(PayListFragment.newInstance("1".equals(packageFlag) ? packageSn : ""));
        }
        if (ObjectUtils.isNotEmpty(vipCoupon) && !"1".equals(packageFlag)) {
            pageFragments.add(VipPayListFragment.newInstanceWithCoupon(packageSn, vipCoupon));
        } else {
            pageFragments.add(VipPayListFragment.newInstance("1".equals(packageFlag) ? "" : packageSn));
        }
        // Runs after both pages are added, because the adapter set in initTabs takes its count
        // from pageFragments.
        initTabs();
    }

    @OnClick(R.id.tv_pay_btn)
    public void onViewClicked() {
        // The pay button uses the slot of the visible tab. If no package has been chosen there,
        // startPay returns without doing anything.
        if (currentType.equals(VIP_TYPE_TAG)) {
            startPay(vipPayBean, vipCoupon);
        } else {
            startPay(seniorPayBean, seniorCoupon);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeOnPayment(WxPayEvent payEvent) {
        // Any WxPayEvent closes this screen.
        popFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectPayBean(PayBean payBean) {
        // Files the package by its type. VIP_TYPE_TAG goes to the VIP slot, and every other type
        // goes to the senior slot.
        if (payBean.getType().equals(VIP_TYPE_TAG)) {
            vipPayBean = payBean;
        } else {
            seniorPayBean = payBean;
        }
        // The price is redrawn only when the package belongs to the visible tab. A package from
        // the hidden tab is only stored, and onPageSelected shows it later.
        if (currentType.equals(VIP_TYPE_TAG) && payBean.getType().equals(VIP_TYPE_TAG)) {
            if (ObjectUtils.isNotEmpty(vipPayBean)) {
                // Unlike onPageSelected, this also drops the coupon when the package reports
                // couponNum "0". Example: package sn "A", coupon packSn "A", price "30" and money
                // "5" give "¥ 25". With packSn "B" it shows "¥ 30" and clears vipCoupon.
                if (ObjectUtils.isNotEmpty(vipCoupon) && !"0".equals(vipPayBean.getCouponNum()) && vipCoupon.getPackSn().equals(vipPayBean.getSn())) {
                    long finalPrice = Long.valueOf(vipPayBean.getPrice()) - Long.valueOf(vipCoupon.getMoney());
                    mTvPayPrice.setText("¥ " + finalPrice);
                } else {
                    mTvPayPrice.setText("¥ " + vipPayBean.getPrice());
                    vipCoupon = null;
                }
            }
        } else if (("").equals(currentType) && ObjectUtils.isNotEmpty(seniorPayBean)) {
            if (ObjectUtils.isNotEmpty(seniorCoupon) && !"0".equals(seniorPayBean.getCouponNum()) && seniorCoupon.getPackSn().equals(seniorPayBean.getSn())) {
                long finalPrice = Long.valueOf(seniorPayBean.getPrice()) - Long.valueOf(seniorCoupon.getMoney());
                mTvPayPrice.setText("¥ " + finalPrice);
            } else {
                mTvPayPrice.setText("¥ " + seniorPayBean.getPrice());
                seniorCoupon = null;
            }
        }
        // The bottom bar is shown on every package event, even one that did not change the price.
        mRlBottom.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectCoupon(CouponBean couponBean) {
        LogUtils.d("外层");
        // A coupon with an empty sn means no coupon. Both slots are cleared, not only the visible
        // tab's, and the visible tab's full price is shown.
        if (ObjectUtils.isEmpty(couponBean.getSn())) {
            vipCoupon = null;
            seniorCoupon = null;
            if (currentType.equals(VIP_TYPE_TAG)) {
                if (ObjectUtils.isNotEmpty(vipPayBean)) {
                    long finalPrice = Long.valueOf(vipPayBean.getPrice());
                    mTvPayPrice.setText("¥ " + finalPrice);
                }
            } else {
                if (ObjectUtils.isNotEmpty(seniorPayBean)) {
                    long finalPrice = Long.valueOf(seniorPayBean.getPrice());
                    mTvPayPrice.setText("¥ " + finalPrice);
                }
            }
        } else {
            // A coupon with an sn goes to the visible tab's slot and is subtracted at once. Its
            // packSn is not compared here; onPageSelected and selectPayBean compare it later.
            if (currentType.equals(VIP_TYPE_TAG)) {
                vipCoupon = couponBean;
                if (ObjectUtils.isNotEmpty(vipPayBean)) {
                    long finalPrice = Long.valueOf(vipPayBean.getPrice()) - Long.valueOf(couponBean.getMoney());
                    mTvPayPrice.setText("¥ " + finalPrice);
                }
            } else {
                seniorCoupon = couponBean;
                if (ObjectUtils.isNotEmpty(seniorPayBean)) {
                    long finalPrice = Long.valueOf(seniorPayBean.getPrice()) - Long.valueOf(couponBean.getMoney());
                    mTvPayPrice.setText("¥ " + finalPrice);
                }
            }
            // Shown only in this branch, so clearing a coupon leaves the bar as it was.
            mRlBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing until a package has been chosen. The dialog receives the package and the coupon
     * that the shown price subtracts.
     */
    private void startPay(PayBean payBean, CouponBean couponBean) {
        if (payBean == null) {
            return;
        }
        // The coupon reaches the dialog as its sn, or as an empty string when none applies.
        AppNavigator.showPayDialog(getActivity(), payBean, couponBean != null ? couponBean.getSn() : "");
    }
}

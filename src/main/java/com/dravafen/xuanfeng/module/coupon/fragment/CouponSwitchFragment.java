/*
 * Shows two tabbed pages, a coupon list and a parcel list, in a ViewPager driven by a scrolling
 * tab indicator, below a title bar whose right image opens the add-coupon screen. initView sets up
 * the title bar and then calls initIndicator, which loads the tab titles, styles the indicator and
 * attaches CouponTabAdapter. The two child fragments are created once per instance when the field
 * is initialised, and the adapter returns those same instances by position. From onCreate to
 * onDestroy the fragment is subscribed on the default EventBus, so a matching String event
 * refreshes both children.
 */
package com.dravafen.xuanfeng.module.coupon.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.base.TitleBarFragment;
import com.dravafen.xuanfeng.navigation.AppNavigator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponSwitchFragment extends TitleBarFragment {
    @BindView(R.id.moretab_indicator)
    ScrollIndicatorView scrollIndicatorView;
    @BindView(R.id.moretab_viewPager)
    ViewPager viewPager;
    private IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflater;
    /**
     * The order is fixed: index 0 must stay a CouponListFragment and index 1 a ParcelListFragment,
     * because refresh() casts by position and the pages appear in this order next to tabTitles.
     */
    private final Fragment[] fragments = new Fragment[]{CouponListFragment.newInstance(), ParcelListFragment.newInstance()};
    String[] tabTitles;
    private int selectedIndex;

    private void initIndicator() {
        tabTitles = getResources().getStringArray(R.array.coupon_tab_turtle_or_package_txt);
        scrollIndicatorView.setScrollBar(new TextWidthColorBar(getActivity(), scrollIndicatorView, getResources().getColor(R.color.color_37fffa), 4));
        selectedIndex = -1;
        // The selected tab's text gets the first colour at size 18 and the other tabs get the
        // second colour at size 15, and the listener blends between the two while a page is being
        // swiped.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(R.color.color_37fffa), getResources().getColor(R.color.color_949494))
                .setSize(18.0F, 15.0F));
        // With only two pages, a limit of 2 keeps both pages attached, so switching tabs never
        // destroys and rebuilds either child's view.
        viewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
        // The inflater must be cached before the adapter is set, because getViewForTab uses it to
        // build each tab.
        inflater = LayoutInflater.from(getContext());
        // The child fragment manager nests the page fragments under this fragment's lifecycle
        // rather than the activity's.
        indicatorViewPager.setAdapter(new CouponTabAdapter(getChildFragmentManager()));
    }

    public static CouponSwitchFragment newInstance() {
        Bundle args = new Bundle();
        CouponSwitchFragment fragment = new CouponSwitchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_switch_coupon;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setBackTitleRes(R.string.t_my_coupon).setRightImage(R.drawable.icon_add_coupon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppNavigator.startAddCoupon(getActivity(), "");
            }
        });
        initIndicator();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration here is paired with unregister in onDestroy, so events are delivered only
        // while the fragment exists.
        super.onCreate(savedInstanceState);
        //注册EvenBus订阅者事件
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String type) {
        if ("REFRESH_COUPONSWITCHFRAGMENT".equals(type)) {
            ((CouponListFragment) fragments[0]).refresh();
            ((ParcelListFragment) fragments[1]).refreshData();
        }
    }

    /**
     * The tab count comes from tabTitles, while pages come from the fragments array, so both must
     * have the same length or getFragmentForPage() will go out of bounds.
     */
    private class CouponTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public CouponTabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // A reused tab view is only relabelled; the tab_top layout's root must be a
                // TextView because of the cast below.
                convertView = inflater.inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabTitles[position]);
            // setPadding takes raw pixels, so 10 is not scaled to screen density.
            textView.setPadding(10, 0, 10, 0);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return fragments[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager treat every page as removed whenever the
            // adapter is notified, so all pages are rebuilt.
            return PagerAdapter.POSITION_NONE;
        }
    }
}

/*
 * Hosts the app's three main pages as child fragments under a bottom navigation bar and shows one
 * at a time. initView registers with EventBus, builds or recovers the pages, adds any that are not
 * attached and hides them all in one transaction, then sets up the bar and shows page 0. switchTo
 * hides the page at currentIndex and shows the chosen one, so the fragment list and the bar items
 * must keep the same order. Main-thread EventBus events set the coupon dot on the third tab or
 * select a tab from elsewhere, and onDestroy unregisters.
 */
package com.dravafen.xuanfeng.module.main.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.account.AppConfig;
import com.dravafen.xuanfeng.base.BaseLoadingFragment;
import com.dravafen.xuanfeng.entity.MainBean;
import com.dravafen.xuanfeng.entity.UserBean;
import com.dravafen.xuanfeng.module.main.widget.bar.NavigationBarView;
import com.dravafen.xuanfeng.module.main.widget.bar.NavigationItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class RootFragment extends BaseLoadingFragment {

    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;
    @BindView(R.id.nbv_view)
    NavigationBarView mNavigationBarView;
    @BindView(R.id.tv_buy_conner)
    TextView mTvBuyConner;


    public static RootFragment newInstance() {
        final Bundle args = new Bundle();
        final RootFragment fragment = new RootFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Page order is fixed: 0 speed page, 1 buy page, 2 mine page. Indexes from the bar and from
     * MainBean map straight into this list.
     */
    private final List<Fragment> fragments = new ArrayList<>(3);

    /**
     * Index of the page now shown; switchTo hides this one before showing the next.
     */
    private int currentIndex = 0;
    public long lastBackPressTime = 0;

    // Updates the timestamp only when at least 5 seconds have passed since the last update
    private void checkDoubleBackExit() {
        if (System.currentTimeMillis() - lastBackPressTime < 5000) {
            return;
        }

        lastBackPressTime = System.currentTimeMillis();
    }

    private void switchTo(int i) {
        // Entering the buy tab (index 1) hides the corner badge, and nothing in this class makes
        // it visible again.
        if (i == 1) {
            mTvBuyConner.setVisibility(View.GONE);
            checkDoubleBackExit();
        }
        final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // When i equals currentIndex, as on the first call with 0, the same page is hidden and
        // then shown in one transaction, so it ends up visible.
        transaction.hide(fragments.get(currentIndex));
        transaction.show(fragments.get(i));
        transaction.commit();

        currentIndex = i;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_root;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dotShow(UserBean bean) {
        // Index 2 is the mine tab. Its dot shows only when the user's coupon flag is exactly "1",
        // and refreshItem redraws just that item.
        NavigationItem navigationItem = mNavigationBarView.getBarItems().get(2);
        navigationItem.setDotVisible("1".equals(bean.getIsCoupon()));
        mNavigationBarView.refreshItem(2);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        EventBus.getDefault().register(this);
        // A recreated fragment gets its pages back from the child manager and adds no new ones.
        fragments.addAll(getChildFragmentManager().getFragments());
        if (fragments.isEmpty()) {
            fragments.add(SpeedV2Fragment.newInstance());
            // The native buy screen replaces the web shop when the init data names a version type other than "0".
            String versionType = AppConfig.getInstance().getVersionType();
            fragments.add(TextUtils.isEmpty(versionType) || "0".equals(versionType) ? BuyWebFragment.newInstance() : BuyFragment.newInstance());
            fragments.add(MineFragment.newInstance());
        }

        final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // Recovered fragments are already added, so only new ones are added to the container.
        for (Fragment fragment : fragments) {
            if (!fragment.isAdded()) transaction.add(R.id.fragment_container, fragment);
        }

        // All pages start hidden, so switchTo(0) below leaves exactly one of them visible.
        for (Fragment fragment : fragments) {
            transaction.hide(fragment);
        }

        transaction.commit();

        final List<NavigationItem> barItems = new ArrayList<>();
        // Each tag matches the shared prefix of the item's two drawable names; for example,
        // icon_home_ matches icon_home_sel and icon_home_nor.
        final NavigationItem one = new NavigationItem("首页", R.drawable.icon_home_sel, R.drawable.icon_home_nor, 0xFF37FFFA, 0xFFB6B5C2);
        one.setSelected(true);
        one.setTag("icon_home_");
        final NavigationItem two = new NavigationItem("购买", R.drawable.icon_meal_sel, R.drawable.icon_meal_nor, 0xFF37FFFA, 0xFFB6B5C2);
        two.setTag("icon_meal_");
        final NavigationItem three = new NavigationItem("我的", R.drawable.icon_mine_sel, R.drawable.icon_mine_nor, 0xFF37FFFA, 0xFFB6B5C2);
        three.setTag("icon_mine_");
        barItems.add(one);
        barItems.add(two);
        barItems.add(three);

        mNavigationBarView.setBarItems(barItems);
        mNavigationBarView.setOnBarItemClickListener(this::switchTo);
        // Only the first item is marked selected, which matches the page shown here.
        switchTo(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainChange(MainBean bean) {
        // A tap on that tab: the bar moves its selection and its listener switches the page.
        mNavigationBarView.getChildAt(bean.getPosition()).performClick();
    }
}

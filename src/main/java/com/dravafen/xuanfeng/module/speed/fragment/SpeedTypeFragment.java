/*
 * Lets the user choose between global and smart acceleration and opens the app editor for smart
 * mode. Tapping a mode row stores the type in SpeedLineManager (0 for global, 1 for smart), moves
 * the non-swipeable pager to the matching page and updates the selected icons and the add button.
 * On open, the saved type is applied by calling onViewClicked directly. A later mode change while
 * connected first asks for confirmation, then stops the proxy and replays the click. Newbie guides
 * highlight the smart row and the add button, and dismissing the edit guide opens the editor.
 */
package com.dravafen.xuanfeng.module.speed.fragment;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.account.SpeedLineManager;
import com.dravafen.xuanfeng.base.TitleBarFragment;
import com.dravafen.xuanfeng.navigation.AppNavigator;
import com.dravafen.xuanfeng.util.ConnectionStatus;
import com.dravafen.xuanfeng.utils.PagerFragmentAdapter;
import com.dravafen.xuanfeng.widget.NoScrollViewPager;
import com.proxy.turtle.ProxyManager;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.Arrays;

/**
 * @describe：加速模式选择
 */
public class SpeedTypeFragment extends TitleBarFragment {
    @BindView(R.id.iv_speed_type_global)
    ImageView mIvSpeedTypeGlobal;
    @BindView(R.id.ll_speed_type_global)
    RelativeLayout mLlSpeedTypeGlobal;
    @BindView(R.id.iv_speed_type_smart)
    ImageView mIvSpeedTypeSmart;
    @BindView(R.id.ll_speed_type_smart)
    RelativeLayout mLlSpeedTypeSmart;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewpager;
    /**
     * Page 0 is the smart mode page and page 1 the global one, and onViewClicked depends on this
     * order.
     */
    private Fragment[] pages = {
            WhiteModeFragment.newInstance(),
            GlobalModeFragment.newInstance()
    };

    /**
     * Public static flag read in initView. showEditGuide clears it, so it must be set again before
     * the edit guide can show another time.
     */
    public static boolean showGuide;

    /**
     * Makes dismissing the edit guide open the editor at most once per fragment instance.
     */
    private boolean canOpenEditor = true;

    /**
     * Stays true until the first onViewClicked gets past the connection check. This lets
     * selectSavedMode apply the saved mode without the warning dialog.
     */
    private boolean firstSelection = true;

    public static SpeedTypeFragment newInstance() {
        SpeedTypeFragment fragment = new SpeedTypeFragment();
        return fragment;
    }

    /**
     * Redirects to onViewClicked.
     */
    private void clickView(View view) {
        onViewClicked(view);
    }

    /**
     * Stop the proxy and then handle the click event after a delay.
     */
    private void stopProxyAndClick(View view) {
        try {
            ProxyManager.getInstance().stopProxy();
        } catch (Exception e) {
            LogUtils.d(e.toString());
        }
        // Exceptions from stopProxy are only logged, and the click is replayed 400 ms later in
        // either case. The replay goes through onViewClicked again, so the mode changes only once
        // ConnectionStatus no longer reports a connection; otherwise the dialog shows again.
        new Handler().postDelayed(() -> clickView(view), 400);
    }

    private void showEditGuide() {
        showGuide = false;

        // alwaysShow(true) lets this guide show regardless of earlier showings of its label.
        NewbieGuide.with(this).setLabel("guide3").alwaysShow(true).
                addGuidePage(GuidePage.newInstance().addHighLight(mTvAdd).setLayoutRes(R.layout.dialog_guide_home5))
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onRemoved(Controller controller) {
                        // canOpenEditor keeps a repeated removal callback from opening a second
                        // editor.
                        if (canOpenEditor) {
                            canOpenEditor = false;
                            addFragment(EditWhiteAppFragment.newInstance());
                        }

                    }

                    @Override
                    public void onShowed(Controller controller) {

                    }
                })
                .show();

    }

    private void showSmartModeGuide() {
        NewbieGuide.with(this).setLabel("guide2")
                .addGuidePage(GuidePage.newInstance().setEverywhereCancelable(false).addHighLight(mLlSpeedTypeSmart).setLayoutRes(R.layout.dialog_guide_home3, R.id.iv_next))
                .addGuidePage(GuidePage.newInstance().setEverywhereCancelable(false).addHighLight(mTvAdd).setLayoutRes(R.layout.dialog_guide_home5, R.id.iv_next))
                .show();
    }

    private void selectSavedMode() {
        if (SpeedLineManager.getInstance().getSpeedType() == 1) {
            // Directly click the smart acceleration view
            onViewClicked(mLlSpeedTypeSmart);
        } else {
            // Directly click the global acceleration view
            onViewClicked(mLlSpeedTypeGlobal);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setBackTitleText(getString(R.string.content_acceleration_mode));
        mViewpager.setNoScroll(true);
        PagerFragmentAdapter pagerAdapter = new PagerFragmentAdapter(getChildFragmentManager(), Arrays.asList(pages));
        mViewpager.setAdapter(pagerAdapter);
        // Restore the previously saved speed mode selection
        selectSavedMode();
        if (SpeedLineManager.getInstance().getSpeedType() == 1) {
            // Show smart mode guide
            showSmartModeGuide();
        }

        // The edit guide needs both a non-negative guide2 value in the NewbieGuide preferences and
        // the showGuide flag.
        if (SPUtils.getInstance("NewbieGuide", 0).getInt("guide2") >= 0) {
            if (showGuide) {
                showEditGuide();
            }
        }
    }

    @OnClick({R.id.ll_speed_type_global, R.id.ll_speed_type_smart, R.id.tv_add})
    public void onViewClicked(View view) {
        // A mode change while connected, other than the first selection, warns the user; adding
        // apps changes no mode
        if (ConnectionStatus.isConnected() && !firstSelection && view.getId() != R.id.tv_add) {
            // The passed action stops the proxy and replays this same click.
            AppNavigator.showOkCancelWarningDialog(getActivity(), "更换模式需要断开当前连接，是否继续？", () -> {
                stopProxyAndClick(view);
            });
            return;
        }

        // Mark the initial selection as done
        firstSelection = false;

        switch (view.getId()) {
            case R.id.ll_speed_type_global:
                SpeedLineManager.getInstance().setSpeedType(0);
                mViewpager.setCurrentItem(1);
                mIvSpeedTypeGlobal.setSelected(true);
                mIvSpeedTypeSmart.setSelected(false);
                mTvAdd.setVisibility(View.GONE);
                break;
            case R.id.ll_speed_type_smart:
                SpeedLineManager.getInstance().setSpeedType(1);
                mViewpager.setCurrentItem(0);
                mIvSpeedTypeGlobal.setSelected(false);
                mIvSpeedTypeSmart.setSelected(true);
                mTvAdd.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_add:

                // Adding apps opens the editor on top and leaves the saved mode unchanged.
                addFragment(EditWhiteAppFragment.newInstance());

                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_speed_type;
    }

}

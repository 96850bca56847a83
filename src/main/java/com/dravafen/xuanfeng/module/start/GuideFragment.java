/*
 * Runs the first-launch guide: a full-screen banner of four image pages whose enter button appears
 * only near the last page. Pressing it sets AUTO_LOGIN as the init result and asks AppConfig to
 * run init and proceed. The fragment, registered as an AppConfig listener in onCreate, receives
 * each step in onStepResult. A finishing step removes the listener, records the guide as shown and
 * starts a device login whose code opens the main screen or the login screen; any other step with
 * a non-zero code shows a retry-or-exit dialog.
 */
package com.dravafen.xuanfeng.module.start;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.transformer.TransitionEffect;

import com.lzy.okgo.OkGo;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.account.AppConfig;
import com.dravafen.xuanfeng.account.UserSession;
import com.dravafen.xuanfeng.base.BaseLoadingFragment;
import com.dravafen.xuanfeng.entity.HomeInitBean;
import com.dravafen.xuanfeng.navigation.AppNavigator;

import java.util.Arrays;

public class GuideFragment extends BaseLoadingFragment implements StartManager {
    @BindView(R.id.banner_guide_background)
    BGABanner mBannerGuideBackground;
    @BindView(R.id.btn_guide_enter)
    TextView mBtnGuideEnter;

    private HomeInitResult loginState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set on the hosting activity's window, and this fragment never
        // clears it.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Registered here and removed in onDestroy or at the first finishing step, so steps reach
        // onStepResult only until one of those happens.
        AppConfig.getInstance().addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppConfig.getInstance().removeListener(this);
        // Cancels the OkGo requests tagged "base" when the fragment is destroyed.
        OkGo.getInstance().cancelTag("base");
    }

    @Override
    public void onResume() {
        super.onResume();
        mBannerGuideBackground.setBackgroundResource(R.color.color_111118);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lead;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setupPageListener();
        setupBanner();
    }

    private void setupPageListener() {
        mBannerGuideBackground.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // With the four pages, getItemCount is 4. While swiping from index 2 toward 3, the
                // button shows once more than half the swipe is done and hides below that. On
                // index 3 it always shows, and on indexes 0 and 1 it hides.
                if (position == mBannerGuideBackground.getItemCount() - 2) {
                    if (positionOffset > 0.5f) {
                        mBtnGuideEnter.setVisibility(View.VISIBLE);
                    } else {
                        mBtnGuideEnter.setVisibility(View.GONE);
                    }
                } else if (position == mBannerGuideBackground.getItemCount() - 1) {
                    mBtnGuideEnter.setVisibility(View.VISIBLE);
                } else {
                    mBtnGuideEnter.setVisibility(View.GONE);
                }
            }
        });
    }

    private void showErrorDialog(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Back cannot dismiss the dialog; retry requests init again, and the other button finishes
        // the activity.
        builder.setCancelable(false);
        builder.setTitle(title).setMessage(msg)
                .setNegativeButton(R.string.content_retry, (dialog, which) -> AppConfig.getInstance().requestInit())
                .setPositiveButton(R.string.content_sign_out, (dialog, which) -> exitApp(dialog, which));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void exitApp(DialogInterface dialog, int which) {
        getActivity().finish();
    }

    public static GuideFragment newInstance() {

        Bundle args = new Bundle();

        GuideFragment fragment = new GuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupBanner() {
        mBannerGuideBackground.setTransitionEffect(TransitionEffect.Default);
        mBannerGuideBackground.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mBannerGuideBackground.setAdapter(new BGABanner.Adapter() {

            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                ImageView imageView = (ImageView) itemView;
                // Each model is one of the drawable resource ids passed to setData, unboxed from
                // Integer.
                imageView.setImageResource((int) model);
            }
        });
        // The null second argument gives the banner no tip texts.
        mBannerGuideBackground.setData(Arrays.asList(
                R.drawable.guide_page1,
                R.drawable.guide_page2,
                R.drawable.guide_page3,
                R.drawable.guide_page4),
                null);
    }

    /**
     * Code 0 from the device login opens the main activity; any other code goes to the login
     * screen, and des is not used.
     */
    private void navigateAfterInit(int code, String des) {
        if (code == 0) {
            AppNavigator.openMainActivity(getActivity());
        } else {
            AppNavigator.logoutToLogin(getActivity());
        }
    }

    private void registerLoginCallback() {
        UserSession.getInstance().loginByDevice((code, message) -> navigateAfterInit(code, message));
    }

    @Override
    public void onStepResult(HomeInitResult result, int code, String msg, HomeInitBean data) {
        // Both finishing results take the same path: the listener goes first so later steps are
        // ignored, then the guide is marked shown and the device login alone decides where to go.
        if (result == HomeInitResult.FINISH_LOGIN || result == HomeInitResult.FINISH_MAIN) {
            AppConfig.getInstance().removeListener(this);
            loginState = result;
            AppConfig.getInstance().markGuideShown();
            registerLoginCallback();
            return;
        }
        // A non-finishing step with code 0 does nothing here.
        if (code != 0) {
            showErrorDialog("友情提示", msg);
        }
    }

    @OnClick({R.id.btn_guide_enter})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_guide_enter) {
            // The init result is set before init is requested and AppConfig is told to proceed;
            // the outcome comes back through onStepResult.
            AppConfig.getInstance().setInitResult(HomeInitResult.AUTO_LOGIN);
            AppConfig.getInstance().requestInit();
            AppConfig.getInstance().proceed();
        }
    }
}

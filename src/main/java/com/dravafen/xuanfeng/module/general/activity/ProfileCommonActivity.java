/*
 * Opens one of several profile-related pages in a single host screen. Callers build the Intent
 * with one of the three static factories, which store a ProfilePage under content_type plus
 * optional package_sn, type and coupon_bean extras. parseIntent copies those extras into fields,
 * and getFirstFragment switches on the page to create the fragment, so parseIntent must run before
 * getFirstFragment. finish can send a logged-in user on to MainActivityV2, and onActivityResult
 * hands results to a fragment found by tag.
 */
package com.dravafen.xuanfeng.module.general.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.LogUtils;
import com.dravafen.xuanfeng.account.UserSession;
import com.dravafen.xuanfeng.base.BaseCommonActivity;
import com.dravafen.xuanfeng.base.BaseFragment;
import com.dravafen.xuanfeng.entity.CouponBean;
import com.dravafen.xuanfeng.module.account.fragment.AccountSettingFragment;
import com.dravafen.xuanfeng.module.account.fragment.EmailBindFragment;
import com.dravafen.xuanfeng.module.account.fragment.PwdResetFragment;
import com.dravafen.xuanfeng.module.coupon.fragment.CouponSwitchFragment;
import com.dravafen.xuanfeng.module.general.fragment.AboutV2Fragment;
import com.dravafen.xuanfeng.module.main.activity.MainActivityV2;
import com.dravafen.xuanfeng.module.main.fragment.BuyWebFragment;
import com.dravafen.xuanfeng.module.pay.fragment.NewPayListFragment;
import com.dravafen.xuanfeng.module.main.fragment.ShareFragment;
import com.dravafen.xuanfeng.module.speed.fragment.SpeedTypeFragment;
import com.dravafen.xuanfeng.module.speed.fragment.line.LineRootFragment;
import com.dravafen.xuanfeng.module.user.fragment.NewsRecordFragment;
import com.dravafen.xuanfeng.module.user.fragment.PayRecordFragment;
import com.dravafen.xuanfeng.module.user.fragment.PermissionFragment;
import com.dravafen.xuanfeng.module.user.fragment.UseRecordFragment;
import com.dravafen.xuanfeng.navigation.ProfilePage;

/**
 * Hosts one page picked by the ProfilePage passed in the intent; the page's fragment is chosen
 * once in getFirstFragment.
 */
public class ProfileCommonActivity extends BaseCommonActivity {
    private ProfilePage contentType;
    /**
     * The empty default is overwritten in parseIntent, where getStringExtra yields null if
     * package_sn was never put in the intent.
     */
    private String packageSn = "";
    /**
     * Set only by newIntentWithPackage or newIntentWithCoupon; being non-null is what routes
     * PAY_PACKAGE to NewPayListFragment instead of BuyWebFragment.
     */
    private String type;
    /**
     * Stays null unless the intent carries a coupon_bean extra, and is passed as it is to
     * NewPayListFragment.
     */
    private CouponBean couponBean;

    /**
     * Reads bean.getPackSn() for package_sn, so bean must be non-null. The packageSn argument is
     * stored under type, so PAY_PACKAGE picks NewPayListFragment whenever that argument is
     * non-null. The Activity is used only as the Intent's context.
     */
    public static Intent newIntentWithCoupon(Activity context, ProfilePage contentType, String packageSn, CouponBean
            bean) {
        Intent intent = new Intent(context, ProfileCommonActivity.class);
        intent.putExtra("content_type", contentType);
        intent.putExtra("package_sn", bean.getPackSn());
        intent.putExtra("type", packageSn);
        intent.putExtra("coupon_bean", bean);
        return intent;
    }

    /**
     * Sets only content_type, so type stays null and PAY_PACKAGE falls back to BuyWebFragment.
     */
    public static Intent newIntent(Context context, ProfilePage contentType) {
        Intent intent = new Intent(context, ProfileCommonActivity.class);
        intent.putExtra("content_type", contentType);
        return intent;
    }

    /**
     * A null type gives the same PAY_PACKAGE result as newIntent: the web page instead of
     * NewPayListFragment.
     */
    public static Intent newIntentWithPackage(Context context, ProfilePage contentType, String packageSn, String type) {
        Intent intent = new Intent(context, ProfileCommonActivity.class);
        intent.putExtra("content_type", contentType);
        intent.putExtra("package_sn", packageSn);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    public void finish() {
        LogUtils.d("finish");
        // super.finish() is called before the stack check, so this activity is already finishing
        // when MainActivityV2 is started from it.
        super.finish();
        // Return to the main screen when it is no longer in the stack and the user is logged in
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(MainActivityV2.class) && UserSession.getInstance().isLoggedIn()) {
            startActivity(new Intent(ProfileCommonActivity.this, MainActivityV2.class));
        }
    }

    /**
     * Always reports success, even when content_type is missing. A missing content_type leaves
     * contentType null, and the switch in getFirstFragment then throws.
     */
    @Override
    protected boolean parseIntent(Bundle savedInstanceState) {
        // getSerializableExtra returns null for a missing key, and the cast of null succeeds
        // without an exception.
        contentType = (ProfilePage) getIntent().getSerializableExtra("content_type");
        packageSn = getIntent().getStringExtra("package_sn");
        type = getIntent().getStringExtra("type");
        // The hasExtra guard leaves couponBean at null on a fresh instance when no coupon was
        // passed.
        if (getIntent().hasExtra("coupon_bean")) {
            couponBean = (CouponBean) getIntent().getSerializableExtra("coupon_bean");
        }
        return true;
    }

    @Override
    protected BaseFragment getFirstFragment() {
        switch (contentType) {
            case ACCOUNT_INFO:
                return AccountSettingFragment.newInstance();
            case BUY_RECORD:
                return PayRecordFragment.newInstance();
            case USE_RECORD:
                return UseRecordFragment.newInstance();
            case ABOUT:
                return AboutV2Fragment.newInstance();
            case SPEED_LINE:
                return LineRootFragment.newInstance();
            case FORGET_PASSWORD:
                return PwdResetFragment.newInstance();
            case NEWS:
                return NewsRecordFragment.newInstance();
            case PAY_PACKAGE:
                // Opened with a package type (from a coupon or the VIP tip): the native package lists.
                return type != null ? NewPayListFragment.newInstance(packageSn, type, couponBean)
                        : BuyWebFragment.newInstanceWithBack(true);
            case INVITATION_CODE:
                return ShareFragment.newInstance();
            case COUPON:
                return CouponSwitchFragment.newInstance();
            case BIND_EMAIL:
                return EmailBindFragment.newInstance();
            case SPEED_TYPE:
                return SpeedTypeFragment.newInstance();
            case PERMISSION:
                return PermissionFragment.newInstance();
            // Any ProfilePage constant not listed above ends here and supplies no fragment.
            default:
                return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs before the tag lookup. A payment fragment added under any tag other than
        // "google_pay" never receives the result through this path.
        super.onActivityResult(requestCode, resultCode, data);
        // Forward the result to the payment fragment if it is attached
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("google_pay");
        if (fragment != null)
            fragment.onActivityResult(requestCode, resultCode, data);
    }
}

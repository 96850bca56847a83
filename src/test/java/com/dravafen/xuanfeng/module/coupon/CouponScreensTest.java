/*
 * Exercises the coupon screens of ProfileCommonActivity against one shared BackendServer. Before
 * each test it resolves the domain and logs in as a device account through LoginActivity. The test
 * then seeds coupons or orders at the server for that user and checks the lists, the redeem dialog
 * and the pay page. The tab pages are child fragments, so their views are found by fragment class.
 * The main looper runs in 20 ms clock steps, so delayed posts and debounced clicks go through.
 * Orders are checked at the server with direct form posts.
 */
package com.dravafen.xuanfeng.module.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.account.DomainResolver;
import com.dravafen.xuanfeng.account.UserSession;
import com.dravafen.xuanfeng.module.account.activity.LoginActivity;
import com.dravafen.xuanfeng.module.coupon.fragment.CouponListFragment;
import com.dravafen.xuanfeng.module.coupon.fragment.ParcelListFragment;
import com.dravafen.xuanfeng.module.general.activity.ProfileCommonActivity;
import com.dravafen.xuanfeng.navigation.ProfilePage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** My coupons: the paged list, redeeming a code, and a coupon picked for a package sent with the order. */
@RunWith(RobolectricTestRunner.class)
public class CouponScreensTest {
    /**
     * Started once and shared, so data from earlier tests stays on the server.
     */
    private static BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;
    /**
     * The device account's name, passed as owner to issueCoupon and orderIds.
     */
    private String user;

    @Before
    public void setUp() throws Exception {
        if (server == null) server = new BackendServer().start(0);
        // The app's own domain resolution points it at this server (the resolved address outlives a test class).
        SPUtils.getInstance().put(DomainResolver.DOMAIN_FILE_URL_KEY, server.getDomainFileUrl());
        boolean[] resolved = new boolean[1];
        DomainResolver.getInstance().resolveDomain((code, msg) -> resolved[0] = true);
        waitFor(() -> resolved[0]);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The idle before the tap moves past the click debounce; the wait ends once the main
        // screen's intent has been started.
        login.findViewById(R.id.iv_device_login).performClick();
        waitFor(() -> shadowOf(login).getNextStartedActivity() != null);
        user = UserSession.getInstance().getUsername();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300; i++) {
            // idleFor moves the looper clock 20 ms each round, so delayed tasks run too. It gives
            // up after 300 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private void click(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the click debounce
        v.performClick();
        // Runs what the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends View> T find(Class<? extends Fragment> page, int id) {
        // Looks through the child fragments of each of the activity's fragments. The first
        // instance of page supplies the view, and if none is found the test fails.
        for (Fragment f : ((AppCompatActivity) activity).getSupportFragmentManager().getFragments())
            for (Fragment p : f.getChildFragmentManager().getFragments()) // the tabs' pages
                if (page.isInstance(p)) return p.getView().findViewById(id);
        throw new AssertionError("no " + page.getSimpleName());
    }

    private Activity open(Intent intent) {
        return activity = Robolectric.buildActivity(ProfileCommonActivity.class, intent).setup().get();
    }

    private long in30Days() {
        // In seconds, not milliseconds: now plus 30 × 86400 = 2,592,000 seconds.
        return System.currentTimeMillis() / 1000 + 30 * 86400L;
    }

    @Test
    public void couponsPageByLoadMoreAndRefresh() throws Exception {
        for (int i = 0; i < 25; i++) server.issueCoupon(user, "券" + i, "5", "", in30Days());
        open(ProfileCommonActivity.newIntent(app, ProfilePage.COUPON));
        RecyclerView rv = find(CouponListFragment.class, R.id.rv_coupon);
        SmartRefreshLayout refresh = find(CouponListFragment.class, R.id.refresh_layout);
        // 25 coupons load in pages of 20, so the first page gives 20.
        waitFor(() -> rv.getAdapter().getItemCount() == 20);
        waitFor(() -> find(ParcelListFragment.class, R.id.iv_null).getVisibility() == View.VISIBLE); // no parcels

        refresh.autoLoadMore(); // page 2
        // Loading more adds the last 5, and the wait also needs the layout back in state None.
        waitFor(() -> rv.getAdapter().getItemCount() == 25 && refresh.getState() == RefreshState.None);
        refresh.autoRefresh();
        // A refresh reloads only the first page, so the count drops back to 20.
        waitFor(() -> rv.getAdapter().getItemCount() == 20 && refresh.getState() == RefreshState.None);
    }

    @Test
    public void paidOrdersGiftPackShowsInTheParcelTabAndItsCodeRedeems() throws Exception {
        // Orders package P90 for this session with a direct post, then marks the order paid at the
        // server.
        JSONObject order = new JSONObject(new OkHttpClient().newCall(new Request.Builder().url(server.getBaseUrl() + "api/rtb/order")
                .post(new FormBody.Builder().add("session", UserSession.getInstance().getSessionId()).add("pak_sn", "P90")
                .add("pay_type", "alipay").build()).build()).execute().body().string());
        assertTrue(server.markPaid(order.getJSONObject("data").getString("order_id")));
        open(ProfileCommonActivity.newIntent(app, ProfilePage.COUPON));
        RecyclerView parcels = find(ParcelListFragment.class, R.id.rv_coupon);
        // The paid order yields one parcel row; its code is read from the row.
        waitFor(() -> parcels.getChildCount() == 1);
        assertEquals("季卡礼包", ((TextView) parcels.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        String code = ((TextView) parcels.getChildAt(0).findViewById(R.id.tv_code)).getText().toString();

        redeem(code);
        RecyclerView coupons = find(CouponListFragment.class, R.id.rv_coupon);
        // Redeeming that code adds one coupon, whose amount shows as 15.
        waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()) && coupons.getChildCount() == 1);
        assertEquals("15", ((TextView) coupons.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
    }

    private Dialog redeem(String code) throws Exception {
        open(ProfileCommonActivity.newIntent(app, ProfilePage.COUPON));
        // The title's right button opens the add_coupon dialog.
        click(activity.findViewById(R.id.iv_title_right));
        Dialog dialog = ((DialogFragment) ((AppCompatActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("add_coupon")).getDialog();
        ((EditText) dialog.findViewById(R.id.et_add_coupon)).setText(code);
        click(dialog.findViewById(R.id.tv_ok));
        // Returned so the caller can check whether the dialog closed.
        return dialog;
    }

    @Test
    public void codeRedeemsOnce() throws Exception {
        redeem("XF2026");
        RecyclerView rv = find(CouponListFragment.class, R.id.rv_coupon);
        waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()) && rv.getAdapter().getItemCount() == 1);

        Dialog again = redeem("XF2026");
        // The second use of the same code is refused, and the dialog still closes.
        waitFor(() -> "兑换码已被使用".equals(ShadowToast.getTextOfLatestToast()) && !again.isShowing());
        // The server lists only one coupon for this session.
        assertEquals(1, new JSONObject(new OkHttpClient().newCall(new Request.Builder().url(server.getBaseUrl()
                + "api/coupon/get_coupon").post(new FormBody.Builder().add("session", UserSession.getInstance()
                .getSessionId()).build()).build()).execute().body().string()).getJSONObject("data").getInt("total"));
    }

    private static void tap(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        long t = SystemClock.uptimeMillis();
        // A DOWN then an UP 50 ms later, 5 px inside the row's top-left corner, reaches the list's
        // touch handling as a tap. position counts attached child views, not adapter positions.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getLeft() + 5, row.getTop() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, row.getLeft() + 5, row.getTop() + 5, 0));
    }

    /** Pays the shown price with Alipay (the device has the app; the SDK is the unpaid stand-in) and returns the order. */
    private JSONObject payByAlipay() throws Exception {
        // Registers an activity for VIEW intents with the alipays scheme, so a package query finds
        // the payment app installed.
        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "Pay");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("alipays");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(alipay);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(alipay, filter);
        // Opens the pay_package dialog, then picks Alipay and confirms.
        click(activity.findViewById(R.id.tv_pay_btn));
        Dialog pay = ((DialogFragment) ((AppCompatActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("pay_package")).getDialog();
        click(pay.findViewById(R.id.rl_alipay));
        click(pay.findViewById(R.id.tv_go_pay));
        // Payment counts as placed once the server holds exactly one order for the user; that
        // order's entry is then read from the order list.
        waitFor(() -> server.orderIds(user).size() == 1);
        return new JSONObject(new OkHttpClient().newCall(new Request.Builder().url(server.getBaseUrl()
                + "api/rtb/order_list").post(new FormBody.Builder().add("session", UserSession.getInstance()
                .getSessionId()).build()).build()).execute().body().string()).getJSONArray("data").getJSONObject(0);
    }

    @Test
    public void couponPickedForPackageIsSentWithTheOrder() throws Exception {
        // A coupon worth 5, tied to package P90.
        server.issueCoupon(user, "季卡优惠券", "5", "P90", in30Days());

        open(ProfileCommonActivity.newIntentWithPackage(app, ProfilePage.PAY_PACKAGE, "", "1"));
        RecyclerView packs = activity.findViewById(R.id.rv_pay);
        waitFor(() -> packs.getChildCount() == 3);
        tap(packs, 1); // P90, ¥48
        // Choosing P90 makes the coupon count show one usable coupon.
        waitFor(() -> "1张可用".equals(((TextView) activity.findViewById(R.id.tv_coupon_num)).getText().toString()));

        click(activity.findViewById(R.id.rl_coupon));
        // The coupon picker is a fragment tagged CouponListTitleFragment.
        RecyclerView coupons = ((AppCompatActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("CouponListTitleFragment").getView().findViewById(R.id.rv_coupon);
        waitFor(() -> coupons.getChildCount() == 1);
        click(coupons.getChildAt(0));
        // 48 minus the coupon's 5 gives the shown 43.
        waitFor(() -> "¥ 43".equals(((TextView) activity.findViewById(R.id.tv_pay_price)).getText().toString()));

        JSONObject order = payByAlipay();
        assertEquals("P90", order.getString("pak_sn"));
        // The order carries the chosen package and the reduced price.
        assertEquals(43, order.getInt("true_money"));
    }

    @Test
    public void couponForNoPackageIsOrderedAsTheShownPrice() throws Exception {
        // The empty package field ties this coupon to no package.
        server.issueCoupon(user, "新人优惠券", "5", "", in30Days()); // XF2026's coupon, for no package
        open(ProfileCommonActivity.newIntent(app, ProfilePage.COUPON));
        RecyclerView coupons = find(CouponListFragment.class, R.id.rv_coupon);
        waitFor(() -> coupons.getChildCount() == 1);
        tap(coupons, 0);
        // Tapping the coupon starts the pay page; it is opened by hand from the recorded intent.
        open(shadowOf(activity).getNextStartedActivity());
        waitFor(() -> "¥ 13".equals(((TextView) activity.findViewById(R.id.tv_pay_price)).getText().toString()));

        JSONObject order = payByAlipay();
        assertEquals("P30", order.getString("pak_sn"));
        // The order is placed for P30 at the shown 13.
        assertEquals(13, order.getInt("true_money"));
    }
}

/*
 * Tests the purchase screens under Robolectric against one BackendServer shared by all tests of
 * the class. Each test logs in as a device account through deviceLogin, which keeps the started
 * main screen in main, then opens a ProfileCommonActivity page in activity. find, click and tap
 * all act on that activity. PayTask.setTestPayer steers the outcome of each payment: with no payer
 * the order stays unpaid and a cancel toast shows, and with a payer that calls markPaid the server
 * marks the order paid. Results are checked both on screen and through direct API calls, which
 * call makes with the current session.
 */
package com.dravafen.xuanfeng.module.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.module.main.fragment.RootFragment;
import com.dravafen.xuanfeng.account.UserSession;
import com.dravafen.xuanfeng.entity.CouponBean;
import com.dravafen.xuanfeng.entity.WebEntity;
import com.dravafen.xuanfeng.module.account.activity.LoginActivity;
import com.dravafen.xuanfeng.module.general.activity.ProfileCommonActivity;
import com.dravafen.xuanfeng.module.main.activity.MainActivityV2;
import com.dravafen.xuanfeng.module.pay.fragment.PayListFragment;
import com.dravafen.xuanfeng.module.pay.fragment.VipPayListFragment;
import com.dravafen.xuanfeng.module.web.WxWebViewActivity;
import com.dravafen.xuanfeng.navigation.ProfilePage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Buying a package through the package lists and the pay dialog, the gift pack, and the pay records. */
@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {
    private static BackendServer server;
    private Activity main, activity;

    @Before
    public void setUp() throws Exception {
        // The server is kept in a static field and started only while it is null, so the tests of
        // this class share one server with its accounts and orders. That is why several tests
        // count orders or rely on their order instead of expecting an empty list.
        if (server == null) server = new BackendServer().start(0);
        // Written before every test so the app's requests go to the shared server's address.
        SPUtils.getInstance().put("base_url", server.getBaseUrl());
        // The device has the Alipay app (the SDK itself is the unpaid stand-in).
        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "Pay");
        // Registers an activity that answers VIEW intents with the alipays scheme in the default
        // category. A package-manager lookup for a handler of that scheme then finds one.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("alipays");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(alipay);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(alipay, filter);
    }

    @After
    public void tearDown() {
        // A payer left behind by a paying test would mark later tests' orders paid, so it is
        // cleared after each test.
        PayTask.setTestPayer(null);
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300; i++) {
            // Each round advances the main looper clock by 20 ms and also sleeps 20 ms, for up to
            // 300 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // lets layout frames run
            if (done.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Posts a form to the shared server synchronously on the test thread. The current session goes
     * first, then kv read as name, value pairs, and the response body is parsed as a JSON object.
     * An odd number of kv strings throws ArrayIndexOutOfBoundsException at the last name.
     */
    private static JSONObject call(String path, String... kv) throws Exception {
        FormBody.Builder b = new FormBody.Builder().add("session", UserSession.getInstance().getSessionId());
        for (int i = 0; i < kv.length; i += 2) b.add(kv[i], kv[i + 1]);
        return new JSONObject(new OkHttpClient().newCall(new Request.Builder().url(server.getBaseUrl() + path)
                .post(b.build()).build()).execute().body().string());
    }

    private static long vipTime() throws Exception {
        return call("api/users/get_info").getJSONObject("data").getLong("vip_time");
    }

    /**
     * Looks from the window's decor view, so views anywhere in the activity's window are found,
     * including those its fragments add.
     */
    private <T extends View> T find(int id) {
        return activity.getWindow().getDecorView().findViewById(id);
    }

    private void click(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the click debounce
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on a row of a list, or on a view in the row (the lists take taps through their touch listener). */
    private void tap(RecyclerView rv, View row, View target) {
        // Converts the target's centre into the RecyclerView's coordinates: the row's offset, plus
        // the view's offset within the row for a view inside it. For a row at top 120 with a 40 px
        // high button at top 10, y = 120 + 10 + 20 = 150.
        float x = row.getLeft() + (target == row ? 0 : target.getLeft()) + target.getWidth() / 2f;
        float y = row.getTop() + (target == row ? 0 : target.getTop()) + target.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Both events share down time t, the up event comes 50 ms later with no meta state, and
        // the looper is drained so the touch listener's work runs.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in as a device account on the login screen and opens the main screen it starts. */
    private void deviceLogin() throws Exception {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(find(R.id.iv_device_login));
        // The intent the login screen started is captured and reused, so MainActivityV2 is built
        // with the same extras the login passed.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        main = Robolectric.buildActivity(MainActivityV2.class, next[0]).setup().get();
    }

    /** The package lists as the VIP tip opens them ("1": the senior tab), a package tapped, the pay dialog. */
    private DialogFragment choosePackage(int position) throws Exception {
        activity = Robolectric.buildActivity(ProfileCommonActivity.class, ProfileCommonActivity.newIntentWithPackage(
                main, ProfilePage.PAY_PACKAGE, "", "1")).setup().get();
        RecyclerView rv = find(R.id.rv_pay);
        // The tab must settle at 3 rows before a row is tapped, or getChildAt could return null.
        waitFor(() -> rv.getChildCount() == 3);
        tap(rv, rv.getChildAt(position), rv.getChildAt(position));
        // The callers pass position 1, whose package the test expects at ¥ 48.
        assertEquals("¥ 48", ((TextView) find(R.id.tv_pay_price)).getText().toString());
        click(find(R.id.tv_pay_btn));
        // Returns the pay dialog fragment found by its tag, or null if the pay button showed none.
        return (DialogFragment) ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag("pay_package");
    }

    private void payWithAlipay(DialogFragment dialog) {
        // Chooses the Alipay row before pressing pay; each click first waits out the debounce.
        click(dialog.getDialog().findViewById(R.id.rl_alipay));
        click(dialog.getDialog().findViewById(R.id.tv_go_pay));
    }

    @Test
    public void unpaidAlipayOrderEndsInCancelledResult() throws Exception {
        deviceLogin();
        long vipBefore = vipTime();
        // Counting the account's orders before paying lets the new order be read at index placed
        // afterwards.
        int placed = server.orderIds(UserSession.getInstance().getUsername()).size();
        payWithAlipay(choosePackage(1));
        waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        List<String> orders = server.orderIds(UserSession.getInstance().getUsername());
        assertEquals(placed + 1, orders.size());
        assertEquals(1, call("api/rtb/chk_pay_success", "order_id", orders.get(placed)).getInt("code")); // unpaid
        assertEquals(vipBefore, vipTime());
        // With the order unpaid, no gift pack dialog is added to the main screen.
        assertNull(((AppCompatActivity) main).getSupportFragmentManager().findFragmentByTag("gift_package"));
    }

    @Test
    public void shopTabListsThePackagesWhoseCashierPageTheAlipayStandInAnswers() throws Exception {
        deviceLogin();
        // The root fragment's second child fragment holds the shop WebView. Its last loaded URL is
        // fetched directly here to read the page's HTML.
        RootFragment root = (RootFragment) ((AppCompatActivity) main).getSupportFragmentManager().findFragmentById(R.id.fl_container);
        WebView web = root.getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.wv_url);
        String shop = new OkHttpClient().newCall(new Request.Builder().url(shadowOf(web).getLastLoadedUrl()).build()).execute().body().string();
        assertTrue(shop, shop.contains("月卡 ¥18"));
        // Takes the first href value. 6 is the length of href=", and the value ends at the first
        // "> in the page.
        String buy = shop.substring(shop.indexOf("href=\"") + 6, shop.indexOf("\">"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, buy); // the shop's link loads in place
        assertEquals(buy, shadowOf(web).getLastLoadedUrl());
        // The WebView follows the answer to the order's Alipay cashier address, which the SDK takes over.
        String cashier = new OkHttpClient.Builder().followRedirects(false).build().newCall(new Request.Builder().url(buy).build())
                .execute().header("Location");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, cashier);
        // Without a payer, loading the cashier address ends in the pay_cancel_fial toast.
        waitFor(() -> main.getString(R.string.pay_cancel_fial).equals(ShadowToast.getTextOfLatestToast()));
        // The payer gets order info that begins with out_trade_no=, and passes the rest, from the
        // 13th character on, to markPaid as the order id.
        PayTask.setTestPayer(info -> server.markPaid(info.substring("out_trade_no=".length())));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, cashier);
        waitFor(() -> main.getString(R.string.pay_success).equals(ShadowToast.getTextOfLatestToast()));
        // After the paid result the WebView is still on the shop's buy URL, so the cashier address
        // was never loaded into it.
        assertEquals(buy, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void paidOrderIsConfirmedExtendsVipAndShowsGiftPack() throws Exception {
        deviceLogin();
        long vipBefore = vipTime();
        PayTask.setTestPayer(info -> server.markPaid(info.substring("out_trade_no=".length())));
        payWithAlipay(choosePackage(1));
        Fragment[] gift = new Fragment[1];
        waitFor(() -> (gift[0] = ((AppCompatActivity) main).getSupportFragmentManager().findFragmentByTag("gift_package")) != null);
        // vip_time is in seconds. The new expiry must lie at least 89 × 86400 = 7,689,600 s past
        // the later of the old expiry and now, so an expired account counts from now.
        assertTrue(vipTime() >= Math.max(vipBefore, System.currentTimeMillis() / 1000) + 89 * 86400L);
        assertTrue(((DialogFragment) gift[0]).getDialog().isShowing());
    }

    @Test
    public void couponChosenForThePackageIsSentWithTheOrder() throws Exception {
        deviceLogin();
        // The exchange code XF90 must answer code 0. The account's first coupon is then parsed
        // into a CouponBean to pass to the screen.
        assertEquals(0, call("api/coupon/set_exchange", "exchange_sn", "XF90").getInt("code"));
        CouponBean coupon = new Gson().fromJson(call("api/coupon/get_coupon").getJSONObject("data")
                .getJSONArray("data").getJSONObject(0).toString(), CouponBean.class);
        // As the coupon list opens it: the package lists with the coupon, its package chosen.
        activity = Robolectric.buildActivity(ProfileCommonActivity.class, ProfileCommonActivity.newIntentWithCoupon(
                main, ProfilePage.PAY_PACKAGE, "1", coupon)).setup().get();
        // The test waits for the discounted price ¥ 43 rather than asserting it, because the
        // coupon's package is chosen only after the list loads.
        waitFor(() -> "¥ 43".equals(((TextView) find(R.id.tv_pay_price)).getText().toString()));
        click(find(R.id.tv_pay_btn));
        payWithAlipay((DialogFragment) ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag("pay_package"));
        waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        // The first entry of order_list is taken as the order just placed, which relies on the
        // newest order coming first.
        JSONObject order = call("api/rtb/order_list").getJSONArray("data").getJSONObject(0);
        assertEquals("P90", order.getString("pak_sn"));
        assertEquals(43, order.getInt("true_money"));
    }

    @Test
    public void payRecordsListTheOrdersAndOfferToPayUnpaidOnes() throws Exception {
        deviceLogin();
        // Two orders are placed through the API rather than the screen, on different packages and
        // channels. Only the first is marked paid, and markPaid must answer true.
        String paid = call("api/rtb/order", "pak_sn", "P30", "pay_type", "alipay_app", "coupon", "")
                .getJSONObject("data").getString("order_id");
        String unpaid = call("api/rtb/order", "pak_sn", "P365", "pay_type", "wechat_h5", "coupon", "")
                .getJSONObject("data").getString("order_id");
        assertTrue(server.markPaid(paid));
        activity = Robolectric.buildActivity(ProfileCommonActivity.class,
                ProfileCommonActivity.newIntent(main, ProfilePage.BUY_RECORD)).setup().get();
        RecyclerView rv = find(R.id.rv_record);
        waitFor(() -> rv.getChildCount() >= 2); // newest first; the device account may hold older orders
        View newest = rv.getChildAt(0), oldest = rv.getChildAt(1);
        assertEquals(unpaid, ((TextView) newest.findViewById(R.id.tv_order_id)).getText().toString());
        // The unpaid P365 order on wechat_h5 shows ¥168 and the channel text 微信支付, and only this
        // row shows tv_to_pay.
        assertEquals("¥168", ((TextView) newest.findViewById(R.id.tv_pay_price)).getText().toString());
        assertEquals("微信支付", ((TextView) newest.findViewById(R.id.tv_pay_type)).getText().toString());
        assertTrue(newest.findViewById(R.id.tv_to_pay).isShown());
        assertEquals(paid, ((TextView) oldest.findViewById(R.id.tv_order_id)).getText().toString());
        assertFalse(oldest.findViewById(R.id.tv_to_pay).isShown());

        // "去支付" reopens the unpaid order on its channel: the WeChat H5 pay page.
        tap(rv, newest, newest.findViewById(R.id.tv_to_pay));
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(WxWebViewActivity.class.getName(), next[0].getComponent().getClassName());
        // The pay page receives the unpaid order's id through the serializable web_entity extra.
        assertEquals(unpaid, ((WebEntity) next[0].getSerializableExtra("web_entity")).getOrderId());
    }

    /** The view of a page of the package tabs. */
    private View page(Class<? extends Fragment> page) {
        // Searches one level down, through the child fragments of each fragment on the activity.
        // It returns the view of the first page of the given class.
        for (Fragment f : ((AppCompatActivity) activity).getSupportFragmentManager().getFragments())
            for (Fragment p : f.getChildFragmentManager().getFragments())
                if (page.isInstance(p)) return p.getView();
        throw new AssertionError("no " + page.getSimpleName());
    }

    @Test
    public void couponRowOpensTheCouponListOnlyForAChosenPackage() throws Exception {
        deviceLogin();
        // The VIP tab: its list marks no package as chosen.
        activity = Robolectric.buildActivity(ProfileCommonActivity.class, ProfileCommonActivity.newIntentWithPackage(
                main, ProfilePage.PAY_PACKAGE, "", "2")).setup().get();
        View vip = page(VipPayListFragment.class);
        RecyclerView rv = vip.findViewById(R.id.rv_pay);
        // The VIP tab settles at one row with the coupon row shown. Clicking the coupon row before
        // any package is chosen adds no coupon list fragment.
        waitFor(() -> rv.getChildCount() == 1 && vip.findViewById(R.id.rl_coupon).isShown());
        click(vip.findViewById(R.id.rl_coupon));
        assertNull(((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag("CouponListTitleFragment"));
        // Tapping the single row chooses its package, after which the same coupon click opens the
        // coupon list.
        tap(rv, rv.getChildAt(0), rv.getChildAt(0));
        click(vip.findViewById(R.id.rl_coupon));
        assertNotNull(((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag("CouponListTitleFragment"));

        // The senior tab, opened for a package that it doesn't list (as a coupon for the VIP package opens it).
        activity = Robolectric.buildActivity(ProfileCommonActivity.class, ProfileCommonActivity.newIntentWithPackage(
                main, ProfilePage.PAY_PACKAGE, "V30", "1")).setup().get();
        // V30 is not among the three senior rows, so no package is chosen there and the coupon row
        // again opens nothing.
        View senior = page(PayListFragment.class);
        waitFor(() -> ((RecyclerView) senior.findViewById(R.id.rv_pay)).getChildCount() == 3 && senior.findViewById(R.id.rl_coupon).isShown());
        click(senior.findViewById(R.id.rl_coupon));
        assertNull(((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag("CouponListTitleFragment"));
    }
}

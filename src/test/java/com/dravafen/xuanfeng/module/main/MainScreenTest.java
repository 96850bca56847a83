/*
 * Robolectric tests of the main screen, run under TestAppContext against a local BackendServer.
 * setUp reproduces a real start: resolve the domain from the server's domain file, log in with the
 * device button on the login screen, capture the intent that screen starts, and fetch the init
 * config. Then it builds MainActivityV2 from that intent. The RootFragment in fl_container holds
 * the three tab fragments in its child manager. tab(i) indexes them in the order speed page, shop
 * page, Mine page, which the tests rely on. Started activities are only recorded, so nextStarted
 * takes the next intent in order and tests build the target screens themselves.
 */
package com.dravafen.xuanfeng.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.TestAppContext;
import com.dravafen.xuanfeng.account.AppConfig;
import com.dravafen.xuanfeng.account.DomainResolver;
import com.dravafen.xuanfeng.account.UserSession;
import com.dravafen.xuanfeng.entity.MainBean;
import com.dravafen.xuanfeng.module.account.activity.LoginActivity;
import com.dravafen.xuanfeng.module.general.activity.ProfileCommonActivity;
import com.dravafen.xuanfeng.module.main.activity.MainActivityV2;
import com.dravafen.xuanfeng.module.main.dialog.ShareDialog;
import com.dravafen.xuanfeng.module.main.fragment.MineFragment;
import com.dravafen.xuanfeng.module.main.fragment.RootFragment;
import com.dravafen.xuanfeng.module.main.fragment.BuyFragment;
import com.dravafen.xuanfeng.module.main.fragment.BuyWebFragment;
import com.dravafen.xuanfeng.module.main.fragment.ShareFragment;
import com.dravafen.xuanfeng.module.main.fragment.SpeedV2Fragment;
import com.dravafen.xuanfeng.module.main.widget.AdView;
import com.dravafen.xuanfeng.module.main.widget.bar.NavigationBarView;
import com.dravafen.xuanfeng.module.web.WebActivity;
import com.dravafen.xuanfeng.module.web.WebShareActivity;
import com.dravafen.xuanfeng.navigation.AppNavigator;
import com.dravafen.xuanfeng.navigation.ProfilePage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.concurrent.Callable;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The main screen: its tabs, the Mine page's menu and ads, link routing and the double BACK exit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestAppContext.class)
public class MainScreenTest {
    /**
     * Static, so every test in the class shares one server, including the flags set on it. Tests
     * that change a flag set it back.
     */
    private static BackendServer server;
    private Activity main;
    private RootFragment root;

    @Before
    public void setUp() throws Exception {
        if (server == null) server = new BackendServer().start(0);
        SPUtils.getInstance().put(DomainResolver.DOMAIN_FILE_URL_KEY, server.getDomainFileUrl());
        boolean[] resolved = new boolean[1];
        // The callback sets the flag whatever code it gets, so this only waits for resolution to
        // finish, not for it to succeed.
        DomainResolver.getInstance().resolveDomain((code, msg) -> resolved[0] = true);
        waitFor(() -> resolved[0]);
        // Logged in as a device account on the login screen; the main screen is the one it starts.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Advances the looper clock two seconds so that work the login screen delayed on creation
        // has run before the button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        login.findViewById(R.id.iv_device_login).performClick();
        Intent next = nextStarted(login);
        // The init data (shop address, ads) as the start screens fetch it.
        boolean[] init = new boolean[1];
        // The flag is set only on code 0, so a failed config fetch makes waitFor time out rather
        // than pass.
        AppConfig.getInstance().fetchConfig((code, msg) -> init[0] = code == 0);
        waitFor(() -> init[0]);
        // Built from the intent the login screen started, so it gets the same extras a real start
        // would pass.
        main = Robolectric.buildActivity(MainActivityV2.class, next).setup().get();
        root = (RootFragment) ((AppCompatActivity) main).getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /**
     * Up to 300 rounds of idling the looper, checking, and sleeping 20 ms, about 6 s in all. An
     * exception from the check propagates at once.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private static Intent nextStarted(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so consecutive calls yield started
        // activities in order, and stale ones must be consumed before later checks.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private Fragment tab(int i) {
        // Relies on the child manager listing the tabs in the order they were added: index 0 speed
        // page, 1 shop page, 2 Mine page.
        return root.getChildFragmentManager().getFragments().get(i);
    }

    private NavigationBarView bar() {
        return main.findViewById(R.id.nbv_view);
    }

    private MineFragment openMine() throws Exception {
        // Child 2 of the bar is the Mine entry. Idling commits the show/hide transaction before
        // tab(2) is read.
        bar().getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (MineFragment) tab(2);
    }

    @Test
    public void tabsSwitchByTapAndByEvent() throws Exception {
        assertTrue(tab(0) instanceof SpeedV2Fragment);
        assertFalse(tab(0).isHidden());
        assertTrue(tab(1).isHidden() && tab(2).isHidden());

        // A coupon on the account: the fetch on showing Mine marks the tab with the red dot.
        new OkHttpClient().newCall(new Request.Builder().url(server.getBaseUrl() + "api/coupon/set_exchange")
                .post(new FormBody.Builder().add("session", UserSession.getInstance().getSessionId())
                        .add("exchange_sn", "XF2026").build()).build()).execute().close();
        // The dot must still be hidden here, so the later wait proves it is the fetch on showing
        // Mine that turns it on.
        assertEquals(View.INVISIBLE, bar().getChildAt(2).findViewById(R.id.iv_dot).getVisibility());
        MineFragment mine = openMine();
        assertFalse(mine.isHidden());
        assertTrue(tab(0).isHidden());
        // The user is fetched as the tab shows: name and expiry come from the session.
        TextView name = mine.getView().findViewById(R.id.tv_user_name);
        waitFor(() -> UserSession.getInstance().getUsername().equals(name.getText().toString()));
        assertTrue(((TextView) mine.getView().findViewById(R.id.tv_vip_time)).getText().length() > 0);
        waitFor(() -> bar().getChildAt(2).findViewById(R.id.iv_dot).getVisibility() == View.VISIBLE);

        // MainBean(1) on the default EventBus asks for tab 1. Idling delivers it to a main-thread
        // subscriber and commits the switch.
        EventBus.getDefault().post(new MainBean(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tab(1).isHidden());
        assertTrue(tab(2).isHidden());
        assertEquals(1, bar().getSelPosition());
    }

    @Test
    public void recreatedMainScreenKeepsOneSetOfPages() throws Exception {
        // Built without the login intent, then recreate destroys it and builds a new instance that
        // restores the saved fragment state.
        ActivityController<MainActivityV2> controller = Robolectric.buildActivity(MainActivityV2.class).setup();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        main = controller.get();
        root = (RootFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // Exactly three child fragments must exist after restore. A fourth would mean tabs were
        // added again on top of the restored ones.
        assertEquals(3, root.getChildFragmentManager().getFragments().size());
        assertFalse(tab(0).isHidden());
        assertTrue(tab(1).isHidden() && tab(2).isHidden());
        assertEquals(0, bar().getSelPosition());
    }

    @Test
    public void userChangeAfterTheMineTabIsGoneIsHarmless() throws Exception {
        openMine();
        ((AppCompatActivity) main).getSupportFragmentManager().beginTransaction().remove(root).commitNow();
        boolean[] fetched = new boolean[1];
        UserSession.getInstance().fetchUserInfo((code, msg) -> fetched[0] = code == 0);
        // The test passes if the callback arrives with code 0 and nothing on the way throws now
        // that the Mine view is gone.
        waitFor(() -> fetched[0]);
    }

    @Test
    public void eachMineMenuItemOpensItsPage() throws Exception {
        MineFragment mine = openMine();
        // ids and pages are parallel arrays. Both the avatar and the settings row are expected to
        // open the account info page.
        int[] ids = {R.id.iv_head, R.id.ll_setting, R.id.tv_xufei, R.id.ll_invite, R.id.ll_news, R.id.ll_permission,
                R.id.ll_order, R.id.ll_about};
        ProfilePage[] pages = {ProfilePage.ACCOUNT_INFO, ProfilePage.ACCOUNT_INFO, ProfilePage.PAY_PACKAGE,
                ProfilePage.INVITATION_CODE, ProfilePage.NEWS, ProfilePage.PERMISSION, ProfilePage.BUY_RECORD,
                ProfilePage.ABOUT};
        for (int i = 0; i < ids.length; i++) {
            mine.getView().findViewById(ids[i]).performClick();
            Intent intent = nextStarted(main);
            // The page type travels as the serializable extra "content_type", which
            // ProfileCommonActivity reads to choose its fragment.
            assertEquals(pages[i], intent.getSerializableExtra("content_type"));
            Activity page = Robolectric.buildActivity(ProfileCommonActivity.class, intent).setup().get();
            // A null fragment would mean ProfileCommonActivity has no page for that type. The page
            // name is the failure message.
            assertTrue(pages[i] + " has its page", ((AppCompatActivity) page).getSupportFragmentManager()
                    .findFragmentById(R.id.fl_container) != null);
        }
        mine.getView().findViewById(R.id.ll_help).performClick();
        Intent help = nextStarted(main);
        assertEquals(WebActivity.class.getName(), help.getComponent().getClassName());
        // Only the prefix is checked, because the session value follows "session=".
        assertTrue(help.getStringExtra(WebActivity.EXTRA_WEB_URL).startsWith(server.getBaseUrl() + "web/help?session="));
        mine.getView().findViewById(R.id.ll_to_app_store).performClick();
        assertEquals("market://details?id=" + main.getPackageName(), nextStarted(main).getDataString());
    }

    @Test
    public void invitePageLoadsShareAddressWithSession() throws Exception {
        Activity page = Robolectric.buildActivity(ProfileCommonActivity.class,
                ProfileCommonActivity.newIntent(main, ProfilePage.INVITATION_CODE)).setup().get();
        ShareFragment share = (ShareFragment) ((AppCompatActivity) page).getSupportFragmentManager()
                .findFragmentById(R.id.fl_container);
        android.webkit.WebView web = share.getView().findViewById(R.id.webView);
        // The share page loads its address asynchronously, so getUrl stays null until then.
        waitFor(() -> web.getUrl() != null);
        assertEquals(server.getBaseUrl() + "web/share?session=" + UserSession.getInstance().getSessionId()
                + "&account=" + UserSession.getInstance().getUsername(), web.getUrl());
        String invite = get(web.getUrl()); // the page shows the account's invite code
        // The +4 skips the four-character label before the code. The code ends at the first
        // closing paragraph tag.
        String code = invite.substring(invite.indexOf("邀请码：") + 4, invite.indexOf("</p>"));
        page.findViewById(R.id.iv_title_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share dialog is a DialogFragment registered under the AppNavigator.APP_SELECT tag.
        ShareDialog dialog = (ShareDialog) ((AppCompatActivity) page).getSupportFragmentManager().findFragmentByTag(AppNavigator.APP_SELECT);
        dialog.getDialog().findViewById(R.id.tv_share_copy).performClick(); // the shared link carries it
        String link = ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        // Fetching the copied link must show the same invite code as the share page. The link is
        // the failure message, so a wrong link is visible at once.
        assertTrue(link, get(link).contains("邀请码：" + code));
    }

    private static String get(String url) throws Exception {
        // A blocking GET on a fresh client that returns the whole body as a string. Tests use it
        // to read pages the way a browser outside the app would.
        return new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute().body().string();
    }

    @Test
    public void oemSwitchShowsTheNativeShopTab() throws Exception {
        // With the server's default config, tab 1 is the web shop page.
        assertTrue(tab(1) instanceof BuyWebFragment);
        server.set("oem_switch", "1");
        boolean[] init = new boolean[1];
        AppConfig.getInstance().fetchConfig((code, msg) -> init[0] = code == 0);
        waitFor(() -> init[0]);
        // Reset straight after the fetch so that other tests on the shared server see the default
        // again. The fetched value must already be held in AppConfig.
        server.set("oem_switch", "0");
        // A new main screen built after the config fetch must pick the native shop fragment for
        // tab 1.
        main = Robolectric.buildActivity(MainActivityV2.class).setup().get();
        root = (RootFragment) ((AppCompatActivity) main).getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(tab(1) instanceof BuyFragment);
    }

    @Test
    public void adAndLinkClicksRouteToTheirPages() throws Exception {
        MineFragment mine = openMine();
        AdView foot = mine.getView().findViewById(R.id.ad_foot_1);
        assertEquals(View.VISIBLE, foot.getVisibility());
        // Clicking the ad's background image opens it in the share web page and reports the click
        // to the server. The server records the click as "AD-F1|ad_click".
        foot.findViewById(R.id.iv_bg).performClick();
        Intent web = nextStarted(main);
        assertEquals(WebShareActivity.class.getName(), web.getComponent().getClassName());
        waitFor(() -> server.getClicks().contains("AD-F1|ad_click"));

        // The banner entry names route "2": the package page.
        ViewGroup pager = (ViewGroup) ((ViewGroup) mine.getView().findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        assertEquals(ProfilePage.PAY_PACKAGE, nextStarted(main).getSerializableExtra("content_type"));

        // Route codes 2 to 7 map, in order, to these profile pages. Each dispatch consumes its own
        // started intent.
        String[] codes = {"2", "3", "4", "5", "6", "7"};
        ProfilePage[] pages = {ProfilePage.PAY_PACKAGE, ProfilePage.COUPON, ProfilePage.SPEED_LINE, ProfilePage.NEWS,
                ProfilePage.INVITATION_CODE, ProfilePage.BUY_RECORD};
        for (int i = 0; i < codes.length; i++) {
            AppNavigator.dispatchRoute(main, codes[i]);
            assertEquals(pages[i], nextStarted(main).getSerializableExtra("content_type"));
        }
        // Route "1" starts the main screen itself instead of a profile page.
        AppNavigator.dispatchRoute(main, "1");
        assertEquals(MainActivityV2.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first BACK is consumed by the activity and only shows the exit tip toast. The
        // activity must not be finishing yet.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.tips_exit_out), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        SecurityManager old = System.getSecurityManager();
        // The second BACK calls System.exit. This manager turns that call into a SecurityException
        // carrying the status, so the test JVM keeps running. Its empty checkPermission allows
        // everything else, including restoring the previous manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            // Reached only if the second BACK did not call System.exit.
            throw new AssertionError("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally so that later tests run without the exit-blocking manager.
            System.setSecurityManager(old);
        }
        // The activity was asked to finish before the exit call.
        assertTrue(main.isFinishing());
    }
}

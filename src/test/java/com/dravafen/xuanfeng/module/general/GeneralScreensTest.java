/*
 * Robolectric tests that drive the general screens against a local BackendServer and check what
 * they show, load or start. Each test starts from a bare host activity and asks navigation code
 * for a screen. Robolectric only records the intents an activity starts, so open takes the next
 * recorded intent and builds the target activity from it. One static server is shared by every
 * test in the class, its base URL is stored in SPUtils, and each test logs in as a device account
 * first. Network replies come back through the main looper, so waitFor idles the looper and sleeps
 * between checks.
 */
package com.dravafen.xuanfeng.module.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.account.AppConfig;
import com.dravafen.xuanfeng.account.UserSession;
import com.dravafen.xuanfeng.module.start.HomeInitResult;
import com.dravafen.xuanfeng.module.general.activity.ProfileCommonActivity;
import com.dravafen.xuanfeng.module.general.activity.QrGetActivity;
import com.dravafen.xuanfeng.module.update.UpdateActivity;
import com.dravafen.xuanfeng.module.web.WebActivity;
import com.dravafen.xuanfeng.module.web.WebNewShareFragment;
import com.dravafen.xuanfeng.module.web.WebShareActivity;
import com.dravafen.xuanfeng.navigation.AppNavigator;
import com.dravafen.xuanfeng.navigation.ProfilePage;
import com.libracore.lib.widget.NumberProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import cn.bingoogolapple.qrcode.zbar.ZBarView;
import uk.co.senab.photoview.DoubleTapZoomListener;
import uk.co.senab.photoview.PhotoViewAttacher;

/** About, record lists, the web page's JS bridge, the update screen and the photo double tap. */
@RunWith(RobolectricTestRunner.class)
public class GeneralScreensTest {
    /**
     * Static, so the first setUp starts it and later tests in the class reuse it; getBaseUrl is
     * read back from it rather than built from a fixed port.
     */
    private static BackendServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        if (server == null) server = new BackendServer().start(0);
        // Stored under "base_url" so that the URLs the screens request are based on this server,
        // which the assertions below check with server.getBaseUrl().
        SPUtils.getInstance().put("base_url", server.getBaseUrl());
        // No callback is passed, so the next line detects that login is done by polling
        // isLoggedIn.
        UserSession.getInstance().loginByDevice(null);
        waitFor(() -> UserSession.getInstance().isLoggedIn());
        // Setting it up runs create, start and resume. The host only serves as the Context that
        // navigation calls start from, and as the activity whose started intents are inspected.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Runs up to 300 rounds of idle, check and a 20 ms sleep, which is about 6 s before it fails.
     * The looper is idled before each check so callbacks posted back from network threads run
     * first. An exception thrown by done propagates at once instead of being retried.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /**
     * getNextStartedActivity removes the intent from the host's queue, so repeated calls see
     * started activities in order. The one-element array lets the lambda hand the intent out. The
     * class-name assertion fails fast if navigation went somewhere else.
     */
    private static Activity open(Class<? extends Activity> type, Activity from) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** The list's first row once at least count rows are in. */
    private static View firstRow(Activity page, int listId, int count) throws Exception {
        RecyclerView list = page.findViewById(listId);
        // Rows arrive from the server asynchronously, so the item count is polled until at least
        // count items are in the adapter.
        waitFor(() -> list.getAdapter().getItemCount() >= count);
        // A RecyclerView creates no child views until it is measured and laid out. Forcing a 1080
        // by 1920 pass makes getChildAt(0) return the bound first row instead of null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    private static String loaded(Activity page) {
        // The shadow remembers the last URL given to loadUrl, including javascript: URLs. This
        // lets the bridge test see the callback the page was sent.
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void aboutShowsTheServersLinksAndOpensThemInAWebPage() throws Exception {
        AppNavigator.startProfilePage(host, ProfilePage.ABOUT);
        Activity about = open(ProfileCommonActivity.class, host);
        // The about list needs two rows before the click, and its first row is expected to open
        // the server's agreement page.
        firstRow(about, R.id.rv_list, 2).performClick();
        Activity web = open(WebActivity.class, about);
        assertEquals(server.getBaseUrl() + "web/agreement", loaded(web));
    }

    @Test
    public void recordPagesShowTheServersRows() throws Exception {
        // Route "5" opens the news record page, the same mapping MainScreenTest checks for
        // dispatchRoute.
        AppNavigator.dispatchRoute(host, "5");
        View news = firstRow(open(ProfileCommonActivity.class, host), R.id.rv_record, 1);
        assertEquals("线路维护通知", ((TextView) news.findViewById(R.id.tv_title)).getText().toString());

        AppNavigator.startProfilePage(host, ProfilePage.PERMISSION);
        View permission = firstRow(open(ProfileCommonActivity.class, host), R.id.rv_record, 1);
        // Only checks that the permission row has some name, not which one.
        assertTrue(((TextView) permission.findViewById(R.id.tv_permission_name)).getText().length() > 0);
    }

    @Test
    public void pagesJavaScriptPaysAndClosesThroughTheBridge() throws Exception {
        String name = UserSession.getInstance().getUsername();
        WebShareActivity.start(host, "活动", server.getBaseUrl() + "web/promo");
        AppCompatActivity page = (AppCompatActivity) open(WebShareActivity.class, host);
        // The share page appends session, account and uid query parameters, in that order, to the
        // address it was given.
        assertEquals(server.getBaseUrl() + "web/promo?session=" + UserSession.getInstance().getSessionId()
                + "&account=" + name + "&uid=" + UserSession.getInstance().getUid(), loaded(page));
        // The fragment in fl_container is the bridge object, and its methods are called directly,
        // as the page's script would call them.
        WebNewShareFragment bridge = (WebNewShareFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl_container);

        // The order count is taken first, so the assertion after the payment can require exactly
        // one new order.
        int orders = server.orderIds(name).size();
        bridge.pay(String.valueOf(UserSession.getInstance().getUid()), "P30", "18", "wechat_app");
        // An order is placed; with no WeChat app the page hears it failed.
        waitFor(() -> "javascript:pay_success('','0')".equals(loaded(page)));
        assertEquals(orders + 1, server.orderIds(name).size());

        bridge.close();
        // Idling lets any work that close posted to the main thread run before isFinishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void linksToOtherSitesOpenInAPlainWebPageWithoutTheBridge() throws Exception {
        WebShareActivity.start(host, "活动", server.getBaseUrl() + "web/promo");
        AppCompatActivity page = (AppCompatActivity) open(WebShareActivity.class, host);
        WebView web = page.findViewById(R.id.webView);
        // Calls the registered WebViewClient directly, as the WebView would when the page
        // navigates. A link on the server's own site is loaded into the same WebView.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.getBaseUrl() + "web/share");
        assertEquals(server.getBaseUrl() + "web/share", loaded(page));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/page");
        // The last loaded URL is unchanged, so the other site was not loaded here. The next line
        // shows it was handed to a new WebActivity instead.
        assertEquals(server.getBaseUrl() + "web/share", loaded(page));
        assertEquals("https://other.example/page", loaded(open(WebActivity.class, page)));
    }

    @Test
    public void failedLoginCodeLetsTheScannerScanAgain() throws Exception {
        Activity scanner = Robolectric.buildActivity(QrGetActivity.class).setup().get();
        ZBarView camera = scanner.findViewById(R.id.zbarview);
        // With no active network the login-code request cannot go through. The scanner must stay
        // open and accept the next scan.
        shadowOf((ConnectivityManager) scanner.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        camera.deliverScan(server.getBaseUrl() + "api/account/login_qrcode?qrcode=ab12");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(scanner.isFinishing());
        // A scan that is not a login code is shown as-is as the message of an alert dialog.
        camera.deliverScan("hello");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("hello", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void newerVersionOpensTheUpdateScreenWhichDownloadsWithProgressForTheInstaller() throws Exception {
        // The advertised version "99.0" makes the version check start the update screen. With the
        // last argument false, the close icon is visible, as the next assertion checks.
        server.setLatestVersion("99.0", server.getUpdateFileUrl(), false);
        AppConfig.getInstance().setInitResult(HomeInitResult.CHECK_VERSION);
        AppConfig.getInstance().requestInit();
        UpdateActivity update = (UpdateActivity) open(UpdateActivity.class, host);
        assertEquals(View.VISIBLE, update.findViewById(R.id.iv_dialog_close).getVisibility());
        update.findViewById(R.id.btn_update).performClick();
        // The download runs off the main thread, so the test waits until the activity exposes the
        // finished file.
        waitFor(() -> update.getDownloaded() != null);
        // The served update file is 64 × 1024 = 65536 bytes, and the bar must end at 100 once all
        // of them are written.
        assertEquals(64 * 1024, update.getDownloaded().length());
        assertEquals(100, ((NumberProgressBar) update.findViewById(R.id.progress_bar)).getProgress());
        Intent install = shadowOf(update).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer receives a FileProvider content URI under the update/ path, not a file
        // path.
        assertEquals("content://com.dravafen.xuanfeng.fileprovider/update/update.apk", install.getDataString());
        // A second tap installs the same file without downloading it again.
        update.findViewById(R.id.btn_update).performClick();
        assertEquals(install.getData(), shadowOf(update).getNextStartedActivity().getData());
    }

    @Test
    public void doubleTapCyclesMediumMaximumMinimum() throws Exception {
        ImageView image = new ImageView(host);
        image.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        host.setContentView(image);
        PhotoViewAttacher attacher = new PhotoViewAttacher(image);
        // With levels 1, 2 and 3 and a starting scale of 1, successive double taps are expected to
        // give 2, then 3, then back to 1.
        attacher.setScaleLevels(1f, 2f, 3f);
        attacher.setOnDoubleTapListener(new DoubleTapZoomListener(attacher));
        attacher.setZoomTransitionDuration(1);
        for (float expected : new float[]{2f, 3f, 1f}) {
            long t = SystemClock.uptimeMillis();
            // Two down/up pairs at the same point, 100 ms apart with each up 30 ms after its down,
            // form one double tap for the gesture detector.
            for (long at : new long[]{t, t + 100}) {
                image.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 50, 50, 0));
                image.dispatchTouchEvent(MotionEvent.obtain(at, at + 30, MotionEvent.ACTION_UP, 50, 50, 0));
            }
            // The zoom animates on wall-clock time; at 1 ms it lands on each level in one exact step.
            for (int frame = 0; frame < 5; frame++) {
                // The sleep lets real time pass for the animation, and idleFor runs the frames it
                // posted. Five rounds of 20 ms are ample for a 1 ms transition.
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            }
            assertEquals(expected, attacher.getScale(), 0.01f);
        }
    }
}

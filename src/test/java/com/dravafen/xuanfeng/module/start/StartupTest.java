/*
 * Checks how LauncherActivity behaves when startup can't go straight through: offline, with an
 * update offered, when skip is tapped early, and when the server is down. Each test uses a fresh
 * server from AppStartTest and first marks the agreement accepted and the guide shown. The tests
 * follow the launcher with next, waitFor and texts from AppStartTest. They expect it to reach
 * LoginActivity, or else to finish.
 */
package com.dravafen.xuanfeng.module.start;

import static com.dravafen.xuanfeng.AppStartTest.next;
import static com.dravafen.xuanfeng.AppStartTest.startServer;
import static com.dravafen.xuanfeng.AppStartTest.texts;
import static com.dravafen.xuanfeng.AppStartTest.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.account.AppConfig;
import com.dravafen.xuanfeng.entity.HomeInitBean;
import com.dravafen.xuanfeng.module.account.activity.LoginActivity;
import com.dravafen.xuanfeng.module.main.fragment.NetErrorFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import backend.BackendServer;

/** Startup when offline and when init fails; the first start itself is AppStartTest. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    private BackendServer server;

    /**
     * Both flags are set before any launcher is built, so every launcher starts with the agreement
     * accepted and the guide already shown.
     */
    @Before
    public void setUp() throws Exception {
        server = startServer();
        AppConfig.getInstance().setAgreementAccepted(true);
        AppConfig.getInstance().markGuideShown();
    }

    /**
     * Replaces the active network info with a Wi-Fi network in the CONNECTED or DISCONNECTED
     * state. Its available flag is true and its connected flag matches the argument, and the app's
     * connectivity checks read this info.
     */
    private void setConnected(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, connected));
    }

    @Test
    public void offlineStartShowsNetErrorAndRetriesOnceOnline() throws Exception {
        // The device is offline before the launcher is built, so the launcher adds the
        // NetErrorFragment, tagged with its class's simple name.
        setConnected(false);
        ActivityController<? extends Activity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        NetErrorFragment error = (NetErrorFragment) ((AppCompatActivity) launcher.get()).getSupportFragmentManager()
                .findFragmentByTag(NetErrorFragment.class.getSimpleName());
        assertNotNull(error);
        // The network comes back before refresh is clicked, so the retried startup reaches the
        // server and goes on to login.
        setConnected(true);
        error.getView().findViewById(R.id.btn_refresh).performClick();
        assertTrue(next(launcher).get() instanceof LoginActivity);
    }

    @Test
    public void skipTappedBeforeInitFinishesStillLeadsOn() throws Exception {
        ActivityController<? extends Activity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        // Skip is clicked right after setup, while the init requests may still be running; startup
        // must still end on login.
        launcher.get().findViewById(R.id.tv_launcher_close).performClick();
        assertTrue(next(launcher).get() instanceof LoginActivity);
    }

    @Test
    public void optionalUpdateHoldsStartupUntilClosed() throws Exception {
        // The server answers the version check with version 1.2 and the URL of its own update
        // file.
        server.setLatestVersion("1.2", server.getUpdateFileUrl(), false);
        ActivityController<? extends Activity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        ActivityController<? extends Activity> update = next(launcher);
        // The update screen's texts end with the 64KB size and the update button.
        assertTrue(texts(update.get().getWindow().getDecorView()).endsWith("大小：64KB | 立即更新"));
        // After half a second with the update screen open the launcher has still started nothing.
        // Only closing the screen lets startup go on.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(launcher.get()).getNextStartedActivity());
        update.get().findViewById(R.id.iv_dialog_close).performClick();
        assertTrue(next(launcher).get() instanceof LoginActivity);
    }

    @Test
    public void homeStepHandsOverTheHomeAds() throws Exception {
        HomeInitBean[] home = new HomeInitBean[1];
        // The listener keeps the bean from the HOME_PAGE_SWITCH step and ignores the code and
        // reason of every step.
        AppConfig.getInstance().addListener((step, code, reason, bean) -> {
            if (step == HomeInitResult.HOME_PAGE_SWITCH) home[0] = bean;
        });
        Robolectric.buildActivity(LauncherActivity.class).setup();
        waitFor(() -> home[0] != null);
        // The server's home ad arrives in that bean with its close flag set.
        assertTrue(home[0].getHomeAd1().getIsClose());
    }

    @Test
    public void failedInitOffersRetryAndExit() throws Exception {
        // With the server stopped the init requests fail, and the launcher shows an AlertDialog
        // whose text begins with 友情提示.
        server.stop();
        ActivityController<? extends Activity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).startsWith("友情提示"));
        // Pressing the positive button finishes the launcher.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> launcher.get().isFinishing());
    }
}

/*
 * Drives the launch flow one screen at a time. Each step polls the Robolectric main looper until
 * the app has started its next activity or added a tagged dialog fragment. It then builds that
 * activity from the captured intent, so the test follows the app's own navigation instead of
 * choosing screens. The server's addresses are written to SPUtils before LauncherActivity is
 * built.
 */
package com.dravafen.xuanfeng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dravafen.xuanfeng.account.DomainResolver;
import com.dravafen.xuanfeng.account.UserSession;
import com.dravafen.xuanfeng.module.account.activity.LoginActivity;
import com.dravafen.xuanfeng.module.main.activity.MainActivityV2;
import com.dravafen.xuanfeng.module.main.activity.RealNameAuthActivity;
import com.dravafen.xuanfeng.module.start.GuideActivity;
import com.dravafen.xuanfeng.module.start.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * README's start command: runs the app in Robolectric against the replacement server on 127.0.0.1,
 * from LauncherActivity through a first start to the main screen, then after a logout to the login
 * screen, printing what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Starts the replacement server and points the app's domain-file and face-id settings at it. */
    public static BackendServer startServer() throws Exception {
        // Port 0 lets the OS pick a free port; the app learns the real port only through the URLs
        // stored on the next lines.
        BackendServer server = new BackendServer().start(0);
        SPUtils.getInstance().put(DomainResolver.DOMAIN_FILE_URL_KEY, server.getDomainFileUrl());
        SPUtils.getInstance().put(RealNameAuthActivity.FACE_ID_URL_KEY, server.getFaceIdUrl());
        return server;
    }

    public static void waitFor(Callable<Boolean> done) throws Exception {
        // Allows up to 1000 rounds with a 20 ms sleep each, roughly 20 seconds plus looper time,
        // before failing. Each round first runs the tasks pending on the main looper so that work
        // posted to the main thread gets handled.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /**
     * The next activity that the app starts, created and resumed; {@code from} is destroyed when it
     * has finished itself, as the system would.
     */
    public static ActivityController<? extends Activity> next(ActivityController<? extends Activity> from) throws Exception {
        // The one-slot array lets the polling lambda hand back the intent it found, since a lambda
        // cannot assign an enclosing local.
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(from.get()).getNextStartedActivity()) != null);
        // Only an activity that called finish is destroyed, as the system does; one that stays on
        // the back stack is left alive.
        if (from.get().isFinishing()) from.pause().stop().destroy();
        // The started intent must name an explicit component. Its class is loaded and checked to
        // be an Activity, then built with that same intent so its extras reach the new screen.
        Class<? extends Activity> type = Class.forName(intent[0].getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent[0]).setup();
    }

    public static Dialog dialog(FragmentActivity activity, String tag) throws Exception {
        // Waits until a fragment with the tag is added, then returns its dialog; a fragment under
        // that tag that is not a DialogFragment throws ClassCastException.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return ((DialogFragment) fragment).getDialog();
    }

    /** The texts of the visible text views under {@code view}, joined by " | ". */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE skips its whole subtree, so text under a hidden parent never
        // appears.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // The separator goes only between entries: a visible title "A" followed by a visible
            // button "B" gives "A | B".
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static Activity show(ActivityController<? extends Activity> controller) {
        Activity activity = controller.get();
        System.out.println("[" + activity.getClass().getSimpleName() + "] " + texts(activity.getWindow().getDecorView()));
        return activity;
    }

    @Test
    public void firstStartReachesMainAndAfterLogoutLogin() throws Exception {
        BackendServer server = startServer();
        System.out.println("backend replacement at " + server.getBaseUrl());
        ActivityController<? extends Activity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        show(launcher);
        // The launcher moves on only after this dialog appears and its agree button is clicked;
        // next() then waits for the activity started after that click.
        Dialog agreement = dialog((FragmentActivity) launcher.get(), "PRIVACY_AGREEMENT");
        System.out.println("[agreement dialog] " + texts(agreement.getWindow().getDecorView()));
        agreement.findViewById(R.id.tv_agree).performClick();

        ActivityController<? extends Activity> guide = next(launcher);
        if (!(show(guide) instanceof GuideActivity)) throw new AssertionError("no guide on a first start");
        guide.get().findViewById(R.id.btn_guide_enter).performClick();
        ActivityController<? extends Activity> main = next(guide);
        if (!(show(main) instanceof MainActivityV2)) throw new AssertionError("first start did not reach the main screen");

        boolean[] loggedOut = new boolean[1];
        // Logout reports completion through its callback; waitFor keeps idling the looper until
        // the flag flips.
        UserSession.getInstance().logout((code, msg) -> loggedOut[0] = true);
        waitFor(() -> loggedOut[0]);
        System.out.println("logged out; starting again");
        // The main screen is torn down by hand because next() destroys only activities that finish
        // themselves. A fresh launcher then starts from the logged-out state and is expected to
        // open the login screen.
        main.pause().stop().destroy();
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        show(launcher);
        if (!(show(next(launcher)) instanceof LoginActivity)) throw new AssertionError("after a logout the login screen did not open");
        server.stop();
    }
}

/*
 * Robolectric tests of the home screen's connect flow: the connect button, line choice, speed mode
 * and the app list. They run against a local BackendServer and the shadows of the native proxy
 * core. setUp binds ProxyManager to a real TurService instance, lets VPN preparation pass without
 * consent, and logs in as a device account. The Home host holds only SpeedV2Fragment. Tests read
 * the fragment's private speedState by reflection: they expect 2 after a connect, 0 after a
 * disconnect or a blocked connect, and 4 while smart mode's add-app guide is up. Started
 * activities are only recorded, so openStarted builds the requested page from its intent. pickLine
 * drains the intents that page leaves behind.
 */
package com.dravafen.xuanfeng.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.account.SpeedLineManager;
import com.dravafen.xuanfeng.account.UserSession;
import com.dravafen.xuanfeng.module.general.activity.ProfileCommonActivity;
import com.dravafen.xuanfeng.base.BaseCommonActivity;
import com.dravafen.xuanfeng.base.BaseFragment;
import com.dravafen.xuanfeng.module.main.fragment.SpeedV2Fragment;
import com.dravafen.xuanfeng.navigation.AppNavigator;
import com.dravafen.xuanfeng.navigation.ProfilePage;
import com.dravafen.xuanfeng.util.ConnectionStatus;
import com.dravafen.xuanfeng.service.CpnService;
import com.proxy.turtle.ProxyManager;
import com.proxy.turtle.ShadowVpnBuilder;
import com.proxy.turtle.TurService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowVpnService;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import turtle.NativeCore;

/** The home screen's connect button, line list and speed mode, against the replacement server and the native-core shadows. */
@RunWith(RobolectricTestRunner.class)
public class SpeedConnectTest {
    /**
     * Static and shared by every test, so server flags changed in a test are set back before it
     * ends.
     */
    private static BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so pickLine can pause and resume the current home page. openHome replaces it with each
     * new page.
     */
    private ActivityController<Home> home;

    @Before
    public void setUp() throws Exception {
        if (server == null) server = new BackendServer().start(0);
        SPUtils.getInstance().put("base_url", server.getBaseUrl());
        TurService service = Robolectric.buildService(TurService.class).create().get();
        // Registers the created service's binder for its component, so bindService calls for
        // TurService are answered with this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TurService.class),
                service.onBind(new Intent(app, TurService.class)));
        // A null prepare result means VpnService.prepare returns null, so connecting needs no
        // consent activity.
        ShadowVpnService.setPrepareResult(null);
        ProxyManager.getInstance().init(app); // binds again, now to the service above
        int[] done = {-1};
        // The code starts at -1 and must become exactly 0. A failed login leaves it non-zero and
        // makes waitFor time out.
        UserSession.getInstance().loginByDevice((code, msg) -> done[0] = code);
        waitFor(() -> done[0] == 0);
    }

    private static void waitFor(Callable<Boolean> ok) throws Exception {
        for (int i = 0; i < 300; i++) {
            // Each round advances the looper clock 100 ms, so delayed posts such as debounces and
            // timers fire. 300 rounds allow 30 s of looper time and about 6 s of real sleep.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (ok.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** The home page alone (the main screen's other tabs are not part of these jobs). */
    public static class Home extends BaseCommonActivity {
        @Override
        protected BaseFragment getFirstFragment() {
            return SpeedV2Fragment.newInstance();
        }
    }

    private Activity openHome() {
        home = Robolectric.buildActivity(Home.class).setup();
        return home.get();
    }

    private void click(Activity a, int id) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past ButterKnife's debounce
        if (id == R.id.speed_view) Thread.sleep(2000); // the button's own 2 s debounce reads the wall clock
        a.findViewById(id).performClick();
    }

    private int speedState() throws Exception {
        // The fragment is looked up by the tag "SpeedV2Fragment". If no fragment has that tag,
        // getInt fails on the null instance.
        Object f = home.get().getSupportFragmentManager().findFragmentByTag("SpeedV2Fragment");
        Field state = SpeedV2Fragment.class.getDeclaredField("speedState");
        state.setAccessible(true);
        return state.getInt(f);
    }

    /** Opens the page the home screen asked for, as the system would. */
    private Activity openStarted(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Every page the home screen opens in these tests is a ProfileCommonActivity. Any other
        // class fails here.
        assertEquals(ProfileCommonActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(ProfileCommonActivity.class, next[0]).setup().get();
    }

    private void tapRow(Activity a, int listId, int row) throws Exception {
        RecyclerView list = a.findViewById(listId);
        // Waits until the adapter is set, holds more than row items, and has laid out a holder for
        // that row, because rows arrive from the server asynchronously.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > row && list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** Pays an order at the server for the logged-in account (test only: no payment provider here). */
    private void payOrder() throws Exception {
        // Creates an order for package "P30" for this session through the raw API. The reply's
        // data.order_id is then marked paid on the server, which gives the account a paid state.
        String body = new OkHttpClient().newCall(new Request.Builder().url(server.getBaseUrl() + "api/rtb/order")
                .post(new FormBody.Builder().add("session", UserSession.getInstance().getSessionId())
                        .add("pak_sn", "P30").add("pay_type", "alipay").build()).build()).execute().body().string();
        assertTrue(server.markPaid(new JSONObject(body).getJSONObject("data").getString("order_id")));
    }

    /** Picks the first line of the list page opened from the home screen and returns to it. */
    private String pickLine(Activity h) throws Exception {
        click(h, R.id.tv_sel_line);
        Activity lines = openStarted(h);
        tapRow(lines, R.id.list_line, 0);
        // Tapping a line finishes the list page, so its finishing marks that the choice was taken.
        waitFor(lines::isFinishing);
        // Finishing, the page opens the main screen, which this home-page-only host doesn't hold.
        while (shadowOf(h).getNextStartedActivity() != null) ;
        // Pausing and resuming runs the fragment's resume path, which refreshes the shown line.
        // The returned name is what the label is compared against.
        home.pause().resume();
        return SpeedLineManager.getInstance().getCurrentLine().getName();
    }

    @Test
    public void userWithoutVipSeesVipDialogOnConnect() throws Exception {
        openHome();
        // The first page fetches the line list. The wait ends once the cached lines include one
        // flagged "video_line".
        waitFor(() -> SpeedLineManager.getInstance().hasFlag("video_line"));
        Activity h = openHome(); // the next start picks the first cached line
        assertEquals("美国影音线路", ((TextView) h.findViewById(R.id.tv_sel_line)).getText().toString());
        click(h, R.id.speed_view);
        // A user without a paid order gets the VIP tip dialog, and the state stays 0.
        waitFor(() -> ((AppCompatActivity) h).getSupportFragmentManager().findFragmentByTag("DIALOG_VIP_POWER_TIP") != null);
        assertEquals(0, speedState());
    }

    @Test
    public void paidUserConnectsWithChosenLineAndDisconnects() throws Exception {
        payOrder();
        Activity h = openHome();
        click(h, R.id.tv_speed_mode); // global mode
        Activity modes = openStarted(h);
        // Global mode is chosen here, and the disallowed-apps assertion below depends on it.
        modes.findViewById(R.id.ll_speed_type_global).performClick();
        String line = pickLine(h);
        assertEquals(line, ((TextView) h.findViewById(R.id.tv_sel_line)).getText().toString());

        click(h, R.id.speed_view);
        waitFor(() -> speedState() == 2);
        // The native core received the chosen line's address, and the VPN builder excluded only
        // the app's own package, as global mode does.
        assertEquals("127.0.0.1:8388", NativeCore.get("ServerAddr"));
        assertEquals(Arrays.asList("com.dravafen.xuanfeng"), ShadowVpnBuilder.last.disallowedApps);
        click(h, R.id.speed_view);
        waitFor(() -> speedState() == 0);

        AppNavigator.dispatchRoute(h, "8"); // the use records list the connection the server saw
        RecyclerView records = openStarted(h).findViewById(R.id.rv_record);
        waitFor(() -> records.getChildCount() > 0);
        // The first record row names the line just used, so the server saw the connection under
        // that line.
        assertEquals(line, ((TextView) records.getChildAt(0).findViewById(R.id.tv_speed_use_time)).getText().toString());
    }

    @Test
    public void serverSwitchesAskForRealNameThenWechatThenConnectThroughTheVpnService() throws Exception {
        payOrder();
        Activity h = openHome();
        pickLine(h);
        // Each flag makes the next connect tap stop at a different step. Real name brings up the
        // WECHAT_FACE fragment, and wechat_bind brings up the bind tip dialog.
        server.set("real_name", "1");
        click(h, R.id.speed_view);
        waitFor(() -> ((AppCompatActivity) h).getSupportFragmentManager().findFragmentByTag(AppNavigator.WECHAT_FACE) != null);
        server.set("real_name", "0").set("wechat_bind", "1");
        click(h, R.id.speed_view);
        waitFor(() -> ((AppCompatActivity) h).getSupportFragmentManager().findFragmentByTag("DIALOG_WECHAT_BIND_TIP") != null);
        // With close_vpn set, the connect goes through, and CpnService must have been started with
        // ACTION_START.
        server.set("wechat_bind", "0").set("close_vpn", "1");
        click(h, R.id.speed_view);
        waitFor(() -> speedState() == 2);
        // Reset before the assertion so that a failure cannot leave the flag set on the shared
        // server.
        server.set("close_vpn", "0");
        assertTrue(shadowOf(app).getAllStartedServices().stream().anyMatch(i -> CpnService.ACTION_START.equals(i.getAction())));
    }

    @Test
    public void smartModeAppListReachesTunnel() throws Exception {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.nonLocalizedLabel = "Game";
        // The shadow package manager lists this package with the label "Game", so the app editor
        // can show it.
        shadowOf(app.getPackageManager()).installPackage(game);
        payOrder();
        Activity h = openHome();
        pickLine(h);
        click(h, R.id.speed_view); // smart mode with no apps: the mode page opens with the add-app guide
        Activity modes = openStarted(h);
        waitFor(() -> speedState() == 4);
        ViewGroup content = modes.findViewById(android.R.id.content);
        // The guide is the last view added to the content frame, and clicking it closes the guide
        // and opens the editor.
        content.getChildAt(content.getChildCount() - 1).performClick(); // closing the guide opens the editor
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ((AppCompatActivity) modes).getSupportFragmentManager().findFragmentByTag("EditWhiteAppFragment").getView().findViewById(R.id.list_app);
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                TextView name = row.findViewById(R.id.tv_name);
                // performClick returns true once the row's click listener has run, which ends the
                // wait. Until the Game row is bound, the check returns false.
                if (name != null && "Game".contentEquals(name.getText())) return row.findViewById(R.id.iv_add).performClick();
            }
            return false;
        });
        assertEquals("com.example.game", SpeedLineManager.getInstance().getAllowedPackages());

        click(h, R.id.speed_view);
        waitFor(() -> speedState() == 2);
        // Smart mode lets only the chosen app and the app's own package into the tunnel, in that
        // order.
        assertEquals(Arrays.asList("com.example.game", "com.dravafen.xuanfeng"), ShadowVpnBuilder.last.allowedApps);
        click(h, R.id.speed_view);
        waitFor(() -> speedState() == 0);
    }

    @Test
    public void appsAreAddedWhileConnectedAndTheSearchFollowsTheBox() throws Exception {
        for (String[] a : new String[][]{{"com.example.game", "Game"}, {"com.example.gallery", "Gallery"}, {"com.example.mail", "Mail"}}) {
            PackageInfo p = new PackageInfo();
            p.packageName = a[0];
            p.applicationInfo = new ApplicationInfo();
            p.applicationInfo.packageName = a[0];
            p.applicationInfo.nonLocalizedLabel = a[1];
            shadowOf(app.getPackageManager()).installPackage(p);
        }
        SpeedLineManager.getInstance().setSpeedType(1); // smart mode
        // The tunnel is up: the device has a VPN network.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // A network with id 100 that has VPN transport and connected info makes ConnectionStatus
        // report an active tunnel, which is asserted right after.
        Network vpn = ShadowNetwork.newInstance(100);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(cm).addNetwork(vpn, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(cm).setNetworkCapabilities(vpn, caps);
        assertTrue(ConnectionStatus.isConnected());

        Activity modes = Robolectric.buildActivity(ProfileCommonActivity.class,
                ProfileCommonActivity.newIntent(app, ProfilePage.SPEED_TYPE)).setup().get();
        click(modes, R.id.tv_add); // adding apps changes no mode: no disconnect warning, the editor opens
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager fm = ((AppCompatActivity) modes).getSupportFragmentManager();
        // No warning dialog under that tag means adding apps did not prompt a disconnect.
        assertNull(fm.findFragmentByTag("showOkCancelDialogWarning"));
        View editor = fm.findFragmentByTag("EditWhiteAppFragment").getView();
        RecyclerView list = editor.findViewById(R.id.list_app);
        // Joins the names of the rows currently laid out, each followed by a comma. The substring
        // checks below only look at bound rows.
        Callable<String> shown = () -> {
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
                if (name != null) names.append(name.getText()).append(',');
            }
            return names.toString();
        };
        // Waiting for "Mail" makes sure the full, unfiltered list is shown before the search
        // starts.
        waitFor(() -> shown.call().contains("Mail"));
        EditText search = editor.findViewById(R.id.et_edit);
        search.setText("Gam");
        // "Gam" keeps only Game. The wait allows for the filter being applied after the text
        // changes.
        waitFor(() -> shown.call().contains("Game") && !shown.call().contains("Gallery") && !shown.call().contains("Mail"));
        search.getText().delete(2, 3); // "Ga": the apps that the shorter text matches come back
        waitFor(() -> shown.call().contains("Game") && shown.call().contains("Gallery") && !shown.call().contains("Mail"));
        // Editing the app list while connected leaves the tunnel up.
        assertTrue(ConnectionStatus.isConnected());
    }
}

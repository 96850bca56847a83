/*
 * Tests how the proxy manager starts, stops and switches modes under Robolectric, with TurService
 * built in-process and its binder returned for bindService. The listener appends each reported
 * state code to states and keeps the last result message. waitForState drains the main looper
 * until an expected code arrives. Tunnel settings are read back from NativeCore and from
 * ShadowVpnBuilder.last, the builder the shadow recorded.
 */
package com.proxy.turtle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import com.proxy.turtle.core.ProxyManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

import java.util.ArrayList;
import java.util.List;

import turtle.NativeCore;

@RunWith(RobolectricTestRunner.class)
public class ProxyManagerTest {
    private final List<Integer> states = new ArrayList<>();
    private String lastMessage;
    private TurService service;

    /**
     * Waits up to 500 rounds of 10 ms for the code to appear anywhere in states, then asserts it
     * is the last code. If it never came, or a later code followed it, the assertion fails.
     */
    private void waitForState(int state) throws InterruptedException {
        for (int i = 0; i < 500 && !states.contains(state); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(state, (int) states.get(states.size() - 1));
    }

    @Test
    public void proxyConnectsThroughTurServiceAndStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProxyManager proxy = boundProxy();
        proxy.setAllowedPackages(app.getPackageName());
        // The DNS is given without a port. NativeCore receives it with :53 appended, while the VPN
        // builder gets the bare address.
        proxy.setDNS("127.0.0.1");
        proxy.startProxy("127.0.0.1:8388", 1001L, "secret");
        waitForState(2);
        assertEquals("127.0.0.1:8388", NativeCore.get("ServerAddr"));
        assertEquals("127.0.0.1:53", NativeCore.get("DNSAddr"));
        assertEquals("[127.0.0.1]", ShadowVpnBuilder.last.dnsServers.toString());
        assertEquals("[" + app.getPackageName() + "]", ShadowVpnBuilder.last.allowedApps.toString());

        proxy.stopProxy();
        waitForState(0);
        // The whole run from start to stop reports exactly the codes 1, 2, 3, 0, in that order.
        assertEquals("[1, 2, 3, 0]", states.toString());
    }

    private TurService bindTurService() {
        Application app = RuntimeEnvironment.getApplication();
        // The service is created directly and its onBind binder is registered for the TurService
        // component, so the manager's bindService gets this instance.
        TurService service = Robolectric.buildService(TurService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TurService.class),
                service.onBind(new Intent(app, TurService.class)));
        // A null prepare result makes VpnService.prepare report that no permission dialog is
        // needed.
        ShadowVpnService.setPrepareResult(null);
        return service;
    }

    /** The app's proxy manager, bound to a TurService ({@link #service}), reporting into {@link #states}. */
    private ProxyManager boundProxy() {
        service = bindTurService();
        // getInstance returns the shared manager, so the init and listener set here replace
        // whatever an earlier test left. The idle delivers the bind callback before the test
        // starts the proxy.
        ProxyManager proxy = ProxyManager.getInstance();
        proxy.init(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        proxy.setProxyListener((code, result) -> {
            lastMessage = result == null ? null : result.getMessage();
            states.add(code);
        });
        return proxy;
    }

    @Test
    public void startRightAfterInitConnectsOnceTheServiceIsBound() throws Exception {
        bindTurService();
        // Uses a fresh ProxyManagerImpl rather than the shared instance, with no idle before
        // startProxy, so the start request comes before the service connection.
        ProxyManager proxy = new ProxyManagerImpl();
        proxy.init(RuntimeEnvironment.getApplication());
        proxy.setProxyListener((code, result) -> states.add(code));
        proxy.startProxy("127.0.0.1:8388", 1001L, "secret"); // before the bind's callback arrives
        waitForState(2);
        proxy.stopProxy();
        waitForState(0);
    }

    @Test
    public void switchingModesStopsTheRunningTunnelAndStartsTheModeAsked() throws Exception {
        ProxyManager proxy = boundProxy();
        proxy.startProxy("127.0.0.1:8388", 1001L, "secret");
        waitForState(2);

        states.clear();
        proxy.setConnectMode(ProxyMode.SOCKS_MODE); // tun2socks can't run here, so this start fails
        proxy.startProxy("127.0.0.1:8388", 1001L, "secret");
        // The loop waits for three codes instead of using waitForState, because 0 arrives twice
        // and waitForState would stop at the first.
        for (int i = 0; i < 500 && states.size() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("[1, 0, 0]", states.toString()); // the VPN tunnel stopped, then the SOCKS start failed
        assertEquals(0L, NativeCore.get("ConnectState"));

        states.clear();
        proxy.setConnectMode(ProxyMode.VPN_NORMAL_MODE);
        proxy.startProxy("127.0.0.1:8388", 1001L, "secret");
        waitForState(2);
        states.clear();
        proxy.stopProxy();
        waitForState(0);
    }

    @Test
    public void noVpnInterfaceReportsTheFailureAsStopped() throws Exception {
        ProxyManager proxy = boundProxy();
        // The static flag makes the shadow builder establish no interface. The finally resets it
        // whether or not the wait fails.
        ShadowVpnBuilder.noInterface = true;
        try {
            proxy.startProxy("127.0.0.1:8388", 1001L, "secret");
            waitForState(0);
        } finally {
            ShadowVpnBuilder.noInterface = false;
        }
        // The failed start reports 1, then 0 with the message 网卡创建失败.
        assertEquals("[1, 0]", states.toString());
        assertEquals("网卡创建失败", lastMessage);
    }

    @Test
    public void revokingTheVpnStopsTheTunnelAndClosesItsInterface() throws Exception {
        ProxyManager proxy = boundProxy();
        proxy.startProxy("127.0.0.1:8388", 1001L, "secret");
        waitForState(2);
        // The descriptor established for the tunnel is kept so the test can check it is closed
        // after the revoke.
        ParcelFileDescriptor tun = ShadowVpnBuilder.last.established;

        service.onRevoke();
        waitForState(0);
        assertFalse(tun.getFileDescriptor().valid());
    }

    @Test
    public void resultsPendingWhenTheListenerLeavesAreDropped() throws Exception {
        ProxyManager proxy = boundProxy();
        // stopProxy's result is still queued on the main looper when the listener is cleared, so
        // the idle adds nothing to states.
        proxy.stopProxy();
        proxy.setProxyListener(null); // as the home screen does when it is destroyed
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", states.toString());
    }
}

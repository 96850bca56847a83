package com.proxy.turtle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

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
        TurService service = Robolectric.buildService(TurService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TurService.class),
                service.onBind(new Intent(app, TurService.class)));
        ShadowVpnService.setPrepareResult(null);

        ProxyManager proxy = ProxyManager.getInstance();
        proxy.init(app);
        shadowOf(Looper.getMainLooper()).idle();
        proxy.setProxyListener((code, result) -> states.add(code));
        proxy.setAllowedPackages(app.getPackageName());
        proxy.setDNS("127.0.0.1");
        proxy.startProxy("127.0.0.1:8388", 1001L, "secret");
        waitForState(2);
        assertEquals("127.0.0.1:8388", NativeCore.get("ServerAddr"));
        assertEquals("127.0.0.1:53", NativeCore.get("DNSAddr"));
        assertEquals("[127.0.0.1]", ShadowVpnBuilder.last.dnsServers.toString());
        assertEquals("[" + app.getPackageName() + "]", ShadowVpnBuilder.last.allowedApps.toString());

        proxy.stopProxy();
        waitForState(0);
        assertEquals("[1, 2, 3, 0]", states.toString());
    }
}

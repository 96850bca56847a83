/*
 * Robolectric routes each VpnService.Builder call made by the code under test to this shadow. The
 * shadow records the settings in public fields for a test to check. Each setter returns the real
 * builder, so the app's chained calls keep passing through here. The two static fields are shared
 * by all instances, and nothing here resets them.
 */
package com.proxy.turtle;

import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's VPN interface for tests (the framework's Builder needs libcore): keeps what the
 * app configures and establishes a file-backed descriptor. The last one built is in {@link #last};
 * with {@link #noInterface} set, establish() gives none, as when another VPN app holds the permission.
 */
@Implements(VpnService.Builder.class)
public class ShadowVpnBuilder {
    /**
     * Assigned before the noInterface check, so even a refused establish() leaves its recorded
     * settings here.
     */
    public static ShadowVpnBuilder last;
    public static boolean noInterface;
    @RealObject private VpnService.Builder real;
    public final List<String> addresses = new ArrayList<>(), routes = new ArrayList<>(), dnsServers = new ArrayList<>();
    public final List<String> allowedApps = new ArrayList<>(), disallowedApps = new ArrayList<>();
    public String session;
    public int mtu;
    public ParcelFileDescriptor established;

    @Implementation protected VpnService.Builder setMtu(int v) { mtu = v; return real; }
    @Implementation protected VpnService.Builder setSession(String v) { session = v; return real; }
    @Implementation protected VpnService.Builder addAddress(String a, int prefix) { addresses.add(a + "/" + prefix); return real; }
    @Implementation protected VpnService.Builder addRoute(String a, int prefix) { routes.add(a + "/" + prefix); return real; }
    @Implementation protected VpnService.Builder addDnsServer(String a) {
        if (a == null) throw new IllegalArgumentException("Bad address");
        dnsServers.add(a);
        return real;
    }
    @Implementation protected VpnService.Builder addAllowedApplication(String pkg) throws PackageManager.NameNotFoundException {
        // The allowed and disallowed lists exclude each other: the first call of either kind
        // decides, and a later call of the other kind throws.
        if (!disallowedApps.isEmpty()) throw new UnsupportedOperationException("addDisallowedApplication already called");
        // The result is unused; the lookup only makes a package unknown to the Robolectric
        // PackageManager throw NameNotFoundException before it is recorded.
        RuntimeEnvironment.getApplication().getPackageManager().getApplicationInfo(pkg, 0);
        allowedApps.add(pkg);
        return real;
    }
    @Implementation protected VpnService.Builder addDisallowedApplication(String pkg) throws PackageManager.NameNotFoundException {
        if (!allowedApps.isEmpty()) throw new UnsupportedOperationException("addAllowedApplication already called");
        RuntimeEnvironment.getApplication().getPackageManager().getApplicationInfo(pkg, 0);
        disallowedApps.add(pkg);
        return real;
    }
    @Implementation protected ParcelFileDescriptor establish() throws IOException {
        last = this;
        if (noInterface) return null;
        // Each call creates a new temp file and opens it read-write; the descriptor stays in
        // established for the test to use or close.
        return established = ParcelFileDescriptor.open(File.createTempFile("tun", null), ParcelFileDescriptor.MODE_READ_WRITE);
    }
}

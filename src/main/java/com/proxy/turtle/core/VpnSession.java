package com.proxy.turtle.core;

import com.proxy.turtle.R;

/** Name the tunnel shows in the system VPN settings: the app's name. */
public final class VpnSession {
    private VpnSession() {
    }

    public static String getName() {
        return ContextHolder.getContext().getString(R.string.app_name);
    }
}

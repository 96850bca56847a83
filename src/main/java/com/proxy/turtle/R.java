package com.proxy.turtle;

public final class R {
    private R() {
    }

    public static final class style {
        public static final int ProxyDialog = 2131820788;

        private style() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755070;
        public static final int connected = 2131755108;
        public static final int connecting = 2131755109;
        public static final int disconnected = 2131755187;

        private string() {
        }
    }
}

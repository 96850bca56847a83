/*
 * Local broadcast action and extra key that carry TurActivity's permission result to
 * ProxyManagerImpl's receiver.
 */
package com.proxy.turtle.core;

public class VpnActions {

    public static final String vpnPermissionAction = "com.proxy.sosdk.req_vpn_permission";

    public static final String resultCodeKey = "result_code";

}

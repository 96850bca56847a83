/*
 * Proxy connection modes; ProxyManagerImpl's initial config uses VPN_NORMAL_MODE until
 * setConnectMode changes it.
 */
package com.proxy.turtle;

public enum ProxyMode {
    /**
     * VPN代理模式
     */
    VPN_NORMAL_MODE,
    /**
     * Socks代理模式
     */
    SOCKS_MODE

    ;

}

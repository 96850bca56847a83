/*
 * Integer status codes for the proxy: the 2000x values name connection states and the 3000x values
 * name errors. The manager's validation and permission paths put errorCode in a ProxyResult.
 */
package com.proxy.turtle;

public class ProxyCodes {
    /**
     * 正在连接代理服务器
     */
    public static final int codeConnecting = 20001;
    /**
     * 已连接代理服务器
     */
    public static final int codeConnected = 20002;
    /**
     * 已断开连接代理服务器
     */
    public static final int codeDisconnected = 20003;
    /**
     * 代理错误
     */
    public static final int errorCode = 30001;
    /**
     * 代理连接超时
     */
    public static final int errorTimeout = 30002;



}

package com.proxy.turtle;

import android.content.Context;

import com.proxy.turtle.core.ProxyManagerImpl;

/**
 * Entry point for the proxy SDK. Call init before any other method, because the setters write into
 * a config that init creates.
 */
public abstract class ProxyManager {

    private static volatile ProxyManager instance;


    /**
     * Always returns a ProxyManagerImpl.
     */
    public static ProxyManager getInstance(){
        if (instance == null){
            synchronized (ProxyManager.class){
                if (instance == null){
                    instance = new ProxyManagerImpl();
                }
            }
        }
        return instance;
    }


    /**
     * 初始化，必须先调用
     * @param context
     */
    public abstract void init(Context context);

    /**
     * 开启代理
     * @param host
     * @param uid
     * @param password
     */
    public abstract void startProxy(String host,long uid,String password);

    /**
     * 开启代理
     * @param host
     * @param username
     * @param password
     */
    public abstract void startProxy(String host, String username, String password);
    /**
     * 开启代理
     * @param host 服务器地址
     */
    public abstract void startProxy(String host);

    /**
     * 终止代理
     */
    public abstract void stopProxy();

    /**
     * 请求VPN权限
     */
    public  abstract void enableProxy();
    /**
     * 获取代理IP与本地IP
     * @return
     */
    public abstract String getProxyIP();
    /**
     * 重新连接
     */
    public abstract  void reconnect();
    /**
     * 代理状态监听器
     * @param proxyListener
     */
    public abstract void setProxyListener(ProxyListener proxyListener);
    /**
     * 设置代理连接模式，默认VPN代理
     * @param mode
     */
    public abstract void setConnectMode(ProxyMode mode);
    /**
     * 设置DNS
     * @param DNS
     */
    public abstract void setDNS(String DNS);
    /**
     * 设置Oem
     * @param oem
     */
    public abstract void setOem(String oem);
    /**
     * 设置Version
     * @param version
     */
    public abstract void setVersion(String version);
    /**
     * 设置DeviceSn
     * @param sn
     */
    public abstract void setDeviceSn(String sn);
    /**
     * 设置DeviceType
     * @param deviceType
     */
    public abstract void setDeviceType(String deviceType);
    /**
     * 设置Imei
     * @param imei
     */
    public abstract void setImei(String imei);
    /**
     * 设置VipTime
     * @param vipTime
     */
    public abstract void setVipTime(Long vipTime);
    /**
     * 设置AllowedPackages
     * @param packageName
     */
    public abstract void setAllowedPackages(String packageName);
    /**
     * 设置DisAllowedPackages
     * @param packageName
     */
    public abstract void setDisAllowedPackages(String packageName);
    /**
     * 设置sessionID
     * @param sessionID
     */
    public abstract void setSessionID(String sessionID);
    /**
     * 设置Uid
     * @param uid
     */
    public abstract void setUid(Long uid);
    /**
     * 设置Username
     * @param username
     */
    public abstract void setUsername(String username);
    /**
     * 设置Password
     * @param password
     */
    public abstract void setPassword(String password);
    /**
     * 设置Userip
     * @param userip
     */
    public abstract void setUserIp(String userip);

    public  abstract void setLogEnable(Boolean enable);


    /**
     * Fixed SDK version values. They are not read from the build.
     */
    public int getVersionCode(){
        return 1;
    }
    public String getVersionName(){
        return "1.0";
    }



}

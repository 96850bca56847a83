/*
 * Holds the tunnel logic behind a service's lifecycle hooks (onStartCommand, onBind, onRevoke,
 * onDestroy), plus the binder through which clients start, stop and reconnect the tunnel and set
 * the result callback. startTunnel copies each configuration value into the Turtle library's
 * global settings, then chooses a plugin by proxy mode, attaches it and starts it. Revocation and
 * destruction both stop the current plugin. registerListeners wires the library's
 * socket-protection and connection-state callbacks to the service and to the client callback.
 */
package com.proxy.turtle.core;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;

import com.proxy.turtle.ProxyMode;
import com.proxy.turtle.ProxyResult;
import com.proxy.turtle.TurService;

import turtle.SocketProtector;
import turtle.StateListener;
import turtle.Turtle;

public class TunnelController {
    private TurService service;
    protected ProxyConfig config;
    /**
     * Current backend, kept across startTunnel calls so it can be stopped, and reused in VPN mode,
     * by the next start.
     */
    private TunnelPlugin plugin;
    protected ParcelFileDescriptor tunFd;
    private ControlBinder binder = new ControlBinder();
    /**
     * Set through the binder; while it is null, results and errors are dropped.
     */
    private ProxyCallback callback;

    public TunnelController(TurService service) {
        this.service = service;
    }


    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_REDELIVER_INTENT asks the system to restart the service with the last intent if
        // the process is killed.
        return Service.START_REDELIVER_INTENT;
    }

    public void onRevoke() {
        TurLog.logError("onRevoke");
        // Both revoke and destroy go through stopTunnel, which does nothing if no plugin was ever
        // started.
        binder.stopTunnel();
    }

    public void onDestroy() {
        TurLog.logError("onDestroy");
        binder.stopTunnel();
    }

    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void registerListeners() {
        // Each socket descriptor the library reports is passed to service.protect; success or
        // failure is only logged and never thrown back to the library.
        Turtle.protectConnections(new SocketProtector() {
            @Override
            public void protectSocks(long fd) throws Exception {
                if (service.protect((int) fd)) {
                    TurLog.logError("protect " + fd);
                } else {
                    TurLog.logError("protect fail");
                }
            }

            @Override
            public void iNetMonitor(String dst, byte[] data) {

            }
        });
        // Library connection updates are forwarded as they arrive, with the long state and code
        // narrowed to int; nothing is sent while no callback is set.
        Turtle.setConnectListener(new StateListener() {
            @Override
            public void updateConnect(long state, long code, String msg) {
                if (callback != null)
                    callback.onResult((int) state, new ProxyResult((int) code, msg));
            }
        });
    }

    class ControlBinder extends Binder {
        /**
         * All library settings are applied before any plugin is touched, so a setting error
         * reports state 0 with code -1 and leaves the current plugin running.
         */
        void startTunnel(ProxyConfig config) {
            TunnelController.this.config = config;
            try {
                TurLog.logError("配置参数");
                Turtle.setServerAddr(TunnelController.this.config.serverAddr);
                Turtle.setUid(String.valueOf(TunnelController.this.config.uid));
                Turtle.setPassword(TunnelController.this.config.password);
                Turtle.setDeviceType(TunnelController.this.config.deviceType);
                Turtle.setDeviceSn(TunnelController.this.config.deviceSn);
                Turtle.setImei(TunnelController.this.config.imei);
                Turtle.setVipTime(TunnelController.this.config.vipTime);
                Turtle.setVersion(TunnelController.this.config.version);
                Turtle.setOem(TunnelController.this.config.oem);
                Turtle.setUserIP(TunnelController.this.config.userIp);
                Turtle.setDNSAddr(TunnelController.this.config.dnsServer + ":53");
                Turtle.setConnectMode(0);
                Turtle.setLogOpen(TunnelController.this.config.logEnabled);
            } catch (Exception e) {
                TurLog.logError("配置参数错误" + e.getMessage());
                reportError(0, -1, e.getMessage());
                return;
            }
            // The running plugin is stopped first. A VPN-mode plugin is reused after being stopped,
            // while SOCKS mode always builds a fresh plugin.
            if (TunnelController.this.config.mode == ProxyMode.VPN_NORMAL_MODE) {
                if (plugin != null) {
                    plugin.stop();
                }
                // instanceof is false for null, so the first start in VPN mode also creates a
                // TurtlePlugin.
                if (!(plugin instanceof TurtlePlugin)) {
                    plugin = new TurtlePlugin();
                }
            } else if (TunnelController.this.config.mode == ProxyMode.SOCKS_MODE) {
                if (plugin != null) {
                    plugin.stop();
                }
                plugin = new Tun2SocksPlugin();
            } else {
                // Any other mode reports state 0 with code -1 and leaves the current plugin
                // untouched.
                reportError(0, -1, "不支持");
                return;
            }
            // attach runs on every start, even for a reused plugin, so the latest config and
            // callback replace the earlier ones.
            plugin.attach(TunnelController.this.config, service, TunnelController.this.callback);
            plugin.start();
        }


        /**
         * Leaves plugin set, so a later startTunnel stops it again before replacing or reusing it.
         */
        void stopTunnel() {
            if (plugin != null) {
                plugin.stop();
            }

        }

        void reconnect() {
            if (plugin != null) {
                plugin.reconnect();
            }
        }


        /**
         * Affects only plugins attached after this call; a plugin already running keeps the
         * callback it received in attach.
         */
        void setCallback(ProxyCallback callback) {
            TunnelController.this.callback = callback;
        }
    }

    private void reportError(int state, int code, String msg) {
        if (callback != null) {
            callback.onResult(state, new ProxyResult(code, msg));
        }
    }


}

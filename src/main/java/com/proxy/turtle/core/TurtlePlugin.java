/*
 * Tunnel backend in which the Turtle library carries the traffic itself. start launches
 * AuthThread, which authenticates with the server and stores the returned user and server IPs in
 * the shared config. It then establishes the VPN interface, connects the library to the server and
 * to the tun descriptor, sets running and starts four loop threads for network reads, tun reads,
 * keep-alives and heartbeats. The volatile running flag is the shared stop signal: stop and the
 * library's stopBegin callback clear it, and each loop checks it before and after every library
 * call. Failures reach notifyState with state 0 and a ProxyResult.
 */
package com.proxy.turtle.core;

import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.proxy.turtle.ProxyResult;
import com.proxy.turtle.TurService;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import turtle.AuthResult;
import turtle.BaseError;
import turtle.ServiceCallback;
import turtle.Turtle;

public class TurtlePlugin implements TunnelPlugin {
    private ParcelFileDescriptor tunFd;
    /**
     * Written by stop, AuthThread and the library's callback, and read by the four loop threads,
     * hence volatile.
     */
    private volatile boolean running;
    private static final String TAG = "TurTunPlugin";
    /**
     * Non-null once start has run; start uses it to decide whether an earlier run's threads need
     * interrupting.
     */
    private Thread authThread;
    private ProxyConfig config;
    private WeakReference<TurService> serviceRef;
    private ProxyCallback callback;
    private Thread readNetThread;
    private Thread readTunThread;
    private Thread keepAliveThread;
    private Thread heartBeatThread;

    /**
     * A failure to set the session id is only logged. The stopBegin callback registered here
     * clears running, so each loop ends after its current library call returns.
     */
    public void attach(ProxyConfig config, TurService service, ProxyCallback callback) {
        this.serviceRef = new WeakReference<>(service);
        this.callback = callback;
        this.config = config;
        try {
            Turtle.setSID(config.sessionId);
        } catch (Exception ee) {
            TurLog.logError(ee.getMessage());
        }
        Turtle.setServiceCallback(new ServiceCallback() {
            @Override
            public void stopBegin() {
                running = false;
            }

            @Override
            public void keepAliveRecv() {
            }

        });
    }

    @Override
    public void reconnect() {
        try {
            Turtle.reconnect();
        } catch (Exception e) {
            stop();
        }
    }

    /**
     * Package lists are comma-separated. Allowed names are trimmed and disallowed names lose every
     * space, so " a.b , c.d" yields "a.b" and "c.d" either way. Each try wraps its whole loop, so
     * the first package that fails ends the rest of that list.
     */
    private VpnService.Builder createVpnBuilder() {
        VpnService.Builder builder = serviceRef.get().createBuilder();
        builder.setMtu(config.mtu);
        builder.addAddress(config.localIp, 16);
        builder.addRoute("0.0.0.0", 0);

        // allowedPackages and disallowedPackages must not be null, as equals is called on them
        // before the null check.
        if (!config.allowedPackages.equals("")) {
            String apps = config.allowedPackages;
            // Per-app allow and deny lists exist only from Lollipop on, so older devices skip
            // them.
            if (apps != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                try {
                    for (String pkg : Arrays.asList(apps.split(","))) {
                        builder.addAllowedApplication(pkg.trim());
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("VpnService", e.getMessage());
                }
            }
        }
        if (!config.disallowedPackages.equals("")) {
            String apps = config.disallowedPackages;
            if (apps != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                try {
                    for (String pkg : Arrays.asList(apps.split(","))) {
                        builder.addDisallowedApplication(pkg.replaceAll(" ", ""));
                    }
                } catch (Exception e) {
                    Log.e("EEE", e.getMessage());
                }
            }
        }

        builder.addDnsServer(config.dnsServer);
        builder.setSession(VpnSession.getName());
        return builder;
    }


    /**
     * Loops on the blocking library read; code 0 ends the loop, and any other code is logged
     * before the next read.
     */
    private class ReadNetThread extends Thread {

        public void run() {
            TurLog.logError("SoReadNetThread Start");
            while (running && !Thread.currentThread().isInterrupted()) {
                BaseError err = Turtle.readNet();
                // Rechecked after the blocking call, so a stop during the read ends the loop
                // without logging its result.
                if (!running) {
                    break;
                }
                if (err.getCode() == 0) {
                    break;
                }
                TurLog.logError(err.getMsg());
            }
        }
    }

    /**
     * Same pattern as ReadNetThread for the tun side: it exits when running is false or on code 0,
     * and otherwise logs and reads again.
     */
    private class ReadTunThread extends Thread {
        public void run() {
            TurLog.logError("SoReadTunTread Start");
            while (running && !Thread.currentThread().isInterrupted()) {
                BaseError err = Turtle.readTun();
                if (running == false) {
                    break;
                }
                if (err.getCode() == 0) {
                    break;
                }
                TurLog.logError(err.getMsg());
            }
        }
    }

    /**
     * Unlike the read loops, no code ends this loop; every result is logged, and code 201 calls
     * reconnect, which stops the plugin if the library call throws.
     */
    private class KeepAliveThread extends Thread {
        public void run() {
            TurLog.logError("SoKeepAliveThread Start");
            while (running && !Thread.currentThread().isInterrupted()) {
                BaseError err = Turtle.sendKeepAlive();
                if (running == false) {
                    break;
                }
                TurLog.logError(err.getMsg());
                if (err.getCode() == 201) {
                    TurLog.logError("==============SoKeepAliveThread重连=========");
                    reconnect();
                }
            }
        }
    }

    /**
     * Calls heartBeat repeatedly until running clears; a non-null result is only logged.
     */
    private class HeartBeatThread extends Thread {
        public void run() {
            TurLog.logError("SoReadTunTread Start");
            while (running && !Thread.currentThread().isInterrupted()) {
                BaseError err = Turtle.heartBeat();
                if (running == false) {
                    break;
                }
                if (err != null) {
                    TurLog.logError(err.toString());
                }
            }
        }
    }

    /**
     * Each step stops at its first failure and reports state 0, so a run never reaches the loop
     * threads half set up.
     */
    private class AuthThread extends Thread {
        public void run() {
            AuthResult result = Turtle.clientReqAuth(config.serverAddr);
            TurLog.logError(result.toString());
            // An interrupt from a newer start during the auth request makes this run quit without
            // reporting anything.
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            // Codes 0 and 1 both count as success; any other code is passed to the callback with
            // the library's message.
            if ((0 != result.getCode()) && (1 != result.getCode())) {
                notifyState(0, new ProxyResult((int) result.getCode(), result.getMsg()));
                return;
            }
            // Overwrites the shared config, so createVpnBuilder uses the address the server
            // assigned.
            config.localIp = result.getUserIp();
            config.serverIp = result.getServerIp();
            // 建立连接
            try {
                tunFd = createVpnBuilder().establish();
            } catch (Exception e) {
                notifyState(0, new ProxyResult(-1, "网卡创建失败"));
                return;
            }

            try {
                Turtle.setupNet(config.serverAddr);
            } catch (Exception ee) {
                TurLog.logError(ee.getMessage());
                // Failures after establish call stop, which closes the new interface descriptor
                // before the error is reported.
                TurtlePlugin.this.stop();
                notifyState(0, new ProxyResult(-1, "连接服务器失败"));
                return;
            }
            try {
                Turtle.setupTun(tunFd.getFd());
            } catch (Exception ee) {
                TurLog.logError(ee.getMessage());
                TurtlePlugin.this.stop();
                notifyState(0, new ProxyResult(-1, "网卡创建失败"));
                return;
            }

            try {
                // running is set before any loop thread starts, because each loop exits at once if
                // it reads false.
                running = true;
                Turtle.setConnectState(1);
                readNetThread = new ReadNetThread();
                readNetThread.start();

                readTunThread = new ReadTunThread();
                readTunThread.start();

                keepAliveThread = new KeepAliveThread();
                keepAliveThread.start();

                heartBeatThread = new HeartBeatThread();
                heartBeatThread.start();
            } catch (Exception e) {
                TurLog.logError(e.getMessage());
                running = false;
                Turtle.setConnectState(0);
                notifyState(0, new ProxyResult(3008, e.getMessage()));
                return;
            }
        }

    }

    /**
     * A repeat start interrupts the previous auth and loop threads without waiting for them; the
     * loops check the interrupt flag only at the top of each iteration.
     */
    public void start() {
        if (authThread != null) {
            authThread.interrupt();
            if (readNetThread != null) {
                readNetThread.interrupt();
            }
            if (readTunThread != null) {
                readTunThread.interrupt();
            }
            if (keepAliveThread != null) {
                keepAliveThread.interrupt();
            }
            if (heartBeatThread != null) {
                heartBeatThread.interrupt();
            }
        }
        authThread = new AuthThread();
        authThread.start();
    }

    /**
     * Called from outside and also from reconnect and AuthThread's failure paths; the empty catch
     * also absorbs a tunFd that was never set or is already closed.
     */
    public void stop() {
        try {
            // Turtle.stopProxy is called only once per run; every stop closes the tun fd.
            if (running) {
                running = false;
                Turtle.stopProxy();
            }
        } catch (Exception e) {
            TurLog.logError(e.getMessage());
        }
        try {
            tunFd.close();
        } catch (Exception e) {
        }
    }

    @Override
    public void notifyState(int state, ProxyResult error) {
        if (callback != null) {
            callback.onResult(state, error);
        }
    }
}

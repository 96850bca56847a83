/*
 * Tunnel backend that sends all IPv4 traffic to a local SOCKS listener by running an external
 * tun2socks executable. attach stores the config, a weak reference to the service and the
 * callback, and start then runs SetupThread. That thread establishes the VPN interface and starts
 * the Turtle SOCKS listener on config.socksPort. It then launches the executable and hands it the
 * tun descriptor through TurNative.sendFd, using the same sock_path file passed as --sock-path.
 * Results go to notifyState: 2 after a full setup, 0 after a setup failure or any stop.
 */
package com.proxy.turtle.core;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import com.proxy.sdk.core.TurNative;
import com.proxy.turtle.ProxyResult;
import com.proxy.turtle.TurService;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import turtle.Turtle;

public class Tun2SocksPlugin implements TunnelPlugin {
    /**
     * Descriptor from establish(); its number is given to the child process on the command line
     * and to sendFd.
     */
    private ParcelFileDescriptor tunFd;
    private final static String TAG = "Tun2SocksPlugin";
    private ProxyConfig config;
    private static final String LIB_NAME = "libtun2socks.so";
    private String workDir;
    /**
     * Weak reference to the service; attach, createVpnBuilder and startTun2Socks all read it
     * through get().
     */
    private WeakReference<TurService> serviceRef;
    /**
     * Child process running the executable; set by startTun2Socks and cleared by stopProcess.
     */
    private Process tunProcess;
    private ProxyCallback callback;

    /**
     * Makes up to four attempts (i = 1 to 4), sleeping 1, 2, 3, then 4 s before each one, so a
     * handoff that keeps failing gives up after about 10 s. sendFd is never called right after the
     * process starts. A descriptor of -1 returns false without trying.
     */
    private boolean sendFdWithRetry(int tunFd) {
        if (-1 != tunFd) {
            for (int i = 1; i < 5; i++) {
                try {
                    Thread.sleep(i * 1000);
                    TurNative.sendFd(tunFd, workDir + "/" + "sock_path");
                    return true;
                } catch (Exception e) {
                }
            }
        }
        return false;
    }

    private VpnService.Builder createVpnBuilder() {
        VpnService.Builder builder = serviceRef.get().createBuilder();
        builder.setMtu(config.mtu);
        builder.addAddress(config.localIp, 16);
        builder.addRoute("0.0.0.0", 0);
        builder.addDnsServer(config.dnsServer);
        builder.setSession(VpnSession.getName());
        return builder;
    }

    private void startTun2Socks() throws IOException {
        int dnsPort = config.socksPort + 53;
        List<String> cmd = new ArrayList<>();
        // The library file is run as a program from the app's native library directory, so it must
        // be packaged there under this exact name.
        cmd.add(new File(serviceRef.get().getApplicationInfo().nativeLibraryDir, LIB_NAME).getAbsolutePath());
        cmd.add("--netif-ipaddr");
        cmd.add(config.localIp);
        cmd.add("--netif-netmask");
        cmd.add("255.255.0.0");
        cmd.add("--socks-server-addr");
        cmd.add("127.0.0.1:" + config.socksPort);
        cmd.add("--tunfd");
        cmd.add(tunFd.getFd() + "");
        cmd.add("--tunmtu");
        cmd.add(config.mtu + "");
        cmd.add("--sock-path");
        cmd.add(workDir + "/" + "sock_path");
        cmd.add("--loglevel");
        cmd.add("3");
        cmd.add("--enable-udprelay");
        cmd.add("--dnsgw");
        cmd.add("127.0.0.1:" + dnsPort);
        // Credentials are added only when the uid is nonzero and the password is non-empty;
        // otherwise the executable gets no authentication options.
        if (config.uid != 0 && !TextUtils.isEmpty(config.password)) {
            cmd.add("--username");
            cmd.add(config.uid + "");
            cmd.add("--password");
            cmd.add(config.password);
        }
        tunProcess = new ProcessBuilder().command(cmd).redirectErrorStream(false).start();
        // A failed handoff becomes an IOException, which SetupThread treats like any other setup
        // failure.
        boolean ret = sendFdWithRetry(tunFd.getFd());
        if (!ret) {
            throw new IOException();
        }
        Log.e(TAG, "ok");

    }

    /**
     * Clearing the field makes a second call do nothing.
     */
    private void stopProcess() {
        if (tunProcess != null) {
            tunProcess.destroy();
            tunProcess = null;
        }
    }

    @Override
    public void stop() {
        stopProcess();
        try {
            tunFd.close();
        } catch (Exception e) {
        }
        notifyState(0, null);

    }

    @Override
    public void start() {
        // Setup runs on its own thread because establish and the sendFd retries can block for
        // seconds.
        new SetupThread().start();
    }

    @Override
    public void reconnect() {
    }


    @Override
    public void attach(ProxyConfig config, TurService service, ProxyCallback callback) {
        this.config = config;
        serviceRef = new WeakReference<>(service);
        workDir = serviceRef.get().getFilesDir().getAbsolutePath();
        this.callback = callback;
    }


    @Override
    public void notifyState(int state, ProxyResult error) {

        if (callback != null) {
            callback.onResult(state, error);
        }
    }

    private class SetupThread extends Thread {
        @Override
        public void run() {
            // 建立连接
            VpnService.Builder builder = createVpnBuilder();
            try {
                tunFd = builder.establish();
            } catch (Exception e) {
                notifyState(0, null);
                return;
            }

            Turtle.startSocksListener(config.socksPort);
            try {
                startTun2Socks();
            } catch (Exception e) {
                Log.e(TAG, e.toString());
                try {
                    tunFd.close();
                } catch (Exception ee)
                {
                    Log.e(TAG, e.toString());
                }
                notifyState(0, null);
                return;
            }

            // State 2 is reported only after the process has started and the descriptor handoff
            // has succeeded.
            notifyState(2, null);
        }
    }


}

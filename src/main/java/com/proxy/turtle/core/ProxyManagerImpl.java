/*
 * VPN proxy manager behind ProxyManager.getInstance. init stores the context, binds TurService,
 * builds the default config and registers a local receiver for the VPN permission result. A start
 * fills the config and asks for VPN permission through TurActivity when VpnService.prepare says it
 * is needed. Once permission is granted, the config is validated and the service's control binder
 * starts the tunnel, or that start is queued until the bind completes. Service and validation
 * results reach the listener through notifyListener on the main thread. The config is only created
 * by init, so setters and starts need init first.
 */
package com.proxy.turtle.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.VpnService;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.proxy.turtle.ProxyCodes;
import com.proxy.turtle.ProxyListener;
import com.proxy.turtle.ProxyManager;
import com.proxy.turtle.ProxyMode;
import com.proxy.turtle.ProxyResult;
import com.proxy.turtle.TurActivity;
import com.proxy.turtle.TurService;

import turtle.Turtle;

public class ProxyManagerImpl extends ProxyManager {


    /**
     * Main-looper handler, so listener callbacks reach the UI thread whatever thread reports them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());


    /**
     * TurService's control binder; it is null until onServiceConnected. A start that finds it null
     * is queued, while stop and reconnect skip the call.
     */
    private TunnelController.ControlBinder connection;
    private ProxyListener listener;
    private ProxyConfig config;
    /**
     * Set when startVpn runs before the service is bound; onServiceConnected consumes it and
     * stopProxy clears it.
     */
    private boolean startPending;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            connection = (TunnelController.ControlBinder) service;
            // Service results are routed through notifyListener, so they get the same main-thread
            // delivery as local errors.
            connection.setCallback(new ProxyCallback() {
                @Override
                public void onResult(int code, ProxyResult result) {
                    notifyListener(code,result);
                }
            });
            // A start asked for before the bind completed runs now.
            if (startPending) {
                startPending = false;
                connection.startTunnel(config);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };


    public ProxyManagerImpl() {
        TurLog.logError( "versionCode: " + Turtle.getVersionCode());
    }

    /**
     * Checks the fields in order and reports only the first missing one, with code 0 and
     * errorCode. For example, an empty serverAddr returns before uid is looked at. A uid of 0
     * counts as missing, whichever startProxy form was used.
     */
    private boolean checkConfig() {
        if (config.serverAddr == null || config.serverAddr.equals("")){
            notifyListener(0,new ProxyResult(ProxyCodes.errorCode,"代理地址不能为空"));
            return false;
        }
        if (config.uid == 0){
            notifyListener(0,new ProxyResult(ProxyCodes.errorCode,"用户ID不能为空"));
            return false;
        }
        if (config.password == null || config.password.equals("")){
            notifyListener(0,new ProxyResult(ProxyCodes.errorCode,"密码不能为空"));
            return false;
        }
        return true;
    }

    /**
     * Receives the broadcast TurActivity sends after the permission prompt. A RESULT_OK code
     * continues to startVpn, and any other code reports that VPN is not enabled; a missing extra
     * reads as 0.
     */
    private BroadcastReceiver permissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null && intent.getAction().equals(VpnActions.vpnPermissionAction)) {
                int resultCode = intent.getIntExtra(VpnActions.resultCodeKey,0);
                if (resultCode == Activity.RESULT_OK){
                    startVpn();
                }else {
                    notifyListener(0,new ProxyResult(ProxyCodes.errorCode,"vpn功能未开启"));
                }


            }
        }
    };

    private void startVpnService() {


        TurLog.logError("VersionCode: " + getVersionCode());

        // SDK init failures are logged and swallowed, so binding and config setup still run.
        try {
            Turtle.initSdk();
        }catch (Exception e){
            TurLog.logError(e.getMessage());
        }
        Intent intent = new Intent(ContextHolder.getContext(), TurService.class);
        // BIND_AUTO_CREATE creates TurService if it is not running; the bind completes later in
        // onServiceConnected.
        ContextHolder.getContext().bindService(intent,serviceConnection, Context.BIND_AUTO_CREATE);

        initConfig();
        IntentFilter filter = new IntentFilter();
        filter.addAction(VpnActions.vpnPermissionAction);
        LocalBroadcastManager.getInstance(ContextHolder.getContext()).registerReceiver(permissionReceiver,filter);
    }

    private void initConfig() {
        config = new ProxyConfig();
        config.mode = ProxyMode.VPN_NORMAL_MODE;

        // Default tunnel settings; the DNS and the mode can be replaced through setDNS and
        // setConnectMode before a start.
        config.dnsServer = "114.114.114.114";
        config.localIp = "172.27.0.2";
        config.netmask = "255.255.0.0";
        config.mtu = 1390;
        config.socksPort = 9192;

    }

    private void startVpn() {
        // Without a context from init there is nothing to start, so it returns silently.
        if (ContextHolder.getContext() ==null){
            return;
        }
        if (!checkConfig()) return;

        // Code 1 is reported before the tunnel starts. If the service is not bound yet, the
        // tunnel starts once it is.
        notifyListener(1,new ProxyResult());
        if (connection != null) {
            connection.startTunnel(config);
        } else {
            startPending = true;
        }
    }

    private void notifyListener(int code, ProxyResult result) {
        if (listener != null) {

            // Results reported with code 0, as the local errors are, also call
            // NetworkUtil.logPublicIp on the calling thread before the post.
            if (code == 0){
            NetworkUtil.logPublicIp();}
            // Listener callbacks always run on the main looper, whatever thread produced them, and
            // only while a listener is still set.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onProxyResult(code,result);
                    }
                }
            });



        }
    }

    @Override
    public void enableProxy() {
        // Only launches the permission screen when permission is missing and starts nothing
        // itself. A granted result still reaches permissionReceiver, which then calls startVpn.
        Activity activity = ContextHolder.getCurrentActivity();
        Intent intent = VpnService.prepare(activity);
        if(intent != null){
            TurActivity.start(activity);
        }

    }

    @Override
    public String getProxyIP() {
        // Two lines built from the config; a proxyIp that was never set prints as null.
        return "代理IP:"+config.proxyIp  +"\n本地IP:"+ config.localIp;
    }


    @Override
    public void init(Context context) {
        ContextHolder.init(context);
        // ContextHolder must be set first because startVpnService reads the context from it.
        startVpnService();
    }

    @Override
    public void startProxy(String host, long uid, String password) {
        // Fills the credentials, then shares the single-host path, which sets serverAddr again.
        config.serverAddr = host;
        config.uid = uid;
        config.password = password;
        startProxy(host);

    }

    @Override
    public void stopProxy() {
        if (ContextHolder.getContext() == null){
            return;
        }
        // Cleared first so that a start queued before the bind does not run after this stop; code
        // 3 is reported before the tunnel stops.
        startPending = false;
        notifyListener(3,new ProxyResult());
        if (connection != null) {
            connection.stopTunnel();
        }
    }

    @Override
    public void startProxy(String host, String username, String password) {
        config.serverAddr = host;
        config.username = username;
        config.password = password;
        startProxy(host);
    }

    @Override
    public void startProxy(String host) {
        config.serverAddr = host;


        Activity activity = ContextHolder.getCurrentActivity();
        // prepare returns an Intent when this app's VPN is not yet approved. The tunnel then
        // starts from permissionReceiver after TurActivity reports the result; otherwise it starts
        // now.
        Intent intent = VpnService.prepare(activity);
        if(intent != null){
            TurActivity.start(activity);
        }else{
            startVpn();
        }

    }

    @Override
    public void reconnect() {
        if (ContextHolder.getContext() ==null){
            return;
        }
        if (connection != null) {
            // Does nothing before the service is bound.
            connection.reconnect();
        }
    }

    @Override
    public void setProxyListener(ProxyListener proxyListener) {
        this.listener = proxyListener;

    }

    @Override
    public void setConnectMode(ProxyMode mode) {
        config.mode = mode;
    }

    @Override
    public void setDNS(String DNS) {
        config.dnsServer = DNS;
    }

    @Override
    public void setOem(String oem) {
        config.oem = oem;
    }

    @Override
    public void setVersion(String version) {
        config.version = version;
    }

    @Override
    public void setDeviceSn(String sn) {
        config.deviceSn = sn;
    }

    @Override
    public void setDeviceType(String deviceType) {
        config.deviceType = deviceType;
    }

    @Override
    public void setImei(String imei) {
        config.imei = imei;

    }

    @Override
    public void setVipTime(Long vipTime) {
        config.vipTime = vipTime;
    }

    @Override
    public void setAllowedPackages(String packageName) {
        // The allowed and disallowed lists exclude each other: setting one empties the other, so
        // the last call wins.
        config.allowedPackages = packageName;
        config.disallowedPackages = "";
    }

    @Override
    public void setDisAllowedPackages(String packageName) {
        config.disallowedPackages = packageName;
        config.allowedPackages = "";
    }

    @Override
    public void setSessionID(String sessionID) {
        config.sessionId = sessionID;
    }

    @Override
    public void setUid(Long uid) {
        config.uid = uid;
    }

    @Override
    public void setUsername(String username) {
        config.username = username;
    }

    @Override
    public void setPassword(String password) {
        config.password = password;
    }

    @Override
    public void setUserIp(String userip) {
        config.userIp = userip;
    }

    @Override
    public void setLogEnable(Boolean enable) {
        // Stored in the config and applied to TurLog at once, so later messages follow the new
        // setting.
        config.logEnabled = enable;
        TurLog.setEnabled(enable);
    }
}

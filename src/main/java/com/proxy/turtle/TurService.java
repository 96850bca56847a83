/*
 * VPN service that hands its work to a TunnelController created with the service itself. Lifecycle
 * callbacks and start commands go to the controller. Binds are split between the system VPN
 * interface and the controller's control binder, which ProxyManagerImpl casts to
 * TunnelController.ControlBinder.
 */
package com.proxy.turtle;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;
import android.os.IBinder;

import com.proxy.turtle.core.TunnelController;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH) public class TurService extends VpnService {


    private TunnelController vpnController = new TunnelController(this);



    /**
     * VpnService.Builder is an inner class, so creating one needs a service instance; this method
     * exposes that to holders of the service.
     */
    public android.net.VpnService.Builder createBuilder() {
        return new Builder();
    }

    @Override
    public IBinder onBind(Intent intent) {
        String action = intent.getAction();
        if (action != null && action.equals(VpnService.SERVICE_INTERFACE)) {
            // This was initiated by the system so it must be a VPN connection.
            return super.onBind(intent);
        } else {
            // This was initiated by the UI and should be a control connection.
            return vpnController.onBind(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Listeners are registered once per service creation and torn down through the
        // controller's onDestroy.
        vpnController.registerListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        vpnController.onDestroy();
    }

    @Override
    public void onRevoke() {
        super.onRevoke();
        vpnController.onRevoke();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return vpnController.onStartCommand(intent, flags, startId);
    }
}

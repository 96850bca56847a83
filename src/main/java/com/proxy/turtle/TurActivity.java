package com.proxy.turtle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.proxy.turtle.core.VpnActions;

/**
 * Activity with no UI that only asks for VPN permission and then reports the result by a local
 * broadcast.
 */
public class TurActivity extends Activity {
 
    public static void start(Context context) {
        context.startActivity(new Intent(context, TurActivity.class));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestVpnPermission();

    }

    private void requestVpnPermission() {
        // prepare() returns null when permission is already granted, and returns a consent intent
        // otherwise.
        Intent intent = VpnService.prepare(this);

        // If this is not null, the VPN permission is not granted.
        if (intent != null) {
            // Go ask for the VPN permission, and come back into onActivityResult.
            startActivityForResult(intent, 0);
        } else {
            // onActivityResult will not be called anyway. Just finish() the activity explicitly.
            finish();
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The broadcast is sent for any request code. The receiver reads resultCodeKey and
        // compares it with RESULT_OK.
        Intent intent = new Intent();
        intent.setAction(VpnActions.vpnPermissionAction);
        if (resultCode == RESULT_OK){
            intent.putExtra(VpnActions.resultCodeKey,1);
        }else {
            intent.putExtra(VpnActions.resultCodeKey,0);
        }
        // This put uses the same key, so the raw resultCode replaces the 1 or 0 written above.
        intent.putExtra(VpnActions.resultCodeKey,resultCode);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // The activity always finishes after one answer, so it never stays on the back stack.
        finish();
    }
}

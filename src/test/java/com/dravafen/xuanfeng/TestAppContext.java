package com.dravafen.xuanfeng;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.proxy.turtle.TurService;

import org.robolectric.Robolectric;

/**
 * The app as Robolectric hosts it: Robolectric creates no service on bindService, so the proxy's
 * TurService is created here and handed to the binds that the app makes from onCreate on.
 */
public class TestAppContext extends AppContext {

    @Override
    public void onCreate() {
        TurService service = Robolectric.buildService(TurService.class).create().get();
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, TurService.class),
                service.onBind(new Intent(this, TurService.class)));
        super.onCreate();
    }
}

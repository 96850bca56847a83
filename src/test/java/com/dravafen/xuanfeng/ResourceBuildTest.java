/*
 * Checks under Robolectric that the app's resources build. A BarItemView, constructed from the
 * application context, must find a tv_title TextView in the layout it inflates, and the app_name
 * string must resolve to the expected text.
 */
package com.dravafen.xuanfeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.widget.TextView;

import com.dravafen.xuanfeng.module.main.widget.bar.BarItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceBuildTest {

    @Test
    public void barItemInflatesItsLayoutAndAppNameResolves() {
        Context context = RuntimeEnvironment.getApplication();
        BarItemView view = new BarItemView(context);
        TextView title = view.findViewById(R.id.tv_title);
        assertNotNull(title);
        assertEquals("旋风加速", context.getString(R.string.app_name));
    }
}

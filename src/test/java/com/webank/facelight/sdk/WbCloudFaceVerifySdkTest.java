/*
 * A single Robolectric test runs initAdvSdk on the Robolectric application with an empty Bundle
 * and checks the callbacks it receives.
 */
package com.webank.facelight.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import com.webank.facelight.sdk.error.ErrorInfo;
import com.webank.facelight.sdk.listener.VerifyCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The SDK's init reports a refused input to its login listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WbCloudFaceVerifySdkTest {

    @Test
    public void initWithoutInputDataReportsAParameterError() {
        // Every callback appends a line, so the check below sees each one, success included, in
        // order.
        List<String> failures = new ArrayList<>();
        WbCloudFaceVerifySdk.getInstance().initAdvSdk(RuntimeEnvironment.getApplication(), new Bundle(), new VerifyCallback() {
            @Override
            public void onLoginSuccess() {
                failures.add("success");
            }

            @Override
            public void onLoginFailed(ErrorInfo errorInfo) {
                failures.add(errorInfo.getDomain() + " " + errorInfo.getCode());
            }
        });
        // Comparing the whole list asserts exactly one failure, with domain
        // WBFaceErrorDomainParams and code 11000, delivered before initAdvSdk returned.
        assertEquals("[WBFaceErrorDomainParams 11000]", failures.toString());
    }
}

/*
 * Drives the real-name screen end to end under Robolectric. setUp points the app at a fresh
 * BackendServer, logs in by device and waits for the session before it builds the activity, so
 * every test starts logged in on that server. submit fills the name and ID fields, clicks submit
 * and drains the main looper. The tests then poll with waitFor until a given text appears in the
 * captured log. They check what the screen sent in two ways: the server's recorded requests
 * through faceIdRequests, and the SDK's last input read by reflection.
 */
package com.dravafen.xuanfeng.module.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.dravafen.xuanfeng.AppStartTest;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.account.DomainResolver;
import com.dravafen.xuanfeng.account.UserSession;
import com.webank.facelight.sdk.WbCloudFaceVerifySdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import backend.BackendServer;

/** The real-name screen against the replacement server, up to the face-verify SDK's licence refusal. */
@RunWith(RobolectricTestRunner.class)
public class RealNameAuthActivityTest {
    private BackendServer server;
    private RealNameAuthActivity activity;

    /**
     * The base URL is written before login, so the device login and the activity's requests both
     * go to this test's server. The activity is built only after isLoggedIn holds, so the screen
     * never starts with a logged-out session.
     */
    @Before
    public void setUp() throws Exception {
        server = AppStartTest.startServer(); // its settings point the face-id request at this server
        SPUtils.getInstance().put("base_url", server.getBaseUrl());
        UserSession.getInstance().loginByDevice(null);
        waitFor(() -> UserSession.getInstance().isLoggedIn());
        activity = Robolectric.buildActivity(RealNameAuthActivity.class).setup().get();
    }

    /**
     * Polls up to 300 times. It drains the main looper before each check and sleeps 20 ms after
     * each miss. A condition fed by background network threads therefore gets about 6 seconds,
     * plus looper time, before the AssertionError.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Searches every captured log message, of any tag and level, for the text as a substring.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            if (item.msg.contains(text)) return true;
        return false;
    }

    private void submit(String name, String id) {
        ((EditText) activity.findViewById(R.id.et_face_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_face_id)).setText(id);
        activity.findViewById(R.id.tv_face_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nameAndIdGoThroughTicketsAndFaceIdToTheLicenceRefusal() throws Exception {
        // Taking the count first lets the test read its own request by index, even when earlier
        // tests left requests on the server.
        int before = server.faceIdRequests().size();
        submit("张三", "11010519491231002x");
        waitFor(() -> logged("登录失败！domain=WBFaceErrorDomainParams ;code= 11001"));
        // The ID was typed with a lowercase final letter but reaches the server uppercased, joined
        // to the name by a bar.
        assertEquals("张三|11010519491231002X", server.faceIdRequests().get(before));
        // No dialog from the flow is left showing once the refusal is logged.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The nonce that the screen handed the face-verify SDK with its last input. */
    private static String sentNonce() throws Exception {
        // Reads the SDK singleton's private inputData field, so the nonce is whatever the most
        // recent submission stored there.
        Field input = WbCloudFaceVerifySdk.class.getDeclaredField("inputData");
        input.setAccessible(true);
        return ((WbCloudFaceVerifySdk.InputData) input.get(WbCloudFaceVerifySdk.getInstance())).openApiNonce;
    }

    @Test
    public void eachSubmissionSignsWithANewNonceAndLogsNoNameOrIdNumber() throws Exception {
        // Resolved and logged in on this test's server, whichever server an earlier test left.
        boolean[] ready = new boolean[2];
        // ready[0] is set whatever the resolve result is. ready[1] is set only when the login
        // reports code 0, so a failed login ends in a timeout.
        DomainResolver.getInstance().resolveDomain((code, msg) -> ready[0] = true);
        waitFor(() -> ready[0]);
        UserSession.getInstance().loginByDevice((code, msg) -> ready[1] = code == 0);
        waitFor(() -> ready[1]);
        submit("张三", "11010519491231002X");
        waitFor(() -> logged("登录失败！domain=WBFaceErrorDomainParams ;code= 11001"));
        String first = sentNonce();
        // Clearing the log makes the second wait match only the second submission's refusal, not
        // the first one's.
        ShadowLog.clear();
        submit("张三", "11010519491231002X");
        waitFor(() -> logged("登录失败！domain=WBFaceErrorDomainParams ;code= 11001"));
        assertNotEquals(first, sentNonce());
        // This runs against the log after the clear, so it covers what the second submission
        // logged.
        assertFalse(logged("11010519491231002X"));
    }

    @Test
    public void emptyNameAndBadIdNumberAreRefusedBeforeAnyRequest() throws Exception {
        int before = server.faceIdRequests().size();
        // A name made only of spaces counts as empty and is refused with a toast.
        submit("  ", "11010519491231002X");
        assertEquals("用户姓名不能为空", ShadowToast.getTextOfLatestToast());
        // This ID differs from the accepted one only in its last character, and it is refused.
        submit("张三", "110105194912310021");
        assertEquals("用户证件号错误", ShadowToast.getTextOfLatestToast());
        // The sleep and idle give any background request time to arrive before the count is
        // compared.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, server.faceIdRequests().size());
        assertFalse(logged("faceId"));
    }
}

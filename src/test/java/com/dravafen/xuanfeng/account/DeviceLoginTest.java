/*
 * Drives the account network layer against a local BackendServer, with no screens involved. The
 * domain file URL stored in SPUtils leads DomainResolver to the server's base URL. UserSession
 * then logs in as a device and fetches user info, and each callback appends a tagged reply code to
 * one shared list. The test runs its steps in this order because each await counts every reply so
 * far, and the login relies on the resolved base URL. A missing domain file must still produce a
 * reply with code 0.
 */
package com.dravafen.xuanfeng.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The domain file gives the base URL; a device login and the user-info fetch go through it. A plain
 * Application: the network layer needs none of the app's start-up (proxy service and the rest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceLoginTest {

    /**
     * A fresh server for each test, started in setUp and stopped in tearDown.
     */
    private BackendServer server;
    /**
     * Each callback appends "<step> <code>", so the list's order is the order in which replies
     * arrived and its size counts them.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(0);
        // Stored under the key DomainResolver reads, so it must be in place before any
        // resolveDomain call.
        SPUtils.getInstance().put(DomainResolver.DOMAIN_FILE_URL_KEY, server.getDomainFileUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Runs the main looper, where the callbacks are delivered, up to 500 times with 20 ms sleeps
     * (about 10 s), stopping once count replies are in. The exact-size assert also fails if an
     * extra reply arrived.
     */
    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 500 && results.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(count, results.size());
    }

    @Test
    public void deviceLoginThenUserInfo() throws Exception {
        DomainResolver.getInstance().resolveDomain((code, msg) -> results.add("domain " + code));
        await(1);
        assertEquals(server.getBaseUrl(), DomainResolver.getInstance().getBaseUrl());

        UserSession.getInstance().loginByDevice((code, msg) -> results.add("login " + code));
        await(2);
        assertEquals("login 0", results.get(1));
        assertFalse(TextUtils.isEmpty(UserSession.getInstance().getSessionId()));

        UserSession.getInstance().fetchUserInfo((code, msg) -> results.add("info " + code));
        await(3);
        assertEquals("info 0", results.get(2));
        assertTrue(UserSession.getInstance().isLoggedIn());
        // A login grants no VIP time: only a paid order extends it.
        assertFalse(UserSession.getInstance().isVipActive());
    }

    @Test
    public void missingDomainFileStillAnswers() throws Exception {
        // Points the resolver at a file under the server's base URL that the test treats as
        // missing. The resolver must still answer, with code 0.
        SPUtils.getInstance().put(DomainResolver.DOMAIN_FILE_URL_KEY, server.getBaseUrl() + "config/missing.txt");
        DomainResolver.getInstance().resolveDomain((code, msg) -> results.add("domain " + code));
        await(1);
        assertEquals("domain 0", results.get(0));
    }
}

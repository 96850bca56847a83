/*
 * Drives the account screens end to end under Robolectric. Each test opens activities itself,
 * types into fields and clicks, then waits on a toast, a started intent or the top fragment while
 * the main looper is idled. Outcomes are checked with direct form posts to the same BackendServer.
 * One server and one System.out tee serve the whole class, so accounts and mails persist between
 * tests, and each test uses its own addresses. Robolectric launches no started activity by itself,
 * so nextStarted reads the intent and, where the flow goes on, open launches it.
 */
package com.dravafen.xuanfeng.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.TestAppContext;
import com.dravafen.xuanfeng.account.DomainResolver;
import com.dravafen.xuanfeng.account.UserSession;
import com.dravafen.xuanfeng.module.account.activity.LoginActivity;
import com.dravafen.xuanfeng.module.general.activity.ProfileCommonActivity;
import com.dravafen.xuanfeng.module.general.activity.QrGetActivity;
import com.dravafen.xuanfeng.module.main.activity.MainActivityV2;
import com.dravafen.xuanfeng.navigation.ProfilePage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;

import backend.BackendServer;
import cn.bingoogolapple.qrcode.zbar.ZBarView;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The account screens, driven through LoginActivity and the pages it opens, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestAppContext.class)
public class AccountScreensTest {
    /**
     * Static and started only once, so every test in the class shares one server and its
     * registered accounts.
     */
    private static BackendServer server;
    /**
     * Holds every byte written to System.out since the tee was installed; mailedCode searches it.
     */
    private static final ByteArrayOutputStream mails = new ByteArrayOutputStream();
    /**
     * The activity the helpers act on; each call to open replaces it.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = new BackendServer().start(0);
            PrintStream console = System.out; // the server prints each mail it sends; its lines are kept for mailedCode
            // Installed inside the null check, so later tests don't wrap System.out again, which
            // would copy each byte more than once. Autoflush is on.
            System.setOut(new PrintStream(new OutputStream() {
                @Override public void write(int b) { mails.write(b); console.write(b); }
            }, true));
        }
        // Each test resolves the domain again so that DomainResolver points at this server; the
        // assert fails setUp otherwise.
        SPUtils.getInstance().put(DomainResolver.DOMAIN_FILE_URL_KEY, server.getDomainFileUrl());
        boolean[] resolved = new boolean[1];
        DomainResolver.getInstance().resolveDomain((code, msg) -> resolved[0] = true);
        waitFor(() -> resolved[0]);
        assertEquals(server.getBaseUrl(), DomainResolver.getInstance().getBaseUrl());
    }

    // ---------- helpers ----------

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Runs up to 300 rounds of idling the main looper plus a 20 ms sleep (about 6 s), then
        // fails with "timed out". The condition is checked right after each idle, so results
        // posted to the looper are seen.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private static void waitToast(String text) throws Exception {
        // Passes only when the latest toast has exactly this text, so a toast with the same text
        // left over from an earlier step would satisfy it at once.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A direct call to the server with plain form fields; returns its reply code. */
    /** The code in the last mail that the server printed for an address ("mail to <address>: ... <code>"). */
    private static String mailedCode(String address) {
        String out = mails.toString();
        int start = out.lastIndexOf("mail to " + address + ": "), end = out.indexOf('\n', start);
        return out.substring(end - 6, end);
    }

    private static int call(String path, String... kv) throws Exception {
        FormBody.Builder b = new FormBody.Builder();
        // kv is read as name, value pairs in order. For example ("username", "x", "password", "y")
        // becomes two form fields.
        for (int i = 0; i < kv.length; i += 2) b.add(kv[i], kv[i + 1]);
        String body = new OkHttpClient().newCall(new Request.Builder().url(server.getBaseUrl() + path)
                .post(b.build()).build()).execute().body().string();
        // Only the JSON "code" field is returned. The tests read 0 as accepted and compare other
        // numbers (2, 3) to the expected refusal.
        return new JSONObject(body).getInt("code");
    }

    private Fragment top() {
        // The page fragment now in fl_container, or null on an activity without one.
        return ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** A view of the page on top: the top fragment's, else the activity's. */
    private <T extends View> T find(int id) {
        Fragment f = top();
        // Falls back to the decor view when there is no fragment or its view isn't created yet.
        return (f != null && f.getView() != null ? f.getView() : activity.getWindow().getDecorView()).findViewById(id);
    }

    private void type(int id, String text) {
        ((EditText) find(id)).setText(text);
    }

    private void click(int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the click debounce
        find(id).performClick();
    }

    private Intent nextStarted() throws Exception {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each started activity is seen
        // by only one such call.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private Activity open(Class<? extends Activity> c, Intent intent) {
        // setup() takes the activity through create, start and resume. The result becomes the
        // target of find, click and type.
        return activity = Robolectric.buildActivity(c, intent).setup().get();
    }

    private Activity openLogin() {
        return open(LoginActivity.class, new Intent());
    }

    /** Logs in on the login screen as a device (guest) account and waits for the main screen. */
    private void deviceLogin() throws Exception {
        openLogin();
        click(R.id.iv_device_login);
        // The device button must lead straight to the main screen.
        assertEquals(MainActivityV2.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Registers the address (password secret1) at the server, then logs in with it on the login screen. */
    private void emailLogin(String account) throws Exception {
        // Registering directly at the server means the login screen meets an existing account.
        assertEquals(0, call("api/account/reg", "username", account, "password", "secret1"));
        openLogin();
        type(R.id.et_account, account);
        type(R.id.et_pwd, "secret1");
        ((CheckBox) find(R.id.cb_login_xieyi)).setChecked(true);
        // The agreement box is checked first, because login is refused without it.
        click(R.id.iv_login);
        // The main-screen intent is taken off the queue without checking its class.
        nextStarted();
    }

    private Activity openProfile(ProfilePage page) {
        // The intent is built from the current activity, so a login must have opened one first.
        return open(ProfileCommonActivity.class, ProfileCommonActivity.newIntent(activity, page));
    }

    // ---------- jobs ----------

    @Test
    public void loginShowsServerRefusalThenOpensMain() throws Exception {
        assertEquals(0, call("api/account/reg", "username", "login@test.com", "password", "secret1"));
        openLogin();
        type(R.id.et_account, "login@test.com");
        // The login button stays disabled while the password field is empty.
        assertFalse(find(R.id.iv_login).isEnabled()); // empty password
        type(R.id.et_pwd, "wrong12");
        ((CheckBox) find(R.id.cb_login_xieyi)).setChecked(true);
        click(R.id.iv_login);
        waitToast("账号或密码错误");
        // After the refusal no activity was started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        type(R.id.et_pwd, "secret1");
        click(R.id.iv_login);
        assertEquals(MainActivityV2.class.getName(), nextStarted().getComponent().getClassName());
        // UserSession now holds the name of the account that logged in.
        assertEquals("login@test.com", UserSession.getInstance().getUsername());
    }

    @Test
    public void registerNeedsAgreementRefusesTakenNameThenLogsIn() throws Exception {
        assertEquals(0, call("api/account/reg", "username", "taken@test.com", "password", "secret1"));
        openLogin();
        click(R.id.tv_to_register);
        // RegisterFragment replaces the login page in fl_container.
        waitFor(() -> top() instanceof com.dravafen.xuanfeng.module.account.fragment.RegisterFragment);
        type(R.id.et_account, "taken@test.com");
        type(R.id.et_pwd, "secret1");
        click(R.id.iv_login);
        // Without the agreement checkbox, registration is refused by a toast.
        waitToast("注册前请先确认并同意隐私协议条款");

        ((CheckBox) find(R.id.cb_login_xieyi)).setChecked(true);
        click(R.id.iv_login);
        // An address that is already registered is refused by the server's message.
        waitToast("账号已存在");

        type(R.id.et_account, "new@test.com");
        click(R.id.iv_login);
        assertEquals(MainActivityV2.class.getName(), nextStarted().getComponent().getClassName());
        // A direct login shows the server stored the new account with this password.
        assertEquals(0, call("api/account/login", "username", "new@test.com", "password", "secret1"));
    }

    @Test
    public void forgottenPasswordIsResetWithMailedCode() throws Exception {
        assertEquals(0, call("api/account/reg", "username", "reset@test.com", "password", "secret1"));
        openLogin();
        click(R.id.tv_pwd_reset);
        // The reset page's intent carries FORGET_PASSWORD under content_type. It is launched by
        // hand, since Robolectric only records it.
        Intent intent = nextStarted();
        assertEquals(ProfilePage.FORGET_PASSWORD, intent.getSerializableExtra("content_type"));
        open(ProfileCommonActivity.class, intent);

        click(R.id.tb_code);
        // Asking for a code with an empty email field is refused by a toast.
        waitToast("邮箱不能为空");
        type(R.id.et_email_name, "reset@test.com");
        click(R.id.tb_code);
        waitToast("验证码已发送");
        // The code the server printed when it mailed this address.
        String code = mailedCode("reset@test.com");
        type(R.id.et_pwd_new, "newpass1");
        type(R.id.et_pwd_confirm, "newpass1");
        // The code with a digit appended can't match, so the server refuses it.
        type(R.id.et_verify_code, code + "9");
        click(R.id.sb_confirm);
        waitToast("验证码错误");

        type(R.id.et_verify_code, code);
        click(R.id.sb_confirm);
        waitToast("密码已重置，请重新登录");
        // A successful reset finishes the page, and the new password works for a direct login.
        assertTrue(activity.isFinishing());
        assertEquals(0, call("api/account/login", "username", "reset@test.com", "password", "newpass1"));
    }

    @Test
    public void emailIsBoundFromAccountSettingsTakenOneRefused() throws Exception {
        // An account with this address exists beforehand, so binding it must be refused.
        assertEquals(0, call("api/account/reg", "username", "owned@test.com", "password", "secret1"));
        deviceLogin();
        openProfile(ProfilePage.ACCOUNT_INFO);
        click(R.id.ly_bind_email);
        waitFor(() -> top() instanceof com.dravafen.xuanfeng.module.account.fragment.EmailBindFragment);
        type(R.id.et_email_name, "owned@test.com");
        type(R.id.et_pwd_new, "secret2");
        type(R.id.et_pwd_confirm, "secret2");
        // A code typed without sending one is enough to get the server's refusal of the taken
        // address.
        type(R.id.et_verify_code, "123456");
        click(R.id.sb_confirm);
        waitToast("邮箱已被绑定");

        type(R.id.et_email_name, "mine@test.com");
        click(R.id.tb_code);
        waitToast("验证码已发送");
        type(R.id.et_verify_code, mailedCode("mine@test.com"));
        click(R.id.sb_confirm);
        waitToast("邮箱绑定成功");
        // UserSession picks up the bound address after the reply.
        waitFor(() -> "mine@test.com".equals(UserSession.getInstance().getEmail()));
        // The device account can now log in with the bound address and the password set while
        // binding.
        assertEquals(0, call("api/account/login", "username", "mine@test.com", "password", "secret2"));
    }

    @Test
    public void emailBoundBeforePasswordChangeShowsOnSettingsReturn() throws Exception {
        deviceLogin();
        openProfile(ProfilePage.ACCOUNT_INFO);
        // For the device account, asking to change the password shows an OK/cancel prompt. Its OK
        // button leads to EmailBindFragment.
        click(R.id.ly_change_pwd);
        com.dravafen.xuanfeng.AppStartTest.dialog((AppCompatActivity) activity, "showOkCancelDialog")
                .findViewById(R.id.tv_ok).performClick();
        waitFor(() -> top() instanceof com.dravafen.xuanfeng.module.account.fragment.EmailBindFragment);
        type(R.id.et_email_name, "back@test.com");
        type(R.id.et_pwd_new, "secret3");
        type(R.id.et_pwd_confirm, "secret3");
        click(R.id.tb_code);
        waitToast("验证码已发送");
        type(R.id.et_verify_code, mailedCode("back@test.com"));
        click(R.id.sb_confirm);
        // After binding, the page returns to AccountSettingFragment, whose email row must show the
        // new address.
        waitFor(() -> top() instanceof com.dravafen.xuanfeng.module.account.fragment.AccountSettingFragment);
        assertEquals("back@test.com", ((TextView) find(R.id.tv_email)).getText().toString());
    }

    @Test
    public void passwordIsChangedWithCodeMismatchRefused() throws Exception {
        emailLogin("change@test.com");
        openProfile(ProfilePage.ACCOUNT_INFO);
        click(R.id.ly_change_pwd);
        // An account that logged in by email goes straight to PwdChangeFragment.
        waitFor(() -> top() instanceof com.dravafen.xuanfeng.module.account.fragment.PwdChangeFragment);
        // Saved so the test can show afterwards that the change ended this session.
        String session = UserSession.getInstance().getSessionId();
        click(R.id.tb_code);
        // Waits for the mail line itself instead of a toast, since mailedCode needs it.
        waitFor(() -> mails.toString().contains("mail to change@test.com"));
        type(R.id.et_pwd_new, "changed1");
        type(R.id.et_pwd_confirm, "changed2");
        type(R.id.et_verify_code, mailedCode("change@test.com"));
        click(R.id.sb_confirm);
        // Unequal new passwords are refused, even with the right code.
        waitToast("两次输入的密码不一致");

        type(R.id.et_pwd_confirm, "changed1");
        click(R.id.sb_confirm);
        waitToast("你已成功修改密码，请重新登录");
        assertEquals(2, call("api/users/get_info", "session", session)); // the change ended the session
        assertEquals(0, call("api/account/login", "username", "change@test.com", "password", "changed1"));
    }

    @Test
    public void deletedAccountCannotLogInAgain() throws Exception {
        emailLogin("gone@test.com");
        openProfile(ProfilePage.ACCOUNT_INFO);
        // Waits until the page shows the account's email before using the title button.
        waitFor(() -> "gone@test.com".equals(((TextView) find(R.id.tv_email)).getText().toString()));
        // Moves past the click debounce; a bare performClick doesn't do that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        find(R.id.tv_title_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment)
                ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag("DIALOG_DESTROY_ACCOUNT");
        assertNotNull(dialog);
        dialog.getDialog().findViewById(R.id.tv_destroy_ok).performClick();
        // Without the deletion agreement checked, the request is refused by a toast.
        waitToast("请先确认并同意《帐号注销协议》");
        ((CheckBox) dialog.getDialog().findViewById(R.id.cb_destroy_xieyi)).setChecked(true);
        // The second tap must also come after the debounce.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        dialog.getDialog().findViewById(R.id.tv_destroy_ok).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // After deletion the server refuses the old login with code 3.
        assertEquals(3, call("api/account/login", "username", "gone@test.com", "password", "secret1"));
    }

    @Test
    public void logoutReturnsToLogin() throws Exception {
        deviceLogin();
        openProfile(ProfilePage.ACCOUNT_INFO);
        click(R.id.tv_account_logout);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Logging out also clears the session.
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void qrScanLogsInOtherClientAndShowsOtherText() throws Exception {
        deviceLogin();
        open(QrGetActivity.class, new Intent());
        ZBarView scanner = find(R.id.zbarview);
        scanner.deliverScan("plain text");
        // Plain text is shown as the message of an alert dialog.
        assertEquals("plain text", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // The neutral button closes that dialog before the next scan.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A scanned URL with the login_qrcode path and a qrcode parameter logs the other client
        // in. A success toast follows and the scan page finishes.
        scanner.deliverScan("http://pc/api/account/login_qrcode?qrcode=abc123");
        waitToast("登录成功！");
        assertTrue(activity.isFinishing());
    }
}

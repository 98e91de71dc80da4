/*
 * Drives the account screens under Robolectric against the test server from ServerTest: logging
 * in, auto login, the disclaimer, resetting and changing the password, and binding or changing the
 * phone. Each test types into fields and clicks, then checks a toast, the next started activity,
 * the member cached in App, or demo's record on the server. The SMS-code countdowns run on
 * RxJava's computation scheduler, which hold() replaces with a fresh TestScheduler before each
 * test and release() restores afterwards, so no countdown time passes unless a test advances the
 * clock. Validation tests go through expect(), so each refused click must also leave the user on
 * the same screen.
 */
package com.fennolio.huanbaowu.ui;

import android.app.Activity;
import android.widget.CheckBox;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.ServerTest;
import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.ui.activity.MainActivity;
import com.fennolio.huanbaowu.ui.activity.ModifyPhoneActivity;
import com.fennolio.huanbaowu.ui.activity.ProtocolActivity;
import com.fennolio.huanbaowu.ui.activity.RegisteredActivity;
import com.fennolio.huanbaowu.ui.activity.SettingActivity;
import com.fennolio.huanbaowu.ui.activity.UserBindPhoneActivity;
import com.fennolio.huanbaowu.ui.activity.UserFindPwdActivity;
import com.fennolio.huanbaowu.ui.activity.UserLoginActivity;
import com.fennolio.huanbaowu.ui.activity.UserProfileActivity;
import com.fennolio.huanbaowu.ui.activity.UserUpdatePwdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Scanner;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, disclaimer, reset password, change password, bind phone, change phone. */
public class AccountTest extends ServerTest {
    /**
     * PHONE is the number demo is expected to have bound at the start (bindPhoneChecksTheFields
     * asserts it is still there), and NEW_PHONE is the number that binding or changing the phone
     * moves it to.
     */
    static final String PHONE = "13800000001", NEW_PHONE = "13900000009";
    /** The SMS countdowns run on this clock, so that none ticks on into the next test. */
    static TestScheduler clock;

    static void holdClock() {
        // A new TestScheduler for each test, so tasks queued on an earlier test's clock never fire
        // on this one.
        clock = new TestScheduler();
        // The hook ignores the scheduler it is handed and returns clock for every
        // computation-scheduler lookup.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
    }

    @Before
    public void hold() {
        holdClock();
    }

    @After
    public void release() {
        // A null hook makes RxJava return its real computation scheduler again; without this, the
        // last test's clock would stay installed for any code that runs later.
        RxJavaHooks.setOnComputationScheduler(null);
    }

    /** Clicks and waits for the message; the click must start no screen. */
    static void expect(Activity a, int id, String toast) {
        // Cleared first, so a toast left over from an earlier step cannot satisfy the wait below.
        ShadowToast.reset();
        click(a, id);
        waitForToast(toast);
        // getNextStartedActivity returns null when nothing was started, so this asserts that the
        // click opened no screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    static String password() {
        // Reads the password from demo's record on the server, so tests check what the server
        // stored rather than what a field shows.
        return server.member("demo").get("password").getAsString();
    }

    /** Logs in as demo and opens a screen from the Me tab (header or settings icon). */
    static <T extends Activity> T fromMe(int id, Class<T> type) {
        // Logs in with demo's seed password; next() returns the MainActivity that the login screen
        // started.
        MainActivity main = next(logIn("demo", "123456"), MainActivity.class);
        // Switches to the Me tab before clicking id, because both the header and the settings icon
        // that callers pass are in that tab.
        click(main, R.id.rbtn_me);
        click(main, id);
        return next(main, type);
    }

    @Test
    public void logInOpensMainAndCachesTheMember() {
        next(logIn("demo", "123456"), MainActivity.class);
        assertTrue(App.isLogin());
        // The cached detail must carry the server's current token for demo, not just any token.
        assertEquals("张小明", App.getUserDetail().getName());
        assertEquals(server.member("demo").get("token").getAsString(), App.getUserDetail().getToken());
    }

    @Test
    public void logInWarnsOfEmptyFieldsAndRefusals() {
        UserLoginActivity login = open(UserLoginActivity.class);
        // The fields are checked in order: the empty user name is reported first, and the password
        // is checked only once a name is typed.
        expect(login, R.id.btn_login, "请输入用户名");
        type(login, R.id.et_phone, "demo");
        expect(login, R.id.btn_login, "请输入密码");
        // demo's record still has no token field, which shows neither refused click led to a
        // login.
        assertFalse(server.member("demo").has("token"));
        type(login, R.id.et_pwd, "654321");
        expect(login, R.id.btn_login, "密码错误");
        assertFalse(App.isLogin());

        // Cleared so that the earlier wrong-password toast cannot satisfy the wait for the
        // disabled-user message.
        ShadowToast.reset();
        UserLoginActivity banned = logIn("banned", "123456");
        waitForToast("用户被禁用");
        assertFalse(App.isLogin());
        // The refused login must leave the login screen open and start no screen.
        assertFalse(banned.isFinishing());
        assertNull(shadowOf(banned).getNextStartedActivity());
    }

    @Test
    public void autoLoginLogsInWithTheKeptNameAndPassword() {
        UserLoginActivity login = open(UserLoginActivity.class);
        type(login, R.id.et_phone, "demo");
        type(login, R.id.et_pwd, "123456");
        // Ticks the auto-login box before the first login, so the choice is kept.
        click(login, R.id.cb_auto_login);
        click(login, R.id.btn_login);
        waitFor("login", login::isFinishing);
        next(login, MainActivity.class);

        UserLoginActivity again = open(UserLoginActivity.class);
        // A login screen opened later finds the box still ticked and, with nothing typed, finishes
        // by itself and opens main.
        assertTrue(((CheckBox) again.findViewById(R.id.cb_auto_login)).isChecked());
        waitFor("auto login", again::isFinishing);
        next(again, MainActivity.class);
    }

    @Test
    public void disclaimerShowsTheAssetAndTicksTheAgreeBox() throws Exception {
        UserLoginActivity login = open(UserLoginActivity.class);
        click(login, R.id.btn_registered);
        RegisteredActivity reg = next(login, RegisteredActivity.class);
        click(reg, R.id.tv_disclaimer);
        // Clicking the disclaimer link also ticks the agree box; this is checked before the
        // protocol screen is read.
        assertTrue(((CheckBox) reg.findViewById(R.id.cb_agree)).isChecked());
        ProtocolActivity protocol = next(reg, ProtocolActivity.class);
        assertEquals("免责声明", text(protocol, R.id.tv_title));
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("disclaimer.txt")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // asset as one token for an exact comparison with the shown text.
            String asset = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            assertEquals(asset, text(protocol, R.id.tv_content));
        }
    }

    @Test
    public void resetPasswordWithTheSmsCode() {
        UserLoginActivity login = open(UserLoginActivity.class);
        click(login, R.id.btn_find_pwd);
        UserFindPwdActivity find = next(login, UserFindPwdActivity.class);
        type(find, R.id.et_phone, PHONE);
        click(find, R.id.tv_auth_code);
        waitForToast("验证码已发送");
        // Takes the code that the server recorded as sent to PHONE, so the test never depends on a
        // fixed code.
        type(find, R.id.et_auth_code, server.lastCode(PHONE, 2));
        type(find, R.id.et_pwd, "abc999");
        click(find, R.id.btn_sure);
        waitForToast("密码重置成功");
        assertTrue(find.isFinishing());
        // The server now holds the new password, and the next line proves that it also works for
        // login.
        assertEquals("abc999", password());
        next(logIn("demo", "abc999"), MainActivity.class);
    }

    @Test
    public void resetPasswordChecksEachFieldAndTheCode() {
        UserFindPwdActivity find = open(UserFindPwdActivity.class);
        // A seven-digit number is refused by both the send-code link and the confirm button.
        type(find, R.id.et_phone, "1380000");
        expect(find, R.id.tv_auth_code, "请输入正确的手机号码");
        expect(find, R.id.btn_sure, "请输入正确的手机号码");
        // No code was recorded for the refused number, so the check happens before any request.
        assertNull(server.lastCode("1380000", 2));
        type(find, R.id.et_phone, "13911112222");
        // A well-formed number with no account is refused when a code is requested.
        expect(find, R.id.tv_auth_code, "该手机号未注册");
        type(find, R.id.et_phone, PHONE);
        // With a valid phone, the remaining checks come in order: code, then password, and a wrong
        // code is reported only once every field is filled.
        expect(find, R.id.btn_sure, "请输入验证码");
        type(find, R.id.et_auth_code, "000000");
        expect(find, R.id.btn_sure, "请输入密码");
        type(find, R.id.et_pwd, "abc999");
        expect(find, R.id.btn_sure, "验证码错误");
        // None of the refused attempts changed demo's stored password.
        assertEquals("123456", password());
    }

    @Test
    public void changePasswordFromSettings() {
        SettingActivity settings = fromMe(R.id.iv_setting, SettingActivity.class);
        click(settings, R.id.llyt_update_pwd);
        UserUpdatePwdActivity update = next(settings, UserUpdatePwdActivity.class);
        type(update, R.id.et_old_pwd, "123456");
        type(update, R.id.et_new_pwd1, "abc999");
        type(update, R.id.et_new_pwd2, "abc999");
        click(update, R.id.btn_submit);
        waitForToast("密码修改成功");
        // A successful change sends the user back to the login screen.
        next(update, UserLoginActivity.class);
        ShadowToast.reset();
        // The old password is now refused, and the new one logs in.
        logIn("demo", "123456");
        waitForToast("密码错误");
        next(logIn("demo", "abc999"), MainActivity.class);
    }

    @Test
    public void changePasswordChecksTheFieldsAndTheOldPassword() {
        // Logs in first so that an update screen opened directly, not from settings, has a cached
        // member to work with.
        next(logIn("demo", "123456"), MainActivity.class);
        UserUpdatePwdActivity update = open(UserUpdatePwdActivity.class);
        expect(update, R.id.btn_submit, "请输入旧密码");
        type(update, R.id.et_old_pwd, "123456");
        expect(update, R.id.btn_submit, "请输入新密码");
        type(update, R.id.et_new_pwd1, "abc999");
        // The order of the checks: empty old, empty new, the two new fields differ, new equals
        // old, and finally an old password that is wrong.
        type(update, R.id.et_new_pwd2, "abc998");
        expect(update, R.id.btn_submit, "请输入相同新密码");
        type(update, R.id.et_new_pwd1, "123456");
        type(update, R.id.et_new_pwd2, "123456");
        expect(update, R.id.btn_submit, "新旧密码不能相同");
        type(update, R.id.et_old_pwd, "111111");
        expect(update, R.id.btn_submit, "原密码错误");
        assertEquals("123456", password());
    }

    @Test
    public void bindPhoneFromSettingsWhenNoneIsBound() {
        // Stored before fromMe logs in, so the member cached at login carries this phone value.
        server.member("demo").addProperty("phone", "");
        SettingActivity settings = fromMe(R.id.iv_setting, SettingActivity.class);
        click(settings, R.id.llyt_phone_bind);
        UserBindPhoneActivity bind = next(settings, UserBindPhoneActivity.class);
        type(bind, R.id.et_phone, NEW_PHONE);
        click(bind, R.id.tv_auth_code);
        waitForToast("验证码已发送");
        // The code the server recorded for NEW_PHONE is typed back into the form.
        type(bind, R.id.et_auth_code, server.lastCode(NEW_PHONE, 1));
        click(bind, R.id.btn_bind);
        waitForToast("绑定成功");
        assertTrue(bind.isFinishing());
        assertEquals(NEW_PHONE, server.member("demo").get("phone").getAsString());
    }

    @Test
    public void bindPhoneChecksTheFields() {
        SettingActivity settings = fromMe(R.id.iv_setting, SettingActivity.class);
        // With a phone already bound, the settings row only shows a toast and starts no screen, so
        // the bind screen is opened directly below.
        expect(settings, R.id.llyt_phone_bind, "已绑定手机号码");
        UserBindPhoneActivity bind = open(UserBindPhoneActivity.class);
        expect(bind, R.id.btn_bind, "请输入手机号码");
        type(bind, R.id.et_phone, "139");
        expect(bind, R.id.tv_auth_code, "请输入正确的手机号码");
        assertNull(server.lastCode("139", 1));
        // A well-formed number that is already bound to another account is refused when a code is
        // requested.
        type(bind, R.id.et_phone, "13800000002");
        expect(bind, R.id.tv_auth_code, "该手机号已被绑定");
        type(bind, R.id.et_phone, NEW_PHONE);
        expect(bind, R.id.btn_bind, "请输入验证码");
        type(bind, R.id.et_auth_code, "000000");
        expect(bind, R.id.btn_bind, "验证码错误");
        // demo still has PHONE after every refused step.
        assertEquals(PHONE, server.member("demo").get("phone").getAsString());
    }

    @Test
    public void changePhoneWithTheOldThenTheNewPhonesCode() {
        UserProfileActivity profile = fromMe(R.id.rlyt_header, UserProfileActivity.class);
        // The profile offers the change-phone link because demo has a phone bound.
        assertEquals("修改", text(profile, R.id.tv_modify_phone));
        click(profile, R.id.tv_modify_phone);
        ModifyPhoneActivity modify = next(profile, ModifyPhoneActivity.class);
        // No number is typed for the first step: the code goes to the bound phone, PHONE.
        click(modify, R.id.btn_send_code);
        waitForToast("验证码已发送");
        type(modify, R.id.et_modify_code, server.lastCode(PHONE, 3));
        click(modify, R.id.btn_unbind_next);
        // Both steps run in the same screen and reuse the code field; the step change is detected
        // from the button's new label and the new title.
        waitFor("new phone step", () -> "确定".equals(text(modify, R.id.btn_unbind_next)));
        assertEquals("绑定新手机", text(modify, R.id.tv_title));

        type(modify, R.id.et_phone_bing_phone, NEW_PHONE);
        // Cleared so the first step's sent-code toast cannot satisfy the second step's wait.
        ShadowToast.reset();
        click(modify, R.id.btn_send_code);
        waitForToast("验证码已发送");
        type(modify, R.id.et_modify_code, server.lastCode(NEW_PHONE, 1));
        click(modify, R.id.btn_unbind_next);
        waitForToast("绑定成功");
        assertTrue(modify.isFinishing());
        assertEquals(NEW_PHONE, server.member("demo").get("phone").getAsString());
    }

    @Test
    public void changePhoneChecksEachStep() {
        UserProfileActivity profile = fromMe(R.id.rlyt_header, UserProfileActivity.class);
        click(profile, R.id.tv_modify_phone);
        ModifyPhoneActivity modify = next(profile, ModifyPhoneActivity.class);
        expect(modify, R.id.btn_unbind_next, "请输入验证码");
        type(modify, R.id.et_modify_code, "000000");
        expect(modify, R.id.btn_unbind_next, "验证码错误");
        // A wrong code keeps the screen on the first step; the button keeps its first-step label.
        assertEquals("下一步", text(modify, R.id.btn_unbind_next));

        click(modify, R.id.btn_send_code);
        // Waits for the server to record the code rather than for a toast, since this test never
        // clears toasts here.
        waitFor("code", () -> server.lastCode(PHONE, 3) != null);
        type(modify, R.id.et_modify_code, server.lastCode(PHONE, 3));
        click(modify, R.id.btn_unbind_next);
        waitFor("new phone step", () -> "确定".equals(text(modify, R.id.btn_unbind_next)));
        type(modify, R.id.et_phone_bing_phone, "1390000");
        expect(modify, R.id.btn_send_code, "请输入正确的手机号码");
        // The malformed new number never got a code, and it is also refused by the confirm button.
        assertNull(server.lastCode("1390000", 1));
        expect(modify, R.id.btn_unbind_next, "请输入正确的手机号码");
        type(modify, R.id.et_phone_bing_phone, NEW_PHONE);
        expect(modify, R.id.btn_unbind_next, "请输入验证码");
        // The change was never completed, so demo keeps PHONE.
        assertEquals(PHONE, server.member("demo").get("phone").getAsString());
    }
}

/*
 * Drives registration end to end under Robolectric against the test server. The first screen takes
 * a phone, an SMS code read back from the server's record, a password and the agreement box. The
 * profile screen then picks an address through cascading wheel popups. registered() opens the
 * first screen, verified() passes it, wheel() reads the names a picker lists, pick() taps one of
 * them and area() picks the three region levels. Each test holds the clock first, so the code
 * countdown only moves when the test advances it, and afterwards clears the RxJava computation
 * scheduler hook. The tests check the member the server stored, each field's error toast, and that
 * a new pick clears the levels below it.
 */
package com.fennolio.huanbaowu.ui;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.ServerTest;
import com.fennolio.huanbaowu.ui.activity.MainActivity;
import com.fennolio.huanbaowu.ui.activity.PerfectInformationActivity;
import com.fennolio.huanbaowu.ui.activity.RegisteredActivity;
import com.fennolio.huanbaowu.ui.activity.SplashActivity;
import com.fennolio.huanbaowu.ui.activity.UserLoginActivity;
import com.fennolio.huanbaowu.ui.fragment.FragmentMe;
import com.fennolio.huanbaowu.widget.wheel.WheelView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;

import static com.fennolio.huanbaowu.ui.AccountTest.clock;
import static com.fennolio.huanbaowu.ui.AccountTest.expect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register: phone, SMS code and password, then the profile with its address pickers. */
public class RegisterTest extends ServerTest {
    /**
     * A phone the server does not know yet: server.member(PHONE) stays null until the profile is
     * finished, and a code is recorded for it once requested.
     */
    static final String PHONE = "13900000009";

    @Before
    public void hold() {
        AccountTest.holdClock();
    }

    @After
    public void release() {
        RxJavaHooks.setOnComputationScheduler(null);
    }

    /**
     * Shadow of the application, used to find the popup window a picker opened most recently.
     */
    static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /**
     * Starts from the login screen and taps its register button, returning the registration screen
     * that tap started.
     */
    static RegisteredActivity registered() {
        UserLoginActivity login = open(UserLoginActivity.class);
        click(login, R.id.btn_registered);
        return next(login, RegisteredActivity.class);
    }

    /** Passes the first screen with a fresh phone and opens the profile screen it starts. */
    static PerfectInformationActivity verified() {
        RegisteredActivity reg = registered();
        type(reg, R.id.et_phone_reg, PHONE);
        click(reg, R.id.btn_auth_code_reg);
        // The code is sent asynchronously, so wait until the server has recorded one for this
        // phone before typing it in.
        waitFor("code", () -> server.lastCode(PHONE, 0) != null);
        type(reg, R.id.et_auth_code_reg, server.lastCode(PHONE, 0));
        type(reg, R.id.et_pwd_reg, "abc123");
        click(reg, R.id.cb_agree);
        click(reg, R.id.btn_registered_reg);
        // The profile screen is only started after the server accepts the code, so wait for any
        // started activity before asserting its class.
        waitFor("checkSms", () -> shadowOf(reg).peekNextStartedActivity() != null);
        return next(reg, PerfectInformationActivity.class);
    }

    /** Clicks a picker row, waits for its wheel popup and returns the names it lists. */
    static List<String> wheel(PerfectInformationActivity a, int row) {
        // Kept so the wait below needs a new popup; otherwise a previous picker, still the latest
        // one, could satisfy it.
        PopupWindow before = app().getLatestPopupWindow();
        click(a, row);
        waitFor("picker", () -> app().getLatestPopupWindow() != before && app().getLatestPopupWindow().isShowing());
        WheelView w = app().getLatestPopupWindow().getContentView().findViewById(R.id.wv_county);
        List<String> names = new ArrayList<>();
        // A RecyclerView only binds rows inside its bounds, so each row is scrolled to and laid
        // out before its holder is read; without that findViewHolderForAdapterPosition returns
        // null for off-screen rows.
        for (int i = 0; i < w.getAdapter().getItemCount(); i++) {
            w.scrollToPosition(i);
            lay(w);
            names.add(((TextView) w.findViewHolderForAdapterPosition(i).itemView).getText().toString());
        }
        return names;
    }

    /** Measures and lays out the wheel, so that the rows it scrolled to are bound. */
    static void lay(WheelView w) {
        // Exactly 480 pixels wide, with the height left unspecified so the wheel sizes itself;
        // layout then uses that measured height.
        w.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        w.layout(0, 0, 480, w.getMeasuredHeight());
    }

    /** Opens a picker and taps the named row, as a person would; returns the names it listed. */
    static List<String> pick(PerfectInformationActivity a, int row, String name) {
        List<String> names = wheel(a, row);
        // indexOf returns -1 when the name is missing, and the assertion reports the missing name
        // as its message.
        int i = names.indexOf(name);
        assertTrue(name, i >= 0);
        WheelView w = app().getLatestPopupWindow().getContentView().findViewById(R.id.wv_county);
        w.scrollToPosition(i);
        lay(w);
        w.findViewHolderForAdapterPosition(i).itemView.performClick();
        // Tapping a row closes the popup, so its closing marks the pick as taken.
        waitFor("picked " + name, () -> !app().getLatestPopupWindow().isShowing());
        // After a community is picked, the activity fills floorMap in the background; the building
        // picker needs that data, so wait until the map is not empty.
        if (row == R.id.rl_address) {
            waitFor("building tree", () -> !((Map<?, ?>) field(a, "floorMap")).isEmpty());
        }
        return names;
    }

    /**
     * Reads a private field declared on the object's own class, not on its superclasses. A null
     * value comes back as an empty HashMap, so the floorMap wait keeps polling while the field is
     * unset. Reflection failures become assertion errors.
     */
    static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            Object v = f.get(o);
            return v == null ? new java.util.HashMap<>() : v;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Picks the province, city and district in order, because each picker refuses to open until
     * its parent has a value.
     */
    static void area(PerfectInformationActivity a) {
        pick(a, R.id.rl_province, "福建省");
        pick(a, R.id.rl_city, "厦门市");
        pick(a, R.id.rl_area, "思明区");
    }

    @Test
    public void registerAResidentThenLogIn() {
        PerfectInformationActivity info = verified();
        type(info, R.id.et_actual_name, "王小红");
        area(info);
        // The chosen district lists exactly two communities, and the first one is picked.
        assertEquals(Arrays.asList("莲前社区", "滨海社区"), pick(info, R.id.rl_address, "莲前社区"));
        pick(info, R.id.rl_address_one, "1号楼");
        pick(info, R.id.rl_address_two, "1单元");
        // 202 is in 1号楼's 1单元 only, not in 2号楼's.
        assertEquals(Arrays.asList("101", "102", "201", "202"), pick(info, R.id.rl_address_three, "202"));
        // Finishing shows a success toast, closes the profile screen and opens the login screen.
        click(info, R.id.btn_registered_finish);
        waitForToast("注册成功");
        assertTrue(info.isFinishing());
        UserLoginActivity login = next(info, UserLoginActivity.class);

        // The server's stored member has the real name and community, and an address made by
        // joining building, unit and room: 1号楼 + 1单元 + 202.
        JsonObject m = server.member(PHONE);
        assertEquals("王小红", m.get("name").getAsString());
        assertEquals("莲前社区", m.get("unitName").getAsString());
        assertEquals("1号楼1单元202", m.get("address").getAsString());

        // A start right after registering opens the main screen as the new member, no dialog.
        m.addProperty("integral", 50);
        MainActivity started = next(open(SplashActivity.class), MainActivity.class);
        click(started, R.id.rbtn_me);
        View me = fragment(started, FragmentMe.class).getView();
        waitFor("member from the server", () -> "50".equals(text(me, R.id.tv_point_useful)));
        assertEquals("王小红", text(me, R.id.tv_name));
        // The login screen opened at the end of registration still works with the new phone and
        // password.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof MaterialDialog));
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_pwd, "abc123");
        click(login, R.id.btn_login);
        waitFor("login", login::isFinishing);
        next(login, MainActivity.class);
    }

    @Test
    public void firstScreenChecksEachFieldAndCountsDown() {
        RegisteredActivity reg = registered();
        // A 7-digit number fails the phone check on both buttons, and the code button stays
        // enabled.
        type(reg, R.id.et_phone_reg, "1390000");
        expect(reg, R.id.btn_auth_code_reg, "请输入正确的手机号码");
        expect(reg, R.id.btn_registered_reg, "请输入正确的手机号码");
        assertTrue(reg.findViewById(R.id.btn_auth_code_reg).isEnabled());
        // An already registered number is refused before any code is sent, so the server holds no
        // code for it.
        type(reg, R.id.et_phone_reg, "13800000001");
        expect(reg, R.id.btn_auth_code_reg, "该手机号已注册");
        assertNull(server.lastCode("13800000001", 0));

        type(reg, R.id.et_phone_reg, PHONE);
        expect(reg, R.id.btn_auth_code_reg, "验证码已发送");
        // Runs the actions due now on the held clock; the countdown then shows 60s and disables
        // the button.
        clock.triggerActions();
        waitFor("countdown", () -> "60s".equals(text(reg, R.id.btn_auth_code_reg)));
        assertFalse(reg.findViewById(R.id.btn_auth_code_reg).isEnabled());
        // Sixty one-second steps, with a wait after each so the main thread handles every tick;
        // after the last one the button reads 重新获取验证码 and is enabled again.
        for (int i = 0; i < 60; i++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            waitFor("tick", () -> true);
        }
        waitFor("countdown end", () -> "重新获取验证码".equals(text(reg, R.id.btn_auth_code_reg)));
        assertTrue(reg.findViewById(R.id.btn_auth_code_reg).isEnabled());

        // The checks run in a fixed order: code present, password present, password length,
        // agreement ticked, then the server's code check. Five characters fails the length check,
        // while eighteen passes it and reaches the agreement check.
        expect(reg, R.id.btn_registered_reg, "请输入验证码");
        type(reg, R.id.et_auth_code_reg, "000000");
        expect(reg, R.id.btn_registered_reg, "请输入密码");
        type(reg, R.id.et_pwd_reg, "12345");
        expect(reg, R.id.btn_registered_reg, "请输入正确的密码");
        type(reg, R.id.et_pwd_reg, "123456789012345678");
        expect(reg, R.id.btn_registered_reg, "请阅读并同意《免责声明》");
        click(reg, R.id.cb_agree);
        expect(reg, R.id.btn_registered_reg, "验证码错误");
    }

    @Test
    public void profileGuardsEachLevelAndAPickClearsTheLevelsBelow() {
        PerfectInformationActivity info = verified();
        // Each picker refuses to open until the level above it is chosen, naming that level in its
        // toast.
        expect(info, R.id.rl_city, "请先选择省");
        expect(info, R.id.rl_area, "请先选择市");
        expect(info, R.id.rl_address, "请先选择区");
        expect(info, R.id.rl_address_one, "请先选择社区");
        expect(info, R.id.rl_address_two, "请先选择楼号");
        expect(info, R.id.rl_address_three, "请先选择单元");
        expect(info, R.id.btn_registered_finish, "请输入真实姓名");
        // A one-character name is rejected; three characters pass and reach the address check.
        type(info, R.id.et_actual_name, "王");
        expect(info, R.id.btn_registered_finish, "请输入真实姓名");
        type(info, R.id.et_actual_name, "王小红");
        expect(info, R.id.btn_registered_finish, "地址请输入完整");

        area(info);
        pick(info, R.id.rl_address, "莲前社区");
        pick(info, R.id.rl_address_one, "1号楼");
        pick(info, R.id.rl_address_two, "2单元");
        // With no room picked, the address is incomplete and nothing reaches the server.
        expect(info, R.id.btn_registered_finish, "地址请输入完整");
        assertNull(server.member(PHONE));

        // Picking a different city keeps the new city but empties district, community, building
        // and unit, so the community picker again asks for a district.
        pick(info, R.id.rl_city, "福州市");
        assertEquals("福州市", text(info, R.id.tv_city));
        for (int id : new int[]{R.id.tv_area, R.id.tv_address, R.id.tv_address_one, R.id.tv_address_two}) {
            assertEquals("", text(info, id));
        }
        expect(info, R.id.rl_address, "请先选择区");
    }

    @Test
    public void registerAStudentWithoutAHouseNumber() {
        // Adds a class named 3 to 一年级 of the third community; the lock keeps this from racing the
        // server threads reading the store.
        synchronized (server.store) {
            server.store.communities.get(2).getAsJsonObject("units").getAsJsonArray("一年级").add("3");
        }
        PerfectInformationActivity info = verified();
        // Student mode relabels the address field as a school and hides the room row, so a class
        // completes the address.
        click(info, R.id.tv_student);
        assertEquals("学校", ((TextView) info.findViewById(R.id.tv_address)).getHint().toString());
        assertEquals(View.GONE, info.findViewById(R.id.rl_address_three).getVisibility());
        type(info, R.id.et_actual_name, "李同学");
        area(info);
        assertEquals(Arrays.asList("思明实验小学"), pick(info, R.id.rl_address, "思明实验小学"));
        pick(info, R.id.rl_address_one, "一年级");
        // The class list ends with the added entry, showing the picker lists the server's current
        // data.
        assertEquals(Arrays.asList("1班", "2班", "3"), pick(info, R.id.rl_address_two, "2班"));
        click(info, R.id.btn_registered_finish);
        waitForToast("注册成功");
        JsonObject m = server.member(PHONE);
        // A student is stored with memberType 1 and the picked class as floor.
        assertEquals("1", m.get("memberType").getAsString());
        assertEquals("2班", m.get("floor").getAsString());
    }
}

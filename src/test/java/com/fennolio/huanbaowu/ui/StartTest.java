/*
 * Checks start-up routing and the main screen against the test server. The splash screen sends a
 * visitor to login and a logged-in member to the main screen. Closed activities leave the App's
 * mActivities list, found by reflection. Each bottom tab leaves exactly one of the app's fragments
 * visible. A member the server marks as state 1 is logged out on opening the main screen and sent
 * back to login.
 */
package com.fennolio.huanbaowu.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.ServerTest;
import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.ui.activity.MainActivity;
import com.fennolio.huanbaowu.ui.activity.SplashActivity;
import com.fennolio.huanbaowu.ui.activity.UserLoginActivity;
import com.fennolio.huanbaowu.ui.fragment.FragmentHome;
import com.fennolio.huanbaowu.ui.fragment.FragmentIdentity;
import com.fennolio.huanbaowu.ui.fragment.FragmentMe;
import com.fennolio.huanbaowu.ui.fragment.FragmentSubscribe;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The start and the main tabs. */
public class StartTest extends ServerTest {

    @Test
    public void startShowsLoginWhenNobodyIsLoggedIn() {
        SplashActivity splash = open(SplashActivity.class);
        assertTrue(splash.isFinishing());
        next(splash, UserLoginActivity.class);
    }

    @Test
    public void aClosedScreenLeavesTheAppsList() {
        // Each screen runs through its full lifecycle to destroy; afterwards the App's activity
        // list must no longer hold it.
        for (Class<? extends Activity> type : Arrays.asList(SplashActivity.class, UserLoginActivity.class)) {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(type).setup();
            c.pause().stop().destroy();
            assertFalse(((List<?>) RegisterTest.field(App.getInstance(), "mActivities")).contains(c.get()));
        }
    }

    @Test
    public void startOpensMainWhoseTabsSwitchFragments() {
        next(logIn("demo", "123456"), MainActivity.class);
        SplashActivity splash = open(SplashActivity.class);
        MainActivity main = next(splash, MainActivity.class);

        // Tabs and expected fragments are paired by index: clicking tabs[i] must leave shown[i] as
        // the only visible app fragment.
        int[] tabs = {R.id.rbtn_service, R.id.rbtn_identity, R.id.rbtn_me, R.id.rbtn_home};
        Class<?>[] shown = {FragmentSubscribe.class, FragmentIdentity.class, FragmentMe.class, FragmentHome.class};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            int visible = 0;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Only classes under the app's package are counted, so fragments from libraries in
                // the manager don't affect the count.
                if (!f.isHidden() && f.getClass().getName().startsWith("com.fennolio")) {
                    visible++;
                    assertEquals(shown[i], f.getClass());
                }
            }
            assertEquals(1, visible);
        }
    }

    @Test
    public void mainSendsADisabledMemberBackToLogin() {
        next(logIn("demo", "123456"), MainActivity.class);
        // Disables the member on the server after logging in; opening the main screen then shows
        // the disabled toast, clears the login and returns to the login screen.
        server.member("demo").addProperty("state", 1);
        MainActivity main = open(MainActivity.class);
        waitForToast("用户被禁用");
        assertFalse(App.isLogin());
        next(main, UserLoginActivity.class);
    }
}

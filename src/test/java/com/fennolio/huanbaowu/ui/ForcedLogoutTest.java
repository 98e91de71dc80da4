/*
 * Simulates a login on another device by overwriting demo's token on the server, then checks that
 * the next request the app makes brings up the forced-logout dialog. The dialog's negative button
 * logs in again and reloads the current screen, while its positive button logs the user out to the
 * login screen. offline() finds the last such dialog among those shown. staleCancel() makes a
 * stale cancel request from an appointment detail screen.
 */
package com.fennolio.huanbaowu.ui;

import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.ServerTest;
import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.ui.activity.MainActivity;
import com.fennolio.huanbaowu.ui.activity.SplashActivity;
import com.fennolio.huanbaowu.ui.activity.SubscribeDetailActivity;
import com.fennolio.huanbaowu.ui.activity.UserLoginActivity;
import com.fennolio.huanbaowu.ui.activity.UserProfileActivity;
import com.fennolio.huanbaowu.ui.fragment.FragmentHome;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.fennolio.huanbaowu.ui.ProfileTest.choose;
import static com.fennolio.huanbaowu.ui.ProfileTest.profile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A later login elsewhere makes the app's token stale. */
public class ForcedLogoutTest extends ServerTest {

    /** The forced-logout dialog shown last: screens below show theirs too, and a HUD may follow. */
    static MaterialDialog offline() {
        // A one-element array lets the lambda hand back the dialog it found.
        MaterialDialog[] last = new MaterialDialog[1];
        waitFor("下线通知", () -> {
            // The loop keeps the last matching dialog that is still showing, since screens lower
            // in the stack may show their own copies.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof MaterialDialog && d.isShowing()
                        && "下线通知".equals(((MaterialDialog) d).getTitleView().getText().toString())) {
                    last[0] = (MaterialDialog) d;
                }
            }
            return last[0] != null;
        });
        return last[0];
    }

    @Test
    public void staleTokenOnProfileOffersReLoginThatReloadsIt() {
        UserProfileActivity p = profile();
        JsonObject m = server.member("demo");
        // The token changes before the gender request, so that request goes out stale.
        m.addProperty("token", "from-another-phone");
        click(p, R.id.llyt_gender);
        choose(0);
        MaterialDialog d = offline();
        assertEquals("账号已在其他设备登录，请重新登录", d.getContentView().getText().toString());
        // The stale request did not change sex; the retry below sets it to 0.
        assertEquals(1, m.get("sex").getAsInt());

        // The negative button logs in again, after which App holds the server's new token and the
        // dialog is closed.
        d.getActionButton(DialogAction.NEGATIVE).performClick();
        waitFor("new token", () -> m.get("token").getAsString().equals(App.getUserDetail().getToken()));
        assertFalse(d.isShowing());
        click(p, R.id.llyt_gender);
        choose(0);
        waitFor("sex 0", () -> m.get("sex").getAsInt() == 0);
        assertEquals("男", text(p.getWindow().getDecorView(), R.id.tv_gender));
    }

    static void staleCancel(SubscribeDetailActivity d) {
        // Makes the token stale, then taps cancel and confirms it in the dialog that appears, so
        // the cancel request goes out stale.
        server.member("demo").addProperty("token", "from-another-phone");
        click(d, R.id.btn_operator_right);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void aSecondStaleTokenAfterReLoginOffersTheDialogAgain() {
        logIn("demo", "123456");
        SubscribeDetailActivity d = SubscribeTest.detail("a-0");
        staleCancel(d);
        offline().getActionButton(DialogAction.NEGATIVE).performClick();
        waitFor("new token", () -> server.member("demo").get("token").getAsString().equals(App.getUserDetail().getToken()));
        // After a re-login, a second stale request must bring up the dialog again.
        staleCancel(d);
        offline();
        assertEquals(0, server.store.appointments.get(0).get("stateCode").getAsInt());
    }

    @Test
    public void reLoginOnTheMainScreenReloadsTheShownTab() throws Exception {
        MainActivity main = next(logIn("demo", "123456"), MainActivity.class);
        // Waits for the first load so that the 8.80kg total is known before the drop-off below is
        // added.
        waitFor("home data", () -> "8.80kg".equals(text(main, R.id.tv_whole)));
        synchronized (server.store) {
            JsonObject c = server.store.casts.get(0).deepCopy();
            // A copied drop-off weighing 1000 g raises the total from 8.80kg to 9.80kg once the
            // tab reloads.
            c.addProperty("weight", 1000);
            server.store.casts.add(c);
        }
        JsonObject m = server.member("demo");
        m.addProperty("token", "from-another-phone");
        SwipeRefreshLayout swipe = fragment(main, FragmentHome.class).getView().findViewById(R.id.swipeRefreshLayout);
        HomeTest.pull(swipe);
        offline().getActionButton(DialogAction.NEGATIVE).performClick();
        waitFor("reload", () -> "9.80kg".equals(text(main, R.id.tv_whole)));
        assertEquals(m.get("token").getAsString(), App.getUserDetail().getToken());
        // The pull that hit the stale token must not leave the refresh indicator spinning after
        // the reload.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void staleTokenAtStartOffersExitToLogin() {
        // An earlier login lets the splash screen go straight to main with a member already
        // cached.
        logIn("demo", "123456");
        server.member("demo").addProperty("token", "from-another-phone");
        MainActivity main = next(open(SplashActivity.class), MainActivity.class);
        MaterialDialog d = offline();
        int shown = 0;
        for (Dialog x : ShadowDialog.getShownDialogs()) if (x.isShowing()) shown++;
        // Exactly one dialog is showing, however many requests hit the stale token at start.
        assertEquals(1, shown);
        d.getActionButton(DialogAction.POSITIVE).performClick();
        // The positive button logs out and opens the login screen.
        assertFalse(App.isLogin());
        next(main, UserLoginActivity.class);
    }
}

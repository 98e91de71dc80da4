/*
 * Covers the identity and me tabs of the main screen and the screens reached from the me tab:
 * settings, feedback and about. Tests enter through ProfileTest.tab and compare shown values with
 * the test server's store, summing store records for the demo member where the screen shows
 * totals. Taps that start screens are checked through Robolectric's recorded started intents
 * rather than by running the target screen. Some tests change the member, version or phone in the
 * store before opening a screen so the app loads the changed values.
 */
package com.fennolio.huanbaowu.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.ServerTest;
import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.ui.activity.AboutActivity;
import com.fennolio.huanbaowu.ui.activity.FeedbackActivity;
import com.fennolio.huanbaowu.ui.activity.GoodsExChangeHistoryActivity;
import com.fennolio.huanbaowu.ui.activity.MainActivity;
import com.fennolio.huanbaowu.ui.activity.MyPointActivity;
import com.fennolio.huanbaowu.ui.activity.MyTouFangActivity;
import com.fennolio.huanbaowu.ui.activity.SettingActivity;
import com.fennolio.huanbaowu.ui.activity.UserBindPhoneActivity;
import com.fennolio.huanbaowu.ui.activity.UserLoginActivity;
import com.fennolio.huanbaowu.ui.activity.UserProfileActivity;
import com.fennolio.huanbaowu.ui.activity.UserUpdatePwdActivity;
import com.fennolio.huanbaowu.ui.fragment.FragmentIdentity;
import com.fennolio.huanbaowu.ui.fragment.FragmentMe;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.fennolio.huanbaowu.ui.ProfileTest.qr;
import static com.fennolio.huanbaowu.ui.ProfileTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Identity tab, me tab, settings, feedback, about. */
public class MeTest extends ServerTest {

    /**
     * Adds up the integer field key over records whose username is demo and which p accepts. Other
     * members' records are skipped. Example: p excludes points records with handling 1, so only
     * the rest count toward the total. A record without username or key throws.
     */
    static int sum(Iterable<JsonObject> l, String key, java.util.function.Predicate<JsonObject> p) {
        int s = 0;
        for (JsonObject o : l) if (o.get("username").getAsString().equals("demo") && p.test(o)) s += o.get(key).getAsInt();
        return s;
    }

    /** Clicks a view of the fragment and returns the intent it started. */
    static Intent clickIn(MainActivity main, Fragment f, int id) {
        // The main looper is idled before the click so the fragment's pending setup has run. It is
        // idled again after the click so work the click posted runs before the started intent is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        f.getView().findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Returns null if the click started nothing. Robolectric removes the intent it returns, so
        // a second call gives the next one.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Depth-first search for a TextView whose text equals s exactly. isShown also requires every
     * ancestor to be visible, so hidden copies of the text don't count.
     */
    static boolean shows(View v, String s) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(s)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), s)) return true;
        }
        return false;
    }

    @Test
    public void identityTabShowsTheMemberAndACodePerType() throws Exception {
        MainActivity main = tab(R.id.rbtn_identity);
        View v = fragment(main, FragmentIdentity.class).getView();
        assertEquals("张小明", text(v, R.id.tv_name));
        assertEquals("HB00000001", text(v, R.id.tv_userId));
        assertEquals("莲前社区1号楼1单元101", text(v, R.id.tv_user_hourse));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) v.findViewById(R.id.tabLayout)).getChildAt(0);
        ViewPager pager = v.findViewById(R.id.viewPager);
        // titles and codes run in parallel with the tabs. Page i's QR code should read the member
        // id followed by codes[i], and the first page adds nothing.
        String[] titles = {"会员", "纸张", "金属", "塑料", "衣物", "其他"};
        String[] codes = {"", "1", "2", "3", "8", "5"};
        assertEquals(6, tabs.getChildCount());
        for (int i = 0; i < 6; i++) {
            TextView t = (TextView) tabs.getChildAt(i);
            assertEquals(titles[i], t.getText().toString());
            // Tapping tab i should move the pager to page i.
            t.performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            // For a page that already exists, instantiateItem returns that page's fragment, which
            // gives access to its QR image.
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, i);
            ImageView code = page.getView().findViewById(R.id.iv_erweima);
            // The code image is drawn after the page has loaded, so this waits for a drawable
            // before decoding it.
            waitFor("code " + i, () -> code.getDrawable() != null);
            assertEquals("HB00000001" + codes[i], qr(code));
        }
        // The identity header leads to the profile screen.
        assertEquals(UserProfileActivity.class.getName(), clickIn(main, fragment(main, FragmentIdentity.class), R.id.rlyt_header).getComponent().getClassName());
    }

    @Test
    public void meTabShowsFiguresChecksUpdatesAndOpensItsLinks() {
        JsonObject m = server.member("demo");
        // Set before the tab opens, so the available points shown must come from the server.
        m.addProperty("integral", 777);
        MainActivity main = tab(R.id.rbtn_me);
        FragmentMe me = fragment(main, FragmentMe.class);
        View v = me.getView();
        waitFor("points", () -> text(v, R.id.tv_point_useful).equals("777"));
        // Total points are the demo member's points records excluding those with handling 1. The
        // total thrown is the sum of all the member's cast weights.
        assertEquals(sum(server.store.points, "integral", p -> p.get("handling").getAsInt() != 1) + "", text(v, R.id.tv_point_whole));
        assertEquals(sum(server.store.casts, "weight", c -> true) + "", text(v, R.id.tv_toufang_whole));
        assertEquals("张小明", text(v, R.id.tv_name));
        assertEquals("HB00000001", text(v, R.id.tv_userId));
        assertEquals("V1.0", text(v, R.id.tv_version));

        // First check: the server's version is current, so only a toast appears.
        v.findViewById(R.id.llyt_me_update).performClick();
        waitForToast("已经是最新版本了，无需更新");
        // Raising the server's versionCode to 2 makes the next check offer the download dialog.
        server.store.version.addProperty("versionCode", 2);
        v.findViewById(R.id.llyt_me_update).performClick();
        waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("发现新版本，是否下载更新？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // CALL_PHONE is granted up front so the service call goes straight to the dialog and its
        // call intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        v.findViewById(R.id.llyt_me_kefu).performClick();
        MaterialDialog call = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("联系客服", call.getTitleView().getText().toString());
        assertEquals("0000-0000000", call.getContentView().getText().toString());
        // The dialog's positive button starts an ACTION_CALL intent for the number the dialog
        // shows.
        call.getActionButton(DialogAction.POSITIVE).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals(Uri.parse("tel:0000-0000000"), dial.getData());

        // links[i] should open screens[i]. Both arrays must stay the same length and order.
        int[] links = {R.id.llyt_my_jifen, R.id.llyt_my_toufang, R.id.llyt_me_jilu, R.id.llyt_me_about, R.id.iv_setting, R.id.rlyt_header};
        Class<?>[] screens = {MyPointActivity.class, MyTouFangActivity.class, GoodsExChangeHistoryActivity.class,
                AboutActivity.class, SettingActivity.class, UserProfileActivity.class};
        for (int i = 0; i < links.length; i++) {
            assertEquals(screens[i].getName(), clickIn(main, me, links[i]).getComponent().getClassName());
        }
    }

    /**
     * Me tab, then the settings icon. Returns the settings screen once started.
     */
    static SettingActivity settings() {
        MainActivity main = tab(R.id.rbtn_me);
        fragment(main, FragmentMe.class).getView().findViewById(R.id.iv_setting).performClick();
        return next(main, SettingActivity.class);
    }

    @Test
    public void settingsClearCacheOpenEntriesAndLogOut() {
        SettingActivity s = settings();
        assertEquals("13800000001", text(s.getWindow().getDecorView(), R.id.tv_phone));
        // Only checks that some cache size is shown before clearing it.
        assertFalse(text(s.getWindow().getDecorView(), R.id.tv_cache).isEmpty());
        click(s, R.id.llyt_clear_cache);
        waitForToast("清除成功");
        assertEquals("0MB", text(s.getWindow().getDecorView(), R.id.tv_cache));

        // A member who already has a phone gets a toast, and no binding screen starts.
        click(s, R.id.llyt_phone_bind);
        assertEquals("已绑定手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(s).getNextStartedActivity());
        click(s, R.id.llyt_update_pwd);
        assertEquals(UserUpdatePwdActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        click(s, R.id.llyt_me_feedback);
        assertEquals(FeedbackActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());

        // Exit logs the app out, finishes settings and opens the login screen.
        click(s, R.id.btn_exit);
        assertFalse(App.isLogin());
        assertTrue(s.isFinishing());
        next(s, UserLoginActivity.class);
    }

    @Test
    public void settingsOffersBindingOnlyWithoutAPhone() {
        // An empty phone on the server makes settings show no number and open the binding screen.
        server.member("demo").addProperty("phone", "");
        SettingActivity s = settings();
        assertEquals("", text(s.getWindow().getDecorView(), R.id.tv_phone));
        click(s, R.id.llyt_phone_bind);
        next(s, UserBindPhoneActivity.class);
    }

    @Test
    public void feedbackSendsContentQqAndPhone() {
        SettingActivity s = settings();
        click(s, R.id.llyt_me_feedback);
        FeedbackActivity f = next(s, FeedbackActivity.class);
        // Content typed with surrounding spaces is stored trimmed, as the first feedback record
        // shows.
        type(f, R.id.et_content, "  箱子满了  ");
        type(f, R.id.et_qq, "12345");
        type(f, R.id.et_phone, "13900000000");
        click(f, R.id.btn_submit);
        waitForToast("提交成功，感谢您的反馈");
        assertTrue(f.isFinishing());
        JsonObject fb = server.store.feedback.get(0);
        assertEquals("箱子满了", fb.get("content").getAsString());
        assertEquals("12345", fb.get("qq").getAsString());
        assertEquals("13900000000", fb.get("phone").getAsString());
        assertEquals("demo", fb.get("username").getAsString());
    }

    @Test
    public void feedbackNeedsContentAndLeavesOutEmptyContacts() {
        SettingActivity s = settings();
        click(s, R.id.llyt_me_feedback);
        FeedbackActivity f = next(s, FeedbackActivity.class);
        // Whitespace-only content counts as empty. It is refused with a toast, and nothing reaches
        // the store.
        type(f, R.id.et_content, "   ");
        click(f, R.id.btn_submit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.feedback.isEmpty());
        type(f, R.id.et_content, "谢谢");
        click(f, R.id.btn_submit);
        waitFor("feedback", () -> !server.store.feedback.isEmpty());
        // Left blank, QQ and phone are absent from the stored record rather than stored as empty
        // strings.
        assertFalse(server.store.feedback.get(0).has("qq"));
        assertFalse(server.store.feedback.get(0).has("phone"));
    }

    @Test
    public void aboutShowsTheAppAndItsVersion() {
        MainActivity main = tab(R.id.rbtn_me);
        fragment(main, FragmentMe.class).getView().findViewById(R.id.llyt_me_about).performClick();
        AboutActivity a = next(main, AboutActivity.class);
        View v = a.getWindow().getDecorView();
        assertEquals("关于我们", text(v, R.id.tv_title));
        assertEquals("V1.0", text(v, R.id.tv_version));
        // The app name only has to appear in some shown TextView of the screen.
        assertTrue(shows(v, a.getString(R.string.app_name)));
    }
}

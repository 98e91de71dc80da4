/*
 * Tests the user profile screen against the test server's store: member details, card QR code,
 * avatar, gender, birthday, and the address pickers for residents and school classes. It also
 * provides helpers that MeTest imports: tab logs in and opens a main tab, and qr reads a QR image
 * with ZXing. profile enters through the me tab and waits for the server refresh before any test
 * reads the screen. choose, wheel, pick, wheelItem and row measure lists by hand at 400 px wide,
 * at most 1000 px tall, so that view holders exist to tap. Address tests then check both the
 * screen and the stored member.
 */
package com.fennolio.huanbaowu.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.ServerTest;
import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.ui.activity.MainActivity;
import com.fennolio.huanbaowu.ui.activity.UserProfileActivity;
import com.fennolio.huanbaowu.ui.fragment.FragmentMe;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile, avatar/gender/birthday, address. */
public class ProfileTest extends ServerTest {

    /** Logs in, opens the main screen and the given tab. */
    static MainActivity tab(int id) {
        // Logs in as demo, waits for the main screen, and clicks the given tab button.
        MainActivity main = next(logIn("demo", "123456"), MainActivity.class);
        click(main, id);
        return main;
    }

    /** The text of the QR code the ImageView shows. */
    static String qr(ImageView v) throws Exception {
        // The drawable must be a BitmapDrawable, or the cast throws.
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        int w = b.getWidth(), h = b.getHeight();
        int[] px = new int[w * h];
        // Pixels come out as ARGB ints. RGBLuminanceSource turns them into brightness, and
        // HybridBinarizer thresholds that for the reader. decode throws NotFoundException if no
        // code is found.
        b.getPixels(px, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
    }

    /** Glide's drawable (once its fade from the placeholder has begun), not the placeholder. */
    static boolean fromServer(Drawable d) {
        // In a fade, layer 0 is the placeholder and layer 1 the loaded image, so only layer 1 is
        // checked.
        if (d instanceof TransitionDrawable) d = ((TransitionDrawable) d).getDrawable(1);
        // Counts only drawables whose class lives in Glide's package. A null layer is false.
        return d != null && d.getClass().getName().startsWith("com.bumptech.glide");
    }

    /** Me tab → header → the profile, once its refresh from the server has arrived. */
    static UserProfileActivity profile() {
        MainActivity main = tab(R.id.rbtn_me);
        fragment(main, FragmentMe.class).getView().findViewById(R.id.rlyt_header).performClick();
        UserProfileActivity p = next(main, UserProfileActivity.class);
        // The community part of the address appears only after the server refresh, so this waits
        // for it.
        waitFor("address with community", () -> text(p.getWindow().getDecorView(), R.id.tv_adress).endsWith("莲前社区"));
        return p;
    }

    /**
     * Taps item which of the latest MaterialDialog's list.
     */
    static void choose(int which) {
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = d.getRecyclerView();
        // Measuring and laying out gives the list view holders. An item beyond 1000 px tall has no
        // holder, and the tap throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 400, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(which).itemView.performClick();
        // Runs work posted by the tap before the caller checks results.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void profileShowsTheMemberAndHisCardCode() throws Exception {
        // Points the avatar at a server image so the test can wait for Glide to load it.
        server.member("demo").addProperty("headImg", server.url() + "img/avatar.png");
        UserProfileActivity p = profile();
        View v = p.getWindow().getDecorView();
        assertEquals("HB00000001", text(v, R.id.tv_userId));
        assertEquals("demo", text(v, R.id.tv_userName));
        assertEquals("张小明", text(v, R.id.tv_nickname));
        assertEquals("13800000001", text(v, R.id.tv_phone));
        assertEquals("修改", text(v, R.id.tv_modify_phone));
        assertEquals("1990-05-01", text(v, R.id.tv_age));
        assertEquals("女", text(v, R.id.tv_gender));
        assertEquals("福建省厦门市思明区莲前社区", text(v, R.id.tv_adress));
        assertEquals("1号楼1单元101", text(v, R.id.tv_adress2));
        ImageView avatar = p.findViewById(R.id.iv_avatar);
        waitFor("avatar", () -> fromServer(avatar.getDrawable()));

        // Opening the card shows an overlay with the name and a QR code of the member id. Tapping
        // the overlay hides it again.
        click(p, R.id.llyt_erweima);
        assertEquals(View.VISIBLE, p.findViewById(R.id.rlyt_erweima).getVisibility());
        assertEquals("张小明", text(v, R.id.tv_erweima_name));
        ImageView code = p.findViewById(R.id.iv_erweima);
        waitFor("qr", () -> code.getDrawable() instanceof BitmapDrawable);
        assertEquals("HB00000001", qr(code));
        click(p, R.id.rlyt_erweima);
        assertEquals(View.GONE, p.findViewById(R.id.rlyt_erweima).getVisibility());
    }

    @Test
    public void avatarGenderAndBirthdayChangeTheMember() throws Exception {
        // The empty birthday makes the picker use its default date. Granting camera and storage
        // lets the avatar chooser go on without asking.
        server.member("demo").addProperty("birthday", "");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserProfileActivity p = profile();
        JsonObject m = server.member("demo");

        // avatar: gallery → uCrop → upload → update
        click(p, R.id.llyt_avatar);
        // The second chooser item is the gallery, which starts ACTION_PICK.
        choose(1);
        Intent pick = shadowOf(p).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(p.getCacheDir(), "photo.png");
        // Writes a real 8x8 PNG so the app can read the picked file.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The app passes the picked file to uCrop. Since uCrop doesn't run here, the test writes a
        // JPEG at uCrop's output path itself and returns it as the crop result.
        Intent crop = shadowOf(p).getNextStartedActivity();
        assertEquals(Uri.fromFile(photo), crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try (FileOutputStream out = new FileOutputStream(cropped.getPath())) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(p).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        // The cached user detail switches to the uploaded URL under upload/ on the server, and the
        // stored member holds the same value.
        waitFor("avatar cached", () -> App.getUserDetail().getHeadImg().startsWith(server.url() + "upload/"));
        assertTrue(m.get("headImg").getAsString().endsWith(".jpeg"));
        assertEquals(m.get("headImg").getAsString(), App.getUserDetail().getHeadImg());

        // gender
        click(p, R.id.llyt_gender);
        // The first gender item sets sex 0 on the server and on screen.
        choose(0);
        waitFor("sex 0", () -> m.get("sex").getAsInt() == 0);
        assertEquals("男", text(p.getWindow().getDecorView(), R.id.tv_gender));

        // birthday: no birthday yet → the picker starts at 1 January 22 years ago
        click(p, R.id.llyt_age);
        // button1 is the date dialog's positive button, so the default date is confirmed as is.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // Example: in year Y the expected value is (Y - 22) + "-01-01".
        String expected = (Calendar.getInstance().get(Calendar.YEAR) - 22) + "-01-01";
        waitFor("birthday", () -> expected.equals(m.get("birthday").getAsString()));
        assertEquals(expected, text(p.getWindow().getDecorView(), R.id.tv_age));
        // Changing the birthday leaves the gender set above as it was.
        assertEquals(0, m.get("sex").getAsInt());
    }

    /** The wheel of the latest popup, laid out. */
    static RecyclerView wheel() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The latest popup's list is found by the wv_county id, and it is laid out like choose's.
        RecyclerView wheel = w.getContentView().findViewById(R.id.wv_county);
        wheel.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        wheel.layout(0, 0, 400, wheel.getMeasuredHeight());
        return wheel;
    }

    /** Taps the item of the wheel in the latest popup. */
    static void pick(int index) {
        // Taps the item and idles the main looper so the pick is applied.
        wheel().findViewHolderForAdapterPosition(index).itemView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String wheelItem(int index) {
        // Returns an empty string when no holder is laid out, for example while the list is still
        // empty. This lets polling loops retry instead of throwing.
        RecyclerView.ViewHolder h = wheel().findViewHolderForAdapterPosition(index);
        return h == null ? "" : ((TextView) h.itemView).getText().toString();
    }

    @Test
    public void addressChangesThroughThePickers() {
        UserProfileActivity p = profile();
        click(p, R.id.tv_modify_address);
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog opens filled with the member's current community and building.
        assertEquals("莲前社区", text(d.getWindow().getDecorView(), R.id.tv_address));
        assertEquals("1号楼", text(d.getWindow().getDecorView(), R.id.tv_address_one));

        d.findViewById(R.id.rl_address).performClick();
        waitFor("communities", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // Picking another community clears the building, and finishing with a part missing is
        // refused.
        pick(1);
        assertEquals("滨海社区", text(d.getWindow().getDecorView(), R.id.tv_address));
        assertEquals("", text(d.getWindow().getDecorView(), R.id.tv_address_one));
        d.findViewById(R.id.btn_registered_finish).performClick();
        assertEquals("地址请输入完整", ShadowToast.getTextOfLatestToast());
        // Reopens the building list until it holds the new community's buildings, since they load
        // after the pick.
        waitFor("buildings", () -> {
            d.findViewById(R.id.rl_address_one).performClick();
            return "A栋".equals(wheelItem(0));
        });
        pick(0);

        // Back to 莲前社区: 202 is in 1号楼's 1单元 only, not in 2号楼's.
        row(d, R.id.rl_address, 0);
        waitFor("buildings", () -> {
            d.findViewById(R.id.rl_address_one).performClick();
            return "1号楼".equals(wheelItem(0));
        });
        pick(0);
        d.findViewById(R.id.rl_address_two).performClick();
        pick(0);
        d.findViewById(R.id.rl_address_three).performClick();
        // The house number list is scrolled so that item 3 has a holder to read and tap.
        wheel().scrollToPosition(3);
        assertEquals("202", wheelItem(3));
        pick(3);
        d.findViewById(R.id.btn_registered_finish).performClick();

        View v = p.getWindow().getDecorView();
        // The screen changes after the server accepts the address. Then the stored address and
        // community are checked, along with the dialog having closed.
        waitFor("new address", () -> "1号楼1单元202".equals(text(v, R.id.tv_adress2)));
        assertEquals("福建省厦门市思明区莲前社区", text(v, R.id.tv_adress));
        JsonObject m = server.member("demo");
        assertEquals("1号楼1单元202", m.get("address").getAsString());
        assertEquals("莲前社区", m.get("unitName").getAsString());
        assertTrue(!d.isShowing());
    }

    @Test
    public void addressTakesAUnitWithoutHouseNumbers() {
        synchronized (server.store) {
            // Gives the first community's 2号楼 a unit with an empty house number list.
            server.store.communities.get(0).getAsJsonObject("units").getAsJsonObject("2号楼").add("2单元", new JsonArray());
        }
        UserProfileActivity p = profile();
        click(p, R.id.tv_modify_address);
        Dialog d = ShadowDialog.getLatestDialog();
        // Reads the activity's houseNumberMap through RegisterTest.field. A non-empty map means
        // the building tree has loaded, so the rows below have lists to show.
        waitFor("building tree", () -> !((Map<?, ?>) RegisterTest.field(p, "houseNumberMap")).isEmpty());
        row(d, R.id.rl_address_one, 1);
        row(d, R.id.rl_address_two, 1);
        // Finishing without a house number is accepted for a unit that has none.
        d.findViewById(R.id.btn_registered_finish).performClick();
        waitFor("new address", () -> "2号楼2单元".equals(text(p.getWindow().getDecorView(), R.id.tv_adress2)));
        assertEquals("0", server.member("demo").get("unit").getAsString());
    }

    /** Clicks a row of the address dialog and picks an item of the list it brings. */
    static void row(Dialog d, int id, int index) {
        // Remembers the current popup so the wait ends only when the click has opened a different
        // one. Otherwise pick could tap the previous list.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        d.findViewById(id).performClick();
        waitFor("list", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        pick(index);
    }

    @Test
    public void addressMovesAResidentToASchoolClass() {
        synchronized (server.store) {
            // Adds class 4 to a grade of the third community.
            server.store.communities.get(2).getAsJsonObject("units").getAsJsonArray("二年级").add("4");
        }
        UserProfileActivity p = profile();
        click(p, R.id.tv_modify_address);
        Dialog d = ShadowDialog.getLatestDialog();
        // Switching to the student form clears the province. Choosing a city before a province is
        // refused with a toast.
        d.findViewById(R.id.tv_student).performClick();
        assertEquals("", text(d.getWindow().getDecorView(), R.id.tv_province));
        d.findViewById(R.id.rl_city).performClick();
        assertEquals("请先选择省", ShadowToast.getTextOfLatestToast());
        // Picks province, city, area and school in order. Each row waits for its own popup.
        row(d, R.id.rl_province, 0);
        row(d, R.id.rl_city, 1);
        row(d, R.id.rl_area, 0);
        row(d, R.id.rl_address, 0);
        assertEquals("思明实验小学", text(d.getWindow().getDecorView(), R.id.tv_address));
        waitFor("grades", () -> {
            d.findViewById(R.id.rl_address_one).performClick();
            return "二年级".equals(wheelItem(1));
        });
        pick(1);
        d.findViewById(R.id.rl_address_two).performClick();
        // Class 4 is item 3 after the scroll gives it a holder.
        wheel().scrollToPosition(3);
        pick(3);
        d.findViewById(R.id.btn_registered_finish).performClick();
        View v = p.getWindow().getDecorView();
        waitFor("new address", () -> "二年级4".equals(text(v, R.id.tv_adress2)));
        assertEquals("福建省厦门市思明区思明实验小学", text(v, R.id.tv_adress));
        JsonObject m = server.member("demo");
        // Moving to a school class changes the stored memberType and address and leaves unit
        // empty.
        assertEquals("1", m.get("memberType").getAsString());
        assertEquals("二年级4", m.get("address").getAsString());
        assertEquals("", m.get("unit").getAsString());
    }
}

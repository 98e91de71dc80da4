/*
 * Tests the pick-up service: the booking list by status with paging and pull-to-refresh, the
 * booking form, and the detail screen for each state. serviceTab() grants permissions, logs in and
 * opens the service tab. tab() swipes the pager and finds the matching child list. The form
 * helpers feed back a photo-picker result, drive the date wheel by touch and submit while waiting
 * for a toast. The tests read and change server.store, always under its lock when they write, and
 * compare it with what the screens show.
 */
package com.fennolio.huanbaowu.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.ServerTest;
import com.fennolio.huanbaowu.mvp.model.SubscribeTab;
import com.fennolio.huanbaowu.ui.activity.ImagePreviewActivity;
import com.fennolio.huanbaowu.ui.activity.MainActivity;
import com.fennolio.huanbaowu.ui.activity.SubscribeAddActivity;
import com.fennolio.huanbaowu.ui.activity.SubscribeDetailActivity;
import com.fennolio.huanbaowu.ui.fragment.FragmentSubscribe;
import com.fennolio.huanbaowu.ui.fragment.FragmentSubscribeItem;
import com.fennolio.huanbaowu.widget.WheelViewNew;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import photopicker.PhotoPickerActivity;
import photopicker.entity.Photo;
import photopicker.entity.PhotoContainer;

import static com.fennolio.huanbaowu.ui.HomeTest.pull;
import static com.fennolio.huanbaowu.ui.HomeTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Book a pick-up, my pick-ups by status, pick-up detail. */
public class SubscribeTest extends ServerTest {

    /**
     * Grants camera, storage and call permissions to the application before logging in, then opens
     * the service tab.
     */
    static MainActivity serviceTab() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
        MainActivity main = next(logIn("demo", "123456"), MainActivity.class);
        click(main, R.id.rbtn_service);
        frames();
        return main;
    }

    /** The list of the tab with that title, once the person swiped to it and it loaded. */
    static RecyclerView tab(MainActivity main, int index) {
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(index);
        frames();
        // The pager index maps to a title through the array below, and each child fragment's tab
        // is read from its "tab" argument. Index 2 means 待收取, for example.
        for (android.support.v4.app.Fragment f : fragment(main, FragmentSubscribe.class).getChildFragmentManager().getFragments()) {
            SubscribeTab t = (SubscribeTab) f.getArguments().getSerializable("tab");
            if (t.getTitle().equals(new String[]{"全部", "预约中", "待收取", "已完成", "已拒绝"}[index])) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerView);
                // Waits until the list has at least one row, so a tab that never loads ends in a
                // timeout.
                waitFor("tab " + index, () -> list.getAdapter().getItemCount() > 0);
                return list;
            }
        }
        throw new AssertionError("no tab " + index);
    }

    /**
     * Clones the first appointment n times with unique uuids and titles 旧书0, 旧书1 and so on, so
     * every row stays distinct.
     */
    static void addAppointments(int n) {
        synchronized (server.store) {
            for (int i = 0; i < n; i++) {
                JsonObject a = server.store.appointments.get(0).deepCopy();
                a.addProperty("uuid", "extra-" + i);
                a.addProperty("title", "旧书" + i);
                server.store.appointments.add(a);
            }
        }
    }

    @Test
    public void myPickUpsByStatusPageAndRefresh() throws Exception {
        MainActivity main = serviceTab();
        // The neighbouring tab ("预约中") shows 旧报纸一捆 again: that is its own list, not this one.
        assertEquals(Arrays.asList("旧报纸一捆", "旧冰箱", "碎玻璃", "旧衣服两袋", "旧沙发", "废电池", "没有更多数据了"),
                rows(tab(main, 0), R.id.tv_name));
        // Each status tab lists its single matching booking plus the end-of-list row.
        assertEquals(Arrays.asList("旧报纸一捆", "没有更多数据了"), rows(tab(main, 1), R.id.tv_name));
        assertEquals(Arrays.asList("旧冰箱", "没有更多数据了"), rows(tab(main, 2), R.id.tv_name));
        assertEquals(Arrays.asList("旧沙发", "没有更多数据了"), rows(tab(main, 3), R.id.tv_name));
        assertEquals(Arrays.asList("碎玻璃", "没有更多数据了"), rows(tab(main, 4), R.id.tv_name));

        // 20 more: a pull reloads page 1 (15), scrolling down loads page 2 (11), each once.
        addAppointments(20);
        // Worked numbers: 6 bookings plus 20 added make 26. Pages of 15 and 11 cover them, and the
        // end row makes 27 rows. 26 distinct titles show no page was appended twice.
        RecyclerView all = tab(main, 0);
        // The tabs load on resume and on show: let those replies land before the pull.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            frames();
        }
        pull(fragment(main, FragmentSubscribe.class).getView().findViewById(R.id.swipeRefreshLayout));
        // Each poll scrolls to the last row, which triggers loading the next page, until all 27
        // rows are there.
        waitFor("page 2", () -> {
            all.scrollToPosition(all.getAdapter().getItemCount() - 1);
            frames();
            return all.getAdapter().getItemCount() == 27;
        });
        List<String> titles = rows(all, R.id.tv_name);
        assertEquals(27, titles.size());
        assertEquals("没有更多数据了", titles.get(26));
        assertEquals(26, titles.subList(0, 26).stream().distinct().count());
    }

    /** Writes a real small picture, as the camera would leave it. */
    static String photo(String name) throws Exception {
        // A 1600x1200 PNG in the app's cache directory with one pixel set.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(1600, 1200, java.awt.image.BufferedImage.TYPE_INT_RGB);
        img.setRGB(10, 10, 0xff0000);
        ImageIO.write(img, "png", f);
        return f.getAbsolutePath();
    }

    /** Taps the photo tile, then the picker hands back those photos. */
    static void pickPhotos(SubscribeAddActivity add, String... paths) {
        RecyclerView grid = add.findViewById(R.id.recyclerView);
        frames();
        // Position 0 of the grid is the photo tile that opens the picker; with one photo, the grid
        // holds that photo and one add tile.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_photo).performClick();
        // Running the main looper lets the click's startActivity be recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(add).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        PhotoContainer picked = new PhotoContainer();
        for (String p : paths) picked.getPhotos().add(new Photo(p));
        // Returns the picked paths under SELECTED_PHOTOS_2, as the picker's own result.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("SELECTED_PHOTOS_2", picked));
        frames();
    }

    /** Opens the date popup; rowsBack > 0 turns the month wheel back by a tap above its centre; then 确定. */
    static void pickDate(SubscribeAddActivity add, int rowsBack) {
        click(add, R.id.tv_subs_date);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        frames();
        if (rowsBack > 0) {
            // The second wheel in view-tree order is the month.
            WheelViewNew month = wheels(root).get(1);
            // One row is taken as 16 sp scaled by 2.5. At scaledDensity 1.0 a row is 40 px, so
            // rowsBack 1 taps 40 px above the wheel's centre.
            float row = 16 * add.getResources().getDisplayMetrics().scaledDensity * 2.5f;
            float y = month.getHeight() / 2f - rowsBack * row;
            long t = SystemClock.uptimeMillis();
            month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, month.getWidth() / 2f, y, 0));
            month.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, month.getWidth() / 2f, y, 0));
            // The bitmap is at least 1x1 so createBitmap doesn't fail on a root with no size yet.
            // Ten rounds of frames and drawing let the turned wheel update before the confirm
            // button is pressed.
            Bitmap screen = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            for (int i = 0; i < 10; i++) {
                frames();
                root.draw(new Canvas(screen));
            }
        }
        // android.R.id.button1 is the dialog's positive button, 确定.
        root.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects wheels depth-first, so list order follows the layout's view order.
     */
    static List<WheelViewNew> wheels(View v) {
        List<WheelViewNew> out = new java.util.ArrayList<>();
        if (v instanceof WheelViewNew) out.add((WheelViewNew) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(wheels(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /**
     * Taps row menu of the service menu; row 2 opens the form for 废纸, saved as typeCode 2.
     */
    static SubscribeAddActivity openBooking(MainActivity main, int menu) {
        tapRow(main.findViewById(R.id.recyclerViewMenu), menu);
        return next(main, SubscribeAddActivity.class);
    }

    static void submitAndWait(SubscribeAddActivity add, String toast) {
        // Clears earlier toasts so an older toast with the same text can't satisfy the wait.
        ShadowToast.reset();
        click(add, R.id.btn_submit);
        waitForToast(toast);
    }

    @Test
    public void bookAPickUpWithPhotos() throws Exception {
        MainActivity main = serviceTab();
        SubscribeAddActivity add = openBooking(main, 2);
        assertEquals("废纸", text(add, R.id.tv_tag));
        assertEquals("张小明", text(add, R.id.tv_user_name));
        assertEquals("13800000001", text(add, R.id.tv_user_phone));

        pickPhotos(add, photo("a.png"), photo("b.png"));
        type(add, R.id.et_thing_name, "旧纸箱");
        pickDate(add, 0);
        // With the wheel left untouched, the popup confirms today's date.
        String today = LocalDate.now().toString();
        assertEquals(today, text(add, R.id.tv_subs_date));
        type(add, R.id.tv_subs_time, "10:00");
        type(add, R.id.et_subs_remark, "放门口");
        submitAndWait(add, "预约成功");

        // The new booking is stored first in the list.
        JsonObject saved = server.store.appointments.get(0);
        assertEquals("旧纸箱", saved.get("title").getAsString());
        // Date and time are saved as one value joined by a space, for example 2024-05-01 10:00.
        assertEquals(today + " 10:00", saved.get("time").getAsString());
        assertEquals(2, saved.get("typeCode").getAsInt());
        // The image URLs are saved comma-joined, one per picked photo.
        String[] urls = saved.get("imgs").getAsString().split(",");
        assertEquals(2, urls.length);
        for (String u : urls) {
            // Luban's output (a .jpg scaled to 720 wide) was uploaded, not the 1600x1200 original.
            assertTrue(u, u.startsWith(server.url() + "upload/") && u.endsWith(".jpg"));
            try (InputStream in = new URL(u).openStream()) {
                java.awt.image.BufferedImage img = ImageIO.read(in);
                // 1600x1200 scaled to 720 wide keeps 4:3, so the height is 720 × 1200 / 1600 =
                // 540.
                assertEquals(720, img.getWidth());
                assertEquals(540, img.getHeight());
            }
        }
        assertTrue(add.isFinishing());
        SubscribeDetailActivity detail = next(add, SubscribeDetailActivity.class);
        waitFor("detail", () -> "旧纸箱".equals(text(detail, R.id.tv_subs_name)));
        assertEquals("预约中", text(detail, R.id.tv_subs_status));
        assertEquals("放门口", text(detail, R.id.tv_subs_remark));
    }

    @Test
    public void bookingChecksEachFieldAndHazardousOnlyWarns() throws Exception {
        MainActivity main = serviceTab();
        // Row 7, hazardous waste, only shows a toast and starts no screen.
        tapRow(main.findViewById(R.id.recyclerViewMenu), 7);
        waitForToast("有害垃圾预约即将开放，尽情期待....");
        assertNull(shadowOf(main).getNextStartedActivity());

        SubscribeAddActivity add = openBooking(main, 0);
        // Counted so the end can show that no failed submit stored a booking.
        int before = server.store.appointments.size();
        submitAndWait(add, "请添加照片");
        pickPhotos(add, photo("c.png"));
        // One photo and one add tile.
        assertEquals(2, ((RecyclerView) add.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        submitAndWait(add, "请输入物品名称");
        type(add, R.id.et_thing_name, "易拉罐");
        // Turning the month back one row gives a past date, which is rejected, and the date field
        // stays empty.
        pickDate(add, 1);
        assertEquals("请选择正确的日期", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(add, R.id.tv_subs_date));
        type(add, R.id.tv_subs_time, "09:00");
        // The same toast covers a missing date with a time typed and, below, a date with the time
        // cleared.
        submitAndWait(add, "请输入预约时间");
        pickDate(add, 0);
        type(add, R.id.tv_subs_time, "");
        submitAndWait(add, "请输入预约时间");
        assertEquals(before, server.store.appointments.size());
    }

    @Test
    public void detailCancelsCopiesAndPreviews() throws Exception {
        MainActivity main = serviceTab();
        // Opens the first booking of the 全部 tab, which is still pending, so the cancel button is
        // shown.
        tapRow(tab(main, 0), 0);
        SubscribeDetailActivity detail = next(main, SubscribeDetailActivity.class);
        waitFor("detail", () -> "旧报纸一捆".equals(text(detail, R.id.tv_subs_name)));
        assertEquals("预约中", text(detail, R.id.tv_subs_status));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_operator_right).getVisibility());

        click(detail, R.id.tv_copy_code);
        waitForToast("复制成功");
        assertEquals("YY000000000001", ((ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        // Tapping the second image passes position 1 and both image URLs to the preview.
        tapRow(detail.findViewById(R.id.recyclerView), 1);
        ImagePreviewActivity preview = next(detail, ImagePreviewActivity.class);
        assertEquals(1, preview.getIntent().getIntExtra("pos", -1));
        assertEquals(Arrays.asList(server.url() + "img/subscribe-1.png", server.url() + "img/subscribe-2.png"),
                preview.getIntent().getStringArrayListExtra("urls"));

        click(detail, R.id.btn_operator_right);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认要取消预约？", confirm.getTitleView().getText().toString());
        // Confirming sets the server's stateCode to 3 and the screen shows 已取消 with the operation
        // row hidden.
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor("cancelled", () -> "已取消".equals(text(detail, R.id.tv_subs_status)));
        assertEquals(3, server.store.appointments.get(0).get("stateCode").getAsInt());
        assertEquals(View.GONE, detail.findViewById(R.id.llyt_operation).getVisibility());
    }

    /**
     * Opens a booking's detail by uuid and waits until its name is filled in from the server.
     */
    static SubscribeDetailActivity detail(String uuid) {
        SubscribeDetailActivity d = open(SubscribeDetailActivity.class, new Intent().putExtra("id", uuid));
        waitFor("detail " + uuid, () -> !text(d, R.id.tv_subs_name).isEmpty());
        return d;
    }

    static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void eachStateShowsItsViewsAndTheCollectorCanBeCalled() throws Exception {
        // Called only for its login and permissions; the main screen it returns is not needed
        // here.
        serviceTab();
        SubscribeDetailActivity accepted = detail("a-1");
        assertEquals(View.GONE, shown(accepted, R.id.btn_operator_right));
        assertEquals(View.VISIBLE, shown(accepted, R.id.llyt_accept_time));
        assertEquals(View.GONE, shown(accepted, R.id.llyt_commplete_time));
        assertEquals("王师傅", text(accepted, R.id.tv_service_username));
        // Tapping the collector's phone shows a confirm dialog with the number; confirming starts
        // an ACTION_CALL to that tel: URI.
        click(accepted, R.id.tv_service_user_phone);
        MaterialDialog call = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("13900000001", call.getContentView().getText().toString());
        call.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(accepted).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13900000001", dial.getData().toString());

        // A refused booking shows its reason and hides the operations, the photos and the
        // collector's phone.
        SubscribeDetailActivity refused = detail("a-2");
        assertEquals(View.VISIBLE, shown(refused, R.id.llyt_refuse));
        assertEquals("玻璃碎片暂不上门回收，请投放至回收箱", text(refused, R.id.tv_refuse));
        assertEquals(View.GONE, shown(refused, R.id.llyt_operation));
        assertEquals(View.GONE, shown(refused, R.id.llyt_photo));
        assertEquals(View.GONE, shown(refused, R.id.tv_service_user_phone));

        // A completed booking shows its completion time and its points price.
        SubscribeDetailActivity done = detail("a-4");
        assertEquals(View.VISIBLE, shown(done, R.id.llyt_commplete_time));
        assertEquals(View.VISIBLE, shown(done, R.id.llyt_sn_price));
        assertEquals("800 积分", text(done, R.id.tv_service_price));
        assertEquals(View.GONE, shown(done, R.id.llyt_refuse));

        // Expired: no operations, no collector, no price.
        SubscribeDetailActivity expired = detail("a-5");
        assertEquals("已失效", text(expired, R.id.tv_subs_status));
        assertEquals(View.GONE, shown(expired, R.id.llyt_operation));
        assertEquals(View.GONE, shown(expired, R.id.llyt_admin));
        assertEquals(View.GONE, shown(expired, R.id.llyt_sn_price));
    }
}

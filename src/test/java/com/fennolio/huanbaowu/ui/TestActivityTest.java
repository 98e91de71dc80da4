/*
 * Opens the developer screen and, for each address button in turn, reads the item names out of the
 * wheel popup that button raises, then compares them with the server's provinces, cities and
 * districts. The wheel helper dismisses each popup before returning, so the next click's wait can
 * tell a new popup from the old one.
 */
package com.fennolio.huanbaowu.ui;

import android.widget.PopupWindow;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.ServerTest;
import com.fennolio.huanbaowu.ui.activity.TestActivity;
import com.fennolio.huanbaowu.widget.WheelItem;
import com.fennolio.huanbaowu.widget.WheelViewNew;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.fennolio.huanbaowu.ui.RegisterTest.app;
import static org.junit.Assert.assertEquals;

/** The developer screen: its three address buttons fill the wheel popup from the server. */
public class TestActivityTest extends ServerTest {

    static List<String> wheel(TestActivity a, int button) {
        // Taken before the click so the wait accepts only a popup other than the one that was
        // already latest.
        PopupWindow before = app().getLatestPopupWindow();
        click(a, button);
        waitFor("popup", () -> app().getLatestPopupWindow() != before && app().getLatestPopupWindow().isShowing());
        WheelViewNew w = app().getLatestPopupWindow().getContentView().findViewById(R.id.wheelview_single);
        List<String> names = new ArrayList<>();
        for (WheelItem item : w.getItems()) {
            names.add(item.getName());
        }
        app().getLatestPopupWindow().dismiss();
        return names;
    }

    @Test
    public void addressButtonsShowTheServersNames() {
        TestActivity a = open(TestActivity.class);
        assertEquals(Arrays.asList("福建省", "广东省"), wheel(a, R.id.btn_test));
        assertEquals(Arrays.asList("福州市", "厦门市"), wheel(a, R.id.btn_test_city));
        assertEquals(Arrays.asList("思明区", "湖里区", "集美区"), wheel(a, R.id.btn_test_district));
    }
}

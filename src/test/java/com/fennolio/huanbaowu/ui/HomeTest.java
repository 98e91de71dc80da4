/*
 * Tests the Home tab of the main screen and holds two helpers that other tests use: pull() runs a
 * SwipeRefreshLayout's refresh listener directly, and rows() reads the text of each list row by
 * scrolling it into view. The test logs in and waits for the home list, then checks the totals
 * panel, its toggle, the banner and the recommended goods. Next it follows the shortcut tiles,
 * adds a drop-off on the server and pulls to see the new totals. It ends by opening a goods row
 * and switching to another tab.
 */
package com.fennolio.huanbaowu.ui;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.ServerTest;
import com.fennolio.huanbaowu.ui.activity.InformationActivity;
import com.fennolio.huanbaowu.ui.activity.MainActivity;
import com.fennolio.huanbaowu.ui.activity.MyPointActivity;
import com.fennolio.huanbaowu.ui.activity.PointGoodsDetailActivity;
import com.fennolio.huanbaowu.ui.activity.PointMarketActivity;
import com.fennolio.huanbaowu.ui.fragment.FragmentHome;
import com.fennolio.huanbaowu.ui.fragment.FragmentSubscribe;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Home tab (its helpers serve the other pick-up and news tests too). */
public class HomeTest extends ServerTest {

    /** The person pulls the list down: the layout's refresh listener runs. */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        // The listener sits in the private field mListener, which has no getter, so it is read by
        // reflection.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        // Set first, as a real pull would, so that callers can check that the app clears it.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    /** The texts of the rows a person can scroll through, bound one by one. */
    static java.util.List<String> rows(RecyclerView list, int id) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling and running frames binds the row; findViewHolderForAdapterPosition returns
            // null for a position that is not laid out.
            list.scrollToPosition(i);
            frames();
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            View t = h == null ? null : h.itemView.findViewById(id);
            // A row gives null if it has no holder, or if it lacks the id and its itemView is not
            // a TextView; if the id is missing but the itemView is a TextView, that text is used.
            out.add(t == null ? ((h != null && h.itemView instanceof TextView) ? ((TextView) h.itemView).getText().toString() : null)
                    : ((TextView) t).getText().toString());
        }
        return out;
    }

    @Test
    public void homeShowsPanelsGoodsAndTiles() throws Exception {
        MainActivity main = next(logIn("demo", "123456"), MainActivity.class);
        View home = fragment(main, FragmentHome.class).getView();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // More than one item means the goods have arrived, since the header is also a list item.
        waitFor("home data", () -> list.getAdapter().getItemCount() > 1);
        frames();
        // 7 drop-offs of demo: 8800 g and 91 points; six recommended goods under the header.
        assertEquals("8.80kg", text(main, R.id.tv_whole));
        assertTrue(text(main, R.id.tv_category).startsWith("纸类：3.20kg"));
        assertEquals("91", text(main, R.id.tv_whole_weight));
        assertTrue(text(main, R.id.tv_category_weight).contains("衣物：+25"));
        // The banner's first child is its ViewPager, which holds two pages.
        assertEquals(2, ((ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        // Seven items: the header and six goods.
        assertEquals(7, list.getAdapter().getItemCount());

        // The points toggle shows the points panel and hides the weight panel, and the delivery
        // toggle switches back.
        click(main, R.id.tv_point);
        assertEquals(View.VISIBLE, main.findViewById(R.id.llyt_whole_weight).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.llyt_whole).getVisibility());
        click(main, R.id.tv_delivery);
        assertEquals(View.GONE, main.findViewById(R.id.llyt_whole_weight).getVisibility());
        assertTrue(main.findViewById(R.id.tv_delivery).isSelected());

        // Main stays open behind each tile's screen, so every tile is clicked on main itself.
        click(main, R.id.llyt_point_market);
        next(main, PointMarketActivity.class);
        click(main, R.id.llyt_information);
        next(main, InformationActivity.class);
        click(main, R.id.llyt_point_center);
        next(main, MyPointActivity.class);

        // A new drop-off shows after a pull.
        synchronized (server.store) {
            JsonObject c = server.store.casts.get(0).deepCopy();
            // The 1000 g and 9 points take the totals from 8.80kg to 9.80kg and from 91 to 100.
            c.addProperty("weight", 1000);
            c.addProperty("integral", 9);
            server.store.casts.add(c);
        }
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipeRefreshLayout);
        pull(swipe);
        waitFor("reload", () -> "9.80kg".equals(text(main, R.id.tv_whole)));
        assertFalse(swipe.isRefreshing());
        assertEquals("100", text(main, R.id.tv_whole_weight));

        // Row 1 is the first goods item, because row 0 is the header, so its goodsId is the first
        // goods uuid.
        tapRow(list, 1);
        PointGoodsDetailActivity detail = next(main, PointGoodsDetailActivity.class);
        assertEquals(server.store.goods.get(0).get("uuid").getAsString(), detail.getIntent().getStringExtra("goodsId"));

        scrollHomeToTop(list);
        click(main, R.id.llyt_order);
        // The tile shows the FragmentSubscribe page and hides Home.
        assertFalse(fragment(main, FragmentSubscribe.class).isHidden());
        assertTrue(fragment(main, FragmentHome.class).isHidden());
    }

    private static void scrollHomeToTop(RecyclerView list) {
        // Moves the list to its first row, then runs frames so that the scroll is laid out before
        // the next click.
        list.scrollToPosition(0);
        frames();
    }
}

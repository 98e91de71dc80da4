/*
 * Tests redeeming a points-market item, the exchange history and the my-points screen against the
 * test server's store, reaching goods through MarketTest's helpers. Tests first reshape
 * server.store or demo's record, mostly inside a lock on the store, and then drive the screens.
 * Each check covers both what a screen shows and what the server recorded: demo's points, the
 * exchange list and its fields. confirm() and points() are shared steps: one goes from a goods
 * detail to its confirm screen, and the other reads demo's point balance.
 */
package com.fennolio.huanbaowu.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.ServerTest;
import com.fennolio.huanbaowu.mvp.model.ExchangeHistoryItem;
import com.fennolio.huanbaowu.mvp.model.PointList;
import com.fennolio.huanbaowu.ui.activity.GoodsExChangeHistoryActivity;
import com.fennolio.huanbaowu.ui.activity.MainActivity;
import com.fennolio.huanbaowu.ui.activity.MyPointActivity;
import com.fennolio.huanbaowu.ui.activity.PointGoodsDetailActivity;
import com.fennolio.huanbaowu.ui.activity.PointGoodsExchangeActivity;
import com.fennolio.huanbaowu.ui.activity.PointGoodsExchangeDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static com.fennolio.huanbaowu.ui.MarketTest.allPages;
import static com.fennolio.huanbaowu.ui.MarketTest.detail;
import static com.fennolio.huanbaowu.ui.MarketTest.rows;
import static com.fennolio.huanbaowu.ui.MarketTest.shownPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirm an exchange, exchange history, my points. */
public class ExchangeTest extends ServerTest {

    /** From the goods detail (quantity 1) to the confirm screen. */
    static PointGoodsExchangeActivity confirm(PointGoodsDetailActivity detail) {
        click(detail, R.id.btn_exchange);
        click(detail, R.id.btn_exchange);
        return next(detail, PointGoodsExchangeActivity.class);
    }

    static int points() {
        // demo's point balance as held on the server, read straight from the record.
        return server.member("demo").get("integral").getAsInt();
    }

    @Test
    public void exchangeDeductsPointsOpensTheExchangeDetailAndClosesTheGoods() {
        PointGoodsDetailActivity detail = detail("g-1");
        PointGoodsExchangeActivity confirm = confirm(detail);
        assertEquals("环保购物袋", text(confirm, R.id.tv_goods_name));
        assertEquals("941积分", text(confirm, R.id.tv_less_point));
        // Tapping the delivery row switches the confirm screen to door delivery, which the server
        // stores as typeCode 0.
        click(confirm, R.id.rlyt_deliver_type);
        assertEquals("送货上门", text(confirm, R.id.tv_select_type));
        click(confirm, R.id.tv_exchange);
        waitFor("exchange", confirm::isFinishing);

        assertEquals(941, points());
        // The exchange just made is the first entry in the store's exchange list.
        assertEquals(0, server.store.exchanges.get(0).get("typeCode").getAsInt());
        // A successful exchange also finishes the goods detail under the confirm screen, and then
        // opens the exchange detail.
        assertTrue(detail.isFinishing());
        PointGoodsExchangeDetailActivity done = next(confirm, PointGoodsExchangeDetailActivity.class);
        assertEquals("待发货", text(done, R.id.tv_status));
        assertEquals("配送", text(done, R.id.tv_select_type));
        assertEquals("100积分", text(done, R.id.tv_total_point));
    }

    @Test
    public void theServerRefusesTooFewStockOrPointsAndAMemberWithoutPhoneIsWarned() {
        PointGoodsExchangeActivity confirm = confirm(detail("g-1"));
        synchronized (server.store) {
            // With stock at zero the server refuses with the out-of-stock toast.
            server.store.goods.get(0).addProperty("inventory", 0);
        }
        click(confirm, R.id.tv_exchange);
        waitForToast("库存不足");
        synchronized (server.store) {
            // Stock is restored but demo's points drop to 50, so the second refusal can only come
            // from points.
            server.store.goods.get(0).addProperty("inventory", 50);
            server.member("demo").addProperty("integral", 50);
        }
        click(confirm, R.id.tv_exchange);
        waitForToast("积分不足");
        assertFalse(confirm.isFinishing());
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertEquals(50, points());
        // After both refusals demo still has 50 points and the store still holds two exchanges.
        assertEquals(2, server.store.exchanges.size());

        server.member("demo").addProperty("phone", "");
        // A new login caches the detail without a phone (the main screen it starts is not needed).
        shadowOf(logIn("demo", "123456")).getNextStartedActivity();
        // Reopens the confirm screen with the same intent, so it sees the member newly cached
        // without a phone.
        PointGoodsExchangeActivity noPhone = open(PointGoodsExchangeActivity.class, confirm.getIntent());
        click(noPhone, R.id.tv_exchange);
        waitForToast("手机号未空，请先绑定手机号");
        assertNull(shadowOf(noPhone).getNextStartedActivity());
    }

    @Test
    public void exchangeHistoryHasTabsPagesAndOpensAnExchange() {
        synchronized (server.store) {
            // Adds 20 copies of the second seeded exchange with their own uuids, giving 22
            // exchanges in all, as the first tab then shows.
            for (int i = 0; i < 20; i++) {
                JsonObject e = server.store.exchanges.get(1).deepCopy();
                e.addProperty("uuid", "x-" + i);
                server.store.exchanges.add(e);
            }
        }
        MainActivity main = next(logIn("demo", "123456"), MainActivity.class);
        click(main, R.id.rbtn_me);
        click(main, R.id.llyt_me_jilu);
        GoodsExChangeHistoryActivity history = next(main, GoodsExChangeHistoryActivity.class);
        // Lets the tab layout build its tabs before they are read.
        frames();
        // The TabLayout's first child is the strip whose children are the tab views.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) history.findViewById(R.id.tabLayout)).getChildAt(0);
        assertEquals("全部", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals(22, allPages(shownPage(history), R.id.recyclerView, 22).getData().size());

        ((View) tabs.getChildAt(2)).performClick();
        frames();
        // The third tab lists one exchange, and only after its reload completes.
        waitFor("delivered", () -> rows(shownPage(history), R.id.recyclerView).getData().size() == 1);
        assertEquals("再生纸笔记本", ((ExchangeHistoryItem) rows(shownPage(history), R.id.recyclerView).getData().get(0)).getGoodsName());
        ((View) tabs.getChildAt(1)).performClick();
        frames();
        // The second tab first shows a page of 15; paging then reaches 21, the 20 copies plus the
        // exchange they were copied from.
        waitFor("picked up", () -> rows(shownPage(history), R.id.recyclerView).getData().size() == 15);
        assertEquals(21, allPages(shownPage(history), R.id.recyclerView, 21).getData().size());

        // Opening the first picked-up row shows its exchange code and status.
        tapRow(shownPage(history).findViewById(R.id.recyclerView), 0);
        PointGoodsExchangeDetailActivity done = next(history, PointGoodsExchangeDetailActivity.class);
        assertEquals("兑换码：60312458", text(done, R.id.tv_exchange_code));
        assertEquals("已领取", text(done, R.id.tv_status));
    }

    @Test
    public void myPointsShowTotalsAndPagedHistoryWithTheNewExchange() throws Exception {
        synchronized (server.store) {
            for (int i = 0; i < 10; i++) {
                // Copies the last point record ten times, which adds 10 × 400 earned points, as
                // the comment below counts.
                server.store.points.add(server.store.points.get(server.store.points.size() - 1).deepCopy());
            }
        }
        PointGoodsDetailActivity detail = detail("g-1");
        PointGoodsExchangeActivity confirm = confirm(detail);
        click(confirm, R.id.tv_exchange);
        waitFor("exchange", confirm::isFinishing);
        // No delivery row was tapped, so the exchange keeps the self pick-up type.
        assertEquals("自提", server.store.exchanges.get(0).get("typeName").getAsString());
        next(confirm, PointGoodsExchangeDetailActivity.class);

        MainActivity main = next(logIn("demo", "123456"), MainActivity.class);
        click(main, R.id.rbtn_me);
        click(main, R.id.llyt_my_jifen);
        MyPointActivity mine = next(main, MyPointActivity.class);
        assertEquals("941", text(mine, R.id.tv_less_point));
        // Earned: 1291 in the seed and 10 × 400 added.
        assertEquals("5291", text(mine, R.id.tv_total_point));
        View root = mine.getWindow().getDecorView();
        // The history's first page holds 15 rows, the newest first.
        waitFor("history", () -> rows(root, R.id.recyclerView).getData().size() == 15);
        // The newest record is the exchange just made, so its type name is the goods name.
        PointList first = (PointList) rows(root, R.id.recyclerView).getData().get(0);
        assertEquals("环保购物袋", first.getCastTypeName());
        assertEquals(1, first.getHandling());
        assertEquals(22, allPages(root, R.id.recyclerView, 22).getData().size());

        // A pull shows the server's new figures in the header too.
        synchronized (server.store) {
            // One more 400-point record raises the earned total from 5291 to 5691, and the balance
            // is set to 1341.
            server.store.points.add(server.store.points.get(server.store.points.size() - 1).deepCopy());
            server.member("demo").addProperty("integral", 1341);
        }
        HomeTest.pull(mine.findViewById(R.id.swipeRefreshLayout));
        waitFor("header", () -> "5691".equals(text(mine, R.id.tv_total_point)));
        assertEquals("1341", text(mine, R.id.tv_less_point));
    }
}

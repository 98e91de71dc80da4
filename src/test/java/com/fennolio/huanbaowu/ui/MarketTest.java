/*
 * Drives the points market screens in Robolectric against the test server from ServerTest: the
 * market home, a category's goods list and a goods detail. The helpers build on each other. market
 * logs in and waits for both home lists to fill, detail and kitchenGoods start from market, and
 * allPages scrolls a list until enough rows have arrived. Tests change the shared server.store
 * under its lock before opening screens, so the screens load the changed goods. Assertions compare
 * rows, tabs, pages and quantity limits on screen with what the store holds.
 */
package com.fennolio.huanbaowu.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.ServerTest;
import com.fennolio.huanbaowu.mvp.model.GoodsItem;
import com.fennolio.huanbaowu.mvp.model.PointMarketCategory;
import com.fennolio.huanbaowu.ui.activity.MainActivity;
import com.fennolio.huanbaowu.ui.activity.PointGoodsDetailActivity;
import com.fennolio.huanbaowu.ui.activity.PointGoodsExchangeActivity;
import com.fennolio.huanbaowu.ui.activity.PointMarketActivity;
import com.fennolio.huanbaowu.ui.activity.PointMarketGoodsListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Market home, goods of a category, goods detail and its quantity rules. */
public class MarketTest extends ServerTest {

    /**
     * Reads the adapter of the RecyclerView with this id under root. Tests read rows through its
     * getData. The cast throws ClassCastException if the list uses another adapter type.
     */
    static BaseQuickAdapter<?, ?> rows(View root, int id) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(id)).getAdapter();
    }

    /** Scrolls the list until every page is loaded, and returns the rows. */
    static BaseQuickAdapter<?, ?> allPages(View root, int id, int expected) {
        // The list is looked up once, and the adapter is read again on each round, so rows
        // appended by a later page are counted.
        RecyclerView list = root.findViewById(id);
        // Each polling round scrolls to the last row so the list can ask for the next page, runs
        // frames, then checks the count. expected is a lower bound (>=), so extra rows still pass.
        // With 26 rows at 15 a page, it takes two loads: 15, then 26.
        waitFor(expected + " rows", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            frames();
            return rows(root, id).getData().size() >= expected;
        });
        return rows(root, id);
    }

    /** Adds goods copied from the first seed goods: count of them, of this type, recommended or not. */
    static void addGoods(String typeId, int count, boolean recommend) {
        // The store's lock is held during the whole batch, so code that locks the same store sees
        // the list either before or after the additions, never halfway through.
        synchronized (server.store) {
            for (int i = 0; i < count; i++) {
                // deepCopy keeps the seed goods at index 0 unchanged. Each copy inherits that
                // goods' other fields, such as points and price, and only the four fields set
                // below differ.
                JsonObject g = server.store.goods.get(0).deepCopy();
                // uuids take the form "x-" + typeId + "-" + i, for example x-gt-3-0 up to
                // x-gt-3-19. Calling twice with the same typeId would repeat uuids.
                g.addProperty("uuid", "x-" + typeId + "-" + i);
                g.addProperty("typeId", typeId);
                g.addProperty("name", "加购" + i);
                g.addProperty("recommend", recommend);
                server.store.goods.add(g);
            }
        }
    }

    /**
     * Logs in as demo, taps the market entry on the main screen, and returns only once both the
     * goods list and the category list hold rows. A store with no goods or no categories makes
     * this wait fail.
     */
    static PointMarketActivity market() {
        MainActivity main = next(logIn("demo", "123456"), MainActivity.class);
        frames();
        click(main, R.id.llyt_point_market);
        PointMarketActivity market = next(main, PointMarketActivity.class);
        View root = market.getWindow().getDecorView();
        waitFor("market", () -> !rows(root, R.id.recyclerViewGoods).getData().isEmpty()
                && !rows(root, R.id.recyclerViewCategory).getData().isEmpty());
        return market;
    }

    /** From the market home to the detail of the recommended goods with this uuid. */
    static PointGoodsDetailActivity detail(String uuid) {
        PointMarketActivity market = market();
        // Only the rows the home list has loaded so far are searched.
        List<?> goods = rows(market.getWindow().getDecorView(), R.id.recyclerViewGoods).getData();
        int at = -1;
        for (int i = 0; i < goods.size(); i++) {
            // A later match overwrites an earlier one. If nothing matches, at stays -1 before
            // tapRow.
            if (uuid.equals(((GoodsItem) goods.get(i)).getUuid())) at = i;
        }
        tapRow(market.getWindow().getDecorView().findViewById(R.id.recyclerViewGoods), at);
        PointGoodsDetailActivity detail = next(market, PointGoodsDetailActivity.class);
        // An empty name means the detail request has not answered yet, so a non-empty name marks
        // the goods as loaded.
        waitFor("goods detail", () -> !text(detail, R.id.tv_name).isEmpty());
        return detail;
    }

    @Test
    public void marketHomeShowsBannerCategoriesAndPagedGoods() {
        // Adds 20 recommended goods of type gt-3, so the home list has 26 rows, more than one
        // page.
        addGoods("gt-3", 20, true);
        PointMarketActivity market = market();
        View root = market.getWindow().getDecorView();

        // The banner view wraps its ViewPager, so firstPager digs it out to count the banner
        // pages.
        ViewPager banner = firstPager(market.findViewById(R.id.banner));
        assertEquals(2, banner.getAdapter().getCount());
        List<String> categories = new ArrayList<>();
        for (Object c : rows(root, R.id.recyclerViewCategory).getData()) {
            categories.add(((PointMarketCategory) c).getName());
        }
        assertEquals(Arrays.asList("生活用品", "厨房用品"), categories);
        // 6 seed goods and 20 added are recommended: two pages of 15.
        assertEquals(26, allPages(root, R.id.recyclerViewGoods, 26).getData().size());

        // Tapping the second category opens the goods list, and that category's page should be the
        // current one.
        tapRow(root.findViewById(R.id.recyclerViewCategory), 1);
        PointMarketGoodsListActivity list = next(market, PointMarketGoodsListActivity.class);
        frames();
        ViewPager pager = list.findViewById(R.id.viewPager);
        assertEquals("厨房用品", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
    }

    /**
     * Support ViewPager adapters mark only the current page's fragment with a true user-visible
     * hint, so the first such fragment with a view is the shown page. If none qualifies, an
     * AssertionError is thrown.
     */
    static View shownPage(Activity a) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) return f.getView();
        }
        throw new AssertionError("no page shown");
    }

    /**
     * Walks from v up through its parents and stops at the first parent that isn't a View. A list
     * whose own visibility is VISIBLE still counts as hidden inside a GONE or INVISIBLE container.
     */
    static boolean shown(View v) {
        for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) return false;
        }
        return true;
    }

    /**
     * Opens the goods list of the second category on the home screen.
     */
    static PointMarketGoodsListActivity kitchenGoods() {
        PointMarketActivity market = market();
        tapRow(market.getWindow().getDecorView().findViewById(R.id.recyclerViewCategory), 1);
        PointMarketGoodsListActivity list = next(market, PointMarketGoodsListActivity.class);
        // A TabLayout's first child is its tab strip, so the wait ends once the server's
        // categories have become tabs.
        waitFor("tabs", () -> ((ViewGroup) ((ViewGroup) list.findViewById(R.id.tabLayout)).getChildAt(0)).getChildCount() > 0);
        return list;
    }

    @Test
    public void categoryGoodsHaveServerTabsWithTheChosenOneSelectedAndPageEach() {
        // 20 non-recommended gt-2 goods plus the 2 seed goods of that type give the chosen page 22
        // rows.
        addGoods("gt-2", 20, false);
        PointMarketGoodsListActivity list = kitchenGoods();
        ViewPager pager = list.findViewById(R.id.viewPager);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) list.findViewById(R.id.tabLayout)).getChildAt(0);
        // Four tabs, one per server category. The third tab's title is checked, and current item 1
        // means the category tapped on the home screen is preselected.
        assertEquals(4, tabs.getChildCount());
        assertEquals("文具图书", ((TextView) tabs.getChildAt(2)).getText().toString());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(22, allPages(shownPage(list), R.id.recyclerView, 22).getData().size());

        ((View) tabs.getChildAt(0)).performClick();
        frames();
        waitFor("life goods", () -> rows(shownPage(list), R.id.recyclerView).getData().size() == 2);
        tapRow(shownPage(list).findViewById(R.id.recyclerView), 1);
        PointGoodsDetailActivity detail = next(list, PointGoodsDetailActivity.class);
        waitFor("goods detail", () -> "竹纤维毛巾".equals(text(detail, R.id.tv_name)));
    }

    @Test
    public void reLoginOnTheGoodsListKeepsOneTabPerCategory() {
        PointMarketActivity market = market();
        // Changing the member's token on the server leaves the app holding a token the server no
        // longer matches, so the list's requests hit the offline path.
        server.member("demo").addProperty("token", "from-another-phone");
        tapRow(market.getWindow().getDecorView().findViewById(R.id.recyclerViewCategory), 1);
        ViewPager pager = next(market, PointMarketGoodsListActivity.class).findViewById(R.id.viewPager);
        waitFor("tabs", () -> pager.getAdapter() != null);
        // The current adapter is kept so the wait below can tell when the pager gets a new one
        // after the dialog's negative button.
        PagerAdapter before = pager.getAdapter();
        ForcedLogoutTest.offline().getActionButton(DialogAction.NEGATIVE).performClick();
        waitFor("reload", () -> pager.getAdapter() != before);
        // Still 4 pages after the reload, so the tabs were rebuilt rather than appended to the old
        // ones.
        assertEquals(4, pager.getAdapter().getCount());
    }

    @Test
    public void anEmptyFirstPageShowsItsRowsOnALaterLoad() {
        synchronized (server.store) {
            // Removes every gt-2 goods so the kitchen page's first load comes back empty. Each
            // goods needs a typeId, or get(...) returns null and this throws.
            server.store.goods.removeIf(g -> "gt-2".equals(g.get("typeId").getAsString()));
        }
        PointMarketGoodsListActivity list = kitchenGoods();
        ViewPager pager = list.findViewById(R.id.viewPager);
        // The page view is captured once, and later checks read this same view after it reloads.
        View page = shownPage(list);
        // An empty first load hides the list.
        waitFor("empty page", () -> !shown(page.findViewById(R.id.recyclerView)));

        // Three new goods appear only when the page loads again. Leaving the page and returning
        // does that.
        addGoods("gt-2", 3, false);
        pager.setCurrentItem(0);
        frames();
        pager.setCurrentItem(1);
        // The reused view now shows all 3 rows, and its list is visible again.
        waitFor("rows", () -> rows(page, R.id.recyclerView).getData().size() == 3);
        assertTrue(shown(page.findViewById(R.id.recyclerView)));
    }

    @Test
    public void goodsDetailShowsTheGoodsAndItsPageFromTheServer() throws Exception {
        // Opens goods g-2 from the home list and checks the points, price and stock lines against
        // the store.
        PointGoodsDetailActivity detail = detail("g-2");
        assertEquals("300积分", text(detail, R.id.tv_point));
        assertEquals("￥19.9", text(detail, R.id.tv_price));
        assertEquals("剩余30件", text(detail, R.id.tv_inventory));
        // The WebView is given a server page keyed by the uuid. Fetching that URL directly checks
        // that the page really holds the goods name. readAllBytes needs Java 9 or later.
        String url = shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(server.url() + "content/goodsDetail.html?uuid=g-2", url);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("竹纤维毛巾"));
        }
    }

    @Test
    public void quantityStaysWithinPointsAndInventoryAndTooFewPointsBlockTheExchange() {
        // Sets the member's points to 300 before login, so the detail screen works from that
        // balance.
        server.member("demo").addProperty("integral", 300);
        PointGoodsDetailActivity detail = detail("g-1");
        // The first exchange tap opens the quantity controls at 1. Three plus taps take it to 2
        // and 3, and the third tap is refused.
        click(detail, R.id.btn_exchange);
        for (int i = 0; i < 3; i++) click(detail, R.id.tv_plus);
        // 300 points at 100 each: 3 are affordable, a 4th is not.
        waitForToast("积分不足或商品数量不足");
        assertEquals("3", text(detail, R.id.tv_input_number));
        assertEquals("300积分", text(detail, R.id.tv_select_point));
        // Three minus taps go 3, 2, 1 and then stay at 1, so the count doesn't drop below 1.
        for (int i = 0; i < 3; i++) click(detail, R.id.tv_minus);
        assertEquals("1", text(detail, R.id.tv_input_number));
        click(detail, R.id.tv_plus);
        click(detail, R.id.tv_plus);
        click(detail, R.id.btn_exchange);
        // With the count back at 3, exchange opens the exchange screen and passes the count as the
        // "num" extra.
        assertEquals(3, next(detail, PointGoodsExchangeActivity.class).getIntent().getExtras().getInt("num"));

        // Only 2 in stock: the count stops at 2 though 3 are affordable.
        // Taps while the server has not answered yet (it is held) do nothing.
        PointGoodsDetailActivity few;
        synchronized (server.store) {
            // The reopened detail reuses the first detail's intent, so it shows the goods at index
            // 0, whose stock was just set to 2.
            server.store.goods.get(0).addProperty("inventory", 2);
            few = open(PointGoodsDetailActivity.class, detail.getIntent());
            click(few, R.id.btn_exchange);
            click(few, R.id.btn_exchange);
        }
        waitFor("stock", () -> "剩余2件".equals(text(few, R.id.tv_inventory)));
        // Once the stock is shown, one tap opens the controls. Two plus taps stop at 2, the stock,
        // even though 300 points would buy 3.
        click(few, R.id.btn_exchange);
        for (int i = 0; i < 2; i++) click(few, R.id.tv_plus);
        assertEquals("2", text(few, R.id.tv_input_number));

        // 800 points a piece with 300 points: no exchange screen.
        Intent dear = new Intent(detail.getIntent()).putExtra("goodsId", "g-3");
        PointGoodsDetailActivity costly = open(PointGoodsDetailActivity.class, dear);
        waitFor("dear goods", () -> "800积分".equals(text(costly, R.id.tv_point)));
        // The first tap opens the controls and the second tries to exchange. At 800 points a piece
        // against 300, it only shows the toast.
        click(costly, R.id.btn_exchange);
        click(costly, R.id.btn_exchange);
        waitForToast("积分不足");
        assertNull(shadowOf(costly).getNextStartedActivity());
    }

    /**
     * Depth-first search in child order. Returns the first ViewPager found, v itself if it is one,
     * or null if none.
     */
    static ViewPager firstPager(View v) {
        if (v instanceof ViewPager) return (ViewPager) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ViewPager p = firstPager(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }
}

/*
 * Drives the logged-in app through the my drop-offs screen and the news screen against the test
 * server, first growing the server's lists with copies so that paging is exercised. copies clones
 * the first entry of a store list under the store's lock and gives each clone a numbered value in
 * one field and as its uuid. The clones are therefore distinct rows appended after the seeded
 * ones. Each assertion first waits for the screen's asynchronous load before reading rows. The
 * news tests find each tab's list through the tab argument its fragment carries.
 */
package com.fennolio.huanbaowu.ui;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.ServerTest;
import com.fennolio.huanbaowu.mvp.model.InformationTab;
import com.fennolio.huanbaowu.ui.activity.InformationActivity;
import com.fennolio.huanbaowu.ui.activity.MainActivity;
import com.fennolio.huanbaowu.ui.activity.MyTouFangActivity;
import com.fennolio.huanbaowu.ui.activity.WebActivity;
import com.fennolio.huanbaowu.ui.fragment.FragmentInformation;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static com.fennolio.huanbaowu.ui.HomeTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My drop-offs, news. */
public class ToufangNewsTest extends ServerTest {

    /**
     * An empty list fails at get(0), and n of zero adds nothing. With prefix 纸箱 and n of 20, the
     * copies are named 纸箱0 to 纸箱19.
     */
    static void copies(List<JsonObject> list, int n, String field, String prefix) {
        synchronized (server.store) {
            for (int i = 0; i < n; i++) {
                JsonObject o = list.get(0).deepCopy();
                o.addProperty(field, prefix + i);
                o.addProperty("uuid", prefix + i);
                list.add(o);
            }
        }
    }

    @Test
    public void myDropOffsPage() throws Exception {
        copies(server.store.casts, 20, "typeName", "纸箱");
        MainActivity main = next(logIn("demo", "123456"), MainActivity.class);
        click(main, R.id.rbtn_me);
        click(main, R.id.llyt_my_toufang);
        MyTouFangActivity mine = next(main, MyTouFangActivity.class);
        // 8800 g seeded plus 20 copies of today's 1200 g drop-off.
        assertEquals("32800", text(mine, R.id.tv_total_point));
        assertEquals("25200", text(mine, R.id.tv_less_point));
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // More than one item means at least one drop-off row has arrived beside the load-more row.
        waitFor("page 1", () -> list.getAdapter().getItemCount() > 1);
        List<String> rows = rows(list, R.id.tv_deliver_type);
        // 28 is the 27 drop-off rows (seven seeded plus the 20 copies) and the end row that says
        // there is no more data.
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 28);
        rows = rows(list, R.id.tv_deliver_type);
        // The copies sit after the seeded entries in the store, so the first seven rows keep the
        // seeded order and 纸箱0 follows them.
        assertEquals(Arrays.asList("纸张", "塑料", "金属", "衣物", "厨余", "其他", "纸张", "纸箱0"), rows.subList(0, 8));
        assertEquals("没有更多数据了", rows.get(27));
        // Twenty distinct copy names show that every copy is listed exactly once across the two
        // pages.
        assertEquals(20, rows.stream().filter(r -> r.startsWith("纸箱")).distinct().count());

        // A pull shows the server's new figures in the header too.
        copies(server.store.casts, 1, "typeName", "纸盒");
        // One more copy of the 1200 g drop-off lifts the total from 32800 to 34000 and the other
        // figure from 25200 to 26400.
        HomeTest.pull(mine.findViewById(R.id.swipeRefreshLayout));
        waitFor("header", () -> "34000".equals(text(mine, R.id.tv_total_point)));
        assertEquals("26400", text(mine, R.id.tv_less_point));
    }

    /**
     * Selects page index and lets frames run so the pager builds that page. It then finds the
     * FragmentInformation whose tab argument has uuid nt-1, nt-2 or nt-3 for index 0, 1 or 2, and
     * waits until its list has items. An index with no such fragment fails the test with an
     * AssertionError.
     */
    static RecyclerView newsTab(InformationActivity news, int index) {
        ((ViewPager) news.findViewById(R.id.viewPager)).setCurrentItem(index);
        frames();
        String uuid = "nt-" + (index + 1);
        for (Fragment f : news.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentInformation && ((InformationTab) f.getArguments().getSerializable("tab")).getUuid().equals(uuid)) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerView);
                waitFor("news " + uuid, () -> list.getAdapter().getItemCount() > 0);
                return list;
            }
        }
        throw new AssertionError("no tab " + uuid);
    }

    @Test
    public void newsTabsPageAndOpenTheNewsPage() {
        MainActivity main = next(logIn("demo", "123456"), MainActivity.class);
        click(main, R.id.llyt_information);
        InformationActivity news = next(main, InformationActivity.class);
        ViewPager pager = news.findViewById(R.id.viewPager);
        waitFor("tabs", () -> pager.getAdapter() != null);
        // Each tab lists the news of its own type, so tab 1 and tab 0 show different titles even
        // though tab 1 is read first.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("分类指南", pager.getAdapter().getPageTitle(1).toString());
        assertEquals(Arrays.asList("四类垃圾怎么分", "废电池属于有害垃圾"), rows(newsTab(news, 1), R.id.tv_title));
        assertEquals(Arrays.asList("一个塑料瓶的再生之旅", "废纸回收能省多少树"), rows(newsTab(news, 0), R.id.tv_title));

        // Tapping the second row of tab 0 opens that item in the web screen, and its uuid n-2 goes
        // into the detail URL built on the server's base url.
        tapRow(newsTab(news, 0), 1);
        WebActivity page = next(news, WebActivity.class);
        assertEquals(server.url() + "content/newsDetail.html?uuid=n-2",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void anEmptyNewsTabShowsItsItemsOnceTheServerHasThem() {
        synchronized (server.store) {
            // Removing every news item of type nt-3 leaves the third tab empty on its first load.
            server.store.news.removeIf(n -> "nt-3".equals(n.get("typeId").getAsString()));
        }
        MainActivity main = next(logIn("demo", "123456"), MainActivity.class);
        click(main, R.id.llyt_information);
        InformationActivity news = next(main, InformationActivity.class);
        ViewPager pager = news.findViewById(R.id.viewPager);
        waitFor("tabs", () -> pager.getAdapter() != null);
        pager.setCurrentItem(2);
        frames();
        // instantiateItem returns the fragment the pager already made for page 2, whose view holds
        // the empty notice.
        View tab = ((Fragment) pager.getAdapter().instantiateItem(pager, 2)).getView();
        waitFor("empty", () -> MeTest.shows(tab, "暂无数据"));

        // The two copies are clones of whichever news item is first after the removal, so they are
        // moved to type nt-3 afterwards by their 动态 titles.
        copies(server.store.news, 2, "title", "动态");
        synchronized (server.store) {
            server.store.news.stream().filter(n -> n.get("title").getAsString().startsWith("动态")).forEach(n -> n.addProperty("typeId", "nt-3"));
        }
        // The test leaves the tab and returns to page 2 before waiting, and expects the return to
        // show the two new items in place of the empty notice.
        pager.setCurrentItem(1);
        frames();
        pager.setCurrentItem(2);
        frames();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        waitFor("items", () -> list.getAdapter().getItemCount() >= 2);
        assertTrue(list.isShown());
        assertFalse(MeTest.shows(tab, "暂无数据"));
    }

    @Test
    public void newsLoadsMorePagesOnceEach() {
        // The 20 clones of the first news item land in tab 0 beside its two seeded items, 22 in
        // all.
        copies(server.store.news, 20, "title", "新闻");
        MainActivity main = next(logIn("demo", "123456"), MainActivity.class);
        click(main, R.id.llyt_information);
        InformationActivity news = next(main, InformationActivity.class);
        waitFor("tabs", () -> ((ViewPager) news.findViewById(R.id.viewPager)).getAdapter() != null);
        RecyclerView first = newsTab(news, 0);
        rows(first, R.id.tv_title);
        // 23 is those 22 items plus the end row.
        waitFor("page 2", () -> first.getAdapter().getItemCount() == 23);
        // Away to another tab and back: the list stays as it was.
        newsTab(news, 2);
        List<String> titles = rows(newsTab(news, 0), R.id.tv_title);
        assertEquals(23, titles.size());
        assertEquals("没有更多数据了", titles.get(22));
        // 22 distinct titles among 22 rows means no page was appended twice, even after leaving
        // the tab and coming back.
        assertEquals(22, titles.subList(0, 22).stream().distinct().count());
    }
}

/*
 * Tests browsing through HomeActivity's main and market fragments, SearchActivity and
 * SupplyAndPurchaseDetailActivity against data StandIn serves. Each test first resets
 * MyApplication's static login fields, then builds a screen, waits for its lists to fill from the
 * server, and taps rows, tabs and filter dialogs as a user would. Because results arrive
 * asynchronously, filters are checked by waiting until every listed product matches, and paging
 * tests shrink perPage to 4 by reflection so the seed data spans several pages, which
 * pullUpToTheLastPage then counts.
 */
package com.example.wwwholesale.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.wwwholesale.MyApplication;
import com.example.wwwholesale.R;
import com.example.wwwholesale.StandIn;
import com.example.wwwholesale.adapter.MainCircleAdapter;
import com.example.wwwholesale.bean.Circle;
import com.example.wwwholesale.bean.MainBean;
import com.example.wwwholesale.dialog.MyBottomDialog;
import com.example.wwwholesale.view.activity.HomeActivity;
import com.example.wwwholesale.view.activity.LoginActivity;
import com.example.wwwholesale.view.activity.SearchActivity;
import com.example.wwwholesale.view.activity.SupplyAndPurchaseDetailActivity;
import com.example.wwwholesale.view.fragment.MainFragment;
import com.example.wwwholesale.view.fragment.MarketFragment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import app.network.ApiFactory;
import app.network.ApiService;

import static com.example.wwwholesale.StandIn.nextStarted;
import static com.example.wwwholesale.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Browsing against the stand-in: the main and market tabs, search, product detail and ordering.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Before
    public void loggedOut() {
        // StandIn is started before every test; the static fields below then return to logged out,
        // because a test such as detail sets loggedIn and the JVM keeps statics between tests.
        StandIn.start();
        MyApplication.loggedIn = false;
        MyApplication.token = "";
        MyApplication.pendingTypeId = "";
        // The same pendingTab value AccountTest uses as the one no login sets.
        MyApplication.pendingTab = 0xffff;
    }

    // ---- helpers: a user's taps, a second apart so NoDoubleClickHelper lets each one through ----

    private static View row(RecyclerView list, int position) {
        // Letting queued main-looper work run lays out newly arrived data first;
        // findViewHolderForAdapterPosition returns null for a position not laid out, so the next
        // line would then throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> items(RecyclerView list) {
        // getData is the adapter's backing list; the unchecked cast assumes every list passed in
        // uses a BaseQuickAdapter.
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    /** Waits until the list holds products and every one of them passes the test. */
    private static void waitForProducts(RecyclerView list, Predicate<MainBean.HotProduct> test) {
        // allMatch is true on an empty list, so the non-empty check keeps the wait from ending
        // before the filtered reply has come.
        StandIn.waitFor(() -> !items(list).isEmpty() && items(list).stream().allMatch(p -> test.test((MainBean.HotProduct) p)));
    }

    /** Picks a row of the bottom list that a filter opened. */
    private static void choose(String name) {
        // The filter dialog may not be showing yet right after the tap, so the test waits for a
        // visible MyBottomDialog.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyBottomDialog && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        // The dialog's rows are matched by their text; a name not in the list gives index -1 and
        // the row lookup fails.
        tap(row(rows, items(rows).indexOf(name)));
    }

    private static <T extends Fragment> T fragment(HomeActivity home, Class<T> type) {
        // Fails if no fragment of the type has been added yet; the market fragment, for example,
        // exists only after its tab has been opened.
        return home.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }

    private static SearchActivity search(String keywords) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("keyWords", keywords);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    // ---- main tab ----

    @Test
    public void mainTabShowsShortcutsHotRowBannerWithDotsAndProducts() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MainFragment main = fragment(home, MainFragment.class);
        StandIn.waitFor(() -> !items(main.recyclerView).isEmpty());
        assertEquals("水果", text(row(main.recycleViewH, 0), R.id.tv_title));
        // Exactly four shortcuts, the first of them the one checked above.
        assertEquals(4, items(main.recycleViewH).size());
        assertTrue(main.recyclerRecommend.isShown() && main.llMore.isShown());
        assertTrue(text(row(main.recyclerView, 0), R.id.tv_num).startsWith("数量："));
        // Two carousels: the endless pager with one dot each, the shown image's lit; a swipe or a tap lights another.
        assertTrue(main.viewpagerBanner.isShown());
        assertFalse(main.imageViewpager.isShown());
        // An endless pager over two images reports 200 pages, so the current item taken modulo 2
        // is the image shown: page 100 gives 0.
        assertEquals(200, main.viewpagerBanner.getAdapter().getCount());
        List<Circle> dots = ((MainCircleAdapter) main.vpRecyclerview.getAdapter()).getData();
        assertEquals(2, dots.size());
        int shown = main.viewpagerBanner.getCurrentItem() % 2;
        assertTrue(dots.get(shown).selected && !dots.get(1 - shown).selected);
        // Moving one page on lights the other dot and clears the first.
        main.viewpagerBanner.setCurrentItem(main.viewpagerBanner.getCurrentItem() + 1);
        assertTrue(dots.get(1 - shown).selected && !dots.get(shown).selected);
        // Tapping a dot's row moves the pager back to that image and its dot lights again.
        tap(row(main.vpRecyclerview, shown));
        assertTrue(dots.get(shown).selected && !dots.get(1 - shown).selected);
        // The login prompt shows because the test runs logged out.
        assertTrue(main.tvLogin.isShown());
        // The search box hands its keyword on.
        main.etSearch.setText("苹果");
        tap(main.tvSearch);
        // nextStarted hands back the intent the search tap started.
        Intent searching = nextStarted();
        assertEquals(SearchActivity.class.getName(), searching.getComponent().getClassName());
        assertEquals("苹果", searching.getStringExtra("keyWords"));
    }

    @Test
    public void oneCarouselShowsOneImageAndAnEmptyHotRowIsHiddenWithMore() {
        MyApplication.loggedIn = true;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MainFragment main = fragment(home, MainFragment.class);
        StandIn.waitFor(() -> !items(main.recyclerView).isEmpty());
        // Logged in, the main tab hides its login prompt.
        assertFalse(main.tvLogin.isShown());
        String pic = System.getProperty("shop.baseUrl") + "/img/banner-1.png";
        // onSuccess is fed a reply with one carousel and no shortcuts or hot products, replacing
        // what the server sent; the picture URL is built on the shop.baseUrl system property.
        main.onSuccess("{\"carousels\":[{\"pic\":\"" + pic + "\"}],\"shortcuts\":[],\"hot_products\":[]}", "home");
        // With a single carousel the plain image view shows and the pager and its dots hide.
        assertTrue(main.imageViewpager.isShown());
        assertFalse(main.viewpagerBanner.isShown() || main.vpRecyclerview.isShown());
        // An empty hot list hides the recommend row and the more link with it.
        assertFalse(main.recyclerRecommend.isShown() || main.llMore.isShown());
    }

    @Test
    public void mainFiltersCityNeedsAProvinceAndANewProvinceClearsIt() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MainFragment main = fragment(home, MainFragment.class);
        StandIn.waitFor(() -> !items(main.recyclerView).isEmpty());
        tap(main.llCity);
        // The city filter refuses to open before a province is chosen.
        assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
        tap(main.llProvince);
        choose("山东省");
        assertEquals("山东省", main.tvProvince.getText().toString());
        // Products are filtered by origin, which starts with the chosen province, and with the
        // city too once one is chosen.
        waitForProducts(main.recyclerView, p -> p.origin.startsWith("山东省"));
        tap(main.llCity);
        choose("烟台市");
        waitForProducts(main.recyclerView, p -> p.origin.startsWith("山东省烟台市"));
        tap(main.llProvince);
        choose("浙江省");
        // Choosing another province empties the city shown, and the next list is filtered by the
        // new province alone.
        assertEquals("", main.tvCity.getText().toString());
        waitForProducts(main.recyclerView, p -> p.origin.startsWith("浙江省"));
        tap(main.llCity);
        choose("宁波市");
        waitForProducts(main.recyclerView, p -> p.origin.startsWith("浙江省宁波市"));
    }

    @Test
    public void mainTabBackFromTheMarketShowsAllProductsAgain() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MainFragment main = fragment(home, MainFragment.class);
        StandIn.waitFor(() -> !items(main.recyclerView).isEmpty());
        tap(main.llType);
        choose("采购");
        // The first row picked in the type dialog is matched by publish_type_id 0.
        waitForProducts(main.recyclerView, p -> p.publish_type_id == 0);
        tap(home.rbMarket);
        tap(home.rbMain);
        // Coming back from the market tab clears the type filter, so publish type 1 products are
        // listed again.
        StandIn.waitFor(() -> main.tvType.length() == 0
                && items(main.recyclerView).stream().anyMatch(p -> ((MainBean.HotProduct) p).publish_type_id == 1));
    }

    @Test
    public void shortcutSelectsItsTypeInTheMarketTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MainFragment main = fragment(home, MainFragment.class);
        // Waits for the shortcut row to fill before tapping one of its rows.
        StandIn.waitFor(() -> items(main.recycleViewH).size() == 4);
        // First visit: the market tab is built and selects the type once its tabs arrive.
        tap(row(main.recycleViewH, 1));
        assertTrue(home.rbMarket.isChecked());
        MarketFragment market = fragment(home, MarketFragment.class);
        // On first arrival the market fragment fetches its tabs, five in all, before it can select
        // the type.
        StandIn.waitFor(() -> market.tableLayout.getTabCount() == 5);
        assertEquals("蔬菜", market.tableLayout.getTabAt(market.tableLayout.getSelectedTabPosition()).getText());
        // Later visits: "updateGoods" over EventBus selects it, and the list reloads with that type.
        tap(home.rbMain);
        StandIn.waitFor(() -> items(main.recycleViewH).size() == 4);
        tap(row(main.recycleViewH, 3));
        assertTrue(market.isVisible());
        // The tab is selected right away because the market fragment already exists.
        assertEquals("水产", market.tableLayout.getTabAt(market.tableLayout.getSelectedTabPosition()).getText());
        // The reloaded list holds only products of type 4, the fourth shortcut's type.
        waitForProducts(market.recyclerViewList, p -> p.type_id == 4);
        // "more" switches to the market tab too.
        tap(home.rbMain);
        tap(main.llMore);
        // The more link checks the market button and makes the fragment visible.
        assertTrue(home.rbMarket.isChecked() && market.isVisible());
    }

    @Test
    public void productTapNeedsLoginAndThenOpensTheDetail() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MainFragment main = fragment(home, MainFragment.class);
        StandIn.waitFor(() -> !items(main.recyclerView).isEmpty());
        MainBean.HotProduct first = (MainBean.HotProduct) items(main.recyclerView).get(0);
        tap(row(main.recyclerView, 0));
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Logged out, tapping a product sends it to login with type 6 and the product as JSON, the
        // case AccountTest follows through after login.
        assertEquals(6, login.getIntExtra("type", 0));
        assertEquals(first.id, new Gson().fromJson(login.getStringExtra("product"), MainBean.HotProduct.class).id);
        // Once loggedIn is set, the same tap opens the detail directly.
        MyApplication.loggedIn = true;
        tap(row(main.recyclerView, 0));
        Intent detail = nextStarted();
        assertEquals(SupplyAndPurchaseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(first.name, new Gson().fromJson(detail.getStringExtra("product"), MainBean.HotProduct.class).name);
    }

    // ---- market tab ----

    @Test
    public void marketTabsFilterByTypeAndRowsShowWeightOrPieceIcons() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.rbMarket);
        MarketFragment market = fragment(home, MarketFragment.class);
        // Both the tabs and the first list must have arrived before the rows are checked.
        StandIn.waitFor(() -> market.tableLayout.getTabCount() == 5 && !items(market.recyclerViewList).isEmpty());
        assertEquals("推荐", market.tableLayout.getTabAt(0).getText());
        assertTrue(market.tableLayout.getTabAt(0).isSelected());
        List<MainBean.HotProduct> all = items(market.recyclerViewList);
        // The first tab's list mixes types, including 1 and 4.
        assertTrue(all.stream().anyMatch(p -> p.type_id == 1) && all.stream().anyMatch(p -> p.type_id == 4));
        // Called only to let the looper lay the rows out before the loop looks them up.
        row(market.recyclerViewList, 0);
        // The loop stops at the first position without a view holder, so only the rows laid out
        // are checked.
        for (int i = 0; market.recyclerViewList.findViewHolderForAdapterPosition(i) != null; i++) {
            ImageView icon = row(market.recyclerViewList, i).findViewById(R.id.iv_measurement_type);
            // The icon follows publish_type_id: 0 gets the weight icon, any other value the other
            // one.
            int expected = all.get(i).publish_type_id == 0 ? R.mipmap.weight : R.mipmap.jian;
            assertEquals(expected, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        tap(market.tableLayout.getTabAt(4).view);
        waitForProducts(market.recyclerViewList, p -> p.type_id == 4);
        tap(market.llType);
        choose("采购");
        // The tab and the type filter combine: only type 4 products of publish type 0 remain.
        waitForProducts(market.recyclerViewList, p -> p.type_id == 4 && p.publish_type_id == 0);
    }

    @Test
    public void marketLoadMoreAsksForAFailedPageAgain() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.rbMarket);
        MarketFragment market = fragment(home, MarketFragment.class);
        StandIn.waitFor(() -> market.tableLayout.getTabCount() == 5 && !items(market.recyclerViewList).isEmpty());
        int total = items(market.recyclerViewList).size();
        // The seed data must hold between 5 and 9 products for pages of 4 to give more than one
        // page while the default 10 gives one.
        assertTrue("seed has more than one page of 4 and less than one of 10", total > 4 && total < 10);
        Field perPage = MarketFragment.class.getDeclaredField("perPage");
        perPage.setAccessible(true);
        // perPage is a String field; the new size takes effect on the next load, which the price
        // choice below starts.
        perPage.set(market, "4");
        tap(market.llPrice);
        choose("从低到高");
        // The reload after choosing a price order shows only the first page of 4.
        StandIn.waitFor(() -> items(market.recyclerViewList).size() == 4);
        // After StandIn.failedLoadMore is applied to the layout, paging must still end with every
        // product listed once.
        StandIn.failedLoadMore(market.refreshLayout);
        // (total + 3) / 4 rounds up: 7 products give 10 / 4 = 2 pages.
        assertEquals((total + 3) / 4, pullUpToTheLastPage(market.refreshLayout, market.recyclerViewList));
        assertEquals(total, items(market.recyclerViewList).size());
    }

    // ---- search ----

    @Test
    public void searchTakesTheKeywordAndShowsAnEmptyViewWhenNothingMatches() {
        SearchActivity search = search("樱桃");
        // The keyWords extra is put into the search box as the screen opens.
        assertEquals("樱桃", search.etSearch.getText().toString());
        waitForProducts(search.recyclerView, p -> p.name.contains("樱桃"));
        search.etSearch.setText("  ");
        tap(search.tvSearch);
        // A blank keyword gives a toast instead of a search.
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        search.etSearch.setText("没有这种商品");
        tap(search.tvSearch);
        StandIn.waitFor(() -> items(search.recyclerView).isEmpty());
        // With no data the adapter puts its empty view at position 0, and that view's first child
        // holds the message.
        assertEquals("没有找到相关商品", ((TextView) ((ViewGroup) row(search.recyclerView, 0)).getChildAt(0)).getText().toString());
        tap(search.imageBack);
        // The back image finishes the search screen.
        assertTrue(search.isFinishing());
    }

    @Test
    public void searchFiltersSendPublishTypePriceOrderAndANewProvinceClearsTheCity() {
        SearchActivity search = search("省");
        StandIn.waitFor(() -> !items(search.recyclerView).isEmpty());
        tap(search.llType);
        choose("供给");
        assertEquals("供给", search.tvType.getText().toString());
        // The dialog row picked here is matched by publish_type_id 1.
        waitForProducts(search.recyclerView, p -> p.publish_type_id == 1);
        tap(search.llPrice);
        choose("从低到高");
        StandIn.waitFor(() -> ascending(items(search.recyclerView)));
        tap(search.llPrice);
        choose("从高到低");
        // Not ascending needs at least two products of differing prices in the descending list.
        StandIn.waitFor(() -> !ascending(items(search.recyclerView)));
        // Changing the price order keeps the type filter.
        waitForProducts(search.recyclerView, p -> p.publish_type_id == 1);
        tap(search.llProvince);
        choose("山东省");
        tap(search.llCity);
        choose("烟台市");
        waitForProducts(search.recyclerView, p -> p.origin.startsWith("山东省烟台市") && p.publish_type_id == 1);
        tap(search.llProvince);
        choose("广东省");
        // A new province clears the city here too, while the type filter stays.
        assertEquals("", search.tvCity.getText().toString());
        waitForProducts(search.recyclerView, p -> p.origin.startsWith("广东省") && p.publish_type_id == 1);
    }

    private static boolean ascending(List<MainBean.HotProduct> products) {
        for (int i = 1; i < products.size(); i++) {
            // Equal prices pass, so the order is checked non-strictly; an empty or one-item list
            // counts as ascending.
            if (products.get(i - 1).price > products.get(i).price) {
                return false;
            }
        }
        return true;
    }

    /** The seed has fewer products on sale than one page of 10: pages of 4 give more than one. */
    private static void searchAgainInPagesOfFour(SearchActivity search) throws ReflectiveOperationException {
        Field perPage = SearchActivity.class.getDeclaredField("perPage");
        perPage.setAccessible(true);
        // Written by reflection as the String "4"; the search tap below reloads with it.
        perPage.set(search, "4");
        tap(search.tvSearch);
        // Exactly 4 rows show that the first reload used the smaller page.
        StandIn.waitFor(() -> items(search.recyclerView).size() == 4);
    }

    /** Pulls up until the last page has come; the number of pages the list then holds. */
    private static int pullUpToTheLastPage(SmartRefreshLayout layout, RecyclerView list) {
        // Starts at 1, counting the page already in the list before any pull.
        int pages = 1;
        // The loop ends when autoLoadMore returns false, which here must happen once the last page
        // has come.
        while (layout.autoLoadMore()) {
            int before = items(list).size();
            // Time on the main looper is moved on before waiting, so the delayed steps of the pull
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Each pull must add rows; a pull that adds none leaves this wait unmet.
            StandIn.waitFor(() -> items(list).size() > before);
            // A further pause lets the finished pull settle before autoLoadMore is asked again;
            // with 7 products the loop runs once and 2 is returned.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            pages++;
        }
        return pages;
    }

    @Test
    public void loadMoreAppendsTheNextPageUntilTheLastPage() throws Exception {
        SearchActivity search = search("省");
        StandIn.waitFor(() -> !items(search.recyclerView).isEmpty());
        int total = items(search.recyclerView).size();
        assertTrue("seed has more than one page of 4", total > 4);
        searchAgainInPagesOfFour(search);
        Object first = items(search.recyclerView).get(0);
        StandIn.failedLoadMore(search.refreshLayout);
        int pages = pullUpToTheLastPage(search.refreshLayout, search.recyclerView);
        assertEquals(total, items(search.recyclerView).size());
        // Every product arrives once over the pages: 7 products in pages of 4 give 2 pages.
        assertEquals((total + 3) / 4, pages);
        // The first product is unchanged, so pages are appended to the list rather than replacing
        // it.
        assertEquals(first, items(search.recyclerView).get(0));
    }

    @Test
    public void searchBackFromAProductAfterAPullUpShowsEachProductOnce() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("keyWords", "省");
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        SearchActivity search = screen.get();
        StandIn.waitFor(() -> !items(search.recyclerView).isEmpty());
        searchAgainInPagesOfFour(search);
        // One pull is started by hand and waited for, so the list holds more than a single page
        // when the test leaves.
        assertTrue(search.refreshLayout.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StandIn.waitFor(() -> items(search.recyclerView).size() > 4);
        int shown = items(search.recyclerView).size();
        tap(row(search.recyclerView, 0));
        // The test runs logged out, so tapping a product opens login.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Coming back from login restarts the screen, and the test waits for the list to change
        // size from what was shown.
        screen.pause().stop().restart().start().resume();
        StandIn.waitFor(() -> items(search.recyclerView).size() != shown);
        List<MainBean.HotProduct> rows = items(search.recyclerView);
        // Counting distinct ids against the row count shows no product is listed twice after
        // coming back.
        assertEquals(rows.size(), rows.stream().map(p -> p.id).distinct().count());
    }

    // ---- product detail and ordering ----

    private static SupplyAndPurchaseDetailActivity detail(String keywords) {
        // Logged in, tapping a product opens its detail at once rather than login.
        MyApplication.loggedIn = true;
        SearchActivity search = search(keywords);
        // Each keyword used with this helper must match exactly one product.
        StandIn.waitFor(() -> items(search.recyclerView).size() == 1);
        tap(row(search.recyclerView, 0));
        // The detail screen is built from the intent the tap started, so it gets the product JSON.
        return Robolectric.buildActivity(SupplyAndPurchaseDetailActivity.class, nextStarted()).setup().get();
    }

    @Test
    public void supplyAndPurchaseShowTheirOwnLabels() {
        SupplyAndPurchaseDetailActivity supply = detail("红富士");
        assertEquals("栖霞红富士苹果", supply.tvCardViewName.getText().toString());
        assertEquals("6.0元", supply.tvCardViewPrice.getText().toString());
        assertEquals("产地：山东省烟台市栖霞市", supply.tvCardViewNumber.getText().toString());
        // A supply product shows its origin in tvCardViewNumber and its quantity in tvNumber.
        assertEquals("500.0", supply.tvNumber.getText().toString());
        assertEquals("商品单价(元/kg)", supply.tvPriceShow.getText().toString());
        assertEquals("供应商姓名", supply.tvUserNameShow.getText().toString());
        assertEquals("立即采购", supply.btnCommit.getText().toString());
        SupplyAndPurchaseDetailActivity purchase = detail("东北大米");
        // A purchase product shows its quantity in tvCardViewNumber instead of an origin, and
        // every label and the commit button change with it.
        assertEquals("数量：3000.0kg", purchase.tvCardViewNumber.getText().toString());
        assertEquals("采购单价(元/kg)", purchase.tvPriceShow.getText().toString());
        assertEquals("采购数量(kg)", purchase.tvNumberShow.getText().toString());
        assertEquals("采购地址", purchase.tvAddressShow.getText().toString());
        assertEquals("姓名", purchase.tvUserNameShow.getText().toString());
        assertEquals("立即供给", purchase.btnCommit.getText().toString());
    }

    @Test
    public void detailCallsTheSellerAndPlacesAnOrder() {
        // A buyer of its own, so the seed accounts' order lists stay as they were.
        ApiService api = ApiFactory.getInstance().create();
        String mobile = "13900000606";
        // A code is sent through the API directly and read back from StandIn, as the register
        // screen would get it.
        api.sendSmsCode(mobile, "1").blockingFirst();
        Map<String, String> form = new HashMap<>();
        form.put("mobile", mobile);
        form.put("password", "123456");
        form.put("code", StandIn.smsCode(mobile, "1"));
        // The reply's data is read as a map and its token becomes MyApplication.token, so the
        // order below is placed as this buyer.
        MyApplication.token = (String) ((Map<?, ?>) api.register(form).blockingFirst().getData()).get("token");
        SupplyAndPurchaseDetailActivity detail = detail("大樱桃");
        assertEquals("李四", detail.tvUserName.getText().toString());
        tap(detail.tvPhone);
        // The phone tap opens a bottom sheet fragment tagged MyPictureDialog; its dialog holds the
        // seller's number.
        Dialog sheet = ((BottomSheetDialogFragment) detail.getSupportFragmentManager().findFragmentByTag("MyPictureDialog")).getDialog();
        TextView phone = sheet.findViewById(R.id.tv_two);
        assertEquals("13800000002", phone.getText().toString());
        tap(phone);
        Intent dial = nextStarted();
        // ACTION_DIAL only opens the dialer with the number filled in, so nothing is called.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
        tap(detail.btnCommit);
        // The order is placed on the server, so the test waits for the success toast, after which
        // the detail screen finishes.
        StandIn.waitFor(() -> "下单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(detail.isFinishing());
    }
}

/*
 * Tests my orders, order detail, my published products and the publish form against a server
 * reached over HTTP. accounts creates a buyer and a seller and publishes one seller product;
 * orders and products are then made through api with each account's token, and MyApplication.token
 * decides which account a screen acts for. The row, bind, visible and shown helpers turn list rows
 * into strings compared with expected values, while act, submit and pick drive dialogs and toasts
 * and wait for the result. Orders pile up across tests on the same server, so counts are compared
 * with the server's totals or ranges and not with fixed numbers.
 */
package com.example.wwwholesale.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.wwwholesale.MyApplication;
import com.example.wwwholesale.R;
import com.example.wwwholesale.dialog.MyBottomDialog;
import com.example.wwwholesale.StandIn;
import com.example.wwwholesale.adapter.HistoryIssueAdapter;
import com.example.wwwholesale.adapter.MyBillAdapter;
import com.example.wwwholesale.bean.BillBean;
import com.example.wwwholesale.bean.MainBean;
import com.example.wwwholesale.view.activity.BillDetailActivity;
import com.example.wwwholesale.view.activity.GoodsSupplyAndPurchaseActivity;
import com.example.wwwholesale.view.activity.HistoryIssueActivity;
import com.example.wwwholesale.view.activity.MyBillActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;


import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import c.e.a.dialog.ConfirmDialog;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.example.wwwholesale.StandIn.nextStarted;
import static com.example.wwwholesale.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My orders, order detail, my published products and the publish form against the stand-in. Two
 * fresh accounts trade with each other, so the seed accounts' orders and lists stay as they were.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersAndPublishingTest {

    static final String BUYER_MOBILE = "13907000001", SELLER_MOBILE = "13907000002";
    /**
     * Tokens of the two accounts, set once in accounts and shared by every test in the class.
     */
    static String buyer, seller;
    /**
     * Id of the seller's supply that all order tests buy from.
     */
    static int product;

    @BeforeClass
    public static void accounts() {
        // Started before the first api call.
        StandIn.start();
        buyer = newUser(BUYER_MOBILE, "王五");
        seller = newUser(SELLER_MOBILE, "赵六");
        // One supply from the seller, priced and sized by publish.
        product = publish(seller, "海南芒果");
    }

    /** Withdraws what these tests published, so other screens' lists stay as seeded. */
    @AfterClass
    public static void withdraw() {
        // For each account, lists up to 100 of its products and cancels each one by id.
        for (String token : new String[]{buyer, seller}) {
            for (JsonElement item : api("GET", "/api/b2b/my-products?per_page=100", token).getAsJsonObject().getAsJsonArray("data")) {
                api("PUT", "/api/b2b/my-products/cancel", token, "product_id", item.getAsJsonObject().get("id").getAsString());
            }
        }
    }

    @Before
    public void reset() {
        // Screens act as the buyer unless a test sets another token after this.
        MyApplication.token = buyer;
        // Drops starts left from earlier tests so that nextStarted sees only this test's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    // ---- my orders and order detail ----

    @Test
    public void myOrdersShowThePurchaseTabFirstThenSupplyAndARowOpensItsDetail() {
        // 2000 g gives total_amount 2000 × 600 / 1000 = 1200, which the row shows as 12.0.
        int order = order(product, 2000);
        MyBillActivity activity = Robolectric.buildActivity(MyBillActivity.class).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) activity.recyclerView.getAdapter();
        StandIn.waitFor(() -> !adapter.getData().isEmpty());
        // The selected purchase tab has a green background, while the unselected supply tab's text
        // is dark green.
        assertEquals(color(R.color.color_green), ((ColorDrawable) activity.llPurchase.getBackground()).getColor());
        assertEquals(color(R.color.color_green_dark), activity.tvSupply.getCurrentTextColor());
        View row = row(activity.recyclerView, 0);
        // A new order starts as pending payment.
        assertEquals("待支付", text(row, R.id.tv_status));
        assertEquals("12.0元", text(row, R.id.tv_total));

        row.performClick();
        Intent detail = nextStarted();
        // Tapping the row starts the detail with the order's id as "orderId".
        assertEquals(order, detail.getIntExtra("orderId", 0));

        activity.llSupply.performClick();
        // The buyer has sold nothing, so the supply tab's list empties.
        StandIn.waitFor(() -> adapter.getData().isEmpty());
        assertEquals(color(R.color.color_green), ((ColorDrawable) activity.llSupply.getBackground()).getColor());
        // Once selected, the supply tab shows white text and its selected icon.
        assertEquals(color(R.color.white), activity.tvSupply.getCurrentTextColor());
        assertEquals(R.drawable.ic_supply_select, shadowOf(activity.imageSupply.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void myOrdersLoadTenAPageAndLoadMoreUntilTheLastPage() {
        // Eleven more orders take the buyer's purchases past one page of ten; earlier tests add
        // more, so the server's total is read instead of assuming one.
        for (int i = 0; i < 11; i++) {
            order(product, 1000);
        }
        int total = api("GET", "/api/b2b/my-orders?type_id=0", buyer).getAsJsonObject().get("total").getAsInt();
        // The total must fit in two pages so that a single load more reaches it.
        assertTrue(total > 10 && total <= 20);
        MyBillActivity activity = Robolectric.buildActivity(MyBillActivity.class).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) activity.recyclerView.getAdapter();
        StandIn.waitFor(() -> adapter.getData().size() == 10);
        StandIn.failedLoadMore(activity.refreshLayout);
        // autoLoadMore returns true when it starts a load.
        assertTrue(activity.refreshLayout.autoLoadMore());
        StandIn.waitFor(() -> adapter.getData().size() == total);
        // Lets two seconds of main-looper time pass; after the last page, a further autoLoadMore
        // must be refused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(activity.refreshLayout.autoLoadMore());
    }

    @Test
    public void orderDetailShowsTheOrderItsProductAndWhoOrdered() {
        // 2500 g gives weight 2.5, total 2500 × 600 / 1000 = 1500 shown as 15.0, and the 600 price
        // shown as 6.0.
        int order = order(product, 2500);
        BillDetailActivity activity = Robolectric.buildActivity(BillDetailActivity.class,
                new Intent().putExtra("orderId", order)).setup().get();
        StandIn.waitFor(() -> activity.tvNo.length() > 0);
        assertEquals("2.5", activity.tvWeight.getText().toString());
        assertEquals("15.0", activity.tvTotal.getText().toString());
        assertEquals("未支付", activity.tvPayTime.getText().toString());
        assertEquals("待支付", activity.tvStatus.getText().toString());
        assertEquals("海南芒果", activity.tvName.getText().toString());
        assertEquals("6.0", activity.tvProductPrice.getText().toString());
        assertEquals("水果", activity.tvType.getText().toString());
        assertEquals("供应商姓名", activity.tvSupplierNameShow.getText().toString());
        assertEquals("赵六", activity.tvSupplierName.getText().toString());
        assertEquals(SELLER_MOBILE, activity.tvSupplierPhone.getText().toString());
        assertEquals("王五", activity.tvUserName.getText().toString());
        assertEquals(BUYER_MOBILE, activity.tvUserPhone.getText().toString());
        // A product from a supply carries the product_sell mark.
        assertEquals(R.drawable.product_sell, shadowOf(activity.imageMark.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void unknownOrderShowsTheServersMessage() {
        // An id with no order; the server's message must appear in a ConfirmDialog.
        Robolectric.buildActivity(BillDetailActivity.class, new Intent().putExtra("orderId", 999999)).setup();
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertEquals("订单不存在", ((ConfirmDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString());
    }

    /**
     * The buyer pays (1) and cancels (3), the seller confirms (2), each after the dialog; the list
     * reloads with the new status, and rows that showed actions show none once done or cancelled.
     */
    @Test
    public void payConfirmAndCancelAskFirstThenSendTheirStatus() {
        // Two pending orders, so that one can be paid and the other cancelled.
        order(product, 1000);
        order(product, 1000);
        MyBillActivity activity = Robolectric.buildActivity(MyBillActivity.class).setup().get();
        RecyclerView list = activity.recyclerView;
        StandIn.waitFor(() -> list.getAdapter().getItemCount() > 1);

        // Row 0 is paid and row 1 cancelled; each must ask its question, toast and show its new
        // status.
        act(list, 0, R.id.tv_pay, "请线下支付该订单", "订单支付成功", "已支付");
        act(list, 1, R.id.tv_off, "是否确认取消该订单?", "订单取消成功", "已取消");
        // A cancelled row shows no actions.
        assertEquals("", shown(row(list, 1)));
        MyApplication.token = seller;
        MyBillActivity sold = Robolectric.buildActivity(MyBillActivity.class).setup().get();
        StandIn.waitFor(() -> sold.recyclerView.getAdapter().getItemCount() == 1);
        // The supply tab lists the orders placed on the seller's product; row 0 is confirmed and
        // then shows no actions.
        tap(sold.llSupply);
        StandIn.waitFor(() -> sold.recyclerView.getAdapter().getItemCount() > 1);
        act(sold.recyclerView, 0, R.id.tv_commit, "请线下支付该订单后确认", "订单确认成功", "已完成");
        assertEquals("", shown(row(sold.recyclerView, 0)));
    }

    /** MyBillAdapter: status label, colour and actions by status, on each tab. */
    @Test
    public void orderRowActionsFollowStatusAndTab() {
        // The adapter is tested alone, with no list; setMContext gives it the context its colours
        // come from.
        MyBillAdapter adapter = new MyBillAdapter();
        adapter.setMContext(RuntimeEnvironment.getApplication());
        List<BillBean.Data> orders = new ArrayList<>();
        // One order per status from 0 to 3, so each position equals its status.
        for (int status = 0; status < 4; status++) {
            BillBean.Data order = new BillBean.Data();
            order.status = status;
            orders.add(order);
        }
        adapter.setList(orders);
        // Each entry is the label followed by the visible actions; for example, a pending order on
        // the purchase tab shows "待支付" plus " off pay" plus " sell".
        String[] purchase = {"待支付 off pay sell", "已支付", "已完成", "已取消"};
        String[] supply = {"待支付", "已支付 commit sell", "已完成", "已取消"};
        // Pending and cancelled are red and the other two green, on both tabs.
        int[] colours = {R.color.red, R.color.green, R.color.green, R.color.red};
        for (int type = 0; type < 2; type++) {
            adapter.setType(type);
            for (int status = 0; status < 4; status++) {
                View row = bind(adapter, status);
                assertEquals((type == 0 ? purchase : supply)[status], text(row, R.id.tv_status)
                        + shown(row) + visible(row, R.id.tv_sell, " sell"));
                assertEquals(color(colours[status]), row.<TextView>findViewById(R.id.tv_status).getCurrentTextColor());
            }
        }
    }

    // ---- my published products and the publish form ----

    @Test
    public void withdrawingAPublishedProductToastsAndReloadsWithoutIt() {
        // A unique name lets the row be found by name wherever it sits in the list.
        publish(seller, "待撤销的柚子");
        MyApplication.token = seller;
        HistoryIssueActivity activity = Robolectric.buildActivity(HistoryIssueActivity.class).setup().get();
        StandIn.waitFor(() -> names(activity).contains("待撤销的柚子"));
        // tv_off withdraws the product; the row index comes from the adapter's names.
        row(activity.recyclerView, names(activity).indexOf("待撤销的柚子")).findViewById(R.id.tv_off).performClick();
        StandIn.waitFor(() -> "撤销成功".equals(ShadowToast.getTextOfLatestToast()));
        StandIn.waitFor(() -> !names(activity).contains("待撤销的柚子"));
    }

    @Test
    public void publishedProductsLoadMoreAndReloadFromTheFirstPageOnResume() {
        // Ten more products take the seller's list past one page of ten.
        for (int i = 0; i < 10; i++) {
            publish(seller, "第二页的桃" + i);
        }
        // Read from the server before the screen opens, so the list must reach exactly this many.
        int total = api("GET", "/api/b2b/my-products", seller).getAsJsonObject().get("total").getAsInt();
        MyApplication.token = seller;
        ActivityController<HistoryIssueActivity> screen = Robolectric.buildActivity(HistoryIssueActivity.class).setup();
        SmartRefreshLayout layout = screen.get().refreshLayout;
        StandIn.waitFor(() -> names(screen.get()).size() == 10);
        StandIn.failedLoadMore(layout);
        assertTrue(layout.autoLoadMore());
        StandIn.waitFor(() -> names(screen.get()).size() == total);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(layout.autoLoadMore());

        screen.pause().resume();
        // On resume the list reloads to ten and load more is enabled again; the field is read by
        // reflection.
        StandIn.waitFor(() -> names(screen.get()).size() == 10 && refreshField(layout, "mEnableLoadMore").equals(true));
        // The newest product comes first, so the last one published heads the list.
        assertEquals("第二页的桃9", names(screen.get()).get(0));
    }

    @Test
    public void republishingARejectedProductOpensTheFormFilledFromIt() {
        // Logs in as a seeded account whose products include a rejected "冷冻对虾".
        MyApplication.token = login("13800000002");
        HistoryIssueActivity activity = Robolectric.buildActivity(HistoryIssueActivity.class).setup().get();
        StandIn.waitFor(() -> names(activity).contains("冷冻对虾"));
        View row = row(activity.recyclerView, names(activity).indexOf("冷冻对虾"));
        assertEquals("备注：图片不清晰，请重新上传", text(row, R.id.tv_remark));
        // tv_update must start the form as a supply (flag 1), filled from the product.
        row.findViewById(R.id.tv_update).performClick();

        Intent intent = nextStarted();
        assertEquals(1, intent.getIntExtra("flag", -1));
        GoodsSupplyAndPurchaseActivity form = Robolectric.buildActivity(GoodsSupplyAndPurchaseActivity.class, intent).setup().get();
        assertEquals("商品供给", form.tvTitle.getText().toString());
        assertEquals("冷冻对虾", form.etGoodsName.getText().toString());
        assertEquals("水产", form.tvGoodsType.getText().toString());
        assertEquals("68.0", form.etGoodsPrice.getText().toString());
        assertEquals("100.0", form.etGoodsNumber.getText().toString());
        assertEquals("30天", form.tvGoodsTime.getText().toString());
        StandIn.waitFor(() -> "李四".equals(form.tvUserName.getText().toString()));
        assertEquals("13800000002", form.tvUserPhone.getText().toString());
        // Published again with the region picked and the address typed in: the origin holds the region once.
        pick(form, form.tvProvince, "广东省");
        pick(form, form.tvCity, "广州市");
        pick(form, form.tvCounty, "天河区");
        form.etGoodsAddress.append("1号冷库");
        submit(form, "发布成功");
        // The newest product is read back and cancelled before the assertion, so a failure does
        // not leave it listed.
        JsonObject sent = api("GET", "/api/b2b/my-products?per_page=1", MyApplication.token).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject();
        api("PUT", "/api/b2b/my-products/cancel", MyApplication.token, "product_id", sent.get("id").getAsString());
        assertEquals("广东省广州市天河区1号冷库", sent.get("origin").getAsString());
    }

    /** HistoryIssueAdapter: 0 waits for review, 1 can be taken off, 2 can also be published again. */
    @Test
    public void publishedRowActionsFollowStatus() {
        HistoryIssueAdapter adapter = new HistoryIssueAdapter();
        adapter.setMContext(RuntimeEnvironment.getApplication());
        List<MainBean.HotProduct> products = new ArrayList<>();
        for (int status = 0; status < 3; status++) {
            MainBean.HotProduct item = new MainBean.HotProduct();
            item.status = status;
            item.price = 100.0;
            products.add(item);
        }
        adapter.setList(products);
        // Status 0 shows only the wait label, 1 the off action, and 2 the off and update actions
        // plus the remark.
        String[] expected = {" wait", " off", " off update remark"};
        for (int status = 0; status < 3; status++) {
            View row = bind(adapter, status);
            assertEquals(expected[status], visible(row, R.id.tv_wait, " wait") + visible(row, R.id.tv_off, " off")
                    + visible(row, R.id.tv_update, " update") + visible(row, R.id.tv_remark, " remark"));
        }
    }

    /** Each check toasts in turn; then the product goes out in cents and grams with its place and period. */
    @Test
    public void publishFormChecksInOrderThenSendsTheProduct() {
        // flag 0 opens the form as a purchase.
        GoodsSupplyAndPurchaseActivity form = Robolectric.buildActivity(GoodsSupplyAndPurchaseActivity.class,
                new Intent().putExtra("flag", 0)).setup().get();
        assertEquals("商品采购", form.tvTitle.getText().toString());
        StandIn.waitFor(() -> "王五".equals(form.tvUserName.getText().toString()));
        assertEquals(BUYER_MOBILE, form.tvUserPhone.getText().toString());

        // Each submit shows the toast of the first failing check, so filling fields one at a time
        // walks the order: name, type, price, number, province, city, county, address and period.
        submit(form, "请输入商品名称");
        form.etGoodsName.setText("收购西湖龙井");
        submit(form, "请选择商品类型");
        pick(form, form.llGoodsType, "粮油");
        // An empty price and a price of 0 are both rejected with the same toast.
        submit(form, "请输入正确的单价");
        form.etGoodsPrice.setText("0");
        submit(form, "请输入正确的单价");
        // Accepted; it goes out as 1235.
        form.etGoodsPrice.setText("12.345");
        submit(form, "请输入正确的数量");
        // Accepted as 2.5, which goes out as 2500.
        form.etGoodsNumber.setText("2.5");
        submit(form, "请选择省份");
        // The city picker refuses to open before a province is picked.
        tap(form.tvCity);
        assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
        pick(form, form.tvProvince, "浙江省");
        submit(form, "请选择城市");
        pick(form, form.tvCity, "杭州市");
        submit(form, "请选择县城");
        pick(form, form.tvCounty, "余杭区");
        submit(form, "请输入详细地址");
        form.etGoodsAddress.setText("良渚街道1号");
        submit(form, "请选择有效期");
        // The period picker's "15" goes out as duration 15.
        pick(form, form.llGoodsTime, "15");
        submit(form, "发布成功");
        assertTrue(form.isFinishing());

        JsonObject sent = api("GET", "/api/b2b/my-products?per_page=1", buyer).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("收购西湖龙井", sent.get("name").getAsString());
        assertEquals(0, sent.get("publish_type_id").getAsInt());
        // The type "粮油" goes out as type_id 3.
        assertEquals(3, sent.get("type_id").getAsInt());
        assertEquals(1235, sent.get("price").getAsInt());
        assertEquals(2500, sent.get("number").getAsInt());
        // The picked county goes out as its district id.
        assertEquals(330110, sent.get("district_id").getAsInt());
        assertEquals("浙江省杭州市余杭区良渚街道1号", sent.get("origin").getAsString());
        assertEquals(15, sent.get("duration").getAsInt());
    }

    // ---- helpers ----

    /** Taps the action of a row, confirms its dialog, and waits for the toast and the reloaded status. */
    private static void act(RecyclerView list, int position, int action, String question, String toast, String status) {
        row(list, position).findViewById(action).performClick();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals(question, dialog.messageView.getText().toString());
        dialog.confirmButton.performClick();
        StandIn.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        StandIn.waitFor(() -> status.equals(text(row(list, position), R.id.tv_status)));
        // Cleared so that a later wait cannot match this toast.
        ShadowToast.reset();
    }

    private static void submit(GoodsSupplyAndPurchaseActivity form, String toast) {
        // Cleared before the tap so the wait matches only this tap's toast, even when it repeats
        // the last one, as the two price checks do.
        ShadowToast.reset();
        tap(form.btnCommit);
        StandIn.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens a picker and chooses the item named, as a tap on the bottom sheet's row does. */
    private static void pick(GoodsSupplyAndPurchaseActivity form, View opener, String name) {
        // Remembered so the wait only accepts a newly opened dialog, not one left from an earlier
        // pick.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(opener);
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof MyBottomDialog
                && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The sheet's data must be the names themselves; an absent name gives -1, and row then
        // fails.
        int position = adapter.getData().indexOf(name);
        // Calls the adapter's click listener directly with the laid-out row, as a tap on it does.
        adapter.getOnItemClickListener().onItemClick(adapter, row(list, position), position);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** SmartRefreshLayout's own state: whether a pull loads more, and what it calls when it does. */
    private static Object refreshField(SmartRefreshLayout layout, String name) {
        try {
            // getDeclaredField finds only fields declared on SmartRefreshLayout itself; any
            // reflection failure becomes IllegalStateException.
            Field field = SmartRefreshLayout.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(layout);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static View row(RecyclerView list, int position) {
        // Measures and lays out the list at 1080 × 20000 so that rows within that height get
        // holders; a position outside gives a null holder and a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View bind(BaseQuickAdapter<?, BaseViewHolder> adapter, int position) {
        // Creates a holder of view type 0 under a throwaway parent and binds the item at the
        // position, with no RecyclerView involved.
        BaseViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static List<String> names(HistoryIssueActivity activity) {
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) activity.recyclerView.getAdapter()).getData()) {
            // The cast requires the list's items to be HotProduct.
            names.add(((MainBean.HotProduct) item).name);
        }
        return names;
    }

    private static String text(View row, int id) {
        return row.<TextView>findViewById(id).getText().toString();
    }

    /** The name when the view and every view around it within the row are visible, else "". */
    private static String visible(View row, int id, String name) {
        // Walks from the view up to the row; any view on the way that is not VISIBLE gives "",
        // while the row itself is not checked.
        for (View view = row.findViewById(id); view != row; view = (View) view.getParent()) {
            if (view.getVisibility() != View.VISIBLE) {
                return "";
            }
        }
        return name;
    }

    /** The order row's actions a user sees. */
    private static String shown(View row) {
        // Joined in the fixed order off, detail, pay, commit, so expected strings list actions in
        // that order; tv_cancel is reported as " detail".
        return visible(row, R.id.tv_off, " off") + visible(row, R.id.tv_cancel, " detail")
                + visible(row, R.id.tv_pay, " pay") + visible(row, R.id.tv_commit, " commit");
    }

    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getColor(id);
    }

    // ---- the stand-in's API, as another phone uses it ----

    private static String newUser(String mobile, String name) {
        // An SMS code is requested with source 1, and the same source is used to read it back for
        // registering.
        api("GET", "/api/sms-code?source=1&mobile=" + mobile, null);
        String token = api("POST", "/api/b2b/register", null, "mobile", mobile, "password", "123456",
                "code", StandIn.smsCode(mobile, "1")).getAsJsonObject().get("token").getAsString();
        // Sets the name and region that the forms and the order detail display.
        api("PUT", "/api/b2b/profile", token, "name", name, "province_id", "330000", "city_id", "330100", "district_id", "330106");
        return token;
    }

    private static String login(String mobile) {
        return api("POST", "/api/b2b/login", null, "mobile", mobile, "password", "123456")
                .getAsJsonObject().get("token").getAsString();
    }

    /** A supply of fruit at 6 yuan/kg, 500 kg. */
    private static int publish(String token, String name) {
        // price 600 is shown as 6.0 and number 500000 is 500 kg in grams; publish_type_id 1 makes
        // a supply and type_id 1 shows as "水果".
        return api("POST", "/api/b2b/my-products", token, "publish_type_id", "1", "type_id", "1", "name", name,
                "price", "600", "number", "500000", "district_id", "330106", "duration", "30").getAsJsonObject().get("id").getAsInt();
    }

    /** The buyer orders grams of a supply at 6 yuan/kg. */
    private static int order(int productId, int grams) {
        // total_amount = grams × 600 / 1000 in integer arithmetic; for example, 1000 g gives 600,
        // and any remainder is dropped.
        return api("POST", "/api/b2b/my-orders", buyer, "product_id", "" + productId, "type_id", "0",
                "number", "" + grams, "total_amount", "" + grams * 600 / 1000).getAsJsonObject().get("id").getAsInt();
    }

    /**
     * fields are name, value pairs; an odd count throws ArrayIndexOutOfBoundsException.
     */
    private static JsonElement api(String method, String path, String token, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(System.getProperty("shop.baseUrl") + path)
                .method(method, "GET".equals(method) ? null : form.build());
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            // Every response must be a JSON object with code 200, and the body appears in the
            // failure message; the data element is returned.
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(body.toString(), 200, body.get("code").getAsInt());
            return body.get("data");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

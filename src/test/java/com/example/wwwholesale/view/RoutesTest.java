/*
 * Checks ARouter navigation under Robolectric: each "/view/<name>" path must start the activity
 * class of that name, and extras put on a Postcard must show up in the fields of the activity that
 * gets created. open() fires a Postcard and takes the next Intent the application started,
 * asserting its target class. screen() builds that activity from the same Intent and runs
 * create(), after which the tests read its fields. StandIn.start() runs before each test.
 */
package com.example.wwwholesale.view;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.wwwholesale.StandIn;
import com.example.wwwholesale.bean.MainBean;
import com.example.wwwholesale.view.activity.BillDetailActivity;
import com.example.wwwholesale.view.activity.LoginActivity;
import com.example.wwwholesale.view.activity.SearchActivity;
import com.example.wwwholesale.view.activity.SupplyAndPurchaseDetailActivity;
import com.example.wwwholesale.view.activity.UserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * ARouter's route table, generated from the @Route annotations, and the checked-in injectors that
 * fill each screen's extras.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {

    /**
     * Each name is both the part of the path after "/view/" and the simple class name under
     * com.example.wwwholesale.view.activity. WebViewActivity is in another package, so it is
     * checked on its own after the loop.
     */
    private static final String[] SCREENS = {"GuideActivity", "HomeActivity", "LoginActivity",
            "RegisterActivity", "ResetPwdActivity", "UserInfoActivity", "MyBillActivity",
            "BillDetailActivity", "HistoryIssueActivity", "SearchActivity",
            "SupplyAndPurchaseDetailActivity", "GoodsSupplyAndPurchaseActivity"};

    @Before
    public void standIn() {
        StandIn.start();
    }

    private static Intent open(Postcard postcard, Class<?> type) {
        postcard.navigation();
        // Reads from the application's shadow, which records every activity started on it. If
        // nothing was started, this gives null, and the next line then fails with a
        // NullPointerException instead of an assertion message.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T screen(Class<T> type, Postcard postcard) {
        // Passing the routed Intent makes it the activity's getIntent(). Only create() runs, not
        // start or resume.
        return Robolectric.buildActivity(type, open(postcard, type)).create().get();
    }

    @Test
    public void everyPathOpensItsScreen() throws ClassNotFoundException {
        for (String screen : SCREENS) {
            // If a listed class does not exist, Class.forName throws ClassNotFoundException, which
            // fails the test.
            open(ARouter.getInstance().build("/view/" + screen),
                    Class.forName("com.example.wwwholesale.view.activity." + screen));
        }
        open(ARouter.getInstance().build("/view/WebViewActivity"), com.example.wwwholesale.web.WebViewActivity.class);
    }

    @Test
    public void extrasReachTheirScreens() {
        MainBean.HotProduct product = new MainBean.HotProduct();
        product.id = 12;
        product.name = "苹果";
        product.price = 3.5;

        // withObject hands product to ARouter's SerializationService, so LoginActivity gets a
        // rebuilt copy rather than the same object. That is why the assertions below compare
        // fields.
        LoginActivity login = screen(LoginActivity.class, ARouter.getInstance().build("/view/LoginActivity")
                .withInt("type", 6).withObject("product", product));
        assertEquals(6, login.type);
        assertEquals("苹果", login.product.name);
        assertEquals(12, login.product.id);

        SupplyAndPurchaseDetailActivity detail = screen(SupplyAndPurchaseDetailActivity.class,
                ARouter.getInstance().build("/view/SupplyAndPurchaseDetailActivity").withObject("product", product));
        // A delta of 0 demands an exact match. 3.5 is exactly representable as a double, so it
        // survives the trip through serialization unchanged.
        assertEquals(3.5, detail.product.price, 0);

        assertEquals(0, screen(UserInfoActivity.class,
                ARouter.getInstance().build("/view/UserInfoActivity").withInt("type", 0)).type);
        assertEquals(7, screen(BillDetailActivity.class,
                ARouter.getInstance().build("/view/BillDetailActivity").withInt("orderId", 7)).orderId);
        assertEquals("苹果", screen(SearchActivity.class,
                ARouter.getInstance().build("/view/SearchActivity").withString("keyWords", "苹果")).keyWords);
    }
}

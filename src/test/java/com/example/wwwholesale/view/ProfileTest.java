/*
 * Robolectric tests drive the profile form (UserInfoActivity) and the me tab of HomeActivity
 * (MeFragment) by tapping them, then check the fields, toasts, dialogs and the next activity
 * started. Every test begins logged out through openApp. Most then sign in directly with signIn,
 * which stores the login reply's token in MyApplication.token so the screens' later requests use
 * that session. The helpers profile, choose and meTab open a screen, drive the region bottom sheet
 * and find the visible me fragment, waiting through StandIn.waitFor for asynchronous loads. The
 * login test on the me tab instead logs in on LoginActivity and resumes home so the tab reloads.
 */
package com.example.wwwholesale.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.wwwholesale.MyApplication;
import com.example.wwwholesale.R;
import com.example.wwwholesale.StandIn;
import com.example.wwwholesale.dialog.MyBottomDialog;
import com.example.wwwholesale.view.activity.HistoryIssueActivity;
import com.example.wwwholesale.view.activity.HomeActivity;
import com.example.wwwholesale.view.activity.LoginActivity;
import com.example.wwwholesale.view.activity.MyBillActivity;
import com.example.wwwholesale.view.activity.UserInfoActivity;
import com.example.wwwholesale.view.fragment.MeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.network.ApiFactory;
import c.e.a.dialog.ConfirmDialog;

import static com.example.wwwholesale.view.AccountTest.assertToasts;
import static com.example.wwwholesale.StandIn.dialogMessage;
import static com.example.wwwholesale.StandIn.nextStarted;
import static com.example.wwwholesale.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The profile form with its region picker, and the me tab, against the shop server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void openApp() {
        // Runs before every test, so each one starts logged out and gets a session only from
        // signIn or from logging in on screen.
        StandIn.startLoggedOut();
    }

    /** Signs in through the app's ApiFactory, as a login would leave the session. */
    private static void signIn(String mobile) {
        Map<String, String> form = new HashMap<>();
        form.put("mobile", mobile);
        form.put("password", "123456");
        // Blocks on the first emission and casts the reply data to a map holding "token". The
        // password matches the one typed in loginFromTheMeTab.
        MyApplication.token = (String) ((Map<?, ?>) ApiFactory.getInstance().create().login(form).blockingFirst().getData()).get("token");
    }

    private static Map<?, ?> userCenter() {
        // Reads the same user-center data the me tab shows, so the tab can be compared with the
        // server's values instead of fixed numbers.
        return (Map<?, ?>) ApiFactory.getInstance().create().getUserCenter().blockingFirst().getData();
    }

    /**
     * The type extra decides the screen's mode: 0 hides the back button and goes home after
     * saving, and -1 shows the back button.
     */
    private static UserInfoActivity profile(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("type", type);
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        // A non-empty name marks the profile load as done, so callers always get a filled form.
        StandIn.waitFor(() -> activity.etName.length() > 0);
        return activity;
    }

    /** Waits for the region list and picks the named entry, or closes it when name is null. */
    private static void choose(String name, String... shown) {
        // The sheet opens only after an asynchronous request, so this waits until the latest
        // dialog is a showing MyBottomDialog.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyBottomDialog && ShadowDialog.getLatestDialog().isShowing());
        MyBottomDialog dialog = (MyBottomDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rv);
        // Waiting for the exact count both waits for the adapter and checks that no extra rows
        // appear. For example, choose("宁波市", "杭州市", "宁波市") waits for two rows, checks their order
        // and clicks the second.
        StandIn.waitFor(() -> list.getChildCount() == shown.length);
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i], ((TextView) list.getChildAt(i)).getText().toString());
            if (shown[i].equals(name)) {
                list.getChildAt(i).performClick();
            }
        }
        // A null name closes the sheet without a pick. A non-null name missing from shown gets no
        // click, so the sheet stays open and the assert below fails.
        if (name == null) {
            dialog.dismiss();
        }
        assertFalse(dialog.isShowing());
    }

    @Test
    public void profileLoadsIntoTheFormAndSavesWithItsIdsThenGoesHome() {
        signIn("13800000001");
        UserInfoActivity activity = profile(0);
        assertEquals(View.GONE, activity.imageBack.getVisibility());
        assertEquals("张三", activity.etName.getText().toString());
        assertEquals("330106199001011234", activity.etCardNo.getText().toString());
        assertEquals("浙江省 杭州市 西湖区 文三路100号", activity.tvProvince.getText() + " " + activity.tvCity.getText()
                + " " + activity.tvCounty.getText() + " " + activity.etAddress.getText());

        // Saving finishes the form, marks the app logged in and starts HomeActivity.
        tap(activity.btnCommit);
        StandIn.waitFor(activity::isFinishing);
        assertTrue(MyApplication.loggedIn);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void regionPickerClearsTheLowerLevelsAndNeedsTheLevelAbove() {
        signIn("13800000002");
        UserInfoActivity activity = profile(-1);
        assertEquals(View.VISIBLE, activity.imageBack.getVisibility());
        tap(activity.tvProvince);
        // City and county are empty once the province field is tapped.
        assertEquals("", activity.tvCity.getText().toString() + activity.tvCounty.getText());
        choose("浙江省", "浙江省", "山东省", "广东省");
        // Asking for counties before a city is chosen only shows the city toast and opens no
        // sheet.
        tap(activity.tvCounty);
        assertEquals("请先选择城市", ShadowToast.getTextOfLatestToast());
        tap(activity.tvCity);
        choose("宁波市", "杭州市", "宁波市");
        tap(activity.tvCounty);
        choose("海曙区", "海曙区");
        assertEquals("浙江省宁波市海曙区", activity.tvProvince.getText() + "" + activity.tvCity.getText() + activity.tvCounty.getText());

        tap(activity.tvProvince);
        // Closing the province sheet without a pick still leaves all three levels blank. After
        // that, both city and county ask for a province first.
        choose(null, "浙江省", "山东省", "广东省");
        assertEquals("", activity.tvProvince.getText() + "" + activity.tvCity.getText() + activity.tvCounty.getText());
        tap(activity.tvCity);
        assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
        tap(activity.tvCounty);
        assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());

        // A tap on city while the provinces are on their way: the pick is still a province.
        UserInfoActivity fresh = profile(-1);
        for (View field : new View[]{fresh.tvProvince, fresh.tvCity}) {
            // Each click follows a one-second clock step, with no wait between the clicks, so the
            // city click comes while the province request is still pending.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            field.performClick();
        }
        // The city tap only toasts, and the sheet that then opens still lists provinces.
        assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
        choose("山东省", "浙江省", "山东省", "广东省");
        assertEquals("山东省", fresh.tvProvince.getText().toString());
        tap(fresh.tvCity);
        choose("烟台市", "济南市", "烟台市");
    }

    @Test
    public void profileChecksRunInOrder() {
        signIn("13800000002");
        UserInfoActivity activity = profile(-1);
        TextView name = activity.etName, phone = activity.etPhone, card = activity.etCardNo;
        // Each setup step is paired with the toast expected when btnCommit is tapped after it.
        // Each step fixes the field that failed before and breaks the next check. Both "李" (one
        // character) and an eleven-character name hit the 2~10 message. Opening and closing the
        // province sheet empties the loaded region, which is why the province message follows.
        assertToasts(activity.btnCommit, new Runnable[]{
                () -> name.setText(""), () -> name.setText("Li Si"), () -> name.setText("李"),
                () -> name.setText("李四李四李四李四李四李"), () -> { name.setText("李四"); phone.setText(""); },
                () -> phone.setText("1370000000"), () -> { phone.setText("13800000002"); card.setText(""); },
                () -> { card.setText("370686198505052345"); tap(activity.tvProvince); choose(null, "浙江省", "山东省", "广东省"); },
                () -> { tap(activity.tvProvince); choose("山东省", "浙江省", "山东省", "广东省"); },
                () -> { tap(activity.tvCity); choose("烟台市", "济南市", "烟台市"); },
                () -> { tap(activity.tvCounty); choose("栖霞市", "栖霞市"); activity.etAddress.setText(""); }},
                "姓名未输入", "姓名只能为汉字", "姓名为2~10位汉字", "姓名为2~10位汉字", "手机号码未输入", "手机号码格式不正确",
                "身份证号未输入", "请选择省份", "请选择城市", "请选择县城", "请输入详细地址");
        // No failed check closes the form.
        assertFalse(activity.isFinishing());
    }

    private static MeFragment meTab(HomeActivity home) {
        StandIn.waitFor(() -> true);
        for (Object fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeFragment && ((MeFragment) fragment).isVisible()) {
                return (MeFragment) fragment;
            }
        }
        // Returns null when no MeFragment is visible, and callers then fail on the first field
        // they read.
        return null;
    }

    /** Taps the me tab while logged out, logs in on the screen it opens, and comes back home. */
    private static MeFragment loginFromTheMeTab(ActivityController<HomeActivity> controller, String mobile) {
        tap(controller.get().rbMe);
        Intent login = nextStarted();
        // Tapping the me tab while logged out opens login with type 4.
        assertEquals(4, login.getIntExtra("type", -1));
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        activity.et_mobile.setText(mobile);
        activity.et_password.setText("123456");
        tap(activity.btn_login);
        StandIn.waitFor(activity::isFinishing);
        // Pausing and resuming home lets it pick up the new login before the visible MeFragment is
        // looked up.
        controller.pause().resume();
        return meTab(controller.get());
    }

    /** The tab shows the account logged in last, after a logout of another. */
    @Test
    public void loginFromTheMeTabComesBackToTheUserCenter() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        MeFragment before = loginFromTheMeTab(controller, "13800000002");
        StandIn.waitFor(() -> "李四".equals(before.tvName.getText().toString()));
        // Logging out goes through the confirm dialog and starts LoginActivity. Home is then
        // resumed so it sees the logout before the second login.
        tap(before.llLoginOut);
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        controller.pause().resume();

        MeFragment me = loginFromTheMeTab(controller, "13800000001");
        StandIn.waitFor(() -> "张三".equals(me.tvName.getText().toString()));
        Map<?, ?> center = userCenter();
        assertEquals("13800000001", me.tvPhone.getText().toString());
        // The map's counts print with a trailing ".0", so ".0" is appended to each shown count.
        // For example, a tab showing 3 matches a map value printing as 3.0.
        assertEquals(center.get("order_count") + " " + center.get("deal_count") + " " + center.get("publish_count"),
                me.tvOrder.getText() + ".0 " + me.tvSales.getText() + ".0 " + me.tvIssue.getText() + ".0");
    }

    @Test
    public void meRowsOpenTheirScreensAndLogoutAsksFirst() {
        signIn("13800000001");
        // signIn only stores a token, so the logged-in flag is set by hand.
        MyApplication.loggedIn = true;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.rbMe);
        MeFragment me = meTab(home);
        StandIn.waitFor(() -> me.tvName.length() > 0);
        View[] rows = {me.llInfo, me.llMyOrder, me.llMyIssue};
        Class<?>[] screens = {UserInfoActivity.class, MyBillActivity.class, HistoryIssueActivity.class};
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }

        // A user-center reply holding only order_count makes the tab show 数据异常. Dismissing that
        // dialog makes the next dialogMessage read the logout prompt.
        me.onSuccess("{\"order_count\":1}", "userCenter");
        assertEquals("数据异常", dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        me.llLoginOut.performClick();
        assertEquals("是否确定退出登录", dialogMessage());
        // The flag stays set until the prompt is confirmed.
        assertTrue(MyApplication.loggedIn);
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        assertFalse(MyApplication.loggedIn);
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}

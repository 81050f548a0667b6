/*
 * Robolectric tests drive HomeActivity through its tab radio buttons and check which fragment is
 * visible in the content container, which activity starts next and which dialogs appear. Each test
 * begins logged out, with a fully set-up activity built in openHome. The shown and nextStarted
 * helpers read the fragment manager and the application's queue of started activities. Login state
 * and a pending tab are set through MyApplication's static fields before the activity is paused
 * and resumed, so the resume path is what picks the tab.
 */
package com.example.wwwholesale.view;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.wwwholesale.MyApplication;
import com.example.wwwholesale.R;
import com.example.wwwholesale.StandIn;
import com.example.wwwholesale.dialog.MyChooseBottomDialog;
import com.example.wwwholesale.view.activity.GoodsSupplyAndPurchaseActivity;
import com.example.wwwholesale.view.activity.HomeActivity;
import com.example.wwwholesale.view.activity.LoginActivity;
import com.example.wwwholesale.view.fragment.MainFragment;
import com.example.wwwholesale.view.fragment.MarketFragment;
import com.example.wwwholesale.view.fragment.MeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import c.e.a.dialog.LoadingDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's tabs (FragmentNavigator), the publish choice sheet, login from the me tab, and
 * the loading dialog its requests show.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Started activities are recorded on the application's shadow, so nextStarted reads them from
     * app and not from home.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so that tests can pause, resume or recreate the same activity; after recreate, home
     * must be read again from controller.get().
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void openHome() {
        // Logging out before setup makes the issue and me tabs first lead to login.
        StandIn.startLoggedOut();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
    }

    /**
     * Tabs share the container id app_fragment_content, so the visible tab is the one fragment
     * there that is not hidden. Returns the first such fragment in manager order, or null if every
     * one is hidden.
     */
    private Fragment shown() {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.app_fragment_content && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    private Intent nextStarted(Class<?> type) {
        // Each call consumes one recorded start, so a second call sees the next one; if nothing
        // was started, intent is null and the next line throws NullPointerException.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void requestsShowTheLoadingDialogUntilTheyEnd() {
        // ShadowDialog keeps every dialog shown since setup, dismissed ones included, so the
        // loading dialog from the first requests is still listed.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        assertTrue(dialogs.stream().anyMatch(dialog -> dialog instanceof LoadingDialog));
        // The wait holds until no recorded dialog is showing. The loop's cast needs every recorded
        // dialog to be a LoadingDialog.
        StandIn.waitFor(() -> dialogs.stream().noneMatch(Dialog::isShowing));
        for (Dialog dialog : dialogs) {
            assertFalse(((LoadingDialog) dialog).animation.isRunning());
        }
    }

    @Test
    public void mainTabFirstThenMarketTab() {
        assertTrue(shown() instanceof MainFragment);
        home.rbMarket.performClick();
        StandIn.waitFor(() -> true);
        assertTrue(shown() instanceof MarketFragment);
        home.rbMain.performClick();
        StandIn.waitFor(() -> true);
        assertTrue(shown() instanceof MainFragment);
    }

    @Test
    public void issueTabOffersSupplyOrPurchaseWhenLoggedInElseLogin() {
        home.rbIssue.performClick();
        // getIntExtra returns the 0xFFFF default when no int extra "type" is present, so this
        // passes when the login intent from the issue tab carries none.
        assertEquals(0xFFFF, nextStarted(LoginActivity.class).getIntExtra("type", 0xFFFF));

        MyApplication.loggedIn = true;
        // Paired by index: tapping tv_one must start the form with flag 1, and tapping tv_two with
        // flag 0.
        int[] flags = {1, 0};
        int[] choices = {R.id.tv_one, R.id.tv_two};
        for (int i = 0; i < 2; i++) {
            // A click on a radio button that is already checked does not change the check, so each
            // round leaves the issue tab first.
            home.rbMain.performClick();
            home.rbIssue.performClick();
            StandIn.waitFor(() -> true);
            // The sheet is found by the tag "MyPictureDialog", under which it is expected to be
            // added.
            MyChooseBottomDialog sheet = (MyChooseBottomDialog) home.getSupportFragmentManager()
                    .findFragmentByTag("MyPictureDialog");
            Dialog dialog = sheet.getDialog();
            assertEquals("商品供给", dialog.<TextView>findViewById(R.id.tv_one).getText().toString());
            assertEquals("商品采购", dialog.<TextView>findViewById(R.id.tv_two).getText().toString());
            dialog.findViewById(choices[i]).performClick();
            StandIn.waitFor(() -> true);
            // The choice closes the sheet before the form is checked.
            assertFalse(dialog.isShowing());
            assertEquals(flags[i], nextStarted(GoodsSupplyAndPurchaseActivity.class).getIntExtra("flag", -1));
        }
    }

    /**
     * Gives queued work a turn, then returns every MyChooseBottomDialog the fragment manager
     * holds, in manager order; the count shows how many sheets exist.
     */
    private List<MyChooseBottomDialog> sheets() {
        StandIn.waitFor(() -> true);
        return home.getSupportFragmentManager().getFragments().stream()
                .filter(MyChooseBottomDialog.class::isInstance).map(MyChooseBottomDialog.class::cast).collect(Collectors.toList());
    }

    /** A pending issue tab opens one sheet, and the system can build that sheet again for a new activity. */
    @Test
    public void issueSheetOpensOnceForAPendingTabAndIsRebuiltWithItsActivity() {
        MyApplication.loggedIn = true;
        MyApplication.pendingTab = 3;
        // Pause then resume runs the resume path, which must turn pendingTab 3 into a checked
        // issue button and exactly one sheet.
        controller.pause().resume();
        assertTrue(home.rbIssue.isChecked());
        assertEquals(1, sheets().size());

        // recreate destroys the activity and builds a new one, so home is read again from the
        // controller.
        controller.recreate();
        home = controller.get();
        // The first is the one the system built again from its saved state.
        Dialog dialog = sheets().get(0).getDialog();
        assertEquals("商品采购", dialog.<TextView>findViewById(R.id.tv_two).getText().toString());
        dialog.findViewById(R.id.tv_two).performClick();
        // The rebuilt sheet's second row still starts the form with flag 0, so it reaches the new
        // activity.
        assertEquals(0, nextStarted(GoodsSupplyAndPurchaseActivity.class).getIntExtra("flag", -1));
    }

    @Test
    public void meTabAsksForLoginThenShowsMe() {
        home.rbMe.performClick();
        Intent intent = nextStarted(LoginActivity.class);
        // The login intent from the me tab carries type 4, unlike the one from the issue tab.
        assertEquals(4, intent.getIntExtra("type", 0));
        // Robolectric only records the start, so the login screen is built from the captured
        // intent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        login.<EditText>findViewById(R.id.et_mobile).setText("13800000001");
        login.<EditText>findViewById(R.id.et_password).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // The test waits until the login screen finishes itself after the request.
        StandIn.waitFor(login::isFinishing);

        // Returning to home is modelled as a pause then a resume of the same activity.
        controller.pause().resume();
        assertTrue(home.rbMe.isChecked());
        assertTrue(shown() instanceof MeFragment);
        // The pending tab is used once: the next return opens the main tab.
        controller.pause().resume();
        assertTrue(shown() instanceof MainFragment);
    }
}

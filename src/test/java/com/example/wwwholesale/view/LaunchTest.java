/*
 * Robolectric tests follow StartActivity from its privacy dialog, through the permission request
 * and its result, to the countdown and the next screen. The result is fed with answerPermissions
 * straight into onRequestPermissionsResult after the application's shadow is set to grant or deny.
 * Text changes on the skip button are recorded with texts, and TextHolder events on the default
 * EventBus are collected into posted. The guide test then launches StartActivity again to check a
 * later start, which shows no dialog.
 */
package com.example.wwwholesale.view;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wwwholesale.R;
import com.example.wwwholesale.StandIn;
import com.example.wwwholesale.view.activity.GuideActivity;
import com.example.wwwholesale.view.activity.HomeActivity;
import com.example.wwwholesale.view.activity.StartActivity;
import com.example.wwwholesale.web.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import c.e.a.data.TextHolder;
import c.e.a.dialog.ConfirmDialog;
import c.e.a.dialog.PrivacyDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start as a user sees it: splash with the privacy dialog and its agreement pages,
 * permissions, the countdown, the guide, and a later launch straight to home.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * The permissions StartActivity must request together; assertArrayEquals also checks their
     * order.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The text of each TextHolder posted on the default EventBus during one test, in order.
     */
    private final List<String> posted = new ArrayList<>();
    private ActivityController<StartActivity> start;

    @Before
    public void listen() {
        // Registering per test and unregistering after keeps one test's events out of another's
        // list; onEvent is this object's subscriber method.
        EventBus.getDefault().register(this);
    }

    @After
    public void close() {
        EventBus.getDefault().unregister(this);
        // Leaving the screen stops its countdown timer, as on a phone.
        if (start != null) {
            // start stays null in tests that never call launch.
            start.pause().stop();
        }
    }

    @Subscribe
    public void onEvent(TextHolder holder) {
        posted.add(holder.text);
    }

    private StartActivity launch() {
        // Each launch replaces start, so close stops only the last launched activity.
        start = Robolectric.buildActivity(StartActivity.class).setup();
        return start.get();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    private PrivacyDialog privacyDialog() {
        // The cast fails with ClassCastException if the latest dialog is of another type.
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private void agree(StartActivity activity) {
        // Agreeing must request the three permissions. The shadow also records a start with
        // ACTION_REQUEST_PERMISSIONS, which is consumed here so later nextStarted calls see the
        // screen that follows.
        privacyDialog().okView.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
    }

    /**
     * Every text the view shows from now on, in order.
     */
    private static List<String> texts(TextView view) {
        List<String> texts = new ArrayList<>();
        // onTextChanged receives the full new text after each change, so each setText adds one
        // entry; the other two callbacks are unused.
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                texts.add(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return texts;
    }

    /**
     * Answers the last request with the same grant value for each of the three permissions; the
     * shadow's own grant state is set separately with grantPermissions or denyPermissions.
     */
    private void answerPermissions(StartActivity activity, int grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] grants = {grant, grant, grant};
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, grants);
    }

    @Test
    public void firstLaunchShowsPrivacyDialogWhoseAgreementNamesOpenTheirPages() {
        StartActivity activity = launch();
        PrivacyDialog dialog = privacyDialog();
        Spanned text = (Spanned) dialog.contentView.getText();
        assertEquals(app.getString(R.string.priTip), text.toString());
        // The spans are taken in text order: links[0] must cover the service agreement and
        // links[1] the privacy policy.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        String[][] pages = {{"《用户服务协议》", "示例商城交易端用户服务协议", "file:///android_asset/service_agreement.html"},
                {"《隐私保护政策》", "示例商城交易端隐私保护政策", "file:///android_asset/private_agreement.html"}};
        for (int i = 0; i < 2; i++) {
            ClickableSpan link = links[i];
            int from = text.getSpanStart(link);
            int to = text.getSpanEnd(link);
            assertEquals(pages[i][0], text.subSequence(from, to).toString());
            // Each link's range must also carry a colour span in colorPrimary.
            ForegroundColorSpan colour = text.getSpans(from, to, ForegroundColorSpan.class)[0];
            assertEquals(app.getColor(R.color.colorPrimary), colour.getForegroundColor());
            // Calling onClick directly acts as a tap; it must close the dialog and start the web
            // page.
            link.onClick(dialog.contentView);
            assertFalse(dialog.isShowing());
            Intent intent = nextStarted();
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            assertEquals(pages[i][1], page.tv_title.getText().toString());
            assertEquals(pages[i][2], shadowOf(page.web_view).getLastLoadedUrl());
            // Back from the page: the dialog shows again.
            start.pause().stop().restart().start().resume();
            assertTrue(dialog.isShowing());
        }
        // Declining the agreement must finish StartActivity.
        dialog.cancelView.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webPageWithoutTitleShowsItsDefault() {
        // Built with no intent, so the page has no title extra.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertEquals("用户服务协议", page.tv_title.getText().toString());
    }

    @Test
    public void agreeAndGrantCountsDownOnceASecondThenOpensGuide() {
        StartActivity activity = launch();
        agree(activity);
        // Granted in the shadow before the result, so any later check by the activity also sees
        // them as granted.
        shadowOf(app).grantPermissions(PERMISSIONS);
        // Attached before the result so the very first tick is recorded.
        List<String> ticks = texts(activity.goMain);
        answerPermissions(activity, PackageManager.PERMISSION_GRANTED);
        StandIn.waitFor(() -> ticks.size() >= 2);
        // The countdown starts at 5 and drops by one each tick, so the first two texts are for 5
        // and then 4 seconds.
        assertEquals(List.of("跳过5s", "跳过4s"), ticks.subList(0, 2));
        // Fast-forward to the last second: the next tick reaches the end.
        activity.END_TIME = 0;
        StandIn.waitFor(activity::isFinishing);
        // On a first launch the countdown ends at the guide, not at home.
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void deniedPermissionsOfferSettingsOrCountdown() {
        StartActivity activity = launch();
        agree(activity);
        shadowOf(app).denyPermissions(PERMISSIONS);
        // The close button only closes the dialog.
        answerPermissions(activity, PackageManager.PERMISSION_DENIED);
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("权限申请未通过，请前往设置界面设置相应权限", dialog.messageView.getText().toString());
        dialog.closeButton.performClick();
        assertFalse(dialog.isShowing());
        // assertNull shows that the close button started nothing.
        assertNull(nextStarted());
        // Confirm opens the settings.
        answerPermissions(activity, PackageManager.PERMISSION_DENIED);
        dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        dialog.confirmButton.performClick();
        assertFalse(dialog.isShowing());
        // Confirm opens the settings for all applications, and the skip text stays without
        // seconds, so no countdown began.
        assertEquals(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS, nextStarted().getAction());
        assertEquals("跳过", activity.goMain.getText().toString());
        // Cancel counts down.
        answerPermissions(activity, PackageManager.PERMISSION_DENIED);
        dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        // Attached before cancel so the first tick is recorded.
        List<String> ticks = texts(activity.goMain);
        dialog.cancelButton.performClick();
        assertFalse(dialog.isShowing());
        StandIn.waitFor(() -> ticks.contains("跳过5s"));
    }

    @Test
    public void guideShowsItsPagesAndItsTapLeadsLaterLaunchesStraightHome() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(3, guide.viewPager.getAdapter().getCount());
        // The pager keeps the neighbouring page as a child, so this waits until the first two
        // pages exist and both images have drawables.
        StandIn.waitFor(() -> guide.viewPager.getChildCount() >= 2
                && ((ImageView) guide.viewPager.getChildAt(0)).getDrawable() != null
                && ((ImageView) guide.viewPager.getChildAt(1)).getDrawable() != null);
        // The tap target imageHome is expected on the last of the three pages, at index 2.
        guide.viewPager.setCurrentItem(2);
        StandIn.waitFor(() -> true);
        guide.findViewById(R.id.imageHome).performClick();
        // The default true makes this fail unless the tap wrote launcherStatus false into
        // share_data.
        assertFalse(app.getSharedPreferences("share_data", 0).getBoolean("launcherStatus", true));
        // The guide tap posts exactly one updateHome.
        assertEquals(List.of("updateHome"), posted);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // The next launch: no dialog, permissions asked at once, and skip goes home.
        ShadowDialog.reset();
        // Granted before launch, since on a later launch the permissions are asked at once.
        shadowOf(app).grantPermissions(PERMISSIONS);
        StartActivity activity = launch();
        assertNull(ShadowDialog.getLatestDialog());
        // Waits until the skip text carries a digit, meaning the countdown is running.
        StandIn.waitFor(() -> activity.goMain.getText().toString().matches("跳过\\ds"));
        // A second tap that comes at once is dropped.
        activity.goMain.performClick();
        activity.goMain.performClick();
        // Two quick taps give only one start of HomeActivity; the next nextStarted is null.
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(nextStarted());
        assertTrue(activity.isFinishing());
        // The skip on this launch posts a second updateHome after the guide's.
        assertEquals(List.of("updateHome", "updateHome"), posted);
    }
}

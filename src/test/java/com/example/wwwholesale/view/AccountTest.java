/*
 * Drives the login, register and reset-password screens by setting their text fields and tapping
 * their views, then checks toasts, dialog messages, MyApplication's static login fields and the
 * next intent the application started. Server replies arrive asynchronously, so each step that
 * depends on one waits through StandIn.waitFor with a condition. assertToasts encodes the order in
 * which a screen validates its input: each step fixes only the fault the previous toast named, so
 * the next tap reveals the next check. The helpers login, sendCode and readAgreements bring a
 * screen to the point a test needs.
 */
package com.example.wwwholesale.view;

import android.content.Intent;
import android.text.InputType;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.example.wwwholesale.MyApplication;
import com.example.wwwholesale.R;
import com.example.wwwholesale.StandIn;
import com.example.wwwholesale.view.activity.LoginActivity;
import com.example.wwwholesale.view.activity.RegisterActivity;
import com.example.wwwholesale.view.activity.ResetPwdActivity;
import com.example.wwwholesale.view.activity.SupplyAndPurchaseDetailActivity;
import com.example.wwwholesale.view.activity.UserInfoActivity;
import com.example.wwwholesale.web.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.example.wwwholesale.StandIn.dialogMessage;
import static com.example.wwwholesale.StandIn.nextStarted;
import static com.example.wwwholesale.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login, register and reset password through their screens against the shop server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void openApp() {
        // Runs before every test, so each test's checks of MyApplication.token and loggedIn start
        // from the state StandIn.startLoggedOut leaves, not from an earlier test's login.
        StandIn.startLoggedOut();
    }

    /** Runs each input in turn and taps, checking the toast each time. */
    static void assertToasts(View button, Runnable[] inputs, String... toasts) {
        // The loop runs toasts.length times, so inputs must hold at least as many entries; every
        // caller here passes the same number of each, for example six and six in the login check.
        for (int i = 0; i < toasts.length; i++) {
            inputs[i].run();
            tap(button);
            // Only the latest toast is read, so each assertion checks the message of the tap just
            // made.
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
    }

    private static void login(Intent intent, String mobile, String password) {
        // A null intent gives the screen no extras, which is the no-type case the first login test
        // needs.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        activity.et_mobile.setText(mobile);
        activity.et_password.setText(password);
        tap(activity.btn_login);
        // Waits until the login screen finishes, which happens only after the server has answered
        // and the screen has moved on.
        StandIn.waitFor(activity::isFinishing);
    }

    @Test
    public void loginWithoutTypeGoesHomeOrToTheEmptyProfile() {
        login(null, "13800000001", "123456");
        assertFalse(MyApplication.token.isEmpty());
        assertTrue(MyApplication.loggedIn);
        // This account's login leaves a token, sets loggedIn and puts 1 into pendingTab.
        assertEquals(1, MyApplication.pendingTab);

        // pendingTab gets a value no login sets here, so the last assertion can show that the
        // second login leaves it alone.
        MyApplication.pendingTab = 0xFFFF;
        login(null, "13800000003", "123456");
        // This account's login without a type leaves loggedIn false and opens UserInfoActivity
        // with type 0 instead of going home.
        assertFalse(MyApplication.loggedIn);
        Intent next = nextStarted();
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("type", -1));
        assertEquals(0xFFFF, MyApplication.pendingTab);
    }

    @Test
    public void loginWithType6OpensTheProductPassedOn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("type", 6).putExtra("product", "{\"id\":3,\"name\":\"余杭小青菜\"}");
        login(intent, "13800000003", "123456");
        // With type 6, the same account that stayed logged out above now ends up with loggedIn
        // set.
        assertTrue(MyApplication.loggedIn);
        Intent next = nextStarted();
        assertEquals(SupplyAndPurchaseDetailActivity.class.getName(), next.getComponent().getClassName());
        // The product JSON passed to the login screen travels on unchanged to the detail screen.
        assertTrue(next.getStringExtra("product").contains("\"id\":3"));
    }

    @Test
    public void loginChecksInOrderAndShowsTheServersRefusal() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView mobile = activity.et_mobile, password = activity.et_password;
        // Mobile is checked before password: empty, 10 digits, then 11 digits that still fail
        // because they start with 12, then a valid number brings the empty-password toast, then 5
        // and 21 characters are both refused.
        assertToasts(activity.btn_login, new Runnable[]{
                () -> mobile.setText(""), () -> mobile.setText("1380000000"), () -> mobile.setText("12800000001"),
                () -> mobile.setText("13800000001"), () -> password.setText("12345"),
                () -> password.setText("123456789012345678901")},
                "手机号码未输入", "手机号码格式不正确", "手机号码格式不正确", "登录密码未输入", "登录密码格式不正确", "登录密码格式不正确");

        password.setText("654321");
        tap(activity.btn_login);
        // A well-formed but wrong password reaches the server, whose refusal shows as a dialog
        // message rather than a toast.
        StandIn.waitFor(() -> "手机号码或密码错误".equals(dialogMessage()));
        // A refused login leaves no token behind.
        assertTrue(MyApplication.token.isEmpty());
    }

    @Test
    public void eyeTogglesMaskingAndLinksOpenRegisterAndReset() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A first tap on the eye unmasks the password; the second tap restores the masked password
        // variation.
        int visible = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        tap(activity.image_eye);
        assertEquals(visible, activity.et_password.getInputType());
        tap(activity.image_eye);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, activity.et_password.getInputType());

        tap(activity.tv_register);
        assertEquals(RegisterActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The register link closes the login screen, so a new one is built before the reset link
        // is tried.
        assertTrue(activity.isFinishing());
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(activity.tv_reset);
        assertEquals(ResetPwdActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Opens both agreement pages as a user taps them, and comes back from each. Their intents then
     * leave the application's list, so the next started activity is the one that follows.
     */
    private static void readAgreements(RegisterActivity activity) {
        for (android.text.style.ClickableSpan span : new android.text.style.ClickableSpan[]{
                activity.clickableSpanService, activity.clickableSpanPrivate}) {
            span.onClick(activity.tvAgree);
            // Taking the intent out of the started list here keeps it from being returned later by
            // nextStarted.
            Intent page = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            // Coming back with RESULT_OK counts as having read the page; registration refuses to
            // go on until both pages have been read.
            shadowOf(activity).receiveResult(page, android.app.Activity.RESULT_OK, null);
        }
        // Clears anything else left in the list, so the caller's next nextStarted returns what the
        // register button starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private static void sendCode(TextView mobile, TextView send, String number) {
        mobile.setText(number);
        tap(send);
        // The send button turns disabled once a code has gone out and the countdown has begun.
        StandIn.waitFor(() -> !send.isEnabled());
    }

    @Test
    public void registerOpensTheProfileOfTheNewAccount() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Register stays disabled until a code has been sent, as the next two assertions show.
        assertFalse(activity.btnRegister.isEnabled());
        sendCode(activity.etPhone, activity.tvSendSms, "13955550005");
        assertTrue(activity.btnRegister.isEnabled());
        // The code StandIn recorded for this number with the same second argument "1" the app
        // sends with it; each register test uses a number no other test uses.
        activity.etSmsCode.setText(StandIn.smsCode("13955550005", "1"));
        activity.etPwdOne.setText("abcdef");
        activity.etPwdTwo.setText("abcdef");
        readAgreements(activity);
        // Reading both agreements switches imageStatus to this drawable.
        assertEquals(R.drawable.s8181, shadowOf(activity.imageStatus.getDrawable()).getCreatedFromResId());
        tap(activity.btnRegister);
        // peekNextStartedActivity looks without removing, so nextStarted below still gets the same
        // intent.
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        Intent next = nextStarted();
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, next).setup().get();
        // The profile screen fills its phone field from the server, so the test waits for the new
        // account's number.
        StandIn.waitFor(() -> "13955550005".equals(profile.etPhone.getText().toString()));
    }

    @Test
    public void registerAgreementNamesAreColouredAndChecksRunInOrder() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Spanned text = (Spanned) activity.tvAgree.getText();
        ForegroundColorSpan[] colours = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        String[] coloured = new String[colours.length];
        for (int i = 0; i < colours.length; i++) {
            coloured[i] = text.subSequence(text.getSpanStart(colours[i]), text.getSpanEnd(colours[i])).toString();
        }
        // Sorting makes the comparison independent of the order getSpans returns the spans in.
        Arrays.sort(coloured);
        assertEquals("[《示例商城交易端用户服务协议》, 《示例商城交易端隐私权政策》]", Arrays.toString(coloured));

        // A code is sent first only because btnRegister stays disabled until then; the code typed
        // later is never the real one, as the agreement checks stop the form before it reaches the
        // server.
        sendCode(activity.etPhone, activity.tvSendSms, "13955550006");
        TextView mobile = activity.etPhone, code = activity.etSmsCode, one = activity.etPwdOne, two = activity.etPwdTwo;
        // Eleven taps in order: mobile empty and too short, then code empty and 5 digits, then
        // first password empty and too short, then second password empty, 21 characters and
        // different, then neither agreement read. The last step only calls the service span's
        // onClick, and that alone is enough to move the toast on to the privacy page.
        assertToasts(activity.btnRegister, new Runnable[]{
                () -> mobile.setText(""), () -> mobile.setText("139555500"), () -> mobile.setText("13955550006"),
                () -> code.setText("12345"), () -> code.setText("123456"), () -> one.setText("12345"),
                () -> one.setText("123456"), () -> two.setText("123456789012345678901"), () -> two.setText("123457"),
                () -> two.setText("123456"), () -> activity.clickableSpanService.onClick(activity.tvAgree)},
                "手机号码未输入", "手机号码格式不正确", "短信验证码未输入", "短信验证码格式不正确", "密码未输入", "密码格式不正确",
                "密码未输入", "密码格式不正确", "两次密码输入不一致", "请先查看用户服务协议", "请先查看隐私保护政策");
    }

    @Test
    public void sendCodeCountsDownAndEndsOnTheSendButton() {
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity activity = screen.get();
        sendCode(activity.etPhone, activity.tvSendSms, "13955550007");
        // The label counts down from 60 seconds, so seeing 60 then 59 shows the timer is ticking.
        StandIn.waitFor(() -> "60s后重新获取".equals(activity.tvSendSms.getText().toString()));
        StandIn.waitFor(() -> "59s后重新获取".equals(activity.tvSendSms.getText().toString()));
        // Away and back, as to read an agreement page: the countdown goes on.
        screen.pause().stop().restart().start().resume();
        // With END_TIME set to 1, the test waits for the button to come back enabled and show its
        // send label again.
        activity.END_TIME = 1;
        StandIn.waitFor(() -> activity.tvSendSms.isEnabled());
        assertEquals("发送验证码", activity.tvSendSms.getText().toString());
    }

    @Test
    public void resetVerifiesTheCodeThenSetsThePasswordAndOpensLogin() {
        // A token is planted so the last steps can show that a successful reset clears it.
        MyApplication.token = "old";
        ResetPwdActivity activity = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        sendCode(activity.etPhone, activity.tvSendSms, "13800000003");
        // The send success toast comes from the server's reply, so it is read after sendCode has
        // waited for the disabled button.
        assertEquals("下发验证码成功", ShadowToast.getTextOfLatestToast());
        // Whichever of the two six-digit strings differs from the real code is typed: if the real
        // code is 000000, 111111 is used, so the server refuses it.
        activity.etSmsCode.setText("000000".equals(StandIn.smsCode("13800000003", "1")) ? "111111" : "000000");
        tap(activity.btnNext);
        StandIn.waitFor(() -> "短信验证码错误或已过期".equals(dialogMessage()));

        activity.etSmsCode.setText(StandIn.smsCode("13800000003", "1"));
        tap(activity.btnNext);
        // A verified code swaps the form: the two password rows and the confirm button appear
        // while the phone, code and next rows hide.
        StandIn.waitFor(() -> activity.llPwdOne.isShown());
        assertTrue(activity.llPwdTwo.isShown() && activity.btnConfirm.isShown());
        assertFalse(activity.llPhone.isShown() || activity.llCode.isShown() || activity.btnNext.isShown());
        TextView one = activity.etPwdOne, two = activity.etPwdTwo;
        // The first step changes nothing, because both password fields start empty.
        assertToasts(activity.btnConfirm, new Runnable[]{
                () -> { }, () -> one.setText("12345"), () -> one.setText("123456"),
                () -> two.setText("123456789012345678901"), () -> two.setText("654321")},
                "密码未输入", "密码格式不正确", "密码未输入", "密码格式不正确", "两次密码输入不一致");
        two.setText("123456");
        tap(activity.btnConfirm);
        StandIn.waitFor(activity::isFinishing);
        // The success message stays readable as a dialog message after the screen has begun
        // finishing.
        assertEquals("密码重置成功", dialogMessage());
        assertEquals("", MyApplication.token);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void resetChecksThePhoneAndCodeFirst() {
        ActivityController<ResetPwdActivity> screen = Robolectric.buildActivity(ResetPwdActivity.class).setup();
        ResetPwdActivity activity = screen.get();
        TextView mobile = activity.etPhone;
        // The send button checks the phone itself: empty, then 10 digits.
        assertToasts(activity.tvSendSms, new Runnable[]{() -> { }, () -> mobile.setText("1380000000")},
                "手机号码未输入", "手机号码格式不正确");
        sendCode(mobile, activity.tvSendSms, "13955550008");
        // Away and back, as to read the text message: the countdown goes on to its end.
        screen.pause().stop().restart().start().resume();
        // As in the register countdown test, END_TIME set to 1 is followed by a wait until the
        // send button is enabled again.
        activity.END_TIME = 1;
        StandIn.waitFor(() -> activity.tvSendSms.isEnabled());
        // Clearing the phone lets the next button's own checks run from the start: empty, a number
        // starting with 2, then a valid number that brings the missing-code toast.
        mobile.setText("");
        assertToasts(activity.btnNext, new Runnable[]{
                () -> { }, () -> mobile.setText("23800000003"), () -> mobile.setText("13800000003")},
                "手机号码未输入", "手机号码格式不正确", "短信验证码未输入");
    }
}

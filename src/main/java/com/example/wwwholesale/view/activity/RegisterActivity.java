/*
 * Drives a phone-number registration screen: the user requests an SMS code, enters it with a
 * password typed twice, opens both agreement pages, then submits. Requests go through
 * LoginPresenter, and its results come back through onSuccess and onError, keyed by a flag string.
 * A successful code request unlocks the register button and starts a once-per-second countdown.
 * The countdown is a Timer that posts messages to a CountdownHandler whose onTick updates the send
 * button. onStop tears the countdown down and onStart resumes it from the saved count, while the
 * agreement links are clickable spans that record a visit and open a web page with request code 9.
 */
package com.example.wwwholesale.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import c.e.a.callback.BasicCallback;
import com.example.common.utils.DisplayUtilsKt;
import com.example.common.utils.ToastUtils;
import com.example.shared.helper.CountdownHandler;

import app.presenter.LoginPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.wwwholesale.MyApplication;
import com.example.wwwholesale.R;
import com.example.wwwholesale.base.BaseMvpActivity;
import com.example.wwwholesale.bean.LoginBean;
import com.google.gson.Gson;

import ui.text.span.style.utils.ColorSpanUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Reachable through ARouter at this path; clicks from the bound views are dispatched by view id in
 * onNoDoubleClick.
 */
@Route(path = "/view/RegisterActivity")
public class RegisterActivity extends BaseMvpActivity<LoginPresenter> implements BasicCallback {


    @BindView(R.id.image_back)
    public ImageView imageBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_sms_code)
    public EditText etSmsCode;
    @BindView(R.id.et_pwd_one)
    public EditText etPwdOne;
    @BindView(R.id.et_pwd_two)
    public EditText etPwdTwo;
    @BindView(R.id.btn_register)
    public Button btnRegister;
    @BindView(R.id.image_status)
    public ImageView imageStatus;
    @BindView(R.id.tv_to_login)
    public TextView tvToLogin;
    @BindView(R.id.tv_send_sms)
    public TextView tvSendSms;
    @BindView(R.id.image_one)
    public ImageView imageOne;
    @BindView(R.id.image_two)
    public ImageView imageTwo;
    @BindView(R.id.tv_agree)
    public TextView tvAgree;

    /**
     * True from a successful code request until the countdown runs out; onStart uses it to decide
     * whether to resume ticking, and updateSMSUi uses it to pick the send button's look.
     */
    private boolean isSendMsg = false;
    /**
     * Created in initView rather than passed in, with its view pointed back at this activity so
     * results arrive in onSuccess and onError.
     */
    private LoginPresenter loginPresenter;
    private Timer timer;
    private TimerTask task;
    private CountdownHandler looperHandler;
    /**
     * Timer period in milliseconds, so each tick is one second.
     */
    private final int ONECE_TIME = 1000;//循环周期
    /**
     * Seconds left on the countdown; reset to 61 on each successful code request because the first
     * tick fires at once and decrements before showing.
     */
    public int END_TIME = 61;//倒计时
    /**
     * Whether the first password field shows plain text; flipped by taps on imageOne, and
     * isOpenTwo does the same for the second field.
     */
    private boolean isOpenOne = false;
    private boolean isOpenTwo = false;
    /**
     * Set when the matching agreement link is clicked, not when its page is closed; register
     * refuses to submit until both flags are true.
     */
    private boolean serviceAgreement = false;
    private boolean privateAgreement = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        tvTitle.setText("注册");
        loginPresenter = new LoginPresenter();
        loginPresenter.view = this;
        initData();
    }

    @Override
    public void initClick() {
        imageBack.setOnClickListener(noDoubleListener);
        // Stays disabled until a code request succeeds in onSuccess.
        btnRegister.setEnabled(false);
        btnRegister.setOnClickListener(noDoubleListener);
        tvToLogin.setOnClickListener(noDoubleListener);
        tvSendSms.setOnClickListener(noDoubleListener);
        imageOne.setOnClickListener(noDoubleListener);
        imageTwo.setOnClickListener(noDoubleListener);
        // Both fields start masked, matching isOpenOne and isOpenTwo starting false.
        etPwdOne.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etPwdTwo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * Covers the service agreement text; the click marks it viewed before the web page opens, so
     * the flag is set even if the page is left at once.
     */
    public ClickableSpan clickableSpanService = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            serviceAgreement = true;
            ARouter.getInstance()
                    .build("/view/WebViewActivity")
                    .withString("titls", "青禾交易端用户服务协议")
                    .withString("url", "file:///android_asset/service_agreement.html")
                    .navigation(RegisterActivity.this,9);
        }

        // Not calling super keeps the colour from the colour span instead of the link colour, and
        // turns the underline off.
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };
    /**
     * Same as the service span but for the privacy text and flag; both open the page with request
     * code 9, which onActivityResult checks.
     */
    public ClickableSpan clickableSpanPrivate = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            privateAgreement = true;
            ARouter.getInstance()
                    .build("/view/WebViewActivity")
                    .withString("titls", "青禾交易端隐私保护政策")
                    .withString("url", "file:///android_asset/private_agreement.html")
                    .navigation(RegisterActivity.this,9);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };

    private void initData() {
        // The ranges 2–17 and 19–33 are character offsets into the str_register_agree resource and
        // must match where the two agreement names sit in that text; editing the string means
        // editing these numbers and the setSpan calls below.
        SpannableStringBuilder spannableStringBuilder = ColorSpanUtils.buildColorSpans(this, getResources().getString(R.string.str_register_agree), new int[]{2, 19}, new int[]{17, 33}, new int[]{R.color.colorPrimary, R.color.colorPrimary});
        // Same ranges as the colour spans, so the coloured text is exactly what reacts to taps.
        spannableStringBuilder.setSpan(clickableSpanService, 2, 17, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpanPrivate, 19, 33, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvAgree.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView ignores taps on ClickableSpans.
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Checks each field in order and stops at the first failure with a toast, so one message shows
     * per tap; for example, with a valid phone and code but password "abc12" (5 characters) it
     * stops at the password length check. Passwords must be 6 to 20 characters and equal, the code
     * at least 6, and both agreement links clicked.
     */
    private void register() {
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtils.show("手机号码未输入");
            return;
        }
        // The length test comes first, so isMobile is never reached for input shorter than 11
        // characters.
        if (etPhone.getText().toString().length() < 11 || !DisplayUtilsKt.isMobile(etPhone.getText().toString())) {
            ToastUtils.show("手机号码格式不正确");
            return;
        }
        if (TextUtils.isEmpty(etSmsCode.getText().toString())) {
            ToastUtils.show("短信验证码未输入");
            return;
        }
        if (etSmsCode.getText().toString().length() < 6) {
            ToastUtils.show("短信验证码格式不正确");
            return;
        }
        if (TextUtils.isEmpty(etPwdOne.getText().toString())) {
            ToastUtils.show("密码未输入");
            return;
        }
        if (etPwdOne.getText().toString().length() < 6 || etPwdOne.getText().toString().length() > 20) {
            ToastUtils.show("密码格式不正确");
            return;
        }
        if (TextUtils.isEmpty(etPwdTwo.getText().toString())) {
            ToastUtils.show("密码未输入");
            return;
        }
        if (etPwdTwo.getText().toString().length() < 6 || etPwdTwo.getText().toString().length() > 20) {
            ToastUtils.show("密码格式不正确");
            return;
        }
        if (!etPwdOne.getText().toString().equals(etPwdTwo.getText().toString())) {
            ToastUtils.show("两次密码输入不一致");
            return;
        }
        if (!serviceAgreement) {
            ToastUtils.show("请先查看用户服务协议");
            return;
        }
        if (!privateAgreement) {
            ToastUtils.show("请先查看隐私保护政策");
            return;
        }
        // Argument order is phone, password, code.
        loginPresenter.register(etPhone.getText().toString(), etPwdOne.getText().toString(), etSmsCode.getText().toString());
    }

    //发送验证码
    private void sendSms() {
        // Runs the same phone checks as register, so no request goes out for an empty or malformed
        // number.
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtils.show("手机号码未输入");
            return;
        }
        if (etPhone.getText().toString().length() < 11 || !DisplayUtilsKt.isMobile(etPhone.getText().toString())) {
            ToastUtils.show("手机号码格式不正确");
            return;
        }
        // The reply comes back through onSuccess with flag sendSms, or through onError.
        loginPresenter.sendSms(etPhone.getText().toString());
    }

    @Override
    public void onSuccess(String message, String flag) {
        if ("register".equals(flag)) {
            // The message is parsed as JSON into LoginBean and only its token is kept, in the
            // application-wide field.
            MyApplication.token = new Gson().fromJson(message, LoginBean.class).getToken();
            toActivity("/view/UserInfoActivity");
        } else if ("sendSms".equals(flag)) {
            isSendMsg = true;
            btnRegister.setEnabled(true);
            END_TIME = 61;
            updateSMSUi();
            // stopTask must come first: startTask does nothing while a handler exists, so a repeat
            // request during a countdown would otherwise keep the old timer instead of building a
            // new one.
            stopTask();
            startTask();
        } else if ("signSms".equals(flag)) {
            // Registers straight from the current fields, without the checks in register.
            loginPresenter.register(etPhone.getText().toString(), etPwdOne.getText().toString(), etSmsCode.getText().toString());
        }
    }

    @Override
    public void onError(String message) {
        // Every error shows a dialog with the presenter's message.
        showNormalDialog(message, true, false);
    }

    /**
     * When showPassword is true the password shows as plain text; otherwise it is masked, as in initClick.
     */
    private void setUi(ImageView mImageView, EditText mEditText, boolean showPassword) {
        int inputType;
        Drawable mDrawable;
        if (showPassword) {
            inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;//如果选中，显示密码
            mDrawable = getResources().getDrawable(R.drawable.s4747);
        } else {
            inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;//否则隐藏密码
            mDrawable = getResources().getDrawable(R.drawable.s4848);
        }
        mImageView.setImageDrawable(mDrawable);
        mEditText.setInputType(inputType);
    }

    @Override
    public void onNoDoubleClick(View v) {
        // The two eye icons flip their flag and then apply it through setUi; back and the login
        // link both finish this screen.
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.btn_register:
                register();
                break;
            case R.id.image_one:
                if (isOpenOne) {
                    isOpenOne = false;
                } else {
                    isOpenOne = true;
                }
                setUi(imageOne, etPwdOne, isOpenOne);
                break;
            case R.id.image_two:
                if (isOpenTwo) {
                    isOpenTwo = false;
                } else {
                    isOpenTwo = true;
                }
                setUi(imageTwo, etPwdTwo, isOpenTwo);
                break;
            case R.id.tv_to_login:
                // Finishing after navigating removes this screen, so back from the login screen
                // does not return here.
                toActivity("/view/LoginActivity");
                finish();
                break;
            case R.id.tv_send_sms:
                sendSms();
                break;
            default:
                break;
        }
    }

    private void startTask() {
        // Builds the handler and timer only when none exist, so repeated calls from onStart and
        // onSuccess do not start two timers.
        if (looperHandler == null) {
            looperHandler = new CountdownHandler(this, new CountdownHandler.TickListener() {
                @Override
                public void onTick() {
                    // With END_TIME at 61, the first tick shows 60, the 61st shows 0, and the 62nd
                    // sees 0 and restores the send button, about 61 seconds after the start.
                    if (END_TIME == 0) {
                        isSendMsg = false;
                        updateSMSUi();
                    } else {
                        END_TIME--;
                        tvSendSms.setText(END_TIME + "s后重新获取");
                    }
                }
            });
            timerTask();
        }
    }

    /**
     * Cancels the timer and task and removes any queued tick messages, then nulls all three so
     * startTask will build them again.
     */
    private void stopTask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (looperHandler != null) {
            looperHandler.removeCallbacksAndMessages(null);
            looperHandler = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A countdown that onStop ended goes on from where it stopped.
        if (isSendMsg) {
            startTask();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // END_TIME and isSendMsg are kept, so onStart can pick up the count where it left off.
        stopTask();
    }

    private void timerTask() {
        timer = new Timer();
        // The timer thread keeps its own handler: stopTask nulls the field on the main thread.
        CountdownHandler handler = looperHandler;
        task = new TimerTask() {
            public void run() {
                // A fresh empty Message each tick; its arrival is the tick.
                Message message = new Message();
                handler.sendMessage(message);
            }
        };
        // Delay 0 makes the first tick immediate, then one every ONECE_TIME milliseconds on the
        // timer's background thread.
        timer.schedule(task, 0, ONECE_TIME);
    }

    private void updateSMSUi() {
        if (isSendMsg) {
            tvSendSms.setEnabled(false);
            // Matches the value the first tick writes, so the label does not jump.
            tvSendSms.setText("60s后重新获取");
            tvSendSms.setTextColor(getResources().getColor(R.color.c848));
            tvSendSms.setBackground(getResources().getDrawable(R.drawable.s6535));
        } else {
            tvSendSms.setEnabled(true);
            tvSendSms.setText("发送验证码");
            tvSendSms.setTextColor(getResources().getColor(R.color.cfff));
            tvSendSms.setBackground(getResources().getDrawable(R.drawable.s6636));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both agreement spans use request code 9; the status icon changes only after both links
        // have been clicked, whatever the result code.
        if(requestCode == 9 && serviceAgreement && privateAgreement){
            imageStatus.setImageDrawable(getResources().getDrawable(R.drawable.s8181));
        }
    }
}

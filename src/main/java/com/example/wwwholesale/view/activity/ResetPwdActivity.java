/*
 * Runs a two-step password reset. The first step validates the phone number, asks LoginPresenter
 * to send an SMS code, and checks the phone and code with checkSmsCode. The second step hides
 * those rows, shows two password fields and submits the new password together with the same phone
 * and code. onSuccess receives results tagged by a type string and picks the branch: start the
 * resend countdown, switch to the password step, or clear the token and go to login. The countdown
 * is a java.util.Timer firing every ONECE_TIME ms into a CountdownHandler, whose listener
 * decrements END_TIME and updates the send button; onStop stops it and onStart resumes it while
 * isSendMsg is set.
 */
package com.example.wwwholesale.view.activity;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.rx.scheduler.ServiceProvider;
import c.e.a.callback.BasicCallback;
import com.example.common.utils.ActivityStack;
import com.example.common.utils.DisplayUtilsKt;
import com.example.common.utils.ToastUtils;
import com.example.shared.helper.CountdownHandler;

import app.network.ApiFactory;
import app.network.ApiService;
import app.network.RequestObserver;
import app.presenter.LoginPresenter;
import app.presenter.ResetPwdCallback;
import app.presenter.SignSmsCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.wwwholesale.MyApplication;
import com.example.wwwholesale.R;
import com.example.wwwholesale.base.BaseMvpActivity;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

@Route(path = "/view/ResetPwdActivity")
public class ResetPwdActivity extends BaseMvpActivity<LoginPresenter> implements BasicCallback {

    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_sms_code)
    public EditText etSmsCode;
    @BindView(R.id.tv_send_sms)
    public TextView tvSendSms;
    @BindView(R.id.et_pwd_one)
    public EditText etPwdOne;
    @BindView(R.id.et_pwd_two)
    public EditText etPwdTwo;
    @BindView(R.id.btn_next)
    public Button btnNext;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;
    @BindView(R.id.imageBack)
    public ImageView imageBack;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.ll_phone)
    public LinearLayout llPhone;
    @BindView(R.id.ll_pwd_one)
    public LinearLayout llPwdOne;
    @BindView(R.id.ll_code)
    public LinearLayout llCode;
    @BindView(R.id.ll_pwd_two)
    public LinearLayout llPwdTwo;

    /**
     * Period in milliseconds between countdown ticks, passed to Timer.schedule.
     */
    private final int ONECE_TIME = 1000; //1s
    /**
     * Seconds left on the countdown, reset to 61 before each start: the first tick runs with no
     * delay and decrements it to 60 at once, matching the label updateSMSUi has just shown.
     */
    public int END_TIME = 61;

    /**
     * Timer, task and handler are created together by startTask and timerTask and nulled together
     * by stopTask; startTask does nothing while looperHandler is non-null.
     */
    private Timer timer;
    private TimerTask task;
    private CountdownHandler looperHandler;

    private String phone;
    private String smsCode;

    /**
     * Created in initView with this activity as its view; signSms and resetPwd check
     * isViewAttached before making any request.
     */
    private LoginPresenter loginPresenter;
    /**
     * Also decides whether onStart resumes the countdown; it turns false again when the countdown
     * reaches zero.
     */
    private boolean isSendMsg = false;//是否已经发送验证码了

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    public void initClick() {
        imageBack.setOnClickListener(noDoubleListener);
        tvSendSms.setOnClickListener(noDoubleListener);
        btnNext.setOnClickListener(noDoubleListener);
        // Next stays disabled until a code has been sent successfully, and only onSuccess enables
        // it.
        btnNext.setEnabled(false);
        btnConfirm.setOnClickListener(noDoubleListener);
    }

    private void sendSms() {

        // A phone is sent only if it is non-empty, at least 11 characters and passes isMobile;
        // otherwise a toast explains which check failed.
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtils.show("手机号码未输入");
        } else if (etPhone.getText().toString().length() < 11 || !DisplayUtilsKt.isMobile(etPhone.getText().toString())) {
            ToastUtils.show("手机号码格式不正确");
        } else {
            // The countdown does not start here but in onSuccess once the send succeeds, so a
            // failed send leaves the button usable.
            loginPresenter.sendSms(etPhone.getText().toString());
        }
    }

    /**
     * Uses the same phone checks as sendSms, plus a non-empty code. The check request runs through
     * applySchedulers, is tied to the view by bindAutoDispose, and reports through a
     * RequestObserver with SignSmsCallback.
     */
    private void signSms() {
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtils.show("手机号码未输入");
        } else if (etPhone.getText().toString().length() < 11 || !DisplayUtilsKt.isMobile(etPhone.getText().toString())) {
            ToastUtils.show("手机号码格式不正确");
        } else if (TextUtils.isEmpty(etSmsCode.getText().toString())) {
            ToastUtils.show("短信验证码未输入");
        } else {
            String mobile = etPhone.getText().toString();
            String code = etSmsCode.getText().toString();
            if (loginPresenter.isViewAttached()) {
                ServiceProvider.applySchedulers(ApiFactory.getInstance().create().checkSmsCode(mobile, code))
                        .to(loginPresenter.view.bindAutoDispose())
                        .subscribe(new RequestObserver(ActivityStack.topActivity(), loginPresenter.view, new SignSmsCallback(loginPresenter)));
            }
        }
    }

    /**
     * Each password must be 6 to 20 characters inclusive, and the two must match. For example, a
     * 5-character entry gets the format toast, while exactly 20 characters passes.
     */
    private void resetPwd() {
        if (TextUtils.isEmpty(etPwdOne.getText().toString())) {
            ToastUtils.show("密码未输入");
        } else if (etPwdOne.getText().toString().length() < 6 || etPwdOne.getText().toString().length() > 20) {
            ToastUtils.show("密码格式不正确");
        } else if (TextUtils.isEmpty(etPwdTwo.getText().toString())) {
            ToastUtils.show("密码未输入");
        } else if (etPwdTwo.getText().toString().length() < 6 || etPwdTwo.getText().toString().length() > 20) {
            ToastUtils.show("密码格式不正确");
        } else if (!etPwdOne.getText().toString().equals(etPwdTwo.getText().toString())) {
            ToastUtils.show("两次密码输入不一致");
        } else {
            // updateUI has hidden etPhone and etSmsCode, but they still hold the step-one text, so
            // the verified phone and code go along with the new password.
            String mobile = etPhone.getText().toString();
            String password = etPwdOne.getText().toString();
            String code = etSmsCode.getText().toString();
            if (loginPresenter.isViewAttached()) {
                ApiService apiService = ApiFactory.getInstance().create();
                // The request map carries mobile, password and sms_code.
                HashMap<String, String> map = ServiceProvider.newMap("mobile", mobile, "password", password);
                map.put("sms_code", code);
                ServiceProvider.applySchedulers(apiService.resetPasswordBySms(map))
                        .to(loginPresenter.view.bindAutoDispose())
                        .subscribe(new RequestObserver(ActivityStack.topActivity(), loginPresenter.view, new ResetPwdCallback(loginPresenter)));
            }
        }
    }

    @Override
    public void onSuccess(String result, String type) {
        if ("resetPwd".equals(type)) {
            showNormalDialog("密码重置成功", true, false);
            // Clears MyApplication.token before opening the login screen and closing this one.
            MyApplication.token = "";
            toActivity("/view/LoginActivity");
            finish();
        } else if ("sendSms".equals(type)) {
            // Marks the code as sent, enables Next, resets the count to 61, greys the send button,
            // then restarts the timer. stopTask must come first because startTask ignores the call
            // while a handler still exists.
            isSendMsg = true;
            btnNext.setEnabled(true);
            END_TIME = 60 + 1;
            updateSMSUi();
            stopTask();
            startTask();
            ToastUtils.show("下发验证码成功");

        } else if ("signSms".equals(type)) {
            // A verified phone and code move the screen to the password step.
            updateUI();
        }
    }

    @Override
    public void onError(String message) {
        showNormalDialog(message, true, false);
    }

    @Override
    public void onNoDoubleClick(View view) {
        // Clicks arrive through noDoubleListener, and the four views registered in initClick are
        // told apart by id.
        switch (view.getId()) {
            case R.id.imageBack:
                finish();
                break;
            case R.id.tv_send_sms:
                //发送验证码
                sendSms();
                break;
            case R.id.btn_next:
                //验证手机号和验证码
                signSms();
                break;
            case R.id.btn_confirm:
                //重置密码
                resetPwd();
                break;
        }
    }

    @Override
    public void initView() {
        tvTitle.setText("忘记密码");
        loginPresenter = new LoginPresenter();
        loginPresenter.view = this;
    }

    private void startTask() {
        // The handler is built only when none exists, so a second call without stopTask keeps the
        // running timer instead of adding another.
        if (looperHandler == null) {
            looperHandler = new CountdownHandler(this, new CountdownHandler.TickListener() {
                @Override
                public void onTick() {
                    // The first tick takes 61 to 60, then the count drops by one each second down
                    // to 0. The tick after reaching 0 clears isSendMsg and restores the send
                    // button.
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

    private void timerTask() {
        timer = new Timer();
        // The timer thread keeps its own handler: stopTask nulls the field on the main thread.
        CountdownHandler handler = looperHandler;
        task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the Timer's own thread, so the tick is posted to
                // the handler rather than touching views here.
                Message message = handler.obtainMessage(0);
                handler.sendMessage(message);
            }
        };
        // Delay 0 makes the first tick fire immediately, then one fires every second.
        timer.schedule(task, 0, ONECE_TIME);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A countdown that onStop cancelled goes on from where it stopped.
        if (isSendMsg) {
            startTask();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The countdown is cancelled whenever the activity stops; onStart restarts it on return.
        stopTask();
    }

    /**
     * Cancels the timer and task, drops any ticks already queued on the handler so none decrement
     * after stopping, and nulls all three fields so startTask can build fresh ones; each step is
     * skipped when its field is already null.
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

    private void updateSMSUi() {
        // While a code is sent, the button is disabled, grey and shows the countdown label;
        // otherwise it is enabled, purple and shows the send label.
        tvSendSms.setEnabled(!isSendMsg);
        tvSendSms.setText(isSendMsg ? "60s后重新获取" : "发送验证码");
        tvSendSms.setTextColor(isSendMsg ? getResources().getColor(R.color.color_666666) : getResources().getColor(R.color.purple_6e));
        tvSendSms.setBackground(isSendMsg ? getResources().getDrawable(R.drawable.shape_bg_code_click_gray) : getResources().getDrawable(R.drawable.shape_bg_code_click_purple));
    }

    private void updateUI() {
        // Copies the step-one input into phone and smsCode, hides the phone, code and Next rows,
        // and shows the two password rows and Confirm.
        phone = etPhone.getText().toString();
        smsCode = etSmsCode.getText().toString();
        llPhone.setVisibility(View.GONE);
        llCode.setVisibility(View.GONE);
        btnNext.setVisibility(View.GONE);
        llPwdOne.setVisibility(View.VISIBLE);
        llPwdTwo.setVisibility(View.VISIBLE);
        btnConfirm.setVisibility(View.VISIBLE);
    }
}

/*
 * Splash screen that requires acceptance of a privacy agreement, requests camera and storage
 * permissions, then counts down before opening the guide or home screen. While
 * AgreementState.isFirstLaunch() is true and isAgree is false, onStart and onResume show a
 * PrivacyDialog whose clickOk sets isAgree and starts the permission request; otherwise onStart
 * requests permissions directly. A granted result, or cancelling the denial dialog, starts a Timer
 * that posts a message every ONECE_TIME ms to a CountdownHandler, whose onTick lowers END_TIME and
 * updates the skip label until it reaches zero and navigates. onStop tears the timer and handler
 * down, and tapping go_main skips ahead at any time.
 */
package com.example.wwwholesale.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import c.e.a.dialog.PrivacyDialog;
import c.e.a.data.TextHolder;
import com.example.shared.helper.CountdownHandler;
import com.example.common.listener.DialogCallback;
import com.example.shared.utils.AgreementState;
import com.example.shared.utils.PermissionManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.wwwholesale.R;
import com.example.wwwholesale.base.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class StartActivity extends BaseActivity implements PrivacyDialog.PrivacyListener {

    @BindView(R.id.go_main)
    public TextView goMain;

    /**
     * Created lazily and reused, so repeated onStart and onResume calls show the same dialog
     * instance with this activity as its listener.
     */
    private PrivacyDialog privateAgreementDialog;

    private Timer timer;

    private TimerTask task;

    private CountdownHandler looperHandler;

    /**
     * Interval between countdown messages, passed to Timer.schedule in milliseconds.
     */
    private final int ONECE_TIME = 1000;

    /**
     * Seconds left on the skip label; stopTask does not reset it, so a restarted countdown
     * continues from the current value.
     */
    public int END_TIME = 6;

    public String[] permissons = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 是否同意过协议
     */
    private boolean isAgree = false;

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionManager receives only the request code and grant results, not the permission
        // names.
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Once accepted in this instance, every onStart (for example on returning from settings or
        // a policy page) asks for permissions again, and onGranted restarts the countdown that
        // onStop cancelled.
        if (isAgree) {
            PermissionManager.getInstance().requestPermissions(this, permissons, iPermissionsResult);
        } else {
            isSign();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same condition as isSign, so on a first launch both onStart and onResume call show on
        // the one dialog instance.
        if (AgreementState.isFirstLaunch() && !isAgree) {
            if (privateAgreementDialog == null) {
                privateAgreementDialog = new PrivacyDialog(this);
            }
            privateAgreementDialog.listener = this;
            privateAgreementDialog.show();
        }
    }

    /**
     * Shows the dialog while AgreementState.isFirstLaunch() is true and this instance has not accepted
     * yet, otherwise requests permissions.
     */
    private void isSign() {
        if (AgreementState.isFirstLaunch() && !isAgree) {
            if (privateAgreementDialog == null) {
                privateAgreementDialog = new PrivacyDialog(this);
            }
            privateAgreementDialog.listener = this;
            privateAgreementDialog.show();
        } else {
            PermissionManager.getInstance().requestPermissions(this, permissons, iPermissionsResult);
        }
    }

    //权限申请结果回调
    public PermissionManager.PermissionsResult iPermissionsResult
            = new PermissionManager.PermissionsResult() {
        @Override
        public void onDenied() { //权限申请失败，弹框提示前往设置
            showNormalDialog("权限申请未通过，请前往设置界面设置相应权限", false, new DialogCallback() {
                @Override
                public void onConfirm() {
                    // Confirming only opens the system settings list; cancelling continues into
                    // the countdown even though permissions were not granted.
                    Intent intent=new Intent(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS);
                    startActivity(intent);

                }

                @Override
                public void cancel() {
                    // stopTask first clears any timer and handler, so that startTask's null check
                    // on looperHandler lets it build a fresh pair.
                    stopTask();
                    startTask();
                }
            });
        }

        @Override
        public void onGranted() {
            //权限申请成功，开始倒计时
            stopTask();
            startTask();
        }
    };

    @Override
    public void initClick() {
        goMain.setOnClickListener(noDoubleListener);
    }

    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.go_main:
                startNextActivity();
                break;
        }
    }

    private void startNextActivity() {
        // isFirstLaunch true leads to GuideActivity. Otherwise a TextHolder "updateHome" is posted
        // before HomeActivity opens. finish keeps back navigation from returning here.
        if (AgreementState.isFirstLaunch()){
            ARouter.getInstance().build("/view/GuideActivity").navigation();
        }else {
            EventBus.getDefault().post(new TextHolder("updateHome"));
            ARouter.getInstance().build("/view/HomeActivity").navigation();
        }
        finish();
    }

    private void startTask() {
        // Guarded on looperHandler, so a call while a countdown is running does nothing; callers
        // run stopTask first to restart.
        if (looperHandler == null) {
            looperHandler = new CountdownHandler(this, new CountdownHandler.TickListener() {
                @Override
                public void onTick() {
                    // Starting from END_TIME 6, the first six onTick calls lower it to 5, 4, ... 0
                    // and show 跳过5s down to 跳过0s; the seventh finds 0 and navigates, which also
                    // calls finish.
                    if (END_TIME == 0) {
                        startNextActivity();
                    } else {
                        END_TIME--;
                        goMain.setText(
                                new StringBuilder("跳过")
                                        .append(END_TIME)
                                        .append("s")
                                        .toString()
                        );
                    }
                }
            });
            timerTask();
        }
    }

    private void stopTask() {
        // The timer, the task and the handler's queue are all cleared, so no message already
        // posted can trigger a tick or navigation after onStop.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        if (null != task) {
            task.cancel();
            task = null;
        }
        if (null != looperHandler) {
            // Passing null removes every pending message and callback of this handler.
            looperHandler.removeCallbacksAndMessages(null);
            looperHandler = null;
        }
    }

    private void timerTask() {
        timer = new Timer();
        // The timer thread keeps its own handler: stopTask nulls the field on the main thread.
        CountdownHandler handler = looperHandler;
        task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread; the tick work is handed to the handler rather than
                // done here.
                handler.sendMessage(new Message());
            }
        };
        // Delay 0 sends the first message immediately, then one every ONECE_TIME ms until
        // cancelled.
        timer.schedule(task, 0, ONECE_TIME);
    }

    // 取消按钮
    @Override
    public void clickCancle() {
        // Declining the agreement closes the screen without requesting any permission.
        finish();
    }

    // 同意并继续
    @Override
    public void clickOk() {
        // isAgree lives only in this instance; AgreementState is not updated here, so
        // isFirstLaunch() still reports as before.
        isAgree = true;
        PermissionManager.getInstance().requestPermissions(this, permissons, iPermissionsResult);
    }

    // 隐私政策
    @Override
    public void clickPrivate() {
        // Opens the bundled privacy policy page through the router with request code 9, passing
        // the title under the key "titls".
        ARouter.getInstance().build("/view/WebViewActivity")
                .withString("titls", "示例商城交易端隐私保护政策")
                .withString("url", "file:///android_asset/private_agreement.html")
                .navigation(this,9);
    }

    // 服务协议
    @Override
    public void clickService() {
        // Same route and keys as clickPrivate, pointing at the bundled service agreement page.
        ARouter.getInstance().build("/view/WebViewActivity")
                .withString("titls", "示例商城交易端用户服务协议")
                .withString("url", "file:///android_asset/service_agreement.html")
                .navigation(this,9);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the countdown whenever the screen leaves the foreground, including after
        // navigation has called finish.
        stopTask();
    }
}

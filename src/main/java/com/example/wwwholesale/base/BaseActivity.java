/*
 * Every subclass goes through one onCreate sequence: portrait lock, layout from getLayoutId,
 * registration on the shared stack, ARouter injection, ButterKnife binding and click-helper setup,
 * then initView and finally initClick. Subclasses supply the layout and both hooks, and receive
 * clicks through onNoDoubleClick. The helpers build ARouter navigations with optional extras. They
 * also show ConfirmDialog prompts whose buttons either run a callback or close this screen.
 */
package com.example.wwwholesale.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import c.e.a.dialog.ConfirmDialog;
import com.example.common.utils.ActivityStack;
import com.example.common.listener.DialogCallback;
import com.example.common.listener.NoDoubleClickHelper;
import com.example.common.listener.NoDoubleClickListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.wwwholesale.bean.MainBean;

import java.util.Stack;

/**
 * Base for all screens: locks portrait, keeps ActivityStack.activityStack in step with live
 * activities, and wires routing, view binding and click guarding.
 */
public abstract class BaseActivity extends AppCompatActivity implements NoDoubleClickListener {

    /**
     * Null until onCreate builds it, with this activity as the NoDoubleClickListener that receives
     * its clicks.
     */
    public NoDoubleClickHelper noDoubleListener;

    //抽象方法
    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initClick();

    @Override
    public abstract void onNoDoubleClick(View view);

    @Override
    public void finish() {
        super.finish();
        ActivityStack.activityStack.remove(this);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout must be in place before ButterKnife.bind looks views up in it, and before
        // initView uses those bindings.
        setContentView(getLayoutId());
        // The first activity to start creates the shared stack.
        if (ActivityStack.activityStack == null) {
            ActivityStack.activityStack = new Stack<>();
        }
        ActivityStack.activityStack.add(this);
        // Fills the subclass's ARouter-annotated extras from the launching intent before initView
        // reads them.
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
        noDoubleListener = new NoDoubleClickHelper(this);
        initView();
        initClick();
    }

    public void toActivity(String stringPath) {
        ARouter.getInstance()
                .build(stringPath)
                .navigation();
    }

    /**
     * The bean travels under the given key; ARouter's withObject needs a SerializationService, which
     * JsonServiceImpl provides.
     */
    public void toActivity(String stringPath, String key, MainBean.HotProduct bean) {
        ARouter.getInstance()
                .build(stringPath)
                .withObject(key, bean)
                .navigation();
    }

    public void toActivity(String stringPath, int typeId) {
        ARouter.getInstance()
                .build(stringPath)
                .withInt("type", typeId)
                .navigation();
    }

    /**
     * Passing true for hideCancel hides the cancel button. Both buttons dismiss the dialog before the
     * callback runs.
     */
    public void showNormalDialog(String content, boolean hideCancel, DialogCallback callback) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.message = content;
        dialog.hideCancel = hideCancel;
        dialog.listener = new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                callback.onConfirm();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
                callback.cancel();
            }
        };
        dialog.show();
    }

    /**
     * With isFinish false, either button only dismisses the dialog; with true, confirm and cancel
     * both also finish this activity.
     */
    public void showNormalDialog(String content, boolean hideCancel, boolean isFinish) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.message = content;
        dialog.hideCancel = hideCancel;
        dialog.listener = new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                if (isFinish) {
                    finish();
                }
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
                if (isFinish) {
                    finish();
                }
            }
        };
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also for an activity the system destroys without finish, as on a configuration change.
        ActivityStack.activityStack.remove(this);
    }
}

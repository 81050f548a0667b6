/*
 * onCreateView inflates getLayoutId without attaching it, binds ButterKnife views to that root and
 * then calls initView with it. The Unbinder kept from the binding is released in onDestroy.
 * Navigation and dialog helpers mirror the activity base, with two additions. One navigation sends
 * its result back to a given activity under a request code. toLoginOut asks for confirmation, then
 * clears the shared login flag and opens the login screen.
 */
package com.example.wwwholesale.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import c.e.a.dialog.ConfirmDialog;
import com.example.common.utils.ToastUtils;
import com.example.common.listener.DialogCallback;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.wwwholesale.MyApplication;
import com.example.wwwholesale.bean.MainBean;

public abstract class BaseFragment extends Fragment {

    /**
     * Stays null if onCreateView never ran, which is why onDestroy checks it.
     */
    private Unbinder unbinder;

    //抽象方法
    public abstract int getLayoutId();

    public abstract void initView(View view);


    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here as well would add it twice.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    public void toActivity(String stringPath) {
        ARouter.getInstance()
                .build(stringPath)
                .navigation();
    }

    /**
     * The result is delivered to the given activity's onActivityResult under requestCode, not to
     * this fragment.
     */
    public void toActivity(String stringPath, Activity activity, int requestCode) {
        ARouter.getInstance()
                .build(stringPath)
                .navigation(activity, requestCode);
    }

    public void toActivity(String stringPath, String key, MainBean.HotProduct bean) {
        ARouter.getInstance()
                .build(stringPath)
                .withObject(key, bean)
                .navigation();
    }

    public void showNormalDialog(String content, boolean hideCancel, DialogCallback callback) {
        // The host activity is the dialog context, so the fragment must be attached when either
        // dialog helper is called.
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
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

    public void showNormalDialog(String content, boolean hideCancel, boolean isFinish) {
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.message = content;
        dialog.hideCancel = hideCancel;
        dialog.listener = new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                if (isFinish) {
                    // Closes the whole host activity, not just this fragment.
                    getActivity().finish();
                }
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
                if (isFinish) {
                    getActivity().finish();
                }
            }
        };
        dialog.show();
    }
    public void toLoginOut() {
        String message = "是否确定退出登录";
        showNormalDialog(message, false, new DialogCallback() {
            @Override
            public void onConfirm() {
                // The flag is cleared before navigating, so the login screen starts with the user
                // already marked as logged out.
                MyApplication.loggedIn = false;
                toActivity("/view/LoginActivity");
                ToastUtils.show("退出登录成功");
            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }
}

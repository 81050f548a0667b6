/*
 * Hosts the bottom tab bar: choosing Main, Market or Me shows fragment 1, 2 or 4 through
 * FragmentNavigator. Me first requires MyApplication.loggedIn, or else the login screen is opened.
 * The Issue tab opens a bottom dialog that chooses supply (flag 1) or purchase (flag 0), or the
 * login screen when logged out. updateUI runs in initView and on every onResume. It selects
 * MyApplication.pendingTab once and then resets it to the 0xffff sentinel, so a resume with no
 * pending tab goes back to tab 1.
 */
package com.example.wwwholesale.view.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.wwwholesale.MyApplication;
import com.example.wwwholesale.R;
import com.example.wwwholesale.base.BaseActivity;
import com.example.wwwholesale.dialog.MyChooseBottomDialog;
import app.presenter.FragmentNavigator;

@Route(path = "/view/HomeActivity")
public class HomeActivity extends BaseActivity implements MyChooseBottomDialog.ChooseClickListener {

    @BindView(R.id.rbMain)
    public RadioButton rbMain;
    @BindView(R.id.rbMarket)
    public RadioButton rbMarket;
    @BindView(R.id.rbIssue)
    public RadioButton rbIssue;
    @BindView(R.id.rbMe)
    public RadioButton rbMe;
    @BindView(R.id.rgBottom)
    public RadioGroup rgBottom;
    private FragmentNavigator fragmentNavigator;
    /**
     * Reused across opens until oneClick, twoClick or cancel sets it to null, after which the next
     * open builds a new dialog.
     */
    private MyChooseBottomDialog myChooseBottomDialog;

    @Override
    public void initView() {
        fragmentNavigator = new FragmentNavigator();
        updateUI();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initClick() {
        rgBottom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbMain:
                        fragmentNavigator.showFragment(HomeActivity.this, 1);
                        break;
                    case R.id.rbMarket:
                        fragmentNavigator.showFragment(HomeActivity.this, 2);
                        break;
                    case R.id.rbIssue:
                        if (MyApplication.loggedIn) {
                            showPublishChoiceDialog();
                        } else {
                            toActivity("/view/LoginActivity");
                        }
                        break;
                    case R.id.rbMe:
                        if (MyApplication.loggedIn) {
                            fragmentNavigator.showFragment(HomeActivity.this, 4);
                        } else {
                            // Me passes type 4 to login, while the Issue tab opens login without a
                            // type.
                            toLoginActivity(4);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onNoDoubleClick(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        updateUI();
    }

    /**
     * Only 1 to 4 are handled; any other value changes nothing. setChecked fires the group
     * listener only when the selection actually changes, so the fragment is also shown explicitly,
     * and the listener is taken off meanwhile so that it does not repeat the work.
     */
    public void setSwitchFlag(int switchFlag) {
        rgBottom.setOnCheckedChangeListener(null);
        switch (switchFlag) {
            case 1:
                rbMain.setChecked(true);
                fragmentNavigator.showFragment(this, 1);
                break;
            case 2:
                rbMarket.setChecked(true);
                fragmentNavigator.showFragment(this, 2);
                break;
            case 3:
                rbIssue.setChecked(true);
                if (MyApplication.loggedIn) {
                    showPublishChoiceDialog();
                } else {
                    toActivity("/view/LoginActivity");
                }
                break;
            case 4:
                rbMe.setChecked(true);
                if (MyApplication.loggedIn) {
                    fragmentNavigator.showFragment(HomeActivity.this, 4);
                } else {
                    toLoginActivity(4);
                }
                break;
        }
        // initClick registers the listener again after the null set above; without this, later tab
        // taps would do nothing.
        initClick();
    }

    private void updateUI() {
        // 0xffff means no tab is pending. For example, pendingTab 4 shows the Me tab and then
        // becomes 0xffff, so the next resume shows tab 1.
        if (MyApplication.pendingTab == 0xffff) {
            this.setSwitchFlag(1);
        } else {
            this.setSwitchFlag(MyApplication.pendingTab);
            MyApplication.pendingTab = 0xffff;
        }
    }

    private void showPublishChoiceDialog() {
        if (myChooseBottomDialog == null) {
            myChooseBottomDialog = new MyChooseBottomDialog(this, "商品供给", "商品采购", true, true);
        }
        // The listener is set again on every show, covering a dialog that was already built.
        myChooseBottomDialog.setClick(this);
        myChooseBottomDialog.show(getSupportFragmentManager(), "MyPictureDialog");
    }

    private void toLoginActivity(int type) {
        ARouter.getInstance().build("/view/LoginActivity")
                .withInt("type", type).navigation();
    }

    /**
     * Supply maps to flag 1 and purchase to flag 0 in GoodsSupplyAndPurchaseActivity's "flag"
     * extra.
     */
    @Override
    public void oneClick() {
        myChooseBottomDialog = null;
        toSupplyAndPurchaseActivity(1);
    }

    @Override
    public void twoClick() {
        myChooseBottomDialog = null;
        toSupplyAndPurchaseActivity(0);
    }

    @Override
    public void cancel() {
        myChooseBottomDialog = null;
    }

    private void toSupplyAndPurchaseActivity(int flag) {
        ARouter.getInstance().build("/view/GoodsSupplyAndPurchaseActivity")
                .withInt("flag", flag).navigation();
    }
}

/*
 * Switches one BaseActivity container between the home, market and me tab fragments. Each fragment
 * is created on its first selection and kept in a field, so later selections only hide and show it
 * and the fragment survives tab switches. Each call does all of its hiding, showing and adding in
 * one FragmentTransaction.
 */
package app.presenter;

import androidx.fragment.app.FragmentTransaction;

import com.example.wwwholesale.R;
import com.example.wwwholesale.base.BaseActivity;
import com.example.wwwholesale.view.fragment.MainFragment;
import com.example.wwwholesale.view.fragment.MarketFragment;
import com.example.wwwholesale.view.fragment.MeFragment;

public class FragmentNavigator {
    /**
     * 首页
     */
    public MainFragment mainFragment;
    /**
     * 市场
     */
    public MarketFragment marketFragment;
    /**
     * 我的
     */
    public MeFragment meFragment;

    public void showFragment(BaseActivity activity, int position) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // Every existing tab is hidden first, so only the selected one is visible after commit; a
        // position with no case leaves all of them hidden.
        if (mainFragment != null) {
            transaction.hide(mainFragment);
        }
        if (marketFragment != null) {
            transaction.hide(marketFragment);
        }
        if (meFragment != null) {
            transaction.hide(meFragment);
        }
        // Example: the first showFragment(activity, 2) creates a MarketFragment and adds it to
        // app_fragment_content, and a later call with 2 only shows that same instance.
        switch (position) {
            case 1:
                if (mainFragment != null) {
                    transaction.show(mainFragment);
                } else {
                    mainFragment = new MainFragment();
                    transaction.add(R.id.app_fragment_content, mainFragment);
                }
                break;
            case 2:
                if (marketFragment != null) {
                    transaction.show(marketFragment);
                } else {
                    marketFragment = new MarketFragment();
                    transaction.add(R.id.app_fragment_content, marketFragment);
                }
                break;
            // The me tab is position 4; there is no case 3, so 3 falls to default and shows
            // nothing.
            case 4:
                if (meFragment != null) {
                    transaction.show(meFragment);
                } else {
                    meFragment = new MeFragment();
                    transaction.add(R.id.app_fragment_content, meFragment);
                }
                break;
            default:
                break;
        }

        // commitAllowingStateLoss lets the switch run even after the activity has saved its state,
        // so it does not throw then, but the change can be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }
}

/*
 * Checks that the two entry screens build under Robolectric: StartActivity shows its skip control,
 * and HomeActivity shows four tab buttons, checks the main one and holds MainFragment in its
 * content container.
 */
package com.example.wwwholesale.view;

import android.widget.RadioButton;
import android.widget.TextView;

import com.example.wwwholesale.R;
import com.example.wwwholesale.StandIn;
import com.example.wwwholesale.view.activity.HomeActivity;
import com.example.wwwholesale.view.activity.StartActivity;
import com.example.wwwholesale.view.fragment.MainFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void standIn() {
        // Started once for the whole class, before either test builds a screen.
        StandIn.start();
    }

    @Test
    public void startActivityShowsItsSkipButton() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        TextView skip = activity.findViewById(R.id.go_main);
        assertTrue(skip.isShown());
    }

    @Test
    public void homeActivityShowsFourTabsAndTheMainTab() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (int id : new int[]{R.id.rbMain, R.id.rbMarket, R.id.rbIssue, R.id.rbMe}) {
            // isShown is true only when the view and every ancestor are visible and attached to a
            // window.
            assertTrue(activity.<RadioButton>findViewById(id).isShown());
        }
        assertTrue(activity.rbMain.isChecked());
        assertEquals(MainFragment.class, activity.getSupportFragmentManager()
                .findFragmentById(R.id.app_fragment_content).getClass());
    }
}

/*
 * The launcher activity is resolved from the manifest through the package manager, so the cast
 * fails if the launcher is not StartActivity. getLaunchIntentForPackage returns null when no
 * launcher is declared, which would end the test at getComponent.
 */
package com.syvatra.powerhowappcricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: the manifest's launcher activity, built from the launcher intent.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void launcherShowsTwoTabsInStepWithTwoPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        StartActivity activity = (StartActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        // setup runs StartActivity's creation, which must leave a non-empty baseUrl for the other
        // screens' adapters.
        assertFalse(StartActivity.baseUrl.isEmpty());
        assertEquals(2, activity.tabLayout.getTabCount());
        assertEquals(2, activity.viewPager.getAdapter().getCount());
        // Checks that tabs and pages stay in step both ways: selecting a tab moves the pager, and
        // moving the pager selects the tab.
        assertEquals(0, activity.tabLayout.getSelectedTabPosition());
        activity.tabLayout.getTabAt(1).select();
        assertEquals(1, activity.viewPager.getCurrentItem());
        activity.viewPager.setCurrentItem(0);
        assertEquals(0, activity.tabLayout.getSelectedTabPosition());
    }
}

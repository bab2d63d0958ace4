/*
 * Passes a null url, so every page is a blank PageFragment and no parts are given.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

/**
 * The start screen's two plain pages.
 */
public class SplashPagerAdapter extends PartsPagerAdapter {

    public SplashPagerAdapter(FragmentManager fragmentManager, int count) {
        super(fragmentManager, count, null);
    }
}

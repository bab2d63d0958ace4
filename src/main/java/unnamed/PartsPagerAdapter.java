/*
 * Each subclass fixes the record URL and the part names. getItem builds a new page for each
 * position the pager asks for, and count decides how many positions there are.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * A page per tab; page i shows part i of the record at url, or stays plain without a url.
 */
public class PartsPagerAdapter extends FragmentStatePagerAdapter {

    private final int count;
    private final String url;
    private final String[] parts;

    /**
     * When url is non-null, count must not exceed parts.length, or getItem throws
     * ArrayIndexOutOfBoundsException for the extra positions.
     */
    public PartsPagerAdapter(FragmentManager fragmentManager, int count, String url, String... parts) {
        super(fragmentManager);
        this.count = count;
        this.url = url;
        this.parts = parts;
    }

    @Override
    public Fragment getItem(int position) {
        // A null url gives a page with no arguments, so parts is never read.
        return url == null ? new PageFragment() : PageFragment.newInstance(url, parts[position]);
    }

    @Override
    public int getCount() {
        return count;
    }
}

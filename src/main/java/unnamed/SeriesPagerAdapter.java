/*
 * The URL is built at construction from StartActivity.baseUrl, AppConfig.apiPath and
 * SeriesActivity.seriesKey, which must already be set. With key s1, it is baseUrl + apiPath +
 * "series/s1". Pages 0 to 3 read "matches", "teams", "stats" and "pointTable".
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import com.syvatra.powerhowappcricket.SeriesActivity;
import com.syvatra.powerhowappcricket.StartActivity;

/**
 * The series pages in tab order: matches, teams, stats and point table of the open series.
 */
public class SeriesPagerAdapter extends PartsPagerAdapter {

    public SeriesPagerAdapter(FragmentManager fragmentManager, int count) {
        super(fragmentManager, count, StartActivity.baseUrl + AppConfig.apiPath + "series/" + SeriesActivity.seriesKey,
                "matches", "teams", "stats", "pointTable");
    }
}

/*
 * The URL is built once, at construction, from StartActivity.baseUrl, AppConfig.apiPath and
 * PlayerProfileActivity.playerKey, so all three must be set beforehand. With key 1001, it is
 * baseUrl + apiPath + "stats/player/1001". Pages 0, 1 and 2 read "info", "batting" and "bowling".
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import com.syvatra.powerhowappcricket.PlayerProfileActivity;
import com.syvatra.powerhowappcricket.StartActivity;

/**
 * The player pages in tab order: the info, batting and bowling parts of the open player.
 */
public class PlayerPagerAdapter extends PartsPagerAdapter {

    public PlayerPagerAdapter(FragmentManager fragmentManager, int count) {
        super(fragmentManager, count, StartActivity.baseUrl + AppConfig.apiPath + "stats/player/" + PlayerProfileActivity.playerKey,
                "info", "batting", "bowling");
    }
}

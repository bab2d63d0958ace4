package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Admob banner view, under the stripped name the code uses. It shows nothing and
 * loads as the interstitial stand-in xt does.
 */
public class ut extends View {

    private final xt ad;

    public ut(Context context) {
        super(context);
        ad = new xt(context);
    }

    public void setAdSize(tt size) {
    }

    public void setAdUnitId(String adUnitId) {
        ad.a(adUnitId);
    }

    public void setAdListener(qt listener) {
        ad.a(listener);
    }

    public void a(st request) {
        ad.a(request);
    }

    /** Holds nothing that needs releasing. */
    public void destroy() {
    }
}

package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Admob banner view. It shows nothing and loads as the interstitial stand-in does.
 */
public class AdView extends View {

    private final InterstitialAd ad;

    public AdView(Context context) {
        super(context);
        ad = new InterstitialAd(context);
    }

    /**
     * Ignores the size, whereas Admob throws from loadAd if no size is set.
     */
    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
        ad.setAdUnitId(adUnitId);
    }

    public void setAdListener(AdListener listener) {
        ad.setAdListener(listener);
    }

    public void loadAd(AdRequest request) {
        ad.loadAd(request);
    }

    /** Holds nothing that needs releasing. */
    public void destroy() {
    }
}

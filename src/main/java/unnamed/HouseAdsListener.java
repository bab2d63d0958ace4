/*
 * Called on the main thread, from Volley answers and dialog clicks.
 */
package unnamed;

/**
 * Callbacks of HouseAdsInterstitial.
 */
public interface HouseAdsListener {

    void onAdClosed();

    void onAdLoaded();

    void onAdLoadFailed(Exception e);

    void onAdShown();

    void onApplicationLeft();
}

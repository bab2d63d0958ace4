/*
 * All fields are plain mutable statics, read each time a URL or ad is built, so a test can swap
 * one (for example, an empty banner id) and must restore it afterwards.
 */
package unnamed;

/**
 * Settings read by the series and player screens. Ad ids are placeholders; a flag enables its
 * network only when it is exactly "1".
 */
public class AppConfig {

    // Follows the start screen's base URL in request URLs; here it points at this machine's stub server.
    public static String apiPath = "localhost:18443/";

    public static String fbBannerId = "fb-banner-placeholder";
    public static String fbInterstitialId = "fb-interstitial-placeholder";
    public static String admobBannerId = "admob-banner-placeholder";
    public static String admobInterstitialId = "admob-interstitial-placeholder";

    public static String houseAdsFlag = "1";
    public static String startAppFlag = "1";
    public static String fbInterstitialFlag = "1";
}

package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the StartApp SDK's interstitial: it shows nothing and only logs the call.
 */
public class StartAppAd {

    public static void showAd(Context context) {
        Log.i("StartAppAd", "showAd");
    }
}

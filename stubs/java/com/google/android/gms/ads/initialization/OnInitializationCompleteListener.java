package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the Admob initialization listener.
 */
public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus status);
}

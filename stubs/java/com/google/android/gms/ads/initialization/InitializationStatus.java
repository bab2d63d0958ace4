package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the Admob initialization status.
 */
public class InitializationStatus {
}

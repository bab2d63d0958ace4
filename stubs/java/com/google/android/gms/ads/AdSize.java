/*
 * BANNER carries no width or height here, unlike Admob's 320x50 banner.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the Admob ad size.
 */
public class AdSize {

    public static final AdSize BANNER = new AdSize();
}

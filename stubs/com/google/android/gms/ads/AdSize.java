// Stand-in for the ad SDK: no ad service is reached.
package com.google.android.gms.ads;

/**
 * A banner's size; SMART_BANNER fills the width.
 */
public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}

/*
 * Platform hooks for turning ads on or off and showing an interstitial with a Runnable.
 */
package com.rennorio.cocangua.interfaces;

public interface IGoogleServices {
    void showInterstitial(final Runnable runnable);
    void showAd(boolean show);
}

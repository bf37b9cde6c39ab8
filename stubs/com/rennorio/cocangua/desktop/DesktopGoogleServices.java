package com.rennorio.cocangua.desktop;

import com.rennorio.cocangua.interfaces.IGoogleServices;

/**
 * Stand-in for the phone's ad service on the desktop host: it shows no ad. An interstitial
 * closes at once, so its Runnable runs straight away, as after a closed ad.
 */
public class DesktopGoogleServices implements IGoogleServices {

    @Override
    public void showInterstitial(final Runnable runnable) {
        runnable.run();
    }

    @Override
    public void showAd(boolean show) {

    }
}

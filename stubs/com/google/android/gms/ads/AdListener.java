/*
 * Stand-in for Google Mobile Ads' listener: InterstitialAd reports the close of a shown ad here.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}

// Stand-in for the Google Mobile Ads SDK: the callbacks of an interstitial ad.
package com.google.android.gms.ads;

public class AdListener {

	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}

// Stand-in for the Google Mobile Ads SDK's AdListener (plain stand-in, see GUIDE "Ad services"):
// the callbacks of an ad load; each does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(LoadAdError error) {
	}

	public void onAdClicked() {
	}

	public void onAdClosed() {
	}
}

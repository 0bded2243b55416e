/*
 * Stand-in for the ad service's interstitial (not served here): requests are logged, no ad ever
 * loads, so show() shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "interstitial requested");
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}

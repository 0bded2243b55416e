/*
 * Stand-in for the ad service's banner view (not served here): an empty view the layout can hold,
 * show and hide. It fetches no ads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "banner requested");
	}
}

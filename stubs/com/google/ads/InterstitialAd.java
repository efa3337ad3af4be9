// Stand-in for the ad service's InterstitialAd: loading fetches no ad, and show() logs the ad unit
// that would have been shown.
package com.google.ads;

import android.app.Activity;
import android.util.Log;

public class InterstitialAd {
	private final String adUnitId;

	public InterstitialAd(Activity activity, String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
	}

	/**
	 * Logs whether or not an ad was loaded, where the SDK's show() displays a full-screen ad only
	 * once one has loaded.
	 */
	public void show() {
		Log.i("InterstitialAd", "shown: " + adUnitId);
	}
}

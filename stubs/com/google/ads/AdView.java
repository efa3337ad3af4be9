// Stand-in for the ad service's banner AdView: an empty view that takes the banner's place in the
// layout; loading fetches no ad.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	/**
	 * Size and unit id are ignored, so this is a plain empty View; the SDK's AdView uses both for
	 * its banner.
	 */
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}
}

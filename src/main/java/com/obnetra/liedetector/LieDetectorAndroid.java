/*
 * Android activity that hosts the game view with a bottom banner and backs the game's
 * DialogListener with two interstitial ads, loaded in onCreate and shown on request.
 */
package com.obnetra.liedetector;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.obnetra.liedetector.LieDetector.DialogListener;
import com.appbrain.AppBrain;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

public class LieDetectorAndroid extends AndroidApplication implements
		DialogListener {
	private InterstitialAd interstitial;
	private InterstitialAd interstitial2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both interstitials start loading here so they can be ready when dismissPd or showWall
		// calls show.
		interstitial = new InterstitialAd(this,
				"YOUR_INTERSTITIAL_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest();
		interstitial.loadAd(adRequest);

		interstitial2 = new InterstitialAd(this,
				"YOUR_SECOND_INTERSTITIAL_AD_UNIT_ID");
		AdRequest adRequest2 = new AdRequest();
		interstitial2.loadAd(adRequest2);
		AppBrain.init(this);

		RelativeLayout layout = new RelativeLayout(this);

		// Window feature and fullscreen flags are set before setContentView, which
		// requestWindowFeature requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		View gameView = initializeForView(new LieDetector(this));



		AdView adView = new AdView(this, AdSize.SMART_BANNER,
				"YOUR_BANNER_AD_UNIT_ID");
		adView.loadAd(new AdRequest());

		layout.addView(gameView);

		AdRequest request = new AdRequest();

		adView.loadAd(request);
		// The banner spans the width and is pinned to the bottom of the layout, over the game view
		// added first.
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		layout.addView(adView, adParams);

		setContentView(layout);
	}

	@Override
	public void dismissPd() {
		// MainScreen calls this on every update.
		interstitial.show();

	}

	@Override
	public void showWall() {
		interstitial2.show();

	}
}

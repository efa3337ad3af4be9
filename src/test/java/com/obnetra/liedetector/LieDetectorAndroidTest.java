/*
 * Builds the real LieDetectorAndroid activity under Robolectric and checks its window: a
 * full-screen RelativeLayout holding the game's GLSurfaceView and a banner AdView pinned to the
 * bottom. ShadowAndroidGraphics lets libGDX accept the missing GL. The test then calls dismissPd
 * and showWall and reads the stub InterstitialAd's log to see both ad units shown in order.
 */
package com.obnetra.liedetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.utils.GdxNativesLoader;
import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class LieDetectorAndroidTest {

	@Before
	public void setUp() {
		// The game tests load libGDX's natives in another class loader; onCreate needs none.
		GdxNativesLoader.disableNativesLoading = true;
	}

	@Test
	public void onCreateLaysOutGameAndBannerAndShowsInterstitials() {
		// setup drives the activity through onCreate, onStart and onResume.
		LieDetectorAndroid activity = Robolectric.buildActivity(LieDetectorAndroid.class).setup().get();

		// android.R.id.content wraps the view given to setContentView, so its first child is the
		// activity's layout.
		ViewGroup content = activity.findViewById(android.R.id.content);
		RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
		assertEquals(2, layout.getChildCount());
		assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
		View banner = layout.getChildAt(1);
		assertTrue(banner instanceof AdView);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
		assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

		// Clearing first keeps earlier log lines from shifting the indexes checked below.
		ShadowLog.clear();
		activity.dismissPd();
		activity.showWall();
		assertEquals("shown: YOUR_INTERSTITIAL_AD_UNIT_ID", ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
		assertEquals("shown: YOUR_SECOND_INTERSTITIAL_AD_UNIT_ID", ShadowLog.getLogsForTag("InterstitialAd").get(1).msg);
	}
}

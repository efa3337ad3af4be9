// Stand-in for the ad service's AdSize: only the banner size that LieDetectorAndroid asks for.
package com.google.ads;

public class AdSize {
	/**
	 * Carries no width or height, unlike the SDK's AdSize constants.
	 */
	public static final AdSize SMART_BANNER = new AdSize();
}

/*
 * Compares the point with all four edges; a negative width or height makes every point fall
 * outside.
 */
package com.obnetra.liedetector;

import com.badlogic.gdx.math.Rectangle;

/**
 * Hit test for the screens' tap areas.
 */
public class OverlapTester {

	/**
	 * A point on the rectangle's edge counts as inside.
	 */
	public static boolean pointInRectangle(Rectangle r, float x, float y) {
		return r.x <= x && r.x + r.width >= x && r.y <= y && r.y + r.height >= y;
	}
}
